/*
 * Binds one media matrix entry to a cover image in the horizontal strip, opening its detail page
 * and recording an analytics click when tapped.
 */
package com.zc.hubei_news.ui.mediamatrix.viewholder;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.MediaMatrixBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;

public class MediaMatrixInnerViewHolder extends RecyclerView.ViewHolder {

    ImageView ivCover;

    public MediaMatrixInnerViewHolder(View itemView) {
        super(itemView);
        ivCover = itemView.findViewById(R.id.iv_cover);
    }

    public void setData(MediaMatrixBean mediaMatrixBean){
        // The listener is replaced on every bind and captures this entry, so a recycled holder
        // opens the entry it currently shows.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpenHandler.openMediaMatrixDetail(view.getContext(),mediaMatrixBean);
                ClickTracker.trackViewOnClick(view);
            }
        });

        // Cover loading is handed to the Glide helper with the item's context and the entry's
        // picture URL.
        GlideUtils.loaderGifORImage(itemView.getContext(),mediaMatrixBean.getPicUrl(),ivCover);
    }
}
