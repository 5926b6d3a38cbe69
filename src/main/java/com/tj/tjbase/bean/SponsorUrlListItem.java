/*
 * Plain data holder for one sponsor link entry: an id, a sponsor name, a link address, and an
 * image given both as a resource id and as a thumbnail URL. Each value is read and written through
 * its own getter and setter, with no checks.
 */
package com.tj.tjbase.bean;

public class SponsorUrlListItem {
	/**
	 * 合作方id
	 */
	private int id;
	/**
	 * 合作方名称
	 */
	private String sponsor;
	/**
	 * 链接地址
	 */
	private String linkAddress;
	/**
	 * 图片id
	 */
	private int sponsorResourceId;
	/**
	 * 图片地址url
	 */
	private String sponsorThumbnail;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getSponsor() {
		return sponsor;
	}

	public void setSponsor(String sponsor) {
		this.sponsor = sponsor;
	}

	public String getLinkAddress() {
		return linkAddress;
	}

	public void setLinkAddress(String linkAddress) {
		this.linkAddress = linkAddress;
	}

	public int getSponsorResourceId() {
		return sponsorResourceId;
	}

	public void setSponsorResourceId(int sponsorResourceId) {
		this.sponsorResourceId = sponsorResourceId;
	}

	public String getSponsorThumbnail() {
		return sponsorThumbnail;
	}

	public void setSponsorThumbnail(String sponsorThumbnail) {
		this.sponsorThumbnail = sponsorThumbnail;
	}
}
