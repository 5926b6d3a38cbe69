package com.zc.hubei_news;

import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import com.zc.hubei_news.testsupport.Host;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/**
 * The start command (README): starts the local server, launches the manifest's launcher activity
 * through the real App as on a phone's first run, and walks the start as a new user does: the
 * privacy agreement (agree), the onboarding guide (to its last page, tap), the start-up ad, then
 * the main screen. At each step it prints what the
 * screen shows and saves a screenshot under target/start/.
 * <p>
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.tab=视频]
 * <p>
 * start.tab: the title of a bottom tab to open on the main screen afterwards.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartApp {

    private File dir;

    @Test
    public void start() throws Exception {
        Host.prepare();
        dir = new File(System.getProperty("build.dir", "target"), "start");
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        Activity splash = launch(launch);
        Wait.idle();

        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            show("privacy agreement (first run)", agreement.getWindow().getDecorView(), "1-agreement",
                    splash.getWindow().getDecorView(), agreement.getWindow().getDecorView());
            Screens.tap(agreement.findViewById(R.id.btn_confirm));
        }
        ViewGroup guide = splash.findViewById(R.id.convenientBanner);
        ViewPager guidePages = guide.getChildCount() > 0 && guide.getChildAt(0) instanceof ViewPager
                ? (ViewPager) guide.getChildAt(0) : null;
        if (guidePages != null && guidePages.getAdapter() != null && guidePages.getAdapter().getCount() > 0) {
            Wait.clock(100);
            show("onboarding guide (first run), page 1 of " + guidePages.getAdapter().getCount(),
                    splash.getWindow().getDecorView(), "2-guide", splash.getWindow().getDecorView());
            // swipe to the last page and tap it
            guidePages.setCurrentItem(guidePages.getAdapter().getCount() - 1, false);
            Wait.clock(100);
            for (int i = 0; i < guidePages.getChildCount(); i++) {
                if (Screens.onScreen(guidePages.getChildAt(i))) {
                    Screens.tap(guidePages.getChildAt(i));
                    break;
                }
            }
        }
        Wait.until("the start-up ad or the next screen", () -> splash.isFinishing()
                || splash.findViewById(R.id.daojishi_ll).getVisibility() == View.VISIBLE);
        if (!splash.isFinishing()) {
            settle(splash);
            show("start-up ad", splash.getWindow().getDecorView(), "3-splash", splash.getWindow().getDecorView());
        }
        Wait.until("the start-up ad to end", () -> {
            Wait.clock(500);
            return splash.isFinishing();
        });

        Activity main = launch(Screens.nextIntent());
        settle(main);
        show(main.getClass().getSimpleName(), main.getWindow().getDecorView(), "4-main", main.getWindow().getDecorView());

        String tab = System.getProperty("start.tab", "");
        if (!tab.isEmpty()) {
            Screens.clickText(main, tab);
            settle(main);
            show(main.getClass().getSimpleName() + ", tab " + tab, main.getWindow().getDecorView(), "5-tab",
                    main.getWindow().getDecorView());
        }
    }

    private static Activity launch(Intent intent) throws ClassNotFoundException {
        assertNotNull("the app started no screen", intent);
        Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** Lets the screen's requests come back and its timers run until what it shows stops changing. */
    private static void settle(Activity activity) throws InterruptedException {
        List<String> last = null;
        long stableSince = System.currentTimeMillis();
        long end = stableSince + 15000;
        while (System.currentTimeMillis() < end && !activity.isFinishing()) {
            Wait.idle();
            List<String> now = Screens.texts(activity);
            if (!now.equals(last)) {
                last = now;
                stableSince = System.currentTimeMillis();
            } else if (System.currentTimeMillis() - stableSince > 1500) {
                return;
            }
            Thread.sleep(100);
        }
    }

    /** Prints the texts shown under root and saves the screen (the windows, bottom first) as name.png. */
    private void show(String title, View root, String name, View screen, View... over) throws Exception {
        System.out.println();
        System.out.println("==== " + title + " ====");
        for (String text : Screens.texts(root)) {
            System.out.println("  " + text.replace('\n', ' '));
        }
        File png = Screens.screenshot(new File(dir, name + ".png"), screen, over);
        System.out.println("  [screenshot " + png.getAbsolutePath() + "]");
    }
}
