/*
 * Screen with a back button, a fixed title and PushMessageFragment placed in its container.
 */
package com.zc.hubei_news.ui.message;

import android.view.View;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

/**
 * 推送消息：标题栏加推送消息列表（PushMessageFragment）
 */
public class PushMessageActivity extends BaseActivityByDust {

    @Override
    protected int getLayout() {
        return R.layout.activity_message_push;
    }

    @Override
    protected void initEventAndData() {
        // Back goes through onBackPressed, so it behaves like the system back key.
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                ClickTracker.trackViewOnClick(v);
            }
        });
        TextView tvTitle = (TextView) findViewById(R.id.toolbar_title);
        tvTitle.setText("推送消息");
        // After the activity is recreated, the fragment manager restores the fragment itself, so a
        // new one is added only when the container is empty; otherwise two lists would stack.
        if (getSupportFragmentManager().findFragmentById(R.id.fragment_container) == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container, new PushMessageFragment())
                    .commit();
        }
    }
}
