// Stand-in for the QQ Open SDK's com.tencent.tauth.IUiListener (result of a QQ login/share/request).
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    default void onWarning(int code) {
    }
}
