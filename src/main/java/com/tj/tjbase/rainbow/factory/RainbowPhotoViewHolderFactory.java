/*
 * Builds the photo-gallery view holder for a style string. PHOTOLIST_161 gives
 * RainbowViewHolder161, while PHOTOLIST_160, any other item type, and a null or empty string all
 * give RainbowViewHolder160.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder160;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder161;

/**
 * 定义组图ViewHolder工厂
 */

public class RainbowPhotoViewHolderFactory {

    /**
     * parent must be non-null, since its context feeds the inflater.
     */
    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // An empty style returns early, so typeValueOf is only called with a non-empty string.
        if (TextUtils.isEmpty(type)) return new RainbowViewHolder160(inflater,parent);
        switch (RainbowItemType.typeValueOf(type)) {
            case PHOTOLIST_160:
                return new RainbowViewHolder160(inflater,parent);
            case PHOTOLIST_161:
                return new RainbowViewHolder161(inflater,parent);
            default:
                return new RainbowViewHolder160(inflater,parent);
        }
    }
}
