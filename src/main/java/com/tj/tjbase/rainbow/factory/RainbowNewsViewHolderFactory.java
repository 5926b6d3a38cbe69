/*
 * Builds the news view holder for a style string. NEWS_151, NEWS_152 and NEWS_153 each give their
 * own holder. NEWS_150, any other item type, and a null or empty string all give
 * RainbowViewHolder150. RainbowContentTypeFactory sends NEWS and unlisted content kinds here.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder150;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder151;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder152;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder153;

/**
 * 定义非要闻ViewHolder工厂
 */

public class RainbowNewsViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // An empty style returns early, so typeValueOf is only called with a non-empty string.
        if (TextUtils.isEmpty(type)) return new RainbowViewHolder150(inflater,parent);
        switch (RainbowItemType.typeValueOf(type)) {
            case NEWS_150:
                return new RainbowViewHolder150(inflater,parent);
            case NEWS_151:
                return new RainbowViewHolder151(inflater,parent);
            case NEWS_152:
                return new RainbowViewHolder152(inflater,parent);
            case NEWS_153:
                return new RainbowViewHolder153(inflater,parent);
            // Example: a VOTE_130 style passed here matches no NEWS case and yields
            // RainbowViewHolder150.
            default:
                return new RainbowViewHolder150(inflater,parent);
        }
    }
}
