/*
 * Holds what a collect button needs about one piece of content: ids, content type and source flag
 * as raw ints, and the collected state. The constructor turns the int ids into strings once. The
 * type and flag are converted to TypeContent and TypeFlag on each getter call. setCollection flips
 * the state, and title, image URL and publish time are optional extras set after construction.
 */
package com.tj.tjbase.function.collection;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;

/**
 * 收藏按钮对应的内容：id、内容id、内容类型、来源标记、是否已收藏
 */
public class CollectionBean {
    private String id;
    private String contentId;
    private int contentType;
    private int fromFlag;
    private boolean isCollection;
    private String title;
    private String imageUrl;
    private String publishTime;

    public CollectionBean(int id, int contentId, int contentType, int fromFlag, boolean isCollection) {
        // Stored as decimal text, e.g. 42 becomes "42".
        this.id = String.valueOf(id);
        this.contentId = String.valueOf(contentId);
        this.contentType = contentType;
        this.fromFlag = fromFlag;
        this.isCollection = isCollection;
    }

    public String getId() {
        return id;
    }

    public String getContentId() {
        return contentId;
    }

    public TypeContent getTypeContent() {
        // Converted on every call; only the raw int is stored.
        return TypeContent.valueOf(contentType);
    }

    public TypeFlag getTypeFlag() {
        return TypeFlag.valueOf(fromFlag);
    }

    public boolean getIsCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }
}
