/*
 * Receives the prepared upload data along with its type code in one call.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.PrepareUploadData;

/**
 * 视频准备上传回调
 */
public interface PrepareUploadCallback {
    void call(int type, PrepareUploadData data);
}
