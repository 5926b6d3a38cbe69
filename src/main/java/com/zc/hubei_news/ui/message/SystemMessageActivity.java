package com.zc.hubei_news.ui.message;

import android.view.View;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.message.bean.MessageCount;
import com.zc.hubei_news.ui.message.event.SystemMessageEvent;
import com.zc.hubei_news.ui.message.helper.MessageCountHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;

public class SystemMessageActivity extends BaseActivityByDust implements MessageOptionMenuPopup.OnPopupClickListener {

    private TextView tvMessageCount;
    private TextView tvEditOrComplete;
    private UserMessageNewFragment userMessageFragment;
    private MessageCount messageCount;

    @Override
    protected int getLayout() {
        return R.layout.activity_message_system;
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe
    public void onMessageRead(SystemMessageEvent systemMessageEvent) {
        if (messageCount != null) {
            messageCount.setMsgTypeTotal(messageCount.getMsgTypeTotal() - 1);
            updateCount(messageCount);
        }
    }

    @Override
    protected void initEventAndData() {
        EventBus.getDefault().register(this);
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
                ClickTracker.trackViewOnClick(v);
            }
        });
        tvMessageCount = (TextView) findViewById(R.id.toolbar_count);
        View toolbar = findViewById(R.id.toolbar);
        tvEditOrComplete = (TextView) findViewById(R.id.toolbar_edit_complete);
        tvEditOrComplete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessageOptionMenuPopup.showOptionMenu(SystemMessageActivity.this, toolbar, SystemMessageActivity.this);
                ClickTracker.trackViewOnClick(v);
            }
        });
        userMessageFragment = (UserMessageNewFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);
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
    public void onAllReadClick() {
        MessagePromptDialog.showPrompt(this, "确定将所有消息标记为已读吗", v -> {
            Api.msgReadOrNotByMemberId(-1, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (JsonParser.isSuccess(result)) {
                        if (userMessageFragment != null) {
                            userMessageFragment.onAllReadMessage();
                        }
                        updateCount(new MessageCount());
                    }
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
            ClickTracker.trackViewOnClick(v);
        });
    }

    @Override
    public void onClearClick() {
        MessagePromptDialog.showPrompt(this, "确定将所有消息清空吗", v -> {
            Api.deleteMyNews(new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    if (JsonParser.isSuccess(result)) {
                        if (userMessageFragment != null) {
                            userMessageFragment.onClearMessage();
                        }
                        updateCount(new MessageCount());
                    }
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
            ClickTracker.trackViewOnClick(v);
        });
    }

    private void updateCount(MessageCount messageCount) {
        this.messageCount = messageCount;
        MessageCountHelper.showCount(tvMessageCount, messageCount.getMsgTypeTotal());
    }

    @Override
    public void onMenuStateChanged(boolean isOpen) {
        tvEditOrComplete.setText(isOpen ? "完成" : "编辑");
    }
}
