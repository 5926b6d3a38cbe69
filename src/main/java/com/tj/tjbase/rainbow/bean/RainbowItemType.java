/*
 * Defines the fixed set of feed item layout styles, each constant pairing a code string such as
 * "1_5_2" with a Chinese description, and offers static lookups keyed by that code. typeValueOf
 * turns a code back into a constant and falls back to NEWS_150. The isContains*ItemType checks
 * test whether a code belongs to one content group. The bean subclasses call those group checks in
 * their constructors to decide whether a supplied style is kept or replaced by a default. Every
 * lookup is an exact string switch, so its case labels must stay in step with the constants'
 * codes.
 */
package com.tj.tjbase.rainbow.bean;

/**
 * Codes follow the pattern 1_<group>_<variant>, and constant names join group and variant, so
 * "1_10_1" is QUESTIONNAIRE_1101; MEDIA_RECOMMEND alone uses a plain word as its code.
 */
public enum RainbowItemType {

    /*推荐*/
    RECOMMEND_101("1_0_1", "推荐样式1"),
    RECOMMEND_102("1_0_2", "推荐样式2"),

    /*活动*/
    ACTIVITY_110("1_1_0", "活动信息流单图样式"),
    ACTIVITY_111("1_1_1", "活动信息流大图样式"),

    /*投票*/
    VOTE_130("1_3_0", "投票信息流单图样式"),
    VOTE_131("1_3_1", "投票信息流大图样式：图片在上标题在下"),
    VOTE_132("1_3_2", "投票信息流大图样式：标题在上图片在下"),

    /*直播*/
    LIVE_140("1_4_0", "直播信息流单图样式"),
    LIVE_141("1_4_1", "直播信息流大图样式：标题悬浮在图片上"),
    LIVE_142("1_4_2", "直播信息流大图样式：标题图片上下排列"),

    /*新闻*/
    NEWS_150("1_5_0", "图文信息流无图样式"),
    NEWS_151("1_5_1", "图文信息流单图样式"),
    NEWS_152("1_5_2", "图文信息流三图样式"),
    NEWS_153("1_5_3", "图文信息流大图样式"),

    /*图集*/
    PHOTOLIST_160("1_6_0", "图集信息流三图样式"),
    PHOTOLIST_161("1_6_1", "图集信息流大图样式"),

    /*专题*/
    SPECIAL_170("1_7_0", "专题信息流单图样式"),
    SPECIAL_171("1_7_1", "专题信息流大图样式"),

    /*广告*/
    AD_180("1_8_0", "广告信息流大图无标题样式"),
    AD_181("1_8_1", "广告信息流单图样式"),
    AD_182("1_8_2", "广告信息流三图样式"),
    AD_183("1_8_3", "广告信息流大图样式"),
    AD_184("1_8_4", "广告信息流窄图样式"),

    /*视频*/
    VIDEO_190("1_9_0", "视频信息流单图样式"),
    VIDEO_191("1_9_1", "视频信息流大图样式"),

    /*问卷*/
    QUESTIONNAIRE_1100("1_10_0", "问卷信息流单图样式"),
    QUESTIONNAIRE_1101("1_10_1", "问卷信息流大图样式：图片在上标题在下"),
    QUESTIONNAIRE_1102("1_10_2", "问卷信息流大图样式：标题在上图片在下"),

    /*音频 audio frequency*/
    AUDIO_1110("1_11_0", "音频信息流单图样式"),
    AUDIO_1111("1_11_1", "音频信息流大图样式"),

    /*H5*/
    H5_1120("1_12_0","H5信息流窄图样式"),
    H5_1121("1_12_1","H5信息流单图样式"),

    /*综合栏目推荐媒体号*/
    MEDIA_RECOMMEND("media_recommend", "综合栏目推荐媒体号");

    /**
     * Code string that typeValueOf and the group checks match against; getType returns it so it
     * can be passed back to those lookups.
     */
    private String type;
    /**
     * Readable description of the layout, kept alongside the code.
     */
    private String label;

    public String getType(){
        return type;
    }

    RainbowItemType(String type, String label) {
        this.label = label;
        this.type = type;
    }


    /**
     * Resolves a code to its constant with a hard-coded switch rather than by scanning values(),
     * so a new constant needs its own case here. Matching is exact and case-sensitive. A null
     * argument throws NullPointerException, because a string switch calls hashCode first.
     */
    public static RainbowItemType typeValueOf(String type ) {
        switch (type){
            /*推荐*/
            case "1_0_1":
                return RECOMMEND_101;
            case "1_0_2":
                return RECOMMEND_102;

            /*活动*/
            case "1_1_0":
                return ACTIVITY_110;
            case "1_1_1":
                return ACTIVITY_111;

            /*投票*/
            case "1_3_0":
                return VOTE_130;
            case "1_3_1":
                return VOTE_131;
            case "1_3_2":
                return VOTE_132;

            /*直播*/
            case "1_4_0":
                return LIVE_140;
            case "1_4_1":
                return LIVE_141;
            case "1_4_2":
                return LIVE_142;


            /*新闻*/
            case "1_5_0":
                return NEWS_150;
            case "1_5_1":
                return NEWS_151;
            case "1_5_2":
                return NEWS_152;
            case "1_5_3":
                return NEWS_153;

            /*图集*/
            case "1_6_0":
                return PHOTOLIST_160;
            case "1_6_1":
                return PHOTOLIST_161;

            /*专题*/
            case "1_7_0":
                return SPECIAL_170;
            case "1_7_1":
                return SPECIAL_171;

            /*广告*/
            case "1_8_0":
                return AD_180;
            case "1_8_1":
                return AD_181;
            case "1_8_2":
                return AD_182;
            case "1_8_3":
                return AD_183;
            case "1_8_4":
                return AD_184;

            /*视频*/
            case "1_9_0":
                return VIDEO_190;
            case "1_9_1":
                return VIDEO_191;

            /*问卷*/
            case "1_10_0":
                return QUESTIONNAIRE_1100;
            case "1_10_1":
                return QUESTIONNAIRE_1101;
            case "1_10_2":
                return QUESTIONNAIRE_1102;

            /*音频 audio frequency*/
            case "1_11_0":
                return AUDIO_1110;
            case "1_11_1":
                return AUDIO_1111;

            /*H5*/
            case "1_12_0":
                return H5_1120;
            case "1_12_1":
                return H5_1121;

            // Any unmatched code, including "media_recommend", resolves to NEWS_150, so a caller
            // cannot tell an unknown code from a real "1_5_0".
            default:
                return NEWS_150;//默认
        }
    }

    /**
     * Group check for the recommend codes. Like the other isContains methods, it is a pure exact
     * match, returns false for codes of other groups and throws on null. That is why the bean
     * constructors test TextUtils.isEmpty before calling it.
     */
    public static boolean isContainsRecommendItemType(String type) {
        switch (type) {
            /*推荐*/
            case "1_0_1":
            case "1_0_2":
                return true;
            default:
                return false;
        }
    }

    public static boolean isContainsActivityItemType(String type) {
        switch (type) {
            /*活动*/
            case "1_1_0":
            case "1_1_1":
                return true;
            default:
                return false;
        }
    }

    /**
     * The vote group has three variants, so "1_3_2" is true here while "1_3_3" falls to false.
     */
    public static boolean isContainsVoteItemType(String type) {
        switch (type) {
            /*投票*/
            case "1_3_0":
            case "1_3_1":
            case "1_3_2":
                return true;
            default:
                return false;
        }
    }

    public static boolean isContainsLiveItemType(String type) {
        switch (type) {
            /*直播*/
            case "1_4_0":
            case "1_4_1":
            case "1_4_2":
                return true;
            default:
                return false;
        }
    }

    /**
     * True for the four news codes, which include NEWS_150, the fallback that typeValueOf returns
     * for unknown input.
     */
    public static boolean isContainsNewsItemType(String type) {
        switch (type) {
            /*新闻*/
            case "1_5_0":
            case "1_5_1":
            case "1_5_2":
            case "1_5_3":
                return true;
            default:
                return false;
        }
    }

    public static boolean isContainsPhotoListItemType(String type) {
        switch (type) {
            /*图集*/
            case "1_6_0":
            case "1_6_1":
                return true;
            default:
                return false;
        }
    }

    public static boolean isContainsSpecialItemType(String type) {
        switch (type) {
            /*专题*/
            case "1_7_0":
            case "1_7_1":
                return true;
            default:
                return false;
        }
    }

    /**
     * The ad group is the largest, with five codes, so "1_8_0" through "1_8_4" all pass.
     */
    public static boolean isContainsAdItemType(String type) {
        switch (type) {
            /*广告*/
            case "1_8_0":
            case "1_8_1":
            case "1_8_2":
            case "1_8_3":
            case "1_8_4":
                return true;
            default:
                return false;
        }
    }

    public static boolean isContainsVideoItemType(String type) {
        switch (type) {
            /*视频*/
            case "1_9_0":
            case "1_9_1":
                return true;
            default:
                return false;
        }
    }

    /**
     * Questionnaire codes share the prefix "1_1" with the activity codes "1_1_0" and "1_1_1", so
     * only the exact whole-string match keeps the two groups apart.
     */
    public static boolean isContainsQuestionnaireItemType(String type) {
        switch (type) {
            /*问卷*/
            case "1_10_0":
            case "1_10_1":
            case "1_10_2":
                return true;
            default:
                return false;
        }
    }

    public static boolean isContainsAudioItemType(String type) {
        switch (type) {
            /*音频 audio frequency*/
            case "1_11_0":
            case "1_11_1":
                return true;
            default:
                return false;
        }
    }

    /**
     * H5 is the last group with a check; MEDIA_RECOMMEND has no group method, so a style test on
     * its code returns false.
     */
    public static boolean isContainsH5ItemType(String type) {
        switch (type) {
            /*H5*/
            case "1_12_0":
            case "1_12_1":
                return true;
            default:
                return false;
        }
    }




}
