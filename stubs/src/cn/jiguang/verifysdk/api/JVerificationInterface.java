// Stand-in for JVerification's cn.jiguang.verifysdk.api.JVerificationInterface (carrier one-key
// login: the phone number of the SIM is confirmed by the carrier's network). No carrier can be
// reached here and nothing contacts the internet: init succeeds locally (8000), and by default every
// login answers 2016 ("the current network does not support authentication"). A test may call
// setSimPhone(phone) (null: back to the default): login then answers 6000 with the login token
// "jverify:" + phone (this stand-in's own form, which the local server reads). The login page is
// never shown.
package cn.jiguang.verifysdk.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

public class JVerificationInterface {
    static final int CODE_INIT_SUCCESS = 8000;
    static final int CODE_NETWORK_NOT_SUPPORTED = 2016;
    static final int CODE_LOGIN_SUCCESS = 6000;

    private static boolean initSuccess;
    private static JVerifyUIConfig uiConfig;
    private static String simPhone;

    /** For tests: the phone number of the SIM that login confirms (null: none can be confirmed). */
    public static void setSimPhone(String phone) {
        simPhone = phone;
    }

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
        final String phone = simPhone;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (phone != null) {
                    listener.onResult(CODE_LOGIN_SUCCESS, "jverify:" + phone, "CM", new JSONObject());
                    return;
                }
                listener.onResult(CODE_NETWORK_NOT_SUPPORTED, "当前网络环境不支持认证", "", new JSONObject());
            }
        });
    }
}
