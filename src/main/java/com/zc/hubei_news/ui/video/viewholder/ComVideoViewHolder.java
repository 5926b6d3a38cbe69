/*
 * Fills a compact video card from a Content item, setting title, raw duration, source, image,
 * comment count and tag in setData.
 */
package com.zc.hubei_news.ui.video.viewholder;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.RatioImageView;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class ComVideoViewHolder extends RecyclerView.ViewHolder{

    @ViewInject(R.id.tv_title)
    TextView tvTitle;
    @ViewInject(R.id.tv_duration)
    TextView durationTV;
    @ViewInject(R.id.tv_source)
    TextView sourceTV;
    @ViewInject(R.id.ad_iv)
    RatioImageView ad_iv;
    @ViewInject(R.id.tv_count_comment)
    TextView countCommentTV;
    @ViewInject(R.id.tv_tag)
    TextView tagTV;

    public ComVideoViewHolder(View itemView, Context context) {
        super(itemView);
        // Binds the @ViewInject fields from itemView; setData relies on them being non-null.
        x.view().inject(this, itemView);
    }

    public void setData(Content content, Context context) {


        String title=content.getTitle();
        tvTitle.setText(""+title);
        String duration=content.getDuration();
        // The duration is shown exactly as getDuration returns it, without the formatting other
        // holders apply.
        durationTV.setText(""+duration);
        String imgUrl=content.getImgUrl();
        String source=content.getSource();
        if (TextUtils.isEmpty(source)) {
            // An empty source is made INVISIBLE rather than GONE, so the row keeps its layout
            // space; the previous text stays in the view but is not shown.
            sourceTV.setVisibility(View.INVISIBLE);
        }else {
            sourceTV.setText(source);
            sourceTV.setVisibility(View.VISIBLE);
        }
        GlideUtils.loaderImage(context,imgUrl,ad_iv);
        content.getPublishTime();
        ViewUtils.commentAcountShow(content.getCommentCount(),countCommentTV);

        ViewUtils.showTAG(content,tagTV);
    }
}
