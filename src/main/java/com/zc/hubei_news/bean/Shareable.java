/*
 * Contract that sharing code reads from. Implementers must supply ids, content type, title texts,
 * URL, image and editor data. The defaults report no extra sharing options, an empty channel id,
 * channel name and time, and a logo equal to getShareImg.
 */
package com.zc.hubei_news.bean;

/**
 * 公用的可分享的内容对象，需要实现此接口
 */
public interface Shareable {
    int getId();

    int getContentId();

    int getContentType();

    String getShareTitle();

    String getShareSubTitle();

    String getShareUrl();

    String getShareImg();

    String getEditorId();

    String getEditor();

    default boolean isShareMore() {
        return false;
    }

    default String getChannelId() {
        return "";
    }

    default String getChannelName() {
        return "";
    }

    default String getShareLogo() {
        return getShareImg();
    }

    default String getShareTime() {
        return "";
    }
}
