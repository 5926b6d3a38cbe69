/*
 * Lists answer entries as rows, each with a round avatar, a name and a description, and reports
 * row taps by position. The caller's list is held by reference and read again on each bind. The
 * row's click listener is set during binding. It calls the registered OnItemClickListener if there
 * is one and then records the click with the tracking library. Views are found by xUtils injection
 * in the ViewHolder.
 */
package com.zc.hubei_news.ui.answer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.answer.bean.AnswerListBean;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

public class AnswerListAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<AnswerListBean> mediaList;
    private OnItemClickListener mOnItemClickListener;

    public AnswerListAdapter(Context context, List<AnswerListBean> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaced by the parent's context, which is later used for inflation and for loading the
        // avatar.
        context = parent.getContext();
        ViewHolder holder;
        View rootView = LayoutInflater.from(context).inflate(R.layout.answer_list_item, null);
        holder = new ViewHolder(rootView);
        return holder;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        if (viewHolder != null) {
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnItemClickListener != null) {
                        // The position passed on is the one captured when this row was bound.
                        mOnItemClickListener.onClick(viewHolder.itemView, position);
                    }
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }


        final AnswerListBean bean = mediaList.get(position);
        // A null entry returns after the click listener is set, so that row's image and texts are
        // not updated.
        if (bean == null) {
            return;
        }

        String imgUrl = bean.getImgUrl();
        // GlideUtils.loaderCircleHeadRed loads the entry's image URL into the photo view.
        GlideUtils.loaderCircleHeadRed(context, imgUrl, viewHolder.photo);

        // A missing name or description is shown as empty text.
        viewHolder.title.setText(bean.getName() != null ? "" + bean.getName() : "");
        viewHolder.media_descTV.setText(bean.getDescription() != null ? "" + bean.getDescription() : "");
    }


    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mediaList != null ? mediaList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {


        @ViewInject(R.id.media_anthor_photo)
        public ImageView photo;
        @ViewInject(R.id.media_anthor_title)
        public TextView title;
        @ViewInject(R.id.subStatetv)
        public TextView subStatetv;
        @ViewInject(R.id.media_desc)
        public TextView media_descTV;
        public ViewHolder(View itemView) {
            super(itemView);

            // xUtils fills each @ViewInject field from itemView by its view id.
            x.view().inject(this, itemView);
        }
    }


    public void setmOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    /**
     * data is the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onClick(View v, int data);


        void onSubClick(View v, int data);
    }
}
