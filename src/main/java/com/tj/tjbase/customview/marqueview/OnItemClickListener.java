/*
 * Callback receiving the tapped line's view and its list index.
 */
package com.tj.tjbase.customview.marqueview;

import android.view.View;

public interface OnItemClickListener {

    void onClick(View view, int position);
}
