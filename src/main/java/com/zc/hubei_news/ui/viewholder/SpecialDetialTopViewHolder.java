/*
 * Binds the top image of a special detail page. setup hides the whole item for a null or empty
 * URL; otherwise it shows the item, forces the image to a 16:9 ratio and loads the URL through
 * GlideUtils.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 专题详情 - 顶部轮播图
 */
public class SpecialDetialTopViewHolder extends RecyclerView.ViewHolder {
    private Context context;
    @ViewInject(R.id.item_view)
    public View item_View;//根View
    @ViewInject(R.id.iv_img)
    public ImageView iv_img;//轮播图

    public SpecialDetialTopViewHolder(View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        this.context = context;
    }

    public void setup(String url) {
        // Visibility is set on both paths, so a recycled holder that was hidden shows again once
        // it gets a URL.
        if (url == null || TextUtils.isEmpty(url)) {
            itemView.setVisibility(View.GONE);
            return;
        }

        itemView.setVisibility(View.VISIBLE);
        ViewUtils.setViewRate(iv_img, 16, 9);
        GlideUtils.loaderImage(context, url, iv_img);
    }
}
