/*
 * Holds the title, subtitle, link and image used when a report is shared, and exposes them through
 * the Shareable interface. The Shareable methods shown take their answers from this object alone:
 * getContentId returns the id set through setId, and both editor methods return an empty string,
 * so a caller reading editor details from this share gets no editor.
 */
package com.zc.hubei_news.ui.baoliao.bean;

import com.zc.hubei_news.bean.Shareable;

/**
 * 爆料分享内容
 */
public class NewBaoLiaoShare implements Shareable {
    private int id;
    /**
     * Stored and returned as set; none of the Shareable methods here read it.
     */
    private int contentType;
    private String shareTitle;
    private String shareSubTitle;
    private String shareUrl;
    private String shareImg;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    public void setShareSubTitle(String shareSubTitle) {
        this.shareSubTitle = shareSubTitle;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareImg() {
        return shareImg;
    }

    public void setShareImg(String shareImg) {
        this.shareImg = shareImg;
    }

    @Override
    public int getContentId() {
        return id;
    }

    @Override
    public String getEditorId() {
        return "";
    }

    @Override
    public String getEditor() {
        return "";
    }
}
