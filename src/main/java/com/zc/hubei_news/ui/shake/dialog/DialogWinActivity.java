/*
 * Shows a gold-coin win dialog built by direct xUtils injection instead of the shared base
 * activity. Its headline comes from the goldnum and avName extras, and its button opens
 * MyLotteryRecordActivity and closes the dialog.
 */
package com.zc.hubei_news.ui.shake.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.shake.view.AlwaysMarqueeTextView;
import com.zc.hubei_news.ui.user.MyLotteryRecordActivity;

import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 中奖弹窗
 */
@ContentView(R.layout.activity_dialog_win)
public class DialogWinActivity extends Activity {
    @ViewInject(R.id.rel_winning_btn)
    private RelativeLayout relBut;
    @ViewInject(R.id.tv_get_goldnum_top)
    private AlwaysMarqueeTextView tvNum;

    private int goldNum;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate so it applies when the window is built; inject
        // then binds the ContentView layout and fields, which must happen before tvNum is used.
        setTheme(R.style.shakeDialogStyle);
        super.onCreate(savedInstanceState);
        x.view().inject(this);
        setFinishOnTouchOutside(false);
        goldNum = getIntent().getIntExtra("goldnum", 0);
        String avName = getIntent().getStringExtra("avName");
        // With goldnum 50 and no avName extra, concatenation gives 获得50金币!(null).
        tvNum.setText("获得" + goldNum + "金币!(" + avName + ")");
    }

    @Event(value = R.id.rel_winning_btn, type = View.OnClickListener.class)
    private void onClick(View view) {
        startActivity(new Intent(this, MyLotteryRecordActivity.class));
        finish();
    }
}
