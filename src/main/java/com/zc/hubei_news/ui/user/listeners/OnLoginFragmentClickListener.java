/*
 * Callbacks that login fragments use to ask their host to switch login mode, open the clause or
 * privacy pages, or report success with a token.
 */
package com.zc.hubei_news.ui.user.listeners;

public interface OnLoginFragmentClickListener {
    /**
     * 显示手机号验证码登录fragment
     */
    void showPhoneLoginView();

    /**
     * 显示手机号一键登录fragment
     */
    void showOneKeyLoginView();

    /**
     * 点击用户协议条款
     */
    void onClauseClick();

    /**
     * 点击隐私
     */
    void onPrivacyClick();

    /**
     * 登录成功
     */
    void onLoginSuccess(String token);
}
