package com.zc.hubei_news.ui.message;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.message.bean.MessageCount;
import com.zc.hubei_news.ui.message.helper.MessageCountHelper;

import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;

public class UserMessageNewActivity extends BaseActivityByDust {
    private long inTime;
    private TextView toolbarCount;
    private TextView tvMessageSystemCount;
    private TextView tvMessagePrivateCount;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_message_new;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    @Subscribe
    private void initView() {
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                ClickTracker.trackViewOnClick(v);
            }
        });
        findViewById(R.id.toolbar_read_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessagePromptDialog.showPrompt(UserMessageNewActivity.this, "确定将所有消息标记为已读吗", view -> {
                    Api.msgReadOrNotByMemberId(null, new Callback.CommonCallback<String>() {
                        @Override
                        public void onSuccess(String result) {
                            if (JsonParser.isSuccess(result)) {
                                updateCount(new MessageCount());
                            }
                        }

                        @Override
                        public void onError(Throwable ex, boolean isOnCallback) {
                            showToast("操作失败，请稍后重试");
                        }

                        @Override
                        public void onCancelled(CancelledException cex) {
                        }

                        @Override
                        public void onFinished() {
                        }
                    });
                    ClickTracker.trackViewOnClick(view);
                });
                ClickTracker.trackViewOnClick(v);
            }
        });
        findViewById(R.id.ll_message_system).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserMessageNewActivity.this, SystemMessageActivity.class));
                ClickTracker.trackViewOnClick(v);
            }
        });
        findViewById(R.id.ll_message_push).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserMessageNewActivity.this, PushMessageActivity.class));
                ClickTracker.trackViewOnClick(v);
            }
        });
        findViewById(R.id.ll_message_private).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(UserMessageNewActivity.this, NotifyMessageActivity.class));
                ClickTracker.trackViewOnClick(v);
            }
        });
        toolbarCount = (TextView) findViewById(R.id.toolbar_count);
        tvMessageSystemCount = (TextView) findViewById(R.id.tv_message_system_count);
        tvMessagePrivateCount = (TextView) findViewById(R.id.tv_message_private_count);
    }

    @Override
    protected void onResume() {
        super.onResume();
        inTime = System.currentTimeMillis();
        loadData();
    }

    private void updateCount(MessageCount messageCount) {
        MessageCountHelper.showCount(toolbarCount, messageCount.getTotal());
        MessageCountHelper.showCount(tvMessageSystemCount, messageCount.getMsgTypeTotal());
        MessageCountHelper.showCount(tvMessagePrivateCount, messageCount.getSitTotal());
    }

    private void loadData() {
        Api.findMassageNumByMemberId(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MessageCount messageCount = JsonParser.findMassageNumByMemberId(result);
                updateCount(messageCount);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        TJAppProviderImplWrap.getInstance().myPageView("我的消息", "我的消息",inTime);
    }
}
