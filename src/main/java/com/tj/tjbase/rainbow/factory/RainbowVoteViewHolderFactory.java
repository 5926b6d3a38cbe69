/*
 * Chooses which vote view holder to build for an item type string, inflating through the parent's
 * context; RainbowViewHolder130 serves both an empty type and every type this switch does not
 * name.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder130;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder131;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder132;

public class RainbowVoteViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String typeValue) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        // A null or empty type skips the enum lookup entirely and goes straight to the default
        // holder.
        if (TextUtils.isEmpty(typeValue)) {
            return new RainbowViewHolder130(layoutInflater, parent);
        }
        RainbowItemType rainbowItemType = RainbowItemType.typeValueOf(typeValue);
        // Only VOTE_131 and VOTE_132 get their own holders; any other constant returned by
        // typeValueOf falls to default.
        switch (rainbowItemType) {
            case VOTE_131:
                return new RainbowViewHolder131(layoutInflater, parent);
            case VOTE_132:
                return new RainbowViewHolder132(layoutInflater, parent);
            default:
                return new RainbowViewHolder130(layoutInflater, parent);
        }
    }

}
