/*
 * Reports the like state and formatted count after the load or a click.
 */
package com.zc.hubei_news.ui.baoliao.helper;

public interface BLZanStateCallback {
    void onComplete(boolean init, boolean isZan, String formattedZanCount);
}
