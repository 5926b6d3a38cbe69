/*
 * Section header row for a home column. It shows the column name and an optional "more" link that
 * opens that column's screen by id and name. Only RainbowColumnBean items are bound: any other
 * bean leaves the views untouched, so a recycled holder would keep its previous header.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.rainbow.bean.RainbowColumnBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

public class RainbowColumnViewHolder extends BaseRainbowViewHolder {

    private TextView tvName;
    private TextView tvMore;

    public RainbowColumnViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.item_rainbow_home_column_layout, parent, false));
    }

    public RainbowColumnViewHolder(View itemView) {
        super(itemView);
        tvName = itemView.findViewById(R.id.tv_name);
        tvMore = itemView.findViewById(R.id.tv_more);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        if (rainbowBean instanceof RainbowColumnBean) {
            tvName.setText(((RainbowColumnBean) rainbowBean).getColumnName());
            // The "more" link appears only when isDisplayMore is true; otherwise it is GONE and
            // takes no space.
            tvMore.setVisibility(((RainbowColumnBean) rainbowBean).isDisplayMore() ? View.VISIBLE : View.GONE);
            // The listener is set again on each bind so that it reads the id and name of this
            // bean, not one from an earlier bind; the click is tracked after the launch call.
            tvMore.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    TJAppProviderImplWrap.getInstance().lanuchHomeColumnActivity(v.getContext(), ((RainbowColumnBean) rainbowBean).getColumnId(), ((RainbowColumnBean) rainbowBean).getColumnName());
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }
    }
}
