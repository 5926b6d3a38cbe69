/*
 * Binds a live-stream item with its title, start time, participant count shown as "N人参与", first
 * cover image and state label. The cover image itself is sized to 16:9 of the screen width less
 * 20dp. The state colour is drawn as the background of tvState directly rather than on a wrapper.
 * The constructors inflate the layout and look up the children once, and setItemData fills them
 * and attaches a click listener that opens the item and tracks the click.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowLiveBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 直播 列表样式2
 */
public class RainbowViewHolder142 extends BaseRainbowViewHolder {

    protected JImageView ivPhoto;
    protected TextView tvTitle;
    private TextView tvState;
    protected TextView tvTime;
    protected TextView tvJoinNum;


    public RainbowViewHolder142(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_4_2_layout, parent, false));
    }

    public RainbowViewHolder142(View view) {
        super(view);
        tvState = view.findViewById(R.id.tv_state);
        ivPhoto = view.findViewById(R.id.iv_photo);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTime = view.findViewById(R.id.tv_time);
        tvJoinNum = view.findViewById(R.id.tv_join_num);
    }


    /**
     * Expects a RainbowLiveBean; the casts fail with ClassCastException for other bean types.
     */
    @Override
    public void setItemData(RainbowBean rainbowBean) {
        this.tvTitle.setText(rainbowBean.getTitle());
        this.tvTime.setText(((RainbowLiveBean) rainbowBean).getStartTime());
        this.tvJoinNum.setText(((RainbowLiveBean) rainbowBean).getJoinNum() + "人参与");
        // The cast requires ivPhoto's parent in the layout to be a LinearLayout, otherwise it
        // throws ClassCastException.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ivPhoto.getLayoutParams();
        // For a 1080 px wide screen with 20dp = 60 px, the height is (1080 - 60) * 9 / 16 = 573
        // px; the width is left unchanged.
        layoutParams.height = ((ViewUtils.getScreenWidth(ivPhoto.getContext()) - ViewUtils.dp2px(ivPhoto.getContext(), 20)) * 9 / 16);
        ivPhoto.setLayoutParams(layoutParams);
        // When there are no images the loader is still called with an empty source, so each bind
        // issues a load for ivPhoto.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
        }
        // Codes "1" to "4" select the upcoming, in progress, ended and replay labels and their
        // backgrounds. Anything else, including null or empty, makes tvState INVISIBLE so the row
        // keeps its height. Visibility is set on every path, so no bind inherits a previous item's
        // label.
        if (!TextUtils.isEmpty(((RainbowLiveBean) rainbowBean).getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(((RainbowLiveBean) rainbowBean).getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r3_ccebbe0b);
            } else if ("2".equals(((RainbowLiveBean) rainbowBean).getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r3_ccd22d26);
            } else if ("3".equals(((RainbowLiveBean) rainbowBean).getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r3_cc333333);
            } else if ("4".equals(((RainbowLiveBean) rainbowBean).getState())) {
                tvState.setText("回顾");
                tvState.setBackgroundResource(R.drawable.shape_r3_cc397ef5);
            } else {
                tvState.setVisibility(View.INVISIBLE);
            }
        } else {
            tvState.setVisibility(View.INVISIBLE);
        }

        // The listener captures this bind's item and is replaced on the next bind; opening runs
        // before tracking.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                ClickTracker.trackViewOnClick(v);
            }
        });

    }
}
