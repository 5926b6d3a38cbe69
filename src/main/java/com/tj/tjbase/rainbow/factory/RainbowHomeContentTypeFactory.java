/*
 * Chooses a home-page view holder from two strings. The home item type picks which family factory
 * to call, and the style string picks the variant inside that family through RainbowItemType.
 * Column items are built directly, and common card types use the content kind with the layout
 * helpers of RainbowContentTypeFactory.
 */
package com.tj.tjbase.rainbow.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowHomeItemType;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowColumnViewHolder;

/**
 * 定义首页ViewHolder工厂
 */

public class RainbowHomeContentTypeFactory {
    /**
     * detailType is read only in the COMMON_022, COMMON_025 and default branches, where it must be
     * non-null for the helpers' enum switch. Example: AD_062 with an empty style reaches the AD
     * factory and yields RainbowViewHolder180.
     */
    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent,String type,TypeContent detailType,String style) {
        switch (RainbowHomeItemType.typeValueOf(type)){
            case AUDIO_040:
            case AUDIO_041:
                return  RainbowAudioViewHolderFactory.getViewHolder(parent,style);
            case AD_060:
            case AD_061:
            case AD_062:
            case AD_063:
            case AD_064:
                // The style, not the home type, picks the holder. A style from another family,
                // such as VIDEO_190 under an AD home type, falls to the AD default 180.
                return  RainbowADViewHolderFactory.getViewHolder(parent,style);
            case RECOMMEND_010:
            case RECOMMEND_011:
                return  RainbowRecommendViewHolderFactory.getViewHolder(parent,style);
            case LIVE_080:
            case LIVE_081:
            case LIVE_082:
                return  RainbowLiveViewHolderFactory.getViewHolder(parent,style);
            case VIDEO_030:
            case VIDEO_031:
                return  RainbowVideoViewHolderFactory.getViewHolder(parent,style);
            case SPECIAL_050:
            case SPECIAL_051:
                return  RainbowSpecialViewHolderFactory.getViewHolder(parent,style);
            case VOTE_090:
            case VOTE_091:
            case VOTE_092:
                return  RainbowVoteViewHolderFactory.getViewHolder(parent,style);
            case QUESTIONNAIRE_0100:
            case QUESTIONNAIRE_0101:
            case QUESTIONNAIRE_0102:
                return  RainbowQuestionnaireViewHolderFactory.getViewHolder(parent,style);
            case ACTIVITY_070:
            case ACTIVITY_071:
                return  RainbowActivityViewHolderFactory.getViewHolder(parent,style);
            case COLUMN_ITEM:
                return  new RainbowColumnViewHolder(LayoutInflater.from(parent.getContext()),parent);
            case COMMON_022:
                return  RainbowContentTypeFactory.getBigImgViewHolder(parent,detailType);
            case COMMON_025:
                return  RainbowContentTypeFactory.getThreeImgViewHolder(parent,detailType);
            // Any other home type gets the text-with-image card for detailType.
            default: return RainbowContentTypeFactory.getTextImgViewHolder(parent,detailType);
        }
    }
}
