// Stand-in for JVerification's cn.jiguang.verifysdk.api.JVerifyUIClickCallback (click on a custom
// view of the login page); only named as the type of addCustomView's callback.
package cn.jiguang.verifysdk.api;

public interface JVerifyUIClickCallback {
}
