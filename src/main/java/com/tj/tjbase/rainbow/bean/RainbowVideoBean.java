/*
 * Feed item for a video that adds a duration and a play URL to RainbowBean. srcId, channelId and
 * isList are stored as content id, content type and top flag. The five-argument form keeps a
 * requested style only when it is a video style and otherwise uses the video default.
 */
package com.tj.tjbase.rainbow.bean;

import android.text.TextUtils;

import com.tj.tjbase.rainbow.factory.RainbowContentTypeFactory;

public class RainbowVideoBean extends RainbowBean {

    public RainbowVideoBean(int id, int srcId, int channelId, int isList) {
        // Without a style argument the default video style is always used.
        super(id, srcId, channelId, isList, RainbowContentTypeFactory.VIDEO_DEFAULT_STYLE);
    }

    /**
     * Only video codes are kept; anything else falls back to VIDEO_DEFAULT_STYLE.
     */
    public RainbowVideoBean(int id, int srcId, int channelId, int isList, String style) {
        super(id, srcId, channelId, isList, TextUtils.isEmpty(style) ||
                !RainbowItemType.isContainsVideoItemType(style) ? RainbowContentTypeFactory.VIDEO_DEFAULT_STYLE : style);
    }

    /**
     * Kept as text as received; nothing here converts it to a number.
     */
    private String duration; //时长
    private String playUrl; //播放地址

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }
}
