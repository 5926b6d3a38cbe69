/*
 * Overlays tappable polygon regions on a page image. Each setPdfImg call parses a "x,y;x,y"
 * coordinate string into points and adds one CoverView child that fills that polygon. On touch
 * down, onTouchEvent tests the point against every child's polygon with isPolygonContainPoint and
 * highlights the child that was hit. On up or cancel it clears the highlight and, if the finger
 * moved under 12 pixels on both axes, reports that child's index to the TouchEventCallBack. A
 * child's index is the order of its setPdfImg call, so callers can map it back to their own list.
 */
package com.zc.hubei_news.ui.pager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class HotAreaView extends FrameLayout {

    /**
     * The highlighted child and its index among the children; both are reset to null and -1 after
     * each up or cancel.
     */
    private CoverView selectView = null;
    private int position = -1;
    /**
     * Fill colors chosen by the type argument of setPdfImg(String, int); type must be 0 to 6 or
     * the lookup throws ArrayIndexOutOfBoundsException.
     */
    private int colors[] = new int[]{-15933772, -15186320, -8465631, -3145189, -12627531, -49023, -1579033};
    private float lastX;
    private float lastY;
    private Context mContext;
    private TouchEventCallBack touchEventCallBack;

    public HotAreaView(Context context, AttributeSet attr) {
        super(context, attr);
        mContext = context;
    }


    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getX();
                lastY = event.getY();
                PointF clickPoint = new PointF();
                clickPoint.set(lastX, lastY);
                // Every child is cast to CoverView, so setPdfImg must be the only way children are
                // added. All children are tested and a later hit replaces an earlier one, so where
                // polygons overlap the last added (topmost) region wins.
                for (int i = 0; i < getChildCount(); i++) {
                    CoverView view = (CoverView) getChildAt(i);
                    if (isPolygonContainPoint(clickPoint, view.getPointFList())) {
                        if (selectView != null) {
                            selectView.setAlpha(0);
                            selectView.invalidate();
                        }
                        view.setAlpha(80);
                        view.invalidate();
                        selectView = view;
                        position = i;
                    }
                }
                // Consuming the down event is what makes this view receive the matching up or
                // cancel.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (selectView != null) {
                    selectView.setAlpha(0);
                    selectView.invalidate();
                    // A tap is a move of less than 12 pixels on both axes: down at (100,200) and
                    // up at (108,195) fires, but up at (115,200) does not. A cancel within that
                    // distance also fires. The callback must be set before the first tap.
                    if (Math.abs(lastX - event.getX()) < 12 && Math.abs(lastY - event.getY()) < 12) {
                        touchEventCallBack.touchEvent(position);
                    }
                    selectView = null;
                    position = -1;
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    // Ray casting: the point is inside when an odd number of edges cross to its right
    private boolean isPolygonContainPoint(PointF point, List<PointF> polygonPoints) {
        boolean result = false;
        // A polygon of fewer than two points, such as one parsed from an empty string, never
        // contains a point.
        if (polygonPoints.size() < 2) {
            return false;
        }
        // j is the vertex after i and wraps to 0 after the last one, so the closing edge from the
        // last vertex back to the first is also tested.
        for (int i = 0, j = 1; i < polygonPoints.size(); i++, j = i + 1, j %= polygonPoints.size()) {
            PointF ptI = polygonPoints.get(i);
            PointF ptJ = polygonPoints.get(j);
            // Edges that don't span point.y are skipped. The half-open range counts a vertex
            // shared by two edges only once and drops horizontal edges, so the division below
            // never has a zero denominator.
            if (point.y < Math.min(ptI.y, ptJ.y)) {
                continue;
            }
            if (point.y >= Math.max(ptI.y, ptJ.y)) {
                continue;
            }
            // x is where the edge crosses the horizontal line through the point. For the square
            // (0,0),(10,0),(10,10),(0,10) and the point (5,5), the right edge gives x=10, which
            // lies right of 5 and toggles the result. The left edge gives x=0 and doesn't toggle
            // it, so the result is true.
            double x = (point.y - ptI.y) * (ptJ.x - ptI.x) / (ptJ.y - ptI.y) + ptI.x;
            if (x > point.x) {
                result = !result;
            }
        }
        return result;
    }

    /**
     * Points are used as raw pixel coordinates of this view, with no scaling. A malformed pair
     * throws NumberFormatException, or ArrayIndexOutOfBoundsException when its comma is missing.
     */
    public void setPdfImg(String str, int type) {
        ArrayList<String[]> ps = transStr2Points(str);
        List<PointF> pointFList = new ArrayList<>();
        for (int i = 0; i < ps.size(); i++) {
            String pp[] = ps.get(i);
            PointF pointF = new PointF(Float.parseFloat(pp[0]), Float.parseFloat(pp[1]));
            pointFList.add(pointF);
        }

        CoverView coverView = new CoverView(mContext, pointFList, colors[type]);
        addView(coverView);
    }

    public void setPdfImg(String str) {
        ArrayList<String[]> ps = transStr2Points(str);
        List<PointF> pointFList = new ArrayList<>();
        for (int i = 0; i < ps.size(); i++) {
            String pp[] = ps.get(i);
            PointF pointF = new PointF(Float.parseFloat(pp[0]), Float.parseFloat(pp[1]));
            pointFList.add(pointF);
        }

        // Parses the same way as above, but gives every region one fixed fill color.
        CoverView coverView = new CoverView(mContext, pointFList, 0x90000000);
        addView(coverView);
    }

    public void setTouchCallBack(TouchEventCallBack callBack) {
        this.touchEventCallBack = callBack;
    }

    public interface TouchEventCallBack {
        void touchEvent(int position);
    }

    /**
     * Splits "10,20;30,40" into [["10","20"],["30","40"]]; null or empty input gives an empty
     * list.
     */
    private ArrayList<String[]> transStr2Points(String coordinate) {
        ArrayList<String[]> res = new ArrayList<>();
        if (!TextUtils.isEmpty(coordinate)) {
            String[] pos = coordinate.split(";");
            for (int i = 0; i < pos.length; i++) {
                res.add(pos[i].split(","));
            }
        }
        return res;
    }


    private class CoverView extends View {
        private int paintColor;
        private List<PointF> pointFList;
        /**
         * The fill stays invisible at alpha 0 until onTouchEvent sets it to 80 for the pressed
         * region.
         */
        private int alpha = 0;
        private int alphaSelect = 80;

        public CoverView(Context context, List<PointF> pointFList, int color) {
            super(context);
            this.pointFList = pointFList;
            this.paintColor = color;
        }

        public List<PointF> getPointFList() {
            return pointFList;
        }

        /**
         * Rebuilds the closed path from the stored points on every draw. paint.setAlpha replaces
         * the color's own alpha, so opacity comes only from the alpha field.
         */
        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            Path path = new Path();
            for (int i = 0; i < pointFList.size(); i++) {
                PointF p = pointFList.get(i);
                if (i == 0) {
                    path.moveTo(p.x, p.y);
                }
                path.lineTo(p.x, p.y);
            }
            path.close();
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(paintColor);
            paint.setAlpha(alpha);
            canvas.drawPath(path, paint);
        }

        /**
         * Takes an int 0–255 alpha for the fill paint, separate from View.setAlpha(float). The
         * caller must invalidate the view to redraw it.
         */
        public void setAlpha(int a) {
            this.alpha = a;
        }
    }
}
