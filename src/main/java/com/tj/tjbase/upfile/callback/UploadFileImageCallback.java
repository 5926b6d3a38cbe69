/*
 * Reports image upload progress in bytes, then the returned image data.
 */
package com.tj.tjbase.upfile.callback;

import com.tj.tjbase.upfile.ben.UpFileImageData;

/**
 * 上传图片回调
 */
public interface UploadFileImageCallback {
    void onLoading(long total, long current);

    void onSucess(UpFileImageData data);
}
