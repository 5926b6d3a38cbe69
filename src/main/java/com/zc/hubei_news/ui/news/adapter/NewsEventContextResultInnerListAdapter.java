/*
 * Draws NewsTimeline entries as one-line rows of the form "【time】desc", each with a dot icon. A
 * single isDirect flag, set together with the list in the constructor or setNewsTimelineList,
 * decides the dot tint for every row this adapter draws, so one adapter instance never mixes the
 * two styles.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.event_context.NewsTimeline;

import java.util.List;
import java.util.Locale;

public class NewsEventContextResultInnerListAdapter extends RecyclerView.Adapter<NewsEventContextResultInnerListAdapter.NewsEventContextResultInnerViewHolder> {

    private List<NewsTimeline> newsTimelineList;
    /**
     * True leaves the dot drawable untinted; false tints it yellow. It applies to all rows at
     * once.
     */
    private boolean isDirect;

    public NewsEventContextResultInnerListAdapter(List<NewsTimeline> newsTimelineList, boolean isDirect) {
        this.newsTimelineList = newsTimelineList;
        this.isDirect = isDirect;
    }

    /**
     * Sets list and style together and redraws every row, so a change of style alone also needs
     * this call.
     */
    public void setNewsTimelineList(List<NewsTimeline> newsTimelineList, boolean isDirect) {
        this.newsTimelineList = newsTimelineList;
        this.isDirect = isDirect;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public NewsEventContextResultInnerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.item_sheet_dialog_news_event_context_result_inner_item, parent, false);
        return new NewsEventContextResultInnerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsEventContextResultInnerViewHolder holder, int position) {
        NewsTimeline newsTimeline = newsTimelineList.get(position);
        // Example: time "08:00" and desc "Meeting" produce "【08:00】Meeting".
        holder.tvEventResultText.setText(String.format(Locale.getDefault(), "【%s】%s", newsTimeline.getTime(), newsTimeline.getDesc()));

        // Direct rows set the tint back to null explicitly, because a recycled holder may still
        // carry the yellow tint from an earlier non-direct bind.
        ColorStateList imageTintList = null;
        if (!isDirect) {
            imageTintList = ColorStateList.valueOf(Color.parseColor("#FDC700"));
        }
        holder.ivEventResultDot.setImageTintList(imageTintList);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so onBindViewHolder never reads it while null.
        return newsTimelineList == null ? 0 : newsTimelineList.size();
    }

    public static class NewsEventContextResultInnerViewHolder extends RecyclerView.ViewHolder {

        private final TextView tvEventResultText;
        private final ImageView ivEventResultDot;

        public NewsEventContextResultInnerViewHolder(@NonNull View itemView) {
            super(itemView);
            tvEventResultText = itemView.findViewById(R.id.tv_event_result_text);
            ivEventResultDot = itemView.findViewById(R.id.iv_event_result_dot);
        }

    }

}
