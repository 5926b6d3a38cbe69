/*
 * Builds the special-topic view holder for a style string. SPECIAL_171 gives RainbowViewHolder171,
 * while SPECIAL_170, any other item type, and a null or empty string all give
 * RainbowViewHolder170.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder170;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder171;

/**
 * 定义专题ViewHolder工厂
 */

public class RainbowSpecialViewHolderFactory {

    /**
     * parent must be non-null, since its context feeds the inflater.
     */
    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // An empty style returns early, so typeValueOf is only called with a non-empty string.
        if (TextUtils.isEmpty(type)) return new RainbowViewHolder170(inflater,parent);
        switch (RainbowItemType.typeValueOf(type)) {
            case SPECIAL_170:
                return new RainbowViewHolder170(inflater,parent);
            case SPECIAL_171:
                return new RainbowViewHolder171(inflater,parent);
            default:
                return new RainbowViewHolder170(inflater,parent);
        }
    }
}
