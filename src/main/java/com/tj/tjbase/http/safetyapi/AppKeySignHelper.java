/*
 * Joins request parameters into the string used for request signing.
 */
package com.tj.tjbase.http.safetyapi;

import java.util.Map;
import java.util.SortedMap;

/**
 * 接口签名的参数拼接
 */
public class AppKeySignHelper {

    /**
     * 按 key 的字典序拼接为 "k1=v1&k2=v2&"（末尾带 &，后面接时间戳等签名字段），值为空的参数不参与
     */
    public static String combinationParam(SortedMap<String, String> params) {
        StringBuilder sb = new StringBuilder();
        // The order follows the map's own sorting, so the same parameters always give the same
        // string.
        for (Map.Entry<String, String> entry : params.entrySet()) {
            String value = entry.getValue();
            // A null or empty value drops its key too, e.g. {a=1, b="", c=3} gives "a=1&c=3&", and
            // an empty map gives ""; nothing is URL-encoded.
            if (value == null || value.length() == 0) {
                continue;
            }
            sb.append(entry.getKey()).append("=").append(value).append("&");
        }
        return sb.toString();
    }
}
