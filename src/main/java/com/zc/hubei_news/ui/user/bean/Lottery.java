/*
 * Holds one lottery or raffle record as a plain data object that Gson fills from JSON, matching
 * each field to the key named in its @SerializedName annotation. Gson writes the private fields
 * directly, not through the setters, so logic added to a setter will not run during parsing. Keys
 * absent from the JSON leave numeric fields at 0 and string fields at null. Each getter and setter
 * reads or overwrites exactly one field, and no method touches more than one.
 */
package com.zc.hubei_news.ui.user.bean;

import com.google.gson.annotations.SerializedName;

public class Lottery {

	/**
	 * Each annotation pins the JSON key, so a Java field can be renamed without changing which key
	 * is read or written; changing the annotation string is what changes the mapping.
	 */
	@SerializedName("appPublishStatus")
	private int appPublishStatus;

	@SerializedName("backgroundMusicId")
	private int backgroundMusicId;

	@SerializedName("bigResourceId")
	private int bigResourceId;

	/**
	 * The counter fields are plain int values, so a count missing from the JSON reads as 0 and
	 * cannot be told apart from a real zero.
	 */
	@SerializedName("commentCount")
	private int commentCount;

	/**
	 * Timestamps are kept as the raw strings from the JSON, with no parsing or time zone handling
	 * here, so callers that compare or format them must parse them first.
	 */
	@SerializedName("creationTime")
	private String creationTime;

	@SerializedName("deleteStatus")
	private int deleteStatus;

	@SerializedName("details")
	private String details;

	@SerializedName("editor")
	private String editor;

	@SerializedName("editorId")
	private int editorId;

	/**
	 * endDate and startDate are also raw strings, and nothing in this class checks that either is
	 * present or that the start comes before the end.
	 */
	@SerializedName("endDate")
	private String endDate;

	@SerializedName("id")
	private int id;

	@SerializedName("modificationTime")
	private String modificationTime;

	@SerializedName("playCount")
	private int playCount;

	@SerializedName("raffleForm")
	private int raffleForm;

	@SerializedName("raffleName")
	private String raffleName;

	@SerializedName("raffleType")
	private int raffleType;

	@SerializedName("sharePagePictureId")
	private int sharePagePictureId;

	@SerializedName("smallResourceId")
	private int smallResourceId;

	/**
	 * Only the small resource has a URL field; the big resource, background music and share page
	 * picture are held by numeric id alone.
	 */
	@SerializedName("smallResourceUrl")
	private String smallResourceUrl;

	@SerializedName("startDate")
	private String startDate;

	@SerializedName("subhead")
	private String subhead;

	@SerializedName("tips")
	private String tips;

	@SerializedName("title")
	private String title;

	@SerializedName("topCount")
	private int topCount;

	@SerializedName("transCount")
	private int transCount;

	public int getAppPublishStatus() {
		return appPublishStatus;
	}

	/**
	 * Each setter stores its argument unchanged, with no range or null check, so a later getter
	 * call returns exactly what was set.
	 */
	public void setAppPublishStatus(int appPublishStatus) {
		this.appPublishStatus = appPublishStatus;
	}

	public int getBackgroundMusicId() {
		return backgroundMusicId;
	}

	public void setBackgroundMusicId(int backgroundMusicId) {
		this.backgroundMusicId = backgroundMusicId;
	}

	public int getBigResourceId() {
		return bigResourceId;
	}

	public void setBigResourceId(int bigResourceId) {
		this.bigResourceId = bigResourceId;
	}

	public int getCommentCount() {
		return commentCount;
	}

	public void setCommentCount(int commentCount) {
		this.commentCount = commentCount;
	}

	public String getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(String creationTime) {
		this.creationTime = creationTime;
	}

	public int getDeleteStatus() {
		return deleteStatus;
	}

	public void setDeleteStatus(int deleteStatus) {
		this.deleteStatus = deleteStatus;
	}

	public String getDetails() {
		return details;
	}

	public void setDetails(String details) {
		this.details = details;
	}

	public String getEditor() {
		return editor;
	}

	public void setEditor(String editor) {
		this.editor = editor;
	}

	public int getEditorId() {
		return editorId;
	}

	public void setEditorId(int editorId) {
		this.editorId = editorId;
	}

	public String getEndDate() {
		return endDate;
	}

	public void setEndDate(String endDate) {
		this.endDate = endDate;
	}

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getModificationTime() {
		return modificationTime;
	}

	public void setModificationTime(String modificationTime) {
		this.modificationTime = modificationTime;
	}

	public int getPlayCount() {
		return playCount;
	}

	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}

	public int getRaffleForm() {
		return raffleForm;
	}

	public void setRaffleForm(int raffleForm) {
		this.raffleForm = raffleForm;
	}

	public String getRaffleName() {
		return raffleName;
	}

	public void setRaffleName(String raffleName) {
		this.raffleName = raffleName;
	}

	public int getRaffleType() {
		return raffleType;
	}

	public void setRaffleType(int raffleType) {
		this.raffleType = raffleType;
	}

	public int getSharePagePictureId() {
		return sharePagePictureId;
	}

	public void setSharePagePictureId(int sharePagePictureId) {
		this.sharePagePictureId = sharePagePictureId;
	}

	public int getSmallResourceId() {
		return smallResourceId;
	}

	public void setSmallResourceId(int smallResourceId) {
		this.smallResourceId = smallResourceId;
	}

	public String getSmallResourceUrl() {
		return smallResourceUrl;
	}

	public void setSmallResourceUrl(String smallResourceUrl) {
		this.smallResourceUrl = smallResourceUrl;
	}

	public String getStartDate() {
		return startDate;
	}

	public void setStartDate(String startDate) {
		this.startDate = startDate;
	}

	public String getSubhead() {
		return subhead;
	}

	public void setSubhead(String subhead) {
		this.subhead = subhead;
	}

	public String getTips() {
		return tips;
	}

	public void setTips(String tips) {
		this.tips = tips;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public int getTopCount() {
		return topCount;
	}

	public void setTopCount(int topCount) {
		this.topCount = topCount;
	}

	public int getTransCount() {
		return transCount;
	}

	public void setTransCount(int transCount) {
		this.transCount = transCount;
	}
}
