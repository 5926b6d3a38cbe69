/*
 * Callback contract that receives a picked province, city and district as strings.
 */
package com.zc.hubei_news.ui.user.listeners;

public interface OnAreaPickedListener {
    void getPickedArea(String province , String city , String district);
}
