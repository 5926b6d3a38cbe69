/*
 * News feed item with no extra fields. Its constructors pass the factory's news default style, or
 * the caller's style only when isContainsNewsItemType accepts it, so an empty or non-news style
 * becomes the default.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

public class RainbowNewsBean extends RainbowBean {


    public RainbowNewsBean(int id, int srcId, int channelId, int isList) {
        super(id, srcId, channelId, isList, RainbowContentTypeFactory.NEWS_DEFAULT_STYLE);
    }

    public RainbowNewsBean(int id, int srcId, int channelId, int isList, String style) {
        super(id, srcId, channelId, isList, TextUtils.isEmpty(style) ||
                !RainbowItemType.isContainsNewsItemType(style) ? RainbowContentTypeFactory.NEWS_DEFAULT_STYLE : style);
    }

}
