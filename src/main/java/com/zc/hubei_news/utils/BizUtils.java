/*
 * Keeps an in-memory map from content id to read time. The map is loaded once, lazily, from JSON
 * in the "read_cache" preferences file, and it is written back only when save is called.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zc.hubei_news.base.App;

import java.util.HashMap;
import java.util.Map;

/**
 * 业务数据缓存
 */
public class BizUtils {

    /**
     * Created by the first getReadCacheHashList call; the method is synchronized, so concurrent
     * first callers share one instance.
     */
    private static ReadCacheHashList readCacheHashList;

    /**
     * 已读内容：内容id -> 阅读日期。First use loads what was saved.
     */
    public static synchronized ReadCacheHashList getReadCacheHashList() {
        if (readCacheHashList == null) {
            readCacheHashList = ReadCacheHashList.load(App.getInstance());
        }
        return readCacheHashList;
    }

    /**
     * 已读列表，save 保存到本地（SharedPreferences 文件 read_cache）
     */
    public static class ReadCacheHashList extends HashMap<String, String> {

        private static final String FILE_NAME = "read_cache";
        private static final String KEY = "read_list";

        public void putInformation(String id, String readTime) {
            put(id, readTime);
        }

        public void save(Context context) {
            // Serializes the whole map as JSON over the previous value; apply writes in the
            // background.
            getSp(context).edit().putString(KEY, new Gson().toJson(this)).apply();
        }

        static ReadCacheHashList load(Context context) {
            ReadCacheHashList list = new ReadCacheHashList();
            String json = getSp(context).getString(KEY, "");
            // An empty string means nothing has been saved yet, and the list starts empty.
            if (json.length() > 0) {
                Map<String, String> saved = new Gson().fromJson(json, new TypeToken<HashMap<String, String>>() {
                }.getType());
                if (saved != null) {
                    list.putAll(saved);
                }
            }
            return list;
        }

        private static SharedPreferences getSp(Context context) {
            return context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
        }
    }
}
