/*
 * Binds an audio item to the shared text-and-image layout, always shows the photo, and adds the
 * duration text. A tap opens the audio content and records the click.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowAudioBean;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

public class RainbowViewHolder1110 extends BaseRainbowTextImgViewHolder {

    private TextView tvLength;

    public RainbowViewHolder1110(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_11_0_layout, parent, false));
    }

    public RainbowViewHolder1110(View itemView) {
        super(itemView);
        tvLength = itemView.findViewById(R.id.tv_length);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        // The base class fills the shared fields. The photo is then forced visible, overriding
        // whatever the base set.
        super.setItemData(rainbowBean);
        ivPhoto.setVisibility(View.VISIBLE);
        RainbowAudioBean bean = (RainbowAudioBean) rainbowBean;
        // The duration is shown as the bean returns it. The cast requires a RainbowAudioBean.
        tvLength.setText(bean.getDuration());
        // Reset on every bind so a recycled row opens its current bean.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                ClickTracker.trackViewOnClick(view);
            }
        });
    }
}
