/*
 * Wraps one shared Gson instance for parsing single objects and for parsing JSON arrays into typed
 * lists.
 */
package com.tj.tjbase.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Gson 解析
 */
public class GsonTool {

    /**
     * Gson keeps no per-call state, so this one static instance is reused for every call.
     */
    private static final Gson gson = new Gson();

    public static Gson getGson() {
        return gson;
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }

    /**
     * 解析 json 数组为列表，json 为空时返回空列表
     */
    public static <T> List<T> fromJsonList(String json, Class<T> clazz) {
        List<T> list = new ArrayList<>();
        // This uses StringUtil.isEmpty, so blank text and the literal "null" also give an empty
        // list.
        if (StringUtil.isEmpty(json)) {
            return list;
        }
        // Input that is not a JSON array throws here instead of returning an empty list.
        JsonArray array = JsonParser.parseString(json).getAsJsonArray();
        for (JsonElement element : array) {
            list.add(gson.fromJson(element, clazz));
        }
        return list;
    }
}
