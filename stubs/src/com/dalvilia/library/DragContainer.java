// Stand-in for the drag-for-more container library (package com.dalvilia.library): DragContainer.
// Small form: wraps one horizontally scrolling child; dragging it on past its end shows the footer
// at the right edge, and letting go past the footer's threshold fires the DragListener.
package com.dalvilia.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.dalvilia.library.footer.TJBezierFooterDrawer1;

public class DragContainer extends FrameLayout {

    /** Distance shown per distance dragged. */
    private static final float DRAG_RATE = 0.5f;

    private final IDragChecker dragChecker = new DefaultDragChecker();
    private final int touchSlop;
    private DragListener dragListener;
    private TJBezierFooterDrawer1 footerDrawer;
    private float downX;
    private float downY;
    private boolean dragging;
    /** How far the content is pulled to the left, in px (0 or more). */
    private float dragDistance;

    public DragContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setWillNotDraw(false);
    }

    public void setDragListener(DragListener dragListener) {
        this.dragListener = dragListener;
    }

    public void setFooterDrawer(TJBezierFooterDrawer1 footerDrawer) {
        this.footerDrawer = footerDrawer;
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (!dragging && dx < -touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)
                        && getChildCount() > 0 && dragChecker.canDrag(getChildAt(0))) {
                    dragging = true;
                    downX = ev.getX();
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (dragging) {
                    setDragDistance(Math.max(0, (downX - event.getX()) * DRAG_RATE));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    if (footerDrawer != null && footerDrawer.shouldTriggerEvent(dragDistance) && dragListener != null) {
                        dragListener.onDragEvent();
                    }
                    ValueAnimator back = ValueAnimator.ofFloat(dragDistance, 0);
                    back.setDuration(300);
                    back.addUpdateListener(animation -> setDragDistance((Float) animation.getAnimatedValue()));
                    back.start();
                }
                return true;
            default:
                return true;
        }
    }

    private void setDragDistance(float distance) {
        dragDistance = distance;
        if (getChildCount() > 0) {
            getChildAt(0).setTranslationX(-distance);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (footerDrawer != null && dragDistance > 0) {
            footerDrawer.drawFooter(canvas, getWidth() - dragDistance, 0, getWidth(), getHeight(), dragDistance);
        }
    }
}
