/*
 * Shows the logged-in user's name and phone from the User singleton and takes a payment amount.
 * The pay button only checks that an amount was entered and then shows a notice, sending no
 * request.
 */
package com.zc.hubei_news.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 党员缴费：显示缴费人和绑定的手机号，填写金额。没有可用的在线缴费渠道，缴费时提示暂不支持
 */
public class DangFeiActivity extends BaseActivityByDust {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.tv_dangfei_name)
    private TextView tvName;
    @ViewInject(R.id.tv_dangfei_phone)
    private TextView tvPhone;
    @ViewInject(R.id.et_dangfei_amount)
    private EditText etAmount;

    @Override
    protected int getLayout() {
        return R.layout.activity_dangfei;
    }

    @Override
    protected void initEventAndData() {
        userHeaderText.setText("党员缴费");
        // The fields show what the shared User instance holds when the screen opens; they are not
        // refreshed later.
        User user = User.getInstance();
        tvName.setText(user.getUsername());
        tvPhone.setText(user.getPhone());
    }

    @Event(value = {R.id.userHeaderBackIcon, R.id.btn_dangfei_pay}, type = View.OnClickListener.class)
    private void onClick(View v) {
        if (v.getId() == R.id.userHeaderBackIcon) {
            finish();
        } else if (v.getId() == R.id.btn_dangfei_pay) {
            // The amount is only checked for being non-blank after trimming; its value is never
            // parsed.
            if (TextUtils.isEmpty(etAmount.getText().toString().trim())) {
                showToast("请输入缴费金额");
            } else {
                showToast("暂不支持在线缴费");
            }
        }
        // Every handled click, back included, is reported to the click tracker.
        ClickTracker.trackViewOnClick(v);
    }
}
