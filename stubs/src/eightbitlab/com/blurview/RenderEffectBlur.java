/*
 * Stand-in for BlurView's eightbitlab.com.blurview.RenderEffectBlur (the Android 12 RenderEffect
 * blur): blurs in plain Java (see BoxBlur).
 */
package eightbitlab.com.blurview;

import android.graphics.Bitmap;

public class RenderEffectBlur implements BlurAlgorithm {

    public RenderEffectBlur() {
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float blurRadius) {
        return BoxBlur.blur(bitmap, blurRadius);
    }
}
