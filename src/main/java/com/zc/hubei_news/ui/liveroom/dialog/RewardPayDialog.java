/*
 * Shows a reward amount with a choice of payment method and reports the choice to a listener
 * supplied by the caller. The constructor stores the amount and the listener. onCreate builds the
 * views and preselects WeChat. onClick turns the checked radio button into PAY_TYPE_WECHAT or
 * PAY_TYPE_ALIPAY.
 */
package com.zc.hubei_news.ui.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;

/**
 * 选择支付方式：payType 1 微信，2 支付宝
 */
public class RewardPayDialog extends Dialog implements View.OnClickListener {
    public static final int PAY_TYPE_WECHAT = 1;
    public static final int PAY_TYPE_ALIPAY = 2;

    private int styleType;
    private String amount;
    /**
     * May be null; in that case confirm does nothing beyond click tracking.
     */
    private RewardPayClickListener listener;
    private RadioGroup payTypeGroup;

    public interface RewardPayClickListener {
        void onClick(View view, int payType);
    }

    public RewardPayDialog(Context context, int styleType, String amount, RewardPayClickListener listener) {
        super(context, R.style.CustomDialog);
        this.styleType = styleType;
        this.amount = amount;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_live_reward_pay);
        TextView tvAmount = findViewById(R.id.reward_pay_amount);
        payTypeGroup = findViewById(R.id.reward_pay_type);
        Button btnSure = findViewById(R.id.reward_pay_sure);
        Button btnCancel = findViewById(R.id.reward_pay_cancel);
        tvAmount.setText("￥" + amount);
        // WeChat is preselected so that a payType exists even if the user never touches the group.
        payTypeGroup.check(R.id.reward_pay_wechat);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reward_pay_sure) {
            // Any checked id other than the Alipay button, including no selection (-1), maps to
            // WeChat; for example, WeChat checked gives 1.
            int payType = payTypeGroup.getCheckedRadioButtonId() == R.id.reward_pay_alipay ? PAY_TYPE_ALIPAY : PAY_TYPE_WECHAT;
            if (listener != null) {
                listener.onClick(v, payType);
            }
        } else if (v.getId() == R.id.reward_pay_cancel) {
            // Only cancel dismisses here; confirm leaves the dialog open and hands control to the
            // listener.
            dismiss();
        }
        // Runs for every click, after the branch above.
        ClickTracker.trackViewOnClick(v);
    }
}
