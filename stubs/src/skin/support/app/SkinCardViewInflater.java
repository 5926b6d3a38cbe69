// Stand-in for Android-skin-support's skin.support.app.SkinCardViewInflater (skinnable versions of the
// CardView view). The stand-in has no skinnable versions of them: it makes no view,
// so the layout's own view class is used.
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SkinCardViewInflater implements SkinLayoutInflater {

    @Override
    public View createView(Context context, String name, AttributeSet attrs) {
        return null;
    }
}
