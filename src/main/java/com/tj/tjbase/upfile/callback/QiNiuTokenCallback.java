package com.tj.tjbase.upfile.callback;

/**
 * 七牛上传 token 回调：key 为上传时使用的文件名
 */
public interface QiNiuTokenCallback {
    void onSucess(int type, String key, String token);
}
