/*
 * Stores and restores an account's id, nickname, token and expiry in a private preferences file
 * named "user_sina". writeUser saves only the fields that carry a value and commits them. readSina
 * copies the stored values back onto a bean the caller supplies. Both work through the one
 * preferences handle and editor opened in the constructor.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.zc.hubei_news.bean.SinaWeiBo;

public class SinaShareKeeper
{
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    private static final String KEY_WEIBOID="KEY_WEIBOID";
    private static final String KEY_WEIBO_NICKNAME="KEY_WEIBO_NICKNAME";
    private static final String KEY_WEIBO_TOKEN="KEY_WEIBO_TOKEN";
    private static final String KEY_WEIBO_EXPIRES_IN="KEY_WEIBO_EXPIRES_IN";


    public SinaShareKeeper(Context context)
    {
        pref = context.getSharedPreferences("user_sina",Context.MODE_PRIVATE);
        // The editor is created once and reused, so every writeUser call commits through the same
        // editor instance.
        editor=pref.edit();
    }

    /**
     * Empty strings and a non-positive expiry are skipped, so they never overwrite a value saved
     * earlier; e.g. a bean holding only a token keeps the stored id and nickname.
     */
    public void writeUser(SinaWeiBo sinaWeiBo)
    {
        if(!TextUtils.isEmpty(sinaWeiBo.getWeiboId())) {
            editor.putString(KEY_WEIBOID, sinaWeiBo.getWeiboId());
        }
        if(!TextUtils.isEmpty(sinaWeiBo.getWeiboNickname())) {
            editor.putString(KEY_WEIBO_NICKNAME, sinaWeiBo.getWeiboNickname());
        }
        if(!TextUtils.isEmpty(sinaWeiBo.getWeiboToken())) {
            editor.putString(KEY_WEIBO_TOKEN, sinaWeiBo.getWeiboToken());
        }
        if(sinaWeiBo.getWeiboExpiresIn()>0) {
            editor.putLong(KEY_WEIBO_EXPIRES_IN, sinaWeiBo.getWeiboExpiresIn());
        }
        editor.commit();
    }
    /**
     * Fields never saved come back as null for id and token, an empty string for nickname and 0
     * for expiry.
     */
    public void readSina(SinaWeiBo sinaWeiBo){
        String uid = pref.getString(KEY_WEIBOID, null);
        String nickName = pref.getString(KEY_WEIBO_NICKNAME, "");
        String token = pref.getString(KEY_WEIBO_TOKEN, null);
        long expiresTime = pref.getLong(KEY_WEIBO_EXPIRES_IN, 0);

        sinaWeiBo.setWeiboId(uid);
        sinaWeiBo.setWeiboToken(token);
        sinaWeiBo.setWeiboExpiresIn(expiresTime);
        sinaWeiBo.setWeiboNickname(nickName);
    }

    public Oauth2AccessToken readAccessToken(SinaWeiBo sinaWeiBo)
    {
        String uid = pref.getString(KEY_WEIBOID, null);
        String token = pref.getString(KEY_WEIBO_TOKEN, null);
        long expiresTime = pref.getLong(KEY_WEIBO_EXPIRES_IN, 0);
        if(!TextUtils.isEmpty(uid) && !TextUtils.isEmpty(token))
        {
            return null;
        }
        return null;
    }

}
