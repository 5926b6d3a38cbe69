/*
 * Tracks live activities in creation order, adding each on create and removing it on destroy, so
 * the last entry is the most recently created one. The other lifecycle callbacks do nothing. The
 * finish methods walk a copy of the list and call finish, and onActivityDestroyed does the actual
 * removal.
 */
package com.zc.hubei_news.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.zc.hubei_news.ui.basic.MainActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 记录所有打开的 Activity（按打开顺序），用于回到首页时关闭其余页面
 */
public class ActivityLifecycleHelper implements Application.ActivityLifecycleCallbacks {

    private final List<Activity> activities = new ArrayList<>();

    public boolean containsActivity(Class<? extends Activity> clazz) {
        for (Activity activity : activities) {
            // Exact class match, so subclasses of clazz are not counted.
            if (activity.getClass() == clazz) {
                return true;
            }
        }
        return false;
    }

    /**
     * 最上层的 Activity
     */
    public Activity getTopActivity() {
        // Null before any activity exists or after all are destroyed; this is creation order, not
        // resume order.
        if (activities.isEmpty()) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }

    /**
     * 关闭首页与当前页之外的所有页面（当前页由调用方自己关闭）
     */
    public void finishAllActivityExceptMain() {
        Activity top = getTopActivity();
        // Iterating a copy keeps the loop valid even if onActivityDestroyed removes entries while
        // it runs.
        for (Activity activity : new ArrayList<>(activities)) {
            if (!(activity instanceof MainActivity) && activity != top) {
                activity.finish();
            }
        }
    }

    /**
     * 关闭首页之外的所有页面，只留下首页
     */
    public void finishAllActivityExceptMainOnly() {
        for (Activity activity : new ArrayList<>(activities)) {
            if (!(activity instanceof MainActivity)) {
                activity.finish();
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activities.add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        activities.remove(activity);
    }
}
