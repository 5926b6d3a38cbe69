/*
 * Horizontal adapter of short-video cards sized so that about two and a half fit across the
 * screen. Each card shows a cover, title, publish time and, when the media account has a positive
 * numeric id, a tappable avatar that opens that account's page. Tapping the card opens the IP
 * short-video detail screen with a copy of the whole list and the tapped position. The last card
 * gets a wider end margin than the others.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjplayer.video.utils.GlideRoundTransform;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.shortVideo.ShortVideoIPDetailActivity;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.ui.subcribe_horn.activitys.ReporterMediaDetailActivity;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description 推荐页短视频列表适配器（IP）
 */
public class RecommendIpShortVideoListAdapter extends RecyclerView.Adapter<RecommendIpShortVideoListAdapter.VideoHolder> {
    /**
     * This is the caller's list, and it must be non-null because getItemCount reads its size
     * directly.
     */
    private final List<ShortVideoBean> data;

    public RecommendIpShortVideoListAdapter(List<ShortVideoBean> data) {
        this.data = data;
    }

    @Override
    public VideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View itemView = LayoutInflater.from(context).inflate(R.layout.recommend_ip_short_video_item_layout, parent, false);
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Screen width minus a fixed offset, divided by 2.5. For example, a 1080 px screen with a
        // 75 px offset gives (1080 − 75) / 2.5 = 402 px per card.
        int itemWidth = (int) ((ScreenUtils.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.dp_25)) / 2.5f);
        params.width = itemWidth;
        itemView.setLayoutParams(params);
        return new VideoHolder(itemView);
    }

    private void setMargin(int position, View itemView) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // The copy keeps the width and height set in onCreateViewHolder and adds only the end
        // margin.
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(params);
        marginParams.setMarginEnd(itemView.getContext().getResources().getDimensionPixelOffset(
                position == (getItemCount() - 1) ? R.dimen.dp_15 : R.dimen.dp_5));
        itemView.setLayoutParams(marginParams);
    }


    private String getCover(ShortVideoBean item) {
        // Prefers the play-info cover URL. When play info is missing or its cover is empty, it
        // falls back to the big image URL.
        String cover = item.getPlayInfo() == null ? null : item.getPlayInfo().getCoverUrl();
        if (TextUtils.isEmpty(cover)) return item.getBigUrl();
        return cover;
    }

    @Override
    public void onBindViewHolder(VideoHolder holder, int position) {
        final ShortVideoBean item = data.get(position);
        setMargin(position, holder.itemView);

        holder.titleView.setText(item.getTitle());
        holder.timeView.setText(item.getPublishTime());

        Context context = holder.itemView.getContext();
        String cover = getCover(item);
        if (!StringUtil.isEmpty(cover)) {
            Glide.with(holder.coverView.getContext())
                    .load(cover)
                    .transform(new GlideRoundTransform(holder.coverView.getContext(), 8))
                    .error(R.mipmap.tjbase_default_round_bg)
                    .placeholder(R.mipmap.tjbase_default_round_bg)
                    .dontAnimate()
                    .into(holder.coverView);
            GrayUitls.setGray(holder.coverView);
        } else {
            // Sets the default image directly when there is no cover URL, so a recycled holder
            // does not keep an earlier card's picture.
            holder.coverView.setImageResource(R.mipmap.tjbase_default_round_bg);
        }
        //头像
        ShortVideoBean.MediaAccountBean mediaAccount = item.getMediaAccount();
        String mediaId = mediaAccount == null ? null : mediaAccount.getMediaId();
        int intMediaId = parseMediaId(mediaId);
        // The avatar is shown only when the account exists and its id parses to a positive number.
        // For example, "42" shows it, while null, "", "abc" or "0" hide it.
        boolean hasMediaAccount = mediaAccount != null && intMediaId > 0;
        holder.avatarView.setVisibility(hasMediaAccount ? View.VISIBLE : View.GONE);
        if (hasMediaAccount) {
            GlideUtils.loadUserPhotoCircleImage(holder.avatarView, mediaAccount.getMediaLogo());
        }
        // The listener and clickable flag are reset on every bind because holders are recycled. A
        // card without an account must not keep a previous card's handler.
        holder.avatarView.setOnClickListener(hasMediaAccount ? v -> {
            ReporterMediaDetailActivity.start(context, intMediaId);
            ClickTracker.trackViewOnClick(v);
        } : null);
        holder.avatarView.setClickable(hasMediaAccount);
        holder.itemView.setOnClickListener(v -> {
            // Reads the position at click time. It is −1 when the item is no longer in the
            // adapter, and in that case no screen is opened, although the click is still tracked.
            int curPosition = holder.getAbsoluteAdapterPosition();
            if (curPosition != -1) {
                // Passes a new list copied from the data, so the detail screen gets its own list.
                ShortVideoIPDetailActivity.launchShortVideoIPDetailActivity(context, new ArrayList<>(data), curPosition);
            }
            ClickTracker.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Returns 0 for a null or non-numeric id, because Integer.parseInt throws in those cases. The
     * caller treats any value of 0 or below as having no account.
     */
    private int parseMediaId(String mediaId) {
        try {
            return Integer.parseInt(mediaId);
        } catch (Exception e) {
            return 0;
        }
    }

    static class VideoHolder extends RecyclerView.ViewHolder {
        final ImageView coverView;
        final ImageView avatarView;
        final TextView titleView;
        final TextView timeView;

        VideoHolder(View itemView) {
            super(itemView);
            this.coverView = itemView.findViewById(R.id.iv_photo);
            this.avatarView = itemView.findViewById(R.id.iv_avatar);
            this.titleView = itemView.findViewById(R.id.tv_title);
            this.timeView = itemView.findViewById(R.id.tv_publish_time);
        }
    }
}
