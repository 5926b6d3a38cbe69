/*
 * A horizontal tab strip kept in step with a ViewPager. setupWithViewPager registers this view as
 * the pager's page listener and builds one TextView per adapter page. Tapping a tab moves the
 * pager. onPageScrolled and onPageSelected update currentTab and currentPositionOffset, which
 * onDraw uses to slide the indicator and updateTabStyles uses to colour the selected title. Tabs
 * are rebuilt only through setupWithViewPager, so an adapter that changes later needs another
 * call.
 */
package com.tj.tjbase.customview.flycotab;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tj.tjbase.customview.flycotab.listener.OnTabSelectListener;

/**
 * 与 ViewPager 联动的滑动标签栏：标题取自 PagerAdapter.getPageTitle，选中的标签下画指示条
 */
public class SlidingTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The only child of the scroll view. Tab i is child i, and onDraw, scrollToCurrentTab and
     * updateTabStyles rely on that.
     */
    private final LinearLayout tabsContainer;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private OnTabSelectListener onTabSelectListener;
    private int currentTab;
    /**
     * How far, from 0 to 1, the swipe has moved from currentTab toward the next tab; 0 when the
     * pager is settled.
     */
    private float currentPositionOffset;

    private int indicatorColor = Color.parseColor("#E60012");
    private int textSelectColor = Color.parseColor("#E60012");
    private int textUnselectColor = Color.parseColor("#666666");
    /**
     * The sizes are fixed in dp at construction: 2 dp tall, 16 dp wide, 12 dp side padding. At
     * density 3 the indicator is 48 by 6 px.
     */
    private final float indicatorHeight;
    private final float indicatorWidth;
    private final int tabPadding;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // fillViewport stretches the container to the view width when the tabs are narrower.
        // setWillNotDraw(false) is required because ViewGroups skip onDraw by default, and onDraw
        // paints the indicator.
        setFillViewport(true);
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        tabsContainer = new LinearLayout(context);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        float density = context.getResources().getDisplayMetrics().density;
        indicatorHeight = 2 * density;
        indicatorWidth = 16 * density;
        tabPadding = (int) (12 * density);
    }

    /**
     * 按 ViewPager 的页面生成标签，并与之联动
     */
    public void setupWithViewPager(ViewPager viewPager) {
        // Detaches from the previous pager first, so it stops driving this strip.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        // Removing before adding keeps a repeated call on the same pager from registering the
        // listener twice.
        viewPager.removeOnPageChangeListener(this);
        viewPager.addOnPageChangeListener(this);
        // Read before the rebuild, so the first colours match the pager's current page.
        currentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    private void notifyDataSetChanged() {
        tabsContainer.removeAllViews();
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        // No pager or no adapter gives zero tabs and an empty strip.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            CharSequence title = adapter.getPageTitle(i);
            TextView tab = new TextView(getContext());
            // A null title shows as an empty tab that still responds to taps.
            tab.setText(title == null ? "" : title);
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            tab.setPadding(tabPadding, 0, tabPadding, 0);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping a different tab moves the pager, which fires onPageSelected to
                    // restyle and scroll, and then reports onTabSelect. Tapping the current tab
                    // only reports onTabReselect.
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
            tabsContainer.addView(tab, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.MATCH_PARENT));
        }
        updateTabStyles();
    }

    private void updateTabStyles() {
        for (int i = 0; i < tabsContainer.getChildCount(); i++) {
            TextView tab = (TextView) tabsContainer.getChildAt(i);
            tab.setTextColor(i == currentTab ? textSelectColor : textUnselectColor);
        }
        invalidate();
    }

    private void scrollToCurrentTab() {
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab != null) {
            // Centres the tab. For example, a 200 px tab at left 500 in a 1000 px view scrolls to
            // 500 − (1000 − 200) / 2 = 100; the scroll view clamps values outside its range.
            smoothScrollTo(tab.getLeft() - (getWidth() - tab.getWidth()) / 2, 0);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        View tab = tabsContainer.getChildAt(currentTab);
        if (tab == null) {
            return;
        }
        float left = tab.getLeft();
        float right = tab.getRight();
        // On the last tab there is no next child, so the indicator stays under that tab.
        View next = tabsContainer.getChildAt(currentTab + 1);
        if (next != null && currentPositionOffset > 0) {
            // Interpolates both edges. With the tab at 0–100, the next tab at 100–260 and an
            // offset of 0.5, the edges become 50–180 and the centre 115.
            left += (next.getLeft() - left) * currentPositionOffset;
            right += (next.getRight() - right) * currentPositionOffset;
        }
        float center = (left + right) / 2;
        indicatorPaint.setColor(indicatorColor);
        // A fixed-width bar on the bottom edge, centred under the tab rather than spanning it.
        canvas.drawRect(center - indicatorWidth / 2, getHeight() - indicatorHeight,
                center + indicatorWidth / 2, getHeight(), indicatorPaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // ViewPager reports the leftmost visible page here, so during a swipe back the offset
        // falls from near 1 and the indicator moves smoothly. Title colours change only in
        // onPageSelected.
        currentTab = position;
        currentPositionOffset = positionOffset;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        currentTab = position;
        // Resetting the offset makes onDraw place the indicator exactly under the selected tab.
        currentPositionOffset = 0;
        updateTabStyles();
        scrollToCurrentTab();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The listener is called only for taps, not for swipes.
     */
    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    /**
     * Each colour setter takes effect at once; the text colour setters restyle every tab.
     */
    public void setIndicatorColor(int indicatorColor) {
        this.indicatorColor = indicatorColor;
        invalidate();
    }

    public void setTextSelectColor(int textSelectColor) {
        this.textSelectColor = textSelectColor;
        updateTabStyles();
    }

    public void setTextUnselectColor(int textUnselectColor) {
        this.textUnselectColor = textUnselectColor;
        updateTabStyles();
    }
}
