/*
 * Exercises the discover page and the life-service screens it opens, hosting the page fragment in
 * a bare AppCompatActivity. open and hold build that host and commit the fragment synchronously.
 * tapRow finds a list or grid row by its text and clicks it as a user would; the life-services
 * rules test reuses all three. Each test taps an entry, catches the screen it starts with
 * Screens.next and checks what that screen shows from the local server's data, or the toast when
 * an entry is refused.
 */
package com.zc.hubei_news.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.tj.tjvote.VoteListActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.testsupport.Web;
import com.zc.hubei_news.ui.bianmin.activity.BianMinMainActivity;
import com.zc.hubei_news.ui.bus.BusMainActivity;
import com.zc.hubei_news.ui.composite.MultipleContentListActivity;
import com.zc.hubei_news.ui.payment.activity.PaymentMainActivity;
import com.zc.hubei_news.ui.weather.activity.SelectedCityActivity;
import com.zc.hubei_news.ui.weather.activity.WeatherActivity;
import com.zc.hubei_news.ui.weather.activity.WeatherListActivity;
import com.zc.hubei_news.ui.web.WebBridgeActivity;
import com.zc.hubei_news.ui.weibo.SinaWeiboActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/**
 * The discover page (发现) and the life services it leads to. No screen of the app
 * holds this page any more (an older tab page), so a plain screen holds it here.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class DiscoverTest extends AppTest {

    /**
     * The current discover page is AttentionFragment; the older grid page is passed to hold
     * directly.
     */
    static AppCompatActivity open() {
        return hold(new AttentionFragment());
    }

    static AppCompatActivity hold(Fragment page) {
        // setup runs the host through create, start and resume, so it can take a fragment at once.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist when hold returns rather
        // than after a later pass of the main thread.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // Runs the tasks posted while the fragment started, before the caller looks at it.
        Wait.idle();
        return host;
    }

    /** Taps the row (or cell) of a plain list (or grid) showing this text. */
    static void tapRow(AbsListView list, String text) {
        // Waits first because rows may still be loading; the scan below then looks only at rows
        // currently laid out.
        Wait.until("the row " + text, () -> Screens.texts(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (Screens.texts(list.getChildAt(i)).contains(text)) {
                // Child indexes count only laid-out rows, so the adapter position adds the first
                // visible one: with row 3 at the top, child 1 is position 4.
                int position = list.getFirstVisiblePosition() + i;
                list.performItemClick(list.getChildAt(i), position, list.getItemIdAtPosition(position));
                // Lets what the click posted run before the caller checks its effect.
                Wait.idle();
                return;
            }
        }
    }

    /** The page shows the server's recommendations; 长途汽车 opens the link the server names for it. */
    @Test
    public void recommendationsAndAServiceLink() {
        AppCompatActivity discover = open();
        Wait.until("the recommendations", () -> Screens.texts(discover).contains("春季招聘会举行 三千余个岗位虚位以待"));
        Screens.clickText(discover, "长途汽车");
        // peekNextStartedActivity leaves the intent in place, so Screens.next can still take it
        // once the link has been started.
        Wait.until("the link", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        WebBridgeActivity page = Screens.next(WebBridgeActivity.class);
        assertEquals("https://news.example/life/coach.html", page.getIntent().getDataString());
    }

    /** The older discover grid: 投票 opens the vote list; an entry not offered says so. */
    @Test
    public void discoverGrid() {
        AppCompatActivity discover = hold(new FindFragment());
        AbsListView grid = discover.findViewById(R.id.gv_find_channel);
        tapRow(grid, "投票");
        Screens.next(VoteListActivity.class);
        tapRow(grid, "出行");
        assertEquals("暂未开放", ShadowToast.getTextOfLatestToast());
        // The refused entry starts no screen: after the vote list was taken, nothing else was
        // started.
        assertTrue(Screens.nextIntent() == null);
    }

    /** 天气 shows the default city; a city found by name is added to the cities shown. */
    @Test
    public void weatherOfAnAddedCity() {
        AppCompatActivity discover = open();
        Screens.clickText(discover, "天气");
        WeatherActivity weather = Screens.next(WeatherActivity.class);
        Wait.until("the default city's weather", () -> Screens.texts(weather).containsAll(Arrays.asList("江城", "22℃", "多云")));
        Screens.clickText(weather, "城市管理");
        WeatherListActivity cities = Screens.next(WeatherListActivity.class);
        assertTrue(Screens.texts(cities).contains("江城"));
        Screens.clickText(cities, "添加城市");
        SelectedCityActivity add = Screens.next(SelectedCityActivity.class);
        ((EditText) add.findViewById(R.id.et_city_name)).setText("武");
        Screens.clickText(add, "搜索");
        tapRow(add.findViewById(R.id.lv_weather_city), "武汉");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // Opening 天气 again from the discover page makes a new weather screen, which must read the
        // added city back from what was kept.
        Screens.clickText(discover, "天气");
        WeatherActivity again = Screens.next(WeatherActivity.class);
        Wait.until("both cities", () -> again.cityViewGroup.getAdapter().getCount() == 2);
        // Switches to the second page without animation, so its texts are on screen at once.
        again.cityViewGroup.setCurrentItem(1, false);
        Wait.until("the added city's weather", () -> Screens.texts(again).containsAll(Arrays.asList("武汉", "25℃")));
    }

    /** 公交 lists the lines; a line shows its stops, a stop the lines through it. */
    @Test
    public void busLinesAndStops() {
        AppCompatActivity discover = open();
        Screens.clickText(discover, "公交");
        BusMainActivity bus = Screens.next(BusMainActivity.class);
        ListView list = bus.findViewById(R.id.lv_bus);
        tapRow(list, "1路");
        // The same list view is reused: after the tap it holds the line's stops instead of the
        // lines.
        Wait.until("the line's stops", () -> Screens.texts(list).equals(Arrays.asList("火车站", "市政府", "江滩公园")));
        tapRow(list, "市政府");
        Wait.until("the lines through the stop", () -> Screens.texts(list).equals(Arrays.asList("1路", "3路")));
        assertEquals("市政府", ((TextView) bus.findViewById(R.id.userHeaderText)).getText().toString());
    }

    /** 缴费 keeps the account numbers paid for, by kind of bill; paying itself is not offered. */
    @Test
    public void billAccountIsKeptByKind() {
        TestUser.login();
        AppCompatActivity discover = open();
        Screens.clickText(discover, "缴费");
        PaymentMainActivity bills = Screens.next(PaymentMainActivity.class);
        ListView accounts = bills.findViewById(R.id.lv_payment_card);
        Screens.clickText(bills, "电费");
        ((EditText) bills.findViewById(R.id.et_fee_user_no)).setText("2200158866");
        Screens.clickText(bills, "缴费");
        // Payment is refused, yet the account number is kept under the 电费 kind.
        assertEquals("暂不支持在线缴费", ShadowToast.getTextOfLatestToast());
        assertEquals(Arrays.asList("2200158866"), Screens.texts(accounts));
        // Each kind of bill keeps its own list: gas shows none, and switching back to electricity
        // shows the number again.
        Screens.clickText(bills, "燃气费");
        assertTrue(Screens.texts(accounts).isEmpty());
        Screens.clickText(bills, "电费");
        assertEquals(Arrays.asList("2200158866"), Screens.texts(accounts));
    }

    /** 便民 shows the convenience columns; one opens its list. */
    @Test
    public void convenienceColumns() {
        AppCompatActivity discover = open();
        Screens.clickText(discover, "便民");
        BianMinMainActivity services = Screens.next(BianMinMainActivity.class);
        Wait.until("the columns", () -> Screens.texts(services).containsAll(Arrays.asList("便民", "水电气热", "便民电话")));
        Screens.clickText(services, "便民电话");
        Screens.next(MultipleContentListActivity.class);
    }

    /** 微博 and 交通违章 open their pages at the links the server names. */
    @Test
    public void weiboAndTrafficPages() {
        AppCompatActivity discover = open();
        Screens.clickText(discover, "微博");
        SinaWeiboActivity weibo = Screens.next(SinaWeiboActivity.class);
        // Both entries open SinaWeiboActivity; only the URL it loads and its title tell them
        // apart.
        Wait.until("the weibo page", () -> "https://news.example/life/weibo.html".equals(Web.lastUrl(weibo.findViewById(R.id.web_view))));
        Screens.clickText(discover, "交通违章");
        SinaWeiboActivity traffic = Screens.next(SinaWeiboActivity.class);
        assertEquals("交通违章", ((TextView) traffic.findViewById(R.id.userHeaderText)).getText().toString());
        Wait.until("the traffic page", () -> "https://news.example/life/traffic.html".equals(Web.lastUrl(traffic.findViewById(R.id.web_view))));
    }
}
