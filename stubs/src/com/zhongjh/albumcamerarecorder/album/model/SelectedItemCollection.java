// Stand-in for AlbumCameraRecorder's com.zhongjh.albumcamerarecorder.album.model.SelectedItemCollection
// (the album's current selection, and why an item may not join it). The library's album screen is
// not part of the stand-in, so nothing is ever selected: no item conflicts in type with the
// selection, and the cause of refusal is the limit message or the item check.
package com.zhongjh.albumcamerarecorder.album.model;

import android.content.Context;

import com.zhongjh.albumcamerarecorder.album.utils.PhotoMetadataUtils;

import gaode.zhongjh.com.common.entity.IncapableCause;
import gaode.zhongjh.com.common.entity.MultiMedia;

public class SelectedItemCollection {
    protected final Context mContext;

    public SelectedItemCollection(Context context) {
        mContext = context;
    }

    public IncapableCause newIncapableCause(MultiMedia item, boolean maxSelectableReached, int maxSelectable, boolean isMashup, String type) {
        if (maxSelectableReached) {
            return new IncapableCause("最多只能选择" + maxSelectable + "个" + (type == null ? "" : type));
        } else if (typeConflict(item)) {
            return new IncapableCause("不能同时选择图片和视频");
        }
        return PhotoMetadataUtils.isAcceptable(mContext, item);
    }

    /** True when the item's type can't be mixed with what is selected; nothing is ever selected here. */
    public boolean typeConflict(MultiMedia item) {
        return false;
    }
}
