/*
 * Shows related Content items in a RecyclerView. Each row switches between a picture block and a
 * text-only block depending on whether the item has an image URL. Tapping a row opens its content
 * and records the click, and setData appends more items.
 */
package com.zc.hubei_news.ui.audio.adapter;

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

import java.util.ArrayList;
import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AudioRelGridviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * The constructor keeps the list it is given, setData grows that list in place, and
     * getItemCount reads its size directly.
     */
    private List<Content> data;

    public AudioRelGridviewAdapter(Context context, ArrayList<Content> data) {
        this.context = context;
        this.data = data;

    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.fragment_audiorel_list_item, null);

        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final Content content = data.get(position);
        //设置Item点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh listener is made on every bind and captures this row's content, so a
                // reused holder opens the item it currently shows.
                OpenHandler.openContent(context, content);
                ClickTracker.trackViewOnClick(v);
            }
        });
        ViewHolder vh = (ViewHolder) holder;

        String imageUrl = content.getImgUrl();
        String title = content.getTitle();
        String day = content.getPublishTime();
        int cmtcount = content.getCommentCount();

        // A null or empty image URL selects the text-only block. Only the visible block is filled,
        // and the other is hidden so a reused row shows nothing from its previous item.
        if (TextUtils.isEmpty(imageUrl)) {
            vh.LL_has_pic.setVisibility(View.GONE);
            vh.LL_no_pic.setVisibility(View.VISIBLE);
            // Prefixing an empty string turns a null title or time into the text "null" rather
            // than passing null to setText.
            vh.noPicTitleTV.setText("" + title);
            vh.noPicDayTV.setText("" + day);
            ViewUtils.commentAcountShow(cmtcount, vh.noPicCommentAcountTV);
            ViewUtils.showTAG(content, vh.no_pictagTV);
        } else {
            vh.LL_has_pic.setVisibility(View.VISIBLE);
            vh.LL_no_pic.setVisibility(View.GONE);
            GlideUtils.loaderImage(context, imageUrl, vh.photoIV);
            vh.titleTV.setText("" + title);
            vh.dayTV.setText("" + day);
            ViewUtils.commentAcountShow(cmtcount, vh.commentAcountTV);
            ViewUtils.showTAG(content, vh.tagTV);
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Appends rather than replaces, then refreshes the whole list; the list given to the
     * constructor must be non-null for this to work.
     */
    public void setData(List<Content> data) {
        this.data.addAll(data);
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.iv_photo)
        ImageView photoIV;
        @ViewInject(R.id.tv_tag)
        TextView tagTV;
        @ViewInject(R.id.tv_title)
        TextView titleTV;
        @ViewInject(R.id.tv_day)
        TextView dayTV;
        @ViewInject(R.id.tv_count_comment)
        TextView commentAcountTV;
        @ViewInject(R.id.ll_has_pic)
        LinearLayout LL_has_pic;
        @ViewInject(R.id.tv_no_pic_count_comment)
        TextView noPicCommentAcountTV;
        @ViewInject(R.id.tv_no_pic_day)
        TextView noPicDayTV;
        @ViewInject(R.id.tv_no_pic_title)
        TextView noPicTitleTV;
        @ViewInject(R.id.tv_no_pic_tag)
        TextView no_pictagTV;
        @ViewInject(R.id.ll_no_pic)
        LinearLayout LL_no_pic;

        public ViewHolder(View view) {
            super(view);
            x.view().inject(this,view);//使用注解，必须调用
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

}
