/*
 * A Serializable holder of what the comment publish screen needs about its target: ids, content
 * type, an optional flag, parent and guest speech ids, a related raffle id, and a title and code.
 * Integer type values are turned into TypeContent and TypeFlag through their valueOf methods, both
 * in the constructors and in setTypeFlag. CommentLayout hands this object to
 * handleOpenCommentPublish when it is tapped.
 */
package com.tj.tjbase.function.comment;

import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;

import java.io.Serializable;

/**
 * @Description 发表评论
 */
public class CommentBean implements Serializable {
    //评论id
    private int cid;
    //内容id
    private int contentId;
    /**
     * 是否可以评论
     */
    public boolean allowComment = true;

    /**
     * allowComment is public and also has accessors; it starts as true, so comments are allowed
     * unless it is switched off.
     */
    public boolean isAllowComment() {
        return allowComment;
    }

    public void setAllowComment(boolean allowComment) {
        this.allowComment = allowComment;
    }

    //内容分类
    private TypeContent typeContent;
    private String parentId;
    private boolean isSupportEmo;
    //是否增加评论 -true 点击评论
    private boolean isAddComment;
    //贵宾发言id
    private int guestSpeechId;
    private int relatedRaffleId;
    /**
     * 关联标题
     */
    private String title;
    /**
     * 关联code
     */
    private String code;
    private int types;
    /**
     * Stays null after the three-argument constructor; set it with setTypeFlag or use the
     * seven-argument constructor before relying on getTypeFlag.
     */
    private TypeFlag typeFlag;

    /**
     * Converts typeContentValue with TypeContent.valueOf; all other fields keep Java defaults (0,
     * false, null), except allowComment, which is true.
     */
    public CommentBean( int cid, int contentId, int typeContentValue ) {
        this.cid = cid;
        this.contentId = contentId;
        this.typeContent = TypeContent.valueOf(typeContentValue);
    }

    /**
     * Fills the type flag, raffle id, title and code as well; parentId, guestSpeechId, types and
     * the two boolean switches keep their defaults.
     */
    public CommentBean( int cid, int contentId, int typeContentValue, int typeFlagValue, int relatedRaffleId, String title, String code ) {
        this.cid = cid;
        this.contentId = contentId;
        this.typeContent = TypeContent.valueOf(typeContentValue);
        this.typeFlag = TypeFlag.valueOf(typeFlagValue);
        this.relatedRaffleId = relatedRaffleId;
        this.title = title;
        this.code = code;
    }

    public int getRelatedRaffleId() {
        return relatedRaffleId;
    }

    public int getCid() {
        return cid;
    }

    public void setCid( int cid ) {
        this.cid = cid;
    }

    public int getContentId() {
        return contentId;
    }

    public void setContentId( int contentId ) {
        this.contentId = contentId;
    }

    public void setRelatedRaffleId( int relatedRaffleId ) {
        this.relatedRaffleId = relatedRaffleId;
    }

    public boolean isSupportEmo() {
        return isSupportEmo;
    }

    public void setSupportEmo( boolean supportEmo ) {
        isSupportEmo = supportEmo;
    }

    public boolean isAddComment() {
        return isAddComment;
    }

    public void setAddComment( boolean addComment ) {
        isAddComment = addComment;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId( String parentId ) {
        this.parentId = parentId;
    }

    public int getGuestSpeechId() {
        return guestSpeechId;
    }

    public void setGuestSpeechId( int guestSpeechId ) {
        this.guestSpeechId = guestSpeechId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle( String title ) {
        this.title = title;
    }

    public String getCode() {
        return code;
    }

    public void setCode( String code ) {
        this.code = code;
    }

    public TypeContent getTypeContent() {
        return typeContent;
    }

    public TypeFlag getTypeFlag() {
        return typeFlag;
    }

    /**
     * Takes the raw integer and stores the converted enum value; there is no setter that takes a
     * TypeFlag directly.
     */
    public void setTypeFlag( int typeFlagValue ) {
        this.typeFlag = TypeFlag.valueOf(typeFlagValue);
    }

    public int getTypes() {
        return types;
    }

    public void setTypes( int types ) {
        this.types = types;
    }
}
