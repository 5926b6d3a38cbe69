/*
 * Performs no cropping: it copies the picked image byte for byte from srcUri to destinationUri and
 * reports that copy as the crop result. The result goes straight to the fragment's
 * onActivityResult with the same requestCode, so the picker handles it as it would any crop
 * result.
 */
package com.tj.picchoosetools;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.Crop;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * 裁剪：没有裁剪界面，把原图原样写到裁剪输出地址，再按裁剪结果返回给选择器
 */
public class ImageCropFileEngine implements com.luck.picture.lib.engine.CropFileEngine {

    @Override
    public void onStartCrop(Fragment fragment, Uri srcUri, Uri destinationUri, ArrayList<String> dataSource, int requestCode) {
        Context context = fragment.requireContext();
        Intent data = new Intent();
        int resultCode = Activity.RESULT_OK;
        try (InputStream in = context.getContentResolver().openInputStream(srcUri);
             OutputStream out = context.getContentResolver().openOutputStream(destinationUri)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            // The output Uri is added only after the copy finishes; on failure the intent carries
            // the exception instead.
            data.putExtra("output", destinationUri);
        } catch (Exception e) {
            e.printStackTrace();
            resultCode = Crop.RESULT_CROP_ERROR;
            data.putExtra(Crop.EXTRA_ERROR, e);
        }
        // Runs on the calling thread once, after either outcome, so the fragment always receives
        // exactly one result.
        fragment.onActivityResult(requestCode, resultCode, data);
    }
}
