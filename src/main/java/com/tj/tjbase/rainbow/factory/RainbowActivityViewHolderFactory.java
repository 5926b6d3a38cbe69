/*
 * Builds the activity view holder for a style string. ACTIVITY_111 gives RainbowViewHolder111,
 * while ACTIVITY_110, any other item type, and a null or empty string all give
 * RainbowViewHolder110.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder110;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder111;

/**
 * 定义活动ViewHolder工厂
 */

public class RainbowActivityViewHolderFactory {

    /**
     * parent must be non-null, since its context feeds the inflater.
     */
    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // An empty style returns early, so typeValueOf is only called with a non-empty string.
        if (TextUtils.isEmpty(type)) return new RainbowViewHolder110(inflater,parent);
        switch (RainbowItemType.typeValueOf(type)) {
            case ACTIVITY_110:
                return new RainbowViewHolder110(inflater,parent);
            case ACTIVITY_111:
                return new RainbowViewHolder111(inflater,parent);
            default:
                return new RainbowViewHolder110(inflater,parent);
        }
    }
}
