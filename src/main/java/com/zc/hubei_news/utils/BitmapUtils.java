/*
 * getImageType reads up to 12 header bytes and checks them against known signatures in a fixed
 * order, returning the first match. saveGifFile copies a file byte for byte into the public
 * Pictures directory under a timestamped name, asks the media scanner to index it, and shows a
 * toast with the result.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 图片文件工具：按文件头识别图片类型，把 GIF 原样保存到相册
 */
public class BitmapUtils {

    /**
     * 按文件头识别图片类型："gif"、"png"、"jpg"、"webp"、"bmp"，无法识别时为空字符串
     */
    public static String getImageType(File file) {
        if (file == null || !file.exists()) {
            return "";
        }
        // Twelve bytes cover the longest signature checked: WebP needs bytes 8 to 11.
        byte[] head = new byte[12];
        int len;
        InputStream is = null;
        try {
            is = new FileInputStream(file);
            // One read may return fewer bytes, or -1 for an empty file. Each check below tests len
            // first, so -1 fails them all and the result is "".
            len = is.read(head);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
        }
        if (len >= 6 && head[0] == 'G' && head[1] == 'I' && head[2] == 'F' && head[3] == '8') {
            return "gif";
        }
        // The mask is needed because Java bytes are signed, so 0x89 read from the file would
        // otherwise compare as a negative value.
        if (len >= 8 && (head[0] & 0xFF) == 0x89 && head[1] == 'P' && head[2] == 'N' && head[3] == 'G') {
            return "png";
        }
        if (len >= 3 && (head[0] & 0xFF) == 0xFF && (head[1] & 0xFF) == 0xD8 && (head[2] & 0xFF) == 0xFF) {
            return "jpg";
        }
        // RIFF alone marks a generic container; only "WEBP" at bytes 8 to 11 makes it webp.
        if (len >= 12 && head[0] == 'R' && head[1] == 'I' && head[2] == 'F' && head[3] == 'F'
                && head[8] == 'W' && head[9] == 'E' && head[10] == 'B' && head[11] == 'P') {
            return "webp";
        }
        if (len >= 2 && head[0] == 'B' && head[1] == 'M') {
            return "bmp";
        }
        return "";
    }

    /**
     * 把 GIF 文件原样复制到相册目录并通知媒体库，结果以提示告知
     *
     * @param gifPath GIF 文件路径
     */
    public static void saveGifFile(Context context, String gifPath) {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // The millisecond timestamp keeps each save from overwriting an earlier one.
        File target = new File(dir, "gif_" + System.currentTimeMillis() + ".gif");
        boolean ok = false;
        InputStream is = null;
        OutputStream os = null;
        try {
            // If the directory neither exists nor can be created, nothing is copied, ok stays
            // false and the failure toast is shown.
            if (dir.exists() || dir.mkdirs()) {
                is = new FileInputStream(gifPath);
                os = new FileOutputStream(target);
                byte[] buffer = new byte[8192];
                int count;
                while ((count = is.read(buffer)) != -1) {
                    os.write(buffer, 0, count);
                }
                // Set only after the whole copy loop ends without an exception.
                ok = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (is != null) is.close();
                if (os != null) os.close();
            } catch (IOException ignored) {
            }
        }
        if (ok) {
            // Scanning only on success makes the new file show up in gallery apps.
            MediaScannerConnection.scanFile(context, new String[]{target.getAbsolutePath()}, new String[]{"image/gif"}, null);
        }
        ToastUtils.showToast(ok ? "保存成功" : "保存失败");
    }
}
