/*
 * Binds one gallery entry to a row holding a title, an image count and one picture. The
 * constructor injects the three annotated views through xUtils, and setContent fills them from a
 * Content, loading the first image URL with GlideUtils and sizing the picture to a 16:9 ratio.
 */
package com.zc.hubei_news.ui.gallery.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GalleryOddEvenViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.gallery_item_title)
    TextView gallery_item_title;
    @ViewInject(R.id.gallery_image3)
    ImageView gallery_image3;
    @ViewInject(R.id.gallery_image_total)
    TextView gallery_image_total;

    public GalleryOddEvenViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);

    }

    public void setContent(final Context mContext, final Content content, int position) {

        gallery_item_title.setText(content.getTitle());
        // The count gets the 图 suffix, so an entry with 12 images shows "12 图".
        gallery_image_total.setText(String.valueOf(content.getImgCount()) + " 图");
        GlideUtils.loaderImage(mContext, content.getImgUrl(0), gallery_image3);
        ViewUtils.setViewRate(gallery_image3,16,9);

    }
}
