package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** The personal centre (Mine tab) and the screens a user opens from its grid. */
@Config(qualifiers = "w360dp-h1400dp")
public class MineTest extends AppTest {

    /** Job 61: logged in, the Mine tab shows my card and points, the unread-messages dot and the ad rate card. */
    @Test
    public void mineTabShowsMyCardAndUnreadDot() {
        TestUser.login();
        MainActivity main = Screens.start(MainActivity.class);
        Screens.clickText(main, "我的");
        VideoTab.frames(main);
        Wait.until("my card", () -> Screens.texts(main).contains("积分：120"));
        Wait.until("the ad rate card item", () -> Screens.texts(main).contains("广告刊例"));
        assertTrue(Screens.texts(main).contains(TestUser.NAME));
        View messages = (View) Screens.findText(main.getWindow().getDecorView(), "我的消息").getParent();
        Wait.until("the unread dot on my messages", () -> messages.findViewById(R.id.iv_dot).getVisibility() == View.VISIBLE);
    }
}
