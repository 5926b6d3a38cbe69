// Stand-in for the drag-for-more container library (package com.dalvilia.library): footer.TJBezierFooterDrawer1,
// the footer a DragContainer draws while pulled: a curved bulge with an arrow icon and a vertical prompt.
package com.dalvilia.library.footer;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.Drawable;

public class TJBezierFooterDrawer1 {

    private final Paint bezierPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private Drawable iconDrawable;
    private float bezierDragThreshold;
    private float iconSize;
    private float textIconGap;
    private String eventString;
    private String normalString;

    private TJBezierFooterDrawer1() {
    }

    /** Whether a pull of dragDistance px, let go, fires the container's event. */
    public boolean shouldTriggerEvent(float dragDistance) {
        return dragDistance >= bezierDragThreshold;
    }

    /** Draws the footer into left..right (the part the content was pulled away from). */
    public void drawFooter(Canvas canvas, float left, float top, float right, float bottom, float dragDistance) {
        float centerY = (top + bottom) / 2;
        path.reset();
        path.moveTo(right, top);
        path.quadTo(left - (right - left), centerY, right, bottom);
        path.close();
        canvas.drawPath(path, bezierPaint);

        boolean trigger = shouldTriggerEvent(dragDistance);
        String text = trigger ? eventString : normalString;
        int length = text == null ? 0 : text.length();
        float lineHeight = textPaint.getTextSize();
        float contentHeight = iconSize + (length > 0 ? textIconGap + length * lineHeight : 0);
        float centerX = (left + right) / 2;
        float y = centerY - contentHeight / 2;
        if (iconDrawable != null) {
            canvas.save();
            canvas.translate(centerX - iconSize / 2, y);
            // the arrow turns round once letting go will fire the event
            canvas.rotate(trigger ? 180 : 0, iconSize / 2, iconSize / 2);
            canvas.scale(iconSize / Math.max(1, iconDrawable.getBounds().width()),
                    iconSize / Math.max(1, iconDrawable.getBounds().height()));
            iconDrawable.draw(canvas);
            canvas.restore();
        }
        y += iconSize + textIconGap;
        for (int i = 0; i < length; i++) {
            y += lineHeight;
            canvas.drawText(text.substring(i, i + 1), centerX, y - textPaint.descent(), textPaint);
        }
    }

    public static class Builder {

        private final float density;
        private final TJBezierFooterDrawer1 drawer = new TJBezierFooterDrawer1();

        /** bezierColor: the colour of the bulge (0: none). */
        public Builder(Context context, int bezierColor) {
            density = context.getResources().getDisplayMetrics().density;
            drawer.bezierPaint.setColor(bezierColor);
            drawer.textPaint.setTextAlign(Paint.Align.CENTER);
        }

        public Builder setIconDrawable(Drawable drawable) {
            drawer.iconDrawable = drawable;
            return this;
        }

        /** dp the footer must be pulled out for the event. */
        public Builder setBezierDragThreshold(float dp) {
            drawer.bezierDragThreshold = dp * density;
            return this;
        }

        public Builder setIconSize(float dp) {
            drawer.iconSize = dp * density;
            return this;
        }

        public Builder setTextSize(float sp) {
            drawer.textPaint.setTextSize(sp * density);
            return this;
        }

        public Builder setTextIconGap(float dp) {
            drawer.textIconGap = dp * density;
            return this;
        }

        /** The prompt once letting go fires the event. */
        public Builder setEventString(String text) {
            drawer.eventString = text;
            return this;
        }

        /** The prompt before that. */
        public Builder setNormalString(String text) {
            drawer.normalString = text;
            return this;
        }

        public Builder setTextColor(int color) {
            drawer.textPaint.setColor(color);
            return this;
        }

        public TJBezierFooterDrawer1 build() {
            return drawer;
        }
    }
}
