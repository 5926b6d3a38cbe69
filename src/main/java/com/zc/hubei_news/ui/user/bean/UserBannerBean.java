/*
 * Holds one banner entry as a Gson-parsed data object. Each field is read from the JSON key named
 * in its annotation, and every accessor reads or overwrites exactly one field with no checks.
 * Several int fields carry the display options described by their trailing comments, but no code
 * here interprets them; their values pass through as the server sends them. A missing key leaves
 * an int at 0 and a String at null, so 0 cannot be told apart from an absent value.
 */
package com.zc.hubei_news.ui.user.bean;

import com.google.gson.annotations.SerializedName;

/**
 * 用户首页banner
 */
public class UserBannerBean {

	@SerializedName("id")
	private int id;

	@SerializedName("creationTime")
	private String creationTime;

	@SerializedName("modificationTime")
	private String modificationTime;

	/**
	 * type is a String and contentType is an int; they come from separate keys, and nothing here
	 * relates them.
	 */
	@SerializedName("type")
	private String type;

	@SerializedName("fromFlag")
	private int fromFlag;

	@SerializedName("cid")
	private int cid;

	@SerializedName("contentType")
	private int contentType;

	@SerializedName("contentId")
	private int contentId;

	@SerializedName("title")
	private String title;

	@SerializedName("coverPicId")
	private int coverPicId;

	/**
	 * coverPicUrl and coverPicId are independent fields, so setting one does not update the other.
	 */
	@SerializedName("coverPicUrl")
	private String coverPicUrl;

	/**
	 * The link is stored exactly as received, and no URL validation, encoding or check against
	 * outerChain happens here.
	 */
	@SerializedName("externalLinkURL")
	private String externalLinkURL;

	@SerializedName("usedStatus")
	private int usedStatus;

	@SerializedName("usedTime")
	private String usedTime;

	/**
	 * sortOrder is only stored; this class does not order banners, so a list of them stays in
	 * whatever order the caller builds.
	 */
	@SerializedName("sortOrder")
	private int sortOrder;

	@SerializedName("operatorId")
	private int operatorId;

	@SerializedName("operatorName")
	private String operatorName;

	/**
	 * deleteStatus and usedStatus are only stored, and nothing here filters out entries by either
	 * value.
	 */
	@SerializedName("deleteStatus")
	private int deleteStatus;

	@SerializedName("activityId")
	private int activityId;

	/**
	 * The JSON key matches the field name, so renaming the field leaves parsing unchanged as long
	 * as the annotation string stays the same.
	 */
	@SerializedName("outerChain")
	private int outerChain;//	是否为外链

	@SerializedName("specialType")
	private int specialType;//专题类型

	@SerializedName("indexMode")
	private int indexMode;//	首页样式

	@SerializedName("classfyStyleMode")
	private int classfyStyleMode;//分类样式

	@SerializedName("videoType")
	private int videoType;//列表视频样式

	@SerializedName("detailShortStyle")
	private int detailShortStyle;

	@SerializedName("serviceId")
	private int serviceId;//平台发布渠道id


	public int getId() {
		return id;
	}

	/**
	 * Setters assign the argument unchanged. Gson fills the fields directly during parsing, so
	 * these setters matter only when a banner is built or changed in code.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public String getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(String creationTime) {
		this.creationTime = creationTime;
	}

	public String getModificationTime() {
		return modificationTime;
	}

	public void setModificationTime(String modificationTime) {
		this.modificationTime = modificationTime;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public int getFromFlag() {
		return fromFlag;
	}

	public void setFromFlag(int fromFlag) {
		this.fromFlag = fromFlag;
	}

	public int getCid() {
		return cid;
	}

	public void setCid(int cid) {
		this.cid = cid;
	}

	public int getContentType() {
		return contentType;
	}

	public void setContentType(int contentType) {
		this.contentType = contentType;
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

	public int getCoverPicId() {
		return coverPicId;
	}

	public void setCoverPicId(int coverPicId) {
		this.coverPicId = coverPicId;
	}

	public String getCoverPicUrl() {
		return coverPicUrl;
	}

	public void setCoverPicUrl(String coverPicUrl) {
		this.coverPicUrl = coverPicUrl;
	}

	public String getExternalLinkURL() {
		return externalLinkURL;
	}

	public void setExternalLinkURL(String externalLinkURL) {
		this.externalLinkURL = externalLinkURL;
	}

	public int getUsedStatus() {
		return usedStatus;
	}

	public void setUsedStatus(int usedStatus) {
		this.usedStatus = usedStatus;
	}

	public String getUsedTime() {
		return usedTime;
	}

	public void setUsedTime(String usedTime) {
		this.usedTime = usedTime;
	}

	public int getSortOrder() {
		return sortOrder;
	}

	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}

	public int getOperatorId() {
		return operatorId;
	}

	public void setOperatorId(int operatorId) {
		this.operatorId = operatorId;
	}

	public String getOperatorName() {
		return operatorName;
	}

	public void setOperatorName(String operatorName) {
		this.operatorName = operatorName;
	}

	public int getDeleteStatus() {
		return deleteStatus;
	}

	public void setDeleteStatus(int deleteStatus) {
		this.deleteStatus = deleteStatus;
	}

	public int getActivityId() {
		return activityId;
	}

	public void setActivityId(int activityId) {
		this.activityId = activityId;
	}

	public int getOuterChain() {
		return outerChain;
	}

	public void setOuterChain(int outerChain) {
		this.outerChain = outerChain;
	}

	public int getSpecialType() {
		return specialType;
	}

	public void setSpecialType(int specialType) {
		this.specialType = specialType;
	}

	public int getIndexMode() {
		return indexMode;
	}

	public void setIndexMode(int indexMode) {
		this.indexMode = indexMode;
	}

	public int getClassfyStyleMode() {
		return classfyStyleMode;
	}

	public void setClassfyStyleMode(int classfyStyleMode) {
		this.classfyStyleMode = classfyStyleMode;
	}

	public int getVideoType() {
		return videoType;
	}

	public void setVideoType(int videoType) {
		this.videoType = videoType;
	}

	public int getDetailShortStyle() {
		return detailShortStyle;
	}

	public void setDetailShortStyle(int detailShortStyle) {
		this.detailShortStyle = detailShortStyle;
	}

	public int getServiceId() {
		return serviceId;
	}

	public void setServiceId(int serviceId) {
		this.serviceId = serviceId;
	}
}
