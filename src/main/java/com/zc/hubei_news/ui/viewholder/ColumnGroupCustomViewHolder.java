/*
 * Shows a column group as a fixed row of up to four cover tiles above a pager that has one content
 * page per column. The pager auto-advances only when there are at least two columns. Swiping moves
 * an indicator under the row one tile step per page, and each page selection re-borders the tiles
 * and calls startLooping again. Tapping a tile sets the pager to that index. Tile sizes are
 * computed once in the constructor, and the tiles are rebuilt on every setContent.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Outline;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.marqueview.ColumnSizeMarqueeLayout;
import com.tj.tjbase.customview.marqueview.OnItemClickListener;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.ColumnGroupBean;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.event.MainTabEvent;
import com.zc.hubei_news.event.RecommendChannelEvent;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.view.AutoScrollWrapContentHeightViewPager;

import io.github.florent37.shapeofview.shapes.RoundRectView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * description: 通用栏目组模块 - 自定义栏目组
 */
public class ColumnGroupCustomViewHolder extends RecyclerView.ViewHolder {
    /**
     * At most this many tiles are built; columns past the fourth still get pager pages but no
     * tile.
     */
    private static final int MAX_TAB_COUNT = 4;

    private static final int TAB_ITEM_SPACE = 12;
    private static final int ITEM_MARGIN = 9;

    private final LinearLayout tabLayout;
    private final AutoScrollWrapContentHeightViewPager viewPager;
    private final ImageView ivIndicator;

    private final int itemWidth;
    private final int itemHeight;
    private final int indicatorWidth;
    /**
     * One shared provider that clips both tiles and covers to a rectangle with 4dp rounded
     * corners.
     */
    private final ViewOutlineProvider provider = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), ScreenUtils.dp2px(view.getContext(), 4));
        }
    };
    /**
     * True when there are at least two columns; read by startLooping.
     */
    private boolean canLooping;

    public ColumnGroupCustomViewHolder(@NonNull View itemView) {
        super(itemView);
        tabLayout = itemView.findViewById(R.id.tab_layout);
        viewPager = itemView.findViewById(R.id.view_pager);
        // Keeps up to four pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(MAX_TAB_COUNT);
        ivIndicator = itemView.findViewById(R.id.iv_indicator);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);
                // Example: with a 256px step, position 1 at offset 0.5 puts the indicator at
                // 384px.
                ivIndicator.setTranslationX(indicatorWidth * position + positionOffset * indicatorWidth);
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Re-borders the tiles for the new page and restarts looping.
                setupTab(position);
                startLooping();
            }
        });

        Context context = itemView.getContext();
        // Same formula as the scrolling strip. Example: a 1080px screen with 66dp as 198px gives a
        // 220px wide, 165px tall tile.
        itemWidth = (ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, (TAB_ITEM_SPACE * MAX_TAB_COUNT) + (2 * ITEM_MARGIN))) / MAX_TAB_COUNT;
        itemHeight = (int) (itemWidth * HEIGHT_WIDTH_RATIO);

        // One tile plus one 12dp gap, which is the distance between the starts of adjacent tiles.
        // Example: 220 + 36 = 256px.
        indicatorWidth = itemWidth + ScreenUtils.dp2px(context, TAB_ITEM_SPACE);
        ViewGroup.LayoutParams layoutParams1 = ivIndicator.getLayoutParams();
        layoutParams1.width = indicatorWidth;
        ivIndicator.setLayoutParams(layoutParams1);

        ViewGroup.LayoutParams layoutParams = tabLayout.getLayoutParams();
        // The row is exactly one tile tall.
        layoutParams.height = itemHeight;
        tabLayout.setLayoutParams(layoutParams);
    }

    public void setContent(Context context, Content content) {
        List<ColumnGroupBean> columnList = content.getColumnGroupList();

        // Set before the tiles are built, because the tile borders read the pager's current item.
        viewPager.setAdapter(new InnerAdapter(columnList));
        canLooping = columnList != null && columnList.size() > 1;
        viewPager.setAutoScrollEnabled(canLooping);
        setupTabLayout(tabLayout, columnList);
        startLooping();
    }

    private static final float HEIGHT_WIDTH_RATIO = 0.75f;

    public void startLooping() {
        if (canLooping) {
            viewPager.startAutoScroll(5000);
        } else {
            viewPager.stopAutoScroll();
        }
    }

    public void stopLooping() {
        viewPager.stopAutoScroll();
    }

    private void setupTabLayout(LinearLayout parent, List<ColumnGroupBean> columnList) {
        // Clears every tile first, so each call lays the row out from scratch.
        parent.removeAllViews();

        if (columnList == null || columnList.isEmpty()) {
            return;
        }

        // Walks all four slots; slots past the list size get no tile.
        for (int index = 0; index < MAX_TAB_COUNT; index++) {
            if (index < columnList.size()) {
                ColumnGroupBean bean = columnList.get(index);
                setupTabLayout(parent, index, bean);
            } else {
                View child = parent.getChildAt(index);
                if (child != null) {
                    parent.removeView(child);
                }
            }
        }
    }

    /**
     * Builds the tile for one slot, loads its cover, rounds it and wires the tap.
     */
    private void setupTabLayout(LinearLayout parent, int index, ColumnGroupBean bean) {
        Context context = parent.getContext();
        RoundRectView column = (RoundRectView) parent.getChildAt(index);
        ImageView ivCover;
        if (column == null) {
            column = (RoundRectView) LayoutInflater.from(context).inflate(R.layout.item_column_group_tab, parent, false);
            ivCover = column.findViewById(R.id.iv_cover);

            ViewGroup.LayoutParams layoutParams = column.getLayoutParams();
            // Converted when needed so the side margins can be set.
            if (!(layoutParams instanceof ViewGroup.MarginLayoutParams)) {
                layoutParams = new ViewGroup.MarginLayoutParams(layoutParams);
            }
            ((ViewGroup.MarginLayoutParams) layoutParams).leftMargin = ScreenUtils.dp2px(context, 6);
            ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin = ScreenUtils.dp2px(context, 6);
            // The 6dp margins on each side add up to the 12dp per tile taken out in the width
            // formula. Four tiles then fill the screen minus 18dp, which is the two outer margins.
            layoutParams.width = itemWidth;
            layoutParams.height = itemHeight;
            column.setLayoutParams(layoutParams);

            parent.addView(column);
        } else {
            ivCover = column.findViewById(R.id.iv_cover);
        }
        GlideUtils.loaderGifORImage(context, bean.getPicUrl(), ivCover);
        setOutlineProvider(ivCover);
        setOutlineProvider(column);
        // Only the tile matching the pager's current item gets the highlight border.
        column.setBorderColor(viewPager.getCurrentItem() == index
                ? Color.parseColor("#FF5A42")
                : 0);

        column.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Changing the page fires onPageSelected, which updates the borders and restarts
                // looping.
                viewPager.setCurrentItem(index);

                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    private void setOutlineProvider(View view) {
        ViewOutlineProvider outlineProvider = view.getOutlineProvider();
        // Sets the outline and clipping only when they are not already set; the anonymous provider
        // compares by identity.
        if (!provider.equals(outlineProvider)) {
            view.setOutlineProvider(provider);
        }
        if (!view.getClipToOutline()) {
            view.setClipToOutline(true);
        }
    }

    /**
     * Highlights the tile at index and clears the border on every other tile in the row.
     */
    private void setupTab(int index) {
        for (int i = 0, count = tabLayout.getChildCount(); i < count; i++) {
            RoundRectView child = (RoundRectView) tabLayout.getChildAt(i);
            if (child != null) {
                child.setBorderColor(index == i
                        ? Color.parseColor("#FF5A42")
                        : 0);
            }
        }
    }

    /**
     * Pager adapter with one page per column and no looping. Each page shows a marquee of titles
     * and a more button.
     */
    private static class InnerAdapter extends PagerAdapter {
        private final List<ColumnGroupBean> columnGroupList;

        private InnerAdapter(List<ColumnGroupBean> columnGroupList) {
            this.columnGroupList = columnGroupList;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getCount() {
            // A null list gives zero pages.
            return columnGroupList == null ? 0 : columnGroupList.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup collection, int position) {
            View view = LayoutInflater.from(collection.getContext()).inflate(R.layout.item_column_group_content, collection, false);

            ColumnSizeMarqueeLayout marqueeView = view.findViewById(R.id.marquee_layout);
            marqueeView.setItemClickListener(new OnItemClickListener() {
                @Override
                public void onClick(View v, int clickPosition) {
                    // getList builds the titles in content-list order, so clickPosition indexes
                    // the same content.
                    Content content = columnGroupList.get(position).getContentJson().get(clickPosition);
                    OpenHandler.openContent(v.getContext(), content);
                }
            });
            marqueeView.setData(getList(position), 3);
            marqueeView.start();

            View moreView = view.findViewById(R.id.layout_more);
            moreView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ColumnGroupBean item = columnGroupList.get(position);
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
            List<Content> data = columnGroupList.get(position).getContentJson();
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
        public CharSequence getPageTitle(int position) {
            ColumnGroupBean bean = columnGroupList.get(position);
            return bean.getRecommendQxChannelName();
        }
    }
}
