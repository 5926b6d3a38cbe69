/*
 * Holds a component id, content id and content type, and serialises them into a JSONObject under
 * the keys "id", "contentId" and "contentType".
 */
package com.tj.tjbase.route;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 路由数据
 */
public class RouteJson {

    private int id;//组件id
    private int contentId;//内容id
    private int contentType;//内容类型

    public RouteJson(int id, int contentId, int contentType) {
        this.id = id;
        this.contentId = contentId;
        this.contentType = contentType;
    }

    public JSONObject commonJson() {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject();
            jsonObject.put("id", id);
            jsonObject.put("contentId", contentId);
            jsonObject.put("contentType", contentType);
        } catch (JSONException e) {
            // If a put fails, the error is printed and the partly filled object is still returned.
            e.printStackTrace();
        }
        return jsonObject;
    }
}
