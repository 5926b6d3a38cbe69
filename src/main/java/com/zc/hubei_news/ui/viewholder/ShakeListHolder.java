/*
 * Binds one shake-list row from a Content: title and subtitle fill the two text views, and the
 * image is shown only when the resource URL is non-empty.
 */
package com.zc.hubei_news.ui.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ShakeListHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.iv_shake_image)
    public ImageView ivImage;
    @ViewInject(R.id.tv_shake_title)
    public TextView tvTitle;
    @ViewInject(R.id.tv_shake_info)
    public TextView tvinfo;

    public ShakeListHolder(View view) {
        super(view);
        x.view().inject(this, view);
    }

    public void setData(Content content) {
        tvTitle.setText(content.getTitle());
        tvinfo.setText(content.getSubtitle());
        // imageLoader and optionsEmpty come from ImageLoaderInterface. The loaded view is sized to
        // a 4:3 ratio, and an empty URL hides the view so a recycled row loses any earlier image
        // area.
        if (!TextUtils.isEmpty(content.getResourceUrl())) {
            ivImage.setVisibility(View.VISIBLE);
            imageLoader.displayImage(content.getResourceUrl(), ivImage, optionsEmpty);
            ViewUtils.setViewRate(ivImage, 4, 3);
        } else {
            ivImage.setVisibility(View.GONE);
        }
    }
}
