/*
 * Shows a reporter or media search result page as a list of ContentBean items, with an optional
 * first row holding a horizontal strip of matching media channels. The content items come from the
 * base OptionalHeaderStateAdapter through getItemsInternal, and this class supplies its header and
 * content hooks, reporting a header whenever any media channels are set. setMediaChannels fills
 * the strip and refreshes the list. updateLikeState applies like-count changes from a
 * ContentTopChangedEvent to the matching item. Each content row builds a Content from its
 * ContentBean, which drives the like button through TopHandler and is opened on tap.
 */
package com.zc.hubei_news.ui.search.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.event.ContentTopChangedEvent;
import com.zc.hubei_news.ui.base.OptionalHeaderStateAdapter;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBean;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;

import java.util.ArrayList;
import java.util.List;

public class SearchReporterMediaAdapter extends OptionalHeaderStateAdapter<ContentBean> {
    /**
     * Filled by copying in setMediaChannels; when this list is non-empty, the header row exists.
     */
    private final List<MediaSubChannelBean> mediaChannels = new ArrayList<>();
    private final String keyword;


    public SearchReporterMediaAdapter(String keyword) {
        this.keyword = keyword;
    }

    /**
     * Finds the first item whose content id and type both match, stores the new count and rebinds
     * only that row. A null event, or no match, changes nothing.
     */
    public void updateLikeState(ContentTopChangedEvent event) {
        if (event == null) {
            return;
        }
        List<ContentBean> items = getItemsInternal();
        for (int i = 0; i < items.size(); i++) {
            ContentBean item = items.get(i);
            if (item.getContentId() != event.getContentId() || item.getContentType() != event.getContentType()) {
                continue;
            }
            item.setTopCount(event.getTopCount());
            // Content indexes are offset by the header row: with a header, item index 2 sits at
            // adapter position 3.
            notifyItemChanged(headerCountForNotify() + i);
            return;
        }
    }

    private int headerCountForNotify() {
        return hasMediaHeader() ? 1 : 0;
    }

    /**
     * A null list clears the channels and so removes the header.
     */
    public void setMediaChannels(List<MediaSubChannelBean> mediaChannels) {
        boolean oldHasHeader = hasMediaHeader();
        this.mediaChannels.clear();
        if (mediaChannels != null) {
            this.mediaChannels.addAll(mediaChannels);
        }
        // When the header appears or disappears, every content position shifts by one, so the
        // whole list is refreshed. If the header stays, only row 0 is rebound, and with no header
        // at all nothing is notified.
        if (oldHasHeader != hasMediaHeader()) {
            notifyDataSetChanged();
        } else if (hasMediaHeader()) {
            notifyItemChanged(0);
        }
    }

    public boolean hasMediaHeader() {
        return !mediaChannels.isEmpty();
    }

    @Override
    protected boolean hasHeader() {
        return hasMediaHeader();
    }

    @Override
    protected RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.tjmedia_search_self_media_top_list_layout, parent, false);
        return new MediaHeaderViewHolder(view);
    }

    @Override
    protected void onBindHeaderViewHolder(RecyclerView.ViewHolder holder) {
        ((MediaHeaderViewHolder) holder).bind(keyword, mediaChannels);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reporter_media_content, parent, false);
        return new ContentViewHolder(view);
    }

    @Override
    protected void onBindContentViewHolder(RecyclerView.ViewHolder holder, ContentBean item, int position) {
        ((ContentViewHolder) holder).bind(item);
    }

    static class MediaHeaderViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView recyclerView;

        MediaHeaderViewHolder(View itemView) {
            super(itemView);
            recyclerView = itemView.findViewById(R.id.recyclerView);
            // The layout manager is set once per holder, and bind only swaps the adapter.
            recyclerView.setLayoutManager(new LinearLayoutManager(itemView.getContext(), RecyclerView.HORIZONTAL, false));
        }

        void bind(String keyword, List<MediaSubChannelBean> mediaChannels) {
            // The copy keeps the appended more entry out of mediaChannels.
            List<MediaSubChannelBean> showItems = new ArrayList<>(mediaChannels);
            // Trailing "more" entry
            MediaSubChannelBean more = new MediaSubChannelBean();
            // Being last in the list is what makes SearchMediaHeaderAdapter draw this entry as the
            // more tile, and passing search mode true lets that tile open the more-results screen.
            more.setId(-1);
            more.setName("更多");
            showItems.add(more);
            // Each bind creates a new inner adapter, so the strip shows the channels held at bind
            // time.
            recyclerView.setAdapter(new SearchMediaHeaderAdapter(itemView.getContext(), keyword, showItems, true));
        }
    }

    static class ContentViewHolder extends RecyclerView.ViewHolder {
        private final JImageView coverView;
        private final JImageView playView;
        private final JTextView topView;
        private final JTextView titleView;
        private final JTextView timeView;
        private final JImageView likeIconView;
        private final JTextView likeView;

        ContentViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            playView = itemView.findViewById(R.id.iv_play);
            topView = itemView.findViewById(R.id.tv_top);
            titleView = itemView.findViewById(R.id.tv_title);
            timeView = itemView.findViewById(R.id.tv_time);
            likeIconView = itemView.findViewById(R.id.iv_like);
            likeView = itemView.findViewById(R.id.tv_like);
        }

        void bind(ContentBean item) {
            titleView.setText(StringUtils.getTitle(item.getTitle(), item.getHlTitle()));
            timeView.setText(item.getPublishTimeStr());
            // The top marker shows only when the stick status is 1, and the play icon shows only
            // for video content.
            topView.setVisibility(item.getStickStatus() == 1 ? View.VISIBLE : View.GONE);
            playView.setVisibility(item.getContentType() == Content.Type.VIDEO.value() ? View.VISIBLE : View.GONE);
            // The same Content instance drives the like button and is opened on tap.
            Content topContent = toContent(item);
            bindLikeState(topContent);
            GlideUtils.loadImage(coverView, resolveCover(item));
            itemView.setOnClickListener(v -> {
                OpenHandler.openContent(v.getContext(), topContent);
                ClickTracker.trackViewOnClick(v);
            });
        }

        private void bindLikeState(Content item) {
            int contentId = item.getContentId();
            // Tag guards against late callbacks after the view was recycled
            likeIconView.setTag(contentId);
            likeIconView.setVisibility(View.VISIBLE);
            likeView.setVisibility(View.VISIBLE);
            TopHandler.updateTopView(itemView.getContext(), item.getLikeType(), item.getTopCount(), likeIconView, likeView, false);
            // The count is shown and written again after updateTopView, so the visible text is the
            // capped form from formatTopCount.
            likeView.setVisibility(View.VISIBLE);
            likeView.setText(formatTopCount(item.getTopCount()));
            // On a result only the count text is rewritten, capped by formatTopCount; the topCount
            // of topContent is not changed here.
            TopHandler.easyTop(itemView.getContext(), item.toTop(), likeIconView, likeView, (success, isTop, topCount) -> {
                Object tag = likeIconView.getTag();
                if (tag instanceof Integer && (Integer) tag == contentId) {
                    likeView.setVisibility(View.VISIBLE);
                    likeView.setText(formatTopCount(topCount));
                }
            });
        }

        /**
         * Takes the first non-empty cover in this order: the play info cover, the big image, the
         * small image, then the first entry of pictureUrls, picList and imgList. With none of
         * these it returns an empty string.
         */
        private static String resolveCover(ContentBean item) {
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
         * Negative counts show as 0 and counts above 999 as "999+"; for example, -5 gives "0", 999
         * gives "999" and 1000 gives "999+".
         */
        private static String formatTopCount(int topCount) {
            int value = Math.max(0, topCount);
            return value > 999 ? "999+" : String.valueOf(value);
        }

        /**
         * Builds a Content from the bean, reusing resolveCover for the image and the bean's type
         * as the detail short style, and setting a fixed like type and the media from-flag.
         */
        private static Content toContent(ContentBean item) {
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
}
