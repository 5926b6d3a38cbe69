/*
 * Dialog that lets the user pick one flower option and a count, then hands that option to
 * FlowerClickListener. onCreate builds one radio button per entry of Content.getFlowersOption and
 * uses the list index as the button id. The check listener therefore maps a checked id straight
 * back to the list. Both a change of choice and every edit of the count call showTotal, which
 * writes the count into the selected Flower and shows its price. The selected Flower is the object
 * taken from that list, so its changed count stays on it after the dialog closes.
 */
package com.zc.hubei_news.ui.liveroom.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.liveroom.bean.Flower;

import java.util.List;

/**
 * 直播间献花：选择花的种类和朵数，确定后把选中的花交给回调
 */
public class FlowerDialog extends Dialog implements View.OnClickListener {
    private Content content;
    private int styleType;
    private FlowerClickListener listener;
    private List<Flower> flowers;
    private Flower selectFlower;

    private RadioGroup flowerGroup;
    private EditText etNumber;
    private TextView tvTotal;

    public interface FlowerClickListener {
        void onClick(View view, Flower flower);
    }

    public FlowerDialog(Context context, Content content, int styleType, FlowerClickListener listener) {
        super(context, R.style.CustomDialog);
        this.content = content;
        this.styleType = styleType;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_live_flower);
        flowerGroup = findViewById(R.id.flower_group);
        etNumber = findViewById(R.id.flower_number);
        tvTotal = findViewById(R.id.flower_total);
        Button btnSure = findViewById(R.id.flower_sure);
        Button btnCancel = findViewById(R.id.flower_cancel);
        btnSure.setOnClickListener(this);
        btnCancel.setOnClickListener(this);

        // content has to be non-null here; a null options list only leaves the group empty.
        flowers = content.getFlowersOption();
        if (flowers != null) {
            for (int i = 0; i < flowers.size(); i++) {
                RadioButton button = new RadioButton(getContext());
                // Ids 0 to n-1 equal the list positions; the check listener and check(0) rely on
                // this.
                button.setId(i);
                Flower flower = flowers.get(i);
                // Paid options show their price per flower after the title, e.g. the title
                // followed by （0.5元/朵）.
                button.setText(flower.isMoney() ? flower.getTitle() + "（" + flower.getAmount() + "元/朵）" : flower.getTitle());
                flowerGroup.addView(button);
            }
        }
        flowerGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectFlower = flowers.get(checkedId);
                showTotal();
            }
        });
        // Checking the first option fires the listener registered just above, so the dialog opens
        // with the first flower selected and its total shown; registering the listener after this
        // call would skip that.
        if (flowers != null && !flowers.isEmpty()) {
            flowerGroup.check(0);
        }
        etNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                showTotal();
            }
        });
    }

    /**
     * Empty or non-numeric text, and numbers beyond the int range, give 0; text such as "-2"
     * parses to -2.
     */
    private int getNumber() {
        String text = etNumber.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return 0;
        }
        try {
            return Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private void showTotal() {
        if (selectFlower == null) {
            tvTotal.setText("");
            return;
        }
        // Even a count of 0 is written into the option, so a cleared field shows 共0元 for a paid
        // flower.
        selectFlower.setNumber(getNumber());
        tvTotal.setText(selectFlower.isMoney() ? "共" + selectFlower.getTotal() + "元" : "免费");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.flower_sure) {
            // With no options, nothing is selected, so confirm only records the click.
            if (selectFlower == null) {
                ClickTracker.trackViewOnClick(v);
                return;
            }
            int number = getNumber();
            // Rejects zero and negative counts, including unparsable text that getNumber turned
            // into 0.
            if (number <= 0) {
                etNumber.setError("请输入数量");
                ClickTracker.trackViewOnClick(v);
                return;
            }
            selectFlower.setNumber(number);
            // Confirm does not dismiss the dialog; closing it after sending is left to the
            // listener.
            if (listener != null) {
                listener.onClick(v, selectFlower);
            }
        } else if (v.getId() == R.id.flower_cancel) {
            dismiss();
        }
        // Reached by cancel and by a successful confirm; the early returns above record the click
        // themselves, so each click is tracked once.
        ClickTracker.trackViewOnClick(v);
    }
}
