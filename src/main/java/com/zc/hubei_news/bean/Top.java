/*
 * Maps one local like record onto the am_top table through xUtils annotations. Each field is a
 * column of the same name, and the getters and setters are the only logic.
 */
package com.zc.hubei_news.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 内容点赞记录（本地表，TopDao 按 contentId 和 contentType 查询）。id is the content's real id
 * and is the primary key, so liking the same content again overwrites its row.
 */
@Table(name = "am_top")
public class Top {
    /**
     * With autoGen = false, xUtils does not assign this key, so setId must be called before
     * saving. A record that is left at the default 0 shares key 0 with every other such record.
     */
    @Column(name = "id", isId = true, autoGen = false)
    private int id;
    /**
     * Kept apart from id so that a row can be found by the contentId and contentType pair, even
     * though the key is id.
     */
    @Column(name = "contentId")
    private int contentId;
    @Column(name = "contentType")
    private int contentType;
    /**
     * Stored as a String, unlike the int columns around it.
     */
    @Column(name = "likeType")
    private String likeType;//点赞类型
    @Column(name = "title")
    private String title;
    @Column(name = "memberId")
    private String memberId;//作者id
    @Column(name = "memberName")
    private String memberName;//作者
    @Column(name = "channelName")
    private String channelName;
    /**
     * Each name attribute is the table column. Changing one points the field at a different
     * column, and existing rows would no longer map onto it.
     */
    @Column(name = "fromFlag")
    private int fromFlag;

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

    public String getLikeType() {
        return likeType;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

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
}
