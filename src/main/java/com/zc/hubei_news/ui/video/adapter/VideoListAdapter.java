/*
 * Shows a list of video Content items, each bound into a VideoPlayerViewHolder inflated from
 * new_common_video_item. On every bind the row gets a click handler that opens the item and
 * reports the click to ClickTracker. The holder then receives the tracking page, this adapter and
 * the content, in that order. setQuickTrackingPage has to be called before rows bind, or holders
 * receive null.
 */
package com.zc.hubei_news.ui.video.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.video.viewholder.VideoPlayerViewHolder;

import java.util.ArrayList;

public class VideoListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private ArrayList<Content> videoList;
    private String templateStyle;
    private QuickTrackingPage quickTrackingPage;

    private Context context;

    public VideoListAdapter(Context context, ArrayList<Content> videoList) {
        this.context = context;
        this.videoList = videoList;
    }

    /**
     * Returns null only when the list itself is null. A position outside the list still throws.
     */
    public Content getItem(int position) {
        if (videoList != null) {
            return videoList.get(position);
        }
        return null;
    }

    public void setTemplateStyle(String value) {
        // A null value is stored as "", so templateStyle is never null after this setter runs.
        this.templateStyle = value == null ? "" : value;
    }

    public void setQuickTrackingPage(QuickTrackingPage quickTrackingPage) {
        this.quickTrackingPage = quickTrackingPage;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Uses the parent's context for inflating, while the holder is given the context passed to
        // the adapter.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.new_common_video_item, parent, false);
        return new VideoPlayerViewHolder(itemView,context);

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // It cannot be null here in practice: a null list makes getItemCount 0, and then no bind
        // happens.
        final Content content = getItem(position);

        if (holder != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        //打开文章
                    OpenHandler.openContent(context, content);

                    ClickTracker.trackViewOnClick(v);

                }
            });
        }

        // onCreateViewHolder creates only VideoPlayerViewHolder, so this branch runs for every
        // row.
        if (holder instanceof VideoPlayerViewHolder) {
            VideoPlayerViewHolder videoHolder = (VideoPlayerViewHolder) holder;
            // The tracking page and the adapter are handed over before onBind, so they are already
            // in place when the holder binds the content.
            videoHolder.setQuickTrackingPage(quickTrackingPage);
            videoHolder.setRecyclerBaseAdapter(this);
            videoHolder.onBind(content, position);
        }

    }

    @Override
    public int getItemCount() {
        // Handles a null list by reporting no rows, which is what keeps getItem's null return from
        // reaching onBindViewHolder.
        return videoList == null ? 0 : videoList.size();
    }
}
