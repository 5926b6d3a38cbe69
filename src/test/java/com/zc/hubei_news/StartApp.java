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
import com.zc.hubei_news.testsupport.MainScreen;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;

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
 * through the real App and goes through the start as a new user does: on the first run the
 * privacy agreement (agree) and the onboarding guide (to its last page, tap), then the main screen;
 * then the next start: the start-up ad from the server, then the main screen with its tabs. At
 * each step it prints what the screen shows and saves a screenshot under target/start/.
 * <p>
 * mvn -B test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false [-Dstart.tab=视频]
 * <p>
 * start.tab: the title of a bottom tab to open on the main screen at the end.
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
        Activity main = startFromLauncher("first run");
        main.finish();
        main = startFromLauncher("next start");

        String tab = System.getProperty("start.tab", "");
        if (!tab.isEmpty()) {
            MainScreen.tab((MainActivity) main, tab);
            settle(main);
            show(main.getClass().getSimpleName() + ", tab " + tab, "tab", main.getWindow().getDecorView());
        }
    }

    /** Taps the launcher icon and goes through what the start shows, as a user; returns the screen it ends on. */
    private Activity startFromLauncher(String run) throws Exception {
        String prefix = run.replace(' ', '-') + "-";
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertNotNull("no launcher activity in the manifest", launch);
        Activity splash = launch(launch);
        Wait.idle();

        Dialog agreement = ShadowDialog.getLatestDialog();
        if (agreement != null && agreement.isShowing()) {
            show(run + ": privacy agreement", prefix + "agreement",
                    splash.getWindow().getDecorView(), agreement.getWindow().getDecorView());
            Screens.tap(agreement.findViewById(R.id.btn_confirm));
        }
        ViewGroup guide = splash.findViewById(R.id.convenientBanner);
        ViewPager guidePages = guide.getChildCount() > 0 && guide.getChildAt(0) instanceof ViewPager
                ? (ViewPager) guide.getChildAt(0) : null;
        if (guide.isShown() && guidePages != null && guidePages.getAdapter() != null
                && guidePages.getAdapter().getCount() > 0) {
            Wait.clock(100);
            show(run + ": onboarding guide, page 1 of " + guidePages.getAdapter().getCount(), prefix + "guide",
                    splash.getWindow().getDecorView());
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
            show(run + ": start-up ad", prefix + "ad", splash.getWindow().getDecorView());
        }
        Wait.until("the start-up ad to end", () -> {
            Wait.clock(500);
            return splash.isFinishing();
        });

        Activity main = launch(Screens.nextIntent());
        settle(main);
        show(run + ": " + main.getClass().getSimpleName(), prefix + "main", main.getWindow().getDecorView());
        return main;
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
            Wait.clock(100);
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

    /** Prints the texts the windows show and saves them (bottom first; a dialog over its screen) as name.png. */
    private void show(String title, String name, View screen, View... over) throws Exception {
        System.out.println();
        System.out.println("==== " + title + " ====");
        View top = over.length > 0 ? over[over.length - 1] : screen;
        for (String text : Screens.texts(top)) {
            System.out.println("  " + text.replace('\n', ' '));
        }
        File png = Screens.screenshot(new File(dir, name + ".png"), screen, over);
        System.out.println("  [screenshot " + png.getAbsolutePath() + "]");
    }
}
