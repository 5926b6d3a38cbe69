/*
 * Stand-in for BlurView's eightbitlab.com.blurview.BlurAlgorithm: blurs a bitmap.
 */
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public interface BlurAlgorithm {

    /** Blurs the bitmap with the given radius (px); may blur it in place and return it. */
    Bitmap blur(Bitmap bitmap, float blurRadius);
}
