// Stand-in for Android-skin-support's skin.support.constraint.app.SkinConstraintViewInflater (skinnable versions of the
// ConstraintLayout view). The stand-in has no skinnable versions of them: it makes no view,
// so the layout's own view class is used.
package skin.support.constraint.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import skin.support.app.SkinLayoutInflater;

public class SkinConstraintViewInflater implements SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
