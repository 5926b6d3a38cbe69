/*
 * Builds the questionnaire view holder for a style string. QUESTIONNAIRE_1101 and
 * QUESTIONNAIRE_1102 give their own holders. QUESTIONNAIRE_1100, any other item type, and a null
 * or empty string all give RainbowViewHolder1100.
 */
package com.tj.tjbase.rainbow.factory;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1100;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1101;
import com.tj.tjbase.rainbow.viewholder.RainbowViewHolder1102;

/**
 * 定义问卷ViewHolder工厂
 */

public class RainbowQuestionnaireViewHolderFactory {

    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, String type) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // An empty style returns early, so typeValueOf is only called with a non-empty string.
        if (TextUtils.isEmpty(type)) return new RainbowViewHolder1100(inflater,parent);
        switch (RainbowItemType.typeValueOf(type)) {
            case QUESTIONNAIRE_1100:
                return new RainbowViewHolder1100(inflater,parent);
            case QUESTIONNAIRE_1101:
                return new RainbowViewHolder1101(inflater,parent);
            case QUESTIONNAIRE_1102:
                return new RainbowViewHolder1102(inflater,parent);
            // Styles from other families, such as NEWS_151, also get the 1100 layout.
            default:
                return new RainbowViewHolder1100(inflater,parent);
        }
    }
}
