/*
 * Shows the topic list as a picker that returns the chosen topic to its caller instead of opening
 * it. Both selection and back close the picker with a slide-down animation.
 */
package com.zc.hubei_news.ui.topic.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.baoliao.topic.Topic;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.topic.fragment.TopicMainListFragment;

public class TopicSelectListActivity extends BaseActivityByDust
implements TopicMainListFragment.OnTopicMainListFragmentListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The transparent theme is set before super.onCreate so that it is in place when the
        // window is built.
        setTheme(R.style.AppTheme_Transparent);
        super.onCreate(savedInstanceState);
    }


    @Override
    protected void initEventAndData() {
        findViewById(R.id.topic_back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sending the button through onBackPressed gives it the same exit animation.
                onBackPressed();
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.base_slide_out_to_bottom);
    }

    @Override
    public void onTopicItemClick(Topic topic) {
        Intent intent = new Intent();
        // The caller receives the topic id and title under the topicId and topicName extras with
        // RESULT_OK; closing by back sets no result data.
        intent.putExtra("topicId", topic.getId());
        intent.putExtra("topicName", topic.getTopicTitle());
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(0, R.anim.base_slide_out_to_bottom);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_topic_select_list;
    }
}
