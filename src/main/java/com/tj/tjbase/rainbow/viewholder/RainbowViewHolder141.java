/*
 * Binds a live-stream item into a card showing its title, start time, participant count, first
 * cover image and a coloured state badge. The card's container height follows a 16:9 ratio of the
 * screen width less 20dp. The inflating constructor hands the inflated view to the view
 * constructor, which looks up every child once. setItemData then fills those children on each bind
 * and installs a click listener that opens the item and records the click.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
 * 直播 列表样式1
 */
public class RainbowViewHolder141 extends BaseRainbowViewHolder {

    protected JImageView ivPhoto;
    protected TextView tvTitle;
    private TextView tvState;
    private View llState;
    /**
     * Container that every bind resizes to the 16:9 height; its width is left to the layout.
     */
    private View item_view;
    protected TextView tvTime;
    protected TextView tvJoinNum;


    public RainbowViewHolder141(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_4_1_layout, parent, false));
    }

    public RainbowViewHolder141(View view) {
        super(view);
        tvState = view.findViewById(R.id.tv_state);
        llState = view.findViewById(R.id.ll_state);
        item_view = view.findViewById(R.id.item_view);
        ivPhoto = view.findViewById(R.id.iv_photo);
        tvTitle = view.findViewById(R.id.tv_title);
        tvTime = view.findViewById(R.id.tv_time);
        tvJoinNum = view.findViewById(R.id.tv_join_num);
    }


    /**
     * Expects a RainbowLiveBean: the casts below throw ClassCastException for any other
     * RainbowBean subtype.
     */
    @Override
    public void setItemData(RainbowBean rainbowBean) {
        this.tvTitle.setText(rainbowBean.getTitle());
        this.tvTime.setText(((RainbowLiveBean) rainbowBean).getStartTime());
        // String concatenation appends the suffix to whatever getJoinNum returns, so a count of 12
        // displays as "12人".
        this.tvJoinNum.setText(((RainbowLiveBean) rainbowBean).getJoinNum() + "人");
        ViewGroup.LayoutParams layoutParams = item_view.getLayoutParams();
        // Multiplying before dividing keeps precision: a 1080 px screen where 20dp is 60 px gives
        // (1080 - 60) * 9 / 16 = 573 after integer truncation.
        layoutParams.height = ((ViewUtils.getScreenWidth(item_view.getContext()) - ViewUtils.dp2px(item_view.getContext(), 20)) * 9 / 16);
        item_view.setLayoutParams(layoutParams);
        // With a null or empty list the loader is still called, with an empty source, so every
        // bind issues a load for ivPhoto.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
        }
        // State "1" shows upcoming, "2" in progress, "3" ended and "4" replay, each with its own
        // background. Any other value, null or empty hides the badge with INVISIBLE, which keeps
        // its space. Each branch sets the visibility, so a bind never inherits the badge from an
        // earlier bind.
        if (!TextUtils.isEmpty(((RainbowLiveBean) rainbowBean).getState())) {
            llState.setVisibility(View.VISIBLE);
            if ("1".equals(((RainbowLiveBean) rainbowBean).getState())) {
                tvState.setText("即将开始");
                llState.setBackgroundResource(R.drawable.shape_r3_ccebbe0b);
            } else if ("2".equals(((RainbowLiveBean) rainbowBean).getState())) {
                tvState.setText("正在进行");
                llState.setBackgroundResource(R.drawable.shape_r3_ccd22d26);
            } else if ("3".equals(((RainbowLiveBean) rainbowBean).getState())) {
                tvState.setText("已结束");
                llState.setBackgroundResource(R.drawable.shape_r3_cc333333);
            } else if ("4".equals(((RainbowLiveBean) rainbowBean).getState())) {
                tvState.setText("回顾");
                llState.setBackgroundResource(R.drawable.shape_r3_cc397ef5);
            } else {
                llState.setVisibility(View.INVISIBLE);
            }
        } else {
            llState.setVisibility(View.INVISIBLE);
        }

        // Each bind replaces the previous listener with one that captures this item; the content
        // is opened before the click is tracked.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                ClickTracker.trackViewOnClick(v);
            }
        });

    }
}
