/*
 * Builds the video view holder for a style string. VIDEO_191 gives RainbowViewHolder191, while
 * VIDEO_190, any other item type, and a null or empty string all give RainbowViewHolder190.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder190;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder191;

/**
 * 定义视频ViewHolder工厂
 */

public class RainbowVideoViewHolderFactory {

    /**
     * parent must be non-null, since its context feeds the inflater.
     */
    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // An empty style returns early, so typeValueOf is only called with a non-empty string.
        if (TextUtils.isEmpty(type)) return new RainbowViewHolder190(inflater,parent);
        switch (RainbowItemType.typeValueOf(type)) {
            case VIDEO_190:
                return new RainbowViewHolder190(inflater,parent);
            case VIDEO_191:
                return new RainbowViewHolder191(inflater,parent);
            default:
                return new RainbowViewHolder190(inflater,parent);
        }
    }
}
