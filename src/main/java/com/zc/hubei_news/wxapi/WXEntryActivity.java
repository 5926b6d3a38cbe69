/*
 * Receives WeChat SDK callbacks through the Umeng callback base activity and keeps itself in
 * portrait. When WeChat opens the app by showing an app message, the message's extension text
 * becomes the data URI of an intent that launches SplashActivity, and this activity then finishes.
 */
package com.zc.hubei_news.wxapi;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.umeng.socialize.weixin.view.WXCallbackActivity;
import com.zc.hubei_news.ui.basic.SplashActivity;
import com.zc.hubei_news.utils.ActivityOrientationCompat;

import me.jessyan.autosize.internal.CancelAdapt;

public class WXEntryActivity extends WXCallbackActivity implements CancelAdapt {

    public static final String STATE_WEIXIN_LOGIN = "tjuser_weixin_login";
    public static final String STATE_WEIXIN_BIND = "weixin_bind";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ActivityOrientationCompat.requestPortraitUnlessAndroidO(this);
    }

    // 微信发送的请求将回调到onReq方法
    @Override
    public void onReq(com.tencent.mm.opensdk.modelbase.BaseReq req) {
        // The base class handles every request first; only ShowMessageFromWX requests get the
        // extra routing below.
        super.onReq(req);
        if (req instanceof ShowMessageFromWX.Req){
            ShowMessageFromWX.Req req1 = (ShowMessageFromWX.Req) req;
            // Skips the first four characters of messageExt and parses the rest as a URI; a null
            // or shorter extension yields no URI.
            String ext = req1.message.messageExt;
            String value = ext != null && ext.length() >= 4 ? ext.substring(4) : null;
            Uri uri = value != null ? Uri.parse(value) : null;
            Intent intent = new Intent(this, SplashActivity.class);
            // With a null URI, the intent carries no data, and SplashActivity starts without a
            // target.
            intent.setData(uri);
            startActivity(intent);
            // Finishing removes this entry activity, so going back from the splash screen skips
            // it.
            finish();
        }

    }
}
