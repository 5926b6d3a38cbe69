/*
 * Binds an audio item, cast to RainbowAudioBean, into a horizontal card. The superclass fills the
 * shared text fields first. This class then sizes the cover area to a 16:9 box that spans the
 * screen width less 20dp, loads the first image URL into ivPhoto and shows the duration text.
 * Tapping the card passes the bean to TJAppProviderImplWrap's handleOpenContent and then passes
 * the view to ClickTracker.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ViewUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

/**
 *  音频 横版
 * */
public class RainbowViewHolder1111 extends BaseRainbowTextViewHolder {


    protected JImageView ivPhoto;
    private TextView tvLength;
    private View rl_audio;

    public RainbowViewHolder1111(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_11_1_layout, parent, false));
    }

    public RainbowViewHolder1111(View itemView) {
        super(itemView);
        tvLength = (TextView) itemView.findViewById(R.id.tv_length);
        rl_audio = itemView.findViewById(R.id.rl_audio);
        ivPhoto = (JImageView) itemView.findViewById(R.id.iv_photo);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);

        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) rl_audio.getLayoutParams();
        // The math is integer and multiplies before it divides. With a 1080px screen and dp2px
        // returning 60, the height is (1080 - 60) * 9 / 16 = 573, with the .75 dropped. The cast
        // above needs rl_audio's parent to be a LinearLayout.
        layoutParams.height = (ViewUtils.getScreenWidth(rl_audio.getContext()) - ViewUtils.dp2px(rl_audio.getContext(), 20)) * 9 / 16;
        rl_audio.setLayoutParams(layoutParams);

        if (rainbowBean.getImgList() != null && rainbowBean.getImgList().size() > 0) {
            GlideUtils.loaderRoundImage(rainbowBean.getImgList().get(0), ivPhoto, 2);
        } else {
            GlideUtils.loaderRoundImage("", ivPhoto, 2);
        }
        // This throws ClassCastException unless the bound bean is a RainbowAudioBean.
        tvLength.setText(((RainbowAudioBean) rainbowBean).getDuration());
        // The listener is set again on each bind, so a recycled holder opens the bean it was last
        // bound to.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                ClickTracker.trackViewOnClick(v);
            }
        });
    }
}
