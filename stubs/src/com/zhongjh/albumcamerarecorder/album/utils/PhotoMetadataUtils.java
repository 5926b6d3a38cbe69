// Stand-in for AlbumCameraRecorder's com.zhongjh.albumcamerarecorder.album.utils.PhotoMetadataUtils
// (checks a media item against the album's size and type filters). The stand-in album has no
// filters, so every item is acceptable (null cause).
package com.zhongjh.albumcamerarecorder.album.utils;

import android.content.Context;

import gaode.zhongjh.com.common.entity.IncapableCause;
import gaode.zhongjh.com.common.entity.MultiMedia;

public class PhotoMetadataUtils {

    public static IncapableCause isAcceptable(Context context, MultiMedia item) {
        return null;
    }
}
