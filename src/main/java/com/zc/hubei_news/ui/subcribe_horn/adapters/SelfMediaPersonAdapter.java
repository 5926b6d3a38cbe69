/*
 * Shows media channels as rows of avatar and name, with the last item drawn as a "more" entry
 * instead of an avatar. Clicking an ordinary item opens that channel's detail by id. Clicking the
 * last one opens either the media category screen or a search-more screen, chosen by searchMode
 * and the list size.
 */
package com.zc.hubei_news.ui.subcribe_horn.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.view.CircleImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.subcribe_horn.activitys.MediaCategoryActivity;
import com.zc.hubei_news.ui.subcribe_horn.bean.MediaSubChannelBean;

import java.util.List;

public class SelfMediaPersonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Caller's list is held by reference, not copied; a null list yields zero items.
     */
    private List<MediaSubChannelBean> mList;
    private final String mTitle;
    /**
     * When true, the last item opens the search-more screen whatever the list size.
     */
    private final boolean searchMode;

    public SelfMediaPersonAdapter(Context context, String title, List<MediaSubChannelBean> mList) {
        // Defaults searchMode to false.
        this(context, title, mList, false);
    }

    public SelfMediaPersonAdapter(Context context, String title, List<MediaSubChannelBean> mList, boolean searchMode) {
        this.context = context;
        mTitle = title;
        this.mList = mList;
        this.searchMode = searchMode;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_self_media_person_layout, parent, false);
        return new SelfMediaPersonHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        final MediaSubChannelBean categoryBean = mList.get(position);
        if (holder instanceof SelfMediaPersonHolder) {
            SelfMediaPersonHolder mHolder = (SelfMediaPersonHolder) holder;
            // The last item is shown as a "more" entry instead of an avatar
            mHolder.personAvatar.setVisibility(position == mList.size() - 1?View.GONE:View.VISIBLE);
            mHolder.personMore.setVisibility(position == mList.size() - 1?View.VISIBLE:View.GONE);
            // Name and avatar are set even for the last item, though its avatar view is hidden.
            mHolder.personName.setText(categoryBean.getName());
            GlideUtils.loadUserPhotoCircleImage(mHolder.personAvatar, categoryBean.getLconImagePath());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Position is the one captured when this row was bound.
                    if (position != mList.size() - 1) {
                        int departId = categoryBean.getId();
                        // The channel id is passed to the detail screen as departId.
                        OpenHandler.openMediaDetail(context, departId);
                    } else {
                        if (searchMode) {
                            OpenHandler.openSearchSubMediaMoreActivity(context, mTitle);
                        } else if (mList.size() < 20) {
                            Intent intent = new Intent(context, MediaCategoryActivity.class);
                            context.startActivity(intent);
                        } else {
                            OpenHandler.openSearchSubMediaMoreActivity(context, mTitle);
                        }

                    }
                    // Tracked after navigation in every branch.
                    ClickTracker.trackViewOnClick(view);
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Guards the null list so an unset adapter shows nothing.
        if (mList == null) return 0;
        return mList.size();
    }

    public class SelfMediaPersonHolder extends RecyclerView.ViewHolder {
        private CircleImageView personAvatar;
        private ImageView personMore;
        private JTextView personName;

        public SelfMediaPersonHolder(@NonNull View itemView) {
            super(itemView);
            personAvatar = itemView.findViewById(R.id.person_avatar);
            personMore = itemView.findViewById(R.id.person_more);
            personName = itemView.findViewById(R.id.person_name);
        }
    }
}
