package com.tj.huodong.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.tj.huodong.R;

/**
 * 上传进度弹框: a progress bar with the percentage under it. setProgress may be called before the
 * dialog is shown; the value is applied when the views are created.
 */
public class MyAlertDialog extends Dialog {
    private ProgressBar progressBar;
    private TextView percent;
    private int progress;

    public MyAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.huodong_dialog_progress);
        progressBar = (ProgressBar) findViewById(R.id.progress);
        percent = (TextView) findViewById(R.id.percent);
        progressBar.setMax(100);
        setProgress(progress);
    }

    /**
     * 设置上传进度
     *
     * @param progress 0-100
     */
    public void setProgress(int progress) {
        this.progress = progress;
        if (progressBar != null) {
            progressBar.setProgress(progress);
            percent.setText(progress + "%");
        }
    }
}
