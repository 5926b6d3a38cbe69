// Stand-in for Umeng share's com.umeng.socialize.UMShareAPI (third-party login and share entry).
// No platform can be reached from here: a platform's client counts as installed only when the
// Android package manager knows its app (under Robolectric only when a test installs it), and a
// login ends in onError, as the SDK reports when it cannot get the platform's client. A test may
// call setPlatformUser(platform, openid, name, avatar) (openid null: back to the default): that
// platform's client then counts as installed and getPlatformInfo hands the listener onComplete with
// that user (uid, openid, name, iconurl). Nothing contacts the internet.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

public class UMShareAPI {
    static final int ACTION_AUTHORIZE = 0;
    static final int ACTION_DELETE = 1;
    static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private static final Map<SHARE_MEDIA, Map<String, String>> platformUsers = new EnumMap<>(SHARE_MEDIA.class);

    private Context context;
    private UMShareConfig config = new UMShareConfig();

    private UMShareAPI(Context context) {
        this.context = context;
    }

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI(context.getApplicationContext());
        }
        if (instance.context == null) {
            instance.context = context.getApplicationContext();
        }
        return instance;
    }

    /** For tests: the platform's signed-in user, its client installed (openid null: none). */
    public static void setPlatformUser(SHARE_MEDIA platform, String openid, String name, String avatar) {
        if (openid == null) {
            platformUsers.remove(platform);
            return;
        }
        Map<String, String> user = new HashMap<>();
        user.put("uid", openid);
        user.put("openid", openid);
        user.put("name", name);
        user.put("iconurl", avatar);
        platformUsers.put(platform, user);
    }

    public void setShareConfig(UMShareConfig config) {
        this.config = config;
    }

    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        return isClientInstalled(activity, platform);
    }

    /**
     * Asks the platform for the user's profile (authorizing first when the config says so). Unless a
     * test gave the platform a user, its client can't be reached, so the listener hears onStart and
     * then onError.
     */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        final int action = config.needAuthOnGetUserInfo ? ACTION_AUTHORIZE : ACTION_GET_PROFILE;
        final boolean installed = isClientInstalled(activity, platform);
        final Map<String, String> user = platformUsers.get(platform);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                if (user != null) {
                    listener.onComplete(platform, ACTION_GET_PROFILE, new HashMap<>(user));
                    return;
                }
                listener.onError(platform, action, new Throwable(installed
                        ? "授权失败：无法连接" + platform + "客户端"
                        : "没有安装应用"));
            }
        });
    }

    /** No authorization is ever stored here, so removing one always succeeds. */
    public void deleteOauth(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(platform);
                listener.onComplete(platform, ACTION_DELETE, null);
            }
        });
    }

    /** Nothing is ever waiting for an activity result, so results are ignored. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void release() {
    }

    static boolean isClientInstalled(Context context, SHARE_MEDIA platform) {
        if (context == null || platform == null) {
            return false;
        }
        if (platformUsers.containsKey(platform)) {
            return true;
        }
        try {
            context.getPackageManager().getPackageInfo(clientPackage(platform), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Package of the client app that the platform's share and login go through. */
    static String clientPackage(SHARE_MEDIA platform) {
        switch (platform) {
            case QQ:
            case QZONE:
                return "com.tencent.mobileqq";
            case SINA:
                return "com.sina.weibo";
            default:
                return "com.tencent.mm";
        }
    }
}
