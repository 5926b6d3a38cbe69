/*
 * Binds an activity item as a 16:9 block with a title, a start-to-end time, a rounded photo and a
 * status label. setItemData casts the bean to RainbowActivityBean for the times and state, sets
 * item_view's height from the screen width, loads the first image, and sets a click handler that
 * opens the content and records the click.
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
import com.tj.tjbase.rainbow.bean.RainbowActivityBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 活动
 */
public class RainbowViewHolder111 extends BaseRainbowViewHolder {

    private TextView tvState;
    protected JImageView ivPhoto;
    protected TextView tvTitle;
    protected TextView tvTime;
    protected View item_view;


    public RainbowViewHolder111(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_1_1_layout, parent, false));
    }

    public RainbowViewHolder111(View itemView) {
        super(itemView);
        tvState = itemView.findViewById(R.id.tv_state);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        tvTime = itemView.findViewById(R.id.tv_time);
        item_view = itemView.findViewById(R.id.item_view);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        tvTitle.setText(rainbowBean.getTitle());
        // The cast requires a RainbowActivityBean. Any other RainbowBean subtype throws
        // ClassCastException here.
        final RainbowActivityBean bean = (RainbowActivityBean) rainbowBean;
        // Start and end are joined with "~" by concatenation, so a null end shows as "null".
        tvTime.setText(bean.getStartTime() + "~" + bean.getEndTime());
        // item_view's parent must supply LinearLayout params for this cast to succeed.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item_view.getLayoutParams();
        // Integer math gives (screen width - 20 dp) * 9 / 16. For example, 1080 px at density 3
        // gives 1020 * 9 / 16 = 573 px.
        layoutParams.height = (ViewUtils.getScreenWidth(item_view.getContext()) - ViewUtils.dp2px(item_view.getContext(), 20)) * 9 / 16;
        item_view.setLayoutParams(layoutParams);
        // 图片
        String url = "";
        // Both branches call the loader with radius 2. The empty URL used when there are no images
        // still overwrites a recycled image.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            url = rainbowBean.getImgList().get(0);
            GlideUtils.loaderRoundImage(url, ivPhoto,2);
        } else {
            GlideUtils.loaderRoundImage(url, ivPhoto,2);
        }

        // Only "1", "2" and "3" produce a visible label with a radius-10 background. Other values
        // leave it INVISIBLE, which still reserves its space.
        if (!TextUtils.isEmpty(bean.getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(bean.getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r10_ccebbe0b);
            } else if ("2".equals(bean.getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r10_ccd22d26);
            } else if ("3".equals(bean.getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r10_cc333333);
            } else {
                tvState.setVisibility(View.INVISIBLE);
            }
        } else {
            tvState.setVisibility(View.INVISIBLE);
        }
        // Reassigned per bind so a recycled row opens the bean it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                ClickTracker.trackViewOnClick(view);
            }
        });
    }

}
