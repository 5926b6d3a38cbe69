/*
 * Blends tab looks as a pager scrolls from page positon toward positon + 1, where positionOffset
 * runs from 0 to 1. With openDmg false it interpolates each title's pixel text size and color and
 * its arrow's alpha and tint. With openDmg true it instead stretches a per-tab image between its
 * minimum and maximum width. Every callback first resets the tabs outside the scrolling pair, then
 * sets the pair. All views come from the shared CompositeSlidingScaleTabLayout, and most updates
 * are posted to a view's message queue.
 */
package com.zc.hubei_news.ui.composite.sliding;

import android.animation.ArgbEvaluator;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.tj.tjbase.customview.flycotab.transformer.ITabScaleTransformer;

public class CompositeTabScaleTransformer implements ITabScaleTransformer {
    private CompositeSlidingScaleTabLayout slidingScaleTabLayout;
    private float textSelectSize;
    private float textUnSelectSize;
    private int textSelectColor;
    private int textUnSelectColor;
    /**
     * Picks the mode: true drives only the image widths, false drives the text size, the color and
     * the arrow.
     */
    private boolean openDmg;


    @Override
    public void onPageScrolled(int positon, float positionOffset, int positionOffsetPixels) {
        Log.i("TabScaleTransformer", "position:" + positon);
        // With equal sizes the whole callback returns here, so the image-width mode is disabled
        // too.
        if (textSelectSize == textUnSelectSize){
            return;
        }
        if (openDmg) {
            // Tabs that are not adjacent collapse to their minimum image width at once, while the
            // width change for the adjacent pair is posted.
            for (int i = 0; i < slidingScaleTabLayout.getTabCount(); i++) {
                if (i == positon || i == positon + 1) {
                    continue;
                }
                changTabDmgWidth(i, 0);
            }
            changeDmgSize(positon, positionOffset);
        }else {
            for (int i = 0; i < slidingScaleTabLayout.getTabCount(); i++) {
                // Offset 1 means fully unselected: the unselected size and color, and arrow alpha
                // 0.
                if (i != positon && i != positon + 1) {
                    updateTextSize(i, 1);
                    updateTextColor(i, 1);
                    updateArrowAlpha(i, 1);
                }
            }
            // At offset 0 the positon tab is fully selected and the next one unselected; at 0.5
            // both sit halfway.
            changeTextSize(positon, positionOffset);
            changeTextColor(positon, positionOffset);
            changeArrowAlpha(positon, positionOffset);
        }
    }

    @Override
    public void setNormalWidth(int position, int normalWidth, boolean showImage) {
    }

    public CompositeTabScaleTransformer(CompositeSlidingScaleTabLayout slidingScaleTabLayout
            , float textSelectSize, float textUnSelectSize, int textSelectColor, int textUnSelectColor, boolean openDmg) {
        this.slidingScaleTabLayout = slidingScaleTabLayout;
        this.textSelectSize = textSelectSize;
        this.textUnSelectSize = textUnSelectSize;
        this.textSelectColor = textSelectColor;
        this.textUnSelectColor = textUnSelectColor;
        this.openDmg = openDmg;
    }

    private void changeTextSize(int positon, float positionOffset) {
        updateTextSize(positon, positionOffset);
        // The last tab has no right neighbour, so only it is updated.
        if (positon + 1 < slidingScaleTabLayout.getTabCount()) {
            updateTextSize(positon + 1, 1 - positionOffset);
        }
    }

    private void updateTextSize(final int position, final float positionOffset) {
        final TextView currentTab = slidingScaleTabLayout.getTitle(position);
        if (currentTab == null) {
            return;
        }
        currentTab.post(new Runnable() {
            @Override
            public void run() {
                // Example: select 48px, unselect 36px and offset 0.25 give 48 - 3 = 45. The result
                // is truncated to int, and the view is relaid out only when this differs from the
                // current size.
                int color = (int) (textSelectSize - Math.abs((textSelectSize - textUnSelectSize) * positionOffset));
                if (currentTab.getTextSize() != color) {
                    currentTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, color);
                    currentTab.requestLayout();
                }
            }
        });
    }

    private void changeArrowAlpha(int positon, float positionOffset) {
        updateArrowAlpha(positon, positionOffset);
        if (positon + 1 < slidingScaleTabLayout.getTabCount()) {
            updateArrowAlpha(positon + 1, 1 - positionOffset);
        }
    }

    private void updateArrowAlpha(final int position, final float positionOffset) {
        final ImageView currentTab = slidingScaleTabLayout.getArrow(position);
        if (currentTab == null) {
            return;
        }
        currentTab.post(new Runnable() {
            @Override
            public void run() {
                // The selected tab (offset 0) shows its arrow fully, and the arrow fades out as
                // the offset nears 1.
                currentTab.setAlpha(1 - positionOffset);
            }
        });
    }

    private void changeTextColor(int positon, float positionOffset) {
        updateTextColor(positon, positionOffset);
        if (positon + 1 < slidingScaleTabLayout.getTabCount()) {
            updateTextColor(positon + 1, 1 - positionOffset);
        }
    }

    private void updateTextColor(int position, float positionOffset) {
        final TextView currentTab = slidingScaleTabLayout.getTitle(position);
        if (currentTab == null) {
            return;
        }
        final ImageView currentArrow = slidingScaleTabLayout.getArrow(position);
        // A tab with no arrow view also skips the title color change.
        if (currentArrow == null) {
            return;
        }
        // ArgbEvaluator blends each channel: fraction 0 gives the selected color and 1 gives the
        // unselected one.
        final int evaluate = ((Integer) new ArgbEvaluator().evaluate(positionOffset, textSelectColor, textUnSelectColor)).intValue();
        currentTab.post(new Runnable() {
            @Override
            public void run() {
                if (currentTab.getCurrentTextColor() != evaluate) {
                    currentTab.setTextColor(evaluate);
                    currentTab.requestLayout();
                }
                // Hidden arrows keep their tint; only visible ones follow the title color.
                if (currentArrow.getVisibility() != View.VISIBLE){
                    return;
                }

                Drawable arrowBackGrounDrawable = currentArrow.getDrawable();
                if (arrowBackGrounDrawable == null){
                    return;
                }
                arrowBackGrounDrawable.setTint(evaluate);
                currentArrow.setImageDrawable(arrowBackGrounDrawable);
            }
        });
    }

    private void changeDmgSize(final int positon, final float positionOffset) {
        slidingScaleTabLayout.post(new Runnable() {
            @Override
            public void run() {
                // The ratio runs opposite to the text offset, and ratio 1 means full width. So
                // positon widens as the offset nears 0, and the next tab widens as it nears 1.
                float oppositeOffset = 1.0f - positionOffset;
                changTabDmgWidth(positon, oppositeOffset);

                if (positon + 1 < slidingScaleTabLayout.getTabCount()) {
                    changTabDmgWidth(positon + 1, positionOffset);
                }
            }
        });
    }

    private void changTabDmgWidth(int position, float ratio) {

        final ImageView currentDmg = slidingScaleTabLayout.getDmgView(position);
        if (currentDmg == null) {
            return;
        }
        // A tab whose image has no drawable keeps its width.
        if (currentDmg.getDrawable() == null){
            return;
        }
        ViewGroup.LayoutParams lp = currentDmg.getLayoutParams();
        // Example: minimum width 20, max width 60 and ratio 0.5 give 20 + 40 * 0.5 = 40px.
        int width = (int) (currentDmg.getMinimumWidth() + (currentDmg.getMaxWidth() - currentDmg.getMinimumWidth()) * ratio);
        // Reassigning the params triggers a relayout, so it is done only when the width actually
        // changes.
        if (lp.width != width) {
            lp.width = width;
            currentDmg.setLayoutParams(lp);
        }
    }
}
