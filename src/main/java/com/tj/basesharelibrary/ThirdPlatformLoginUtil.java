/*
 * Runs a third-party login through the Umeng social SDK. The constructor takes the shared
 * UMShareAPI for the activity and tells it to require authorization whenever user info is fetched.
 * thirdPlatformLogin drops any stored authorization, checks that the target app is installed, then
 * asks for platform info. The SDK answers through umAuthListener, which picks an id out of the
 * result map and passes it to the callback. The host activity must route its onActivityResult
 * through this class for the SDK to receive the authorization result.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * 第三方登录
 */
public class ThirdPlatformLoginUtil {
    private Activity mAct;
    // 分享
    private UMShareAPI mShareAPI = null;
    private ThirdPlatformLoginCallback callback;

    public ThirdPlatformLoginUtil(Activity mAct, ThirdPlatformLoginCallback thirdPlatformLoginCallback) {
        this.mAct = mAct;
        callback = thirdPlatformLoginCallback;
        // 授权
        mShareAPI = UMShareAPI.get(mAct);
        UMShareConfig config = new UMShareConfig();
        // With this flag set, each getPlatformInfo call goes through the authorization step
        // instead of only reading cached user info.
        config.isNeedAuthOnGetUserInfo(true);
        mShareAPI.setShareConfig(config);
    }

    /**
     * 授权回调
     */
    private UMAuthListener umAuthListener = new UMAuthListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            // A null map means no user info came back, so only the failure toast is shown and the
            // callback is never called.
            if (data != null) {
                String openId = null;
                // The id key differs between platforms, so the first non-empty value among "uid",
                // "openid" and "id" wins. For example, {"openid":"a","id":"b"} gives "a". If all
                // three are empty, openId stays null and is still passed on.
                if (!TextUtils.isEmpty(data.get("uid"))) {
                    openId = data.get("uid");
                }
                if (TextUtils.isEmpty(openId)) {
                    if (!TextUtils.isEmpty(data.get("openid"))) {
                        openId = data.get("openid");
                    }
                }
                if (TextUtils.isEmpty(openId)) {
                    if (!TextUtils.isEmpty(data.get("id"))) {
                        openId = data.get("id");
                    }
                }

                // Missing keys give null for name, avatar and sex, and those nulls reach the
                // callback unchanged.
                String name = data.get("name");

                String avatar = data.get("iconurl");
                String sex = data.get("gender");
                // callback comes from the constructor and is not null-checked, so a null callback
                // fails here before the toast.
                callback.thirdLogin(platform, openId, name, sex, avatar);
                ToastTools.showToast(mAct, "授权成功");
            } else {
                ToastTools.showToast(mAct, "获取授权信息失败");
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable err) {
            ToastTools.showToast(mAct, "授权失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastTools.showToast(mAct, "授权取消");
        }
    };

    /**
     * 第三方登陆
     */
    public void thirdPlatformLogin(SHARE_MEDIA shareMedia) {

        if (mShareAPI != null) {
            // The null listener means the outcome of removing the old authorization is ignored,
            // and the new request follows at once.
            mShareAPI.deleteOauth(mAct, shareMedia, null);
        }

        // Only WEIXIN, QQ and SINA are checked for an installed app. Any other platform goes
        // straight to getPlatformInfo.
        if (shareMedia == SHARE_MEDIA.WEIXIN && !mShareAPI.isInstall(mAct, SHARE_MEDIA.WEIXIN)) {
            ToastTools.showToast(mAct, "未安装微信应用，无法使用微信登录");
            return;
        }
        if (shareMedia == SHARE_MEDIA.QQ && !mShareAPI.isInstall(mAct, SHARE_MEDIA.QQ)) {
            ToastTools.showToast(mAct, "未安装QQ应用，无法使用QQ登录");
            return;
        }
        if (shareMedia == SHARE_MEDIA.SINA && !mShareAPI.isInstall(mAct, SHARE_MEDIA.SINA)) {
            ToastTools.showToast(mAct, "未安装新浪应用，无法使用微博登录");
            return;
        }

        mShareAPI.getPlatformInfo(mAct, shareMedia, umAuthListener);
    }

    /**
     * Must be called from the host Activity's onActivityResult, or umAuthListener may never be
     * called.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        mShareAPI.onActivityResult(requestCode, resultCode, data);
    }
}
