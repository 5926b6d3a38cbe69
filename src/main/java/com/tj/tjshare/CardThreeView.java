/*
 * Card view with no behaviour of its own; it uses CardBaseView's layout inflation and binding, and
 * its constructors only pass arguments up.
 */
package com.tj.tjshare;

import android.content.Context;
import android.util.AttributeSet;

/**
 * TJShare 卡包三View
 */
public class CardThreeView extends CardBaseView {

    public CardThreeView(Context context) {
        super(context);
    }

    public CardThreeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardThreeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public CardThreeView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
