/*
 * Drives the main screen's 县市区 tab against the local server's regions: its channel tabs and
 * channel manager, the region picker, and the settings screen that pins a channel to the home
 * screen. Screens the tab opens for a result are built from the intent the main screen queued.
 * Their result is handed back through receiveResult, which the test has to do by hand. The tab's
 * fragment is found with district, and text inside a popup window is tapped with tapText.
 */
package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zc.hubei_news.R;

import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.district.DistrictSettingActivity;
import com.zc.hubei_news.ui.weather.activity.SelectedCityActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The county/district tab: the region's channels and the channel manager. */
@Config(qualifiers = "w360dp-h1280dp")
public class DistrictTest extends AppTest {

    /** The district tab shows the first region's channels; the manager opens another channel. */
    @Test
    public void districtTabShowsRegionChannels() {
        MainActivity main = Screens.start(MainActivity.class);
        Screens.clickText(main, "县市区");
        // A second of clock time passes before the wait, so the tab's delayed work can run.
        Wait.clock(1000);
        Wait.until("the region's first channel", () -> Screens.texts(main).contains("东区：口袋公园建成"));
        // 东区 is the first region, 东区新闻 and 东区服务 are its channel tabs, and the 口袋公园 item is in the
        // list shown first.
        assertTrue(Screens.texts(main).containsAll(Arrays.asList("东区", "东区新闻", "东区服务")));

        Screens.clickText(main, "频道管理");
        // The manager is started for a result, so the test keeps the request intent to hand the
        // result back with, and builds the manager from it rather than taking it with
        // Screens.next.
        Intent request = Screens.nextIntent();
        DistrictSubscribeActivity manager = Screens.start(DistrictSubscribeActivity.class, request);
        Screens.clickText(manager, "东区服务");
        shadowOf(main).receiveResult(request, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        Wait.clock(1000);
        Wait.until("the chosen channel's page", () -> !Screens.texts(main).contains("东区：口袋公园建成"));
    }

    /**
     * A region chosen from the title that has no channels of its own shows as one page, without
     * tabs; the choice is kept for the next start.
     */
    @Test
    public void chosenRegionWithoutChannelsShowsOnePage() {
        MainActivity main = Screens.start(MainActivity.class);
        Screens.clickText(main, "县市区");
        Wait.clock(1000);
        Wait.until("the first region", () -> Screens.texts(main).contains("东区新闻"));
        Screens.clickText(main, "东区");
        Intent request = Screens.nextIntent();
        SelectedCityActivity cities = Screens.start(SelectedCityActivity.class, request);
        Wait.until("the regions", () -> Screens.texts(cities).contains("西区"));
        Screens.clickText(cities, "西区");
        shadowOf(main).receiveResult(request, shadowOf(cities).getResultCode(), shadowOf(cities).getResultIntent());
        Wait.clock(1000);
        Wait.until("the chosen region", () -> Screens.texts(main).contains("西区") && !Screens.texts(main).contains("东区新闻"));
        // 西区 has no channels of its own, so the tab row ll_tab is gone and the region shows as one
        // page.
        assertEquals(View.GONE, district(main).getView().findViewById(R.id.ll_tab).getVisibility());

        // A fresh MainActivity acts as the next start; its title reading 西区 shows the choice was
        // stored beyond the first activity.
        MainActivity again = Screens.start(MainActivity.class);
        Screens.clickText(again, "县市区");
        Wait.clock(1000);
        assertEquals("西区", ((TextView) district(again).getView().findViewById(R.id.title)).getText().toString());
    }

    /** The channel settings offer the region's channels; the one picked goes to the home screen. */
    @Test
    public void channelSettingsPinAChannelOfTheRegion() {
        MainActivity main = Screens.start(MainActivity.class);
        Screens.clickText(main, "县市区");
        Wait.clock(1000);
        Wait.until("the first region", () -> Screens.texts(main).contains("东区新闻"));
        Screens.tap(district(main).getView().findViewById(R.id.btn_setting));
        DistrictSettingActivity settings = Screens.next(DistrictSettingActivity.class);
        Screens.clickText(settings, "添加");
        // 添加 opens a popup window, which sits outside the activity's view tree, so the test
        // reaches it through the application shadow's latest popup.
        Wait.until("the region's channels", () -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        Wait.until("the channel grid", () -> Screens.texts(popup).containsAll(Arrays.asList("东区新闻", "东区服务")));
        tapText(popup, "东区服务");
        assertTrue(Screens.texts(popup).contains("“东区服务频道”"));
        tapText(popup, "添加到桌面");
        ShortcutManager shortcuts = settings.getSystemService(ShortcutManager.class);
        // The channel is pinned through ShortcutManager, so the first pinned shortcut must carry
        // the channel name as its short label.
        assertEquals("东区服务", shortcuts.getPinnedShortcuts().get(0).getShortLabel().toString());
    }

    /** A tap on the text's nearest clickable view (in a popup window, outside the activity's views). */
    static void tapText(View root, String text) {
        View v = Screens.findText(root, text);
        // When the text's own view is not clickable, the walk climbs its parents until one is, and
        // taps that one.
        while (!v.isClickable()) {
            v = (View) v.getParent();
        }
        Screens.tap(v);
    }

    static DistrictFragment district(MainActivity main) {
        // Returns the first DistrictFragment among the activity's fragments and throws
        // AssertionError when none is there, so tests open 县市区 before calling it.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof DistrictFragment) {
                return (DistrictFragment) f;
            }
        }
        throw new AssertionError("no district tab");
    }
}
