/*
 * Receives forwarded activity results with Activity.onActivityResult's arguments.
 */
package com.zc.hubei_news.ui.base;

import android.content.Intent;

public interface OnActivityResultListener {
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
