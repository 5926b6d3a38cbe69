/*
 * Serializable settings for a content template: a style name, switches for description, comments,
 * related videos, thumbs-up, share, collection, title and display-more, and a content count. Each
 * value is a plain field with a getter and a setter and no checks. A new instance therefore starts
 * with a null style, every switch false and a count of 0.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 模板样式
 * 
 *
 */
public class TemplateStyle implements Serializable{

	/**
	 * The class declares no serialVersionUID, so Java derives one from its structure. Adding,
	 * removing or renaming any field here makes earlier serialized instances unreadable.
	 */
	private String style;
	private boolean isSupportDescription;
	private boolean isSupportComment;
	private boolean isSupportRelatedVideo;
	private boolean isSupportThumbup;
	private boolean isDisplayShare;
	private boolean isDisplayCollection;
	/**
	 * The only numeric setting. It is not bounded, so negative values are kept as set.
	 */
	private int contentCount;
	private boolean isDisplayTitle;
	private boolean isDisplayMore;

	public String getStyle() {
		return style;
	}
	public void setStyle(String style) {
		this.style = style;
	}
	public boolean isSupportDescription() {
		return isSupportDescription;
	}
	public void setIsSupportDescription(boolean isSupportDescription) {
		this.isSupportDescription = isSupportDescription;
	}
	public boolean isSupportComment() {
		return isSupportComment;
	}
	public void setIsSupportComment(boolean isSupportComment) {
		this.isSupportComment = isSupportComment;
	}
	
	public boolean isDisplayShare() {
		return isDisplayShare;
	}
	public void setIsDisplayShare(boolean isDisplayShare) {
		this.isDisplayShare = isDisplayShare;
	}
	public boolean isDisplayCollection() {
		return isDisplayCollection;
	}
	public void setIsDisplayCollection(boolean isDisplayCollection) {
		this.isDisplayCollection = isDisplayCollection;
	}
	public boolean isSupportRelatedVideo() {
		return isSupportRelatedVideo;
	}
	public void setIsSupportRelatedVideo(boolean isSupportRelatedVideo) {
		this.isSupportRelatedVideo = isSupportRelatedVideo;
	}
	public boolean isSupportThumbup() {
		return isSupportThumbup;
	}
	public void setIsSupportThumbup(boolean isSupportThumbup) {
		this.isSupportThumbup = isSupportThumbup;
	}
	public int getContentCount() {
		return contentCount;
	}
	public void setContentCount(int contentCount) {
		this.contentCount = contentCount;
	}
	public boolean isDisplayTitle() {
		return isDisplayTitle;
	}
	public void setIsDisplayTitle(boolean isDisplayTitle) {
		this.isDisplayTitle = isDisplayTitle;
	}
	public boolean isDisplayMore() {
		return isDisplayMore;
	}
	public void setIsDisplayMore(boolean isDisplayMore) {
		this.isDisplayMore = isDisplayMore;
	}

}
