/*
 * Binds a questionnaire item to the shared text-and-image layout and adds a status label from the
 * bean's state code. A tap opens the questionnaire's content and records the click.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

/**
 * 问卷
 */
public class RainbowViewHolder1100 extends BaseRainbowTextImgViewHolder {

    private TextView tvState;

    public RainbowViewHolder1100(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_10_0_layout, parent, false));
    }

    public RainbowViewHolder1100(View itemView) {
        super(itemView);
        tvState = itemView.findViewById(R.id.tv_state);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        // The base class fills the shared fields, then this item forces the photo visible
        // regardless of what the base set.
        super.setItemData(rainbowBean);
        ivPhoto.setVisibility(View.VISIBLE);
        // The cast requires the bound bean to be a RainbowQueationnaireBean, or it throws
        // ClassCastException.
        final RainbowQueationnaireBean bean = (RainbowQueationnaireBean) rainbowBean;
        // Codes "1", "2" and "3" pick the label text and background. Empty or unknown codes leave
        // the label INVISIBLE, so it still takes its space.
        if (!TextUtils.isEmpty(bean.getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(bean.getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r3_ccebbe0b);
            } else if ("2".equals(bean.getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r3_ccd22d26);
            } else if ("3".equals(bean.getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r3_cc333333);
            } else {
                tvState.setVisibility(View.INVISIBLE);
            }
        } else {
            tvState.setVisibility(View.INVISIBLE);
        }
        // Set on every bind so a recycled row always opens its current bean.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                ClickTracker.trackViewOnClick(view);
            }
        });
    }
}
