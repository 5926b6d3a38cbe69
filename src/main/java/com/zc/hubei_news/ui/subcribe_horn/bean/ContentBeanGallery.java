/*
 * ContentBean subtype whose getImgUrl returns the picList URL at a zero-based index, or null when
 * missing or out of range.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

public class ContentBeanGallery extends ContentBean {


    public String getImgUrl(int picNum) {
        if (getPicList() == null || getPicList().isEmpty()
                || getPicList().size() <= picNum || picNum < 0) {
            return null;
        }
        return getPicList().get(picNum).getUrl();
    }
}
