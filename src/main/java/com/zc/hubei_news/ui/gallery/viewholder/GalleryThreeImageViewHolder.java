/*
 * Binds a gallery entry shown as a title over three thumbnails, with an image count, a comment
 * count and a share button. After the constructor injects the views through xUtils, setContent
 * attaches share and comment listeners bound to the given Content. It then fills the texts and
 * loads the first three image URLs into the three image views in order.
 */
package com.zc.hubei_news.ui.gallery.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GalleryThreeImageViewHolder extends RecyclerView.ViewHolder {

    @ViewInject(R.id.gallery_item_title)
    TextView gallery_item_title;
    @ViewInject(R.id.gallery_image1)
    ImageView gallery_image1;
    @ViewInject(R.id.gallery_image2)
    ImageView gallery_image2;
    @ViewInject(R.id.gallery_image3)
    ImageView gallery_image3;
    @ViewInject(R.id.gallery_image_total)
    TextView gallery_image_total;
    @ViewInject(R.id.gallery_comment_total)
    TextView gallery_comment_total;
    @ViewInject(R.id.gallery_share)
    TextView gallery_share;

    public GalleryThreeImageViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(final Content content, final Context mContext) {

        // Tapping share opens the share dialog for this content with the list from
        // getSimpleShareListWithCard, then reports the tap to ClickTracker.
        gallery_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openShareDialog(mContext, content, ShareItem.getSimpleShareListWithCard());
                ClickTracker.trackViewOnClick(v);
            }
        });

        // As with share, the listener captures this Content, so rebinding the holder to another
        // item replaces it and taps always act on the item currently bound.
        gallery_comment_total.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenHandler.openCommentActivity(mContext, content);
                ClickTracker.trackViewOnClick(v);
            }
        });
        gallery_item_title.setText(content.getTitle());
        ViewUtils.setDrawableThemeColor(mContext, gallery_image_total, 2, 80);
        gallery_image_total.setText(String.valueOf(content.getImgCount()) + " 图");
        // Image URLs 0, 1 and 2 go to gallery_image1, gallery_image2 and gallery_image3 in that
        // order.
        GlideUtils.loaderImage(mContext, content.getImgUrl(0), gallery_image1);
        GlideUtils.loaderImage(mContext, content.getImgUrl(1), gallery_image2);
        GlideUtils.loaderImage(mContext, content.getImgUrl(2), gallery_image3);
        // The empty-string concatenation turns the int into text; without it setText(int) would
        // treat the count as a resource id.
        gallery_comment_total.setText(content.getCommentCount() + "");
    }

}
