/*
 * Single-method callback that passes one boolean telling a listener whether to show or hide
 * navigation.
 */
package com.zc.hubei_news.ui.shortVideo.interfaces;

public interface OnShortVideoShowParentNavListener {
    void onShortVideoShowParentNav(boolean isShowNav);
}
