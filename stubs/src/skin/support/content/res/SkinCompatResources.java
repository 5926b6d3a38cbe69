// Stand-in for Android-skin-support's skin.support.content.res.SkinCompatResources (a resource as
// the loaded skin has it). See SkinCompatManager for how the skin's version is found; without a
// loaded skin, or when the skin has no version, the app's own resource is returned.
package skin.support.content.res;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import skin.support.SkinCompatManager;

public class SkinCompatResources {

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, skinned(context, resId));
    }

    public static Drawable getDrawable(Context context, int resId) {
        return ContextCompat.getDrawable(context, skinned(context, resId));
    }

    private static int skinned(Context context, int resId) {
        SkinCompatManager manager = SkinCompatManager.getInstance();
        String suffix = manager == null ? null : manager.getSkinSuffix();
        if (suffix == null) {
            return resId;
        }
        try {
            String name = context.getResources().getResourceEntryName(resId) + "_" + suffix;
            String type = context.getResources().getResourceTypeName(resId);
            int skinId = context.getResources().getIdentifier(name, type, context.getPackageName());
            return skinId != 0 ? skinId : resId;
        } catch (android.content.res.Resources.NotFoundException e) {
            return resId;
        }
    }
}
