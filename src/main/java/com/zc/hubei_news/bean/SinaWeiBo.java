package com.zc.hubei_news.bean;

/**
 * 微博详细信息
 */
public class SinaWeiBo {
	/**
	 * 微博id
	 */
	private String weiboId;
	/**
	 * 微博昵称
	 */
	private String weiboNickname;

	/**
	 * 微博token
	 */
	private String weiboToken;
	/**
	 * 微博过期
	 */
	private long weiboExpiresIn;

	/**
	 * One shared instance is created when the class loads.
	 */
	private static SinaWeiBo instance = new SinaWeiBo();

	/**
	 * Synchronized so that concurrent callers receive the same object.
	 */
	public synchronized static SinaWeiBo getInstance() {
		if (instance == null)
			instance = new SinaWeiBo();
		return instance;
	}

	/**
	 * @return the weiboId
	 */
	public String getWeiboId() {
		return weiboId;
	}

	/**
	 * @param weiboId
	 *            the weiboId to set
	 */
	public void setWeiboId(String weiboId) {
		this.weiboId = weiboId;
	}

	/**
	 * @return the weiboNickname
	 */
	public String getWeiboNickname() {
		return weiboNickname;
	}

	/**
	 * @param weiboNickname
	 *            the weiboNickname to set
	 */
	public void setWeiboNickname(String weiboNickname) {
		this.weiboNickname = weiboNickname;
	}

	public String getWeiboToken() {
		return weiboToken;
	}

	public void setWeiboToken(String weiboToken) {
		this.weiboToken = weiboToken;
	}

	/**
	 * SinaShareKeeper never stores a value of 0 or less, and it reads an absent value back as 0.
	 */
	public long getWeiboExpiresIn() {
		return weiboExpiresIn;
	}

	public void setWeiboExpiresIn(long weiboExpiresIn) {
		this.weiboExpiresIn = weiboExpiresIn;
	}

}
