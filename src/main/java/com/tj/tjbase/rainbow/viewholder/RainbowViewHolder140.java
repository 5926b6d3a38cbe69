/*
 * Binds a live-stream item in the shared text-and-image layout and adds a state badge. After the
 * superclass bind it forces the photo visible, casts the bean to RainbowLiveBean and maps its
 * state to a label. A tap opens the content through TJAppProviderImplWrap and records the click.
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
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

/**
 *
 *  直播
 */
public class RainbowViewHolder140 extends BaseRainbowTextImgViewHolder{

    private TextView tvState;

    public RainbowViewHolder140(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_4_0_layout, parent, false));
    }

    public RainbowViewHolder140(View itemView) {
        super(itemView);
        tvState = (TextView) itemView.findViewById(R.id.tv_state);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        // This is placed after super.setItemData so the photo shows whatever the superclass set.
        ivPhoto.setVisibility(View.VISIBLE);

        // This throws ClassCastException unless the bean is a RainbowLiveBean.
        RainbowLiveBean rainbowLiveBean = (RainbowLiveBean) rainbowBean;


        // States "1" (upcoming), "2" (in progress) and "3" (ended) map as in the vote rows. This
        // row adds "4", shown as a replay label on its own background. Any other state, or an
        // empty or null one, makes the badge INVISIBLE.
        if (!TextUtils.isEmpty(rainbowLiveBean.getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(rainbowLiveBean.getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r3_ccebbe0b);
            } else if ("2".equals(rainbowLiveBean.getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r3_ccd22d26);
            } else if ("3".equals(rainbowLiveBean.getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r3_cc333333);
            } else if ("4".equals(rainbowLiveBean.getState())) {
                tvState.setText("回顾");
                tvState.setBackgroundResource(R.drawable.shape_r3_cc397ef5);
            }else {
                tvState.setVisibility(View.INVISIBLE);
            }
        } else {
            tvState.setVisibility(View.INVISIBLE);
        }

        // The listener is replaced on every bind and captures the bean bound this time.
        itemView.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(),rainbowBean);
                ClickTracker.trackViewOnClick(v);
            }
        });

    }
}
