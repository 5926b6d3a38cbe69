/*
 * Shareable that carries only the four share fields given at construction, for sharing the
 * newspaper web page.
 */
package com.zc.hubei_news.ui.pager.bean;

import com.zc.hubei_news.bean.Shareable;

/**
 * @package Description : 读报页面（网页）分享的内容
 */
public class ReadPagerBean implements Shareable {
    private String shareTitle;
    private String shareImg;
    private String shareUrl;
    private String shareSubTitle;

    public ReadPagerBean(String shareTitle, String shareImg, String shareUrl, String shareSubTitle) {
        this.shareTitle = shareTitle;
        this.shareImg = shareImg;
        this.shareUrl = shareUrl;
        this.shareSubTitle = shareSubTitle;
    }

    @Override
    public String getShareTitle() {
        return shareTitle;
    }

    @Override
    public String getShareImg() {
        return shareImg;
    }

    @Override
    public String getShareUrl() {
        return shareUrl;
    }

    @Override
    public String getShareSubTitle() {
        return shareSubTitle;
    }

    /**
     * No article record backs this bean, so the id, content id and content type are 0 and the
     * editor fields are empty strings.
     */
    @Override
    public int getId() {
        return 0;
    }

    @Override
    public int getContentId() {
        return 0;
    }

    @Override
    public int getContentType() {
        return 0;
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
