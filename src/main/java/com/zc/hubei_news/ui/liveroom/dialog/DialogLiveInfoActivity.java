/*
 * Shows a live room's introduction in a dialog-styled activity. The text comes from the "info"
 * extra, and a fallback message replaces a missing or empty one. The close button or a tap outside
 * finishes the dialog.
 */
package com.zc.hubei_news.ui.liveroom.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.zc.hubei_news.R;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 直播间简介弹窗（extra "info"）
 */
@ContentView(R.layout.activity_dialog_live_info)
public class DialogLiveInfoActivity extends Activity {
    @ViewInject(R.id.tv_live_info)
    private TextView tvLiveInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate, and the injection has to run before
        // tvLiveInfo is used.
        setTheme(R.style.shakeDialogStyle);
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setFinishOnTouchOutside(true);
        String info = getIntent().getStringExtra("info");
        tvLiveInfo.setText(TextUtils.isEmpty(info) ? "暂无简介" : info);
    }

    @Event(value = R.id.btn_live_info_close, type = View.OnClickListener.class)
    private void onClick(View view) {
        finish();
    }
}
