/*
 * Shows a horizontal row of recommendation entries, each an image loaded through GlideUtils plus a
 * name, in one of two layouts chosen by styleType. When isLoop is set and the list is non-empty,
 * getItemCount reports Integer.MAX_VALUE. getRealPosition then maps each adapter position back
 * into the list with a modulo, so the row repeats without end. Item widths depend on how many
 * entries the list holds, and clicks go to one optional listener as well as ClickTracker.
 */
package com.zc.hubei_news.ui.news.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.torvevo.customtoast.DisplayUtil;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.SrollAreaBean;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ScreenUtils;

import java.util.List;

public class ScrollRecommendListAdapter extends RecyclerView.Adapter<ScrollRecommendListAdapter.ViewHolder> {

    /**
     * Replaced by the parent's context in onCreateViewHolder; image loading and width calculations
     * use whichever context is current.
     */
    private Context context;
    private List<SrollAreaBean> mediaList;
    private final boolean isLoop;
    /**
     * 1 selects the rounded item layout; any other value selects the plain one.
     */
    private int styleType;

    public ScrollRecommendListAdapter(Context context, List<SrollAreaBean> mediaList, boolean isLoop, int styleType) {
        this.context = context;
        this.mediaList = mediaList;
        this.isLoop = isLoop;
        this.styleType = styleType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        context = parent.getContext();
        View recommendViewHolder;
        if (styleType == 1) {
            recommendViewHolder = LayoutInflater.from(context).inflate(R.layout.item_scroll_recommend_area_layout_round, parent, false);
        } else {
            recommendViewHolder = LayoutInflater.from(context).inflate(R.layout.item_scroll_recommend_area_layout, parent, false);
        }
        return new ViewHolder(recommendViewHolder);
    }

    /**
     * Example: with 5 entries and looping on, position 12 maps to 12 % 5 = 2. Without looping, the
     * position is returned unchanged.
     */
    public int getRealPosition(int position) {
        return isLoop ? position % mediaList.size() : position;
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        //点击事件
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != mOnItemClickListener) {
                    // The listener receives the adapter position, not getRealPosition's result, so
                    // in loop mode the value can exceed the list size.
                    mOnItemClickListener.onClick(holder.itemView,position);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        SrollAreaBean dataBean = mediaList.get(getRealPosition(position));
        if(dataBean != null){
            String imgUrl = dataBean.getPicUrl();
            GlideUtils.loaderGifORImage(context, imgUrl, holder.mainIv);
            holder.titleTV.setText(dataBean.getName());
        }
        // The width depends on the whole list's size, not on this item, so every item in the row
        // gets the same width.
        int size = mediaList.size();
        //不超过4个，则平分宽度
        if (size <= 4) {
            // Screen width minus 30dp is shared evenly. Example: if the screen is 1080 px and
            // dip2px(context, 30) returns 90, then 3 entries get (1080 - 90) / 3 = 330 px each.
            int itemWidth = (ScreenUtils.getScreenWidth(context) - DisplayUtil.dip2px(context, 30)) / size;
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.END_OF);
            holder.mItemScrollRecommendArea.setLayoutParams(layoutParams);
        }
        //大于4个，每个图标宽度80dp
        else {
            int itemWidth = DisplayUtil.dip2px(context, 80);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(itemWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.END_OF);
            holder.mItemScrollRecommendArea.setLayoutParams(layoutParams);
        }

    }
    @Override
    public int getItemCount() {
        if (mediaList != null) {
            // An empty list returns 0 even in loop mode, so no bind happens that would take a
            // modulo by zero in getRealPosition.
            return isLoop && !mediaList.isEmpty() ? Integer.MAX_VALUE : mediaList.size();
        } else {
            return 0;
        }
    }

    public interface OnItemClickListener {
        void onClick(View v, int position);
    }

    private OnItemClickListener mOnItemClickListener;


    public void setmOnItemClickListener(final OnItemClickListener l) {
        mOnItemClickListener = l;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_image)
        ImageView mainIv;
        @BindView(R.id.tv_name)
        TextView titleTV;
        @BindView(R.id.item_scroll_recommend_area)
        LinearLayout mItemScrollRecommendArea;

        public ViewHolder(@NonNull View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
