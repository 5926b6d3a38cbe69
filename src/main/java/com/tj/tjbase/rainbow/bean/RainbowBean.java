/*
 * Base bean for feed items. It combines the ids and content type kept in BaseContent with display
 * fields such as title, time, source, comment count and images. The constructor fixes id, content
 * id, content type, top flag and style. Subclasses choose the style and add their own fields.
 * Content type and source flag are stored as ints and converted to TypeContent and TypeFlag on
 * each getter call.
 */
package com.tj.tjbase.rainbow.bean;

import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;

import java.util.List;

/**
 * 信息流内容基类：id、内容id、内容类型（TypeContent 的值）、是否置顶、样式（RainbowItemType 的 type）
 */
public class RainbowBean extends BaseContent {

    /**
     * An int flag rather than a boolean; it is set only through the constructor.
     */
    private int isTop;
    /**
     * 样式，如 "1_5_1"
     */
    private String itemType;

    private String title;
    private String time;
    private String source;
    /**
     * Kept as text rather than a number, so callers must parse it before doing arithmetic.
     */
    private String commentNum;
    /**
     * The setter stores the given list itself, so later changes the caller makes to it show up
     * here.
     */
    private List<String> imgList;
    private int liveRoomType;
    private String thirdPartyUrl;

    public RainbowBean(int id, int contentId, int contentType, int isTop, String itemType) {
        // Ids go through BaseContent's setters rather than into fields of this class.
        setId(id);
        setContentId(contentId);
        setContentType(contentType);
        this.isTop = isTop;
        this.itemType = itemType;
    }

    public TypeContent getTypeContent() {
        return TypeContent.valueOf(getContentType());
    }

    public int getIsTop() {
        return isTop;
    }

    public String getItemType() {
        return itemType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getCommentNum() {
        return commentNum;
    }

    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public List<String> getImgList() {
        return imgList;
    }

    public void setImgList(List<String> imgList) {
        this.imgList = imgList;
    }

    public int getLiveRoomType() {
        return liveRoomType;
    }

    public void setLiveRoomType(int liveRoomType) {
        this.liveRoomType = liveRoomType;
    }

    public String getThirdPartyUrl() {
        return thirdPartyUrl;
    }

    public void setThirdPartyUrl(String thirdPartyUrl) {
        this.thirdPartyUrl = thirdPartyUrl;
    }

    /**
     * 来源标记：普通、专题、媒体
     */
    public TypeFlag getTypeFlag() {
        // Reads fromFlag from BaseContent, which this constructor does not set.
        return TypeFlag.valueOf(getFromFlag());
    }
}
