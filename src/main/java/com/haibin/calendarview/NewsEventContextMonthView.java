/*
 * Draws each day cell of a month grid: a rounded gradient background inset from the cell edges, a
 * small gradient badge near the top-right for days with a scheme, and the centred day number.
 * MonthView calls the three overrides with each cell's top-left x and y. The draw helpers turn
 * those into bounds, and the generate methods build a new GradientDrawable on every call. Selected
 * cells get the stronger gradient and scheme cells the pale one.
 */
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.Log;

import com.zc.hubei_news.utils.ScreenUtils;

public class NewsEventContextMonthView extends MonthView {
    private static final String TAG = "NewsEventContextMonthView";

    /**
     * All five sizes are converted from dp to pixels once, in the constructor.
     */
    private final float mSchemeCircleRadius;
    private final float mSchemeBgRadius;
    private final int mItemPaddingVertical;
    private final int mItemPaddingHorizontal;
    private final int mSchemeCirclePadding;

    public NewsEventContextMonthView(Context context) {
        super(context);
        mSchemeCircleRadius = ScreenUtils.dp2px(getContext(), 4f);
        mSchemeBgRadius = ScreenUtils.dp2px(getContext(), 5f);
        mItemPaddingVertical = ScreenUtils.dp2px(getContext(), 3.5f);
        mItemPaddingHorizontal = ScreenUtils.dp2px(getContext(), 3.5f);
        mSchemeCirclePadding = ScreenUtils.dp2px(getContext(), 2f);
    }

    /**
     * 获取选中的背景图
     *
     * @param left   左边
     * @param top    上边
     * @param right  右边
     * @param bottom 底部
     * @return 图片
     */
    private GradientDrawable generateSelectedBgBitmap(int left, int top, int right, int bottom) {
        GradientDrawable mSelectedBg = new GradientDrawable();
        mSelectedBg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        mSelectedBg.setColors(new int[]{
                Color.parseColor("#A0E8FF"),
                Color.parseColor("#A7A4FF"),
        });
        mSelectedBg.setBounds(left, top, right, bottom);
        mSelectedBg.setCornerRadius(mSchemeBgRadius);
        return mSelectedBg;
    }

    /**
     * 获取有事件的背景图
     *
     * @param left   左边
     * @param top    上边
     * @param right  右边
     * @param bottom 底部
     * @return 图片
     */
    private GradientDrawable generateSchemeBgBitmap(int left, int top, int right, int bottom) {
        GradientDrawable mSchemeBg = new GradientDrawable();
        mSchemeBg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        mSchemeBg.setColors(new int[]{
                Color.parseColor("#F0EFFF"),
                Color.parseColor("#E8F4FF"),
        });
        mSchemeBg.setCornerRadius(mSchemeBgRadius);
        mSchemeBg.setBounds(left, top, right, bottom);
        return mSchemeBg;
    }

    /**
     * 获取有事件右上的球
     *
     * @param left   左边
     * @param top    上边
     * @param right  右边
     * @param bottom 底部
     * @return 图片
     */
    private GradientDrawable generateSchemeCircleBitmap(int left, int top, int right, int bottom) {
        GradientDrawable mSchemeDoodleBg = new GradientDrawable();
        mSchemeDoodleBg.setOrientation(GradientDrawable.Orientation.LEFT_RIGHT);
        mSchemeDoodleBg.setColors(new int[]{
                Color.parseColor("#FF6B9D"),
                Color.parseColor("#FF7F8F"),
                Color.parseColor("#FF907F"),
                Color.parseColor("#FFA06B")
        });
        mSchemeDoodleBg.setCornerRadius(mSchemeCircleRadius);
        mSchemeDoodleBg.setBounds(left, top, right, bottom);
        return mSchemeDoodleBg;
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        // The badge is drawn after the background so it stays on top, and only when the selected
        // day also has a scheme.
        drawSelectedBg(canvas, x, y);
        if (hasScheme) {
            drawSchemeCircle(canvas, x, y);
        }
        return false;
    }

    /**
     * Insets the cell by the padding on every side; e.g. x = 0, mItemWidth 100 and padding 10 give
     * left 10 and right 90.
     */
    private void drawSelectedBg(Canvas canvas, int x, int y) {
        // x右边
        int right = x + mItemWidth - mItemPaddingHorizontal;

        // x做边
        int left = x + mItemPaddingHorizontal;

        // y上边
        int top = y + mItemPaddingVertical;

        // y底边
        int bottom = y + mItemHeight - mItemPaddingVertical;

        GradientDrawable selectedBgBitmap = generateSelectedBgBitmap(left, top, right, bottom);
        selectedBgBitmap.draw(canvas);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // The background comes first so the badge painted next stays visible over it.
        drawSchemeBg(canvas, x, y);
        drawSchemeCircle(canvas, x, y);
    }

    private void drawSchemeBg(Canvas canvas, int x, int y) {
        // x右边
        int right = x + mItemWidth - mItemPaddingHorizontal;

        // x做边
        int left = x + mItemPaddingHorizontal;

        // y上边
        int top = y + mItemPaddingVertical;

        // y底边
        int bottom = y + mItemHeight - mItemPaddingVertical;

        GradientDrawable schemeBgBitmap = generateSchemeBgBitmap(left, top, right, bottom);
        schemeBgBitmap.draw(canvas);
    }

    private void drawSchemeCircle(Canvas canvas, int x, int y) {
        // The centre is moved in from the cell's top-right corner by the cell padding plus the
        // badge padding. The bounds run from centre minus radius to centre across and from centre
        // to centre plus radius down; e.g. centre (90, 15) and radius 8 give 82, 15, 90, 23. The
        // casts truncate the fractions.
        float circleCenterX = x + mItemWidth - mItemPaddingHorizontal - mSchemeCirclePadding;
        float circleCenterY = y + mItemPaddingVertical + mSchemeCirclePadding;

        int left = (int) (circleCenterX - mSchemeCircleRadius);
        int top = (int) circleCenterY;
        int right = (int) circleCenterX;
        int bottom = (int) (circleCenterY + mSchemeCircleRadius);

        GradientDrawable schemeCircleBitmap = generateSchemeCircleBitmap(left, top, right, bottom);
        schemeCircleBitmap.draw(canvas);
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        if (isSelected) {
            // Logs the selected cell's date at error level on every draw pass.
            Log.e(TAG, "onDrawText: " + calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
        }

        final int cX = x + mItemWidth / 2;
        // Selected wins over everything else. Otherwise today's paint comes first, then
        // current-month days get the scheme or month paint depending on hasScheme, and days from
        // other months get the other-month paint.
        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cX, mTextBaseLine + y, mSelectTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cX, mTextBaseLine + y,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mSchemeTextPaint :
                                    mOtherMonthTextPaint);
        } else {
            canvas.drawText(String.valueOf(calendar.getDay()), cX, mTextBaseLine + y,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
