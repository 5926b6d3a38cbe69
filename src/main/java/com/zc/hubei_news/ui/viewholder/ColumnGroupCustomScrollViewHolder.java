/*
 * Shows a column group as a horizontal strip of cover tiles above a pager that has one content
 * page per column. With more than four columns, both adapters report a thousand copies of the list
 * and map each position back by modulo, and the strip scrolls on its own. Each time the strip's
 * first visible tile changes, that position is checked in the strip and made the pager's current
 * page, so the strip drives the pager. A user drag or a tile tap pauses auto-scroll, which resumes
 * when the drag settles to idle or when the tap's smooth scroll stops.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.marqueview.ColumnSizeMarqueeLayout;
import com.tj.tjjifeng.view.utils.SpacesInnerItemDecoration;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnGroupBean;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.event.MainTabEvent;
import com.zc.hubei_news.event.RecommendChannelEvent;
import com.zc.hubei_news.modules.view.AutoScrollRecyclerView;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.view.WrapContentHeightViewPager;

import io.github.florent37.shapeofview.shapes.RoundRectView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 通用栏目组模块 - 自定义栏目组
 */
public class ColumnGroupCustomScrollViewHolder extends RecyclerView.ViewHolder {

    private static final String TAG = ColumnGroupCustomScrollViewHolder.class.getSimpleName();

    /**
     * Number of tiles that fit across the screen; a list must be longer than this before it loops.
     */
    private static final int MAX_TAB_COUNT = 4;
    private static final float HEIGHT_WIDTH_RATIO = 0.75f;
    /**
     * Gap in dp between tiles, subtracted once per tile when the tile width is computed.
     */
    private static final int TAB_ITEM_SPACE = 12;
    /**
     * Outer margin in dp, subtracted twice (once per side) when the tile width is computed.
     */
    private static final int ITEM_MARGIN = 9;

    private final AutoScrollRecyclerView tabRecycler;
    private final WrapContentHeightViewPager viewPager;

    private final LinearLayoutManager layoutManager;
    /**
     * Set in setContent and read by startLooping; both adapters are built from the same value, so
     * their item counts always match.
     */
    private boolean canLooping;

    /**
     * Turns strip scrolling into selection, and pauses looping while the user drags.
     */
    private final RecyclerView.OnScrollListener onScrollListener =  new RecyclerView.OnScrollListener() {
        /**
         * 当前布局最新的第一个可见条目
         */
        private int mLastFirstVisibleItemPosition = -1;
        // True from the start of a drag until the next idle state; while it is set, scroll-driven
        // selection is skipped.
        private boolean isUserDragging;

        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // The pager follows only automatic or tap-driven scrolls, not a finger dragging the
            // strip.
            if (isUserDragging) {
                return;
            }

            int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
            // Selects only when the first visible tile changes; the -1 start makes the first
            // scroll always select.
            if (mLastFirstVisibleItemPosition == firstVisibleItemPosition) {
                return;
            }

            mLastFirstVisibleItemPosition = firstVisibleItemPosition;
            // Posted so that the adapter notifications in selectIndex run after this scroll
            // callback instead of inside it.
            tabRecycler.post(() -> selectIndex(firstVisibleItemPosition));
        }

        @Override
        public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            Log.e(TAG, "onScrollStateChanged: newState = " + newState);

            // Only the first DRAGGING state counts; SETTLING is not idle, so looping restarts only
            // once the fling has fully stopped.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING && !isUserDragging) {
                isUserDragging = true;
                stopLooping();
            } else if (newState == RecyclerView.SCROLL_STATE_IDLE && isUserDragging) {
                isUserDragging = false;
                startLooping();
            }
        }
    };

    public ColumnGroupCustomScrollViewHolder(@NonNull View itemView) {
        super(itemView);
        tabRecycler = itemView.findViewById(R.id.tab_recycler);
        viewPager = itemView.findViewById(R.id.view_pager);
        viewPager.setUserEnabled(false);

        layoutManager = new LinearLayoutManager(tabRecycler.getContext(), RecyclerView.HORIZONTAL, false);
        tabRecycler.setLayoutManager(layoutManager);

        // Example: if 12dp converts to 36px, the decoration puts 36px between tiles.
        int space = ScreenUtils.dp2px(itemView.getContext(), TAB_ITEM_SPACE);
        tabRecycler.addItemDecoration(new SpacesInnerItemDecoration(space));
        // Drops any listener already on the recycler, so this holder's listener is the only one
        // attached.
        tabRecycler.clearOnScrollListeners();
        tabRecycler.addOnScrollListener(onScrollListener);
    }

    public void setContent(Context context, Content content) {
        List<ColumnGroupBean> columnList = content.getColumnGroupList();
        // Five columns loop; four or fewer, or a null list, do not.
        canLooping = columnList != null && columnList.size() > MAX_TAB_COUNT;

        viewPager.setAdapter(new InnerPagerAdapter(columnList, canLooping));
        tabRecycler.setAutoScrollEnabled(canLooping);
        setupTabLayout(tabRecycler, columnList);
        // startLooping also stops auto-scroll when looping is off, so a holder rebound with a
        // short list does not keep scrolling.
        startLooping();
    }

    /**
     * checkedIndex is a raw adapter position. The pager accepts it unchanged because both adapters
     * report the same count.
     */
    private void selectIndex(int checkedIndex) {
        //recycler view
        RecyclerView.Adapter adapter = tabRecycler.getAdapter();
        if (adapter instanceof InnerRecyclerAdapter) {
            ((InnerRecyclerAdapter) adapter).setCheckedIndex(checkedIndex);
        }

        //view pager
        PagerAdapter pagerAdapter = viewPager.getAdapter();
        // No adapter exists before setContent has run.
        if (pagerAdapter == null) {
            return;
        }

        // Skips re-setting the page that is already showing.
        if (viewPager.getCurrentItem() != checkedIndex) {
            viewPager.setCurrentItem(checkedIndex);
        }
    }

    public void startLooping() {
        if (canLooping) {
            tabRecycler.startAutoScroll();
        } else {
            tabRecycler.stopAutoScroll();
        }
    }

    public void stopLooping() {
        tabRecycler.stopAutoScroll();
    }

    /**
     * A fresh strip adapter starts with position 0 checked. Taps select the tile and smooth-scroll
     * it to the start.
     */
    private void setupTabLayout(RecyclerView tabRecycler, List<ColumnGroupBean> columnList) {
        InnerRecyclerAdapter adapter = new InnerRecyclerAdapter(columnList, canLooping, 0);
        adapter.setOnItemClickListener(new InnerRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClickListener(@NonNull View view, int position) {
                // Pauses auto-scroll so it does not fight the smooth scroll; the scroller's onStop
                // resumes it.
                stopLooping();

                selectIndex(position);
                LinearSmoothScroller linearSmoothScroller = getLinearSmoothScroller(view, position);
                layoutManager.startSmoothScroll(linearSmoothScroller);
            }

            @NonNull
            private LinearSmoothScroller getLinearSmoothScroller(@NonNull View view, int position) {
                // SNAP_TO_START brings the tapped tile to the left edge, so it becomes the first
                // visible item that the scroll listener reports.
                LinearSmoothScroller result = new LinearSmoothScroller(view.getContext()) {
                    @Override
                    protected void onStop() {
                        super.onStop();
                        startLooping();
                    }

                    @Override
                    protected int getHorizontalSnapPreference() {
                        return SNAP_TO_START;
                    }

                };
                result.setTargetPosition(position);
                return result;
            }
        });
        tabRecycler.setAdapter(adapter);
    }

    /**
     * Adapter for the strip. It tracks one checked position and, on a change, rebinds only the old
     * and new tiles through payloads.
     */
    private static class InnerRecyclerAdapter extends RecyclerView.Adapter<InnerRecyclerViewHolder> {
        private final List<ColumnGroupBean> columnList;
        private OnItemClickListener onItemClickListener;

        private final boolean isLoop;
        /**
         * -1 means no tile is checked.
         */
        private int checkedIndex = -1;

        public InnerRecyclerAdapter(List<ColumnGroupBean> columnList, boolean isLoop, int checkedIndex) {
            this.columnList = columnList;
            this.checkedIndex = checkedIndex;
            this.isLoop = isLoop;
        }

        /**
         * Example: moving from 2 to 5 sends false to tile 2 and true to tile 5; the same index
         * returns early, and a previous -1 skips the uncheck.
         */
        public void setCheckedIndex(int checkedIndex) {
            int lastCheckedIndex = this.checkedIndex;
            if (lastCheckedIndex == checkedIndex) {
                return;
            }
            this.checkedIndex = checkedIndex;

            if (lastCheckedIndex >= 0) {
                notifyItemChanged(lastCheckedIndex, false);
            }

            notifyItemChanged(checkedIndex, true);
        }

        @NonNull
        @Override
        public InnerRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new InnerRecyclerViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_column_group_tab_scroll, parent, false));
        }

        @Override
        public void onBindViewHolder(InnerRecyclerViewHolder holder, int position) {
            // Example: with 6 columns looping, position 13 shows column 13 % 6 = 1.
            ColumnGroupBean bean = columnList.get(position % columnList.size());
            holder.setData(bean, position == checkedIndex);

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // Reads the position at click time, since the tile may have moved since it
                        // was bound.
                        onItemClickListener.onItemClickListener(v, holder.getBindingAdapterPosition());
                    }

                    ClickTracker.trackViewOnClick(v);
                }
            });
        }

        @Override
        public void onBindViewHolder(@NonNull InnerRecyclerViewHolder holder, int position, @NonNull List<Object> payloads) {
            // A full bind is used when there is no payload. Otherwise only the latest payload is
            // read, as the checked flag.
            if (payloads.isEmpty()) {
                super.onBindViewHolder(holder, position, payloads);
            } else {
                holder.setupChecked((Boolean) payloads.get(payloads.size() - 1));
            }
        }

        @Override
        public int getItemCount() {
            // Uses the same shared count as the pager adapter, so strip positions and page indexes
            // line up.
            return ColumnGroupCustomScrollViewHolder.getItemCount(isLoop, columnList);
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        protected interface OnItemClickListener {
            void onItemClickListener(@NonNull View view, int position);
        }
    }

    private static class InnerRecyclerViewHolder extends RecyclerView.ViewHolder {

        private final int itemWidth;
        private final int itemHeight;

        private final RoundRectView columnContainer;
        private final ImageView ivCover;
        private final ImageView ivIndicator;

        public InnerRecyclerViewHolder(View itemView) {
            super(itemView);
            columnContainer = itemView.findViewById(R.id.column_container);
            ivCover = itemView.findViewById(R.id.iv_cover);
            ivIndicator = itemView.findViewById(R.id.iv_indicator);

            Context context = itemView.getContext();
            // Screen width less 66dp (4 × 12 gaps plus 2 × 9 margins), split four ways. Example: a
            // 1080px screen with 66dp as 198px gives 882 / 4 = 220px (integer division).
            itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, (TAB_ITEM_SPACE * MAX_TAB_COUNT) + (2 * ITEM_MARGIN))) / MAX_TAB_COUNT;
            // Example: a 220px width gives a height of 165px.
            itemHeight = (int) (itemWidth * HEIGHT_WIDTH_RATIO);

            updateContainerLayoutParams(context);
        }

        private void updateContainerLayoutParams(Context context) {
            ViewGroup.LayoutParams layoutParams = columnContainer.getLayoutParams();
            layoutParams.height = itemHeight;
            layoutParams.width = itemWidth;

            columnContainer.setLayoutParams(layoutParams);
        }

        /**
         * Full bind: loads the cover image and applies the checked state. Payload binds call
         * setupChecked alone.
         */
        public void setData(@NonNull ColumnGroupBean bean, boolean isChecked) {
            setupTabLayout(isChecked, bean);
            setupChecked(isChecked);
        }

        private void setupTabLayout(boolean isChecked, @NonNull ColumnGroupBean bean) {
            GlideUtils.loaderGifORImage(columnContainer.getContext(), bean.getPicUrl(), ivCover);
        }

        public void setupChecked(boolean isChecked) {
            ivIndicator.setVisibility(isChecked
                    ? View.VISIBLE
                    : View.INVISIBLE);
            // Colour 0 is fully transparent, so unchecked tiles show no border colour.
            columnContainer.setBorderColor(isChecked
                    ? Color.parseColor("#FF5A42")
                    : 0);
        }
    }

    /**
     * Pager adapter. Each page shows a marquee of the column's content titles and a more button.
     */
    private static class InnerPagerAdapter extends PagerAdapter {
        private final List<ColumnGroupBean> columnGroupList;
        private final boolean isLoop;

        private InnerPagerAdapter(List<ColumnGroupBean> columnGroupList, boolean isLoop) {
            this.columnGroupList = columnGroupList;
            this.isLoop = isLoop;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // instantiateItem returns the page view itself as its key.
            return view == object;
        }

        private ColumnGroupBean getItem(int position) {
            // Maps looped positions back into the list, the same way the strip adapter does.
            position %= columnGroupList.size();
            return columnGroupList.get(position);
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup collection, int position) {
            View view = LayoutInflater.from(collection.getContext()).inflate(R.layout.item_column_group_content, collection, false);

            ColumnSizeMarqueeLayout marqueeView = view.findViewById(R.id.marquee_layout);
            marqueeView.setItemClickListener(new com.tj.tjbase.customview.marqueview.OnItemClickListener() {
                @Override
                public void onClick(View v, int clickPosition) {
                    // getList builds the titles in content-list order, so clickPosition indexes
                    // the same content.
                    Content content = getItem(position).getContentJson().get(clickPosition);
                    OpenHandler.openContent(v.getContext(), content);
                }
            });
            marqueeView.setData(getList(position), 3);
            marqueeView.start();

            View moreView = view.findViewById(R.id.layout_more);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ColumnGroupBean item = getItem(position);
                    // Posts a MainTabEvent and then a RecommendChannelEvent built from the column,
                    // in that order.
                    EventBus.getDefault().post(new MainTabEvent(1));
                    EventBus.getDefault().post(new RecommendChannelEvent(item.toColumn()));

                    ClickTracker.trackViewOnClick(v);
                }
            });

            collection.addView(view);
            return view;
        }

        private List<String> getList(int position) {
            ColumnGroupBean item = getItem(position);
            List<Content> data = item.getContentJson();
            List<String> result = new ArrayList<>();
            for (Content datum : data) {
                result.add(datum.getTitle());
            }
            return result;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            View view = (View) object;

            ColumnSizeMarqueeLayout marqueeView = view.findViewById(R.id.marquee_layout);
            if (marqueeView != null) {
                // Stops the page's marquee before the view is removed.
                marqueeView.stop();
            }

            container.removeView(view);
        }

        @Override
        public int getCount() {
            return getItemCount(isLoop, columnGroupList);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            ColumnGroupBean bean = columnGroupList.get(position);
            return bean.getRecommendQxChannelName();
        }

    }

    /**
     * Example: a null or empty list gives 0; 6 columns give 6000 when looping and 6 when not.
     */
    private static int getItemCount(boolean isLoop, List<?> list) {
        if (list == null || list.isEmpty()) {
            return 0;
        }
        return isLoop ? (1000 * list.size()) : list.size();
    }
}
