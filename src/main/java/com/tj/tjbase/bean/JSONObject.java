/*
 * Subclass of org.json.JSONObject whose typed getters treat a missing key or a JSON null as an
 * empty value instead of throwing, and isNullValue is the test they all share. Nested objects and
 * arrays come back as this package's JSONObject and JSONArray, rebuilt from the stored values.
 * That keeps lenient reads working down a chain such as getJSONObject("a").getInt("b"). A value
 * that exists but cannot be converted still throws, as in the base class.
 */
package com.tj.tjbase.bean;

import org.json.JSONException;
import org.json.JSONTokener;

import java.util.Map;

/**
 * 宽松的 JSONObject：键不存在或值为 null 时，getXxx 返回默认值（"" / 0 / false / 空对象），不抛异常
 */
public class JSONObject extends org.json.JSONObject {

    public JSONObject() {
        super();
    }

    public JSONObject(String json) throws JSONException {
        super(json);
    }

    public JSONObject(JSONTokener jsonTokener) throws JSONException {
        super(jsonTokener);
    }

    public JSONObject(Map<?, ?> copyFrom) {
        super(copyFrom);
    }

    public JSONObject(org.json.JSONObject jo, String[] names) throws JSONException {
        super(jo, names);
    }

    /**
     * 键不存在、值为 JSON null 或读取失败时返回 true
     */
    public boolean isNullValue(String key) {
        try {
            // Example: isNullValue("a") is true for {"a":null} and for {}, and false for {"a":0}.
            return this.isNull(key) || this.get(key) == NULL;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public String getString(String name) throws JSONException {
        if (!has(name) || isNullValue(name)) {
            return "";
        }
        return super.getString(name);
    }

    /**
     * 与 getString 相同，但键不存在或值为 null 时返回 null
     */
    public String getStringHuodong(String name) throws JSONException {
        // getString gives "" both for an absent value and an empty string; this method lets a
        // caller tell the two apart.
        if (!has(name) || isNullValue(name)) {
            return null;
        }
        return super.getString(name);
    }

    public int getInt(String name, int defVal) throws JSONException {
        // Example: getInt("n", -1) gives -1 on {"n":null} and 7 on {"n":"7"}, after the base class
        // coerces the string.
        if (!has(name) || isNullValue(name)) {
            return defVal;
        }
        return super.getInt(name);
    }

    @Override
    public int getInt(String name) throws JSONException {
        if (!has(name) || isNullValue(name)) {
            return 0;
        }
        return super.getInt(name);
    }

    @Override
    public long getLong(String name) throws JSONException {
        if (!has(name) || isNullValue(name)) {
            return 0L;
        }
        return super.getLong(name);
    }

    @Override
    public double getDouble(String name) throws JSONException {
        if (!has(name) || isNullValue(name)) {
            return 0D;
        }
        return super.getDouble(name);
    }

    @Override
    public boolean getBoolean(String name) throws JSONException {
        if (!has(name) || isNullValue(name)) {
            return false;
        }
        return super.getBoolean(name);
    }

    @Override
    public JSONObject getJSONObject(String name) throws JSONException {
        // A missing key also lands here because isNullValue covers it. The result is a fresh empty
        // object that is not stored in this object.
        if (isNullValue(name)) {
            return new JSONObject();
        }
        return copy(super.getJSONObject(name));
    }

    @Override
    public JSONArray getJSONArray(String name) throws JSONException {
        if (isNullValue(name)) {
            return new JSONArray();
        }
        // Elements are copied one by one into a new array so that getJSONObject on the result
        // wraps them leniently; the element values themselves are shared.
        JSONArray jsarr = new JSONArray();
        org.json.JSONArray arr = super.getJSONArray(name);
        for (int i = 0; i < arr.length(); ++i) {
            jsarr.put(i, arr.get(i));
        }
        return jsarr;
    }

    /**
     * 浅拷贝为本类对象
     */
    public JSONObject copy(org.json.JSONObject json) throws JSONException {
        // names() is null for an object with no keys, which gives an empty copy.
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
}
