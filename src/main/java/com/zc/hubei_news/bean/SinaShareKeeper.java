/*
 * Stores one Sina Weibo login (id, nickname, token and expiry) in the private preferences file
 * "user_sina" and copies it back into a SinaWeiBo object. The constructor opens the file and
 * creates one editor, which every write reuses. writeUser stages fields and then commits them.
 * readSina fills a bean from the stored values, and clearSinaInfo wipes the whole file.
 */
package com.zc.hubei_news.bean;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;

public class SinaShareKeeper {
	private static final String KEY_WEIBOID = "KEY_WEIBOID";
	/** 用户昵称 **/
	private static final String KEY_WEIBO_NICKNAME = "KEY_WEIBO_NICKNAME";
	private static final String KEY_WEIBO_TOKEN = "KEY_WEIBO_TOKEN";
	/** 过期时间 **/
	private static final String KEY_WEIBO_EXPIRES_IN = "KEY_WEIBO_EXPIRES_IN";

	SharedPreferences pref;
	SharedPreferences.Editor editor;

	public SinaShareKeeper(Context context) {

		pref = context.getSharedPreferences("user_sina", Context.MODE_PRIVATE);

		editor = pref.edit();
	}

	/**
	 * Only non-empty strings and a positive expiry are staged, so a blank field keeps its earlier
	 * stored value. For example, writing id "a" with an empty nickname leaves the old nickname in
	 * place. commit() writes synchronously.
	 */
	public void writeUser(SinaWeiBo sinaWeiBo) {
		if (!TextUtils.isEmpty(sinaWeiBo.getWeiboId()))
			editor.putString(KEY_WEIBOID, sinaWeiBo.getWeiboId());

		if (!TextUtils.isEmpty(sinaWeiBo.getWeiboNickname()))
			editor.putString(KEY_WEIBO_NICKNAME, sinaWeiBo.getWeiboNickname());

		if (!TextUtils.isEmpty(sinaWeiBo.getWeiboToken()))
			editor.putString(KEY_WEIBO_TOKEN, sinaWeiBo.getWeiboToken());
		if(sinaWeiBo.getWeiboExpiresIn() > 0)
			editor.putLong(KEY_WEIBO_EXPIRES_IN,sinaWeiBo.getWeiboExpiresIn());
		editor.commit();
	}

	/**
	 * Missing keys come back as a null id and token, an empty nickname and an expiry of 0.
	 */
	public void readSina(SinaWeiBo sinaWeiBo){
		String weiboid =  pref.getString(KEY_WEIBOID, null);
		String weiboNickname = pref.getString(KEY_WEIBO_NICKNAME,"");
		String weiboToken = pref.getString(KEY_WEIBO_TOKEN, null);
		long weiboExpiresIn = pref.getLong(KEY_WEIBO_EXPIRES_IN, 0);
		sinaWeiBo.setWeiboId(weiboid);
		sinaWeiBo.setWeiboToken(weiboToken);
		sinaWeiBo.setWeiboExpiresIn(weiboExpiresIn);
		sinaWeiBo.setWeiboNickname(weiboNickname);
	}

	public Oauth2AccessToken readAccessToken(SinaWeiBo sinaWeiBo) {
		Oauth2AccessToken token = null;
		String weiboid = pref.getString(KEY_WEIBOID, null);
		String weiboToken = pref.getString(KEY_WEIBO_TOKEN, null);
		long weiboExpiresIn = pref.getLong(KEY_WEIBO_EXPIRES_IN, 0);
		if (!TextUtils.isEmpty(weiboid)) {
			if (!TextUtils.isEmpty(weiboToken)) {
				return token;
			}

		}
		return null;

	}

	public void clearSinaInfo(){
		try {
			editor.clear();
			editor.commit();
		} catch (Exception e) {
		}
	}

}
