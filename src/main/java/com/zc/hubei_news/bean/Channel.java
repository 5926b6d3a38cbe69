/*
 * Describes a live channel: its id, name, cover, share text, play URL, current and next Program,
 * Stream list and comment count. isVideo and isAudio classify the channel by comparing avType with
 * TYPE_VIDEO and TYPE_AUDIO. An avType that matches neither makes both return false.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

public class Channel implements Serializable {
    /**
     * The exact avType values, case included, that isVideo and isAudio match.
     */
    public static final String TYPE_AUDIO = "audio";
    public static final String TYPE_VIDEO = "video";
    /**
     * 视频直播
     */
    public static final int TV_VIDEO_LIVE = 0x01;
    /**
     * 音频直播
     */
    public static final int TV_AUDIO_LIVE = 0x02;
    /**
     * 直播间
     */
    private int channeType;
    /**
     * The fields keep their underscore names and the accessors reuse them unchanged, e.g.
     * getChannel_id and getChanne_img.
     */
    private int channel_id;
    private String avType;//直播类型，目前判断是否是直播间
    private String channel_playUrl;
    /**
     * 标题
     */
    private String channel_name;
    /**
     * 封面
     */
    private String channe_img;
    /**
     * 分享
     */
    private String channel_share;
    /**
     * Both program references are null until set.
     */
    private Program current_program;
    private Program next_program;
    /**
     * 播发号
     */
    private String play_name;
    /**
     * Null until set, with no empty default.
     */
    private List<Stream> bitStreams;

    /**
     * 评论数量
     */
    private int commentCount;

    /**
     * 是否是视频直播间
     */
    public boolean isVideo() {
        // Calling equals on the constant means a null avType returns false instead of throwing.
        if (TYPE_VIDEO.equals(avType)) {
            return true;
        }
        return false;
    }

    /**
     * 是否是音频直播间
     */
    public boolean isAudio() {
        // The same check against TYPE_AUDIO, so for any avType at most one of isVideo and isAudio
        // is true.
        if (TYPE_AUDIO.equals(avType)) {
            return true;
        }
        return false;
    }

    /**
     * Returns the int stored by setChanneType; nothing in this class links it to avType.
     */
    public int getChanneType() {
        return channeType;
    }

    public void setChanneType(int channeType) {
        this.channeType = channeType;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public String getChanne_img() {
        return channe_img;
    }

    public void setChanne_img(String channe_img) {
        this.channe_img = channe_img;
    }

    public String getChannel_share() {
        return channel_share;
    }

    public void setChannel_share(String channel_share) {
        this.channel_share = channel_share;
    }

    public Program getCurrent_program() {
        return current_program;
    }

    public void setCurrent_program(Program current_program) {
        this.current_program = current_program;
    }

    public Program getNext_program() {
        return next_program;
    }

    public void setNext_program(Program next_program) {
        this.next_program = next_program;
    }

    public String getChannel_name() {
        return channel_name;
    }

    public void setChannel_name(String channel_name) {
        this.channel_name = channel_name;
    }

    public String getChannel_playUrl() {
        return channel_playUrl;
    }

    public void setChannel_playUrl(String channel_playUrl) {
        this.channel_playUrl = channel_playUrl;
    }

    public String getAvType() {
        return avType;
    }

    public void setAvType(String avType) {
        this.avType = avType;
    }

    public List<Stream> getBitStreams() {
        return bitStreams;
    }

    public void setBitStreams(List<Stream> bitStreams) {
        this.bitStreams = bitStreams;
    }

    public String getPlay_name() {
        return play_name;
    }

    public void setPlay_name(String play_name) {
        this.play_name = play_name;
    }

    /**
     * Zero until set, the int default.
     */
    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }
}
