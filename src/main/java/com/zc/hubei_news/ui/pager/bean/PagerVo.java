/*
 * One page of a newspaper issue: its id, publish date, version and order, a thumbnail path and the
 * articles placed on it. All values are strings with getters only, so ordering by orderOfPage
 * compares text unless it is parsed first.
 */
package com.zc.hubei_news.ui.pager.bean;

import java.util.List;

/**
 * @package Description :报纸版面
 */
public class PagerVo {
    private String id;
    private String publishDate;
    private String verOfPage;
    private String orderOfPage;
    private String thumbnailJpgPath;
    private List<PagerPointVo> articles;

    public String getId() {
        return id;
    }

    public String getOrderOfPage() {
        return orderOfPage;
    }

    public String getThumbnailJpgPath() {
        return thumbnailJpgPath;
    }

    public List<PagerPointVo> getArticles() {
        return articles;
    }


    public String getVerOfPage() {
        return verOfPage;
    }

    public String getPublishDate() {
        return publishDate;
    }
}
