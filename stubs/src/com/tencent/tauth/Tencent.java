// Stand-in for the QQ Open SDK's com.tencent.tauth.Tencent (QQ login and share). QQ can't be
// reached from here and nothing contacts the internet: login and share answer onError with a
// UiError saying the QQ client is not available. The session (open id, token) is kept as the
// caller sets it.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {
    /** Error code of a call that needs the QQ client when it can't be reached. */
    static final int ERROR_NO_CLIENT = -6;

    private static boolean permissionGranted;

    private final QQToken token;

    private Tencent(String appId) {
        token = new QQToken(appId);
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId);
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public int login(Activity activity, String scope, IUiListener listener) {
        fail(listener, "QQ授权失败：未安装QQ或无法连接QQ");
        return 0;
    }

    public void logout(Context context) {
        token.clear();
    }

    public void setOpenId(String openId) {
        token.setOpenId(openId);
    }

    public void setAccessToken(String accessToken, String expiresIn) {
        token.setAccessToken(accessToken, expiresIn);
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public String getOpenId() {
        return token.getOpenId();
    }

    public String getAccessToken() {
        return token.getAccessToken();
    }

    /** When the access token expires, in milliseconds since the epoch. */
    public long getExpiresIn() {
        return token.getExpireTime();
    }

    public QQToken getQQToken() {
        return token;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        fail(listener, "分享失败：未安装QQ或无法连接QQ");
    }

    /** No QQ screen is ever started here, so no result belongs to it. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }

    static void fail(final IUiListener listener, final String message) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(new UiError(ERROR_NO_CLIENT, message, null));
            }
        });
    }
}
