/*
 * Subclass of org.json.JSONArray whose getJSONObject wraps each element in this package's lenient
 * JSONObject; other getters keep their base behaviour.
 */
package com.tj.tjbase.bean;

import org.json.JSONException;

/**
 * 取出的元素为本包的 JSONObject，可继续使用宽松的 getXxx
 */
public class JSONArray extends org.json.JSONArray {

    public JSONArray() {
        super();
    }

    public JSONArray(String json) throws JSONException {
        super(json);
    }

    @Override
    public JSONObject getJSONObject(int index) throws JSONException {
        return new JSONObject().copy(super.getJSONObject(index));
    }
}
