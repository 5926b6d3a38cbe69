/*
 * Binds one search result (a Content) into a list row: its title, shortened publish date, a
 * section tag and an optional thumbnail. xUtils injects the view fields in the constructor, so
 * setData only works after construction. The image is shown only when the content's first image
 * has a non-empty URL; otherwise the image view is collapsed.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.Utils;
import com.zc.hubei_news.utils.ViewUtils;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class NewsSearchViewHolder extends RecyclerView.ViewHolder implements ImageLoaderInterface {


    @ViewInject(R.id.news_title)
    public TextView title;

    @ViewInject(R.id.news_time)
    private TextView time;

    @ViewInject(R.id.news_image)
    public ImageView image;

    // 板块标签
    @ViewInject(R.id.tv_tag)
    public TextView tagTV;

    public NewsSearchViewHolder(View view) {
        super(view);
        x.view().inject(this,view);
    }

    public void setData(Content content, Context context){
        title.setText(content.getTitle());
        time.setText(Utils.cutDate(content.getPublishTime()));

        // ViewUtils decides the tag's text and visibility from the content.
        ViewUtils.showType(content, tagTV);
        content.getType();

        // The thumbnail comes from the first entry of the image list. A null list, an empty list
        // and an empty first URL all set the image to GONE, so a reused row does not keep showing
        // a picture from an earlier bind.
        if(content.getImages() != null && content.getImages().size() > 0){
            if(TextUtils.isEmpty(content.getImages().get(0).getImgUrl())) {
                image.setVisibility(View.GONE);
            }else{
                image.setVisibility(View.VISIBLE);
                GlideUtils.loaderImage(context, content.getImages().get(0).getImgUrl(), image);
            }
        }else{
            image.setVisibility(View.GONE);
        }
    }

}
