/*
 * An event carrying one login-state code. It also defines string keys built on the "tjuser"
 * prefix, such as "tjuserlogin_state", and int codes 1, 2, 3 and -1.
 */
package com.tj.tjbase.bean;

public class UserMessageEvent {
    private static String BASE = "tjuser";
    public static String REFRESH_USER_LOGIN_STATE = BASE +"login_state";
    public static String REFRESH_USER_INFO = BASE +"info_refresh";
    public static String REFRESH_USER_INFO_SCORE = BASE +"user_score";

    public static int REFRESH_USER_LOGIN_SUC = 1;
    public static int REFRESH_USERINFO_SUC = 2;
    public static int REFRESH_USERINFO_SUC1 = 3;
    public static int REFRESH_USER_OUT_LOGIN = -1;

    private int loginState = 0;

    public UserMessageEvent(int loginState){
        this.loginState = loginState;
    }

    public int getLoginState(){
        return loginState;
    }

}
