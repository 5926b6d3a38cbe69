/*
 * Binds a vote item as a large card with a title, a 16:9 photo spanning the screen width less
 * 20dp, and a state badge. It extends BaseRainbowViewHolder directly and finds its own views.
 * setItemData does not call the superclass bind, so every field shown is set here. Tapping opens
 * the content through TJAppProviderImplWrap and records the click with ClickTracker.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 图文
 * */
public class RainbowViewHolder131 extends BaseRainbowViewHolder {

    private TextView tvState;
    protected JImageView ivPhoto;
    protected TextView tvTitle;


    public RainbowViewHolder131(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_3_1_layout, parent, false));

    }

    public RainbowViewHolder131(View itemView) {
        super(itemView);
        tvState = (TextView) itemView.findViewById(R.id.tv_state);
        ivPhoto = (JImageView) itemView.findViewById(R.id.iv_photo);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        tvTitle.setText("　　" + rainbowBean.getTitle());
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivPhoto.getLayoutParams();
        // The cast needs ivPhoto's parent to be a FrameLayout. With a 1080px screen and 60px for
        // 20dp, the photo is 1020 * 9 / 16 = 573px tall.
        layoutParams.height = (ViewUtils.getScreenWidth(ivPhoto.getContext()) - ViewUtils.dp2px(ivPhoto.getContext(), 20)) * 9 / 16;
        ivPhoto.setLayoutParams(layoutParams);
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
        }
        // This throws ClassCastException unless the bean is a RainbowVoteBean. The state mapping
        // below matches the small vote row but uses the r20 badge drawables.
        RainbowVoteBean rainbowVoteBean = (RainbowVoteBean) rainbowBean;

        if (!TextUtils.isEmpty(rainbowVoteBean.getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(rainbowVoteBean.getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r20_ccebbe0b);
            } else if ("2".equals(rainbowVoteBean.getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r20_ccd22d26);
            } else if ("3".equals(rainbowVoteBean.getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r20_cc333333);
            } else {
                // An unknown state hides the badge but keeps its space, and so does an empty or
                // null state.
                tvState.setVisibility(View.INVISIBLE);
            }
        } else {
            tvState.setVisibility(View.INVISIBLE);
        }


        // The listener is re-set on each bind, so it captures the current bean and not one from an
        // earlier bind of this recycled holder.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

}
