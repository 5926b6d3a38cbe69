/*
 * A lazily created singleton that sets up the Umeng common SDK. It passes the app key and push
 * secret from a PlatformConfigInterface, with channel "umeng" and device type phone. It then
 * registers WeChat, Sina Weibo and QQ, each only when all of its credentials are non-empty, and
 * gives each one the same FileProvider authority from getProviderName. Platforms whose credentials
 * are missing stay unregistered, so the login and share helpers cannot use them.
 */
package com.tj.basesharelibrary;

import android.text.TextUtils;

import com.tencent.tauth.Tencent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.socialize.PlatformConfig;

public class UmUtils {
    private static final String TAG = "UmUtils";

    static UmUtils instance;

    /**
     * The instance is created on first call. The check and the assignment are not synchronized.
     */
    public static UmUtils getInstance() {
        if (instance == null) {
            instance = new UmUtils();
        }
        return instance;
    }


    public void init(PlatformConfigInterface interfaceImpl) {

        // SDK logging is turned on whenever init runs, whatever the build type.
        UMConfigure.setLogEnabled(true);
        /**
         * 初始化common库
         * 参数1:上下文，必须的参数，不能为空
         * 参数2:【友盟+】 AppKey，非必须参数，如果Manifest文件中已配置AppKey，该参数可以为null。
         * 在此处设置AppKey，有两种情况可选：
         * 1、不配置Manifest文件，只在此处配置AppKey。
         * 2、同时配置Manifest文件和init接口。Manifest文件中已配置AppKey，在init中只需要传null即可；
         * 若Manifest文件和init接口均配置了AppKey，将使用init接口的值。
         * 参数3:【友盟+】 Channel，非必须参数，用来统计应用的分发渠道，
         * 为空的话默认值会被设为 "Umeng"。渠道名称不能超过30个字符，且不能包含空格。
         * 参数4:设备类型，必须参数，传参数为UMConfigure.DEVICE_TYPE_PHONE则表示手机；传参数为UMConfigure.DEVICE_TYPE_BOX则表示盒子；默认为手机
         * 参数5:Push推送业务的secret，填充Umeng Message Secret对应信息
         */
        UMConfigure.init(interfaceImpl.getContext(), interfaceImpl.getUMAppKey(), "umeng",
                UMConfigure.DEVICE_TYPE_PHONE, interfaceImpl.getUMPushSecret());

        /**
         * 设置微信
         */
        if (!TextUtils.isEmpty(interfaceImpl.getWXId()) && !TextUtils.isEmpty(interfaceImpl.getWXSecret())) {
            /**
             * 微信授权登陆
             */
            PlatformConfig.setWeixin(interfaceImpl.getWXId(), interfaceImpl.getWXSecret());
            // WeChat file sharing uses the shared provider authority, which is the same one Sina
            // and QQ use below.
            PlatformConfig.setWXFileProvider(interfaceImpl.getProviderName());
        }

        /**
         * 设置新浪微博的 Appkey、Appsecret
         */
        if (!TextUtils.isEmpty(interfaceImpl.getSinaKey()) && !TextUtils.isEmpty(interfaceImpl.getSinaSecret()) && !TextUtils.isEmpty(interfaceImpl.getSinaCallbackUrl())) {
            // Sina needs its callback URL as well as key and secret. If any of the three is empty,
            // Sina is skipped entirely.
            PlatformConfig.setSinaWeibo(interfaceImpl.getSinaKey(), interfaceImpl.getSinaSecret(), interfaceImpl.getSinaCallbackUrl());
            PlatformConfig.setSinaFileProvider(interfaceImpl.getProviderName());
        }

        if (!TextUtils.isEmpty(interfaceImpl.getQQId()) && !TextUtils.isEmpty(interfaceImpl.getQQKey())) {
            /**
             * QQ授权登陆
             */
            PlatformConfig.setQQZone(interfaceImpl.getQQId(), interfaceImpl.getQQKey());
            PlatformConfig.setQQFileProvider(interfaceImpl.getProviderName());
            // The Tencent permission flag is set only when QQ is registered. It is not set when QQ
            // credentials are missing.
            Tencent.setIsPermissionGranted(true);
        }
    }
}
