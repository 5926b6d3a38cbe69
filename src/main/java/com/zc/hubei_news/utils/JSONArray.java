/*
 * Extends the base JSON array so that nested objects come back as this package's lenient
 * JSONObject. The accessors build new wrappers from the stored values instead of returning them as
 * they are.
 */
package com.zc.hubei_news.utils;

import org.json.JSONException;

public class JSONArray extends com.tj.tjbase.bean.JSONArray {

    public JSONArray() throws JSONException {
        super();
    }

    public JSONArray(String json) throws JSONException {
        super(json);
    }

    public JSONObject getJSONObject(int index) throws JSONException {
        org.json.JSONObject jsonObj = super.getJSONObject(index);

        return new JSONObject().copy(jsonObj);
    }

    /**
     * Builds a new array from the nested one and wraps each element as an object. getJSONObject
     * throws if an element is not an object.
     */
    public JSONArray getJSONArray(int index) throws JSONException {
        org.json.JSONArray sub = super.getJSONArray(index);
        JSONArray subArr = new JSONArray();
        for (int i = 0; i < sub.length(); ++i) {
            org.json.JSONObject j = sub.getJSONObject(i);
            j = new JSONObject().copy(j);
            subArr.put(i, j);
        }
        sub = subArr;
        return (JSONArray) sub;
    }
}
