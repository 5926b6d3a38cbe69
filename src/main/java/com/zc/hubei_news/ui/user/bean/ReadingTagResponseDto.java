/*
 * Models a tag-preference response as a three-level tree parsed by Gson: the top object carries
 * suc, message and data; data holds a list of groups; and each group holds a list of tags, each
 * with a subscribed flag. Only getters are exposed, so the tree is read-only once parsed.
 */
package com.zc.hubei_news.ui.user.bean;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 用户偏好设置项
 */
public class ReadingTagResponseDto{

	@SerializedName("data")
	private DataDto data;

	@SerializedName("message")
	private String message;

	@SerializedName("suc")
	private int suc;

	public int getSuc(){
		return suc;
	}

	public DataDto getData(){
		return data;
	}

	public String getMessage(){
		return message;
	}

	public static class TagDto {

		@SerializedName("subscribed")
		private boolean subscribed;

		@SerializedName("tagId")
		private int tagId;

		@SerializedName("sort")
		private int sort;

		@SerializedName("tagName")
		private String tagName;

		public boolean isSubscribed(){
			return subscribed;
		}

		public int getTagId() {
			return tagId;
		}

		public int getSort() {
			return sort;
		}

		public String getTagName() {
			return tagName;
		}
	}

	public static class GroupDto {

		@SerializedName("groupId")
		private int groupId;

		@SerializedName("sort")
		private int sort;

		@SerializedName("groupName")
		private String groupName;

		/**
		 * Lists keep the order of the JSON array, nothing here sorts by the sort fields, and a
		 * missing key leaves the list null rather than empty.
		 */
		@SerializedName("tags")
		private List<TagDto> tags;

		public int getGroupId() {
			return groupId;
		}

		public String getGroupName() {
			return groupName;
		}

		public int getSort() {
			return sort;
		}

		public List<TagDto> getTags() {
			return tags;
		}
	}

	public static class DataDto {

		@SerializedName("enabled")
		private boolean enabled;

		@SerializedName("tags")
		private List<GroupDto> tags;

		public boolean isEnabled(){
			return enabled;
		}

		public List<GroupDto> getTags() {
			return tags;
		}
	}
}
