/*
 * Carries a login outcome: state holds one of the three constants and msg holds a text, both
 * public and changeable.
 */
package com.tj.tjbase.bean;

/**
 * 登录结果通知（EventBus）
 */
public class LoginEvent {
    public static final int LOGIN = 1;
    public static final int THIRD_PLATFORM_LOGIN = 2;
    public static final int LOGIN_CANCEL = -1;

    public int state;
    public String msg;

    public LoginEvent(int state, String msg) {
        this.state = state;
        this.msg = msg;
    }
}
