/*
 * Binds one media matrix entry to a list row with a cover and a name; tapping the row opens that
 * entry's detail page and records the click for analytics.
 */
package com.zc.hubei_news.ui.mediamatrix.viewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.MediaMatrixBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;

public class MediaMatrixListViewHolder extends RecyclerView.ViewHolder {

    ImageView ivCover;
    TextView tvTitle;

    public MediaMatrixListViewHolder(View itemView) {
        super(itemView);
        ivCover = itemView.findViewById(R.id.iv_cover);
        tvTitle = itemView.findViewById(R.id.tv_title);
    }

    public void setData(MediaMatrixBean bean) {
        // A new listener is set on each bind so the captured bean matches the row's current entry
        // after recycling.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenHandler.openMediaMatrixDetail(view.getContext(), bean);
                ClickTracker.trackViewOnClick(view);
            }
        });
        // Name and cover are both set on every bind, overwriting whatever the recycled view showed
        // before.
        tvTitle.setText(bean.getName());
        GlideUtils.loaderGifORImage(itemView.getContext(), bean.getPicUrl(), ivCover);
    }
}
