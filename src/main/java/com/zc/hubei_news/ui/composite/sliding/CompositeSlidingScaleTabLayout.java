/*
 * Horizontal tab strip bound to a ViewPager: setViewPager registers this view as the page listener
 * and builds one tab per adapter page, each a row of title text, title image and arrow. Page
 * scrolls feed the transformer, scroll the strip so the moving tab is centred, and slide an
 * indicator drawn under the tabs; page selection restyles every tab. currentTab and
 * currentPositionOffset are written by the page callbacks and read by onDraw and updateTabStyles.
 * The child order title, image, arrow is fixed, and getTitle, getDmgView and getArrow index by it.
 */
package com.zc.hubei_news.ui.composite.sliding;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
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
import com.zc.hubei_news.R;

/**
 * 首页栏目标签：每个标签为 标题文字（或标题图）+ 箭头；
 * 随 ViewPager 滑动由 CompositeTabScaleTransformer 渐变文字大小、颜色和箭头透明度，选中标签下方画指示条
 * 标签数据来自 adapter 的 ICompositeSlidingTabEntity（没有时用 getPageTitle）
 */
public class CompositeSlidingScaleTabLayout extends HorizontalScrollView implements ViewPager.OnPageChangeListener {

    /**
     * The scroll view's only child; its children are the tabs in page order, so a tab's index
     * equals its page position.
     */
    private final LinearLayout tabsContainer;
    private ViewPager viewPager;
    private OnTabSelectListener onTabSelectListener;
    private CompositeTabScaleTransformer transformer;
    private int currentTab;
    /**
     * Fraction from 0 to 1 of the way from currentTab towards the next page; onDraw uses it to
     * slide the indicator.
     */
    private float currentPositionOffset;

    private int textSelectColor = Color.parseColor("#E5312A");
    private int textUnselectColor = Color.parseColor("#333333");
    /**
     * 0 means no indicator: onDraw returns before drawing.
     */
    private int indicatorColor = 0;
    /**
     * Sizes are kept in pixels, computed once in the constructor.
     */
    private final float textSelectSize;
    private final float textUnselectSize;
    private final float indicatorHeight;
    private final float indicatorWidth;
    private final int tabPadding;
    private final Paint indicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CompositeSlidingScaleTabLayout(Context context) {
        this(context, null);
    }

    public CompositeSlidingScaleTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CompositeSlidingScaleTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Lets the tab container stretch to the full width when the tabs together are narrower
        // than the view.
        setFillViewport(true);
        // Ensures onDraw runs, since the indicator is painted there.
        setWillNotDraw(false);
        setHorizontalScrollBarEnabled(false);
        // 18sp and 15sp converted to pixels, which is why updateTabStyles sets them with
        // COMPLEX_UNIT_PX.
        textSelectSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18, getResources().getDisplayMetrics());
        textUnselectSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics());
        indicatorHeight = dp2px(3);
        indicatorWidth = dp2px(16);
        tabPadding = (int) dp2px(9);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        // The transformer must exist before any page callback, as onPageScrolled calls it without
        // a null check.
        updateTransformer();
    }

    private float dp2px(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Colours are passed as ints by value, so the transformer is rebuilt whenever they change.
     */
    private void updateTransformer() {
        transformer = new CompositeTabScaleTransformer(this, textSelectSize, textUnselectSize,
                textSelectColor, textUnselectColor, false);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.onTabSelectListener = listener;
    }

    /**
     * 选中、未选中文字颜色，指示条颜色（0 不画指示条）
     */
    public void setTextColors(int selectColor, int unselectColor, int indicatorColor) {
        this.textSelectColor = selectColor;
        this.textUnselectColor = unselectColor;
        this.indicatorColor = indicatorColor;
        // Order matters: transformer first for later scrolls, then current tab styles, then
        // invalidate so onDraw picks up the new indicator colour.
        updateTransformer();
        updateTabStyles();
        invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        // Stop listening to the previous pager so its scrolling no longer moves this strip.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        // Read before the tabs are built so updateTabStyles marks the pager's current page as
        // selected.
        currentTab = viewPager.getCurrentItem();
        notifyDataSetChanged();
    }

    public void notifyDataSetChanged() {
        // Tabs are cleared first, so with no pager or adapter the strip ends up empty.
        tabsContainer.removeAllViews();
        if (viewPager == null || viewPager.getAdapter() == null) {
            return;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            // Only an ICompositePagerAdapter supplies entities; for any other adapter entity is
            // null and the tab gets the plain page title, no image and no arrow.
            ICompositeSlidingTabEntity entity = adapter instanceof ICompositePagerAdapter
                    ? ((ICompositePagerAdapter) adapter).getTabEntity(i) : null;
            CharSequence title = entity != null ? entity.getPageTitle() : adapter.getPageTitle(i);
            addTab(i, title, entity);
        }
        updateTabStyles();
    }

    private void addTab(final int position, CharSequence title, ICompositeSlidingTabEntity entity) {
        LinearLayout tab = new LinearLayout(getContext());
        tab.setOrientation(LinearLayout.HORIZONTAL);
        tab.setGravity(Gravity.CENTER);
        tab.setPadding(tabPadding, 0, tabPadding, 0);

        TextView tvTitle = new TextView(getContext());
        tvTitle.setSingleLine();
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setText(title == null ? "" : title);
        tab.addView(tvTitle, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        ImageView ivDmg = new ImageView(getContext());
        ivDmg.setAdjustViewBounds(true);
        ivDmg.setVisibility(GONE);
        tab.addView(ivDmg, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, (int) dp2px(24)));
        // The image replaces the text only when the entity enables it and gives a non-empty URL;
        // the text view stays as child 0, only hidden, so the indexes used by the getters do not
        // shift.
        if (entity != null && entity.isPageTitleImageShow() && !TextUtils.isEmpty(entity.getPageTitleImage())) {
            ivDmg.setVisibility(VISIBLE);
            tvTitle.setVisibility(GONE);
            Glide.with(getContext()).load(entity.getPageTitleImage()).into(ivDmg);
        }

        ImageView ivArrow = new ImageView(getContext());
        ivArrow.setImageResource(R.drawable.icon_channel_arrow);
        // The tag records whether this tab's arrow may ever show; updateTabStyles reads it back,
        // and a tab without an entity gets false.
        ivArrow.setTag(entity != null && entity.showArrowWithSelected());
        tab.addView(ivArrow, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewPager == null) {
                    return;
                }
                // Tapping another tab switches pages and reports onTabSelect; tapping the current
                // one only reports onTabReselect.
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

    private void updateTabStyles() {
        for (int i = 0; i < getTabCount(); i++) {
            // The selected tab gets the larger size, select colour and fake bold, and shows its
            // arrow only if its tag allows it.
            boolean selected = i == currentTab;
            TextView title = getTitle(i);
            title.setTextColor(selected ? textSelectColor : textUnselectColor);
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, selected ? textSelectSize : textUnselectSize);
            title.getPaint().setFakeBoldText(selected);
            ImageView arrow = getArrow(i);
            boolean showArrow = Boolean.TRUE.equals(arrow.getTag());
            arrow.setVisibility(selected && showArrow ? VISIBLE : GONE);
            // Arrow alpha is reset to fully opaque on every restyle.
            arrow.setAlpha(1f);
        }
    }

    /**
     * 切换箭头方向（展开添加桌面 / 分享提示时向上）
     */
    public void changeArrow(int position, boolean arrowUp) {
        ImageView arrow = getArrow(position);
        // Positions outside the tabs give a null arrow and are ignored.
        if (arrow == null) {
            return;
        }
        arrow.setImageResource(arrowUp ? R.drawable.icon_channel_arrow_up : R.drawable.icon_channel_arrow);
        if (arrow.getDrawable() != null) {
            // The new drawable is tinted with the selected text colour, so a colour change via
            // setTextColors applies only to arrows changed afterwards.
            arrow.getDrawable().setTint(textSelectColor);
        }
    }

    public int getTabCount() {
        return tabsContainer.getChildCount();
    }

    private LinearLayout getTab(int position) {
        // Out-of-range positions return null, and so do getTitle, getDmgView and getArrow built on
        // it.
        if (position < 0 || position >= getTabCount()) {
            return null;
        }
        return (LinearLayout) tabsContainer.getChildAt(position);
    }

    public TextView getTitle(int position) {
        LinearLayout tab = getTab(position);
        return tab == null ? null : (TextView) tab.getChildAt(0);
    }

    public ImageView getDmgView(int position) {
        LinearLayout tab = getTab(position);
        return tab == null ? null : (ImageView) tab.getChildAt(1);
    }

    public ImageView getArrow(int position) {
        LinearLayout tab = getTab(position);
        return tab == null ? null : (ImageView) tab.getChildAt(2);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPositionOffset = positionOffset;
        transformer.onPageScrolled(position, positionOffset, positionOffsetPixels);
        if (getTabCount() > 0 && position < getTabCount()) {
            View tab = tabsContainer.getChildAt(position);
            // Scrolls so the moving tab stays centred: with tab left 300, width 100, offset 0.5
            // and view width 400, scrollX is 300 + 50 - (400 - 100) / 2 = 200.
            int offset = (int) (positionOffset * tab.getWidth());
            scrollTo(tab.getLeft() + offset - (getWidth() - tab.getWidth()) / 2, 0);
        }
        // position is the left page of the swipe, so while scrolling back currentTab already
        // points at the page on the left.
        currentTab = position;
        invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Restyling happens only on selection; during the drag the transformer handles the gradual
        // change.
        currentTab = position;
        updateTabStyles();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing is drawn with no indicator colour, no tabs or a currentTab past the last tab.
        if (indicatorColor == 0 || getTabCount() <= 0 || currentTab >= getTabCount()) {
            return;
        }
        View current = tabsContainer.getChildAt(currentTab);
        float left = current.getLeft();
        float right = current.getRight();
        // Interpolates between this tab and the next: left 0, right 100, next left 100, next right
        // 220, offset 0.25 give left 25, right 130, centre 77.5.
        if (currentPositionOffset > 0 && currentTab < getTabCount() - 1) {
            View next = tabsContainer.getChildAt(currentTab + 1);
            left = left + currentPositionOffset * (next.getLeft() - left);
            right = right + currentPositionOffset * (next.getRight() - right);
        }
        float center = (left + right) / 2f;
        // The indicator sits on the bottom padding edge, not the view's bottom.
        float bottom = getHeight() - getPaddingBottom();
        indicatorPaint.setColor(indicatorColor);
        // A fixed 16dp-wide bar centred under the tab; the corner radius of half its height rounds
        // both ends fully.
        canvas.drawRoundRect(center - indicatorWidth / 2f, bottom - indicatorHeight, center + indicatorWidth / 2f, bottom,
                indicatorHeight / 2f, indicatorHeight / 2f, indicatorPaint);
    }
}
