/*
 * Holds one short-video item as parsed from JSON by Gson, together with its nested play info and
 * publishing media account, and converts it into the app's general Content and Top models. Gson
 * fills the fields directly by name, using the SerializedName key where one is given, so the
 * getters and setters are not called during parsing. toContent copies a chosen subset of fields
 * into a new Content, and toTop goes through toContent, so both carry the same id, title and share
 * data. Tracking metadata, such as whether certain fields were present and which interface
 * supplied them, is stored separately through setQuickTrackingFieldMetadata.
 */
package com.zc.hubei_news.ui.shortVideo.bean;

import com.google.gson.annotations.SerializedName;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Top;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Serializable so the whole bean can be written out by Java serialization. That only
 * works while every non-transient field value is serializable, so both nested classes implement it
 * as well, and any elements placed in imageTextPictureList must too.
 */
public class ShortVideoBean implements Serializable {
    private String channelName;//栏目名称，
    /**
     * 正文来源标识
     */
    private int fromFlag;

    private String summary;//摘要

    private int likesSupport;//点赞数
    private boolean allowComment;//是否允许评论


    /**
     * Each SerializedName here repeats its own field name, so annotated and unannotated fields map
     * the same way. An absent int key leaves 0 and an absent boolean leaves false, so the value
     * alone can't show whether a key was missing or really sent as zero or false.
     */
    @SerializedName("contentType")
    private int contentType;
    @SerializedName("isShowPlayCount")
    private boolean isShowPlayCount;//true显示，false不显示
    @SerializedName("contentId")
    private int contentId;//内容id
    /**
     * id and contentId are separate keys, and toContent copies both unchanged, so code that uses
     * the result must pick the one it needs.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("playCount")
    private int playCount;
    @SerializedName("title")
    private String title;
    @SerializedName("subTitle")
    private String subTitle;
    @SerializedName("bigUrl")
    private String bigUrl;
    @SerializedName("playInfo")
    private PlayInfoBean playInfo;
    @SerializedName("duration")
    private String duration;
    @SerializedName("imgUrl")
    private String imgUrl;
    @SerializedName("publishTime")
    private String publishTime;
    @SerializedName("topCount")
    private int topCount;
    @SerializedName("appPublishTime")
    private String appPublishTime;
    @SerializedName("shareUrl")
    private String shareUrl;
    @SerializedName("commentCount")
    private int commentCount;
    @SerializedName("style")
    private String style;
    @SerializedName("source")
    private String source;//新闻来源
    /**
     * 作者/记者
     */
    private String editor;
    /**
     * 作者/记者 工号
     */
    private String editorId;
    /**
     * 作者/记者简介
     */
    private String introduction;
    /**
     * 分享提示语显示标识
     */
    private int shareTipShortTitleFlag;

    /**
     * 分享提示语
     */
    private String shareTipShortTitle;

    /**
     * 分享Item默认显示的缩略图
     */
    private String sharePageThumbnail;

    /**
     * Declared with a wildcard element type, so Gson has no element class to target. Readers
     * should not assume any specific element type.
     */
    @SerializedName("imageTextPictureList")
    private List<?> imageTextPictureList;

    private String shortTitle;

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }

    public String getSummary() {
        return summary;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public int getLikesSupport() {
        return likesSupport;
    }

    public void setLikesSupport(int likesSupport) {
        this.likesSupport = likesSupport;
    }

    public boolean isAllowComment() {
        return allowComment;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public String getBigUrl() {
        return bigUrl;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public PlayInfoBean getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    /**
     * The double "is" comes from the field name already starting with "is". It returns false when
     * the key was absent.
     */
    public boolean isIsShowPlayCount() {
        return isShowPlayCount;
    }

    public void setIsShowPlayCount(boolean isShowPlayCount) {
        this.isShowPlayCount = isShowPlayCount;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public String getAppPublishTime() {
        return appPublishTime;
    }

    public void setAppPublishTime(String appPublishTime) {
        this.appPublishTime = appPublishTime;
    }

    /**
     * getShareUlr and setShareUlr read and write the shareUrl field. The JSON key stays shareUrl
     * because Gson works on the field, not on these accessor names.
     */
    public String getShareUlr() {
        return shareUrl;
    }

    public void setShareUlr(String shareUlr) {
        this.shareUrl = shareUlr;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }


    public String getStyle() {
        return style;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public List<?> getImageTextPictureList() {
        return imageTextPictureList;
    }

    public void setImageTextPictureList(List<?> imageTextPictureList) {
        this.imageTextPictureList = imageTextPictureList;
    }

    /**
     * Play details nested under the playInfo key. playInfo stays null when the key is missing, so
     * callers of getPlayInfo must check it before reading playUrl or coverUrl.
     */
    public static class PlayInfoBean implements Serializable {
        @SerializedName("coverUrl")
        private String coverUrl;
        @SerializedName("playUrl")
        private String playUrl;
        @SerializedName("videoWidth")
        private int videoWidth;//视频宽
        @SerializedName("videoHeight")
        private int videoHeight;//视频高
        @SerializedName("countParams")
        private String countParams;

        public String getPlayUrl() {
            return playUrl;
        }

        public void setPlayUrl(String playUrl) {
            this.playUrl = playUrl;
        }

        public int getVideoWidth() {
            return videoWidth;
        }

        public void setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public void setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public String getCountParams() {
            return countParams;
        }

        public void setCountParams(String countParams) {
            this.countParams = countParams;
        }
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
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


    public String getIntroduction() {
        return introduction;
    }

    public void setIntroduction(String introduction) {
        this.introduction = introduction;
    }


    public void setSharePageThumbnail(String sharePageThumbnail) {
        this.sharePageThumbnail = sharePageThumbnail;
    }

    public String getSharePageThumbnail() {
        return sharePageThumbnail;
    }


    public String getShareTipShortTitle() {
        return shareTipShortTitle;
    }

    public void setShareTipShortTitle(String shareTipShortTitle) {
        this.shareTipShortTitle = shareTipShortTitle;
    }

    public int getShareTipShortTitleFlag() {
        return shareTipShortTitleFlag;
    }

    public void setShareTipShortTitleFlag(int shareTipShortTitleFlag) {
        this.shareTipShortTitleFlag = shareTipShortTitleFlag;
    }

    public String getShortTitle() {
        return shortTitle;
    }

    public void setShortTitle(String shortTitle) {
        this.shortTitle = shortTitle;
    }

    /**
     * Builds a fresh Content on every call from a subset of this bean's fields: identity, title,
     * source, publish time, editor details and share settings. Summary, image URLs, play info, the
     * counts, channel fields, isOriginal, mediaAccount and the tracking metadata are not carried
     * over. Anything that needs them must read this bean directly.
     */
    public Content toContent() {
        Content content = new Content();
        // The content type is always set to the VIDEO value, whatever the parsed contentType field
        // holds. The result is therefore typed as video even when the server sent another type.
        content.setContentType(Content.Type.VIDEO.value());
        content.setId(id);
        // Goes through isAllowComment, which simply returns allowComment. A missing key therefore
        // passes false into the Content.
        content.setIsAllowComment(isAllowComment());
        content.setTitle(title);
        content.setSource(source);
        content.setPublishTime(publishTime);
        content.setIntroduction(introduction);
        content.setContentId(contentId);
        content.setFromFlag(fromFlag);
        content.setEditor(editor);
        content.setEditorId(editorId);
        content.setShareTipShortTitle(shareTipShortTitle);
        content.setShareTipShortTitleFlag(shareTipShortTitleFlag);
        content.setSharePageThumbnail(sharePageThumbnail);
        content.setShortTitle(shortTitle);
        // shareUrl is passed straight through, along with sharePageThumbnail and the share tip
        // fields above. The Content thus carries the same share data this bean holds.
        content.setShareUrl(shareUrl);
        return content;
    }

    /**
     * 是否原创：1 原创，0 非原创
     */
    private int isOriginal;
    /**
     * 统计用：解析时各字段是否出现、来源接口和专题名称（与 Content 相同）
     */
    private String quickTrackingSourceApi;
    /**
     * These four flags record whether fromFlag, the originality field, editor and special name
     * appeared in the parsed data. They matter because fromFlag and isOriginal are ints that read
     * 0 both when absent and when sent as 0.
     */
    private boolean quickTrackingFromFlagPresent;
    private boolean quickTrackingOriginalityPresent;
    private boolean quickTrackingEditorPresent;
    private boolean quickTrackingSpecialNamePresent;
    private String quickTrackingSpecialName;

    public int getIsOriginal() {
        return isOriginal;
    }

    public void setIsOriginal(int isOriginal) {
        this.isOriginal = isOriginal;
    }

    /**
     * Stores the six tracking values together. Apart from the special name, which
     * setQuickTrackingSpecialName can replace on its own, these fields have no other setter, so
     * they change only through this call.
     */
    public void setQuickTrackingFieldMetadata(
            String sourceApi,
            boolean fromFlagPresent,
            boolean originalityPresent,
            boolean editorPresent,
            boolean specialNamePresent,
            String specialName) {
        this.quickTrackingSourceApi = sourceApi;
        this.quickTrackingFromFlagPresent = fromFlagPresent;
        this.quickTrackingOriginalityPresent = originalityPresent;
        this.quickTrackingEditorPresent = editorPresent;
        this.quickTrackingSpecialNamePresent = specialNamePresent;
        this.quickTrackingSpecialName = specialName;
    }

    public String getQuickTrackingSourceApi() {
        return quickTrackingSourceApi;
    }

    public boolean isQuickTrackingFromFlagPresent() {
        return quickTrackingFromFlagPresent;
    }

    public boolean isQuickTrackingOriginalityPresent() {
        return quickTrackingOriginalityPresent;
    }

    public boolean isQuickTrackingEditorPresent() {
        return quickTrackingEditorPresent;
    }

    public boolean isQuickTrackingSpecialNamePresent() {
        return quickTrackingSpecialNamePresent;
    }

    public String getQuickTrackingSpecialName() {
        return quickTrackingSpecialName;
    }

    /**
     * Replaces only the name. quickTrackingSpecialNamePresent keeps the value from the last
     * setQuickTrackingFieldMetadata call, so calling this alone leaves that flag as it was.
     */
    public void setQuickTrackingSpecialName(String quickTrackingSpecialName) {
        this.quickTrackingSpecialName = quickTrackingSpecialName;
    }

    /**
     * 发布该短视频的媒体号（详情接口的 mediaInfo）
     */
    private MediaAccountBean mediaAccount;
    /**
     * Held as a String, while id and contentId are ints. toContent does not copy it.
     */
    private String channelId;//栏目id
    /**
     * 由视频详情接口（getVideoContentById）得到的内容
     */
    private boolean fanwenChannelFromVideoContentById;

    public MediaAccountBean getMediaAccount() {
        return mediaAccount;
    }

    public void setMediaAccount(MediaAccountBean mediaAccount) {
        this.mediaAccount = mediaAccount;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    /**
     * Only this setter changes the flag; Gson would set it only if the parsed JSON had a key with
     * this exact name. It defaults to false.
     */
    public boolean isFanwenChannelFromVideoContentById() {
        return fanwenChannelFromVideoContentById;
    }

    public void setFanwenChannelFromVideoContentById(boolean fanwenChannelFromVideoContentById) {
        this.fanwenChannelFromVideoContentById = fanwenChannelFromVideoContentById;
    }

    /**
     * 点赞用的 Top，与 toContent() 得到的内容一致
     */
    public Top toTop() {
        // Each call builds a new Content first, so edits made to this bean before the call are
        // reflected. The VIDEO type forced in toContent applies here too.
        return toContent().toTop();
    }

    /**
     * Media account that published the video. The mediaAccount field stays null until parsing or
     * setMediaAccount supplies one, so getMediaAccount needs a null check before reading mediaId,
     * mediaName or mediaLogo.
     */
    public static class MediaAccountBean implements Serializable {
        private String mediaId;
        private String mediaName;
        private String mediaLogo;
        /**
         * No meaning is given here to values other than 1. An absent key reads as 0.
         */
        private int isSubscribe;//1 已关注

        public String getMediaId() {
            return mediaId;
        }

        public void setMediaId(String mediaId) {
            this.mediaId = mediaId;
        }

        public String getMediaName() {
            return mediaName;
        }

        public void setMediaName(String mediaName) {
            this.mediaName = mediaName;
        }

        public String getMediaLogo() {
            return mediaLogo;
        }

        public void setMediaLogo(String mediaLogo) {
            this.mediaLogo = mediaLogo;
        }

        public int getIsSubscribe() {
            return isSubscribe;
        }

        public void setIsSubscribe(int isSubscribe) {
            this.isSubscribe = isSubscribe;
        }
    }
}
