// Stand-in for SwipeCardsView (com.waynetoo:swipecardsview): BaseCardAdapter, the cards' data for a
// SwipeCardsView. T: the type of a card's view.
package com.waynetoo.swipecardsview;

public abstract class BaseCardAdapter<T> {

    public abstract int getCount();

    /** The layout of one card. */
    public abstract int getCardLayoutId();

    /** Shows item position in cardview. */
    public abstract void onBindData(int position, T cardview);

    /** Cards stacked on the screen at once. */
    public int getVisibleCardCount() {
        return 3;
    }
}
