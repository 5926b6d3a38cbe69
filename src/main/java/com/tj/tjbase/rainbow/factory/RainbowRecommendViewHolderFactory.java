/*
 * Builds the recommend view holder for a style string. RECOMMEND_102 gives RainbowViewHolder102,
 * while RECOMMEND_101, any other item type, and a null or empty string all give
 * RainbowViewHolder101.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder101;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder102;

/**
 * 定义推荐ViewHolder工厂
 */

public class RainbowRecommendViewHolderFactory {

    /**
     * parent must be non-null, since its context feeds the inflater.
     */
    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // An empty style returns early, so typeValueOf is only called with a non-empty string.
        if (TextUtils.isEmpty(type)) return new RainbowViewHolder101(inflater,parent);
        switch (RainbowItemType.typeValueOf(type)) {
            case RECOMMEND_101:
                return new RainbowViewHolder101(inflater,parent);
            case RECOMMEND_102:
                return new RainbowViewHolder102(inflater,parent);
            default:
                return new RainbowViewHolder101(inflater,parent);
        }
    }
}
