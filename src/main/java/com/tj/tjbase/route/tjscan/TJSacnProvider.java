/*
 * Contract for the scan module's routed service, with one method, launchScanActivity, that takes
 * only a Context.
 */
package com.tj.tjbase.route.tjscan;

import android.content.Context;

import com.tj.tjbase.route.IBaseProvider;

public interface TJSacnProvider extends IBaseProvider {
    void launchScanActivity(Context context);
}
