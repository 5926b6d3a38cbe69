/*
 * Row with text on the left and an image on the right. The parent class handles the text and the
 * single image; this class adds a label tag and opens the item's content when the row is tapped.
 */
package com.tj.tjbase.rainbow.viewholder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.R;
import com.tj.tjbase.rainbow.bean.RainbowBean;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;

public class RainbowLeftTextRightImgViewHolder extends BaseRainbowTextImgViewHolder {

    private TextView tvTag;

    public RainbowLeftTextRightImgViewHolder(LayoutInflater layoutInflater, ViewGroup parent) {
        this(layoutInflater.inflate(R.layout.item_rainbow_left_text_right_img_layout, parent, false));
    }

    public RainbowLeftTextRightImgViewHolder(View itemView) {
        super(itemView);
        tvTag = itemView.findViewById(R.id.tv_tag);
    }

    @Override
    public void setItemData(RainbowBean rainbowBean) {
        super.setItemData(rainbowBean);

        // getTypeContent() must be non-null for each bean bound here; an empty label hides the
        // tag.
        if (!TextUtils.isEmpty(rainbowBean.getTypeContent().label())) {
            tvTag.setVisibility(View.VISIBLE);
            tvTag.setText(rainbowBean.getTypeContent().label());
        } else {
            tvTag.setVisibility(View.GONE);
        }

        // The listener is replaced on each bind, so it always captures the bean the recycled row
        // is now showing.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TJAppProviderImplWrap.getInstance().handleOpenContent(itemView.getContext(), rainbowBean);
                ClickTracker.trackViewOnClick(v);
            }
        });

    }
}
