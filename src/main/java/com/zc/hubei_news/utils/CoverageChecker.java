/*
 * Shows a warning toast when the app is left while certain sensitive screens are in front.
 * delayNotify marks the singleton as quit and schedules a check 500 ms later on the main looper.
 * If removeNotify is called within that window, it clears the flag and cancels the check, so the
 * toast appears only if the app stays covered. The quit flag is the state shared between the
 * scheduling methods and the runnable.
 */
package com.zc.hubei_news.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.tj.tjbase.utils.ToastUtils;

/**
 * desc: app被覆盖提示
 */
public class CoverageChecker {
    private static final String TAG = "CoverageChecker";

    private Context mContext;
    private Handler handler;
    private Runnable notifyRunnable;
    private boolean isQuit = false;
    private static CoverageChecker INSTANCE;

    private CoverageChecker(Context context) {
        // The application context is kept so the singleton does not hold on to an Activity.
        this.mContext = context.getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        notifyRunnable = new Runnable() {
            @Override
            public void run() {
                if (isQuit()) {
                    Log.d(TAG, "app is covered, show notify");
                    showCoveredHint();
                }
            }
        };
    }


    public static CoverageChecker getInstance(Context context) {
        if (INSTANCE == null) {
            synchronized (CoverageChecker.class) {
                if (INSTANCE == null) {
                    INSTANCE = new CoverageChecker(context);
                }
            }
        }
        if (INSTANCE.mContext == null) {
            INSTANCE.mContext = context.getApplicationContext();
        }
        return INSTANCE;
    }

    public boolean isQuit() {
        return isQuit;
    }

    public void setQuit(boolean quit) {
        isQuit = quit;
    }

    /**
     * 延时通知
     */
    public synchronized void delayNotify(Activity activity) {
        if (!isNeedNotify(activity)) {
            return;
        }
        setQuit(true);
        // Removing before posting keeps at most one pending check, so repeated calls restart the
        // 500 ms delay rather than stacking toasts.
        handler.removeCallbacks(notifyRunnable);
        handler.postDelayed(notifyRunnable, 500);
    }

    /**
     * 移除通知
     */
    public synchronized void removeNotify() {
        if (isQuit()) {
            setQuit(false);
            handler.removeCallbacks(notifyRunnable);
        }
    }

    /**
     * 是否需要显示通知页面
     */
    public synchronized boolean isNeedNotify(Activity activity) {
        if (activity == null) {
            Log.w(TAG, "activity == null, not notify");
            return false;
        }
        String name = activity.getClass().getName();
        if (TextUtils.isEmpty(name)) {
            Log.w(TAG, "activity name is null, not notify");
            return false;
        }

        // Matches by substring of the fully qualified class name, so any activity whose name
        // contains one of these strings qualifies and all others get no warning.
        if (name.contains("UserLoginActivity") || name.contains("password") || name.contains("UserInfoActivity")) {
            return true;
        }
        return false;
    }


    /**
     * 展示通知覆盖提示
     */
    public void showCoveredHint() {
        if (mContext == null) {
            Log.d(TAG, "showCoveredHint---mContext == null");
            return;
        }

        ToastUtils.showToast("您已离开《湖北日报》，如有涉及密码等安全操作，请谨慎！");
    }

}
