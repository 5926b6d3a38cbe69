/*
 * Binds a Content into a card with a small picture on the right: the title, the shortened publish
 * date, the image through Glide, and a subtitle line. The subtitle uses the content's subtitle
 * first, then falls back to its summary. If both are empty, the view keeps whatever text it
 * already had.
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

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 混合的卡片  简单图在右
 */
public class NewsViewHolderSimpleImageAtRight extends RecyclerView.ViewHolder implements ImageLoaderInterface {

    @ViewInject(R.id.news_title)
    private TextView title;

    @ViewInject(R.id.news_subtitle)
    private TextView subtitle;

    @ViewInject(R.id.news_publish_time)
    private TextView publish_time;

    @ViewInject(R.id.news_image)
    private ImageView image;

    @ViewInject(R.id.news_comment_count)
    private TextView news_comment;


    public NewsViewHolderSimpleImageAtRight(View view) {
        super(view);
        x.view().inject(this,view);
    }

    public void setData(Content content, Context context){
        title.setText(content.getTitle());
        publish_time.setText(Utils.cutDate(content.getPublishTime()));
        GlideUtils.loaderImage(context, content.getImgUrl(), image);
        // Example: with subtitle "" and summary "Flood update", the card shows "Flood update".
        // When both are empty this view is not written, so a reused card keeps its previous text.
        if(!TextUtils.isEmpty(content.getSubtitle())) {
            subtitle.setText(content.getSubtitle());
        }else if(!TextUtils.isEmpty(content.getSummary())) {
            subtitle.setText(content.getSummary());
        }

    }

}
