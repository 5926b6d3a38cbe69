// Stand-in for SwipeCardsView (com.waynetoo:swipecardsview, in the vertical form this app uses):
// SwipeCardsView, a stack of cards; the top one is swiped up or down to show the next.
package com.waynetoo.swipecardsview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps up to getVisibleCardCount inflated card views, with the top card first in cards but added
 * at child index 0 so that it draws last, and mShowingIndex as the item on top. A vertical drag
 * past the touch slop moves the top card. Releasing it beyond a quarter of the view height
 * animates it off and recycles its view to the bottom, bound to item mShowingIndex plus the
 * remaining card count: with 5 items and 3 cards, swiping item 0 away rebinds that view to item 1
 * + 2 = 3. A release without a drag reports a click. notifyDatasetChanged rebuilds everything and
 * sends onShow only if a listener is already set, so setCardsSlideListener must come before
 * setAdapter.
 */
public class SwipeCardsView extends FrameLayout {

    public enum SlideType {
        TOP, BOTTOM
    }

    private static final float STACK_SCALE_STEP = 0.05f;
    private static final int STACK_STEPS = 2;

    @SuppressWarnings("rawtypes")
    private BaseCardAdapter adapter;
    /** The card views, top card first. */
    private final List<View> cards = new ArrayList<>();
    /** The item the top card shows. */
    private int mShowingIndex;
    private boolean retainLastCard;
    private boolean enableSwipe = true;
    private CardsSlideListener cardsSlideListener;
    private final int touchSlop;
    private float downY;
    private boolean dragging;

    public SwipeCardsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** retain: the last card can't be swiped away. */
    public void retainLastCard(boolean retain) {
        retainLastCard = retain;
    }

    public void enableSwipe(boolean enable) {
        enableSwipe = enable;
    }

    public void setCardsSlideListener(CardsSlideListener cardsSlideListener) {
        this.cardsSlideListener = cardsSlideListener;
    }

    @SuppressWarnings("rawtypes")
    public void setAdapter(BaseCardAdapter adapter) {
        this.adapter = adapter;
        notifyDatasetChanged(0);
    }

    /** Builds the stack again with item index on top. */
    @SuppressWarnings("unchecked")
    public void notifyDatasetChanged(int index) {
        mShowingIndex = index;
        removeAllViews();
        cards.clear();
        if (adapter == null) {
            return;
        }
        int count = Math.min(adapter.getVisibleCardCount(), adapter.getCount() - index);
        for (int i = 0; i < count; i++) {
            View card = LayoutInflater.from(getContext()).inflate(adapter.getCardLayoutId(), this, false);
            adapter.onBindData(index + i, card);
            cards.add(card);
            addView(card, 0);
        }
        layoutStack();
        if (!cards.isEmpty() && cardsSlideListener != null) {
            cardsSlideListener.onShow(mShowingIndex);
        }
    }

    /** The cards below the top one sit a little lower and smaller. */
    private void layoutStack() {
        float step = 8 * getResources().getDisplayMetrics().density;
        for (int i = 0; i < cards.size(); i++) {
            int depth = Math.min(i, STACK_STEPS);
            View card = cards.get(i);
            card.setTranslationY(depth * step);
            card.setScaleX(1 - depth * STACK_SCALE_STEP);
            card.setScaleY(1 - depth * STACK_SCALE_STEP);
        }
    }

    private boolean canSwipe() {
        return enableSwipe && !cards.isEmpty() && !(retainLastCard && mShowingIndex >= adapter.getCount() - 1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && canSwipe() && Math.abs(ev.getY() - downY) > touchSlop) {
                    dragging = true;
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (cards.isEmpty()) {
            return false;
        }
        View top = cards.get(0);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (!dragging && canSwipe() && Math.abs(dy) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    top.setTranslationY(dy);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!dragging) {
                    if (cardsSlideListener != null) {
                        cardsSlideListener.onItemClick(top, mShowingIndex);
                    }
                } else if (Math.abs(top.getTranslationY()) > getHeight() / 4f) {
                    vanish(top, top.getTranslationY() < 0 ? SlideType.TOP : SlideType.BOTTOM);
                } else {
                    top.animate().translationY(0).setDuration(200).start();
                }
                dragging = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                top.animate().translationY(0).setDuration(200).start();
                dragging = false;
                return true;
            default:
                return true;
        }
    }

    @SuppressWarnings("unchecked")
    private void vanish(final View top, final SlideType type) {
        top.animate().translationY(type == SlideType.TOP ? -getHeight() : getHeight()).setDuration(200)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        top.animate().setListener(null);
                        if (cardsSlideListener != null) {
                            cardsSlideListener.onCardVanish(mShowingIndex, type);
                        }
                        cards.remove(top);
                        removeView(top);
                        mShowingIndex++;
                        // the card view goes to the bottom of the stack with the next item, if any
                        int next = mShowingIndex + cards.size();
                        if (next < adapter.getCount()) {
                            adapter.onBindData(next, top);
                            cards.add(top);
                            addView(top, 0);
                        }
                        layoutStack();
                        if (!cards.isEmpty() && cardsSlideListener != null) {
                            cardsSlideListener.onShow(mShowingIndex);
                        }
                    }
                }).start();
    }

    public interface CardsSlideListener {

        /** The card of item index is on top. */
        void onShow(int index);

        /** The card of item index was swiped away that way. */
        void onCardVanish(int index, SlideType type);

        /** The top card (of item index) was tapped. */
        void onItemClick(View cardImageView, int index);
    }
}
