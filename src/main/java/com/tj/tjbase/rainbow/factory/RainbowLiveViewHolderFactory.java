/*
 * Builds the live-room view holder for a style string. LIVE_141 and LIVE_142 give their own
 * holders. LIVE_140, any other item type, and a null or empty string all give
 * RainbowViewHolder140.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder140;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder141;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder142;

/**
 * 定义直播ViewHolder工厂
 */

public class RainbowLiveViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // An empty style returns early, so typeValueOf is only called with a non-empty string.
        if (TextUtils.isEmpty(type)) return new RainbowViewHolder140(inflater,parent);
        switch (RainbowItemType.typeValueOf(type)) {
            case LIVE_140:
                return new RainbowViewHolder140(inflater,parent);
            case LIVE_141:
                return new RainbowViewHolder141(inflater,parent);
            case LIVE_142:
                return new RainbowViewHolder142(inflater,parent);
            // Styles from other families, such as AD_181, also end up with the 140 layout.
            default:
                return new RainbowViewHolder140(inflater,parent);
        }
    }
}
