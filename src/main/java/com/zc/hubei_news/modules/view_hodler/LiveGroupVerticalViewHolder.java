/*
 * Shows a live-group section as a vertical list nested in the row, laid out by
 * NoScrollLinearLayoutManager, with a tiled dashed line as the stokeLine background. setContent
 * binds the header, then reuses or creates the nested VerticalAdapter with the channel's content
 * list. The adapter inflates one item per Content and fills title, timeline time and big cover.
 * For live rooms it adds a status badge through LiveStatusHelper, and a tap opens the content.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.JImageView;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.ShowChannelContent;
import com.zc.hubei_news.hepler.LiveStatusHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.NoScrollLinearLayoutManager;

import java.util.List;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 直播加点播,垂直列表
 */
public class LiveGroupVerticalViewHolder extends LiveGroupBaseViewHolder {


    @ViewInject(R.id.recyclerview)
    RecyclerView recyclerView;
    @ViewInject(R.id.stoke_line)
    JImageView stokeLine;

    public LiveGroupVerticalViewHolder(View itemView) {
        super(itemView);

        LinearLayoutManager manager = new NoScrollLinearLayoutManager(itemView.getContext());
        recyclerView.setLayoutManager(manager);


        Resources res = itemView.getContext().getResources();
        // The dash bitmap is tiled in both directions so the pattern repeats along the view
        // instead of being stretched to fit it.
        Bitmap bitmap= BitmapFactory.decodeResource(res, R.drawable.line_dash);
        BitmapDrawable bd=new BitmapDrawable(res,bitmap);
        //设置平铺
        bd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        stokeLine.setBackground(bd);
    }

    @Override
    public void setContent(ShowChannelContent content, Context context) {
        super.setContent(content, context);
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        // When a VerticalAdapter is already attached, only its list is swapped, so rebinding a
        // recycled row does not build a new adapter.
        if (adapter instanceof VerticalAdapter) {
            ((VerticalAdapter) adapter).setContentList(content.getShowChannelContentList());
        } else {
            VerticalAdapter newAdapter = new VerticalAdapter(content.getShowChannelContentList());
            recyclerView.setAdapter(newAdapter);
        }
    }


    /**
     * Holds the list by reference; getItemCount treats null as empty, so a missing list shows no
     * rows instead of failing.
     */
    static class VerticalAdapter extends RecyclerView.Adapter<VerticalAdapter.VerticalViewHolder> {

        private List<Content> contentList;

        public VerticalAdapter(List<Content> contents) {
            this.contentList = contents;
        }

        @NonNull
        @Override
        public VerticalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.com_item_live_group_vertical_content, parent, false);
            return new VerticalViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull VerticalViewHolder holder, int position) {
            // content is captured by the listener below, so a tap opens the item bound here even
            // if positions shift later.
            Content content = contentList.get(position);
            holder.setContent(content, holder.itemView.getContext());
            // A new listener replaces the previous one each time a recycled holder is bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OpenHandler.openContent(v.getContext(), content);
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }

        @Override
        public int getItemCount() {
            // Null and empty both give 0; e.g. a list of 3 items gives 3.
            return contentList == null || contentList.isEmpty() ? 0 : contentList.size();
        }

        /**
         * Replaces the reference and calls notifyDataSetChanged, so every visible row is rebound;
         * there is no per-item diff.
         */
        public void setContentList(List<Content> contentList) {
            this.contentList = contentList;
            notifyDataSetChanged();
        }

        static class VerticalViewHolder extends RecyclerView.ViewHolder {

            @ViewInject(R.id.iv_cover)
            ImageView ivCover;
            @ViewInject(R.id.tv_time)
            TextView tvTime;
            @ViewInject(R.id.state_iv)
            ImageView mStateIv;
            @ViewInject(R.id.state_lottie)
            LottieAnimationView mStateLottie;
            @ViewInject(R.id.tv_title)
            TextView tvTitle;

            public VerticalViewHolder(@NonNull View itemView) {
                super(itemView);
                x.view().inject(this, itemView);
            }

            public void setContent(Content content, Context context) {
                tvTitle.setText(content.getTitle());
                tvTime.setText(content.getTimeLineTime());
                GlideUtils.loaderGifORImage(context, content.getImgUrlBig(), ivCover);
                // Non-live items hide both badge views and cancel the animation, so a recycled row
                // that last showed a live room shows no badge.
                if (content.getContentType() != Content.Type.LIVEROOM.value()) {
                    mStateIv.setVisibility(View.GONE);
                    mStateLottie.cancelAnimation();
                    mStateLottie.setVisibility(View.GONE);
                } else {
                    LiveStatusHelper.easyLiveStatus(context, mStateIv, mStateLottie, content.getStatus(), content.getId());
                }
            }
        }
    }
}
