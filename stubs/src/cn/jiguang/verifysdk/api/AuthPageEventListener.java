// Stand-in for JVerification's cn.jiguang.verifysdk.api.AuthPageEventListener (events of the
// one-key login page: opened, closed, privacy box ticked...).
package cn.jiguang.verifysdk.api;

public abstract class AuthPageEventListener {
    public abstract void onEvent(int cmd, String msg);
}
