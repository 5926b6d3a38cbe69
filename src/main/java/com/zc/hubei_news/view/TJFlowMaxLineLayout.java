/*
 * Lays children out left to right with 10dp gaps, starting a new line when the next child would go
 * past the available width. When collapsed, only two lines show. Children beyond them get
 * zero-size bounds. On line two, a child that would leave no room for the toggle is hidden when
 * more children follow. The toggle is always placed last and is visible only when something was
 * hidden or expanded content runs past two lines. onMeasure and onLayout share layoutChildren: one
 * pass computes the height and the other places the children.
 */
package com.zc.hubei_news.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 搜索历史标签：自动换行排列，收起时最多显示 2 行；
 * 末尾的展开 / 收起按钮（addToggleView）只在内容超出时显示；编辑模式由调用方切换
 */
public class TJFlowMaxLineLayout extends ViewGroup {

    private static final int MAX_LINES_COLLAPSED = 2;

    private int horizontalSpacing;
    private int verticalSpacing;
    /**
     * Starts false, so the layout opens collapsed.
     */
    private boolean expanded;
    /**
     * Read only by isInEditMode. Layout does not depend on it.
     */
    private boolean editMode;
    /**
     * Null until addToggleView is called. The main loop skips it, and it is placed separately at
     * the end.
     */
    private View toggleView;

    public TJFlowMaxLineLayout(Context context) {
        this(context, null);
    }

    public TJFlowMaxLineLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        horizontalSpacing = (int) (10 * density);
        verticalSpacing = (int) (10 * density);
    }

    /**
     * 展开 / 收起
     */
    public void toggle() {
        // Rotates the toggle 180 degrees while expanded, then requests layout so hidden children
        // appear or disappear.
        expanded = !expanded;
        if (toggleView != null) {
            toggleView.setRotation(expanded ? 180 : 0);
        }
        requestLayout();
    }

    /**
     * 进入 / 退出编辑（删除）模式
     */
    public void toggleEdit() {
        // Only flips the flag. No relayout or redraw is requested, so callers must refresh the
        // children themselves.
        editMode = !editMode;
    }

    /**
     * 是否处于编辑（删除）模式
     */
    @Override
    public boolean isInEditMode() {
        // Returns the flag set by toggleEdit in place of View's default result.
        return editMode;
    }

    /**
     * 展开 / 收起按钮，排在最后
     */
    public void addToggleView(View view) {
        // Child order does not matter for placement, because layoutChildren always positions the
        // toggle after every other child.
        toggleView = view;
        view.setRotation(expanded ? 180 : 0);
        addView(view);
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        // Clears the reference so later layouts do not treat a removed view as the toggle.
        toggleView = null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width available to children inside the horizontal padding.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            // Children must be measured first, because layoutChildren reads their measured sizes.
            measureChild(getChildAt(i), widthMeasureSpec, heightMeasureSpec);
        }
        // A dry run with doLayout false: the same wrapping rules, but it only returns the height.
        int height = layoutChildren(maxWidth, false);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs the same logic as in onMeasure, now placing the children, so the measured height
        // matches the final placement.
        layoutChildren(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * 排列标签，返回总高度；收起时超过最大行数的标签隐藏，按钮放在最后一行末尾
     */
    private int layoutChildren(int maxWidth, boolean doLayout) {
        // Room the toggle needs on a line, including its leading gap.
        int toggleWidth = toggleView == null ? 0 : toggleView.getMeasuredWidth() + horizontalSpacing;
        int x = 0;
        int y = 0;
        int line = 1;
        int lineHeight = 0;
        boolean overflow = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child == toggleView) {
                continue;
            }
            int w = child.getMeasuredWidth();
            int h = child.getMeasuredHeight();
            // Wraps only when the line already holds a child. A single child wider than maxWidth
            // still gets a line to itself.
            if (x > 0 && x + w > maxWidth) {
                line++;
                y += lineHeight + verticalSpacing;
                x = 0;
                lineHeight = 0;
            }
            // Past line two while collapsed: the child gets zero-size bounds but still counts as
            // overflow.
            if (!expanded && line > MAX_LINES_COLLAPSED) {
                overflow = true;
                if (doLayout) {
                    child.layout(0, 0, 0, 0);
                }
                continue;
            }
            // Reached past line two only when expanded. Marks that content spans more than two
            // lines, so the toggle stays visible for collapsing.
            if (line > MAX_LINES_COLLAPSED) {
                overflow = true;
            }
            // 收起时最后一行给按钮留位置
            if (!expanded && line == MAX_LINES_COLLAPSED && toggleView != null && x + w + toggleWidth > maxWidth
                    && hasMoreAfter(i)) {
                // Line is bumped past the limit, so every later child is hidden too. Example at
                // density 3: maxWidth 600, x 400, w 120, toggle 60 plus a 30px gap gives
                // 400+120+90 = 610 > 600, so this tag is dropped.
                overflow = true;
                line++;
                if (doLayout) {
                    child.layout(0, 0, 0, 0);
                }
                continue;
            }
            if (doLayout) {
                child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            }
            // Moves past the child and its gap. The trailing gap is not counted against the width,
            // because the wrap test checks only x + w.
            x += w + horizontalSpacing;
            lineHeight = Math.max(lineHeight, h);
        }
        if (toggleView != null) {
            // INVISIBLE, not GONE, so the toggle keeps its measured size and is still placed
            // below.
            toggleView.setVisibility(overflow || expanded && line > MAX_LINES_COLLAPSED ? VISIBLE : INVISIBLE);
            int w = toggleView.getMeasuredWidth();
            int h = toggleView.getMeasuredHeight();
            // The toggle sits at the end of the last visible line and wraps to a new line when it
            // does not fit.
            if (x > 0 && x + w > maxWidth) {
                y += lineHeight + verticalSpacing;
                x = 0;
                lineHeight = 0;
            }
            if (doLayout) {
                toggleView.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            }
            lineHeight = Math.max(lineHeight, h);
        }
        // Content height without padding. onMeasure adds the padding.
        return y + lineHeight;
    }

    /**
     * True if any non-toggle child comes after index. A tag is never hidden to make room for the
     * toggle when it is the last tag.
     */
    private boolean hasMoreAfter(int index) {
        for (int i = index + 1; i < getChildCount(); i++) {
            if (getChildAt(i) != toggleView) {
                return true;
            }
        }
        return false;
    }
}
