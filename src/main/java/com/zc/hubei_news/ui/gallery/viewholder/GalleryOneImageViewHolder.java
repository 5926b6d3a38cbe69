/*
 * Binds a gallery entry shown as one large picture with its title, image count and comment count.
 * The constructor injects the views through xUtils. setContent then wires the comment count to
 * open the comment screen, fills the texts and loads the big image URL.
 */
package com.zc.hubei_news.ui.gallery.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GalleryOneImageViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.gallery_item_title)
    TextView gallery_item_title;
    @ViewInject(R.id.gallery_image_total)
    TextView gallery_image_total;
    @ViewInject(R.id.gallery_comment_total)
    TextView gallery_comment_total;
    @ViewInject(R.id.gallery_item_pic)
    RatioImageView gallery_item_pic;

    public GalleryOneImageViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(Content content, Context mContext) {
        // The listener captures the Content passed in, and setOnClickListener replaces any earlier
        // one, so after a rebind a tap opens comments for the item now shown.
        gallery_comment_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openCommentActivity(mContext, content);
                ClickTracker.trackViewOnClick(v);
            }
        });

        gallery_item_title.setText(content.getTitle());
        gallery_image_total.setText(content.getImgCount() + " 图");
        // Appending an empty string makes the count a String, e.g. 5 becomes "5"; an int passed
        // straight to setText would be read as a resource id.
        gallery_comment_total.setText(content.getCommentCount() + "");
        GlideUtils.loaderImage(mContext, content.getImgUrlBig(), gallery_item_pic);
    }
}
