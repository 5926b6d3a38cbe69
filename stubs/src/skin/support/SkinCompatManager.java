// Stand-in for Android-skin-support's skin.support.SkinCompatManager (loads a skin and re-colours
// the app with it). In small form: a skin "loads" when the app's assets hold skins/<name>, and
// while it is loaded SkinCompatResources answers, for a colour or drawable, the app's resource of
// the same name with the skin's name as suffix (e.g. colorPrimary_blue for skin "blue.skin") when
// the app has one. Views are not swapped for skinnable ones (the inflaters are kept, not used),
// and nothing is downloaded.
package skin.support;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import skin.support.app.SkinLayoutInflater;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class SkinCompatManager {
    public static final int SKIN_LOADER_STRATEGY_ASSETS = 0;

    private static volatile SkinCompatManager instance;

    private final Context context;
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private boolean skinStatusBarColorEnable = true;
    private boolean skinWindowBackgroundEnable = true;
    private volatile String skinSuffix;

    /** Told how loading a skin went. */
    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }

    private SkinCompatManager(Context context) {
        this.context = context.getApplicationContext();
    }

    public static SkinCompatManager withoutActivity(Application application) {
        synchronized (SkinCompatManager.class) {
            if (instance == null) {
                instance = new SkinCompatManager(application);
            }
        }
        return instance;
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        skinStatusBarColorEnable = enable;
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        skinWindowBackgroundEnable = enable;
        return this;
    }

    public void loadSkin(String skinName, int strategy) {
        loadSkin(skinName, null, strategy);
    }

    public void loadSkin(final String skinName, final SkinLoaderListener listener, int strategy) {
        final Handler main = new Handler(Looper.getMainLooper());
        if (listener != null) {
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                final boolean found = skinName != null && !skinName.isEmpty() && assetExists("skins/" + skinName);
                if (found) {
                    int dot = skinName.lastIndexOf('.');
                    skinSuffix = dot > 0 ? skinName.substring(0, dot) : skinName;
                }
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (listener == null) {
                            return;
                        }
                        if (found) {
                            listener.onSuccess();
                        } else {
                            listener.onFailed("skin not found: " + skinName);
                        }
                    }
                });
            }
        }, "skin-loader").start();
    }

    public void restoreDefaultTheme() {
        skinSuffix = null;
    }

    /** Suffix of the loaded skin's resources, or null when the app's own resources are used. */
    public String getSkinSuffix() {
        return skinSuffix;
    }

    private boolean assetExists(String path) {
        try (InputStream in = context.getAssets().open(path)) {
            return true;
        } catch (IOException e) {
            return false;
        }
    }
}
