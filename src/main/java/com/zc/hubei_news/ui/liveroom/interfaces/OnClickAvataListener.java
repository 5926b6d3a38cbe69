/*
 * Callback for an avatar click, passing the view and that member's id.
 */
package com.zc.hubei_news.ui.liveroom.interfaces;

import android.view.View;

/**
 * 点击头像，参数为该用户 id
 */
public interface OnClickAvataListener {
    void onClick(View view, int memberId);
}
