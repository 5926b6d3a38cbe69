/*
 * Lays out a horizontal row of media channels for search results, where the last entry of the
 * given list is always drawn as a "more" tile rather than as a channel. Channel tiles show an
 * avatar and the name with the search keyword highlighted. The more tile hides the avatar, shows
 * the more label and keeps its plain name. A tap opens a channel's detail page, or, for the last
 * tile in search mode, the screen listing more matching media.
 */
package com.zc.hubei_news.ui.search.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.view.CircleImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.search.helper.SearchKeywordHighlightHelper;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;

import java.util.List;

final class SearchMediaHeaderAdapter extends RecyclerView.Adapter<SearchMediaHeaderAdapter.Holder> {
    private final Context context;
    private final String keyword;
    private final List<MediaSubChannelBean> items;
    private final boolean searchMode;

    SearchMediaHeaderAdapter(Context context, String keyword, List<MediaSubChannelBean> items, boolean searchMode) {
        this.context = context;
        this.keyword = keyword;
        this.items = items;
        this.searchMode = searchMode;
    }

    @NonNull
    @Override
    public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_search_reporter_media_person, parent, false);
        return new Holder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull Holder holder, int position) {
        MediaSubChannelBean item = items.get(position);
        // The last entry is the "more" item
        final boolean moreItem = position == items.size() - 1;
        holder.avatar.setVisibility(moreItem ? View.GONE : View.VISIBLE);
        holder.more.setVisibility(moreItem ? View.VISIBLE : View.GONE);
        holder.name.setText(moreItem ? item.getName() : SearchKeywordHighlightHelper.highlight(item.getName(), keyword));
        // The avatar load still runs for the more tile, even though its avatar view is hidden.
        GlideUtils.loadUserPhotoCircleImage(holder.avatar, item.getLconImagePath());
        holder.itemView.setOnClickListener(v -> {
            // Outside search mode the more tile opens nothing, and the tap is only tracked.
            if (moreItem && searchMode) {
                OpenHandler.openSearchSubMediaMoreActivity(context, keyword);
            } else if (!moreItem) {
                OpenHandler.openMediaDetail(context, item.getId());
            }
            ClickTracker.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static final class Holder extends RecyclerView.ViewHolder {
        final CircleImageView avatar;
        final JTextView more;
        final JTextView name;

        Holder(View itemView) {
            super(itemView);
            avatar = itemView.findViewById(R.id.person_avatar);
            more = itemView.findViewById(R.id.person_more);
            name = itemView.findViewById(R.id.person_name);
        }
    }
}
