package com.zc.hubei_news.ui.message;

import android.view.View;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.NotifyMessageBean;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

public class NotifyMessageDetailActivity extends BaseActivityByDust {
    /**
     * Intent extra key. The value must be a Serializable NotifyMessageBean.ListBean.
     */
    public static final String KEY_NOTIFY = "KEY_NOTIFY";
    private NotifyMessageBean.ListBean listBean;

    private TextView tvContent;
    private TextView tvTime;

    @Override
    protected void initEventAndData() {
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

                ClickTracker.trackViewOnClick(v);
            }
        });
        tvContent = findViewById(R.id.tv_content);
        tvTime = findViewById(R.id.tv_time);

        listBean = (NotifyMessageBean.ListBean) getIntent().getSerializableExtra(KEY_NOTIFY);
        // Without the extra, both text views keep their layout text.
        if (listBean != null) {
            tvContent.setText(listBean.getContent());
            tvTime.setText(listBean.getFriendlyTime());
        }


    }

    @Override
    protected int getLayout() {
        return R.layout.activity_notify_message_detail;
    }
}
