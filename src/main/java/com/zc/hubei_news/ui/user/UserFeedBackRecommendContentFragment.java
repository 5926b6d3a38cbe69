/*
 * Lets the user write up to 500 characters of feedback and passes the text to the host activity
 * when the commit button is tapped. onAttach keeps the context as listener only if it implements
 * OnContentCommitClickListener; otherwise taps are only tracked. A TextWatcher trims overlong
 * input and shows how many characters remain.
 */
package com.zc.hubei_news.ui.user;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.base.JBaseFragment;
import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.ToastUtils;

public class UserFeedBackRecommendContentFragment  extends JBaseFragment {
    /**
     * Character cap enforced in afterTextChanged.
     */
    private static final int MAX_NUM = 500;

    private OnContentCommitClickListener onContentCommitClickListener;
    private EditText etContent;
    private TextView tvCurrentNum;
    private TextView tvSum;
    private RelativeLayout rlSum;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnContentCommitClickListener) {
            this.onContentCommitClickListener = (OnContentCommitClickListener) context;
        }
    }

    @Override
    protected void initEventAndData() {
        etContent = (EditText) findViewById(R.id.et_content);
        etContent.addTextChangedListener(watcher);
        tvCurrentNum = (TextView) findViewById(R.id.tv_current_num);
        tvSum = (TextView) findViewById(R.id.tv_sum);
        rlSum = (RelativeLayout) findViewById(R.id.rl_sum);
        findViewById(R.id.btn_commit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = etContent.getText().toString();
                // Text is passed as is and may be empty; the host decides what an empty commit
                // means.
                if (onContentCommitClickListener != null) {
                    onContentCommitClickListener.onContentCommitClick(content);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_user_feedback_recommend_content;
    }

    private final TextWatcher watcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            Log.i("onTextChanged", s.toString());
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count,
                                      int after) {
            Log.i("beforeTextChanged", s.toString());
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.i("afterTextChanged", s.toString());
            // Example: pasting up to 520 characters deletes characters 500–519, shows a toast and
            // leaves the counter at 0.
            if (s.length() > MAX_NUM) {
                s.delete(MAX_NUM, s.length());
                ToastUtils.showToast(String.format("最多输入%d字", MAX_NUM));
            }
            // Shows the remaining count, MAX_NUM minus the current length, so 120 typed characters
            // leave 380.
            tvSum.setText(String.format("最多输入%s字", MAX_NUM - s.length()));
        }
    };

    public interface OnContentCommitClickListener {
        void onContentCommitClick(String content);
    }
}
