/*
 * Binds ShortVideoBean items into RecyclerView rows of title, publish time and cover image, and
 * reports taps by adapter position through OnItemClickListener. Covers load through Glide with a
 * rounded transform into a custom target, so every drawable Glide delivers goes through
 * setImageDrawable, which picks the scale type from the image's aspect ratio. Items with no cover
 * URL get a local default drawable instead. The list is the reference passed to the constructor,
 * so getItemCount follows the caller's list.
 */
package com.zc.hubei_news.ui.shortVideo.adapter;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.tj.tjbase.NoDoubleClickListener;
import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjplayer.video.utils.GlideRoundTransform;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.utils.GrayUitls;

import java.util.List;

public class ShortVideoListAdapter extends BaseRainbowAdapter {

    private List<ShortVideoBean> mListData;
    private OnItemClickListener mOnItemClickListener;

    public ShortVideoListAdapter(List<ShortVideoBean> listData) {
        this.mListData = listData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShortVideoHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.app_short_video_item_layout, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        // getPlayInfo() is dereferenced without a check, so every bean must carry play info.
        ShortVideoBean shortVideoBean = mListData.get(position);
        if (holder instanceof ShortVideoHolder) {
            ShortVideoHolder shortVideoHolder = (ShortVideoHolder) holder;

            shortVideoHolder.txtTitle.setText(shortVideoBean.getTitle());
            shortVideoHolder.txtTime.setText(shortVideoBean.getPublishTime());
            String url = shortVideoBean.getPlayInfo().getCoverUrl();
            if (!StringUtil.isEmpty(url)) {
                Glide.with(shortVideoHolder.imgPhoto.getContext())
                        .load(url)
                        .transform(new GlideRoundTransform(shortVideoHolder.imgPhoto.getContext(), 4))
                        .error(R.mipmap.tjbase_default_round_bg)
                        .placeholder(R.mipmap.tjbase_default_round_bg)
                        .dontAnimate()
                        .into(new CustomViewTarget<ImageView, Drawable>(shortVideoHolder.imgPhoto) {
                            @Override
                            public void onLoadFailed(Drawable errorDrawable) {
                                // Null drawables are skipped because setImageDrawable reads their
                                // intrinsic size.
                                if (null != errorDrawable) {
                                    setImageDrawable(view, errorDrawable);
                                }
                            }

                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                setImageDrawable(view, resource);
                            }

                            @Override
                            protected void onResourceCleared(Drawable placeholder) {
                                if (null != placeholder) {
                                    setImageDrawable(view, placeholder);
                                }
                            }
                        });
                GrayUitls.setGray(shortVideoHolder.imgPhoto);
            } else {
                // Clearing cancels any request still pending on a recycled view, so a late cover
                // from its previous item cannot replace the default image.
                Glide.with(shortVideoHolder.imgPhoto.getContext()).clear(shortVideoHolder.imgPhoto);
                Drawable drawable = ResourcesCompat.getDrawable(shortVideoHolder.itemView.getContext().getResources(),
                        R.mipmap.common_default_round_bg, null);
                setImageDrawable(shortVideoHolder.imgPhoto, drawable);
            }

        }
        // The position captured here is the one from bind time; the listener is replaced on every
        // bind.
        holder.itemView.setOnClickListener(new NoDoubleClickListener(1500) {
            @Override
            public void onNoDoubleClick(View v) {
                if (null != mOnItemClickListener) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    /**
     * Picks CENTER_CROP only for images narrower than 9:16. For example, 600x1280 gives 0.469 and
     * is cropped, 720x1280 gives exactly 0.5625 and 1280x720 gives 1.78, and both of those fit.
     * With a height of 0 the float division gives Infinity or NaN, which both fail the test and
     * fit. Intrinsic sizes of -1 give 1.0 and also fit.
     */
    private void setImageDrawable(ImageView imageView, Drawable drawable) {
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        if (1.0f * width / height < 0.5625f) {
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        } else {
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        // Bounds are set to the intrinsic size before the drawable is handed to the view.
        drawable.setBounds(0, 0, width, height);
        imageView.setImageDrawable(drawable);
    }

    static class ShortVideoHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView imgPhoto;
        View seatView;
        TextView txtTime;

        public ShortVideoHolder(View view) {
            super(view);
            txtTitle = view.findViewById(R.id.tv_title);
            imgPhoto = view.findViewById(R.id.iv_photo);
            seatView = view.findViewById(R.id.short_video_seat);
            txtTime = view.findViewById(R.id.tv_time);
        }
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Receives the adapter position of the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

}
