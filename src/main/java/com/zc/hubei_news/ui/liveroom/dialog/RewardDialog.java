/*
 * Dialog for choosing a tip. onCreate adds one radio button per entry of
 * Content.getDonationOption, with the list index as the button id, and checks the first one. It
 * shows the free-amount field only when the content supports custom amounts. On confirm,
 * getSelectReward resolves the choice, preferring typed custom text over the checked option, and a
 * non-null result goes to RewardClickListener.
 */
package com.zc.hubei_news.ui.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.liveroom.bean.Reward;

import java.util.List;

/**
 * 直播间打赏：选择一个打赏金额，支持自定义时也可以输入金额
 */
public class RewardDialog extends Dialog implements View.OnClickListener {
    private Content content;
    private int styleType;
    private RewardClickListener listener;
    private List<Reward> rewards;

    private RadioGroup rewardGroup;
    private EditText etCustom;

    public interface RewardClickListener {
        void onClick(View view, Reward reward);
    }

    public RewardDialog(Context context, Content content, int styleType, RewardClickListener listener) {
        super(context, R.style.CustomDialog);
        this.content = content;
        this.styleType = styleType;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_live_reward);
        rewardGroup = findViewById(R.id.reward_group);
        etCustom = findViewById(R.id.reward_custom);
        Button btnSure = findViewById(R.id.reward_sure);
        Button btnCancel = findViewById(R.id.reward_cancel);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        rewards = content.getDonationOption();
        if (rewards != null) {
            for (int i = 0; i < rewards.size(); i++) {
                RadioButton button = new RadioButton(getContext());
                // Ids equal list positions; getSelectReward turns the checked id back into a list
                // index on this basis.
                button.setId(i);
                button.setText(rewards.get(i).getName() + " " + rewards.get(i).getAmount() + "元");
                rewardGroup.addView(button);
            }
            if (!rewards.isEmpty()) {
                rewardGroup.check(0);
            }
        }
        // 支持自定义金额时才显示输入框
        etCustom.setVisibility(content.isSupportCustom() ? View.VISIBLE : View.GONE);
    }

    /**
     * 输入了自定义金额时以它为准，否则取选中的选项
     */
    private Reward getSelectReward() {
        String custom = etCustom.getText().toString().trim();
        // isSupportCustom is checked again so that text in a hidden field is ignored; the trimmed
        // text becomes the amount unchanged, e.g. " 5 " becomes "5".
        if (content.isSupportCustom() && !TextUtils.isEmpty(custom)) {
            Reward reward = new Reward();
            reward.setName("自定义");
            reward.setAmount(custom);
            return reward;
        }
        // getCheckedRadioButtonId returns -1 when nothing is checked; the range test also turns
        // any id that does not come from the list into null.
        int checkedId = rewardGroup.getCheckedRadioButtonId();
        if (rewards != null && checkedId >= 0 && checkedId < rewards.size()) {
            return rewards.get(checkedId);
        }
        return null;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.reward_sure) {
            Reward reward = getSelectReward();
            // A null choice makes confirm do nothing but record the click; as in FlowerDialog, the
            // dialog is not dismissed here.
            if (reward != null && listener != null) {
                listener.onClick(v, reward);
            }
        } else if (v.getId() == R.id.reward_cancel) {
            dismiss();
        }
        ClickTracker.trackViewOnClick(v);
    }
}
