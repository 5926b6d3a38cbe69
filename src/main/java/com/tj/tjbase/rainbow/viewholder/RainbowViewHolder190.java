/*
 * Binds a video item. The base text-and-image holder fills the shared fields first, then this
 * class forces the photo visible and shows the duration. A tap opens the content through the app
 * provider and then records the click.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowVideoBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

/**
 * 视频
 */

public class RainbowViewHolder190 extends BaseRainbowTextImgViewHolder {

    private TextView tvLength;

    public RainbowViewHolder190(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_9_0_layout, parent, false));
    }

    public RainbowViewHolder190(View itemView) {
        super(itemView);
        tvLength = itemView.findViewById(R.id.tv_length);
    }

    @Override
    public void setItemData(final RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        ivPhoto.setVisibility(View.VISIBLE);

        // The bean must really be a RainbowVideoBean, since any other RainbowBean subtype throws
        // ClassCastException here.
        tvLength.setText(((RainbowVideoBean) rainbowBean).getDuration());

        // The listener is replaced on each bind, so a recycled view opens the bean it currently
        // shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                ClickTracker.trackViewOnClick(v);
            }
        });
    }
}
