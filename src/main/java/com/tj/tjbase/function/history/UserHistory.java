/*
 * xUtils-mapped row of the userhistory table, shared by history and favourite entries. It is also
 * a list item for a multi-type adapter through MultiItemEntity. The constructors fill the content
 * fields only. The history kind is left at zero for HistoryDao's save methods to set, and time is
 * left at zero for saveData.
 */
package com.tj.tjbase.function.history;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.tj.tjbase.bean.TypeContent;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "userhistory")
public class UserHistory implements MultiItemEntity{

	/**
	 * 1历史记录，2收藏
	 */
	@Column(name = "history")
	private int history;

	/**
	 * Field id is stored in column cid, while column id belongs to keyid below. Queries must use
	 * these column names, not the field names.
	 */
	@Column(name = "cid")
	private int id;

	/**
	 * keyid主键，用来删除不同的历史记录
	 */
	@Column(name = "id",isId = true)
	private int keyid;


	/**
	 * 保存时间
	 */
	@Column(name = "time")
	private long time;

	/**
	 * contetid内容id
	 */
	@Column(name = "contentid")
	private int contentid;
	
	/**
	 * Filter column for getHistoryListByType and getCollectionListByType.
	 */
	@Column(name = "contenttype")
	private int contenttype;
	
	/**
	 * 图片url
	 */
	@Column(name = "imgurl")
	private String imgurl;

	@Column(name = "contentname")
	private String contentname;

	/**
	 * No constructor sets this; only setImgcount fills it.
	 */
	@Column(name = "imgcount")
	private String imgcount;

	@Column(name = "publishTime")
	private String publishTime;

	/**
	 * Only the seven-argument constructor sets this; the other constructors leave it at 0.
	 */
	@Column(name = "fromFlag")
	private int fromFlag;

	//内容的类型
	@Override
	public int getItemType() {
		// Always returns the NEWS type, so every entry gets the same item type whatever
		// contenttype holds.
		return TypeContent.NEWS.value();
	}

	public UserHistory() {
		super();
	}

	public UserHistory(int contentId,int id, int contentType, String name, String publishTime,String imgInfo) {
		setUserHistory(contentId,id, contentType, name, publishTime, imgInfo);
		this.imgurl = imgInfo;

	}

	public UserHistory(int contentId,int id, int contentType, String name, String publishTime,String imgInfo,int fromFlag) {
		setUserHistory(contentId,id, contentType, name, publishTime, imgInfo);
		this.fromFlag = fromFlag;
	}

	/**
	 * Shared by both argument constructors; imgInfo is stored as imgurl.
	 */
	private void setUserHistory(int contentId,int id, int contentType, String name, String publishTime,String imgInfo) {
		this.contentid = contentId;
		this.id = id;
		this.contenttype = contentType;
		this.contentname = name;
		this.publishTime = publishTime;
		this.imgurl = imgInfo;
	}


	public int getHistory() {
		return history;
	}
	public void setHistory(int history) {
		this.history = history;
	}
	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public int getKeyid() {
		return keyid;
	}
	public void setKeyid(int keyid) {
		this.keyid = keyid;
	}
	public int getContentid() {
		return contentid;
	}
	public void setContentid(int contentid) {
		this.contentid = contentid;
	}
	public int getContenttype() {
		return contenttype;
	}
	public void setContenttype(int contenttype) {
		this.contenttype = contenttype;
	}
	public String getImgurl() {
		return imgurl;
	}
	public void setImgurl(String imgurl) {
		this.imgurl = imgurl;
	}
	public String getContentname() {
		return contentname;
	}
	public void setContentname(String contentname) {
		this.contentname = contentname;
	}

	public String getImgcount() {
		return imgcount;
	}
	public void setImgcount(String imgcount) {
		this.imgcount = imgcount;
	}

	public String getPublishTime() {
		return publishTime;
	}

	public void setPublishTime(String publishTime) {
		this.publishTime = publishTime;
	}

	public int getFromFlag() {
		return fromFlag;
	}

	public void setFromFlag(int fromFlag) {
		this.fromFlag = fromFlag;
	}

	public long getTime() {
		return time;
	}
	public void setTime(long time) {
		this.time = time;
	}

}
