package com.tj.tjbase.rainbow.bean;

/**
 * 首页列表item type层级说明：一级及一级栏目用，为栏目type字段
 * 一级栏目:type = "0_0_0"  COLUMN_ITEM
 * <p>
 * 1.XX_1
 * 推荐小站列表 ,一级栏目推荐小站item类型 type  = "0_1_0" RECOMMEND_010
 * <p>
 * 2.XX_2
 * 通用信息流 ,一级栏目通用item类型 COMMON_021 ~ COMMON_025
 * <p>
 * 3.XX_3
 * 视频信息流,微视,视频列表 ,一级栏目视频item类型 type = "0_3_0" VIDEO_030
 * <p>
 * 4.XX_4
 * 音频信息流,微音,音频列表 ,一级栏目音频item类型 type = "0_4_0" AUDIO_040
 * <p>
 * 5. XX_5
 * 专题信息流 ,一级栏目专题item类型 type = "0_5_0" SPECIAL_050
 * <p>
 * 6.XX_6
 * 广告信息流 ,一级栏目广告item类型 type = "0_6_0" AD_060
 * <p>
 * 7.XX_7
 * 活动信息流 ,一级栏目活动item类型 type = "0_7_0" ACTIVITY_070
 * <p>
 * 8.XX_8
 * 直播信息流 ,一级栏目直播item类型 type = "0_8_0" LIVE_080
 * <p>
 * 9. XX_9
 * 投票信息流 ,一级栏目投票item类型 type = "0_9_0" VOTE_090
 */

public enum RainbowHomeItemType {

    /**
     * 一级栏目 COLUMN_ITEM
     */
    COLUMN_ITEM("0_0_0", "一级栏目"),

    /**
     * 推荐小站列表样式 一级栏目推荐小站item类型:
     */
    RECOMMEND_010("0_1_0", "推荐样式1"),
    RECOMMEND_011("0_1_1", "推荐样式2"),

    /**
     * 通用信息流样式
     */
    COMMON_021("0_2_1", "通用大图+单图样式:一个大图加+n个单图样式，在首页列表中会将其拆分成大图和单图两种样式，对应COMMON_022和COMMON_024"),
    COMMON_022("0_2_2", "通用大图样式"),
    COMMON_023("0_2_3", "通用大图+三图样式：一个大图+n个三图样式，在首页列表中会将其拆分成大图和三图的样式，对应COMMON_022和COMMON_025"),
    COMMON_024("0_2_4", "通用单图样式"),
    COMMON_025("0_2_5", "通用三图图样式"),


    /**
     * 视频信息流:一级栏目视频item类型:视频首页列表 type = "0_3_0" VIDEO_030
     */
    VIDEO_030("0_3_0", "视频信息流单图样式"),
    VIDEO_031("0_3_1", "视频信息流大图样式"),

    /**
     * 音频首页列表type = "0_4_0" AUDIO_040
     */
    AUDIO_040("0_4_0", "音频信息流单图样式"),
    AUDIO_041("0_4_1", "音频信息流大图样式"),

    /**
     * 专题信息流 ,一级栏目专题item类型 type = "0_5_0" SPECIAL_050
     */
    SPECIAL_050("0_5_0", "专题信息流单图样式"),
    SPECIAL_051("0_5_1", "专题信息流大图样式"),

    /**
     * 广告信息流 ,一级栏目广告item类型 type = "0_6_0" AD_060
     */
    AD_060("0_6_0", "广告信息流大图无标题样式"),
    AD_061("0_6_1", "广告信息流单图样式"),
    AD_062("0_6_2", "广告信息流三图样式"),
    AD_063("0_6_3", "广告信息流大图样式"),
    AD_064("0_6_4", "广告信息流窄图样式"),


    /**
     * 活动信息流 ,一级栏目活动item类型 type = "0_7_0" ACTIVITY_070
     */
    ACTIVITY_070("0_7_0", "活动信息流单图样式"),
    ACTIVITY_071("0_7_1", "活动信息流大图样式"),

    /**
     * 直播信息流 ,一级栏目直播item类型 type = "0_8_0" LIVE_080
     */
    LIVE_080("0_8_0", "直播信息流大图样式：标题悬浮在图片上"),
    LIVE_081("0_8_1", "直播信息流单图样式"),
    LIVE_082("0_8_2", "直播信息流大图样式：标题图片上下排列"),

    /**
     * 投票信息流 ,一级栏目投票item类型 type = "0_9_0" VOTE_090
     */
    VOTE_090("0_9_0", "投票信息流单图样式"),
    VOTE_091("0_9_1", "投票信息流大图样式：图片在上标题在下"),
    VOTE_092("0_9_2", "投票信息流大图样式：标题在上图片在下"),


    /**
     * 问卷信息流 ,一级栏目问卷item类型 type = "0_10_0" QUESTIONNAIRE_0100
     */
    QUESTIONNAIRE_0100("0_10_0", "问卷信息流单图样式"),
    QUESTIONNAIRE_0101("0_10_1", "问卷信息流大图样式：图片在上标题在下"),
    QUESTIONNAIRE_0102("0_10_2", "问卷信息流大图样式：标题在上图片在下"),
    ;

    /**
     * Returns the code, e.g. "0_9_1" for VOTE_091, which is the same string typeValueOf accepts.
     */
    public String getType() {
        return type;
    }

    /**
     * Code in the form "0_group_style". Each constant's code is unique, and typeValueOf maps every
     * one back to its constant.
     */
    private String type;
    private String label;

    /**
     * Arguments are code then label. Both are strings, so the compiler cannot catch a swapped
     * pair.
     */
    RainbowHomeItemType(String type, String label) {
        this.label = label;
        this.type = type;
    }

    /**
     * Decodes a type code. Any unknown code returns COMMON_024, so the result cannot tell an
     * unrecognised code from a real "0_2_4". A null code throws NullPointerException, because a
     * switch on a String calls hashCode.
     */
    public static RainbowHomeItemType typeValueOf(String type) {
        // Each new constant needs its own case here. A constant left out would silently decode as
        // COMMON_024.
        switch (type) {
            case "0_0_0":
                return COLUMN_ITEM;
            case "0_1_0":
                return RECOMMEND_010;
            case "0_1_1":
                return RECOMMEND_011;
            case "0_2_1":
                return COMMON_021;
            case "0_2_2":
                return COMMON_022;
            case "0_2_3":
                return COMMON_023;
            case "0_2_4":
                return COMMON_024;
            case "0_2_5":
                return COMMON_025;
            case "0_3_0":
                return VIDEO_030;
            case "0_3_1":
                return VIDEO_031;
            case "0_4_0":
                return AUDIO_040;
            case "0_4_1":
                return AUDIO_041;
            case "0_5_0":
                return SPECIAL_050;
            case "0_5_1":
                return SPECIAL_051;
            case "0_6_0":
                return AD_060;
            case "0_6_1":
                return AD_061;
            case "0_6_2":
                return AD_062;
            case "0_6_3":
                return AD_063;
            case "0_6_4":
                return AD_064;
            case "0_7_0":
                return ACTIVITY_070;
            case "0_7_1":
                return ACTIVITY_071;
            case "0_8_0":
                return LIVE_080;
            case "0_8_1":
                return LIVE_081;
            case "0_8_2":
                return LIVE_082;
            case "0_9_0":
                return VOTE_090;
            case "0_9_1":
                return VOTE_091;
            case "0_9_2":
                return VOTE_092;
            case "0_10_0":
                return QUESTIONNAIRE_0100;
            case "0_10_1":
                return QUESTIONNAIRE_0101;
            case "0_10_2":
                return QUESTIONNAIRE_0102;
            // Fallback: unknown codes render as the common single-image style.
            default:
                return COMMON_024;
        }
    }
}
