/*
 * Reports video upload progress in bytes, then the returned video data.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileVideoData;

/**
 * 上传视频回调
 */
public interface UploadFileVideoCallback {
    void onLoading(long total, long current);

    void onSucess(UpFileVideoData data);
}
