/*
 * A feedback screen for reported content. The static start methods pack the content's identifiers
 * into Intent extras, and initEventAndData unpacks them into fields and wires the views. The
 * submit button sends the typed text with those identifiers through Api.addFeedbackInfoSimplify.
 * The reply is parsed with Gson, and only a success flag closes the page.
 */
package com.zc.hubei_news.ui.user;

import android.content.Context;
import android.content.Intent;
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

public class UserReportActivity extends BaseActivityByDust implements View.OnClickListener {

    /**
     * start writes these extra keys and initIntent reads them, so the two must use identical
     * strings.
     */
    private static final String KEY_collocationId = "collocationId";
    private static final String KEY_cid = "cid";
    private static final String KEY_fromFlag = "fromFlag";
    private static final String KEY_contentId = "contentId";
    private static final String KEY_contentType = "contentType";
    private static final String KEY_shareUrl = "shareUrl";
    private static final String KEY_title = "title";

    /**
     * These defaults only matter before initIntent runs, which overwrites every field from the
     * Intent.
     */
    private int collocationId;
    private int cid = -1;
    private int fromFlag = -1;
    private int contentId;
    private int contentType;
    private String shareUrl;
    private String title;

    private User user;
    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;

    private EditText et_content;
    private TextView tv_submit;
    private LinearLayout ll_content;

    /**
     * For callers without a collocation id; it forwards -1, the same value initIntent uses when
     * the extra is absent.
     */
    public static void start(Context context, int cid, int fromFlag, int contentId,
                             int contentType, String shareUrl, String title) {
        start(context, -1, cid, fromFlag, contentId, contentType, shareUrl, title);
    }

    /**
     * Uses the given context directly, so a non-Activity context would need its own task flags,
     * which this method does not add.
     */
    public static void start(Context context, int collocationId, int cid, int fromFlag, int contentId,
                             int contentType, String shareUrl, String title) {
        Intent starter = new Intent(context, UserReportActivity.class);
        starter.putExtra(KEY_collocationId, collocationId);
        starter.putExtra(KEY_cid, cid);
        starter.putExtra(KEY_fromFlag, fromFlag);
        starter.putExtra(KEY_contentId, contentId);
        starter.putExtra(KEY_contentType, contentType);
        starter.putExtra(KEY_shareUrl, shareUrl);
        starter.putExtra(KEY_title, title);
        context.startActivity(starter);
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_user_feedback;
    }

    @Override
    protected void initEventAndData() {
        // Fills the fields before the views get click listeners, so a submit always sends the
        // values from the Intent.
        initIntent(getIntent());
        initView();
    }


    private void initIntent(Intent intent) {
        collocationId = intent.getIntExtra(KEY_collocationId, -1);
        cid = intent.getIntExtra(KEY_cid, -1);
        fromFlag = intent.getIntExtra(KEY_fromFlag, -1);
        // Missing extras read as -1, so contentId and contentType become -1 rather than keeping
        // their field default of 0.
        contentId = intent.getIntExtra(KEY_contentId, -1);
        contentType = intent.getIntExtra(KEY_contentType, -1);
        shareUrl = intent.getStringExtra(KEY_shareUrl);
        title = intent.getStringExtra(KEY_title);
    }

    /**
     * 初始化页面组件
     */
    private void initView() {

        user = User.getInstance();

        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(this);
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);
        et_content = findViewById(R.id.et_content);
        tv_submit = (TextView) findViewById(R.id.tv_submit);
        ll_content = (LinearLayout) findViewById(R.id.ll_content);

        // The et_content case in onClick does nothing, but registering it still lets ClickTracker
        // record taps on the text box.
        tv_submit.setOnClickListener(this);
        et_content.setOnClickListener(this);
        ll_content.setOnClickListener(this);

        //设置顶部通栏标题
        userHeaderText.setText("意见反馈");
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userHeaderBackIcon:
                finish();
                break;
            case R.id.tv_submit:
                submitFeedBack();
                break;
            case R.id.et_content:
                break;
            case R.id.ll_content:
                // Tapping the surrounding layout makes the edit text focusable by touch again.
                et_content.setFocusable(true);
                et_content.setFocusableInTouchMode(true);
                break;

        }
        // Runs after the switch for every view, including the back icon after finish() has been
        // requested.
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * 提交意见反馈
     */
    private void submitFeedBack() {
        // Sent exactly as typed, with whitespace kept.
        String content = et_content.getText().toString();

        Callback.CommonCallback commonCallback = new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                FeedbackBean feedbackBean = new Gson().fromJson(result, FeedbackBean.class);
                // Only suc == 1 shows the server message and closes the page. Any other value
                // leaves the form open with nothing shown; a network error shows a message.
                if (feedbackBean.getSuc() == 1) {
                    ToastUtils.showToast(feedbackBean.getMessage());
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Any transport failure shows a fixed retry message, and the form stays open so
                // the user can resend.
                ToastUtils.showToast("提交失败，请稍后重试");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {


            }
        };

        // The arguments must follow this exact order, since every id is a plain int and a swap
        // would still compile.
        Api.addFeedbackInfoSimplify(collocationId, cid, fromFlag, contentId,
                contentType, shareUrl, title,
                content, commonCallback);

    }


}
