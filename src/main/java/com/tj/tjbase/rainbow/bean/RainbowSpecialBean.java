/*
 * Special-topic feed item with no extra fields. The five-argument constructor keeps a style only
 * when it is "1_7_0" or "1_7_1", and falls back to the factory's special default for empty or
 * other codes.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

public class RainbowSpecialBean extends RainbowBean {

    public RainbowSpecialBean(int id, int srcId, int channelId, int isList) {
        super(id, srcId, channelId, isList, RainbowContentTypeFactory.SPECIAL_DEFAULT_STYLE);
    }

    public RainbowSpecialBean(int id, int srcId, int channelId, int isList, String style) {
        super(id, srcId, channelId, isList, TextUtils.isEmpty(style) ||
            !RainbowItemType.isContainsSpecialItemType(style) ? RainbowContentTypeFactory.SPECIAL_DEFAULT_STYLE : style);
    }

}
