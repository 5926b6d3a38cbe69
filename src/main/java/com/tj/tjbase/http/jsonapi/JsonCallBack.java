package com.tj.tjbase.http.jsonapi;

/**
 * 静态 JSON 是否可用：不可用时调用方改为请求接口
 */
public interface JsonCallBack {
    void jsonAvailable(boolean available);
}
