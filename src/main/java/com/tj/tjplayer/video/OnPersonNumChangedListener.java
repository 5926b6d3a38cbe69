/*
 * Callback for a person's number changing on a page. It receives the row's views, person and text
 * strings and a switch state, and returns a boolean.
 */
package com.tj.tjplayer.video;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 页面中人对应数字改变
 */

public interface OnPersonNumChangedListener {
    boolean onPersonNumChanged(View parent, ImageView imgPerson, TextView tvTitle, TextView tvContent, String person, String text, boolean switchOpen);
}
