/*
 * Binds a questionnaire item as a full-width 16:9 picture with an indented title, prize markers
 * and a status label. setItemData casts the bean to RainbowQueationnaireBean, sizes the photo from
 * the screen width, loads the first image with rounded corners, maps the state code to a label,
 * and sets a click handler that opens the content.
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
import com.tj.tjbase.rainbow.bean.RainbowQueationnaireBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 问卷101
 */
public class RainbowViewHolder1101 extends BaseRainbowViewHolder {

    private TextView tvState;
    protected JImageView ivPhoto;
    protected TextView tvTitle;
    protected View viewBefore;
    protected View viewAfter;

    public RainbowViewHolder1101(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_10_1_layout, parent, false));
    }

    public RainbowViewHolder1101(View itemView) {
        super(itemView);
        tvState = itemView.findViewById(R.id.tv_state);
        ivPhoto = itemView.findViewById(R.id.iv_photo);
        tvTitle = itemView.findViewById(R.id.tv_title);
        viewBefore = itemView.findViewById(R.id.view_before);
        viewAfter = itemView.findViewById(R.id.view_after);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        // The title is prefixed with two full-width spaces, indenting its first line.
        tvTitle.setText("　　" + rainbowBean.getTitle());
        final RainbowQueationnaireBean bean = (RainbowQueationnaireBean) rainbowBean;
        // Both marker views follow isHasPrize together. GONE removes them from the layout when
        // there is no prize.
        if (bean.isHasPrize()) {
            viewAfter.setVisibility(View.VISIBLE);
            viewBefore.setVisibility(View.VISIBLE);
        } else {
            viewAfter.setVisibility(View.GONE);
            viewBefore.setVisibility(View.GONE);
        }
        // This cast needs ivPhoto's parent to be a FrameLayout. Other parent params throw
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivPhoto.getLayoutParams();
        // Height is 9/16 of the screen width less 20 dp, using integer math. For example, a 1080
        // px screen at density 3 gives (1080 - 60) * 9 / 16 = 573 px.
        layoutParams.height = (ViewUtils.getScreenWidth(ivPhoto.getContext()) - ViewUtils.dp2px(ivPhoto.getContext(), 20)) * 9 / 16;
        ivPhoto.setLayoutParams(layoutParams);
        // 图片
        String url = "";
        // Both branches load into ivPhoto. Without images, the empty URL still goes through the
        // loader with radius 2, which replaces the image a recycled view may hold.
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            url = rainbowBean.getImgList().get(0);
            GlideUtils.loaderRoundImage(url, ivPhoto,2);
        } else {
            GlideUtils.loaderRoundImage(url, ivPhoto,2);
        }

        // States "1", "2" and "3" use the radius-20 backgrounds. Anything else, or an empty state,
        // hides the label but keeps its space.
        if (!TextUtils.isEmpty(bean.getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(bean.getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r20_ccebbe0b);
            } else if ("2".equals(bean.getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r20_ccd22d26);
            } else if ("3".equals(bean.getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r20_cc333333);
            } else {
                tvState.setVisibility(View.INVISIBLE);
            }
        } else {
            tvState.setVisibility(View.INVISIBLE);
        }
        // Set on every bind so a recycled row opens the bean it now shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                ClickTracker.trackViewOnClick(view);
            }
        });
    }
}
