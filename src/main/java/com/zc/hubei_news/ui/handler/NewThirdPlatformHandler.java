/*
 * Binds and unbinds third-party accounts for the current user. bind stores the platform and
 * callback in fields, then starts the share SDK's authorization. When the SDK reports the openid
 * and nickname, the listener created in the constructor passes them, together with the stored
 * fields, to ThirdPlatformHandler.bind. Unbinding either delegates to ThirdPlatformHandler or
 * calls the server directly with a given openid and nickname.
 */
package com.zc.hubei_news.ui.handler;

import android.app.Activity;

import com.tj.basesharelibrary.ThirdPlatformLoginCallback;
import com.tj.basesharelibrary.ThirdPlatformLoginUtil;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.utils.ToastUtils;

/**
 * 绑定 / 解绑第三方平台（微信、QQ、微博）：
 * 通过分享 SDK 授权拿到 openid 和昵称，再由 ThirdPlatformHandler 提交到服务器
 * 宿主页面需在 onActivityResult 中把结果交给 UMShareAPI
 */
public class NewThirdPlatformHandler {

    /**
     * Created once per handler and tied to the given activity; every bind on this handler reuses
     * it.
     */
    private final ThirdPlatformLoginUtil loginUtil;
    private ThirdPlatform.PlatformType platformType;
    private Callback callback;

    public NewThirdPlatformHandler(Activity activity) {
        loginUtil = new ThirdPlatformLoginUtil(activity, new ThirdPlatformLoginCallback() {
            @Override
            public void thirdLogin(SHARE_MEDIA shareMedia, String openId, String nickname, String sex, String head) {
                // platformType and callback are read here when the authorization result arrives,
                // not when bind was called.
                ThirdPlatformHandler.bind(openId, nickname, platformType, callback);
            }
        });
    }

    /**
     * 授权后绑定
     */
    public void bind(ThirdPlatform.PlatformType platformType, Callback callback) {
        // The fields must be set before thirdPlatformLogin, because the result listener reads
        // them. A second bind before the first result returns overwrites them, so that result is
        // reported with the later platform and callback.
        this.platformType = platformType;
        this.callback = callback;
        loginUtil.thirdPlatformLogin(toShareMedia(platformType));
    }

    /**
     * 按本地记录的绑定信息解绑
     */
    public void unbind(ThirdPlatform.PlatformType platformType, Callback callback) {
        ThirdPlatformHandler.unbind(platformType, callback);
    }

    /**
     * 按给出的 openid、昵称解绑
     */
    public void doUnbind(String openId, String nickname, final ThirdPlatform.PlatformType platformType, final Callback callback) {
        // Status 1 counts as success: the local binding record is removed and true is reported.
        // Any other status reports false without a toast. Network errors also report false, and a
        // null callback is skipped in both paths.
        Api.boundOrRemoveBoundOpenid(User.getInstance().getUserId(), openId, nickname, platformType.value(), 0,
                new CallBack<String>() {
                    @Override
                    public void onSuccess(String result) {
                        super.onSuccess(result);
                        int status = JsonParser.boundOrRemoveBoundOpenid(result);
                        if (status == 1) {
                            ToastUtils.showToast("解绑成功");
                            User.getInstance().removeBindThirdPlatform(platformType);
                        }
                        if (callback != null) {
                            callback.onResultReturn(status == 1);
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        super.onError(ex, isOnCallback);
                        if (callback != null) {
                            callback.onResultReturn(false);
                        }
                    }
                });
    }

    /**
     * QQ maps to QQ and Weibo maps to SINA; WeiXin and any other type map to WEIXIN.
     */
    private static SHARE_MEDIA toShareMedia(ThirdPlatform.PlatformType platformType) {
        switch (platformType) {
            case QQ:
                return SHARE_MEDIA.QQ;
            case Weibo:
                return SHARE_MEDIA.SINA;
            case WeiXin:
            default:
                return SHARE_MEDIA.WEIXIN;
        }
    }

    /**
     * 绑定 / 解绑结果
     */
    public interface Callback extends ThirdPlatformHandler.Callback {
    }
}
