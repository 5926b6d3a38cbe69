/*
 * Checks the refusals and edge cases of the weather, bus and bill screens reached from the
 * discover page, using DiscoverTest's host and row tapping. Weather city state is seeded and read
 * back through the AM_city_info shared preferences, so each step can be checked both on screen and
 * in what is kept. The bus and bill rules are checked through toasts and the rows each list shows.
 */
package com.zc.hubei_news.ui.find;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.bus.BusMainActivity;
import com.zc.hubei_news.ui.payment.activity.PaymentMainActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.ui.weather.activity.SelectedCityActivity;
import com.zc.hubei_news.ui.weather.activity.WeatherActivity;
import com.zc.hubei_news.ui.weather.activity.WeatherListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The rules the discover page's life services rest on: weather cities, bus stop search, bill accounts. */
@Config(qualifiers = "w360dp-h1400dp")
public class LifeServicesRulesTest extends AppTest {

    /** The default city stays; an added city can't be added twice, and deleting it drops it from the kept list. */
    @Test
    public void weatherCities() {
        // Seeds one added city id, comma-terminated, before the page opens; with the default city
        // that makes the two pages waited for below. commit writes synchronously, so the screen
        // reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("AM_city_info", Context.MODE_PRIVATE)
                .edit().putString("all_city_id", "CHHB140100,").commit();
        AppCompatActivity discover = DiscoverTest.open();
        Screens.clickText(discover, "天气");
        WeatherActivity weather = Screens.next(WeatherActivity.class);
        Wait.until("both cities", () -> weather.cityViewGroup.getAdapter().getCount() == 2);
        Screens.clickText(weather, "城市管理");
        WeatherListActivity cities = Screens.next(WeatherListActivity.class);
        assertTrue(Screens.texts(cities).containsAll(Arrays.asList("江城", "武汉")));
        Screens.clickText(cities, "编辑");
        RecyclerView rows = cities.findViewById(R.id.city_listview);
        // Row 0 holds the default city, whose delete is refused with a toast.
        Screens.tap(rows.getChildAt(0).findViewById(R.id.weather_more_list_item_delete));
        assertEquals("不能删除默认城市！", ShadowToast.getTextOfLatestToast());
        Screens.tap(rows.getChildAt(1).findViewById(R.id.weather_more_list_item_delete));
        assertEquals(Arrays.asList("江城"), cityNames(rows));
        // Removing the only added id leaves the kept list as the empty string, not a missing key.
        assertEquals("", cities.getSharedPreferences("AM_city_info", Context.MODE_PRIVATE).getString("all_city_id", null));
        // The weather screen opened earlier drops to one page too, so the delete reaches it while
        // it is still alive.
        assertEquals(1, weather.cityViewGroup.getAdapter().getCount());

        Screens.clickText(cities, "添加城市");
        SelectedCityActivity add = Screens.next(SelectedCityActivity.class);
        ((EditText) add.findViewById(R.id.et_city_name)).setText("江城");
        Screens.clickText(add, "搜索");
        // The default city can be found by search but not added a second time.
        DiscoverTest.tapRow(add.findViewById(R.id.lv_weather_city), "江城");
        assertEquals("该城市已添加", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.et_city_name)).setText("上海");
        Screens.clickText(add, "搜索");
        // A name with no match in the server's city list is answered with a toast once the search
        // result arrives.
        Wait.until("the answer", () -> "没有找到该城市".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Reads the names of the rows currently laid out, top to bottom.
     */
    private static List<String> cityNames(RecyclerView rows) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(((TextView) rows.getChildAt(i).findViewById(R.id.weather_city_name)).getText().toString());
        }
        return names;
    }

    /** A stop is found by part of its name; an empty name is not looked up. */
    @Test
    public void busStopSearch() {
        AppCompatActivity discover = DiscoverTest.open();
        Screens.clickText(discover, "公交");
        BusMainActivity bus = Screens.next(BusMainActivity.class);
        ListView list = bus.findViewById(R.id.lv_bus);
        Wait.until("the lines", () -> Screens.texts(list).equals(Arrays.asList("1路", "2路", "3路")));
        Screens.clickText(bus, "搜索");
        // An empty stop name is refused with a toast before any lookup.
        assertEquals("请输入站点名称", ShadowToast.getTextOfLatestToast());
        ((EditText) bus.findViewById(R.id.et_station_name)).setText("中心");
        Screens.clickText(bus, "搜索");
        // Matching is by part of the name: 中心 finds the one stop containing it.
        Wait.until("the stops found", () -> Screens.texts(list).equals(Arrays.asList("体育中心")));
        DiscoverTest.tapRow(list, "体育中心");
        Wait.until("the lines through it", () -> Screens.texts(list).equals(Arrays.asList("2路", "3路")));
    }

    /** Bills need a login; a kept account number fills the field when tapped and goes on a long press. */
    @Test
    public void billAccounts() {
        AppCompatActivity discover = DiscoverTest.open();
        Screens.clickText(discover, "缴费");
        PaymentMainActivity refused = Screens.next(PaymentMainActivity.class);
        // A guest is turned away: the bills screen finishes at once and the login screen is
        // started.
        assertTrue(refused.isFinishing());
        Screens.next(UserLoginActivity.class);

        TestUser.login();
        Screens.clickText(discover, "缴费");
        PaymentMainActivity bills = Screens.next(PaymentMainActivity.class);
        EditText number = bills.findViewById(R.id.et_fee_user_no);
        ListView accounts = bills.findViewById(R.id.lv_payment_card);
        Screens.clickText(bills, "缴费");
        assertEquals("请输入缴费户号", ShadowToast.getTextOfLatestToast());
        number.setText("1100001");
        Screens.clickText(bills, "缴费");
        number.setText("1100002");
        Screens.clickText(bills, "缴费");
        // Each paid number is kept, listed in the order it was entered.
        assertEquals(Arrays.asList("1100001", "1100002"), Screens.texts(accounts));
        number.setText("");
        // The field is cleared first so the tap is shown to fill it, rather than leaving an old
        // value in place.
        DiscoverTest.tapRow(accounts, "1100001");
        assertEquals("1100001", number.getText().toString());
        View first = accounts.getChildAt(0);
        // The long press is sent straight to the list's listener on row 0; Wait.idle runs what it
        // posted before the list is read.
        accounts.getOnItemLongClickListener().onItemLongClick(accounts, first, 0, 0);
        Wait.idle();
        assertEquals(Arrays.asList("1100002"), Screens.texts(accounts));
    }
}
