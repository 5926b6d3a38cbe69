/*
 * Shows one tab per ViewPager page inside a horizontal scroll strip and keeps the strip and the
 * pager in step both ways. setViewPager registers the strip as the pager's page listener and
 * builds the tabs from the pager's adapter. Tab taps call setCurrentItem, and the pager's scroll
 * and select callbacks move the strip, restyle the titles and redraw the indicator. currentTab and
 * currentPositionOffset are the shared state: the pager callbacks write them, while
 * scrollToCurrentTab, updateTabStyles and onDraw read them. The adapter must be on the pager
 * before setViewPager or notifyDataSetChanged runs, because tabs are built from it only at those
 * calls.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.tj.tjbase.customview.flycotab.listener.OnTabSelectListener;
import com.zc.hubei_news.ui.composite.sliding.ICompositePagerAdapter;
import com.zc.hubei_news.ui.composite.sliding.ICompositeSlidingTabEntity;

/**
 * 可横向滑动的栏目标签条（ImageTextSlidingTabLayout、DistrictSlidingTabLayout 共用）：
 * 每个标签为文字，或（adapter 提供标题图时）图片；选中标签文字放大、加粗、变色，下方画指示条；与 ViewPager 联动
 */
public abstract class TabStripLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * Holds one tab LinearLayout per page in adapter order, so a child's index equals its page
     * position; every lookup by position relies on this.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private OnTabSelectListener onTabSelectListener;
    private int currentTab;
    /**
     * Fraction from 0 to 1 that the pager has been dragged from currentTab toward the next page;
     * it shifts both the scroll position and the indicator between two tabs.
     */
    private float currentPositionOffset;

    private int textSelectColor = Color.parseColor("#E5312A");
    private int textUnselectColor = Color.parseColor("#333333");
    /**
     * Both text sizes are converted to pixels in the constructor, which is why updateTabStyles
     * applies them with COMPLEX_UNIT_PX.
     */
    private float textsize;
    private float selectTextsize;
    private int indicatorColor = Color.parseColor("#E5312A");
    private final float indicatorHeight;
    private final float indicatorWidth;
    private final int tabPadding;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public TabStripLayout(Context context) {
        this(context, null);
    }

    public TabStripLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabStripLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Fill viewport stretches the tab container to at least the strip's width when the tabs
        // are narrower. Without setWillNotDraw(false) a ViewGroup skips onDraw and the indicator
        // would never appear.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        textsize = sp2px(15);
        selectTextsize = sp2px(17);
        indicatorHeight = dp2px(3);
        indicatorWidth = dp2px(16);
        tabPadding = (int) dp2px(10);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        // Full height lets each tab fill the strip vertically, so the indicator drawn at the
        // bottom sits under the tabs.
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    private float sp2px(float sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    /**
     * viewPager must not be null. Removing the listener from a previous pager stops that pager
     * from moving this strip. The current item is read before the rebuild so the right tab gets
     * the selected style.
     */
    public void setViewPager(ViewPager viewPager) {
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    /**
     * 设置选中、未选中文字颜色和指示条颜色
     */
    public void setTextColors(int selectColor, int unselectColor, int indicatorColor) {
        this.textSelectColor = selectColor;
        this.textUnselectColor = unselectColor;
        this.indicatorColor = indicatorColor;
        updateTabStyles();
        invalidate();
    }

    /**
     * 根据 adapter 重建标签
     */
    public void notifyDataSetChanged() {
        // Clearing first means a missing pager or adapter leaves an empty strip rather than stale
        // tabs.
        tabsContainer.removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            addTab(i, adapter);
        }
        updateTabStyles();
    }

    protected void addTab(final int position, PagerAdapter adapter) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(LinearLayout.HORIZONTAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(tabPadding, 0, tabPadding, 0);

        // The title is always the tab's first child, even when an image hides it, because
        // getTitleView reads child 0.
        TextView title = new TextView(getContext());
        title.setGravity(Gravity.CENTER);
        title.setSingleLine();
        CharSequence pageTitle = adapter.getPageTitle(position);
        title.setText(pageTitle == null ? "" : pageTitle);
        tab.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // An image replaces the text only when the adapter supplies tab entities, the entity asks
        // for it and the image URL is non-empty. The image is 22dp high, and adjustViewBounds
        // makes its width follow the aspect ratio.
        if (adapter instanceof ICompositePagerAdapter) {
            ICompositeSlidingTabEntity entity = ((ICompositePagerAdapter) adapter).getTabEntity(position);
            if (entity != null && entity.isPageTitleImageShow() && entity.getPageTitleImage() != null
                    && entity.getPageTitleImage().length() > 0) {
                ImageView image = new ImageView(getContext());
                image.setAdjustViewBounds(true);
                tab.addView(image, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) dp2px(22)));
                Glide.with(getContext()).load(entity.getPageTitleImage()).into(image);
                title.setVisibility(GONE);
            }
        }

        // Tapping another tab switches the page and reports onTabSelect; tapping the tab already
        // shown only reports onTabReselect. The strip learns of the page change through
        // onPageSelected.
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager == null) {
                    return;
                }
                if (viewPager.getCurrentItem() != position) {
                    viewPager.setCurrentItem(position);
                    if (onTabSelectListener != null) {
                        onTabSelectListener.onTabSelect(position);
                    }
                } else if (onTabSelectListener != null) {
                    onTabSelectListener.onTabReselect(position);
                }
            }
        });
        tabsContainer.addView(tab, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * The selected title gets the select color, the larger size and fake bold, and every other
     * title is reset. Calling this after any change to currentTab or the colors therefore restyles
     * all tabs.
     */
    protected void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView title = getTitleView(i);
            boolean selected = i == currentTab;
            title.setTextColor(selected ? textSelectColor : textUnselectColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? selectTextsize : textsize);
            title.getPaint().setFakeBoldText(selected);
        }
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    public int getCurrentTab() {
        return currentTab;
    }

    /**
     * 标签中的标题文字
     */
    public TextView getTitleView(int position) {
        // Position must be in 0 to getTabCount() - 1; the cast holds because addTab builds every
        // tab as a LinearLayout.
        LinearLayout tab = (LinearLayout) tabsContainer.getChildAt(position);
        return (TextView) tab.getChildAt(0);
    }

    public int getTextSelectColor() {
        return textSelectColor;
    }

    public int getTextUnselectColor() {
        return textUnselectColor;
    }

    public float getTextsize() {
        return textsize;
    }

    public float getSelectTextsize() {
        return selectTextsize;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // During a drag, position is the left page of the visible pair. currentTab follows the
        // drag, but titles keep their style until onPageSelected.
        currentTab = position;
        currentPositionOffset = positionOffset;
        scrollToCurrentTab();
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private void scrollToCurrentTab() {
        if (getTabCount() <= 0) {
            return;
        }
        View tab = tabsContainer.getChildAt(currentTab);
        // Centers the tab in the strip and leads it by the drag fraction. Example: tab left 300,
        // width 100, offset 0.5 and strip width 400 give 300 + 50 - 150 = 200.
        // HorizontalScrollView clamps values outside its scroll range.
        int offset = (int) (currentPositionOffset * tab.getWidth());
        int newScrollX = tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2;
        scrollTo(newScrollX, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getTabCount() <= 0 || currentTab >= getTabCount()) {
            return;
        }
        View current = tabsContainer.getChildAt(currentTab);
        float left = current.getLeft();
        float right = current.getRight();
        // Between pages, both indicator edges are interpolated toward the next tab. Example:
        // current 0..100, next 100..180 and offset 0.25 give 25..120, so the indicator centers at
        // 72.5.
        if (currentPositionOffset > 0 && currentTab < getTabCount() - 1) {
            View next = tabsContainer.getChildAt(currentTab + 1);
            left = left + currentPositionOffset * (next.getLeft() - left);
            right = right + currentPositionOffset * (next.getRight() - right);
        }
        float center = (left + right) / 2f;
        indicatorPaint.setColor(indicatorColor);
        float bottom = getHeight() - getPaddingBottom();
        // The indicator keeps a fixed 16dp width and 3dp height, centered under the tab span and
        // above the bottom padding, with fully rounded ends.
        canvas.drawRoundRect(center - indicatorWidth / 2f, bottom - indicatorHeight, center + indicatorWidth / 2f, bottom,
                indicatorHeight / 2f, indicatorHeight / 2f, indicatorPaint);
    }
}
