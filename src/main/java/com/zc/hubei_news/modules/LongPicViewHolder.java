/*
 * Binds a Content item as a single long image with an arrow icon. The xUtils injector fills both
 * views in the constructor. setContent takes only the first image's long-picture URL, with no
 * fallback, and loads it at high priority. It then passes the ImageView to GrayUitls.setGray.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.tj.tjbase.customview.JImageView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.utils.GrayUitls;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class LongPicViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.iv_into)
    private JImageView ivInto;
    @ViewInject(R.id.iv_photo)
    private ImageView image;

    public LongPicViewHolder(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setContent(final Content content, Context context) {

        // The URL stays empty when there are no images or the first one is null.
        String longPicUrl = "";
        List<Image> images = content.getImages();
        if (images != null && !images.isEmpty()) {
            Image image = images.get(0);
            if (image != null) {
                longPicUrl = image.getLongPicUrl();
            }
        }
        // asGif loads the icon drawable as an animated GIF.
        GlideApp.with(context).asGif().load(R.drawable.icon_into_zhuanti).into(ivInto);
        Glide.with(context)
                .load(longPicUrl).priority(Priority.HIGH)
                .error(R.mipmap.tjbase_default_round_bg).placeholder(R.mipmap.tjbase_default_round_bg).dontAnimate()
                .into(image);
        GrayUitls.setGray(image);
    }

}
