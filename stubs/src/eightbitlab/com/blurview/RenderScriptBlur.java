/*
 * Stand-in for BlurView's eightbitlab.com.blurview.RenderScriptBlur (RenderScript's blur): blurs
 * in plain Java (see BoxBlur).
 */
package eightbitlab.com.blurview;

import android.content.Context;
import android.graphics.Bitmap;

public class RenderScriptBlur implements BlurAlgorithm {

    public RenderScriptBlur(Context context) {
    }

    @Override
    public Bitmap blur(Bitmap bitmap, float blurRadius) {
        return BoxBlur.blur(bitmap, blurRadius);
    }
}
