// Stand-in for Umeng share's com.umeng.socialize.ShareAction (builds and sends one share).
// The share goes nowhere: the listener hears onStart and then onError, as the SDK reports when
// the platform's client app is absent. Nothing contacts the internet.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final String TAG = "ShareAction";

    private final Activity activity;
    private SHARE_MEDIA platform;
    private String text;
    private Object media;
    private UMShareListener callback;

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.media = image;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        this.media = web;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public void share() {
        final SHARE_MEDIA target = platform;
        final UMShareListener listener = callback;
        final boolean installed = UMShareAPI.isClientInstalled(activity, target);
        Log.d(TAG, "share to " + target + ": text=" + text
                + " media=" + (media == null ? null : media.getClass().getSimpleName()));
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                // Both branches report failure, and an installed client changes only the message,
                // so no share ever reaches the listener's onResult as a real one can.
                listener.onError(target, new Throwable(installed
                        ? "分享失败：无法连接" + target + "客户端"
                        : "没有安装应用"));
            }
        });
    }
}
