/*
 * Serializable set of fields for a share poster, fixed once built because there are no setters.
 * The five-argument constructor leaves content id and type at 0 and the logo null. The
 * eight-argument constructor delegates to it and then adds those three.
 */
package com.tj.tjbase.route.tjshare.wrap;

import java.io.Serializable;

/**
 * 分享卡片（新闻海报）所需内容：标题、摘要、发布时间、图片、分享地址
 */
public class ShareCardBean implements Serializable {
    /**
     * 0 when built with the short constructor.
     */
    private int contentId;
    private int contentType;
    private String shareTitle;
    private String shareContent;
    private String pushTime;
    private String shareImgUrl;
    private String shareUrl;
    /**
     * Null when built with the short constructor.
     */
    private String shareLogo;

    public ShareCardBean(String shareTitle, String shareContent, String pushTime, String shareImgUrl, String shareUrl) {
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.pushTime = pushTime;
        this.shareImgUrl = shareImgUrl;
        this.shareUrl = shareUrl;
    }

    public ShareCardBean(int contentId, int contentType, String shareTitle, String shareContent, String pushTime,
                         String shareImgUrl, String shareUrl, String shareLogo) {
        // Delegating keeps the five shared fields assigned in one place.
        this(shareTitle, shareContent, pushTime, shareImgUrl, shareUrl);
        this.contentId = contentId;
        this.contentType = contentType;
        this.shareLogo = shareLogo;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getPushTime() {
        return pushTime;
    }

    public String getShareImgUrl() {
        return shareImgUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
