/*
 * Content kinds, each carrying a numeric code, a Chinese label, an isUseRealId flag, and a
 * drawable and a color resource; all constants pass the same two resources. valueOf(int) maps a
 * code back to its constant and falls back to NEWS for any code it does not list, including the
 * gaps 13 and 15. It takes an int, so it overloads the enum's built-in valueOf(String) rather than
 * replacing it.
 */
package com.tj.tjbase.bean;

import com.tj.tjbase.R;

import java.io.Serializable;

/**
 * ContentType
 */
public enum TypeContent implements Serializable {
    /**
     * isUseRealId is true for ACTIVITY, LOTTERY, VOTE, LIVEROOM, AD, SURVEY, EXPLICIKLINK and
     * SHORTVIDEO. It is false for NEWS, GALLERY, SPECIAL, VIDEO, AUDIO and BAOLIAO.
     */
    ACTIVITY(1, "活动", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    LOTTERY(2, "抽奖", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    /**
     * 对（外部id）投票
     */
    VOTE(3, "投票", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    /**
     * 直播间
     */
    LIVEROOM(4, "直播", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    NEWS(5, "新闻", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    GALLERY(6, "图集", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    SPECIAL(7, "专题", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    /**
     * 外链广告
     */
    AD(8, "广告", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    VIDEO(9, "视频", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    /**
     * 问卷调查
     */
    SURVEY(10, "问卷", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    AUDIO(11, "音频", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    /**
     * 外链
     */
    EXPLICIKLINK(12, "外链", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),

    //短视频
    SHORTVIDEO(14, "短视频", true, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type),
    BAOLIAO(16, "报料", false, R.drawable.tjbase_shape_icon_type, R.color.tjbase_icon_type);

    private int value;
    private String label;
    /**
     * The false initializer is always replaced by the constructor argument.
     */
    private boolean isUseRealId = false;
    private int iconResId;
    private int colorResId;

    TypeContent(int value, String label, boolean isUseRealId, int iconResId, int colorResId) {
        this.value = value;
        this.label = label;
        this.isUseRealId = isUseRealId;
        this.iconResId = iconResId;
        this.colorResId = colorResId;
    }

    public int value() {
        return value;
    }

    public String label() {
        return label;
    }

    public boolean isUseRealId() {
        return isUseRealId;
    }

    public int getIconResId() {
        return iconResId;
    }

    public int getColorResId() {
        return colorResId;
    }

    @Override
    public String toString() {
        // Shows only the code and label, for example Type{value=5, label='新闻'} for NEWS. The flag
        // and resource ids do not appear.
        return "Type{" +
                "value=" + value +
                ", label='" + label + '\'' +
                '}';
    }

    /**
     * 支持的内容类型，视频，图集，活动，直播等
     */
    public static TypeContent valueOf(final int value) {
        // Codes are listed by hand, so a constant added above but not here reads back as NEWS,
        // just as 13 or 0 does.
        switch (value) {
            case 1:
                return ACTIVITY;
            case 2:
                return LOTTERY;
            case 3:
                return VOTE;
            case 4:
                return LIVEROOM;
            case 5:
                return NEWS;
            case 6:
                return GALLERY;
            case 7:
                return SPECIAL;
            case 8:
                return AD;
            case 9:
                return VIDEO;
            case 10:
                return SURVEY;
            case 11:
                return AUDIO;
            case 12:
                return EXPLICIKLINK;
            case 14:
                return SHORTVIDEO;
            case 16:
                return BAOLIAO;

            default:
                return NEWS;
        }
    }
}
