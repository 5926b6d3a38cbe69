/*
 * Shows subscribable media accounts from a list of MeidaListBean. Each row has an icon loaded
 * through GlideUtils, a name, an introduction, and a follow button whose text, background and
 * color depend on the bean's isSubscribe value. The inner ViewHolder finds its views by xUtils
 * field injection. Row clicks and follow-button clicks go to separate methods of one
 * OnItemClickListener with the bind-time position. The adapter itself never changes the subscribe
 * state, so the caller must update the bean and notify the adapter for the button to change.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.subcribe_horn.bean.MeidaListBean;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class MediaListAdapter extends RecyclerView.Adapter {
    private Context context;
    private List<MeidaListBean> mediaList;
    private OnItemClickListener mOnItemClickListener;

    public MediaListAdapter(Context context, List<MeidaListBean> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Replaces the constructor's context with the parent's context, which image loading and
        // color lookups in onBindViewHolder then use.
        context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.media_sub_item, null);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only ever returns this inner ViewHolder.
        final ViewHolder holder = (ViewHolder) viewHolder;
        if (holder != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onClick(holder.itemView, i);
                    }
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }
        // A null entry still gets the row click listener, but no text, image or follow-button
        // handler.
        MeidaListBean bean = mediaList.get(i);
        if (bean != null) {
            String lconImagePath = bean.getLconImagePath();
            GlideUtils.loaderImage(context, lconImagePath, holder.photo);
            holder.title.setText("" + bean.getName());
            holder.media_descTV.setText("" + bean.getIntroduce());
            int isSubscribe = bean.getIsSubscribe();
            // The follow button only reports the row position to onSubClick; it does not flip
            // isSubscribe.
            holder.subStatetv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mOnItemClickListener != null) {
                        mOnItemClickListener.onSubClick(holder.itemView, i);
                    }
                    ClickTracker.trackViewOnClick(view);
                }
            });
            // Only the value 1 counts as followed. Any other value gets the unfollowed style; for
            // example, isSubscribe 2 gives the red background and main_color text.
            if (isSubscribe == 1) {
                holder.subStatetv.setText("已关注");
                holder.subStatetv.setBackgroundResource(R.drawable.common_round_media_gery_sub);
                holder.subStatetv.setTextColor(context.getResources().getColor(R.color.base_subtitle_color));

            } else {
                holder.subStatetv.setText("+关注");
                holder.subStatetv.setBackgroundResource(R.drawable.common_round_media_red_sub);
                holder.subStatetv.setTextColor(context.getResources().getColor(R.color.main_color));
            }
        }

    }

    @Override
    public int getItemCount() {
        if (mediaList != null) {
            return mediaList.size();
        }
        return 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @ViewInject(R.id.media_anthor_photo)
        public ImageView photo;
        @ViewInject(R.id.media_anthor_title)
        public TextView title;
        @ViewInject(R.id.media_desc)
        public TextView media_descTV;
        @ViewInject(R.id.subStatetv)
        public TextView subStatetv;

        public ViewHolder(View itemView) {
            super(itemView);
            x.view().inject(this, itemView);
        }
    }

    //对外方法
    public void setmOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * onClick covers the whole row and onSubClick covers the follow button; both receive the
     * position captured at bind time.
     */
    public interface OnItemClickListener {
        void onClick(View v, int adapterPosition);

        void onSubClick(View v, int adapterPosition);
    }
}
