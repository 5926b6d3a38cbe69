package com.zc.hubei_news.ui.baoliao;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zc.hubei_news.modules.MineActivity;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.baoliao.activity.BaoliaoMainListActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Mine -> 互动报料 lists the published tip-offs with the topics above them. */
@Config(qualifiers = "w360dp-h1400dp")
public class BaoliaoListTest extends AppTest {

    @Test
    public void publishedTipOffsAndTopicsAreListed() {
        Screens.clickText(Screens.start(MineActivity.class), "互动报料");
        BaoliaoMainListActivity list = Screens.next(BaoliaoMainListActivity.class);
        Wait.until("the tip-offs", () -> Screens.texts(list).contains("江边步道新栽的花开了，周末去走走"));
        assertTrue(Screens.texts(list).contains("#城市文明#"));
        assertTrue(Screens.texts(list).contains("东区人民路"));
        assertFalse(Screens.texts(list).contains("待审核的报料不公开"));
    }
}
