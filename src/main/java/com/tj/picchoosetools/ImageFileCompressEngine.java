/*
 * Converts each selected Uri to a path string, hands the list to Luban, and reports each result
 * back to the picker keyed by that same string. Success passes the absolute path of the compressed
 * file, and failure passes null.
 */
package com.tj.picchoosetools;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

/**
 * 用 Luban 压缩选中的图片（小于 100K 的不压缩）；压缩失败时回调 null，使用原图
 */
public class ImageFileCompressEngine implements CompressFileEngine {

    @Override
    public void onStartCompress(Context context, ArrayList<Uri> source, final OnKeyValueResultCallbackListener call) {
        final List<String> paths = new ArrayList<>();
        for (Uri uri : source) {
            // file: Uris use their plain path and all others their full string. Each callback
            // looks up paths by Luban's index, so index i maps back to source entry i and the
            // picker gets the same key it gave.
            paths.add(ContentResolver.SCHEME_FILE.equals(uri.getScheme()) ? uri.getPath() : uri.toString());
        }
        Luban.with(context).load(paths).ignoreBy(100).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int index, File file) {
                if (call != null) {
                    call.onCallback(paths.get(index), file.getAbsolutePath());
                }
            }

            @Override
            public void onError(int index, Throwable e) {
                if (call != null) {
                    call.onCallback(paths.get(index), null);
                }
            }
        }).launch();
    }
}
