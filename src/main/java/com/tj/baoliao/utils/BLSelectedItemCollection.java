/*
 * Extends the album library's selection collection so that a subclass can supply its own message
 * when the selection limit is reached. newIncapableCause checks three cases in order: limit
 * reached, type conflict, then PhotoMetadataUtils.isAcceptable for everything else. If the custom
 * message lookup throws Resources.NotFoundException or NoClassDefFoundError, the library's own
 * cause is used instead.
 */
package com.tj.baoliao.utils;

import android.content.Context;
import android.content.res.Resources;

import com.zhongjh.albumcamerarecorder.R;
import com.zhongjh.albumcamerarecorder.album.model.SelectedItemCollection;
import com.zhongjh.albumcamerarecorder.album.utils.PhotoMetadataUtils;

import gaode.zhongjh.com.common.entity.IncapableCause;
import gaode.zhongjh.com.common.entity.MultiMedia;

/**
 * 用以提供自定义错误
 */
public abstract class BLSelectedItemCollection extends SelectedItemCollection {

    public BLSelectedItemCollection(Context context) {
        super(context);
    }

    /**
     * 新建自定义错误信息
     *
     * @param item                 待选择的媒体
     * @param maxSelectableReached 是否到达限制
     * @return IncapableCause
     */
    @Override
    public IncapableCause newIncapableCause(MultiMedia item, boolean maxSelectableReached, int maxSelectable, boolean isMashup, String type) {

        // The limit case comes first, so a type conflict is reported only while there is still
        // room to select.
        if (maxSelectableReached) {
            String blCause;
            try {
                blCause = getBLCause(maxSelectable,isMashup,type);
            } catch (Resources.NotFoundException | NoClassDefFoundError e) {
                // A missing resource or class during getBLCause falls back to the parent's message
                // rather than failing the selection.
                return super.newIncapableCause(item, maxSelectableReached, maxSelectable, isMashup, type);
            }
            return new IncapableCause(blCause);
        } else if (typeConflict(item)) {
            return new IncapableCause(mContext.getString(R.string.z_multi_library_error_type_conflict));
        }
        return PhotoMetadataUtils.isAcceptable(mContext, item);
    }

    /**
     * 到达选择上限时的自定义提示文字
     */
    public abstract String getBLCause(int maxSelectable, boolean isOriginalPic, String savePath);

}
