package com.zc.hubei_news.testsupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Reaching screens the way the app does and reading what they show. Robolectric does not start
 * the activities the app asks for: {@link #next} takes the app's next request and starts it.
 */
public final class Screens {

    private Screens() {
    }

    /** Starts an activity (created, started, resumed, visible) with the intent, as the app would. */
    public static <T extends Activity> T start(Class<T> cls, Intent intent) {
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        Wait.idle();
        return activity;
    }

    public static <T extends Activity> T start(Class<T> cls) {
        return start(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /**
     * The next activity the app asked to start (startActivity from any screen or the application
     * context; the oldest request not taken yet), checked to be of cls, started with the app's own
     * intent and extras.
     */
    public static <T extends Activity> T next(Class<T> cls) {
        return nextScreen(cls).get();
    }

    /** As {@link #next}, with the screen's controller, so that the test can leave it again. */
    public static <T extends Activity> ActivityController<T> nextScreen(Class<T> cls) {
        Intent intent = nextIntent();
        assertNotNull("no activity was started (expected " + cls.getSimpleName() + ")", intent);
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        Wait.idle();
        return screen;
    }

    /** The next intent the app started an activity with (null if none), dropping it from the queue. */
    public static Intent nextIntent() {
        Wait.idle();
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The texts of the visible TextViews (buttons, tabs, list rows...) under root, in view order. */
    public static List<String> texts(View root) {
        frame(root);
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    public static List<String> texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    private static void collect(View v, List<String> out) {
        if (!onScreen(v)) {
            return;
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) {
                out.add(t.toString().trim());
            }
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                collect(g.getChildAt(i), out);
            }
        }
    }

    /**
     * Visible, and (once the window is laid out) inside the screen: pages a pager keeps beside the
     * current one are laid out off screen and don't count.
     */
    public static boolean onScreen(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return false;
        }
        View root = v.getRootView();
        if (root.getWidth() == 0 || v == root) {
            return true;
        }
        return v.getGlobalVisibleRect(new android.graphics.Rect());
    }

    /** The first visible view showing exactly this text (a TextView or Button), or null. */
    public static TextView findText(View root, String text) {
        if (!onScreen(root)) {
            return null;
        }
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView found = findText(g.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the view showing this text (or its nearest clickable parent), as a user's tap. The
     * view is looked up once the time before the tap has passed: a list rebinding its rows in that
     * time would leave an earlier found row showing (and clicking as) another item.
     */
    public static void clickText(Activity activity, String text) {
        beforeTap();
        frame(activity.getWindow().getDecorView());
        View v = findText(activity.getWindow().getDecorView(), text);
        assertNotNull("no visible \"" + text + "\" in " + texts(activity), v);
        while (!v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        press(v);
    }

    private static long lastTap;

    /**
     * A user's tap: the click, the due main-looper tasks and 40 frames (640 ms of the app's clock).
     * Like a user, it leaves some time after
     * the previous tap: xUtils' @Event handlers drop a click that comes within 300 ms (of the
     * computer's clock) of the last one; half a second of the app's clock passes too.
     */
    public static void tap(View v) {
        beforeTap();
        press(v);
    }

    /** The time a user leaves before a tap (see {@link #tap}). */
    private static void beforeTap() {
        long wait = Math.max(lastTap, lastEventClick()) + 320 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        Wait.clock(500);
    }

    /** The click itself and the frames after it (see {@link #tap}). */
    private static void press(View v) {
        v.performClick();
        lastTap = System.currentTimeMillis();
        // the frames that follow (a pager's page change scrolls while frames are drawn)
        View root = v.getRootView();
        for (int i = 0; i < 40; i++) {
            Wait.clock(16);
            frame(root);
        }
    }

    /**
     * When xUtils last let an @Event click through (its own static, kept across tests): a click an
     * earlier test made without {@link #tap} (performClick) counts too.
     */
    private static long lastEventClick() {
        try {
            java.lang.reflect.Field f = Class.forName("org.xutils.view.EventListenerManager$DynamicHandler")
                    .getDeclaredField("lastClickTime");
            f.setAccessible(true);
            return f.getLong(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("xUtils keeps no last click time", e);
        }
    }

    /**
     * What drawing a frame does for scrolling views (Robolectric draws no frames): each view's
     * computeScroll(), which moves a pager or scroller on to where the app's clock says it is.
     */
    public static void frame(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                frame(g.getChildAt(i));
            }
        }
    }

    /**
     * Draws the activity's window into &lt;build dir&gt;/screenshots/&lt;name&gt;.png (needs @GraphicsMode(NATIVE)
     * on the test class to paint real pixels) and returns the file.
     */
    public static File screenshot(Activity activity, String name) throws IOException {
        return screenshot(new File(System.getProperty("build.dir", "target"), "screenshots/" + name + ".png"),
                activity.getWindow().getDecorView());
    }

    /** Draws the window root, then each window over it (a dialog: centred), into the PNG file. */
    public static File screenshot(File file, View root, View... over) throws IOException {
        int w = root.getWidth() > 0 ? root.getWidth() : 1080;
        int h = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (View v : over) {
            canvas.drawColor(0x66000000);
            canvas.save();
            canvas.translate((w - v.getWidth()) / 2f, (h - v.getHeight()) / 2f);
            v.draw(canvas);
            canvas.restore();
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
