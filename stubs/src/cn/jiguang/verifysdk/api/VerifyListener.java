// Stand-in for JVerification's cn.jiguang.verifysdk.api.VerifyListener (result of a one-key login:
// code, login token or message, carrier, details).
package cn.jiguang.verifysdk.api;

import org.json.JSONObject;

public interface VerifyListener {
    void onResult(int code, String content, String operator, JSONObject json);
}
