/*
 * Scan provider that ARouter can find by path; asking it to scan opens CaptureActivity, and init
 * does nothing.
 */
package com.uuzuche.lib_zxing;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjscan.TJSacnProvider;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

/**
 * Callers look the provider up through RoutePath.TJ_SCAN instead of referencing this class
 * directly.
 */
@Route(path = RoutePath.TJ_SCAN)
public class TJScanImpl implements TJSacnProvider {

    @Override
    public void launchScanActivity(Context context) {
        Intent intent = new Intent(context, CaptureActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void init(Context context) {
    }

}
