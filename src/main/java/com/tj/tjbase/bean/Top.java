/*
 * xUtils database entity for the "top" table. The annotations tie each field to a column name and
 * mark id as the primary key. The constructor with arguments fills everything except id,
 * channelName and fromFlag, which stay 0 or null until their setters run. NORMAL and COMMENT are
 * the values meant for type.
 */
package com.tj.tjbase.bean;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

/**
 * 点赞记录：点赞成功后保存到本地数据库，用来判断是否已点赞
 */
@Table(name = "top")
public class Top {
    public static final int NORMAL = 0;
    public static final int COMMENT = 1;

    /**
     * 主键
     */
    @Column(name = "id", isId = true)
    private int id;

    /**
     * 内容id（评论点赞时为评论id）
     */
    @Column(name = "contentId")
    private String contentId;

    /**
     * 内容类型
     */
    @Column(name = "contentType")
    private int contentType;

    /**
     * 点赞数
     */
    @Column(name = "topCount")
    private int topCount;

    /**
     * 类型：0 内容点赞（NORMAL），1 评论点赞（COMMENT）
     */
    @Column(name = "type")
    private int type;

    /**
     * 标题
     */
    @Column(name = "title")
    private String title;

    /**
     * 发布者名称
     */
    @Column(name = "memberName")
    private String memberName;

    /**
     * 发布者id
     */
    @Column(name = "memberId")
    private String memberId;

    /**
     * 栏目名称
     */
    @Column(name = "channelName")
    private String channelName;

    /**
     * 来源标记
     */
    @Column(name = "fromFlag")
    private int fromFlag;

    /**
     * xUtils rebuilds rows into objects through this no-argument constructor, so it must stay.
     */
    public Top() {
    }

    /**
     * contentId is a String while contentType and type are ints; pass NORMAL or COMMENT as type so
     * later checks against those constants match.
     */
    public Top(int contentType, String contentId, int topCount, int type, String title, String memberName, String memberId) {
        this.contentType = contentType;
        this.contentId = contentId;
        this.topCount = topCount;
        this.type = type;
        this.title = title;
        this.memberName = memberName;
        this.memberId = memberId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getContentId() {
        return contentId;
    }

    /**
     * Stored as text, so a numeric id must be converted to a string before it is saved or
     * compared.
     */
    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getTopCount() {
        return topCount;
    }

    public void setTopCount(int topCount) {
        this.topCount = topCount;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getMemberId() {
        return memberId;
    }

    public void setMemberId(String memberId) {
        this.memberId = memberId;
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
