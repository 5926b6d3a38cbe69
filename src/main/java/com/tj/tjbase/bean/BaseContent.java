/*
 * Plain Serializable holder for the ids needed to open content. All fields are ints; with the
 * no-argument constructor they stay 0 until their setters run.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 打开内容所需的基本信息：id、内容id、栏目id、内容类型（TypeContent 的值）、来源标记（TypeFlag 的值）
 */
public class BaseContent implements Serializable {
    private int id;
    private int contentId;
    private int channelId;
    private int contentType;
    private int fromFlag;

    public BaseContent() {
    }

    /**
     * 内容 id 与 id 相同
     */
    public BaseContent(int id, int channelId, int contentType, int fromFlag) {
        this.id = id;
        // contentId copies id: new BaseContent(42, 7, t, f) gives 42 for both. After that, each
        // can be changed on its own with its setter.
        this.contentId = id;
        this.channelId = channelId;
        this.contentType = contentType;
        this.fromFlag = fromFlag;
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

    public int getChannelId() {
        return channelId;
    }

    public void setChannelId(int channelId) {
        this.channelId = channelId;
    }

    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public int getFromFlag() {
        return fromFlag;
    }

    public void setFromFlag(int fromFlag) {
        this.fromFlag = fromFlag;
    }
}
