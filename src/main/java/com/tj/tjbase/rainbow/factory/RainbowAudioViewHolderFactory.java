/*
 * Builds the audio view holder for a style string. AUDIO_1111 gives RainbowViewHolder1111, while
 * AUDIO_1110, any other item type, and a null or empty string all give RainbowViewHolder1110.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1110;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1111;

/**
 * 定义音频ViewHolder工厂
 */

public class RainbowAudioViewHolderFactory {

    /**
     * parent must be non-null, since its context feeds the inflater.
     */
    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // An empty style returns early, so typeValueOf is only called with a non-empty string.
        if (TextUtils.isEmpty(type)) return new RainbowViewHolder1110(inflater,parent);
        switch (RainbowItemType.typeValueOf(type)) {
            case AUDIO_1110:
                return new RainbowViewHolder1110(inflater,parent);
            case AUDIO_1111:
                return new RainbowViewHolder1111(inflater,parent);
            default:
                return new RainbowViewHolder1110(inflater,parent);
        }
    }
}
