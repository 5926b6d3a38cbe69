/*
 * Shows video search results as grid cards, using its own internal list that setData replaces and
 * addData appends to. Each VideoViewHolder fills in the title, publish time, a pinned label, a
 * cover taken from fallback image fields, and a like icon with its count. The keyword passed to
 * the constructor goes to every holder, which reports it with each click before opening the
 * content. Like results arrive through a callback and are checked against a tag holding the
 * content id, so a recycled card ignores results meant for the item it showed before.
 */
package com.zc.hubei_news.ui.search.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * video类型搜索结果网格适配器，复用记者专栏视频样式卡片。
 */
public class SearchVideoGridAdapter extends RecyclerView.Adapter<SearchVideoGridAdapter.VideoViewHolder> {

    /**
     * Items are copied into this list, so later changes to a caller's list do not reach the
     * adapter.
     */
    private final List<Content> data = new ArrayList<>();
    private final String keyword;

    public SearchVideoGridAdapter(String keyword) {
        this.keyword = keyword;
    }

    public void setData(List<Content> list) {
        // Clears the list and refreshes everything; a null list leaves the grid empty.
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void addData(List<Content> list) {
        // A null or empty page returns early, so no empty insert notification is sent.
        if (list == null || list.isEmpty()) {
            return;
        }
        // The insert range starts at the old size; with 10 items and 5 new ones, positions 10 to
        // 14 are announced.
        int start = data.size();
        data.addAll(list);
        notifyItemRangeInserted(start, list.size());
    }

    public boolean hasData() {
        return !data.isEmpty();
    }

    @NonNull
    @Override
    public VideoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reporter_media_content, parent, false);
        // Each holder keeps the search keyword so its click report can include it.
        return new VideoViewHolder(view, keyword);
    }

    @Override
    public void onBindViewHolder(@NonNull VideoViewHolder holder, int position) {
        holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    static class VideoViewHolder extends RecyclerView.ViewHolder {

        private final JImageView coverView;
        private final JImageView playView;
        private final JTextView topView;
        private final JTextView titleView;
        private final JTextView timeView;
        private final JImageView likeIconView;
        private final JTextView likeView;
        private final String keyword;

        VideoViewHolder(@NonNull View itemView, String keyword) {
            super(itemView);
            this.keyword = keyword;
            coverView = itemView.findViewById(R.id.iv_cover);
            playView = itemView.findViewById(R.id.iv_play);
            topView = itemView.findViewById(R.id.tv_top);
            titleView = itemView.findViewById(R.id.tv_title);
            timeView = itemView.findViewById(R.id.tv_time);
            likeIconView = itemView.findViewById(R.id.iv_like);
            likeView = itemView.findViewById(R.id.tv_like);
        }

        void bind(Content content) {
            titleView.setText(content.getTitle());
            timeView.setText(content.getPublishTime());
            // The pinned label shows only when the stick status is 1 and is hidden for any other
            // value.
            topView.setVisibility(content.getStickStatus() == 1 ? View.VISIBLE : View.GONE);
            playView.setVisibility(View.VISIBLE);
            GlideUtils.loadImage(coverView, resolveCover(content));
            bindLikeState(content);

            // The listener is set again on every bind and captures this content, so a recycled
            // holder reports and opens the item it now shows.
            itemView.setOnClickListener(v -> {
                // The report sends a fixed video category label, the content ids, the parsed
                // author id, the editor and the keyword, and it runs before the content opens.
                QianChuanBPHelper.searchKeywordResultClick(
                        "视频",
                        content.getRealId(),
                        content.getTitle(),
                        content.getContentId(),
                        content.getContentType(),
                        parseAuthorId(content.getEditorId()),
                        content.getEditor(),
                        keyword);
                OpenHandler.openContent(v.getContext(), content);
                ClickTracker.trackViewOnClick(v);
            });
        }

        private void bindLikeState(Content content) {
            final int contentId = content.getContentId();
            // The tag records which content this icon is bound to, so the like callback can tell
            // whether the view has since been rebound.
            likeIconView.setTag(contentId);
            likeIconView.setVisibility(View.VISIBLE);
            likeView.setVisibility(View.VISIBLE);

            Top top = content.toTop();
            top.setLikeType("1000");
            // After the icon state is updated, the count text is replaced with the capped format
            // from formatTopCount.
            TopHandler.updateTopView(itemView.getContext(), top.getLikeType(), content.getTopCount(), likeIconView, likeView, false);
            likeView.setVisibility(View.VISIBLE);
            likeView.setText(formatTopCount(content.getTopCount()));

            // easyTop handles taps on the like icon and passes the new count to this callback.
            TopHandler.easyTop(itemView.getContext(), top, likeIconView, likeView, (likeType, applauseDegree, topCount) -> {
                Object tagValue = likeIconView.getTag();
                // If the tag is missing or holds another content id, the card has been recycled
                // and the update is dropped.
                if (!(tagValue instanceof Integer) || (Integer) tagValue != contentId) {
                    return;
                }
                likeView.setVisibility(View.VISIBLE);
                likeView.setText(formatTopCount(topCount));
            });
        }

        private static String resolveCover(Content content) {
            // Tries the large video image first, then the large image, then the small image; if
            // all are empty, the last value is returned as is.
            String cover = content.getVideoImgUrlBig();
            if (TextUtils.isEmpty(cover)) {
                cover = content.getImgUrlBig();
            }
            if (TextUtils.isEmpty(cover)) {
                cover = content.getImgUrl();
            }
            return cover;
        }

        /**
         * A missing or non-numeric editor id becomes 0, so "42" gives 42 and "12a" gives 0.
         */
        private static int parseAuthorId(String editorId) {
            if (TextUtils.isEmpty(editorId)) {
                return 0;
            }
            try {
                return Integer.parseInt(editorId);
            } catch (NumberFormatException ignored) {
                return 0;
            }
        }

        private static String formatTopCount(int topCount) {
            // Negative counts are shown as 0 and anything above 999 is capped, so -3 gives "0",
            // 999 gives "999" and 1000 gives "999+".
            int safeCount = Math.max(0, topCount);
            return safeCount > 999 ? "999+" : String.valueOf(safeCount);
        }
    }
}
