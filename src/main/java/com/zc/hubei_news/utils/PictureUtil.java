/*
 * Prepares picked images for upload. A size check decides whether compression is needed, and
 * compression writes a downsampled bitmap as a quality-80 JPEG into the cache directory. The same
 * downsampling produces preview thumbnails. Temp files stay on disk until deleteTempFile is called
 * with the returned path.
 */
package com.zc.hubei_news.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.zc.hubei_news.base.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 上传前的图片处理：判断是否需要压缩、压缩成临时 JPEG 文件、生成预览缩略图、删除临时文件
 */
public class PictureUtil {

    /**
     * 不超过这个大小的图片直接上传
     */
    private static final long MAX_UPLOAD_LENGTH = 500 * 1024;
    /**
     * 压缩后的最长边
     */
    private static final int MAX_SIDE = 1280;
    /**
     * 预览缩略图的最长边
     */
    private static final int THUMB_SIDE = 300;
    private static final int QUALITY = 80;

    /**
     * 文件是否足够小，不用压缩
     */
    public static boolean getFileLengh(String path) {
        File file = new File(path);
        // A missing file reports false, so it is treated as needing compression; the limit of 500
        // * 1024 = 512000 bytes is inclusive.
        return file.exists() && file.length() <= MAX_UPLOAD_LENGTH;
    }

    /**
     * 压缩成临时 JPEG 文件（缓存目录下），返回其路径；原图无法解码时返回原路径
     */
    public static String compressImage(String path) throws IOException {
        Bitmap bitmap = decodeSampled(path, MAX_SIDE);
        if (bitmap == null) {
            // In this case the result is the original file's own path, not a temp copy.
            return path;
        }
        File out = new File(App.getInstance().getCacheDir(), "compress_" + System.currentTimeMillis() + ".jpg");
        FileOutputStream fos = new FileOutputStream(out);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, fos);
        } finally {
            fos.close();
            bitmap.recycle();
        }
        return out.getAbsolutePath();
    }

    /**
     * 预览用的缩略图，无法解码时为 null
     */
    public static Bitmap fitSizeImg(String path) {
        return decodeSampled(path, THUMB_SIDE);
    }

    /**
     * 删除临时文件
     */
    public static void deleteTempFile(String path) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    private static Bitmap decodeSampled(String path, int maxSide) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int side = Math.max(options.outWidth, options.outHeight);
        int sampleSize = 1;
        // The size doubles only while the next halving still leaves the longest side at least
        // maxSide. For example, 4000 px with maxSide 1280 stops at 2, giving about 2000 px. A
        // failed bounds decode sets outWidth to -1, so the size stays 1 and the second decode
        // returns null.
        while (side / (sampleSize * 2) >= maxSide) {
            sampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        return BitmapFactory.decodeFile(path, options);
    }
}
