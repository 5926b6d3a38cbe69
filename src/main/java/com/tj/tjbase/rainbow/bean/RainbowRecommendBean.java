/*
 * Recommend feed item that checks its style against the recommend codes, uses the default
 * otherwise, and holds a nested list of other beans.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

import java.util.List;

public class RainbowRecommendBean extends RainbowBean {


    public RainbowRecommendBean(int id, int srcId, int channelId, int isList) {
        super(id, srcId, channelId, isList, RainbowContentTypeFactory.RECOMMEND_DEFAULT_STYLE);
    }

    public RainbowRecommendBean(int id, int srcId, int channelId, int isList, String style) {
        super(id, srcId, channelId, isList, TextUtils.isEmpty(style) ||
                !RainbowItemType.isContainsRecommendItemType(style) ? RainbowContentTypeFactory.RECOMMEND_DEFAULT_STYLE : style);
    }


    /**
     * Child items shown inside this recommendation. The list stays null until setRecommendList is
     * called, and the setter keeps the caller's list reference rather than a copy.
     */
    private List<RainbowBean> recommendList;

    public List<RainbowBean> getRecommendList() {
        return recommendList;
    }

    public void setRecommendList(List<RainbowBean> recommendList) {
        this.recommendList = recommendList;
    }

}
