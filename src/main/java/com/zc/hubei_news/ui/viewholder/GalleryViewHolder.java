/*
 * Binds one gallery list row from a Content item: title, picture count and cover image. The views
 * are injected by xUtils in the constructor. setContent then fills them, loading the image through
 * GlideUtils with the caller's Context.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class GalleryViewHolder extends RecyclerView.ViewHolder{

    @ViewInject(R.id.gallery_item_pic)
    public ImageView image;
    @ViewInject(R.id.gallery_item_title)
    public TextView title;
    @ViewInject(R.id.gallery_image_total)
    public TextView total;


    public GalleryViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this,itemView);
    }

    public void setContent(Content content, Context mContext){

        title.setText(content.getTitle());

        // The count is converted with String.valueOf because an int passed to setText would be
        // read as a string resource id.
        total.setText(String.valueOf(content.getImgCount()));

        //glide加载
        GlideUtils.loaderImage(mContext,content.getImgUrl(),image);
    }
}
