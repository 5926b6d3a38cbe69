package com.zc.hubei_news.modules;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The county/district tab: the region's channels and the channel manager. */
@Config(qualifiers = "w360dp-h1280dp")
public class DistrictTest extends AppTest {

    /** Job 14: the district tab shows the first region's channels; the manager opens another channel. */
    @Test
    public void districtTabShowsRegionChannels() {
        MainActivity main = Screens.start(MainActivity.class);
        Screens.clickText(main, "县市区");
        Wait.clock(1000);
        Wait.until("the region's first channel", () -> Screens.texts(main).contains("东区：口袋公园建成"));
        assertTrue(Screens.texts(main).containsAll(Arrays.asList("东区", "东区新闻", "东区服务")));

        Screens.clickText(main, "频道管理");
        Intent request = Screens.nextIntent();
        DistrictSubscribeActivity manager = Screens.start(DistrictSubscribeActivity.class, request);
        Screens.clickText(manager, "东区服务");
        shadowOf(main).receiveResult(request, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        Wait.clock(1000);
        Wait.until("the chosen channel's page", () -> !Screens.texts(main).contains("东区：口袋公园建成"));
    }
}
