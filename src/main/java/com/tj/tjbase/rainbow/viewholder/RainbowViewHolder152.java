/*
 * Shows a text item with three images, where the base class binds every view. setItemData adds a
 * click listener that opens the item through the app provider and then tracks the click.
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
 * 文本+三图样式，点击打开内容
 */
public class RainbowViewHolder152 extends BaseRainbowTextThreeImgViewHolder {


    public RainbowViewHolder152(LayoutInflater inflater, ViewGroup parent) {
        this(inflater.inflate(R.layout.item_rainbow_1_5_2_layout, parent, false));
    }

    public RainbowViewHolder152(View view) {
        super(view);
    }


    /**
     * Runs the base binding first, then attaches a listener for this item. Each bind overwrites
     * the previous listener, so clicks always open the most recently bound item.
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
