/*
 * Photo-gallery feed item with no extra fields. Its constructors keep a supplied style only if it
 * is one of the gallery codes "1_6_0" or "1_6_1", and otherwise use the factory's photolist
 * default.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

public class RainbowPhotoBean extends RainbowBean {
    public RainbowPhotoBean(int id, int srcId, int channelId, int isList) {
        super(id, srcId, channelId, isList, RainbowContentTypeFactory.PHOTOLIST_DEFAULT_STYLE);
    }

    public RainbowPhotoBean(int id, int srcId, int channelId, int isList, String style) {
        super(id, srcId, channelId, isList, TextUtils.isEmpty(style) ||
                !RainbowItemType.isContainsPhotoListItemType(style) ? RainbowContentTypeFactory.PHOTOLIST_DEFAULT_STYLE : style);

    }
}
