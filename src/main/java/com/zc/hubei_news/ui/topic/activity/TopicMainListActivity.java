/*
 * Hosts the topic list in a plain activity: the back button closes it, and tapping a topic opens
 * that topic's detail page.
 */
package com.zc.hubei_news.ui.topic.activity;

import android.view.View;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.baoliao.topic.Topic;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.topic.fragment.TopicMainListFragment;

public class TopicMainListActivity extends BaseActivityByDust
        implements TopicMainListFragment.OnTopicMainListFragmentListener {


    @Override
    protected void initEventAndData() {
        findViewById(R.id.topic_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_topic_main_list;
    }

    @Override
    public void onTopicItemClick(Topic topic) {
        // Called through the list fragment's listener interface; only the topic id is passed to
        // the detail screen.
        OpenHandler.openTopicDetail(this, topic.getId());
    }
}
