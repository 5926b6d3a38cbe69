/*
 * Adapter that shows each ShortVideoBean as a title over a rounded cover image and reports taps by
 * position to a single listener. It reads from the list passed to its constructor without copying
 * it, so the owner changes that same list and then notifies the adapter.
 */
package com.zc.hubei_news.ui.jingbo.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tj.tjbase.rainbow.adapter.BaseRainbowAdapter;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.utils.GrayUitls;

import java.util.List;

public class ShortVideoListAdapter extends BaseRainbowAdapter {

    private List<ShortVideoBean> mListData;
    private OnItemClickListener mOnItemClickListener;
    public ShortVideoListAdapter(List<ShortVideoBean> listData) {
        super();
        this.mListData = listData;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.app_short_video_item_layout, parent, false);
        return new ShortVideoHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The bean is read by position from the shared list, so the list must not shrink before
        // the pending notification is delivered.
        ShortVideoBean shortVideoBean = mListData.get(position);
        if (holder instanceof ShortVideoHolder) {
            ShortVideoHolder shortVideoHolder = (ShortVideoHolder) holder;
            shortVideoHolder.txtTitle.setText(shortVideoBean.getTitle());
            // A non-empty cover URL is loaded with a corner radius of 3 and then passed to
            // GrayUitls.setGray. Otherwise the default rounded placeholder is set, which also
            // replaces any image left on a recycled holder.
            if (!StringUtil.isEmpty(shortVideoBean.getPlayInfo().getCoverUrl())) {
                GlideUtils.loaderRoundImage(shortVideoBean.getPlayInfo().getCoverUrl(), shortVideoHolder.imgPhoto, 3);
                GrayUitls.setGray(shortVideoHolder.imgPhoto);
            } else {
                shortVideoHolder.imgPhoto.setImageResource(R.mipmap.common_default_round_bg);
            }
        }
        // A new listener is attached on every bind and keeps the position from bind time. If no
        // listener has been registered, taps are ignored.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return mListData.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position of the tapped cell, which the owner uses as an index into its
     * own list.
     */
    public interface OnItemClickListener {
        void onItemClick(int postion);
    }

    /**
     * Finds the item layout's views once, when the item is inflated, so that binding does not
     * search the view tree again.
     */
    class ShortVideoHolder extends RecyclerView.ViewHolder {
        TextView txtTitle;
        ImageView imgPhoto;
        View seatView;

        public ShortVideoHolder(View view) {
            super(view);
            txtTitle = (TextView) view.findViewById(R.id.tv_title);
            imgPhoto = (ImageView) view.findViewById(R.id.iv_photo);
            seatView = view.findViewById(R.id.short_video_seat);
        }
    }
}
