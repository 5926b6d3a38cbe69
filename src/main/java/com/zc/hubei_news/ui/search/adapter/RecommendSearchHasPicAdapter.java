/*
 * Shows a column's recommended items as cover images sized so that two fit across the screen. A
 * click on an item with type 1 opens its external link in a web page. Any other item is converted
 * to a Content, reported to the BP click listener if one is set, and opened through OpenHandler.
 * Every click is then recorded with ClickTracker.
 */
package com.zc.hubei_news.ui.search.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.search.bean.RecommendContentBean;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ScreenUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecommendSearchHasPicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Computed once in the constructor from the screen width, so a later change in width does not
     * resize items this adapter creates.
     */
    private final int itemWidth;

    /**
     * Set by the outer column holder right after creation. A reused adapter keeps this listener.
     */
    private QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener;
    private List<RecommendContentBean> keyWordlist;

    public void setOnBPItemClickListener(QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener) {
        this.onBPItemClickListener = onBPItemClickListener;
    }

    public RecommendSearchHasPicAdapter(Context context) {
        this.context = context;
        // Subtracts two 15dp margins and one 8dp gap, then halves the rest for two items side by
        // side. If dp2px gives 45 for 15 and 24 for 8 on a 1080-pixel-wide screen, the width is
        // (1080 - 90 - 24) / 2 = 483 pixels.
        itemWidth = (ScreenUtils.getScreenWidth(context) - 2 * ScreenUtils.dp2px(context, 15)
                - ScreenUtils.dp2px(context, 8)) / 2;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_has_pic_search_item, parent, false);
        // Inflating with the parent but without attaching gives the view layout params from that
        // parent, so the width can be overridden here.
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        layoutParams.width = itemWidth;
        view.setLayoutParams(layoutParams);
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
                // Type 1 items go to their external link, and all other types open as in-app
                // content.
                if (content.getType() == 1) {
                    // Assumes the view's context is an Activity, because the cast fails otherwise.
                    OpenHandler.openWeb(((Activity) v.getContext()), content.getExternalLinkURL());
                } else {
                    Content content1 = content.toContent();
                    if (onBPItemClickListener != null) {
                        // The BP report carries an extra map with fixed authorId and authorName
                        // entries alongside the content's ids, title and type.
                        Map<String, Object> expendMap = new HashMap<>();
                        expendMap.put("authorId", 0);
                        expendMap.put("authorName", "");
                        onBPItemClickListener.onBPItemClick(content1.getRealId(),
                                content1.getTitle(),
                                content1.getContentId(),
                                content1.getContentType(),
                                expendMap);
                    }
                    // Content opens whether or not a BP listener is set. The report, when made,
                    // comes first.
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
     * Clears in place, which also empties the list object the outer column bean passed in. No
     * notification is sent.
     */
    public void clearList() {
        if (keyWordlist != null && !keyWordlist.isEmpty()) {
            keyWordlist.clear();
        }
    }

    public void setList(List<RecommendContentBean> data) {
        // Null or empty contents are ignored and any earlier items remain.
        if (data == null || data.isEmpty()) {
            return;
        }
        keyWordlist = data;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private final ImageView ivCover;

        public ViewHolder(View itemView) {
            super(itemView);
            ivCover = itemView.findViewById(R.id.iv_cover);
        }

        public void setData(RecommendContentBean content) {
            // Loads the cover URL into the image view through GlideUtils, which can load either a
            // GIF or a still image.
            GlideUtils.loaderGifORImage(itemView.getContext(), content.getCoverUrl(), ivCover);
        }
    }
}
