/*
 * Horizontal adapter of short-video cards, each about two and a half cards per screen width,
 * showing a cover, title and publish time. Card taps are forwarded as adapter positions to a
 * listener installed with setOnItemClickListener. Covers load through a custom Glide target, and
 * every drawable that reaches the view, whether loaded, error, cleared placeholder or default,
 * passes through setImageDrawable. That method picks fit or crop scaling from the drawable's
 * aspect ratio.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjplayer.video.utils.GlideRoundTransform;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ScreenUtils;

import java.util.List;
import java.util.Objects;

/**
 * 推荐页短视频列表适配器
 */

public class RecommendShortVideoListAdapter extends RecyclerView.Adapter<RecommendShortVideoListAdapter.ShortVideoHolder> {
    /**
     * This is the caller's list, and it must be non-null since getItemCount reads its size without
     * a check.
     */
    private List<ShortVideoBean> mListData;
    /**
     * May stay null. Clicks are then only tracked and not forwarded.
     */
    private OnItemClickListener mOnItemClickListener;

    public RecommendShortVideoListAdapter(List<ShortVideoBean> listData) {
        mListData = listData;
    }

    @Override
    public ShortVideoHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.recommend_short_video_item_layout, parent, false);
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Same sizing as the IP list. For example, a 1080 px screen minus a 75 px offset, divided
        // by 2.5, gives 402 px.
        int itemWidth = (int) ((ScreenUtils.getScreenWidth(context) - context.getResources().getDimensionPixelOffset(R.dimen.dp_25)) / 2.5f);
        params.width = itemWidth;
        view.setLayoutParams(params);
        return new ShortVideoHolder(view);
    }

    private void setMargin(int position, View itemView) {
        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // Wraps the existing params so the computed card width survives, then sets only the end
        // margin.
        ViewGroup.MarginLayoutParams marginParams = new ViewGroup.MarginLayoutParams(params);
        marginParams.setMarginEnd(itemView.getContext().getResources().getDimensionPixelOffset(
                position == (getItemCount() - 1) ? R.dimen.dp_15 : R.dimen.dp_5));
        itemView.setLayoutParams(marginParams);
    }

    @Override
    public void onBindViewHolder(final ShortVideoHolder holder, int position) {
        ShortVideoBean model = mListData.get(position);
        setMargin(position, holder.itemView);
        holder.txtTitle.setText(model.getTitle());
        holder.tvPublishTime.setText(model.getPublishTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    // Forwards the position read at click time. This can be −1 if the item has
                    // left the adapter, so listeners receive it unchecked.
                    mOnItemClickListener.onItemClick(holder.getAbsoluteAdapterPosition());
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        String pic = getCover(model);
        if (!StringUtil.isEmpty(pic)) {
            Glide.with(holder.imgPhoto.getContext())
                    .load(pic)
                    .transform(new GlideRoundTransform(holder.imgPhoto.getContext(), 8))
                    .error(R.mipmap.tjbase_default_round_bg)
                    .placeholder(R.mipmap.tjbase_default_round_bg)
                    .dontAnimate()
                    .into(new CustomViewTarget<ImageView, Drawable>(holder.imgPhoto) {
                        @Override
                        public void onLoadFailed(@Nullable Drawable errorDrawable) {
                            if (errorDrawable != null) {
                                setImageDrawable(holder.imgPhoto, errorDrawable);
                            }
                        }

                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            setImageDrawable(holder.imgPhoto, resource);
                        }

                        @Override
                        protected void onResourceCleared(@Nullable Drawable placeholder) {
                            // A cleared request shows its placeholder only when one is supplied,
                            // and otherwise leaves the view as it is.
                            if (placeholder != null) {
                                setImageDrawable(holder.imgPhoto, placeholder);
                            }
                        }
                    });
            GrayUitls.setGray(holder.imgPhoto);
        } else {
            // Cancels any load still pending for this recycled view, so a late result cannot
            // replace the default image set next.
            Glide.with(holder.imgPhoto.getContext()).clear(holder.imgPhoto);
            Drawable errorDrawable = ResourcesCompat.getDrawable(holder.itemView.getContext().getResources(), R.mipmap.tjbase_default_round_bg, null);
            // requireNonNull turns a missing default drawable into an immediate exception rather
            // than an image-less card.
            setImageDrawable(holder.imgPhoto, Objects.requireNonNull(errorDrawable));
        }
    }

    private String getCover(ShortVideoBean item) {
        String cover = item.getPlayInfo() == null ? null : item.getPlayInfo().getCoverUrl();
        if (TextUtils.isEmpty(cover)) return item.getBigUrl();
        return cover;
    }

    private void setImageDrawable(ImageView imageView, Drawable drawable) {
        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        // Narrower than 9:16 is cropped; anything else (including an undefined ratio) is fitted
        boolean isRatioValid = !(intrinsicWidth * 1.0f / intrinsicHeight < 0.5625f);
        if (isRatioValid) {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        } else {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        }
        // Bounds are set to the drawable's own intrinsic size before it is handed to the view.
        drawable.setBounds(0, 0, intrinsicWidth, intrinsicHeight);
        imageView.setImageDrawable(drawable);
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    protected static class ShortVideoHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView imgPhoto;
        TextView tvPublishTime;

        public ShortVideoHolder(View itemView) {
            super(itemView);
            txtTitle = (TextView) itemView.findViewById(R.id.tv_title);
            imgPhoto = (ImageView) itemView.findViewById(R.id.iv_photo);
            tvPublishTime = itemView.findViewById(R.id.tv_publish_time);
        }
    }

    /**
     * Item接口回调
     */
    public interface OnItemClickListener {
        /**
         * Receives the adapter position taken at click time, which may be −1.
         */
        void onItemClick(int position);
    }
}
