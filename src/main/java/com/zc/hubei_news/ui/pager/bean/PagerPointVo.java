/*
 * One article placed on a newspaper page, with its title, page number and name, pictures, link and
 * release date. It is Serializable so it can be passed in Intents or Bundles, and Shareable so
 * share dialogs can read its title, image and URL directly.
 */
package com.zc.hubei_news.ui.pager.bean;

import com.zc.hubei_news.bean.Shareable;

import java.io.Serializable;
import java.util.List;

/**
 * @package Description : 报纸版面文章
 */
public class PagerPointVo  implements Serializable, Shareable {
    private String title;
    private int id;
    /**
     * Kept as a raw string; this class does not parse it.
     */
    private String coordinate;
    private String pagerNum;
    private String pagerName;
    private List<PhotoVo> pics;
    private String url;
    private String releaseDate;

    public String getTitle() {
        return title;
    }


    public String getCoordinate() {
        return coordinate;
    }

    public String getPagerNum() {
        return pagerNum;
    }

    /**
     * pagerNum, pagerName and releaseDate are the only fields with setters, so they can be filled
     * in after the object is built.
     */
    public void setPagerNum(String pagerNum) {
        this.pagerNum = pagerNum;
    }

    public List<PhotoVo> getPics() {
        return pics;
    }


    public String getPagerName() {
        return pagerName;
    }

    public void setPagerName(String pagerName) {
        this.pagerName = pagerName;
    }

    public String getUrl() {
        return url;
    }


    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }


    @Override
    public String getShareTitle() {
        return this.title;
    }

    /**
     * Uses only the first picture, with backslashes turned into forward slashes, so "a\b.jpg"
     * returns "a/b.jpg". Returns null when the list is null or empty.
     */
    @Override
    public String getShareImg() {
        if (getPics() != null && getPics().size() > 0) {
            String img = getPics().get(0).getPicPath();
            if (img.contains("\\")) {
                return img.replace("\\", "/");
            }
            return img;
        }
        return null;
    }

    @Override
    public String getShareUrl() {
        return url;
    }

    /**
     * The subtitle repeats the title.
     */
    @Override
    public String getShareSubTitle() {
        return title;
    }

    @Override
    public int getId() {
        return id;
    }

    /**
     * The editor fields return empty strings, and the content id and type return 0, so share code
     * reading them gets fixed defaults.
     */
    @Override
    public String getEditor() {
        return "";
    }

    @Override
    public String getEditorId() {
        return "";
    }

    @Override
    public int getContentId() {
        return 0;
    }

    @Override
    public int getContentType() {
        return 0;
    }
}
