// Stand-in for JVerification's cn.jiguang.verifysdk.api.JVerifyUIClickCallback (click on a custom
// view of the login page); only named as the type of addCustomView's callback.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.view.View;

public interface JVerifyUIClickCallback {
    void onClicked(Context context, View view);
}
