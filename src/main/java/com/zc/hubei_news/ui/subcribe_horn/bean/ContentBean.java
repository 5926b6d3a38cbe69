/*
 * A Serializable data holder for one media-account content item. It carries ids, integer type
 * codes, text, timing, image and video fields, and nested channel records. Because it and every
 * nested class implement Serializable, whole items can be put in Intent extras or Bundles,
 * provided each referenced object is serializable too. There is no logic beyond getters and
 * setters: unset ints stay 0 and references stay null.
 */
package com.zc.hubei_news.ui.subcribe_horn.bean;

import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import java.io.Serializable;
import java.util.List;

/**
 * 自媒体号内容（列表项），各卡片类型（ContentBeanNews/Video/BigPic...）的基类
 */
public class ContentBean implements Serializable {
    private int id;
    private int contentId;
    /**
     * contentType, type and styleType are three independent integer codes. This class attaches no
     * meaning to any of them, so their values come entirely from the data source.
     */
    private int contentType;
    private int type;
    private int styleType;
    private String title;
    /**
     * Stored apart from title, so setting one never changes the other.
     */
    private String hlTitle;//高亮标题（搜索）
    private String subtitle;
    private String source;
    /**
     * publishTime and publishTimeStr are both strings and are not derived from each other here, so
     * setting one leaves the other unchanged.
     */
    private String publishTime;
    private String publishTimeStr;
    /**
     * smallPicUrl and bigUrl are separate image addresses, with no fallback between them in this
     * class.
     */
    private String smallPicUrl;
    private String bigUrl;
    private String shareUrl;
    private int topCount;
    /**
     * topCount and stickStatus are plain ints, and stickStatus is an int code rather than a
     * boolean.
     */
    private int stickStatus;
    /**
     * Stored as an int, so callers compare it against numeric codes rather than true or false.
     */
    private int allowComment;//是否允许评论
    private int likesSupport;//点赞样式
    /**
     * likeType is a string while likesSupport is an int; the two are stored independently and
     * neither is checked against the other.
     */
    private String likeType;
    /**
     * duration and playCount are plain ints, and nothing here formats or converts them.
     */
    private int duration;
    private int playCount;
    /**
     * picTotal and imgCount are stored as given and are not computed from pictureUrls, picList or
     * imgList, so they can differ from those lists' sizes.
     */
    private int picTotal;
    private int imgCount;
    /**
     * Three image lists exist in different shapes: bare URL strings, PicListBean holding one url,
     * and ImgListBean holding a url and a bigUrl. Each stays null until set.
     */
    private List<String> pictureUrls;
    private List<PicListBean> picList;
    private List<ImgListBean> imgList;
    /**
     * playInfo comes from the video package. Serializing a ContentBean fails at runtime if the
     * object stored here is not Serializable.
     */
    private PlayInfoBean playInfo;
    /**
     * channelJson and frechannelJSON are two separate channel records, and only the second carries
     * a numeric channel id.
     */
    private ChannelJsonBean channelJson;
    private FrechannelJSONBean frechannelJSON;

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

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getStyleType() {
        return styleType;
    }

    public void setStyleType(int styleType) {
        this.styleType = styleType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getHlTitle() {
        return hlTitle;
    }

    public void setHlTitle(String hlTitle) {
        this.hlTitle = hlTitle;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public String getPublishTimeStr() {
        return publishTimeStr;
    }

    public void setPublishTimeStr(String publishTimeStr) {
        this.publishTimeStr = publishTimeStr;
    }

    public String getSmallPicUrl() {
        return smallPicUrl;
    }

    public void setSmallPicUrl(String smallPicUrl) {
        this.smallPicUrl = smallPicUrl;
    }

    public String getBigUrl() {
        return bigUrl;
    }

    public void setBigUrl(String bigUrl) {
        this.bigUrl = bigUrl;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getStickStatus() {
        return stickStatus;
    }

    public void setStickStatus(int stickStatus) {
        this.stickStatus = stickStatus;
    }

    public int getAllowComment() {
        return allowComment;
    }

    public void setAllowComment(int allowComment) {
        this.allowComment = allowComment;
    }

    public int getLikesSupport() {
        return likesSupport;
    }

    public void setLikesSupport(int likesSupport) {
        this.likesSupport = likesSupport;
    }

    public String getLikeType() {
        return likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getPlayCount() {
        return playCount;
    }

    public void setPlayCount(int playCount) {
        this.playCount = playCount;
    }

    public int getPicTotal() {
        return picTotal;
    }

    public void setPicTotal(int picTotal) {
        this.picTotal = picTotal;
    }

    public int getImgCount() {
        return imgCount;
    }

    public void setImgCount(int imgCount) {
        this.imgCount = imgCount;
    }

    public List<String> getPictureUrls() {
        return pictureUrls;
    }

    public void setPictureUrls(List<String> pictureUrls) {
        this.pictureUrls = pictureUrls;
    }

    public List<PicListBean> getPicList() {
        return picList;
    }

    public void setPicList(List<PicListBean> picList) {
        this.picList = picList;
    }

    public List<ImgListBean> getImgList() {
        return imgList;
    }

    public void setImgList(List<ImgListBean> imgList) {
        this.imgList = imgList;
    }

    public PlayInfoBean getPlayInfo() {
        return playInfo;
    }

    public void setPlayInfo(PlayInfoBean playInfo) {
        this.playInfo = playInfo;
    }

    public ChannelJsonBean getChannelJson() {
        return channelJson;
    }

    public void setChannelJson(ChannelJsonBean channelJson) {
        this.channelJson = channelJson;
    }

    public FrechannelJSONBean getFrechannelJSON() {
        return frechannelJSON;
    }

    public void setFrechannelJSON(FrechannelJSONBean frechannelJSON) {
        this.frechannelJSON = frechannelJSON;
    }

    /**
     * Static, so instances exist without an enclosing ContentBean, and Serializable, so they
     * serialize along with the outer object.
     */
    public static class ChannelJsonBean implements Serializable {
        private String name;
        private String lconImagePath;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLconImagePath() {
            return lconImagePath;
        }

        public void setLconImagePath(String lconImagePath) {
            this.lconImagePath = lconImagePath;
        }
    }

    /**
     * Has the same shape as ChannelJsonBean plus freChannelId. The two classes share no supertype,
     * so code cannot treat them interchangeably.
     */
    public static class FrechannelJSONBean implements Serializable {
        private int freChannelId;
        private String name;
        private String lconImagePath;

        public int getFreChannelId() {
            return freChannelId;
        }

        public void setFreChannelId(int freChannelId) {
            this.freChannelId = freChannelId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLconImagePath() {
            return lconImagePath;
        }

        public void setLconImagePath(String lconImagePath) {
            this.lconImagePath = lconImagePath;
        }
    }

    /**
     * One image with a normal and a larger address. Nothing here falls back from bigUrl to url.
     */
    public static class ImgListBean implements Serializable {
        private String url;
        private String bigUrl;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getBigUrl() {
            return bigUrl;
        }

        public void setBigUrl(String bigUrl) {
            this.bigUrl = bigUrl;
        }
    }

    /**
     * Wraps a single url in an object, unlike pictureUrls, which holds bare strings.
     */
    public static class PicListBean implements Serializable {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
