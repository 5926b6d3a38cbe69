/*
 * A value object implementing Shareable that is built only through its static create factories,
 * with every field fixed except the share-more flag. The Content factory copies the share fields
 * from a content item and uses its link URL in place of the share URL for explicit-link items. The
 * field-based factories pass their values straight through, and the shorter one sets channelId to
 * "". The private constructor turns a null subtitle, image or logo into "", so callers such as the
 * share dialog can test or concatenate them. Title, URL and the remaining strings keep any null
 * they are given.
 */
package com.zc.hubei_news.ui.share;

import android.text.TextUtils;

import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Shareable;

public class ShareableImpl implements Shareable {

    private final String shareTitle;
    private final String shareSubTitle;
    private final String shareImg;
    private final String shareUrl;
    private final int id;
    private final int contentType;
    private final String shareLogo;
    private final String shareTime;
    private final String editorId;
    private final String editor;
    private final int contentId;
    private final String channelName;
    private final String channelId;
    /**
     * The only mutable field; it defaults to false and is set after creation through setShareMore.
     */
    private boolean isShareMore;

    public void setShareMore(boolean shareMore) {
        isShareMore = shareMore;
    }

    @Override
    public boolean isShareMore() {
        return isShareMore;
    }

    /**
     * For EXPLICIKLINK content, a non-empty link URL replaces the share URL: share URL "a" with
     * link "b" gives "b". With an empty link, or any other content type, the share URL is kept.
     * The id comes from getRealId, while getContentId fills contentId separately.
     */
    public static ShareableImpl create(Content content) {
        String shareUrl = content.getShareUrl();
        String link = content.getLinkUrl();
        if (content.getContentType() == Content.Type.EXPLICIKLINK.value() && !TextUtils.isEmpty(link)) {
            shareUrl = link;
        }
        return ShareableImpl.create(content.getShareTitle(), content.getShareSubTitle(), content.getShareImg(),
                shareUrl, content.getRealId(), content.getContentType(), content.getShareLogo(), content.getShareTime(),
                content.getEditorId(), content.getEditor(), content.getContentId(), content.getChannelName(),
                content.getChannelId());
    }

    /**
     * Same as the next factory, with channelId set to "".
     */
    public static ShareableImpl create(String shareTitle, String shareSubTitle, String shareImg, String shareUrl,
                                       int id, int contentType, String shareLogo, String shareTime,
                                       String editorId, String editor, int contentId, String channelName) {
        return new ShareableImpl(shareTitle,shareSubTitle,shareImg,shareUrl,id,contentType,
                shareLogo,shareTime,editorId,editor,contentId,channelName, "");
    }

    public static ShareableImpl create(String shareTitle, String shareSubTitle, String shareImg, String shareUrl,
                                       int id, int contentType, String shareLogo, String shareTime,
                                       String editorId, String editor, int contentId, String channelName,String channelId) {
        return new ShareableImpl(shareTitle,shareSubTitle,shareImg,shareUrl,id,contentType,
                shareLogo,shareTime,editorId,editor,contentId,channelName, channelId);
    }

    /**
     * The title is stored as given, so getShareTitle can still return null, which the Weibo path
     * replaces with a placeholder.
     */
    private ShareableImpl(String shareTitle, String shareSubTitle, String shareImg, String shareUrl, int id, int contentType,
                          String shareLogo, String shareTime, String editorId, String editor, int contentId, String channelName
    ,String channelId) {
        this.shareTitle = shareTitle;
        this.shareSubTitle = shareSubTitle == null ? "" : shareSubTitle;
        this.shareImg = shareImg == null ? "" : shareImg;
        this.shareUrl = shareUrl;
        this.id = id;
        this.contentType = contentType;
        this.shareLogo = shareLogo == null ? "" : shareLogo;
        this.shareTime = shareTime;
        this.editorId = editorId;
        this.editor = editor;
        this.contentId = contentId;
        this.channelName = channelName;
        this.channelId = channelId;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareImg() {
        return shareImg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public int getId() {
        return id;
    }

    public int getContentType() {
        return contentType;
    }

    public String getShareSubTitle() {
        return shareSubTitle;
    }

    @Override
    public String getShareTime() {
        return shareTime;
    }

    @Override
    public String getShareLogo() {
        return shareLogo;
    }

    @Override
    public String getEditorId() {
        return editorId;
    }

    @Override
    public String getEditor() {
        return editor;
    }

    @Override
    public int getContentId() {
        return contentId;
    }

    @Override
    public String getChannelName() {
        return channelName;
    }

    @Override
    public String getChannelId() {
        return channelId;
    }
}
