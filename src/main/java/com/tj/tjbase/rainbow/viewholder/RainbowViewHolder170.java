/*
 * Shows a text-and-image item whose views the base class fills. setItemData only adds a click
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
 * 文本+图片样式，点击打开内容
 */
public class RainbowViewHolder170 extends BaseRainbowTextImgViewHolder {


    public RainbowViewHolder170(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_7_0_layout, parent, false));
    }

    public RainbowViewHolder170(View view) {
        super(view);
    }


    /**
     * Delegates binding to super, then attaches a fresh listener holding this item. It overwrites
     * whatever listener an earlier bind set.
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
