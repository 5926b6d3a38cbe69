/*
 * Enlarges the touchable area of a child view by installing a TouchDelegate on a parent. One
 * installer uses a custom delegate that tracks gestures and honours touch slop, and the other uses
 * the stock delegate clipped to the parent's size. Both defer their work with post so hit rects
 * are read after layout, and cancelExpandTouchArea clears whatever delegate a parent holds. A view
 * holds one delegate, so a later call on the same parent replaces the earlier one.
 */
package com.tj.tjbase.utils;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewConfiguration;

public class TouchDelegateUtils {

    /**
     * 容易产生BUG。慎用！
     * 使视图有额外的触摸区域
     */
    public static void expandTouchArea(final View view, final int expandSize, final View parent, final boolean supportTouchSlop){
        // Posting runs the body on a later pass of the message loop, so getHitRect sees laid-out
        // bounds rather than pre-layout values.
        view.post(new Runnable() {
            @Override public void run() {
                Rect bounds = new Rect();
                // The hit rect is relative to the view's direct parent, while the delegate
                // installed on parent reads it in parent's own coordinates.
                view.getHitRect(bounds);
                // 增加可点击区域大小
                bounds.left -= expandSize;
                bounds.top -= expandSize;
                bounds.right += expandSize;
                bounds.bottom += expandSize;

                // custom TouchDelegate that forwards hits inside the expanded bounds to the view
                TouchDelegate delegate = new TouchDelegate(bounds, view) {
                    // Remembers whether the current gesture began inside bounds, so later MOVE and
                    // UP events are still forwarded after the finger leaves them.
                    private boolean delegateTargeted;

                    @Override public boolean onTouchEvent(MotionEvent event) {
                        int x = (int) event.getX();
                        int y = (int) event.getY();
                        boolean hit = bounds.contains(x, y);
                        int slop = ViewConfiguration.get(view.getContext()).getScaledTouchSlop();
                        int action = event.getActionMasked();

                        // a gesture that starts inside the bounds is forwarded until it ends
                        boolean targeted = delegateTargeted;
                        if (action == MotionEvent.ACTION_DOWN) {
                            targeted = hit;
                        }
                        // Tracking ends with UP or CANCEL, so the next gesture needs its own DOWN
                        // inside bounds to be forwarded.
                        delegateTargeted = targeted && action != MotionEvent.ACTION_UP
                                && action != MotionEvent.ACTION_CANCEL;
                        if (!targeted) {
                            return false;
                        }

                        // with touch slop support, touches in the slop-enlarged bounds still count as inside
                        if (!hit && supportTouchSlop) {
                            Rect slopBounds = new Rect(bounds);
                            // Negative insets grow the rect; with a slop of 8, a rect spanning 0
                            // to 100 becomes -8 to 108 on each axis.
                            slopBounds.inset(-slop, -slop);
                            hit = slopBounds.contains(x, y);
                        }

                        if (hit) {
                            // Offset event coordinates to be inside the target view
                            event.setLocation(view.getWidth() / 2.0F, view.getHeight() / 2.0F);
                        } else {
                            // Place the event outside the target view so it leaves the pressed state
                            event.setLocation(-(slop * 2), -(slop * 2));
                        }
                        return view.dispatchTouchEvent(event);
                    }
                };

                parent.setTouchDelegate(delegate);
            }
        });
    }

    /**
     * 使视图有额外的触摸区域，扩大的区域会被限制在parentView的范围内
     * parentView 须为 targetView 的祖先View，否则不生效
     */
    public static void expandTouchAreaSafely(final View parentView, final View targetView, final int expandSize) {
        parentView.post(new Runnable() {
            @Override
            public void run() {
                // 重新计算targetView在parentView中的Rect
                Rect bounds = new Rect();
                targetView.getHitRect(bounds);

                // 将targetView相对于其直接父View的位置转换为相对于parentView的位置
                View tempParent = (View) targetView.getParent();
                // Each step up the tree adds that ancestor's position minus its scroll; a rect
                // (10,10,50,50) inside an ancestor at left 100 and top 20, scrolled 5 down,
                // becomes (110,25,150,65).
                while (tempParent != parentView && tempParent != null) {
                    bounds.offset(tempParent.getLeft() - tempParent.getScrollX(), tempParent.getTop() - tempParent.getScrollY());
                    tempParent = (View) tempParent.getParent();
                }
                // Reaching the top of the tree without meeting parentView leaves tempParent null,
                // which ends the method with no delegate set.
                if (tempParent != parentView) {
                    //无父子关系,直接返回
                    return;
                }
                // 增加可点击区域大小
                bounds.left -= expandSize;
                bounds.top -= expandSize;
                bounds.right += expandSize;
                bounds.bottom += expandSize;

                Rect parentBound = new Rect();
                // Rect.intersect changes bounds only when the two rects overlap; (90,5,170,85)
                // against a 140x200 parent becomes (90,5,140,85).
                parentBound.set(0, 0, parentView.getWidth(), parentView.getHeight());
                //和parentBound取交集,保证 扩大的区域 不超过容器本身 的范围,超出部分考虑为无效的
                if (!bounds.intersect(parentBound)) {
                    // 无交集时清空区域
                    bounds.setEmpty();
                }
                TouchDelegate touchDelegate = new TouchDelegate(bounds, targetView);
                parentView.setTouchDelegate(touchDelegate);
            }
        });
    }

    /**
     * 取消上方方法的效果（委托设置在该view上时）
     */
    public static void cancelExpandTouchArea(final View parentView) {
        parentView.setTouchDelegate(null);
    }
}
