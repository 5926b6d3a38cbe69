/*
 * Serializable template settings for a column: a flag for whether the column's home page includes
 * the recommended channel list, plus one string for each content kind (news, gallery, video, ad,
 * special, vote, activity, live, raffle, audio). The strings are only stored and returned; nothing
 * here reads their values.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

public class ColumnTemplateStyleData implements Serializable {
    private boolean isDisplayRecommended;   //该栏目首页是否引入推荐频道列表
    /**
     * One string per content kind, with no default; the class puts no rule on what they contain.
     */
    private String news;
    private String gallery;
    private String video;
    private String ad;
    private String special;
    private String vote;
    private String activity;
    private String live;
    private String raffle;
    private String audio;

    /**
     * The doubled Is comes from adding the is prefix to the field name isDisplayRecommended; the
     * flag is false until set.
     */
    public boolean isIsDisplayRecommended() {
        return isDisplayRecommended;
    }

    public void setIsDisplayRecommended(boolean isDisplayRecommended) {
        this.isDisplayRecommended = isDisplayRecommended;
    }

    /**
     * Each string getter returns null until its setter has been called.
     */
    public String getNews() {
        return news;
    }

    public void setNews(String news) {
        this.news = news;
    }

    public String getGallery() {
        return gallery;
    }

    public void setGallery(String gallery) {
        this.gallery = gallery;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getAd() {
        return ad;
    }

    public void setAd(String ad) {
        this.ad = ad;
    }

    public String getSpecial() {
        return special;
    }

    public void setSpecial(String special) {
        this.special = special;
    }

    public String getVote() {
        return vote;
    }

    public void setVote(String vote) {
        this.vote = vote;
    }

    public String getActivity() {
        return activity;
    }

    public void setActivity(String activity) {
        this.activity = activity;
    }

    public String getLive() {
        return live;
    }

    public void setLive(String live) {
        this.live = live;
    }

    public String getRaffle() {
        return raffle;
    }

    public void setRaffle(String raffle) {
        this.raffle = raffle;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }
}
