/*
 * Holds one item of a special topic's slice list together with its images. toContent copies the
 * id, content id, title and type into a new Content marked with FromFlag.SPECIAL. The images are
 * not copied into that Content, so callers read them through getImgList.
 */
package com.zc.hubei_news.bean;

import com.zc.hubei_news.styletype.FromFlag;

import java.io.Serializable;
import java.util.List;

/**
 * 专题切片样式中的一条内容（Gson 按 styleSliceArray 的字段填充）
 */
public class StyleSliceArray implements Serializable {
    private int id;
    private int contentId;
    private int contentType;
    private String contentTitle;
    /**
     * Not initialised and has no setter, so it stays null until it is filled from outside. Callers
     * must check for null before looping over it.
     */
    private List<ImgListBean> imgList;

    /**
     * 以专题来源构造可打开的内容
     */
    public Content toContent() {
        Content content = new Content();
        content.setId(id);
        content.setContentId(contentId);
        content.setTitle(contentTitle);
        content.setFromFlag(FromFlag.SPECIAL);
        content.setIsSpecialContent(FromFlag.SPECIAL);
        content.setContentType(contentType);
        return content;
    }

    public int getId() {
        return id;
    }

    public int getContentId() {
        return contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    /**
     * One image of a slice item: a url and a bigUrl, both read-only.
     */
    public static class ImgListBean implements Serializable {
        private String url;
        private String bigUrl;

        public String getUrl() {
            return url;
        }

        public String getBigUrl() {
            return bigUrl;
        }
    }
}
