/*
 * Binds one feed row made of a title, an optional source label and a strip of up to three photos.
 * The strip height is derived from the screen width, the slots fill from the start of the bean's
 * image list, and unused slots keep their space. Tapping the row opens the bean's content and
 * reports the click to the analytics tracker.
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
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 * Describe:首页三张图片的视图
 */

public class RainbowViewHolder182 extends BaseRainbowViewHolder {

    protected JImageView ivPhoto1;
    protected JImageView ivPhoto2;
    protected JImageView ivPhoto3;
    protected TextView tvTitle;
    protected TextView tvTime;
    protected TextView tvSource;
    protected TextView tvCommentNum;
    protected View ll_photo;

    public RainbowViewHolder182(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_8_2_layout, parent, false));
    }

    /**
     * The three image slots sit inside ll_photo, which is sized and shown as one unit.
     */
    public RainbowViewHolder182(View itemView) {
        super(itemView);
        tvTitle = (TextView) itemView.findViewById(R.id.tv_title);
        tvTime = (TextView) itemView.findViewById(R.id.tv_time);
        tvSource = (TextView) itemView.findViewById(R.id.tv_source);
        tvCommentNum = (TextView) itemView.findViewById(R.id.tv_comment_num);
        ll_photo = itemView.findViewById(R.id.ll_photo);
        ivPhoto1 = (JImageView) itemView.findViewById(R.id.iv_photo1);
        ivPhoto2 = (JImageView) itemView.findViewById(R.id.iv_photo2);
        ivPhoto3 = (JImageView) itemView.findViewById(R.id.iv_photo3);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        tvTitle.setText(rainbowBean.getTitle());
        // An empty or null source hides the label completely.
        if (TextUtils.isEmpty(rainbowBean.getSource())) {
            tvSource.setVisibility(View.GONE);
        } else {
            tvSource.setVisibility(View.VISIBLE);
            tvSource.setText(rainbowBean.getSource());
        }
        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            // The cast requires ll_photo's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ll_photo.getLayoutParams();
            int spLength = ViewUtils.getScreenWidth(ll_photo.getContext()) - ViewUtils.dp2px(ll_photo.getContext(), 30);
            // The height is the width less 30dp, times 9/48, which is a 16:9 height for one third
            // of that width. For example, 1080px at density 3 gives 990, and 990 * 9 / 48 = 185.
            layoutParams.height = spLength * 9 / 48;
            ll_photo.setLayoutParams(layoutParams);
            int photoSize = rainbowBean.getImgList().size();
            // Slots two and three are filled only when enough URLs exist. Missing slots become
            // INVISIBLE rather than GONE, so each shown image keeps its place in the strip.
            if(photoSize>=2){
                ivPhoto2.setVisibility(View.VISIBLE);
                GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(1), ivPhoto2, 2);
                if(photoSize>=3){
                    ivPhoto3.setVisibility(View.VISIBLE);
                    GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(2), ivPhoto3, 2);
                }else{
                    ivPhoto3.setVisibility(View.INVISIBLE);
                }
            }else{
                ivPhoto2.setVisibility(View.INVISIBLE);
                ivPhoto3.setVisibility(View.INVISIBLE);
            }
            // The first slot always gets the first URL, and any URLs after the third are ignored.
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto1, 2);
            ll_photo.setVisibility(View.VISIBLE);
        } else {
            // With no images the whole strip is removed, leaving only the text.
            ll_photo.setVisibility(View.GONE);
        }
        // The listener is set again on each bind, so the tap follows the current bean.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                ClickTracker.trackViewOnClick(v);
            }
        });
    }
}
