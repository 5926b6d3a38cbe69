/*
 * Draws each current-month day of a month calendar as a rounded tile with an icon above the day
 * number, and switches tile, icon and text colours on whether the day has a scheme. All drawing
 * happens in onDrawText, which uses the mItemWidth, mItemHeight and mTextBaseLine values of the
 * MonthView base class. The scheme hook draws nothing, and selection gets no highlight of its own.
 */
package com.tj.tjjifeng.view.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;
import com.tj.tjjifeng.R;

/**
 * 月视图，显示每一天对应的状态
 */
public class SRMonthView extends MonthView {

    private final Paint iconPaint = new Paint();
    /**
     * Total horizontal inset of the tile inside a cell: half goes on each side, so the tile is
     * mItemWidth minus this value wide.
     */
    private final int paddingHorizontal = getResources().getDimensionPixelOffset(R.dimen.dp_14);
    private final int paddingVertical = getResources().getDimensionPixelOffset(R.dimen.dp_16);
    private final int radius = getResources().getDimensionPixelOffset(R.dimen.dp_4);
    /**
     * Gap between the icon and the day number: half of it lifts the icon above the tile centre and
     * half pushes the text below it.
     */
    private final int spaceWithIconAndText = getResources().getDimensionPixelOffset(R.dimen.dp_6);

    public SRMonthView(Context context) {
        super(context);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {

    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        // Days that belong to the neighbouring months are skipped, so their cells stay empty.
        if (!calendar.isCurrentMonth()) {
            return;
        }
        // Example: x = 0, mItemWidth = 100, paddingHorizontal = 14 gives sx = 7, width = 86 and cx
        // = 50, so the tile is centred in the cell.
        int sx = x + paddingHorizontal / 2;
        int sy = y + paddingVertical / 2;

        int width = mItemWidth - paddingHorizontal;
        int height = mItemHeight - paddingVertical;

        int cx = sx + width / 2;
        int cy = sy + height / 2;

        //画背景
        mSchemePaint.setColor(Color.parseColor(hasScheme ? "#FFE32E2D" : "#FFEEEFF1"));
        RectF rect = new RectF(sx, sy, sx + width, sy + height);
        canvas.drawRoundRect(rect, radius, radius, mSchemePaint);

        //画图标
        Bitmap bitmap = getSchemeBitmap(calendar);
        // The icon is centred on cx, and its bottom edge sits half the gap above the tile centre
        // cy.
        canvas.drawBitmap(bitmap, cx - bitmap.getWidth() / 2f, cy - bitmap.getHeight() - spaceWithIconAndText / 2f, iconPaint);

        //画文字
        mCurMonthTextPaint.setColor(hasScheme ? Color.WHITE : Color.parseColor("#FF4F5051"));
        mCurMonthTextPaint.setTextSize(getResources().getDimensionPixelOffset(R.dimen.sp_14));
        // The baseline is measured from the tile top sy rather than the cell top, then moved down
        // by half the gap so the text sits below the icon.
        canvas.drawText(String.valueOf(calendar.getDay()), cx, sy + mTextBaseLine + spaceWithIconAndText / 2f, mCurMonthTextPaint);
    }

    /**
     * Returns the sign icon for days with a scheme and the unsign icon otherwise, decoding the
     * resource again on every call.
     */
    private Bitmap getSchemeBitmap(Calendar calendar) {
        if (calendar.hasScheme()) {
            return BitmapFactory.decodeResource(getResources(), R.drawable.icon_calendar_sign);
        }
        return BitmapFactory.decodeResource(getResources(), R.drawable.icon_calendar_unsign);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
        return true;
    }
}
