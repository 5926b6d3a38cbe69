/*
 * Callback for an image click, passing the image list and the clicked position.
 */
package com.zc.hubei_news.ui.liveroom.interfaces;

import android.view.View;

import java.util.ArrayList;

/**
 * 点击图片（查看大图）：图片列表和点击的位置
 */
public interface OnClickImage {
    void onClick(View view, ArrayList<String> list, int position);
}
