/*
 * Shows a text-only item whose views are all filled by the base class. setItemData adds a click
 * listener that opens the item and then records the click.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

/**
 * 文本样式，点击打开内容
 */
public class RainbowViewHolder150 extends BaseRainbowTextViewHolder {


    public RainbowViewHolder150(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_5_0_layout, parent, false));
    }

    public RainbowViewHolder150(View view) {
        super(view);
    }


    /**
     * Calls super first so the base class binds the text before the listener is attached. The
     * listener is replaced on each bind and opens the item passed here.
     */
    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                ClickTracker.trackViewOnClick(v);
            }
        });

    }
}
