/*
 * Callback for receiving an activity's request code, result code and returned Intent.
 */
package com.tj.huodong.listener;

import android.content.Intent;

public interface OnActivityResultListener {

    void onActivityResult(int requestCode, int resultCode, Intent data);
}
