/*
 * Turns the picture selector's result into a plain list of file paths and passes it to the
 * abstract callBack, which is the only method subclasses must write. Each item gets one path,
 * tried in order: crop output, compressed file, real path, then whatever getAvailablePath returns.
 */
package com.tj.picchoosetools;

import android.text.TextUtils;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择结果转为文件路径列表：裁剪过的用裁剪后的路径（isCut 为 true 时），压缩过的用压缩后的路径，否则用原文件路径
 */
public abstract class ImageSelectResutStringListListener implements OnResultCallbackListener<LocalMedia> {

    /**
     * A crop path can only win when this is true; the no-argument constructor leaves it false, so
     * cropped items fall back to the compressed or real path.
     */
    private final boolean isCut;

    public ImageSelectResutStringListListener() {
        this(false);
    }

    public ImageSelectResutStringListListener(boolean isCut) {
        this.isCut = isCut;
    }

    public abstract void callBack(List<String> list);

    @Override
    public void onResult(ArrayList<LocalMedia> result) {
        List<String> list = new ArrayList<>();
        // A null result still reaches callBack, with an empty list.
        if (result != null) {
            for (LocalMedia media : result) {
                String path;
                if (isCut && media.isCut() && !TextUtils.isEmpty(media.getCutPath())) {
                    path = media.getCutPath();
                } else if (media.isCompressed() && !TextUtils.isEmpty(media.getCompressPath())) {
                    path = media.getCompressPath();
                } else if (!TextUtils.isEmpty(media.getRealPath())) {
                    path = media.getRealPath();
                } else {
                    path = media.getAvailablePath();
                }
                list.add(path);
            }
        }
        callBack(list);
    }

    @Override
    public void onCancel() {
    }
}
