/*
 * Routes a feed item to a view holder and builds its data bean. getViewHolder picks a family
 * factory from the content kind and lets the style string choose the variant inside it. The three
 * layout helpers instead fix one style per kind for text-with-image, big-image and three-image
 * cards, falling back to generic holders or, for three-image, to the text-image helper.
 * getRainbowBean maps an integer content type to the matching bean subclass.
 */
package com.tj.tjbase.rainbow.factory;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowAdBean;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowH5Bean;
import com.tj.tjbase.rainbow.bean.RainbowItemType;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.rainbow.bean.RainbowNewsBean;
import com.tj.tjbase.rainbow.bean.RainbowPhotoBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.rainbow.bean.RainbowSpecialBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.rainbow.viewholder.BaseRainbowViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowBigImgViewHolder;
import com.tj.tjbase.rainbow.viewholder.RainbowLeftTextRightImgViewHolder;

/**
 * 定义内容ViewHolder工厂
 */

public class RainbowContentTypeFactory {

    /**
     * Shared default style strings, one per content kind. They are not final, so a value assigned
     * at run time replaces the default for every reader.
     */
    public static String RECOMMEND_DEFAULT_STYLE = "1_0_1";
    public static String ACTIVITY_DEFAULT_STYLE = "1_1_0";
    public static String VOTE_DEFAULT_STYLE = "1_3_0";
    public static String LIVE_DEFAULT_STYLE = "1_4_0";
    public static String NEWS_DEFAULT_STYLE = "1_5_1";
    public static String PHOTOLIST_DEFAULT_STYLE = "1_6_0";
    public static String SPECIAL_DEFAULT_STYLE = "1_7_0";
    public static String AD_DEFAULT_STYLE = "1_8_0";
    public static String VIDEO_DEFAULT_STYLE = "1_9_0";
    public static String QUESTIONNAIRE_DEFAULT_STYLE = "1_10_0";
    public static String AUDIO_DEFAULT_STYLE = "1_11_0";
    public static String H5_DEFAULT_STYLE = "1_12_0";

    /**
     * typeContent must be non-null, because switching on a null enum throws NullPointerException.
     * The style string is passed unchanged to the family factory, which reads it again through
     * RainbowItemType.
     */
    public static BaseRainbowViewHolder getViewHolder(ViewGroup parent, TypeContent typeContent , String type) {
        // Recommend styles are checked before the content kind, so a RECOMMEND_101 or
        // RECOMMEND_102 style always yields a recommend holder. For example, a NEWS item styled
        // RECOMMEND_102 gets RainbowViewHolder102 rather than a news holder.
        if (RainbowItemType.typeValueOf(type)==RainbowItemType.RECOMMEND_101 || RainbowItemType.typeValueOf(type)==RainbowItemType.RECOMMEND_102) return RainbowRecommendViewHolderFactory.getViewHolder(parent,type);
        switch (typeContent) {
            case ACTIVITY:
                return RainbowActivityViewHolderFactory.getViewHolder(parent,type);
            case VOTE:
                return RainbowVoteViewHolderFactory.getViewHolder(parent,type);
            case LIVEROOM:
                return RainbowLiveViewHolderFactory.getViewHolder(parent,type);
            case NEWS:
                return RainbowNewsViewHolderFactory.getViewHolder(parent,type);
            case GALLERY:
                return RainbowPhotoViewHolderFactory.getViewHolder(parent,type);
            case SPECIAL:
                return RainbowSpecialViewHolderFactory.getViewHolder(parent,type);
            case AD:
                return RainbowADViewHolderFactory.getViewHolder(parent,type);
            case VIDEO:
                return RainbowVideoViewHolderFactory.getViewHolder(parent,type);
            case SURVEY:
                return RainbowQuestionnaireViewHolderFactory.getViewHolder(parent,type);
            case AUDIO:
                return RainbowAudioViewHolderFactory.getViewHolder(parent,type);
            case EXPLICIKLINK:
                return RainbowH5ViewHolderFactory.getViewHolder(parent,type);

            // Kinds without a case share the news factory with NEWS, and an unmatched style there
            // yields RainbowViewHolder150.
            default: return  RainbowNewsViewHolderFactory.getViewHolder(parent,type);
        }
    }

    /**
     * 左文右图
     */
    public static BaseRainbowViewHolder getTextImgViewHolder(ViewGroup parent, TypeContent typeContent){
        // Each kind gets one fixed style, so the card shape does not depend on the item's own
        // style; for example, AD always builds RainbowViewHolder181 here.
        switch (typeContent){
            case GALLERY:
                // GALLERY breaks out of the switch and reaches the generic left-text-right-image
                // holder below, the same result the default branch gives.
                break;
            case ACTIVITY:
                return RainbowActivityViewHolderFactory.getViewHolder(parent,RainbowItemType.ACTIVITY_110.getType());

            case AD:
                return RainbowADViewHolderFactory.getViewHolder(parent, RainbowItemType.AD_181.getType());

            case VIDEO:
                return RainbowVideoViewHolderFactory.getViewHolder(parent, RainbowItemType.VIDEO_190.getType());

            case LIVEROOM:
                return RainbowLiveViewHolderFactory.getViewHolder(parent, RainbowItemType.LIVE_140.getType());

            case EXPLICIKLINK:
                return RainbowH5ViewHolderFactory.getViewHolder(parent, RainbowItemType.H5_1121.getType());

            case SPECIAL:
                return RainbowSpecialViewHolderFactory.getViewHolder(parent, RainbowItemType.SPECIAL_170.getType());

            case AUDIO:
                return RainbowAudioViewHolderFactory.getViewHolder(parent, RainbowItemType.AUDIO_1110.getType());

            case VOTE:
                return RainbowVoteViewHolderFactory.getViewHolder(parent, RainbowItemType.VOTE_130.getType());

            case SURVEY:
                return RainbowQuestionnaireViewHolderFactory.getViewHolder(parent, RainbowItemType.QUESTIONNAIRE_1100.getType());

            case NEWS:
                return RainbowNewsViewHolderFactory.getViewHolder(parent,RainbowItemType.NEWS_151.getType());

            default: return new RainbowLeftTextRightImgViewHolder(LayoutInflater.from(parent.getContext()),parent);

        }
        // Reached only through the GALLERY break.
        return new RainbowLeftTextRightImgViewHolder(LayoutInflater.from(parent.getContext()),parent);
    }

    /**
     * 大图
     */
    public static BaseRainbowViewHolder getBigImgViewHolder(ViewGroup parent, TypeContent typeContent){
        // Six kinds (GALLERY, AD, VIDEO, SPECIAL, AUDIO, NEWS) map to a big-image style of their
        // family. ACTIVITY, LIVEROOM, EXPLICIKLINK, VOTE and SURVEY break and get the generic
        // RainbowBigImgViewHolder below.
        switch (typeContent){
            case GALLERY:
                return RainbowPhotoViewHolderFactory.getViewHolder(parent, RainbowItemType.PHOTOLIST_161.getType());

            case ACTIVITY:
                break;

            case AD:
                return RainbowADViewHolderFactory.getViewHolder(parent,RainbowItemType.AD_183.getType());

            case VIDEO:
                // VIDEO, AUDIO and NEWS use the same styles here as in getTextImgViewHolder
                // (VIDEO_190, AUDIO_1110, NEWS_151), so both layout choices give them the same
                // holder. SPECIAL differs: 171 here, 170 there.
                return RainbowVideoViewHolderFactory.getViewHolder(parent, RainbowItemType.VIDEO_190.getType());

            case LIVEROOM:
                break;
            case EXPLICIKLINK:
                break;
            case SPECIAL:
                return RainbowSpecialViewHolderFactory.getViewHolder(parent, RainbowItemType.SPECIAL_171.getType());

            case AUDIO:
                return RainbowAudioViewHolderFactory.getViewHolder(parent, RainbowItemType.AUDIO_1110.getType());

            case VOTE:
                break;

            case SURVEY:
                break;

            case NEWS:
                return RainbowNewsViewHolderFactory.getViewHolder(parent,RainbowItemType.NEWS_151.getType());

            default: return new RainbowBigImgViewHolder(LayoutInflater.from(parent.getContext()),parent);

        }
        // Reached by the five kinds that break above.
        return new RainbowBigImgViewHolder(LayoutInflater.from(parent.getContext()),parent);
    }

    /**
     * 三小图
     */
    public static BaseRainbowViewHolder getThreeImgViewHolder(ViewGroup parent, TypeContent typeContent){
        // Only GALLERY, AD and NEWS have a three-image style (PHOTOLIST_160, AD_182, NEWS_152).
        // Every other kind, listed or not, is handed to getTextImgViewHolder.
        switch (typeContent){
            case GALLERY:
                return RainbowPhotoViewHolderFactory.getViewHolder(parent, RainbowItemType.PHOTOLIST_160.getType());

            case ACTIVITY:
                break;

            case AD:
                return RainbowADViewHolderFactory.getViewHolder(parent,RainbowItemType.AD_182.getType());

            case VIDEO:
                // Example: VIDEO breaks here, then getTextImgViewHolder passes VIDEO_190 to the
                // video factory, giving RainbowViewHolder190.
                break;
            case LIVEROOM:
                break;
            case EXPLICIKLINK:
                break;
            case SPECIAL:
                break;
            case AUDIO:
                break;
            case VOTE:
                break;
            case SURVEY:
                break;
            case NEWS:
                return RainbowNewsViewHolderFactory.getViewHolder(parent,RainbowItemType.NEWS_152.getType());
            default: return getTextImgViewHolder(parent,typeContent);

        }
        // Reached by every kind that breaks above.
        return getTextImgViewHolder(parent,typeContent);
    }


    /**
     * type is converted with TypeContent.valueOf, and all five arguments go unchanged to the
     * chosen bean's constructor.
     */
    public static RainbowBean getRainbowBean(int id, int news_id, int type,int isTop,String show_type) {
        switch (TypeContent.valueOf(type)){
            case AD:
                return  new RainbowAdBean(id, news_id, type,isTop,show_type);
            case ACTIVITY:
                return  new RainbowActivityBean(id, news_id, type,isTop,show_type);
            case VOTE:
                return  new RainbowVoteBean(id, news_id, type,isTop,show_type);
            case SURVEY:
                return  new RainbowQueationnaireBean(id, news_id, type,isTop,show_type);
            case LIVEROOM:
                return  new RainbowLiveBean(id, news_id, type,isTop,show_type);
            case AUDIO:
                return  new RainbowAudioBean(id, news_id, type,isTop,show_type);
            case VIDEO:
                return  new RainbowVideoBean(id, news_id, type,isTop,show_type);
            case GALLERY:
                return  new RainbowPhotoBean(id, news_id, type,isTop,show_type);
            case SPECIAL:
                return  new RainbowSpecialBean(id, news_id, type,isTop,show_type);
            case EXPLICIKLINK:
                return  new RainbowH5Bean(id, news_id, type,isTop,show_type);
            // Kinds without a case, NEWS among them, build a RainbowNewsBean.
            default:
                return  new RainbowNewsBean(id, news_id, type,isTop,show_type);

        }
    }
}
