/*
 * Collects free-text feedback and submits it, with the current user's id, through
 * Api.saveFeedback. The JSON reply is parsed with Gson into a FeedbackBean. Only a suc value of 1
 * shows the server's message and closes the screen. All taps go through one onClick, which also
 * reports each tap to the click tracker.
 */
package com.zc.hubei_news.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.bean.FeedbackBean;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.ToastUtils;

import org.xutils.common.Callback;

/**
 * 类描述：意见反馈
 */
public class UserFeedbackActivity extends BaseActivityByDust implements View.OnClickListener {
    private User user;
    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;
    private EditText et_content;
    private TextView tv_submit;
    private LinearLayout ll_content;
    @Override
    protected int getLayout() {
        return R.layout.activity_user_feedback;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {
        // The user instance is read once at setup, and its id is read when the feedback is
        // submitted.
        user = User.getInstance();
        userHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(this);
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);
        et_content = (EditText) findViewById(R.id.et_content);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);
        tv_submit.setOnClickListener(this);
        // onClick has no branch for et_content's id, so tapping the input itself is only tracked.
        et_content.setOnClickListener(this);
        ll_content.setOnClickListener(this);
        userHeaderText.setText("意见反馈");
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.userHeaderBackIcon) {
            this.finish();
        } else if (id == R.id.tv_submit) {
            submitFeedBack();
        } else if (id == R.id.ll_content) {
            et_content.setFocusable(true);
            et_content.setFocusableInTouchMode(true);
        }
        // Tracking runs after every branch, including back, where finish has already been
        // requested.
        ClickTracker.trackViewOnClick(v);
    }

    private void submitFeedBack() {
        // The text is sent exactly as typed; an empty string is not filtered here.
        String content = et_content.getText().toString();
        Api.saveFeedback(user.getUserId(), content, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                FeedbackBean feedbackBean = new Gson().fromJson(result, FeedbackBean.class);
                // Any other suc value leaves the form open without showing a message.
                if (feedbackBean.getSuc() == 1) {
                    ToastUtils.showToast(feedbackBean.getMessage());
                    finish();
                }
            }

            // Errors show a message and leave the form as it was; cancellation and completion are
            // ignored.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("提交失败，请稍后重试");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
            }
        });
    }

}
