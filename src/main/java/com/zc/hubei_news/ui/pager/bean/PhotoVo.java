/*
 * Serializable bean holding one picture path, so it can be passed in intents or bundles.
 */
package com.zc.hubei_news.ui.pager.bean;

import java.io.Serializable;

/**
 * @package Description : 报纸版面文章的图片
 */
public class PhotoVo implements Serializable {
    private String picPath;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }
}
