/*
 * Builds the counter in code from three TextViews, each 30dp high, with the number cell half again
 * as wide as the buttons. Minus compares the number with buyMin; plus checks stock first and then
 * buyMax, so when both limits are reached the stock warning wins. A step inside the bounds goes
 * through changeNum, which updates the text and then notifies the change listener, while setNum
 * from outside only updates the text. The bound setters only store values; the shown number is
 * left as it is until the next press.
 */
package com.tj.tjjifeng.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;

/**
 * 数量加减控件: "-", the number, "+". The number stays between the minimum and the smaller of the
 * purchase limit and the stock; a press past either end calls the warn listener instead.
 */
public class AddAndSubView extends LinearLayout {
    private final TextView tvSub;
    private final TextView tvNum;
    private final TextView tvAdd;

    /**
     * Starts at 1, the same as buyMin's default, so minus warns before anything is set.
     */
    private int num = 1;
    private int buyMin = 1;
    /**
     * Integer.MAX_VALUE here and in inventory means no limit; with both at their defaults, plus
     * never warns.
     */
    private int buyMax = Integer.MAX_VALUE;
    private int inventory = Integer.MAX_VALUE;

    private OnNumChangeListener onNumChangeListener;
    private OnWarnListener onWarnListener;

    public AddAndSubView(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        tvSub = createButton(context, "-");
        tvNum = createButton(context, String.valueOf(num));
        tvAdd = createButton(context, "+");
        // Converts 30dp to pixels: at density 3.0 this gives 90 px, so the number cell is 90 * 3 /
        // 2 = 135 px wide.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, context.getResources().getDisplayMetrics());
        addView(tvSub, new LayoutParams(size, size));
        addView(tvNum, new LayoutParams(size * 3 / 2, size));
        addView(tvAdd, new LayoutParams(size, size));

        tvSub.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses <= so a number already below buyMin, such as 0 after setNum(0) with buyMin
                // 1, warns instead of going lower.
                if (num <= buyMin) {
                    if (onWarnListener != null) {
                        onWarnListener.onWarningForBuyMin(buyMin);
                    }
                } else {
                    changeNum(num - 1);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        tvAdd.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stock is checked before the purchase limit: with num 3, inventory 3 and buyMax
                // 3, only onWarningForInventory fires.
                if (num >= inventory) {
                    if (onWarnListener != null) {
                        onWarnListener.onWarningForInventory(inventory);
                    }
                } else if (num >= buyMax) {
                    if (onWarnListener != null) {
                        onWarnListener.onWarningForBuyMax(buyMax);
                    }
                } else {
                    changeNum(num + 1);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    private static TextView createButton(Context context, String text) {
        TextView textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setText(text);
        return textView;
    }

    /**
     * Private and called only from the two click handlers, so the change listener hears about
     * button steps and never about setNum.
     */
    private void changeNum(int num) {
        setNum(num);
        if (onNumChangeListener != null) {
            onNumChangeListener.onNumChange(this, num);
        }
    }

    /**
     * Shows num without calling the change listener.
     */
    public void setNum(int num) {
        // Takes any value without checking the bounds; the next press compares it with them.
        this.num = num;
        tvNum.setText(String.valueOf(num));
    }

    public void setBuyMin(int buyMin) {
        this.buyMin = buyMin;
    }

    public void setBuyMax(int buyMax) {
        this.buyMax = buyMax;
    }

    /**
     * 库存
     */
    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public void setOnNumChangeListener(OnNumChangeListener onNumChangeListener) {
        this.onNumChangeListener = onNumChangeListener;
    }

    public void setOnWarnListener(OnWarnListener onWarnListener) {
        this.onWarnListener = onWarnListener;
    }

    public interface OnNumChangeListener {
        void onNumChange(View view, int num);
    }

    public interface OnWarnListener {
        void onWarningForInventory(int inventory);

        void onWarningForBuyMax(int buyMax);

        void onWarningForBuyMin(int minBuy);
    }
}
