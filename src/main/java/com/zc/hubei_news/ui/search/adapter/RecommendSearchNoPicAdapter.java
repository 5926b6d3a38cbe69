/*
 * Shows a column's recommended items as plain title rows. A click on an item with type 1 opens its
 * external link in a web page. Any other item is converted to a Content, reported to the BP click
 * listener when one is set, and opened through OpenHandler. Every click is then recorded with
 * ClickTracker.
 */
package com.zc.hubei_news.ui.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.search.bean.RecommendContentBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendSearchNoPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Assigned by the outer column holder right after this adapter is made. A reused adapter keeps
     * it across later binds.
     */
    private QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener;
    /**
     * The column bean's content list itself, not a copy. It stays null until setList gets a
     * non-empty list.
     */
    private List<RecommendContentBean> keyWordlist;

    public void setOnBPItemClickListener(QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener) {
        this.onBPItemClickListener = onBPItemClickListener;
    }

    public RecommendSearchNoPicAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_no_pic_search_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ViewHolder viewHolder = (ViewHolder) holder;
        RecommendContentBean content = keyWordlist.get(position);
        viewHolder.setData(content);
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only type 1 takes the web-link path. Every other value is treated as in-app
                // content.
                if (content.getType() == 1) {
                    // Requires the row's context to be an Activity, because the cast throws
                    // otherwise.
                    OpenHandler.openWeb(((Activity) v.getContext()), content.getExternalLinkURL());
                } else {
                    Content content1 = content.toContent();
                    if (onBPItemClickListener != null) {
                        // The extra map sent with the BP report always holds the same authorId and
                        // authorName entries.
                        Map<String, Object> expendMap = new HashMap<>();
                        expendMap.put("authorId", 0);
                        expendMap.put("authorName", "");
                        onBPItemClickListener.onBPItemClick(content1.getRealId(),
                                content1.getTitle(),
                                content1.getContentId(),
                                content1.getContentType(),
                                expendMap);
                    }
                    // Opening the content does not depend on the listener. The BP report, if made,
                    // happens just before it.
                    OpenHandler.openContent(v.getContext(), content1);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        if (keyWordlist != null) {
            return keyWordlist.size();
        } else {
            return 0;
        }
    }

    /**
     * Clears in place, so the outer column bean's list is emptied as well. No change notification
     * is sent.
     */
    public void clearList() {
        if (keyWordlist != null && !keyWordlist.isEmpty()) {
            keyWordlist.clear();
        }
    }

    public void setList(List<RecommendContentBean> data) {
        // Null or empty input is ignored, so a new adapter given empty contents shows no rows.
        if (data == null || data.isEmpty()) {
            return;
        }
        keyWordlist = data;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The layout's root view must itself be a TextView, since the whole item view is cast to
         * one.
         */
        public void setData(RecommendContentBean content) {
            ((TextView) itemView).setText(content.getTitle());
        }
    }
}
