/*
 * Builds the advertisement view holder for a style string, inflating with the parent's context.
 * The string is mapped through RainbowItemType, and each AD constant picks its own holder class. A
 * null or empty string, and any item type outside AD_180 to AD_184, both produce
 * RainbowViewHolder180.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder180;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder181;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder182;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder183;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder184;

/**
 * 定义广告ViewHolder工厂
 */

public class RainbowADViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // TextUtils.isEmpty is true for both null and "", so either case skips typeValueOf and
        // gets the 180 layout.
        if (TextUtils.isEmpty(type)) return new RainbowViewHolder180(inflater,parent);
        switch (RainbowItemType.typeValueOf(type)) {
            case AD_180:
                return new RainbowViewHolder180(inflater,parent);
            case AD_181:
                return new RainbowViewHolder181(inflater,parent);
            case AD_182:
                return new RainbowViewHolder182(inflater,parent);
            case AD_183:
                return new RainbowViewHolder183(inflater,parent);
            case AD_184:
                return new RainbowViewHolder184(inflater,parent);
            // A style from another family, such as VIDEO_190, lands here and also yields 180.
            default:
                return new RainbowViewHolder180(inflater,parent);
        }
    }
}
