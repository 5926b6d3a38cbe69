// Stand-in for JVerification's cn.jiguang.verifysdk.api.JVerificationInterface (carrier one-key
// login: the phone number of the SIM is confirmed by the carrier's network). No carrier can be
// reached here and nothing contacts the internet: init succeeds locally (8000), and every login
// answers 2016 ("the current network does not support authentication"), so no login token is ever
// produced. The login page is never shown.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class JVerificationInterface {
    static final int CODE_INIT_SUCCESS = 8000;
    static final int CODE_NETWORK_NOT_SUPPORTED = 2016;

    private static boolean initSuccess;
    private static JVerifyUIConfig uiConfig;

    public static void init(Context context, int timeout, final RequestCallback<String> callback) {
        initSuccess = true;
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(CODE_INIT_SUCCESS, "init success");
            }
        });
    }

    public static boolean isInitSuccess() {
        return initSuccess;
    }

    public static void setCustomUIWithConfig(JVerifyUIConfig config) {
        uiConfig = config;
    }

    public static void loginAuth(Context context, LoginSettings settings, final VerifyListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onResult(CODE_NETWORK_NOT_SUPPORTED, "当前网络环境不支持认证", "", new JSONObject());
            }
        });
    }
}
