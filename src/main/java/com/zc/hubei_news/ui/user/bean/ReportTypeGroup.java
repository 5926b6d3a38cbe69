/*
 * Holds a report type group that Gson fills from JSON and that implements Serializable so it can
 * go through Java object serialization, and its nested ReportTypeItem entries implement
 * Serializable too. The fields are primitive int, but several accessors use Integer, so values are
 * boxed on read and unboxed on write.
 */
package com.zc.hubei_news.ui.user.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReportTypeGroup implements Serializable{
	@SerializedName("defaultStatus")
	private int defaultStatus;

	@SerializedName("collocationIds")
	private String collocationIds;

	@SerializedName("usedTime")
	private String usedTime;

	@SerializedName("creationTime")
	private String creationTime;

	@SerializedName("modificationTime")
	private String modificationTime;

	@SerializedName("name")
	private String name;

	@SerializedName("usedStatus")
	private int usedStatus;

	@SerializedName("id")
	private int id;

	@SerializedName("mustPicIds")
	private int mustPicIds;

	@SerializedName("mustVideoId")
	private int mustVideoId;

	/**
	 * collocationList holds the nested report items, while collocationIds is a separate raw
	 * string, and nothing here keeps the two in step.
	 */
	@SerializedName("collocationList")
	private List<ReportTypeItem> collocationList;

	public int getDefaultStatus() {
		return defaultStatus;
	}

	/**
	 * Passing null to any Integer setter in this class throws NullPointerException when it is
	 * unboxed into the int field. The Integer getters never return null, because the fields
	 * default to 0.
	 */
	public void setDefaultStatus(Integer defaultStatus) {
		this.defaultStatus = defaultStatus;
	}

	public String getCollocationIds() {
		return collocationIds;
	}

	public void setCollocationIds(String collocationIds) {
		this.collocationIds = collocationIds;
	}

	public String getUsedTime() {
		return usedTime;
	}

	public void setUsedTime(String usedTime) {
		this.usedTime = usedTime;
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

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getUsedStatus() {
		return usedStatus;
	}

	public void setUsedStatus(Integer usedStatus) {
		this.usedStatus = usedStatus;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public int getMustPicIds() {
		return mustPicIds;
	}

	public void setMustPicIds(int mustPicIds) {
		this.mustPicIds = mustPicIds;
	}

	public int getMustVideoId() {
		return mustVideoId;
	}

	public void setMustVideoId(int mustVideoId) {
		this.mustVideoId = mustVideoId;
	}

	public List<ReportTypeItem> getCollocationList() {
		return collocationList;
	}

	public void setCollocationList(List<ReportTypeItem> collocationList) {
		this.collocationList = collocationList;
	}
}
