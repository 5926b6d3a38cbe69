/*
 * Hands a WebView file-chooser callback and a type string to the implementer.
 */
package com.tj.tjbase.utils;

import android.net.Uri;
import android.webkit.ValueCallback;

/**
 * 文件选择Listener
 */
public interface WebFileChoseListener {
    void getFile(ValueCallback<Uri[]> valueCallbacks, String type);
}
