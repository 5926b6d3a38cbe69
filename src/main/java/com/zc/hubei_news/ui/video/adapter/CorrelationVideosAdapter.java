/*
 * Lists related Content items, each row using either a picture layout or a text-only layout. The
 * choice depends only on whether the item's image URL is empty. Tapping a row opens the item
 * through OpenHandler and then reports the click to ClickTracker. The list is held by reference
 * and must not be null, because getItemCount calls size() on it directly.
 */
package com.zc.hubei_news.ui.video.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class CorrelationVideosAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private Context context;
    private List<Content> data;

    public CorrelationVideosAdapter(Context context, List<Content> data) {
        this.context = context;
        this.data = data;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with false applies the parent's layout params while leaving the attach
        // step to RecyclerView.
        View view = LayoutInflater.from(context).inflate(R.layout.correlation_videos_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Declared final so the anonymous listener can capture it. Each bind installs a fresh
        // listener, which replaces the one a recycled holder had for an earlier item.
        final Content content = data.get(position);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                OpenHandler.openContent(context, content);

                ClickTracker.trackViewOnClick(v);
            }
        });

        ViewHolder viewHolder = (ViewHolder) holder;

        String url = content.getImgUrl();
        String title = content.getTitle();
        String day = content.getPublishTime();
        int commentAcount = content.getCommentCount();
        // TextUtils.isEmpty is true for both null and "", so both cases use the text-only layout.
        // Both layouts get their visibility set on every bind, because a recycled holder may still
        // show the other layout from its previous item.
        if (TextUtils.isEmpty(url)){

            viewHolder.LL_has_pic.setVisibility(View.GONE);
            viewHolder.LL_no_pic.setVisibility(View.VISIBLE);

            // String concatenation turns a null title or date into the text "null" instead of
            // throwing.
            viewHolder.noPicTitleTV.setText(""+title);
            viewHolder.noPicDayTV.setText(""+day);
            // The same count and tag helpers fill the text-only views here and the picture views
            // in the else branch, so both layouts format these values the same way.
            ViewUtils.commentAcountShow(commentAcount,viewHolder.noPicCommentAcountTV);
            ViewUtils.showTAG(content,viewHolder.no_pictagTV);

        }else {

            viewHolder.LL_has_pic.setVisibility(View.VISIBLE);
            viewHolder.LL_no_pic.setVisibility(View.GONE);

            // The image load is started only in the picture branch; rows without a URL never touch
            // photoIV.
            GlideUtils.loaderImage(context, url, viewHolder.photoIV);

            viewHolder.titleTV.setText(""+title);
            viewHolder.dayTV.setText(""+day);
            ViewUtils.commentAcountShow(commentAcount,viewHolder.commentAcountTV);
            ViewUtils.showTAG(content,viewHolder.tagTV);

        }


    }

    @Override
    public int getItemCount() {

        // Throws if the constructor was given a null list.
        return data.size();
    }
    /**
     * Holds both layouts at once. Its fields come in pairs, one view for the picture layout and
     * one for the text-only layout, and onBindViewHolder writes only the set that is visible.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @ViewInject(R.id.iv_photo)
        ImageView photoIV;//图片




        @ViewInject(R.id.ll_has_pic)
        LinearLayout LL_has_pic;//有图片的布局
        @ViewInject(R.id.ll_no_pic)
        LinearLayout LL_no_pic;//无图片的布局


        @ViewInject(R.id.tv_day)
        TextView dayTV;//发布日期
        @ViewInject(R.id.tv_tag)
        TextView tagTV;//标签
        @ViewInject(R.id.tv_title)
        TextView titleTV;//标题
        @ViewInject(R.id.tv_count_comment)
        TextView commentAcountTV;//评论次数

        @ViewInject(R.id.tv_no_pic_day)
        TextView noPicDayTV;//无图无发布日期
        @ViewInject(R.id.tv_no_pic_tag)
        TextView no_pictagTV;//无图无标签
        @ViewInject(R.id.tv_no_pic_title)
        TextView noPicTitleTV;//无图无标题
        @ViewInject(R.id.tv_no_pic_count_comment)
        TextView noPicCommentAcountTV;//无图无评论次数

        public ViewHolder(View view) {
            super(view);
            x.view().inject(this, view);
        }
    }

    /**
     * Returns 0 for every position. RecyclerView reads this only when stable ids are turned on.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }
}
