// Stand-in for EasyFloat (com.github.princekin-f:EasyFloat 1.x/2.x): EasyFloat, an in-activity floating view.
// Small form: the float is a draggable frame added to the activity's decor view, found again by its tag.
package com.lzf.easyfloat;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.lzf.easyfloat.enums.SidePattern;
import com.lzf.easyfloat.interfaces.OnFloatCallbacks;
import com.lzf.easyfloat.interfaces.OnInvokeView;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * EasyFloat.with(activity).setLayout(...)...show() puts a float on the activity's window; show, hide,
 * dismiss and isShow find it again by activity and tag.
 */
public class EasyFloat {

    private static final Map<Activity, Map<String, FloatView>> floats = new WeakHashMap<>();

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    /** Whether the activity's float with this tag is visible; null when the activity has no float at all. */
    public static Boolean isShow(Activity activity, String tag) {
        Map<String, FloatView> map = floats.get(activity);
        if (map == null) {
            return null;
        }
        FloatView floatView = map.get(tag);
        return floatView != null && floatView.getVisibility() == View.VISIBLE;
    }

    public static void show(Activity activity, String tag) {
        FloatView floatView = find(activity, tag);
        if (floatView != null) {
            floatView.setVisibility(View.VISIBLE);
            if (floatView.callbacks != null) {
                floatView.callbacks.show(floatView);
            }
        }
    }

    public static void hide(Activity activity, String tag) {
        FloatView floatView = find(activity, tag);
        if (floatView != null) {
            floatView.setVisibility(View.GONE);
            if (floatView.callbacks != null) {
                floatView.callbacks.hide(floatView);
            }
        }
    }

    public static void dismiss(Activity activity, String tag) {
        Map<String, FloatView> map = floats.get(activity);
        FloatView floatView = map == null ? null : map.remove(tag);
        if (floatView != null) {
            ((ViewGroup) floatView.getParent()).removeView(floatView);
            if (floatView.callbacks != null) {
                floatView.callbacks.dismiss();
            }
        }
    }

    private static FloatView find(Activity activity, String tag) {
        Map<String, FloatView> map = floats.get(activity);
        return map == null ? null : map.get(tag);
    }

    public static class Builder {

        private final Activity activity;
        private int layoutId;
        private OnInvokeView invokeView;
        private SidePattern sidePattern = SidePattern.DEFAULT;
        private String tag;
        private int x;
        private int y;
        private OnFloatCallbacks callbacks;

        Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setLayout(int layoutId, OnInvokeView invokeView) {
            this.layoutId = layoutId;
            this.invokeView = invokeView;
            return this;
        }

        public Builder setSidePattern(SidePattern sidePattern) {
            this.sidePattern = sidePattern;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        /** Position of the float's top left corner in the window, in px. */
        public Builder setLocation(int x, int y) {
            this.x = x;
            this.y = y;
            return this;
        }

        public Builder registerCallbacks(OnFloatCallbacks callbacks) {
            this.callbacks = callbacks;
            return this;
        }

        /** Creates the float; an activity holds one float per tag. */
        public void show() {
            Map<String, FloatView> map = floats.get(activity);
            if (map == null) {
                map = new HashMap<>();
                floats.put(activity, map);
            }
            if (map.containsKey(tag)) {
                if (callbacks != null) {
                    callbacks.createdResult(false, "Tag exception. You need to set different EasyFloat tag.", null);
                }
                return;
            }
            FloatView floatView = new FloatView(activity, sidePattern, callbacks);
            LayoutInflater.from(activity).inflate(layoutId, floatView, true);
            ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
            decor.addView(floatView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            floatView.setX(x);
            floatView.setY(y);
            map.put(tag, floatView);
            if (invokeView != null) {
                invokeView.invoke(floatView);
            }
            if (callbacks != null) {
                callbacks.createdResult(true, null, floatView);
            }
        }
    }

    /** The float's frame: passes taps to its children, and follows the finger once it is dragged. */
    static class FloatView extends FrameLayout {

        final OnFloatCallbacks callbacks;
        private final SidePattern sidePattern;
        private final int touchSlop;
        private float downX;
        private float downY;
        private float startX;
        private float startY;
        private boolean dragging;

        FloatView(Context context, SidePattern sidePattern, OnFloatCallbacks callbacks) {
            super(context);
            this.sidePattern = sidePattern;
            this.callbacks = callbacks;
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent event) {
            if (callbacks != null) {
                callbacks.touchEvent(this, event);
            }
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getRawX();
                    downY = event.getRawY();
                    startX = getX();
                    startY = getY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    dragging = dragging || Math.hypot(event.getRawX() - downX, event.getRawY() - downY) > touchSlop;
                    break;
                default:
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    return true;
                case MotionEvent.ACTION_MOVE:
                    setX(startX + event.getRawX() - downX);
                    setY(startY + event.getRawY() - downY);
                    dragging = true;
                    if (callbacks != null) {
                        callbacks.drag(this, event);
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        // Only LEFT moves the float in this stub, and it jumps straight to the
                        // window's left edge. The library also acts on its other side patterns,
                        // such as RIGHT.
                        if (sidePattern == SidePattern.LEFT) {
                            setX(0);
                        }
                        if (callbacks != null) {
                            callbacks.dragEnd(this);
                        }
                    }
                    return true;
                default:
                    return true;
            }
        }
    }
}
