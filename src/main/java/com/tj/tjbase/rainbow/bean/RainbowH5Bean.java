/*
 * Web-page list item that adds no fields and only settles its style key when it is built.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

public class RainbowH5Bean extends RainbowBean {

    public RainbowH5Bean(int columnCode, int figurePos, int figureCnt, int allCnt) {
        super(columnCode, figurePos, figureCnt, allCnt, RainbowContentTypeFactory.H5_DEFAULT_STYLE);

    }

    public RainbowH5Bean(int columnCode, int figurePos, int figureCnt, int allCnt, String styleKey) {
        // A null, empty or rejected key falls back to the H5 default style, so the parent receives
        // either that default or a key that passed the H5 check.
        super(columnCode, figurePos, figureCnt, allCnt, TextUtils.isEmpty(styleKey) || !RainbowItemType.isContainsH5ItemType(styleKey)
                ? RainbowContentTypeFactory.H5_DEFAULT_STYLE
                : styleKey);
    }
}
