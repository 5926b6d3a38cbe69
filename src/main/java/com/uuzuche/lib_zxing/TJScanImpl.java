package com.uuzuche.lib_zxing;

import android.content.Context;
import android.content.Intent;

import com.tj.tjbase.route.tjscan.TJSacnProvider;
import com.uuzuche.lib_zxing.activity.CaptureActivity;

/**
 * Opens the QR scan screen. init needs no setup.
 */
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
