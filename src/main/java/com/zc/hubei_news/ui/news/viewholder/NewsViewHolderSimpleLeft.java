/*
 * Binds a plain news row with title, shortened publish time, image and comment count. The summary
 * view is always hidden.
 */
package com.zc.hubei_news.ui.news.viewholder;

import android.content.Context;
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

public class NewsViewHolderSimpleLeft extends RecyclerView.ViewHolder implements ImageLoaderInterface {
    @ViewInject(R.id.news_title)
    private TextView title;// 标题

    @ViewInject(R.id.news_publish_time)
    private TextView publish_time;

    @ViewInject(R.id.news_image)
    private ImageView image;

    @ViewInject(R.id.news_comment_count)
    private TextView news_comment;

    @ViewInject(R.id.news_content)
    private TextView subtitle;// 内容提要

    public NewsViewHolderSimpleLeft(View itemView) {
        super(itemView);
        x.view().inject(this, itemView);
    }

    public void setData(Context mContext, Content mContent) {
        title.setText(mContent.getTitle());
        publish_time.setText(Utils.cutDate(mContent.getPublishTime()));
        String url = mContent.getImgUrl();
        GlideUtils.loaderImage(mContext, url, image);
        // 评论数量
        news_comment.setText("" + mContent.getCommentCount());
        // Hidden on every bind, so this layout never shows a summary.
        subtitle.setVisibility(View.GONE);
    }
}
