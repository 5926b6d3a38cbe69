/*
 * Binds a vote item in the shared text-and-image layout and adds a state badge. After the
 * superclass bind it forces the photo visible, casts the bean to RainbowVoteBean and maps its
 * state string to a label and background. A tap opens the content through TJAppProviderImplWrap
 * and records the click.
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
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

public class RainbowViewHolder130 extends BaseRainbowTextImgViewHolder {


    private TextView tvState;

    public RainbowViewHolder130(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_3_0_layout, parent, false));
    }

    public RainbowViewHolder130(View itemView) {
        super(itemView);
        tvState = (TextView) itemView.findViewById(R.id.tv_state);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);

        // This runs after super.setItemData, so it overrides any photo visibility the superclass
        // set.
        ivPhoto.setVisibility(View.VISIBLE);
        RainbowVoteBean rainbowVoteBean = (RainbowVoteBean) rainbowBean;

        // State "1" shows a label meaning upcoming, "2" in progress and "3" ended. A null or empty
        // state, or any other value, leaves the badge INVISIBLE, which keeps its space in the
        // layout. TextUtils.isEmpty treats null as empty.
        if (!TextUtils.isEmpty(rainbowVoteBean.getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(rainbowVoteBean.getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r3_ccebbe0b);
            } else if ("2".equals(rainbowVoteBean.getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r3_ccd22d26);
            } else if ("3".equals(rainbowVoteBean.getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r3_cc333333);
            } else {
                tvState.setVisibility(View.INVISIBLE);
            }
        } else {
            tvState.setVisibility(View.INVISIBLE);
        }

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                ClickTracker.trackViewOnClick(v);
            }
        });

    }

}
