// Stand-in for the QQ Open SDK's com.tencent.connect.UserInfo (fetches the QQ user's profile).
// QQ's server can't be reached from here, so no profile can be had: the listener hears onError
// (saying whether there was a session at all). Nothing is fetched.
package com.tencent.connect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(final IUiListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(token != null && token.isSessionValid()
                        ? new UiError(-1, "无法连接QQ服务器", null)
                        : new UiError(-1, "未登录QQ", null));
            }
        });
    }
}
