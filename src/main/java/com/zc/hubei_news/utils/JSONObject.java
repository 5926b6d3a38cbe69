/*
 * Extends the base JSON object with lenient getters. A missing key or a JSON null gives a default
 * (empty string, 0, false, or an empty object or array) instead of an exception. A present value
 * of the wrong type still throws from the superclass. Nested objects and arrays come back as this
 * package's wrapper types, built by shallow copying.
 */
package com.zc.hubei_news.utils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONTokener;

public class JSONObject extends com.tj.tjbase.bean.JSONObject {
    public JSONObject() {
        super();
    }

    public JSONObject(JSONTokener jsonTokener) throws JSONException {
        super(jsonTokener);
    }

    public JSONObject(Map<?, ?> copyFrom) throws JSONException {
        super(copyFrom);
    }

    public JSONObject(JSONObject jo, String[] names) throws JSONException {
        super(jo, names);
    }

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    /**
     * isNull already covers both missing keys and JSON null, so get only runs for present values.
     * Any JSONException counts as null.
     */
    public boolean isNullValue(String key) {
        try {
            return this.isNull(key) || this.get(key) == NULL;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    public String getString(String name) throws JSONException {
        if (!has(name)) {
            return "";
        }
        if (isNullValue(name)) {
            return "";
        }
        return super.getString(name);
    }

    /**
     * Like getString, but returns null instead of an empty string, so callers can tell an absent
     * value from an empty one.
     */
    public String getStringHuodong(String name) throws JSONException {
        if (!has(name)) {
            return null;
        }
        if (isNullValue(name)) {
            return null;
        }
        return super.getString(name);
    }

    public int getInt(String name, int defVal) throws JSONException {
        if (!has(name)) {
            return defVal;
        }
        if (isNullValue(name)) {
            return defVal;
        }
        return super.getInt(name);
    }

    public int getInt(String name) throws JSONException {
        if (!has(name)) {
            return 0;
        }
        if (isNullValue(name)) {
            return 0;
        }
        return super.getInt(name);
    }

    /**
     * Strict variant: a missing or null key throws JSONException from the superclass.
     */
    public int getInt2(String key) throws JSONException {
        return super.getInt(key);
    }

    public boolean getBoolean(String name) throws JSONException {
        if (!has(name)) {
            return false;
        }
        if (isNullValue(name)) {
            return false;
        }
        return super.getBoolean(name);
    }

    /**
     * Unlike the one-argument version, it does no presence check. Any JSONException (missing key,
     * null or non-boolean) is logged, and defVal is returned.
     */
    public boolean getBoolean(String name, boolean defVal) {
        try {
            return super.getBoolean(name);
        } catch (JSONException e) {
            e.printStackTrace();
            return defVal;
        }
    }

    public double getDouble(String name) throws JSONException {
        if (!has(name)) {
            return 0D;
        }
        if (isNullValue(name)) {
            return 0D;
        }
        return super.getDouble(name);
    }

    public long getLong(String name) throws JSONException {
        if (!has(name)) {
            return 0L;
        }
        if (isNullValue(name)) {
            return 0L;
        }
        return super.getLong(name);
    }

    /**
     * The copy is shallow: adding keys to the result leaves this object's child alone, but nested
     * values are shared.
     */
    public JSONObject getJSONObject(String name) throws JSONException {
        if (isNullValue(name)) {
            return new JSONObject();
        }
        return copy(super.getJSONObject(name));
    }

    /**
     * Elements go through copy(Object), which returns them unchanged, so they enter the new array
     * as they are; only the array itself is new.
     */
    public JSONArray getJSONArray(String name) throws JSONException {
        if (isNullValue(name)) {
            return new JSONArray();
        }

        JSONArray jsarr = new JSONArray();
        org.json.JSONArray arr = super.getJSONArray(name);

        for (int i = 0; i < arr.length(); ++i) {
            Object o = arr.get(i);
            o = new JSONObject().copy(o);
            jsarr.put(i, o);
        }
        return jsarr;
    }

    /**
     * Copies each top-level key by name. names() returns null for an empty object, which gives an
     * empty result.
     */
    public JSONObject copy(org.json.JSONObject json) throws JSONException {
        org.json.JSONArray keys = json.names();
        JSONObject obj = new JSONObject();
        if (keys == null) {
            return obj;
        }
        for (int i = 0; i < keys.length(); ++i) {
            obj.put(keys.getString(i), json.get(keys.getString(i)));
        }
        return obj;
    }

    /**
     * Java picks overloads by static type, so the Object-typed elements in getJSONArray reach this
     * method even when they are JSON objects, and they come back unchanged.
     */
    public Object copy(Object src) throws JSONException {
        return src;
    }
}
