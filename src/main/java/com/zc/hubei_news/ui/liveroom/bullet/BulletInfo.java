/*
 * Static helper that puts a Flower's type, title and image URL into a JSON object and returns it
 * as a string for the flower record.
 */
package com.zc.hubei_news.ui.liveroom.bullet;

import com.zc.hubei_news.ui.liveroom.bean.Flower;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 直播间弹幕/礼物消息的内容
 */
public class BulletInfo {

    /**
     * 献花记录中的 flowerJson：{"type":..,"name":..,"picUrl":..}
     */
    public static String getFlowerJson(Flower flower) {
        JSONObject json = new JSONObject();
        try {
            json.put("type", flower.getType());
            json.put("name", flower.getTitle());
            json.put("picUrl", flower.getImageUrl());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json.toString();
    }
}
