/*
 * Collects a recommendation score, plus optional text for low scores, and sends both in one
 * request. The score fragment is shown first in fragment_container and reports back through
 * onScoreSelected. Below 6 it is replaced by the content fragment, whose commit button calls
 * onContentCommitClick. The score is kept in submitScore between the two steps. A successful
 * response closes the screen, while failure only shows a toast so the user can try again; tapping
 * the space view closes it at any time.
 */
package com.zc.hubei_news.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.ActivityOrientationCompat;
import com.zc.hubei_news.utils.ToastUtils;

import org.xutils.common.Callback;

public class UserFeedBackRecommendActivity extends BaseActivityByDust
        implements UserFeedBackRecommendScoreFragment.OnScoreSelectedListener,
        UserFeedBackRecommendContentFragment.OnContentCommitClickListener {
    private int submitScore;

    @Override
    protected void initEventAndData() {
        ActivityOrientationCompat.requestPortraitUnlessAndroidO(this);
        findViewById(R.id.space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserFeedBackRecommendActivity.this.finish();
                ClickTracker.trackViewOnClick(v);
            }
        });
        UserFeedBackRecommendScoreFragment fragment = new UserFeedBackRecommendScoreFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    private void showContentInputFragment() {
        UserFeedBackRecommendContentFragment fragment = new UserFeedBackRecommendContentFragment();
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.fragment_container, fragment)
                .commit();
    }

    @Override
    public void onScoreSelected(int score) {
        this.submitScore = score;
        // Example: 6 or more goes straight to the server with null content; 5 moves on to the text
        // step.
        if (score >= 6) {
            // 直接提交
            submitScore(score);
        } else {
            // 显示填写内容评论的Fragment
            showContentInputFragment();
        }
    }


    @Override
    public void onContentCommitClick(String content) {
        // Empty text still submits the stored score, sending null content rather than an empty
        // string.
        if (TextUtils.isEmpty(content)) {
            submitScore(submitScore);
        } else {
            submitContent(submitScore, content);
        }
    }

    private void submitScore(int score) {
        submitContent(score, null);
    }

    private void submitContent(int score, String content) {
        showLoading("正在提交...");
        Api.saveFeedbackRecommend(score, content, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                dismissLoading();
                // A response that arrives but fails JsonParser.isSuccess keeps the screen open.
                if (JsonParser.isSuccess(result)) {
                    ToastUtils.showToast("提交成功");
                    UserFeedBackRecommendActivity.this.finish();
                } else {
                    ToastUtils.showToast("提交失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissLoading();
                ToastUtils.showToast("提交失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    @Override
    protected void initStatusBar() {
        // 使用透明状态栏
        ImmersionBar.with(this).transparentStatusBar().init();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_feedback_recommend_score;
    }
}
