/*
 * Callback through which a dialog hands a message string back to its host.
 */
package com.zc.hubei_news.ui.liveroom.interfaces;

/**
 * 弹窗向宿主传回的信息
 */
public interface DialogFragmentDataImp {
    void showMessage(String msg);
}
