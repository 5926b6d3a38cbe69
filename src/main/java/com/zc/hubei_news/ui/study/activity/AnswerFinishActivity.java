/*
 * Shows the result of a finished answer session by reading an AskSuccessData object from the
 * launching intent and filling in the avatar, the right and wrong counts, the score, the accuracy
 * and the study time. Both the back control and the list-return text close the screen with
 * finish().
 */
package com.zc.hubei_news.ui.study.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.ui.study.bean.AskSuccessData;
import com.zc.hubei_news.utils.GlideUtils;

public class AnswerFinishActivity extends MvpBaseActivity {

    @BindView(R.id.title)
    TextView titleTV;
    @BindView(R.id.tv_true_num)
    TextView tvTrueNum;
    @BindView(R.id.iv_main_avatar)
    ImageView ivMainAvatar;
    @BindView(R.id.tv_score)
    TextView tvScore;
    @BindView(R.id.tv_true_parent)
    TextView tvTrueParent;
    @BindView(R.id.tv_use_time)
    TextView tvUseTime;
    @BindView(R.id.tv_false_count)
    TextView tvFalseCount;
    @BindView(R.id.tv_callback_list)
    TextView tvCallbackList;

    /**
     * Intent extra key; the caller must store a Serializable AskSuccessData under it, because
     * getDataForNet casts the extra to that type.
     */
    public static final String INTENT_KEY_DATA = "data";

    @OnClick(R.id.back)
    public void clickView(View view) {
        finish();
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initEvent() {
        titleTV.setText("答题完成");
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_answer_finish;
    }

    @Override
    public void getDataForNet(boolean showLoading) {
        // If the extra is absent, this is null and every view keeps whatever its layout gives it.
        AskSuccessData data = (AskSuccessData) getIntent().getSerializableExtra(INTENT_KEY_DATA);
        if (data != null) {
            String portraitUrl = data.getPortraitUrl();
            GlideUtils.loaderCircleHead(getContext(), portraitUrl, ivMainAvatar);
            // Appending to "" turns each value into text so setText receives a CharSequence; an
            // int passed directly would pick setText(int) and be looked up as a string resource
            // id.
            tvTrueNum.setText("" + data.getRightNumber());
            // The score gets a leading plus sign, so a score of 5 shows as "+5".
            tvScore.setText("+" + data.getScore());
            tvTrueParent.setText("" + data.getAccuracy());
            tvUseTime.setText("" + data.getStudyDuration());
            tvFalseCount.setText("" + data.getWrongNumber());
        }

    }


    @OnClick(R.id.tv_callback_list)
    public void onViewClicked() {
        finish();
    }
}
