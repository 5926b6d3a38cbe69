/*
 * Static helpers for web pages. getUserAgent extends the WebView user agent with the package name
 * and version. buildShakeUrl builds the raffle page address under the API host, adding the current
 * member id and the node code. isSupportCompositeImmersive is a fixed switch.
 */
package com.tj.tjbase.common;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.bean.User;

/**
 * 网页相关配置：WebView 的 UserAgent、抽奖页面地址等
 */
public class Config {

    /**
     * 在原 UserAgent 后追加 "包名/版本名"，H5 页面据此识别在客户端内打开
     */
    public static String getUserAgent(Context context, String userAgent) {
        // Stays empty if the package lookup throws, so the suffix then ends right after the slash,
        // as in "<package>/".
        String versionName = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        // A null userAgent is treated as empty, so the result then begins with the separating
        // space.
        return (userAgent == null ? "" : userAgent) + " " + context.getPackageName() + "/" + versionName;
    }

    /**
     * 抽奖页面地址（在接口地址下），参数为抽奖信息和当前用户
     */
    public static String buildShakeUrl(int contentType, int drawRaffleId, int freeFlag, int type,
                                       int raffleType, int raffleFromContentId, int raffleContentType) {
        // The path is appended to the host with no separator added, and the parameter values are
        // concatenated as they are, without URL encoding.
        return TJBase.getInstance().getHost() + "drawRaffle/raffle.html"
                + "?contentType=" + contentType
                + "&drawRaffleId=" + drawRaffleId
                + "&freeFlag=" + freeFlag
                + "&type=" + type
                + "&raffleType=" + raffleType
                + "&raffleFromContentId=" + raffleFromContentId
                + "&raffleContentType=" + raffleContentType
                + "&memberId=" + User.getInstance().getUserId()
                + "&nodeCode=" + TJBase.getInstance().getNodeCode();
    }

    /**
     * 首页组合栏目是否支持沉浸式（顶部图片随滑动渐变）
     */
    public static boolean isSupportCompositeImmersive() {
        // Returns a constant true.
        return true;
    }
}
