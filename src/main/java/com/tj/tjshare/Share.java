/*
 * Value object that pairs a content type and content id with a share channel code from the
 * SHARE_TYPE_ constants. The private constructor means objects are made through share() or one of
 * the shareBy factories. Each factory calls share() and then sets its own channel. All three
 * fields stay mutable through their setters.
 */
package com.tj.tjshare;

public class Share {

    /**
     * Channel codes run from 0 to 5. shareType is meant to hold one of them, although setShareType
     * accepts any int.
     */
    public static final int SHARE_TYPE_WECHAT = 0;
    public static final int SHARE_TYPE_CIRCLE = 1;
    public static final int SHARE_TYPE_QQ = 2;
    public static final int SHARE_TYPE_WEIBO = 3;
    public static final int SHARE_TYPE_LINK = 4;
    public static final int SHARE_TYPE_OTHER = 5;


    private int contentType;
    private int contentId;
    /**
     * share() leaves this at 0, which equals SHARE_TYPE_WECHAT, so an object from share() reads as
     * that channel until setShareType is called.
     */
    private int shareType;



    private Share(int contentType, int contentId) {
        this.contentType = contentType;
        this.contentId = contentId;
    }

    /**
     * Base factory. Each channel-specific factory below calls it and then overwrites shareType
     * with its constant.
     */
    public static Share share(int contentType, int contentId) {
        return new Share(contentType, contentId);
    }

    public static Share shareByWechat(int contentType, int contentId) {
        Share share = Share.share(contentType, contentId);
        share.setShareType(Share.SHARE_TYPE_WECHAT);
        return share;
    }

    public static Share shareByCircle(int contentType, int contentId) {
        Share share = Share.share(contentType, contentId);
        share.setShareType(Share.SHARE_TYPE_CIRCLE);
        return share;
    }

    public static Share shareByQQ(int contentType, int contentId) {
        Share share = Share.share(contentType, contentId);
        share.setShareType(Share.SHARE_TYPE_QQ);
        return share;
    }


    public static Share shareByWeiBo(int contentType, int contentId) {
        Share share = Share.share(contentType, contentId);
        share.setShareType(Share.SHARE_TYPE_WEIBO);
        return share;
    }

    public static Share shareByLink(int contentType, int contentId) {
        Share share = Share.share(contentType, contentId);
        share.setShareType(Share.SHARE_TYPE_LINK);
        return share;
    }

    public static Share shareByOther(int contentType, int contentId) {
        Share share = Share.share(contentType, contentId);
        share.setShareType(Share.SHARE_TYPE_OTHER);
        return share;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public int getShareType() {
        return shareType;
    }

    public void setShareType(int shareType) {
        this.shareType = shareType;
    }
}
