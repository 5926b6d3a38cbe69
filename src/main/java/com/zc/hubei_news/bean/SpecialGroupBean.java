/*
 * Serializable holder for one group of a special topic: its name, type, list of Content items and
 * several display and id fields. toSpecial builds a new Content from the id and style fields.
 */
package com.zc.hubei_news.bean;

import java.io.Serializable;
import java.util.List;

public class SpecialGroupBean implements Serializable {
	/*组名称*/
	private String name;
	/*组类型*/
	private int type;
	/*组下内容列表*/
	private List<Content> contentList;
	/*专题创建样式*/
	private int specialType;
	/*类型纵图 横图*/
	private int contentType;
	/*类型*/
	private int indexMode;
	/*专题id*/
	private int cid;
	/**
     * 0:组内，1:直播列表，2:视频列表
     */
	private int fromFlag;
	/*专题原始id*/
	private int contentId;
	/*特殊地址*/
	private String coverPicUrl;


	//组名称
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public List<Content> getContentList(){
		return contentList;
	}
	public void setContentList(List<Content> contentList) {
		this.contentList = contentList;
	}
	public int getSpecialType() {
		return specialType;
	}
	public void setSpecialType(int specialType) {
		this.specialType = specialType;
	}
	public int getContentType() {
		return contentType;
	}
	public void setContentType(int contentType) {
		this.contentType = contentType;
	}
	public int getIndexMode() {
		return indexMode;
	}
	public void setIndexMode(int indexMode) {
		this.indexMode = indexMode;
	}
	public int getCid() {
		return cid;
	}
	public void setCid(int cid) {
		this.cid = cid;
	}

	public int getFromFlag() {
		return fromFlag;
	}
	public void setFromFlag(int fromFlag) {
		this.fromFlag = fromFlag;
	}
	public int getContentId() {
		return contentId;
	}
	public void setContentId(int contentId) {
		this.contentId = contentId;
	}
	public String getCoverPicUrl() {
		return coverPicUrl;
	}
	public void setCoverPicUrl(String coverPicUrl) {
		this.coverPicUrl = coverPicUrl;
	}
	/**
	 * cid becomes the Content's contentId, and this bean's contentId becomes the Content's id, so
	 * the two ids swap roles. For cid 12 and contentId 34, the result has contentId 12 and id 34.
	 * name, type, contentList and coverPicUrl are not copied.
	 */
	public Content toSpecial(){
		Content entity = new Content();
		entity.setContentId(cid);
		entity.setId(contentId);
		entity.setContentType(contentType);
		entity.setFromFlag(fromFlag);
		entity.setSpecialType(specialType);
		entity.setIndexMode(indexMode);
		return entity;

	}





}
