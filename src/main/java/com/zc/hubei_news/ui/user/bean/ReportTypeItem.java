/*
 * Describes one report option parsed by Gson. Child options of the same type are nested in
 * childCollocationList, so one object can root a tree of any depth. It implements Serializable,
 * and the children are the same type, so the whole tree can be serialized along with its root.
 * Most accessors expose the int fields as Integer.
 */
package com.zc.hubei_news.ui.user.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReportTypeItem implements Serializable {
	@SerializedName("mustDescribe")
	private int mustDescribe;

	@SerializedName("mustVideoId")
	private int mustVideoId;

	@SerializedName("creationTime")
	private String creationTime;

	@SerializedName("deleteStatus")
	private int deleteStatus;

	@SerializedName("modificationTime")
	private String modificationTime;

	@SerializedName("mustPicIds")
	private int mustPicIds;

	@SerializedName("name")
	private String name;

	@SerializedName("id")
	private int id;

	@SerializedName("optionalFilling")
	private int optionalFilling;

	@SerializedName("parentId")
	private int parentId;

	/**
	 * A missing key leaves this list null rather than empty, so code walking the tree should check
	 * for null at each level before recursing.
	 */
	@SerializedName("childCollocationList")
	private List<ReportTypeItem> childCollocationList;

	public Integer getMustDescribe() {
		return mustDescribe;
	}

	/**
	 * The Integer setters unbox their argument, so passing null throws NullPointerException. The
	 * matching getters box the int and never return null, and they read 0 when the key was absent.
	 */
	public void setMustDescribe(Integer mustDescribe) {
		this.mustDescribe = mustDescribe;
	}

	public Integer getMustVideoId() {
		return mustVideoId;
	}

	public void setMustVideoId(Integer mustVideoId) {
		this.mustVideoId = mustVideoId;
	}

	public String getCreationTime() {
		return creationTime;
	}

	public void setCreationTime(String creationTime) {
		this.creationTime = creationTime;
	}

	public Integer getDeleteStatus() {
		return deleteStatus;
	}

	public void setDeleteStatus(Integer deleteStatus) {
		this.deleteStatus = deleteStatus;
	}

	public String getModificationTime() {
		return modificationTime;
	}

	public void setModificationTime(String modificationTime) {
		this.modificationTime = modificationTime;
	}

	public Integer getMustPicIds() {
		return mustPicIds;
	}

	public void setMustPicIds(Integer mustPicIds) {
		this.mustPicIds = mustPicIds;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Integer getId() {
		return id;
	}

	public void setId(Integer id) {
		this.id = id;
	}

	public Integer getOptionalFilling() {
		return optionalFilling;
	}

	public void setOptionalFilling(Integer optionalFilling) {
		this.optionalFilling = optionalFilling;
	}

	public Integer getParentId() {
		return parentId;
	}

	public void setParentId(Integer parentId) {
		this.parentId = parentId;
	}

	public List<ReportTypeItem> getChildCollocationList() {
		return childCollocationList;
	}

	public void setChildCollocationList(List<ReportTypeItem> childCollocationList) {
		this.childCollocationList = childCollocationList;
	}
}
