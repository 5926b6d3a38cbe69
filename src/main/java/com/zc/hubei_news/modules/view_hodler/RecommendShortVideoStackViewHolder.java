/*
 * Shows the content's short videos in a horizontal carousel where the items beside the centre are
 * shrunk, shifted and covered by a mask. setContent sets up a CarouselLayoutManager with
 * StackPostLayoutListener as the per-child transform, the adapter and a CenterScrollListener. The
 * item click handler then uses the layout manager's centre position. Tapping the centre item opens
 * the detail screen with a copy of the list and the stored columnId. Tapping any other item
 * scrolls it towards the centre. setColumnId should be called before the click happens, because
 * the handler reads columnId at that moment.
 */
package com.zc.hubei_news.modules.view_hodler;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mig35.carousellayoutmanager.CarouselLayoutManager;
import com.mig35.carousellayoutmanager.CenterScrollListener;
import com.mig35.carousellayoutmanager.ItemTransformation;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.news.adapter.RecommendShortVideoStackListAdapter;
import com.zc.hubei_news.ui.shortVideo.ShortVideoIndexDataDetailActivity;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;

import java.util.ArrayList;
import java.util.List;

public class RecommendShortVideoStackViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.recycleView)
    RecyclerView mRecycleView;

    int columnId;

    public RecommendShortVideoStackViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void setColumnId(int columnId) {
        this.columnId = columnId;
    }

    public void setContent(Content content, Context context) {
        List<ShortVideoBean> shortVideoBeanList=content.getShortVideoBeans();
        RecommendShortVideoStackListAdapter adapter = new RecommendShortVideoStackListAdapter(shortVideoBeanList);
        mRecycleView.setHasFixedSize(true);
        // The CarouselLayoutManager is created new on every bind and kept as a local so the click
        // handler can ask it for the current centre item.
        CarouselLayoutManager layoutManager = new CarouselLayoutManager(CarouselLayoutManager.HORIZONTAL, true);
        layoutManager.setPostLayoutListener(new StackPostLayoutListener());
        // At most two items are laid out on each side of the centre.
        layoutManager.setMaxVisibleItems(2);
        mRecycleView.setLayoutManager(layoutManager);
        mRecycleView.setAdapter(adapter);
        // The scroll listener is added again on every bind, so a recycled holder builds up more
        // than one listener.
        mRecycleView.addOnScrollListener(new CenterScrollListener());

        adapter.setOnItemClickListener(new RecommendShortVideoStackListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // getCenterItemPosition is read when the tap happens, so it reflects any scrolling
                // done after the bind.
                int centerPosition = layoutManager.getCenterItemPosition();
                if(position == centerPosition){
                    //进入详情页面
                    ArrayList<ShortVideoBean> list = new ArrayList<>(shortVideoBeanList);
                    // The launch call takes an ArrayList, so the bound list is copied into one.
                    // The 0 and columnId arguments are passed along unchanged.
                    ShortVideoIndexDataDetailActivity.launchShortVideoDetailActivity(
                            context,list,centerPosition,0, columnId);
                }else{
                    //设置到当前位置
                    mRecycleView.smoothScrollToPosition(position);
                }
            }
        });
    }

    /**
     * Computes each carousel child's scale, offset and mask from its distance to the centre, in
     * item units (0 is the centre item, -1 and 1 are its neighbours).
     */
    private static class StackPostLayoutListener extends CarouselLayoutManager.PostLayoutListener {

        /**
         * Each unit of distance from the centre removes 5% of the size.
         */
        private static final float DEFAULT_SCALE_MULTIPLIER = 0.05f;

        private final float mScaleMultiplier;


        public StackPostLayoutListener() {
            this(DEFAULT_SCALE_MULTIPLIER);
        }

        public StackPostLayoutListener(float scaleMultiplier) {
            mScaleMultiplier = scaleMultiplier;
        }

        @Override
        public ItemTransformation transformChild(View view, float itemPositionToCenterDiff, int orientation) {
            setChildAlpha(view,itemPositionToCenterDiff);
            // For a distance of 1, scale = 1 - 0.05 × 1 = 0.95. For a distance of 2, scale = 0.90.
            // The sign is dropped, so both sides shrink equally.
            float scale = 1 - mScaleMultiplier * Math.abs(itemPositionToCenterDiff);
            float dX = 0;
            float dY = 0;
            if (CarouselLayoutManager.VERTICAL == orientation) {
                float scaledHeightOffset = view.getMeasuredHeight() * (1 - scale) / 2;
                dY = Math.signum(itemPositionToCenterDiff) * scaledHeightOffset;
            } else {
                // The offset is half the width lost to scaling, moved away from the centre. For a
                // 400px-wide item at distance 1, the offset is 400 × 0.05 / 2 = 10, so dX = +10 on
                // the right and −10 on the left.
                float scaledWidthOffset = view.getMeasuredWidth() * (1 - scale) / 2;
                dX = Math.signum(itemPositionToCenterDiff) * scaledWidthOffset;
            }

            return new ItemTransformation(scale, scale, dX, dY);
        }

        /**
         * Sets item opacity as a continuous piecewise linear curve and applies it as mask alpha =
         * 1 − alpha. The opacity values by distance are 1.0 at 0, 0.85 at ±0.5, 0.7 at ±1, 0.525
         * at ±1.5, 0.35 at ±2 and 0 at ±3 and beyond. So the centre item is unmasked, and items
         * three or more steps away are fully masked.
         */
        private void setChildAlpha(View itemView, float itemPositionToCenterDiff) {
            float alpha ;
            // The item layout needs a view with id mask. Without one, currentMask is null and the
            // setAlpha call below throws.
            View currentMask = itemView.findViewById(R.id.mask);
            if (itemPositionToCenterDiff == 0) {
                alpha = 1.0f;
            } else if (itemPositionToCenterDiff < 0 && itemPositionToCenterDiff >= -1) {
                alpha = itemPositionToCenterDiff * 0.3f + 1.0f;
            } else if (itemPositionToCenterDiff > 0 && itemPositionToCenterDiff <= 1) {
                alpha = (1 - itemPositionToCenterDiff) * 0.3f + 0.7f;
            } else if (itemPositionToCenterDiff < -1 && itemPositionToCenterDiff >= -2) {
                alpha = (itemPositionToCenterDiff + 1) * 0.35f + 0.7f;
            } else if (itemPositionToCenterDiff > 1 && itemPositionToCenterDiff <= 2) {
                alpha = (2 - itemPositionToCenterDiff) * 0.35f + 0.35f;
            } else if (itemPositionToCenterDiff < -2 && itemPositionToCenterDiff >= -3) {
                alpha = (itemPositionToCenterDiff + 2) * 0.35f + 0.35f;
            } else if (itemPositionToCenterDiff > 2 && itemPositionToCenterDiff <= 3) {
                alpha = (3 - itemPositionToCenterDiff) * 0.35f;
            }else {
                alpha = 0.0f;
            }
            currentMask.setAlpha(1 - alpha);
        }
    }
}
