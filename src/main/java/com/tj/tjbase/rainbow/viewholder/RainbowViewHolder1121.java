/*
 * Binds a complex image-and-text item through BaseRainbowTextImgViewHolder. It then sets a click
 * listener that opens a web link rather than calling handleOpenContent, and records the click with
 * ClickTracker.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjweb.wrap.TJWebProviderImplWrap;

/**
 *  图文复杂
 * */
public class RainbowViewHolder1121 extends BaseRainbowTextImgViewHolder {

    public RainbowViewHolder1121(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_12_1_layout, parent, false));
    }

    public RainbowViewHolder1121(View itemView) {
        super(itemView);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arguments follow the same choice as the ad banner row: a non-zero flag gives
                // (id, flag, contentId) and a zero flag gives (contentId, 0, 0).
                if (rainbowBean.getTypeFlag().getmFromFlag() != 0) {
                    TJWebProviderImplWrap.getInstance().launchWebLinkActivity(itemView.getContext(), rainbowBean.getId(), rainbowBean.getTypeFlag().getmFromFlag(), rainbowBean.getContentId());
                } else {
                    TJWebProviderImplWrap.getInstance().launchWebLinkActivity(itemView.getContext(), rainbowBean.getContentId(), rainbowBean.getTypeFlag().getmFromFlag(), 0);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

}
