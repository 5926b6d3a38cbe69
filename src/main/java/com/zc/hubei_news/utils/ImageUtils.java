/*
 * Static image helpers: one reads a resource's pixel size without decoding it, one resizes a
 * view's height to keep an image's aspect ratio, and two save a bitmap or a GIF after checking
 * write access to external storage. The save helpers act at once when the permission is held.
 * Otherwise they request it and save only if every requested permission is granted.
 */
package com.zc.hubei_news.utils;

import android.Manifest;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.View;

import com.blankj.utilcode.util.PermissionUtils;

public class ImageUtils {

    /**
     * 获取图片的宽度和高度 从资源
     *
     * @param resId 资源Id
     */
    public static void getImageWidthHeightFromRes(Context context, int resId, int[] WidthHeight) {
        // Non-positive ids leave WidthHeight untouched. Otherwise it is filled as width then
        // height, so it needs at least two elements. Only the header is read, so no bitmap memory
        // is allocated.
        if (resId > 0) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeResource(context.getResources(), resId, options);
            int imageWidth = options.outWidth;
            int imageHeight = options.outHeight;
            WidthHeight[0] = imageWidth;
            WidthHeight[1] = imageHeight;
        }
    }

    public static void setImageViewRatio(Context context, View ivImage, Bitmap fileBitmap) {
        if (fileBitmap == null) {
            return;
        }
        setImageViewRatio(context, ivImage, fileBitmap.getWidth(), fileBitmap.getHeight());
    }

    /**
     * Keeps the view's width and sets its height to width divided by the image's width/height
     * ratio. For example, a 400x300 image in a 1080-pixel-wide view gives a ratio of 1.333 and a
     * height of 810. The width comes from the measured size, else the visible rect's right edge,
     * else the screen width minus 50 pixels.
     */
    public static void setImageViewRatio(Context context, View ivImage, int width, int height) {
        Float ratio = Float.valueOf(width) / Float.valueOf(height);

        int ivImageWidth = ivImage.getMeasuredWidth();
        if (ivImageWidth == 0) {
            Rect viewRect = new Rect();
            ivImage.getLocalVisibleRect(viewRect);
            ivImageWidth = viewRect.right;
        }

        if (ivImageWidth == 0) {
            ivImageWidth = context.getResources().getDisplayMetrics().widthPixels - 50;
        }

        // The cast truncates toward zero. The view must already have layout params.
        ivImage.getLayoutParams().height = (int) (ivImageWidth / ratio);

        ivImage.requestLayout();
        ivImage.invalidate();
    }

    public static void saveImage(Bitmap bitmap) {
        // save2Album returns null on failure, which picks the failure toast. The same check runs
        // in the callback after a granted request.
        if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            ToastUtils.showToast(com.blankj.utilcode.util.ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null
                    ? "保存成功" : "保存失败");
        } else {
            PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback((isAllGranted, permissionsGranted, permissionsDeniedForever, permissionsDenied) -> {
                        if (isAllGranted) {
                            ToastUtils.showToast(com.blankj.utilcode.util.ImageUtils.save2Album(bitmap, Bitmap.CompressFormat.JPEG) != null
                                    ? "保存成功" : "保存失败");
                        }
                    })
                    .request();
        }
    }

    /**
     * Delegates to BitmapUtils.saveGifFile. When the permission has to be requested and is denied,
     * nothing is saved.
     */
    public static void saveGifFile(Context context, String gifUrl) {
        if (PermissionUtils.isGranted(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            BitmapUtils.saveGifFile(context, gifUrl);
        } else {
            PermissionUtils.permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .callback((isAllGranted, permissionsGranted, permissionsDeniedForever, permissionsDenied) -> {
                        if (isAllGranted) {
                            BitmapUtils.saveGifFile(context, gifUrl);
                        }
                    })
                    .request();
        }
    }
}
