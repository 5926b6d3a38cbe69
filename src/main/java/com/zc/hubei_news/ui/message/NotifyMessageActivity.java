package com.zc.hubei_news.ui.message;

import android.view.View;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.message.bean.MessageCount;
import com.zc.hubei_news.ui.message.event.NotifyMessageEvent;
import com.zc.hubei_news.ui.message.helper.MessageCountHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;

/**
 * Shows the notification list with an unread total in the toolbar. The total is loaded once and
 * then changed locally.
 */
public class NotifyMessageActivity extends BaseActivityByDust {

    private MessageCount messageCount;
    private TextView tvMessageCount;
    private NotifyMessageFragment notifyMessageFragment;

    /**
     * Each event counts as one message read and lowers the total by one. Events that arrive before
     * the count request returns are dropped.
     */
    @Subscribe
    public void onMessageRead(NotifyMessageEvent event) {
        if (messageCount != null) {
            messageCount.setSitTotal(messageCount.getSitTotal() - 1);
            updateCount(messageCount);
        }
    }

    @Override
    protected void initEventAndData() {
        // The fragment comes from the layout container and is null-checked before each use.
        notifyMessageFragment = (NotifyMessageFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_container);

        // Paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        findViewById(R.id.toolbar_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();

                ClickTracker.trackViewOnClick(v);
            }
        });
        tvMessageCount = findViewById(R.id.toolbar_count);

        findViewById(R.id.toolbar_read_all).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MessagePromptDialog.showPrompt(NotifyMessageActivity.this, "确定将所有消息标记为已读吗", new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Runs after the prompt has already closed itself. On success the list is
                        // marked read and the count is replaced by a new MessageCount. Failure
                        // leaves both unchanged.
                        Api.msgReadOrNotByMemberId(0, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String s) {

                                if (JsonParser.isSuccess(s)) {
                                    if (notifyMessageFragment != null) {
                                        notifyMessageFragment.onAllMessageRead();
                                    }
                                    updateCount(new MessageCount());
                                }
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {

                            }

                            @Override
                            public void onCancelled(Callback.CancelledException cex) {

                            }

                            @Override
                            public void onFinished() {

                            }
                        });

                        ClickTracker.trackViewOnClick(v);
                    }
                });

                ClickTracker.trackViewOnClick(v);
            }
        });
        // Initial unread total. Errors leave messageCount null, so read events do nothing until a
        // count has been stored.
        Api.findMassageNumByMemberId(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                MessageCount messageCount = JsonParser.findMassageNumByMemberId(s);
                updateCount(messageCount);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * messageCount must not be null. It is stored so later read events can lower it.
     */
    private void updateCount(MessageCount messageCount) {
        this.messageCount = messageCount;
        MessageCountHelper.showCount(tvMessageCount, messageCount.getSitTotal());
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so no event reaches the activity while it is being torn down.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_notify_message;
    }
}
