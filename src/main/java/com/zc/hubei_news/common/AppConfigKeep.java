package com.zc.hubei_news.common;

import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.bean.Node;

/**
 * App-side settings. They are kept in the same "config" preferences as ConfigKeep (which must be
 * initialised first), so a value set here is the one the modules read.
 */
public class AppConfigKeep {

    public static final String KEY_IS_SHOW_ONE_KEY_LOGIN = "isShowOneKeyLogin";

    private AppConfigKeep() {

    }

    /**
     * 当前站点，取自 ConfigKeep 保存的站点
     */
    public static Node getNode() {
        return ConfigKeep.getNode();
    }

    public static String getNodeCode() {
        return ConfigKeep.getNodeCode();
    }

    /**
     * 是否允许在移动网络下播放视频，与 ConfigKeep.isAllowPlay 是同一个设置
     */
    public static boolean isAllow4GPlay(boolean defaultValue) {
        return ConfigKeep.isAllowPlay(defaultValue);
    }

    public static void setAllow4GPlay(boolean flag) {
        ConfigKeep.setAllowPlay(flag);
    }

    public static boolean isAllowPush(boolean defaultValue) {
        return ConfigKeep.isAllowPush(defaultValue);
    }

    public static boolean isFirstOpen(boolean defaultValue) {
        return ConfigKeep.isFirstOpen(defaultValue);
    }

    /**
     * 是否显示一键登录
     */
    public static void setIsShowOneKeyLogin(boolean flag) {
        ConfigKeep.putBoolean(KEY_IS_SHOW_ONE_KEY_LOGIN, flag);
    }
}
