/*
 * Binds a list of ShortVideoBean items into cards that show a title and a rounded cover image, and
 * reports taps through a position callback. onCreateViewHolder inflates one card layout for every
 * view type. onBindViewHolder fills the card and loads the cover through Glide into a custom
 * target. Every drawable that target receives goes through setImageDrawable, which picks the scale
 * type from the drawable's aspect ratio. The list passed to the constructor is held directly, so
 * getItemCount and binding always read its current contents.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjplayer.video.utils.GlideRoundTransform;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.utils.GrayUitls;

import java.util.List;
import java.util.Objects;

public class RecommendShortVideoStackListAdapter extends BaseRainbowAdapter {

    /**
     * Held as given by the constructor and read by getItemCount and onBindViewHolder, so it must
     * not be null.
     */
    private List<ShortVideoBean> mListData;

    public RecommendShortVideoStackListAdapter(List<ShortVideoBean> listData) {
        mListData = listData;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ShortVideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.recommend_short_video_stack_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The bean is fetched before the holder type check, so the position must be in range for
        // any holder type.
        ShortVideoBean mBean = mListData.get(position);
        if (holder instanceof ShortVideoHolder) {
            ShortVideoHolder shortVideoViewHolder = (ShortVideoHolder) holder;
            shortVideoViewHolder.txtTitle.setText(mBean.getTitle());
            // getPlayInfo() is used without a check, so every bean needs play info; an empty cover
            // URL takes the else branch.
            String imageUrl = mBean.getPlayInfo().getCoverUrl();
            if (!StringUtil.isEmpty(imageUrl)) {
                // GlideRoundTransform is applied with the argument 4, the same default round
                // background serves as placeholder and error image, and dontAnimate drops the
                // transition.
                RequestBuilder builder = Glide
                        .with(shortVideoViewHolder.imgPhoto.getContext())
                        .load(imageUrl)
                        .transform(new GlideRoundTransform(shortVideoViewHolder.imgPhoto.getContext(), 4))
                        .error(R.mipmap.tjbase_default_round_bg)
                        .placeholder(R.mipmap.tjbase_default_round_bg)
                        .dontAnimate();
                // A CustomViewTarget is used so that every drawable, whether loaded, error or
                // placeholder, goes through setImageDrawable and gets a scale type chosen from its
                // own proportions.
                builder
                        .into(new CustomViewTarget<ImageView, Drawable>(shortVideoViewHolder.imgPhoto) {
                            @Override
                            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                                if (errorDrawable != null) {
                                    setImageDrawable(view, errorDrawable);
                                }
                            }

                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                setImageDrawable(view, resource);
                            }

                            @Override
                            protected void onResourceCleared(@Nullable Drawable placeholder) {
                                // When a recycled holder's request is cleared, the placeholder is
                                // shown if Glide supplies one; otherwise the view keeps its
                                // current drawable.
                                if (placeholder != null) {
                                    setImageDrawable(view, placeholder);
                                }
                            }
                        });

                GrayUitls.setGray(shortVideoViewHolder.imgPhoto);
            } else {
                // Any pending request on this view is cleared first, so a load started for an
                // earlier bound item cannot later overwrite the fallback image.
                Glide.with(shortVideoViewHolder.imgPhoto.getContext()).clear(shortVideoViewHolder.imgPhoto);
                Drawable drawable = ResourcesCompat.getDrawable(holder.itemView.getContext().getResources(), R.mipmap.common_default_round_bg, null);
                setImageDrawable(shortVideoViewHolder.imgPhoto, Objects.requireNonNull(drawable));
            }
        }

        // A new listener is set on every bind. It captures this bind's position and forwards it to
        // the registered listener, if one is set, before the click is reported to ClickTracker.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(position);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    /**
     * Narrower than 9:16 crops to fill the view; anything else fits inside it. Example: a 540x1200
     * cover gives 0.45, below 0.5625, so CENTER_CROP; a 1080x1920 cover gives exactly 0.5625 and
     * gets FIT_CENTER.
     */
    private void setImageDrawable(ImageView imageView, Drawable resource) {
        int w = resource.getIntrinsicWidth(), h = resource.getIntrinsicHeight();

        // 1.0f forces float division; integer division would turn 540/1200 into 0.
        float scale = 1.0f * w / h;
        if (scale < 9f / 16) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Bounds are reset to the intrinsic size before the view takes the drawable.
        resource.setBounds(0, 0, w, h);
        imageView.setImageDrawable(resource);
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    /**
     * Finds the title and cover views once per inflated card so that later binds reuse them.
     */
    class ShortVideoHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView imgPhoto;

        public ShortVideoHolder(View itemView) {
            super(itemView);
            txtTitle = itemView.findViewById(R.id.tv_title);
            imgPhoto = itemView.findViewById(R.id.iv_photo);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * Null until setOnItemClickListener is called; until then clicks are only reported to
     * ClickTracker.
     */
    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(final OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

}
