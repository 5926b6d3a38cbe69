// Stand-in for CalendarView (com.haibin:calendarview 3.x): CalendarLayout, the container that holds a
// CalendarView above the page's content. Small form: the two stay stacked (no folding to one week).
package com.haibin.calendarview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class CalendarLayout extends LinearLayout {

    public CalendarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
