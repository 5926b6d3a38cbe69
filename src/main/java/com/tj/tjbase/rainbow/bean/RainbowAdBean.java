/*
 * Ad list item that extends the shared rainbow item with a nested list of items and settles its
 * display style key at construction.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.List;

public class RainbowAdBean extends RainbowBean {

    /**
     * Holds child items of any rainbow type and stays null until setAdList is called.
     */
    private List<RainbowBean> adList;

    public RainbowAdBean(int columnCode, int figurePos, int figureCnt, int allCnt) {
        super(columnCode, figurePos, figureCnt, allCnt, RainbowContentTypeFactory.AD_DEFAULT_STYLE);

    }

    /**
     * Falls back to the ad default style when the key is null, empty or rejected by the ad item
     * type check, so only keys that pass that check reach the parent.
     */
    public RainbowAdBean(int columnCode, int figurePos, int figureCnt, int allCnt, String styleKey) {
        super(columnCode, figurePos, figureCnt, allCnt, TextUtils.isEmpty(styleKey) || !RainbowItemType.isContainsAdItemType(styleKey)
                ? RainbowContentTypeFactory.AD_DEFAULT_STYLE
                : styleKey);

    }

    public List<RainbowBean> getAdList() {
        return adList;
    }

    public void setAdList(List<RainbowBean> adList) {
        this.adList = adList;
    }
}
