/*
 * Static wrappers over UMShareAPI. doLogin asks for the platform's user info, with authorization
 * forced, only when that platform's app is installed. Otherwise it shows an install prompt for
 * WEIXIN, QQ or SINA and does nothing for other platforms. In that case the caller's listener is
 * never called. doLogout removes the stored authorization and reports to the given listener.
 */
package com.tj.basesharelibrary;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMLoginUtil {
    public static void doLogin(AppCompatActivity context, SHARE_MEDIA type, UMAuthListener umAuthListener){
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        // The install check runs on the requested platform itself, so any platform without an
        // installed app ends up in the else branch.
        boolean isInstall = umShareAPI.isInstall(context, type);
        if (isInstall) {
            // 获取用户信息时需要手动拉取用户授权，参数设置为true
            UMShareConfig config = new UMShareConfig();
            config.isNeedAuthOnGetUserInfo(true);
            umShareAPI.setShareConfig(config);
            umShareAPI.getPlatformInfo(context, type, umAuthListener);
        } else {
            switch (type) {
                case WEIXIN:
                    ToastTools.showToast(context, "您目前未安装微信，请先下载并安装");
                    break;
                case QQ:
                    ToastTools.showToast(context, "您目前未安装QQ，请先下载并安装");
                    break;
                case SINA:
                    ToastTools.showToast(context, "您目前未安装微博，请先下载并安装");
                    break;
                // Platforms with no install prompt fail silently, with no toast and no listener
                // call.
                default:
                    break;
            }
        }
    }
    public static void doLogout(AppCompatActivity context, SHARE_MEDIA type, UMAuthListener umAuthListener){
        UMShareAPI umShareAPI = UMShareAPI.get(context);
        umShareAPI.deleteOauth(context, type, umAuthListener);
    }
}
