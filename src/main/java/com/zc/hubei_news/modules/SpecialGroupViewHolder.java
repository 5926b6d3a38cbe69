/*
 * Drives a grouped panel with a row of up to four tabs, an auto-scrolling ViewPager with one page
 * per group, and an indicator image that slides under the tabs. setContent turns looping on only
 * for two or more groups, installs a new pager adapter, rebuilds the tabs and starts the loop. The
 * page-change listener keeps tabs and pager in step. Scrolling moves the indicator, and selection
 * recolors the tabs. Any drag or settle pauses auto-scroll until the pager goes idle again. Each
 * page lists up to three item titles plus a "more" action chosen by the group's type.
 */
package com.zc.hubei_news.modules;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.bp.ActivitySource;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SpecialGroupBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.user.NewHotActivity;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.view.AutoScrollWrapContentHeightViewPager;

import java.util.ArrayList;
import java.util.List;

public class SpecialGroupViewHolder extends RecyclerView.ViewHolder {

    private final AutoScrollWrapContentHeightViewPager viewPager;
    private final LinearLayout tabLayout;
    private final ImageView ivIndicator;

    /**
     * itemWidth and indicatorWidth are written by setupTabLayout and read when tab views are
     * created and when the pager scrolls. A bind with no groups leaves them at their previous
     * values.
     */
    private int itemWidth;
    private int indicatorWidth;
    /**
     * Read by startLooping; set to true only when the bound list holds two or more groups.
     */
    private boolean canLooping;

    private static final int MAX_TAB_COUNT = 4;         //最多显示4个tab

    private static final int TAB_DIVIDER = 12;

    private static final int ITEM_MARGIN = 9;
    
    public SpecialGroupViewHolder(View itemView) {
        super(itemView);
        tabLayout = itemView.findViewById(R.id.tab_layout);
        viewPager = itemView.findViewById(R.id.view_pager);
        // The pager keeps pages within MAX_TAB_COUNT of the current one attached instead of
        // rebuilding them on each swipe.
        viewPager.setOffscreenPageLimit(MAX_TAB_COUNT);
        ivIndicator = itemView.findViewById(R.id.iv_indicator);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels);

                // The indicator follows the drag: (position + offset) × indicatorWidth. With
                // position 1, offset 0.5 and indicatorWidth 256px, it sits at 384px. It stops under
                // the last shown tab.
                float maxTranslation = Math.max(0, tabLayout.getChildCount() - 1) * indicatorWidth;
                ivIndicator.setTranslationX(Math.min(position * indicatorWidth + positionOffset * indicatorWidth, maxTranslation));
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Selection only recolors the tabs; the indicator's position is driven by
                // onPageScrolled.
                setupTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                // Auto-scroll resumes only when the pager is idle, and dragging or settling stops
                // it, so automatic paging does not run during a user swipe. startLooping still
                // checks canLooping, so a single-group panel stays still.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    startLooping();
                } else {
                    stopLooping();
                }
            }
        });
    }

    public void setContent(Context context, Content content) {
        List<SpecialGroupBean> specialGroupList = content.getSpecialGroupList();

        // For example, one group gives false and no auto-scroll; a null or empty list also gives
        // false.
        canLooping = specialGroupList != null && specialGroupList.size() > 1;
        viewPager.setAutoScrollEnabled(canLooping);
        // A fresh adapter is created on each bind because InnerAdapter's list field is final.
        viewPager.setAdapter(new InnerAdapter(specialGroupList));
        setupTabLayout(tabLayout, specialGroupList);

        startLooping();
    }

    private void setupTabLayout(LinearLayout tabLayout, List<SpecialGroupBean> specialGroupList) {

        // Clearing first means every bind inflates new tab views, each sized with the width
        // computed below.
        tabLayout.removeAllViews();

        Context context = itemView.getContext();

        int tabCount = specialGroupList == null ? 0 : specialGroupList.size();

        if (tabCount == 0) {
            tabLayout.removeAllViews();
        } else {
            // Each shown tab (at most MAX_TAB_COUNT) gets the screen width minus
            // (shownTabCount × 12 + 18) dp, split evenly. Example:
            // 4 tabs, a 1080px screen at density 3 → 66dp = 198px; (1080 − 198) / 4 = 220px after
            // integer truncation. indicatorWidth is then 220 + 36 = 256px.
            int shownTabCount = Math.min(tabCount, MAX_TAB_COUNT);
            int width = ScreenUtils.getScreenWidth(context) - ScreenUtils.dp2px(context, shownTabCount * TAB_DIVIDER + 18);
            itemWidth = width / shownTabCount;
            indicatorWidth = itemWidth + ScreenUtils.dp2px(context, TAB_DIVIDER);
            ViewGroup.LayoutParams params = ivIndicator.getLayoutParams();
            params.width = indicatorWidth;
            ivIndicator.setLayoutParams(params);

            // Only the first min(tabCount, 4) groups get a tab. With 6 groups, tabs 0 to 3 are
            // built while the pager still has 6 pages.
            for (int i = 0; i < MAX_TAB_COUNT; i++) {
                if (i < tabCount) {
                    setupTabLayout(tabLayout, i, specialGroupList.get(i));
                } else {
                    View childAt = tabLayout.getChildAt(i);
                    if (childAt != null) {
                        tabLayout.removeView(childAt);
                    }
                }
            }
        }
    }

    /**
     * When looping is not allowed, this stops the pager instead of starting it. Calling it after
     * binding a single group therefore also halts a loop left running by an earlier bind.
     */
    public void startLooping() {
        if (canLooping) {
            viewPager.startAutoScroll();
        } else {
            viewPager.stopAutoScroll();
        }
    }

    public void stopLooping() {
        viewPager.stopAutoScroll();
    }

    /**
     * Builds the tab at index: when no child exists there it inflates one, sets its width to
     * itemWidth and appends it. Appending lands at index because tabs are built in order from 0.
     * The tab for the pager's current item starts highlighted, and a click moves the pager to that
     * index.
     */
    private void setupTabLayout(LinearLayout tabLayout, final int index, SpecialGroupBean specialGroupBean) {
        Context context = tabLayout.getContext();
        View childAt = tabLayout.getChildAt(index);

        TextView tab;
        ImageView ivIcon;

        if (childAt == null) {
            childAt = LayoutInflater.from(context).inflate(R.layout.item_special_group_tab, tabLayout, false);
            tab = childAt.findViewById(R.id.tv_tab_title);
            ivIcon = childAt.findViewById(R.id.iv_tab_icon);

            ViewGroup.LayoutParams params = childAt.getLayoutParams();
            params.width = itemWidth;
            childAt.setLayoutParams(params);

            tabLayout.addView(childAt);

        } else {
            tab = childAt.findViewById(R.id.tv_tab_title);
            ivIcon = childAt.findViewById(R.id.iv_tab_icon);
        }
        tab.setText(specialGroupBean.getName());
        setTabIcon(specialGroupBean.getType(), specialGroupBean.getCoverPicUrl(), ivIcon);
        setCustomView(childAt, tab, index == viewPager.getCurrentItem());

        childAt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewPager.setCurrentItem(index);
            }
        });
    }

    private void setTabIcon(int type, String url, ImageView ivIcon) {

        // getDefaultRes supplies the placeholder drawable chosen by the group type.
        GlideUtils.loaderGifORImage(ivIcon.getContext(), url, getDefaultRes(type), ivIcon);
    }

    /**
     * Types 0 to 3 each map to their own default drawable; any other type yields null.
     */
    private static Integer getDefaultRes(int type) {

        if (type == 0) {
            return R.drawable.ic_tz_24_hot_default;

        } else if (type == 1) {
            return R.drawable.ic_tz_huodong_default;

        } else if (type == 2) {
            return R.drawable.ic_tz_baoliao_default;

        } else if (type == 3) {
            return R.drawable.ic_tz_special_default;

        } else {
            return null;
        }
    }

    /**
     * Recolors every tab and selects only the one whose index equals position. Selecting a page
     * past the last tab, such as page 5 of 6, leaves every tab unselected.
     */
    private void setupTab(int position) {
        int tabCount = tabLayout.getChildCount();
        for (int i = 0; i < tabCount; i++) {
            View child = tabLayout.getChildAt(i);
            if (child != null) {
                TextView tab = child.findViewById(R.id.tv_tab_title);
                setCustomView(child, tab, position == i);
            }
        }
    }

    private void setCustomView(View customView, TextView tab, boolean isSelected) {

        tab.setTextColor(Color.parseColor(isSelected ? "#FE3418" : "#800A0A0A"));
        customView.setBackgroundResource(isSelected ? R.drawable.bg_special_group_tab_select : R.drawable.bg_special_group_tab_normal);
    }

    /**
     * Pager adapter over the group list; getCount returns 0 for a null list, so instantiateItem is
     * then not called.
     */
    private static class InnerAdapter extends PagerAdapter {

        private final List<SpecialGroupBean> specialGroupList;

        private InnerAdapter(List<SpecialGroupBean> specialGroupList) {
            this.specialGroupList = specialGroupList;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {

            // Each page is inflated when instantiated and added to the container. destroyItem
            // removes that same View, and isViewFromObject matches by identity because the view
            // itself is returned as the page key.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.com_item_special_group_content, container, false);

            ViewGroup contentGroup = view.findViewById(R.id.viewGroup);

            SpecialGroupBean specialGroupBean = specialGroupList.get(position);
            final int type = specialGroupBean.getType();

            setColumnContentList(contentGroup, specialGroupBean.getContentList(), type);

            view.findViewById(R.id.layout_more).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Context context = v.getContext();

                    // Type 0 opens NewHotActivity, type 1 the hot huodong list via the provider
                    // wrapper, type 2 the baoliao list, and type 3 the group converted by
                    // toSpecial(). Other types do nothing.
                    if (type == 0) {
                        context.startActivity(new Intent(context, NewHotActivity.class));

                    } else if (type == 1) {
                        TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(context);

                    } else if (type == 2) {
                        OpenHandler.openBaoliaoMainListActivity(context);

                    } else if (type == 3) {
                        OpenHandler.openContent(context, specialGroupBean.toSpecial());
                    }
                }
            });

            container.addView(view);
            return view;
        }

        private List<String> getList(int position) {
            List<Content> contentList = specialGroupList.get(position).getContentList();
            List<String> list = new ArrayList<>();
            for (Content content : contentList) {
                list.add(content.getTitle());
            }
            return list;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return "频道 " + position;
        }

        @Override
        public int getCount() {
            return specialGroupList == null ? 0 : specialGroupList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            return view == o;
        }

        /**
         * type 0:今日热点(standard) | 1:直播活动 (huodong) | 2:新闻曝光 (baoliao)
         */
        private void setColumnContentList(ViewGroup group, List<Content> list, int type) {
            // The group is cleared first so a rebind never stacks rows; a null or empty list
            // leaves it empty.
            group.removeAllViews();
            if (list == null || list.isEmpty()) {
                return;
            }
            group.setVisibility(View.VISIBLE);

            // At most three rows are shown: a list of 5 items shows indexes 0, 1 and 2.
            int count = Math.min(list.size(), 3);
            for (int i = 0; i < count; i++) {
                setColumnContentItem(group, list.get(i), i, type);
            }
        }

        private void addLine(ViewGroup group) {
            View line = LayoutInflater.from(group.getContext()).inflate(R.layout.com_item_special_group_content_line, group, false);
            group.addView(line);
        }

        private void setColumnContentItem(ViewGroup group, Content content, int index, final int type) {

            // Type 0 rows use the hot-style layout; every other type uses the dot-style one.
            int layoutRes = type == 0 ? R.layout.com_item_special_group_content_text_hot
                    : R.layout.com_item_special_group_content_text_dot;

            View view = LayoutInflater.from(group.getContext()).inflate(layoutRes, group, false);
            TextView title = view.findViewById(R.id.tv_content_title);
            title.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The activity source is set at click time, HOME_HOT for type 1 and HOME_LIST
                    // otherwise, before the content is opened.
                    if (type == 1) {
                        content.setActivitySource(ActivitySource.HOME_HOT);
                    } else {
                        content.setActivitySource(ActivitySource.HOME_LIST);
                    }
                    OpenHandler.openContent(v.getContext(), content);
                }
            });
            title.setText(content.getTitle());
            group.addView(view);
        }
    }
}
