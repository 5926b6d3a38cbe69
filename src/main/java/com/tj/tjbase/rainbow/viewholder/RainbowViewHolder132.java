/*
 * Binds a vote item as a picture block with a title, a participant count and a state badge. The
 * picture container item_view gets a 16:9 height spanning the screen width less 20dp, and the
 * first image URL is loaded into ivPhoto. The vote state picks the badge label and background.
 * Like RainbowViewHolder131, it skips the superclass bind and sets every field itself. A tap opens
 * the content through TJAppProviderImplWrap and records the click.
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
import com.tj.tjbase.rainbow.bean.RainbowVoteBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * 图片+文字布局投票
 * */
public class RainbowViewHolder132 extends BaseRainbowViewHolder {

    private TextView tvState;
    protected JImageView ivPhoto;
    protected TextView tvTitle;
    protected TextView tvJoinNum;
    protected View item_view;


    public RainbowViewHolder132(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_3_2_layout, parent, false));

    }

    public RainbowViewHolder132(View itemView) {
        super(itemView);
        tvState = (TextView) itemView.findViewById(R.id.tv_state);
        ivPhoto = (JImageView) itemView.findViewById(R.id.iv_photo);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvJoinNum = (TextView) itemView.findViewById(R.id.tv_join_num);
        item_view = itemView.findViewById(R.id.item_view);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        tvTitle.setText("　　" + rainbowBean.getTitle());
        // The bean must be a RainbowVoteBean. The join count is followed by text meaning "people
        // taking part", so a count of 12 shows "12人参与".
        tvJoinNum.setText(((RainbowVoteBean) rainbowBean).getJoinNum() + "人参与");

        // The height goes on item_view, whose parent must be a LinearLayout, and not on ivPhoto.
        // The width is read through ivPhoto's context. For example, 1080px less 60px gives 1020 *
        // 9 / 16 = 573px.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) item_view.getLayoutParams();
        layoutParams.height = (ViewUtils.getScreenWidth(ivPhoto.getContext()) - ViewUtils.dp2px(ivPhoto.getContext(), 20)) * 9 / 16;
        item_view.setLayoutParams(layoutParams);
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
        } else {
            // With a null or empty image list, an empty string is passed in place of the first
            // URL.
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
        }
        RainbowVoteBean rainbowVoteBean = (RainbowVoteBean) rainbowBean;

        // The badge rules match the other vote rows but use the r10 drawables. States "1", "2" and
        // "3" each get a label and a colour. Anything else, including an empty or null state,
        // makes the badge INVISIBLE, so it still takes up its space.
        if (!TextUtils.isEmpty(rainbowVoteBean.getState())) {
            tvState.setVisibility(View.VISIBLE);
            if ("1".equals(rainbowVoteBean.getState())) {
                tvState.setText("即将开始");
                tvState.setBackgroundResource(R.drawable.shape_r10_ccebbe0b);
            } else if ("2".equals(rainbowVoteBean.getState())) {
                tvState.setText("正在进行");
                tvState.setBackgroundResource(R.drawable.shape_r10_ccd22d26);
            } else if ("3".equals(rainbowVoteBean.getState())) {
                tvState.setText("已结束");
                tvState.setBackgroundResource(R.drawable.shape_r10_cc333333);
            } else {
                tvState.setVisibility(View.INVISIBLE);
            }
        } else {
            tvState.setVisibility(View.INVISIBLE);
        }

        // The listener is set again on every bind, so it always opens the bean bound last.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                ClickTracker.trackViewOnClick(v);

            }
        });
    }

}
