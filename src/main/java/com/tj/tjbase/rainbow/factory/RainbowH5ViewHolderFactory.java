/*
 * Builds the external-link view holder for a style string. Unlike its sibling factories, the
 * fallback for null, empty or unmatched styles is RainbowViewHolder1121, not the first listed type
 * 1120. Only H5_1120 selects RainbowViewHolder1120.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1120;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1121;

/**
 * 定义外链ViewHolder工厂
 */

public class RainbowH5ViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // An empty style takes the 1121 layout, matching the default branch.
        if (TextUtils.isEmpty(type)) return new RainbowViewHolder1121(inflater,parent);
        switch (RainbowItemType.typeValueOf(type)) {
            case H5_1120:
                return new RainbowViewHolder1120(inflater,parent);
            case H5_1121:
                return new RainbowViewHolder1121(inflater,parent);
            default:
                return new RainbowViewHolder1121(inflater,parent);
        }
    }
}
