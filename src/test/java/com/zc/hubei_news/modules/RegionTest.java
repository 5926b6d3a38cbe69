/*
 * Picks a region in the Mine tab's picker dialog and checks three effects. The choice is saved in
 * ConfigKeep, the push tags come to hold the province, city and district, and the home tab gains
 * the region's column. The test resets the server and first confirms the home tab lacks that
 * column, so the last wait shows a change. pushTags reads the tag set from shared preferences
 * after advancing the clock, and it is polled because the tags arrive later.
 */
package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Context;

import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.MainScreen;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Scroll;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Set;

import localserver.LocalServer;
import widget.WheelView;

/** Choosing my region (地区选择) on the Mine tab. */
@Config(qualifiers = "w411dp-h891dp")
public class RegionTest extends AppTest {

    /** Mine -> 地区选择 -> 湖北省 宜昌市 伍家岗区 -> 完成: the region is kept, the push service's tags and the home columns follow it. */
    @Test
    public void chosenRegionIsKeptAndTagsPushes() {
        // Starts from the server's seed data, so nothing earlier has already set a region.
        LocalServer.reset();
        MainActivity main = MainScreen.start();
        Wait.until("the home columns", () -> Screens.texts(main).contains("要闻"));
        // 宜昌 must be absent before choosing, or the final wait would prove nothing.
        assertFalse(Screens.texts(main).contains("宜昌"));
        MainScreen.tab(main, "我的");
        Scroll.to(main, "地区选择");
        Screens.clickText(main, "地区选择");
        // The dialog must be both the latest one and showing before its wheels are set.
        Wait.until("the region picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog picker = ShadowDialog.getLatestDialog();
        ((WheelView) picker.findViewById(R.id.id_city)).setCurrentItem(1);
        ((WheelView) picker.findViewById(R.id.id_district)).setCurrentItem(1);
        // 完成 commits the wheels' current positions: city item 1 and district item 1, which the
        // checks below expect to give 宜昌市 and 伍家岗区.
        Screens.tap(picker.findViewById(R.id.complete_addresspicker));

        // With an empty default, a key that was never saved fails the comparison instead of
        // throwing.
        assertEquals("420503", ConfigKeep.getString("_USER_AREA_CHOOSE_AREA_CODE", ""));
        assertEquals("伍家岗区", ConfigKeep.getString("_USER_AREA_CHOOSE_DISTRICT", ""));
        // All three names must be in the tag set, which may hold other tags too.
        Wait.until("the region's push tags", () -> pushTags().containsAll(Arrays.asList("湖北省", "宜昌市", "伍家岗区")));
        MainScreen.tab(main, "首页");
        Wait.until("the region's home columns", () -> Screens.texts(main).contains("宜昌"));
    }

    /** The tags the push service holds for this device. */
    static Set<String> pushTags() {
        // Each call advances the clock by 500 before reading, so the tag write can land between
        // polls.
        Wait.clock(500);
        // With no tags key saved, this gives an empty set rather than null.
        return RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE)
                .getStringSet("tags", java.util.Collections.emptySet());
    }
}
