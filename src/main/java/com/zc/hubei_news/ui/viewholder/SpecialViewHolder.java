/*
 * Binds a special-topic list item: the title text and the Content's first image URL, loaded
 * through GlideUtils.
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
import com.zc.hubei_news.utils.ImageLoaderInterface;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 专题
 */
public class SpecialViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.image)
    private ImageView image;
    @ViewInject(R.id.title)
    private TextView title;

    public SpecialViewHolder(View view) {
        super(view);
        x.view().inject(this, view);
    }

    public void setData(Content content, Context context) {
        title.setText(content.getTitle());
        // Index 0 asks Content for its first image URL; what comes back when there are no images
        // is decided by Content.
        String imgUrl = content.getImgUrl(0);
        GlideUtils.loaderImage(context, imgUrl, image);

    }
}
