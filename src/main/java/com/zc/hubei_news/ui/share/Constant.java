/*
 * Holds the broadcast action string used to signal a successful share.
 */
package com.zc.hubei_news.ui.share;

public class Constant {
    public static final String ACTION_SHARA_SUCCESS = "com.torvevo.jingjiang.action.SHARA_SUCCESS"; //分享成功
}
