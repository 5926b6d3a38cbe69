/*
 * Stand-in for BlurView's eightbitlab.com.blurview.BlurView: a FrameLayout whose background is the
 * blurred picture of what its root view draws behind it. Each draw takes the root's picture at
 * 1/8 size, blurs it with the algorithm and draws it scaled up under the children.
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class BlurView extends FrameLayout implements BlurViewFacade {

    private static final float SCALE = 8f;

    private ViewGroup rootView;
    private BlurAlgorithm algorithm;
    private float blurRadius = 16f;
    private boolean drawingRoot;

    public BlurView(Context context) {
        super(context);
    }

    public BlurView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BlurView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BlurViewFacade setupWith(ViewGroup rootView, BlurAlgorithm algorithm) {
        this.rootView = rootView;
        this.algorithm = algorithm;
        setWillNotDraw(false);
        invalidate();
        return this;
    }

    @Override
    public BlurViewFacade setBlurRadius(float radius) {
        this.blurRadius = radius;
        invalidate();
        return this;
    }

    @Override
    public void draw(Canvas canvas) {
        if (drawingRoot) {
            // the root's picture is being taken: leave this view out of it
            return;
        }
        if (rootView != null && algorithm != null && getWidth() > 0 && getHeight() > 0) {
            int w = Math.max(1, (int) (getWidth() / SCALE));
            int h = Math.max(1, (int) (getHeight() / SCALE));
            Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            Canvas internal = new Canvas(bitmap);
            int[] rootLocation = new int[2];
            int[] location = new int[2];
            rootView.getLocationInWindow(rootLocation);
            getLocationInWindow(location);
            internal.scale(1 / SCALE, 1 / SCALE);
            internal.translate(rootLocation[0] - location[0], rootLocation[1] - location[1]);
            drawingRoot = true;
            try {
                rootView.draw(internal);
            } finally {
                drawingRoot = false;
            }
            Bitmap blurred = algorithm.blur(bitmap, blurRadius / SCALE);
            canvas.drawBitmap(blurred, null, new Rect(0, 0, getWidth(), getHeight()), null);
        }
        super.draw(canvas);
    }
}
