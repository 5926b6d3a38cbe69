// Stand-in for zxing-library (cn.yipianfengye.android:zxing-library 2.x, as customised in this app):
// activity.CaptureActivity, the scan screen. Small form: no camera preview; the code is read from a
// picture chosen from the gallery (CodeUtils.analyzeBitmap). A screen started for a result gets the
// text back in the "extra_scan_result" extra; otherwise the text is shown by custom.ResultActivity
// (its "result" extra).
package com.uuzuche.lib_zxing.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.custom.ResultActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class CaptureActivity extends AppCompatActivity {

    public static final String EXTRA_SCAN_RESULT = "extra_scan_result";
    private static final int REQUEST_IMAGE = 112;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        root.setBackgroundColor(Color.BLACK);

        // DisplayUtil.screenWidthPx stays 0 until ZXingLibrary.initDisplayOpinion sets it, so the
        // display's own width is used until then; for example, 1080 px wide gives a 648 px square
        // frame.
        int width = DisplayUtil.screenWidthPx > 0 ? DisplayUtil.screenWidthPx : getResources().getDisplayMetrics().widthPixels;
        int frameSize = width * 3 / 5;
        View frame = new View(this);
        GradientDrawable border = new GradientDrawable();
        border.setStroke(DisplayUtil.dip2px(this, 2), Color.GREEN);
        frame.setBackground(border);
        root.addView(frame, new LinearLayout.LayoutParams(frameSize, frameSize));

        TextView hint = new TextView(this);
        hint.setTextColor(Color.WHITE);
        hint.setGravity(Gravity.CENTER);
        hint.setText("选择含二维码的图片");
        root.addView(hint);

        Button album = new Button(this);
        album.setText("相册");
        album.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_IMAGE);
            }
        });
        root.addView(album);
        setContentView(root);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the gallery pick started by the album button is handled here, and a cancelled pick
        // or one without a Uri does nothing; the library's scan screen reads codes from the live
        // camera instead.
        if (requestCode != REQUEST_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        String path = toPath(data.getData());
        if (path == null) {
            Toast.makeText(this, "图片读取失败", Toast.LENGTH_SHORT).show();
            return;
        }
        CodeUtils.analyzeBitmap(path, new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                onScanResult(result);
            }

            @Override
            public void onAnalyzeFailed() {
                Toast.makeText(CaptureActivity.this, "未识别到二维码", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /** A file: Uri as it is, other Uris copied into the cache first. */
    private String toPath(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Every pick that is not a file: Uri is copied to this one cache file, so each pick
        // overwrites the previous copy.
        File file = new File(getCacheDir(), "zxing_scan_image");
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (IOException e) {
            return null;
        }
        return file.getPath();
    }

    private void onScanResult(String result) {
        if (getCallingActivity() != null) {
            setResult(RESULT_OK, new Intent().putExtra(EXTRA_SCAN_RESULT, result));
        } else {
            startActivity(new Intent(this, ResultActivity.class).putExtra("result", result));
        }
        finish();
    }
}
