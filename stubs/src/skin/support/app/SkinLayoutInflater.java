// Stand-in for Android-skin-support's skin.support.app.SkinLayoutInflater (makes the skinnable
// version of a view named in a layout, or null when it has none).
package skin.support.app;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public interface SkinLayoutInflater {
    View createView(Context context, String name, AttributeSet attrs);
}
