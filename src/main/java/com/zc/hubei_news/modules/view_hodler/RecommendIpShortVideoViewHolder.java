/*
 * Shows a horizontal strip of short videos for an IP collection, with a title, a tag image and a
 * "more" entry. setColumnId stores the column and wires the more view. setContent loads the tag
 * image and sets the title, falling back to a default label when none is given. It then attaches a
 * new horizontal layout manager and adapter over the content's video list. Tapping more opens
 * ShortVideoIndexDataActivity for the stored columnId.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.news.adapter.RecommendIpShortVideoListAdapter;
import com.zc.hubei_news.ui.shortVideo.ShortVideoIndexDataActivity;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;

import java.util.Collections;
import java.util.List;

public class RecommendIpShortVideoViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.top_more)
    TextView moreView;
    @BindView(R.id.bottom_line)
    TextView titleView;
    @BindView(R.id.recycleView)
    RecyclerView recyclerView;
    @BindView(R.id.iv_tag)
    ImageView tagView;

    private int columnId;

    public RecommendIpShortVideoViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    /**
     * The listener reads the columnId field when it is tapped, not when it is set, so a later
     * setColumnId call changes where it goes. Each call also replaces the previous listener.
     */
    public void setColumnId(int columnId) {
        this.columnId = columnId;

        moreView.setOnClickListener(view -> {
            openMore();
            ClickTracker.trackViewOnClick(view);
        });
    }

    public void setContent(Content content, Context context) {
        // R.drawable.icon_short_video_ip is passed as the fallback image for when the stream
        // picture URL cannot be shown.
        GlideUtils.loaderGifORImage(context, content.getShortStreamPicUrl(), R.drawable.icon_short_video_ip, tagView);
        GrayUitls.setGray(tagView);
        titleView.setText(TextUtils.isEmpty(content.getShortStreamTitle()) ? "IP精选合集" : content.getShortStreamTitle());
        List<ShortVideoBean> shortVideoBeans = content.getShortVideoBeans();
        // A null list becomes an immutable empty list, so the adapter always gets a non-null list
        // and the row shows no items.
        if (shortVideoBeans == null) {
            //避免出现空指针
            shortVideoBeans = Collections.emptyList();
        }
        // Every bind creates a new layout manager and adapter, so no scroll state or items carry
        // over from a recycled row.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        RecommendIpShortVideoListAdapter adapter = new RecommendIpShortVideoListAdapter(shortVideoBeans);
        recyclerView.setAdapter(adapter);

    }

    private void openMore() {
        ShortVideoIndexDataActivity.start(itemView.getContext(), columnId);
    }
}
