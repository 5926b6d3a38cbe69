/*
 * Shows image URLs as a grid, one ImageView per URL, and reports taps by position. The list passed
 * in is held by reference, so the caller adds URLs to it and calls notifyDataSetChanged to
 * refresh. Each bind loads its URL with Glide using a center crop. It also sets a click listener
 * that calls the registered OnItemClickListener, if there is one, and then records the click with
 * the tracking library.
 */
package com.zc.hubei_news.ui.answer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;

import java.util.List;

public class AnswerImageAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Not copied, so it is shared with the caller.
     */
    private List<String> mediaList;
    private AnswerImageAdapter.OnItemClickListener mOnItemClickListener;

    public AnswerImageAdapter(Context context, List<String> mediaList) {
        this.context = context;
        this.mediaList = mediaList;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Replaced by the parent's context, which is then used for inflation and for Glide in
        // onBindViewHolder.
        context = parent.getContext();
        ViewHolder holder;
        View rootView = LayoutInflater.from(context).inflate(R.layout.answer_detials_image_tem, null);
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

        final String dataBean = mediaList.get(position);
        String url = dataBean;
        Glide.with(context).load(url)
                .apply(RequestOptions.centerCropTransform())
                .into(viewHolder.Iv_main);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero items.
        return mediaList != null ? mediaList.size() : 0;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_main)
        ImageView Iv_main;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills Iv_main through the generated ViewHolder binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public void setmOnItemClickListener(AnswerImageAdapter.OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }


    /**
     * data is the adapter position of the tapped image.
     */
    public interface OnItemClickListener {
        void onClick(View v, int data);

    }
}
