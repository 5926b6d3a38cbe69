/*
 * Holds a main-looper handler, a flag set to false, the fragment currently refreshing, and a task
 * that posts MainTabClickRefreshEvent(false) to the default EventBus. Refresh control for main-tab
 * clicks is exposed through methods that take the target fragment.
 */
package com.zc.hubei_news.hepler;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.zc.hubei_news.event.MainTabClickRefreshEvent;

import org.greenrobot.eventbus.EventBus;

public class MainTabClickRefreshHelper {
    
    private static final boolean ENABLED = false;
    
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());
    private static Fragment refreshFragment = null;
    
    /**
     * Running this task tells EventBus subscribers, through a false event, that the tab-click
     * refresh has stopped.
     */
    private static final Runnable sStopTask = new Runnable() {
        @Override
        public void run() {
            EventBus.getDefault().post(new MainTabClickRefreshEvent(false));
        }
    };
    
    public static void changePosition(Fragment targetFragment) {
    }
    
    public static void startRefresh(Fragment targetFragment) {
    }
    
    public static void stopRefresh(Fragment targetFragment) {
    }
    
    private static void stopRefresh(Fragment targetFragment, boolean isImmediately) {
    }

}
