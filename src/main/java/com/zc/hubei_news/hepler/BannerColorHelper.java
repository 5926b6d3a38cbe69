/*
 * Keeps per-channel colors for the main carousel and for sub-channel carousels in two static maps,
 * which callers fill through the on...Changed methods and read back through the getters. A getter
 * returns 0 when the feature is off for the channel, and DEFAULT_COLOR when no non-zero color was
 * stored, because SparseIntArray yields 0 for a missing key.
 */
package com.zc.hubei_news.hepler;

import android.text.TextUtils;
import android.util.SparseIntArray;

import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.utils.GrayUitls;

/**
 * 轮播图颜色帮助类
 */
public class BannerColorHelper {
    /**
     * Returned by the getters when nothing is stored; a stored value of -1 reads back the same way
     * and also passes isDefaultColor.
     */
    public static final int DEFAULT_COLOR = -1;
    private static final SparseIntArray BANNER_COLORS=new SparseIntArray();
    private static final SparseIntArray SUB_BANNER_COLORS=new SparseIntArray();

    public BannerColorHelper() {
    }

    public static void onBannerColorChanged(int channelId,int color) {
        BANNER_COLORS.put(channelId,color);
    }
    public static int getBannerColor(int channelId) {
        if (!isEnable(channelId))
            return 0;
        int color=BANNER_COLORS.get(channelId);
        return color==0? DEFAULT_COLOR:color;
    }
    public static void onSubBannerColorChanged(int channelId,int color) {
        SUB_BANNER_COLORS.put(channelId,color);
    }
    /**
     * The enable check uses the parent channelId, while the color lookup is keyed by subChannelId.
     */
    public static int getSubBannerColor(int channelId,int subChannelId) {
        if (!isEnable(channelId))
            return 0;
        int color=SUB_BANNER_COLORS.get(subChannelId);
        return color==0? DEFAULT_COLOR:color;
    }
    /**
     * Returns true only for channel 1476, and only when isEnableByTheme allows it.
     */
    public static boolean isEnable(int channelId){
        boolean isEnableByTheme=isEnableByTheme();
        if (!isEnableByTheme)
            return false;
        // 仅对该频道启用轮播图颜色
        if (channelId== 1476) {
            return true;
        }
        return false;
    }
    /**
     * True only when gray mode is off, no forced theme string is stored, and the stored theme id
     * is 0 or missing (read as -1).
     */
    public static boolean isEnableByTheme(){
        if (GrayUitls.isThemeGrey())
            return false;
        int theme=ConfigKeep.getInt("theme_id_news_integration",-1);
        String themeInfo=ConfigKeep.getString("force_theme_bean_news_integration","");
        if (!TextUtils.isEmpty(themeInfo)){
            return false;
        }
        if (theme == 0 || theme == -1)
            return true;
        return false;
    }
    public static boolean isDefaultColor(int color){
        return color==DEFAULT_COLOR;
    }
}
