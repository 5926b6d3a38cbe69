/*
 * Caches the upload ConfigBean in a static field and persists its JSON in the "config"
 * SharedPreferences under congfigJson. savaConfig parses the JSON and then writes it. getConfig
 * returns the cache, or otherwise parses the stored string once and caches the result.
 */
package com.tj.tjbase.config.uploadfile;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.tj.tjbase.TJBase;

public class ConfigManager {
    private final static String TAG = "ConfigManager";
    private static ConfigManager manager;
    private static ConfigBean configBean;
    private static SharedPreferences sp;
    private static String UPLOAD_FILE_JSON ="congfigJson";

    public static ConfigManager getInstance() {
        if (manager == null) {
            synchronized (ConfigManager.class) {
                if (manager == null) {
                    manager = new ConfigManager();
                }
            }
        }
        return manager;
    }

    public void savaConfig(String json) {
        // Empty or null input returns early and leaves both the cache and the stored JSON
        // unchanged.
        if (TextUtils.isEmpty(json) || "".equals(json)) {
            return;
        }
        // Parsing happens before the write, so malformed JSON throws here and nothing is stored.
        configBean = new Gson().fromJson(json, ConfigBean.class);

        if(sp==null){
            sp = TJBase.getInstance().getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        SharedPreferences.Editor editor = sp.edit();
        Log.e(TAG, "savaConfig -->json==" + json);
        editor.putString(UPLOAD_FILE_JSON, json);
        editor.apply();
    }

    public ConfigBean getConfig() {
        if (configBean != null) {
            return configBean;
        }
        if(sp==null){
            sp = TJBase.getInstance().getContext().getSharedPreferences("config", Context.MODE_PRIVATE);
        }
        Gson gson = new Gson();
        String appThemejson = sp.getString(UPLOAD_FILE_JSON, null);
        Log.e(TAG, "getConfig -->json==" + appThemejson);
        try {
            // With nothing stored, Gson gets null and returns null, so getConfig returns null; a
            // parse failure is printed and also leaves the cache null.
            configBean = gson.fromJson(appThemejson, ConfigBean.class);
        }catch (Exception e){
            e.printStackTrace();
        }
        return configBean;
    }
}
