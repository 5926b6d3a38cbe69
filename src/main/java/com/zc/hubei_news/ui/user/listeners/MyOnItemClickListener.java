/*
 * Callback contract that reports a clicked view together with its item position.
 */
package com.zc.hubei_news.ui.user.listeners;

import android.view.View;

public interface MyOnItemClickListener {
    void onItemClick(View view,int position);
}
