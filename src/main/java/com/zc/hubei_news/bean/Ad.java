/*
 * Serializable ad record with image, link, text, share and editor fields, plus a Type and an
 * optional Content. The type is set either directly as an enum or from the server's integer
 * through Type.valueOf, which turns every unrecognized number into RichText. Live_Lottery and
 * Live_Vote can only be set through the enum setter, since valueOf never returns them.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;

/**
 * 广告：外链、富文本、站内内容；直播间的抽奖/投票入口也以广告形式展示
 */
public class Ad implements Serializable {
    private int id;
    private String title;
    private String imgUrl;
    private String link;
    private String adText;
    private int modeCode;
    private int isLinkShare;
    private String editor;
    private String editorId;
    private String shareUrl;
    /**
     * Stays null until one of the setType overloads runs, so getType can return null.
     */
    private Type type;
    private Content content;

    public void setType(Type type) {
        this.type = type;
    }

    /**
     * 按服务端的类型值设置，未知值按富文本处理
     */
    public void setType(int value) {
        // Example: setType(7) stores INNER_LINK and setType(3) stores RichText; the previous type
        // is always overwritten.
        this.type = Type.valueOf(value);
    }

    /**
     * 广告类型。RichText、Link、INNER_LINK 来自服务端的 type 值；Live_Lottery、Live_Vote 由客户端
     * 为直播间的抽奖和投票组装。
     */
    public enum Type {
        RichText(1),
        Link(2),
        INNER_LINK(7),
        Live_Lottery(-1),
        Live_Vote(-2);

        /**
         * The client-only values are negative, so they never coincide with the server numbers 1, 2
         * and 7.
         */
        private int value;

        Type(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Only 2 and 7 are mapped explicitly; 1 and every other int, including -1 and -2, fall
         * through to RichText, so the result is never null.
         */
        public static Type valueOf(int value) {
            switch (value) {
                case 2:
                    return Link;
                case 7:
                    return INNER_LINK;
                case 1:
                default:
                    return RichText;
            }
        }
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getAdText() {
        return adText;
    }

    public void setAdText(String adText) {
        this.adText = adText;
    }

    public int getModeCode() {
        return modeCode;
    }

    public void setModeCode(int modeCode) {
        this.modeCode = modeCode;
    }

    public int getIsLinkShare() {
        return isLinkShare;
    }

    public void setIsLinkShare(int isLinkShare) {
        this.isLinkShare = isLinkShare;
    }

    public String getEditor() {
        return editor;
    }

    public void setEditor(String editor) {
        this.editor = editor;
    }

    public String getEditorId() {
        return editorId;
    }

    public void setEditorId(String editorId) {
        this.editorId = editorId;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public Type getType() {
        return type;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }
}
