package com.zc.hubei_news.testsupport;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * Robolectric gives every test a new App and new preferences, but the app's static caches live on
 * in the shared class loader: these would carry the previous test's preferences or singletons
 * into the next test. {@link #reset()} empties them (area helpers add their own lines).
 */
final class Statics {
    private static final String[] FIELDS = {
            "com.zc.hubei_news.hepler.SplashGuideHelper#sPrefs",
            "com.tj.tjbase.config.apptheme.AppThemeManager#sp",
            "com.tj.tjbase.config.apptheme.AppThemeManager#manager",
            "com.tj.tjbase.config.uploadfile.ConfigManager#sp",
            "com.tj.tjbase.http.DeviceSecretHelper#sPref",
            "com.tj.baoliao.utils.BaoLiaoDraftHelper#sPref",
            "com.tj.baoliao.database.DraftDatabase#instance",
            "com.tj.tjbase.bean.User#instance",
            "com.lzx.starrysky.StarrySky#playerControl",
            // the screens of earlier tests stay registered (each home screen reloads on a login)
            "org.greenrobot.eventbus.EventBus#defaultInstance",
    };

    private Statics() {
    }

    static void reset() {
        for (String f : FIELDS) {
            String[] p = f.split("#");
            try {
                Field field = Class.forName(p[0]).getDeclaredField(p[1]);
                if (!Modifier.isStatic(field.getModifiers()) || Modifier.isFinal(field.getModifiers())) {
                    throw new IllegalStateException(f + " is not a static cache");
                }
                field.setAccessible(true);
                field.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no static cache " + f, e);
            }
        }
        clearLiveEventBus();
        resetGalleryClick();
        forgetXutilsDbs();
    }

    /**
     * xUtils keeps the first test's App (x.Ext.init sets it once) and every database it opened
     * (DbManagerImpl.DAO_MAP, keyed by the database's name): the app's database of an earlier test,
     * with its rows (a reserved programme), would be this test's. This test's App and forgetting
     * the databases open this test's own (the earlier screens keep theirs).
     */
    private static void forgetXutilsDbs() {
        try {
            Field app = Class.forName("org.xutils.x$Ext").getDeclaredField("app");
            app.setAccessible(true);
            app.set(null, org.robolectric.RuntimeEnvironment.getApplication());
            Class<?> impl = Class.forName("org.xutils.db.DbManagerImpl");
            Field daos = impl.getDeclaredField("DAO_MAP");
            daos.setAccessible(true);
            synchronized (impl) {
                ((java.util.Map<?, ?>) daos.get(null)).clear();
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no xUtils database map", e);
        }
    }

    /**
     * The gallery (PictureSelector) ignores an opening within 600 ms of its last one, timed by
     * SystemClock, which Robolectric starts afresh each test: an earlier test's opening would make
     * this test's first one a "double click".
     */
    private static void resetGalleryClick() {
        try {
            Field last = Class.forName("com.luck.picture.lib.utils.DoubleUtils").getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0L);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no gallery click time", e);
        }
    }

    /**
     * LiveEventBus's singleton keeps its observers, bound to the screens of earlier tests (which
     * Robolectric never destroys): those screens would still answer this test's events (a login
     * reloading an earlier user into User). Emptying its map of events drops them.
     */
    private static void clearLiveEventBus() {
        try {
            Object core = Class.forName("com.jeremyliao.liveeventbus.core.LiveEventBusCore").getMethod("get").invoke(null);
            Field bus = core.getClass().getDeclaredField("bus");
            bus.setAccessible(true);
            ((java.util.Map<?, ?>) bus.get(core)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no LiveEventBus map", e);
        }
    }
}
