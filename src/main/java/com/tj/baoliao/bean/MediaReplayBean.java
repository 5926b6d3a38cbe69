/*
 * Plain data holder saying whether an item comes from a self-media channel, along with that
 * channel's id, name and logo URL, all read and written through getters and setters; unset fields
 * stay false, 0 or null.
 */
package com.tj.baoliao.bean;

public class MediaReplayBean {

    private boolean isSelfMediaFre;//是否是自媒体

    private int selfMediaFreChannelId;//自媒体频道id
    private String selfMediaFreChannelName;//自媒体频道名称
    private String logoUrl;//自媒体logo
    public boolean isIsSelfMediaFre() {
        return isSelfMediaFre;
    }

    public void setIsSelfMediaFre(boolean isSelfMediaFre) {
        this.isSelfMediaFre = isSelfMediaFre;
    }

    public int getSelfMediaFreChannelId() {
        return selfMediaFreChannelId;
    }

    public void setSelfMediaFreChannelId(int selfMediaFreChannelId) {
        this.selfMediaFreChannelId = selfMediaFreChannelId;
    }

    public String getSelfMediaFreChannelName() {
        return selfMediaFreChannelName;
    }

    public void setSelfMediaFreChannelName(String selfMediaFreChannelName) {
        this.selfMediaFreChannelName = selfMediaFreChannelName;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }
}
