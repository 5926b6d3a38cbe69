/*
 * Shows a list of content items in a RecyclerView, each with a cover, title, time, pinned badge,
 * video play icon and like count. Callers fill the adapter's own list through setData or addData.
 * Each bind turns a ContentBean into a Content that drives both the like widget and opening the
 * item. Like results from TopHandler are filtered by a contentId tag so a recycled row ignores
 * stale results, and updateLikeState merges like changes made elsewhere.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.event.ContentTopChangedEvent;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;

import java.util.ArrayList;
import java.util.List;

public class ReporterMediaContentAdapter extends RecyclerView.Adapter<ReporterMediaContentAdapter.ContentViewHolder> {
    /**
     * Adapter-owned list; setData and addData copy elements in, so later changes to a caller's
     * list are not seen until passed in again.
     */
    private final List<ContentBean> data = new ArrayList<>();
    private OnLikeChangedListener onLikeChangedListener;

    public void setOnLikeChangedListener(OnLikeChangedListener listener) {
        this.onLikeChangedListener = listener;
    }

    /**
     * Replaces every item; a null list leaves the adapter empty, and a full refresh is signalled
     * because any position may change.
     */
    public void setData(List<ContentBean> data) {
        this.data.clear();
        if (data != null) {
            this.data.addAll(data);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends a page and reports only the new range: with 10 items shown and a page of 5,
     * positions 10 to 14 are inserted. Null or empty pages return without notifying.
     */
    public void addData(List<ContentBean> page) {
        if (page == null || page.isEmpty()) {
            return;
        }
        int start = this.data.size();
        this.data.addAll(page);
        notifyItemRangeInserted(start, page.size());
    }

    /**
     * Rebinds every row, which reruns bindLikeState and so TopHandler.easyTop for each item.
     */
    public void refreshLikeStates() {
        notifyDataSetChanged();
    }

    /**
     * Updates the first item whose contentId and contentType both match, then redraws only that
     * row; returns false for a null event or no match, and later duplicates stay unchanged.
     */
    public boolean updateLikeState(ContentTopChangedEvent event) {
        if (event == null) {
            return false;
        }
        for (int i = 0; i < data.size(); i++) {
            ContentBean content = data.get(i);
            if (content.getContentId() == event.getContentId() && content.getContentType() == event.getContentType()) {
                content.setTopCount(event.getTopCount());
                notifyItemChanged(i);
                return true;
            }
        }
        return false;
    }

    @NonNull
    @Override
    public ContentViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_reporter_media_content, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ContentViewHolder holder, int position) {
        holder.bind(data.get(position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Inner class so the like callback reads the adapter's current onLikeChangedListener.
     */
    class ContentViewHolder extends RecyclerView.ViewHolder {
        private final JImageView coverView;
        private final JImageView playView;
        private final JTextView topView;
        private final JTextView titleView;
        private final JTextView timeView;
        private final JImageView likeIconView;
        private final JTextView likeView;
        private final View likeTouchView;

        ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            playView = itemView.findViewById(R.id.iv_play);
            topView = itemView.findViewById(R.id.tv_top);
            titleView = itemView.findViewById(R.id.tv_title);
            timeView = itemView.findViewById(R.id.tv_time);
            likeIconView = itemView.findViewById(R.id.iv_like);
            likeView = itemView.findViewById(R.id.tv_like);
            likeTouchView = itemView.findViewById(R.id.view_like_touch);
        }

        /**
         * The pinned badge shows only when stickStatus is 1, the play icon only for the video
         * type; one Content per bind is shared by the like binding and the click handler.
         */
        void bind(ContentBean item) {
            titleView.setText(item.getTitle());
            timeView.setText(item.getPublishTimeStr());
            topView.setVisibility(item.getStickStatus() == 1 ? View.VISIBLE : View.GONE);
            playView.setVisibility(item.getContentType() == Content.Type.VIDEO.value() ? View.VISIBLE : View.GONE);
            Content content = toContent(item);
            bindLikeState(content);
            GlideUtils.loadImage(coverView, resolveCover(item));
            // Replaces any listener from a previous bind, so a recycled row opens its current item
            // before the click is tracked.
            itemView.setOnClickListener(view -> {
                OpenHandler.openContent(view.getContext(), content);
                ClickTracker.trackViewOnClick(view);
            });
        }

        private void bindLikeState(Content content) {
            likeIconView.setVisibility(View.VISIBLE);
            likeView.setVisibility(View.VISIBLE);
            int contentId = content.getContentId();
            // Records which item this holder now shows; the callback compares it with the
            // contentId captured here, checking the id but not the content type.
            likeIconView.setTag(contentId);
            likeView.setText(formatTopCount(content.getTopCount()));
            TopHandler.easyTop(
                    itemView.getContext(),
                    content.toTop(),
                    likeIconView,
                    likeView,
                    (error, isTop, topCount) -> {
                        // Ignore results for a view that has been rebound to another item
                        Object tag = likeIconView.getTag();
                        if (!(tag instanceof Integer) || (int) tag != contentId) {
                            return;
                        }
                        likeView.setVisibility(View.VISIBLE);
                        likeView.setText(formatTopCount(topCount));
                        // The listener hears only results without error, and only when one is set.
                        if (!error && onLikeChangedListener != null) {
                            onLikeChangedListener.onLikeChanged(isTop);
                        }
                    });
            // Forwards taps on the larger touch area to the icon's own click handling.
            likeTouchView.setOnClickListener(view -> {
                likeIconView.performClick();
                ClickTracker.trackViewOnClick(view);
            });
        }

        /**
         * Clamps negatives to 0 and caps the text: -3 gives "0", 999 gives "999", 1000 gives
         * "999+".
         */
        private String formatTopCount(int count) {
            int value = Math.max(0, count);
            return value > 999 ? "999+" : String.valueOf(value);
        }

        /**
         * Returns the first non-empty source in fixed order: play-info cover, big URL, small URL,
         * then the first entry of pictureUrls, picList and imgList; an empty string when none
         * exists.
         */
        private String resolveCover(ContentBean item) {
            PlayInfoBean playInfo = item.getPlayInfo();
            if (playInfo != null && !TextUtils.isEmpty(playInfo.getCoverUrl())) {
                return playInfo.getCoverUrl();
            }
            if (!TextUtils.isEmpty(item.getBigUrl())) {
                return item.getBigUrl();
            }
            if (!TextUtils.isEmpty(item.getSmallPicUrl())) {
                return item.getSmallPicUrl();
            }
            if (item.getPictureUrls() != null && !item.getPictureUrls().isEmpty()) {
                return item.getPictureUrls().get(0);
            }
            if (item.getPicList() != null && !item.getPicList().isEmpty()) {
                return item.getPicList().get(0).getUrl();
            }
            if (item.getImgList() != null && !item.getImgList().isEmpty()) {
                return item.getImgList().get(0).getUrl();
            }
            return "";
        }

        /**
         * Uses resolveCover for the image, so the opened item carries the same cover the row
         * shows; detailShortStyle comes from the bean's type.
         */
        private Content toContent(ContentBean item) {
            Content content = new Content();
            content.setId(item.getId());
            content.setContentId(item.getContentId());
            content.setContentType(item.getContentType());
            content.setTitle(item.getTitle());
            content.setSubtitle(item.getSubtitle());
            content.setPublishTime(item.getPublishTimeStr());
            content.setShareUrl(item.getShareUrl());
            content.setSource(item.getSource());
            content.setImgUrl(resolveCover(item));
            content.setTopCount(item.getTopCount());
            content.setDetailShortStyle(item.getType());
            content.setLikesSupport(item.getLikesSupport());
            content.setLikeType("1000");
            content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
            return content;
        }
    }

    /**
     * Receives the new liked state after a TopHandler result without error.
     */
    public interface OnLikeChangedListener {
        void onLikeChanged(boolean isTop);
    }
}
