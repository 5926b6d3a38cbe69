/*
 * Audio list item that adds a duration string to the shared rainbow item and settles its style key
 * when it is built.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

public class RainbowAudioBean extends RainbowBean {
    /**
     * Kept as text exactly as supplied, with no parsing or format check here.
     */
    private String duration;

    public RainbowAudioBean(int columnCode, int figurePos, int figureCnt, int allCnt) {
        super(columnCode, figurePos, figureCnt, allCnt, RainbowContentTypeFactory.AUDIO_DEFAULT_STYLE);
    }
    public RainbowAudioBean(int columnCode, int figurePos, int figureCnt, int allCnt,String styleKey) {
        // Keeps the given key only when it is non-empty and passes the audio item type check;
        // otherwise the audio default style is used, e.g. null gives the default.
        super(columnCode, figurePos, figureCnt, allCnt,TextUtils.isEmpty(styleKey)||!RainbowItemType.isContainsAudioItemType(styleKey)?
                RainbowContentTypeFactory.AUDIO_DEFAULT_STYLE:styleKey);
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }
}
