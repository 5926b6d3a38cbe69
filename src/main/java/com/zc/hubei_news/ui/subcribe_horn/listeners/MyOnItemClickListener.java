/*
 * Callback reporting a click with the clicked view and its position.
 */
package com.zc.hubei_news.ui.subcribe_horn.listeners;

import android.view.View;

public interface MyOnItemClickListener {
    void onItemClick(View view,int position);
}
