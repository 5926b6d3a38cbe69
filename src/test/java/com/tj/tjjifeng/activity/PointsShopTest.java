/*
 * Drives the points shop end to end under Robolectric against a local server that
 * LocalServer.reset() reseeds before each test, then checks both what the screens show and what
 * the server stored. Tests enter through shop(), which logs in, launches the shop the way the main
 * screen does and waits for a seeded product; product() then opens a tile's detail page. until()
 * moves the app's clock 100 ms on each poll, for lists that refresh after a delay, while plain
 * Wait.until polls without moving it. Points and stock are checked as substrings of
 * LocalServer.state's JSON text, so those checks depend on the server's field order.
 */
package com.tj.tjjifeng.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import com.tj.tjjifeng.R;
import com.tj.tjjifeng.http.JiFengApi;
import com.zc.hubei_news.modules.MyPointsTest;
import com.zc.hubei_news.modules.UserScoreMainActivity;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.xutils.common.Callback;

import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

/** The points shop: browse and search, redeem with points, my orders and confirming receipt. */
@Config(qualifiers = "w360dp-h1400dp")
public class PointsShopTest extends AppTest {

    @Before
    public void seed() {
        LocalServer.reset();
        MyPointsTest.earlierScoreTimersRunOut();
    }

    /** Waits while the app's clock moves on (the lists refresh after a short delay). */
    static void until(String what, BooleanSupplier cond) {
        Wait.until(what, () -> {
            // Moving the clock before each check means every poll advances app time, so a delayed
            // refresh fires within a few polls instead of never.
            Wait.clock(100);
            return cond.getAsBoolean();
        });
    }

    /** Logged in, the shop as the app opens it (the assistant's and the find page's entry). */
    static IntegralMainActivity shop() {
        TestUser.login();
        OpenHandler.tryLaunchJiFengShoppingMallActivity(Screens.start(MainActivity.class));
        IntegralMainActivity shop = Screens.next(IntegralMainActivity.class);
        // Waiting for a product of the default list makes sure the first load has finished before
        // any test clicks a tab or tile.
        until("the products", () -> Screens.texts(shop).contains("环保购物袋"));
        return shop;
    }

    /** The product's page, from its tile. */
    static ProductDetailActivity product(android.app.Activity list, String name, String button) {
        Screens.clickText(list, name);
        ProductDetailActivity detail = Screens.next(ProductDetailActivity.class);
        // Callers pass the button label they expect, so this wait both confirms the page loaded
        // and checks which state the exchange button is in.
        Wait.until(name + "'s page", () -> Screens.texts(detail).contains(button));
        return detail;
    }

    /** A category shows its products; a search by name finds a product. */
    @Test
    public void categoriesAndSearchFindProducts() {
        IntegralMainActivity shop = shop();
        Screens.clickText(shop, "数码");
        until("the digital products", () -> Screens.texts(shop).contains("蓝牙耳机"));
        assertTrue(Screens.texts(shop).contains("充电宝"));
        // This product belongs to the default list only, so its absence shows the category filter
        // replaced the list rather than adding to it.
        assertFalse(Screens.texts(shop).contains("环保购物袋"));

        Screens.tap(shop.findViewById(R.id.integral_search));
        IntegralSearchActivity search = Screens.next(IntegralSearchActivity.class);
        EditText input = search.findViewById(R.id.input_search);
        input.setText("咖啡");
        // Gives the input focus in the shadow, as typing into it would, before the commit button
        // is tapped.
        shadowOf(search).setCurrentFocus(input);
        Screens.tap(search.findViewById(R.id.search_commit));
        until("the product found", () -> Screens.texts(search).contains("咖啡券"));
        assertFalse(Screens.texts(search).contains("环保购物袋"));
    }

    /** Product -> 立即兑换 -> 确认兑换: the order with its pick-up code; the points and the stock are taken. */
    @Test
    public void redeemingTakesThePoints() {
        ProductDetailActivity detail = product(shop(), "环保购物袋", "立即兑换");
        Screens.clickText(detail, "立即兑换");
        OrderCommitActivity commit = Screens.next(OrderCommitActivity.class);
        assertTrue(Screens.texts(commit).contains("新闻大厦一楼服务台"));
        Screens.clickText(commit, "确认兑换");
        // The order page is started only after the server answers, so the test waits for a started
        // activity rather than for text on the commit screen.
        until("the order", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        OrderDetailActivity order = Screens.next(OrderDetailActivity.class);
        Wait.until("the order's details", () -> Screens.texts(order).contains("未提货"));
        assertTrue(Screens.texts(order).contains("环保购物袋"));
        // The pick-up code shown for a self-collected order is six characters long.
        assertEquals(6, ((android.widget.TextView) order.findViewById(R.id.pick_info)).getText().length());
        // Worked numbers: the seeded 120 points minus the price of 30 leaves 90, and the product's
        // remaining stock ends at 49 after one unit is taken.
        assertTrue(LocalServer.state("points").contains("\"name\":\"环保购物袋\",\"price\":30,\"remain\":49"));
        assertTrue(LocalServer.state("user").contains("\"score\":90"));
    }

    /** Once the order has gone through, 确认兑换 stays off, so the order cannot be sent twice. */
    @Test
    public void aRedeemedOrderIsNotSentTwice() {
        ProductDetailActivity detail = product(shop(), "环保购物袋", "立即兑换");
        Screens.clickText(detail, "立即兑换");
        OrderCommitActivity commit = Screens.next(OrderCommitActivity.class);
        Screens.clickText(commit, "确认兑换");
        until("the order", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        // Checked on the commit screen that is still held after the order page has started, so a
        // second tap on it cannot submit again.
        assertFalse(commit.findViewById(R.id.product_commit).isClickable());
    }

    /** 兑换记录 -> a shipped order -> 确认收货: the order is done. */
    @Test
    public void confirmingReceiptOfAShippedOrder() {
        IntegralMainActivity shop = shop();
        Screens.clickText(shop, "兑换记录");
        MyOrderListActivity orders = Screens.next(MyOrderListActivity.class);
        until("my orders", () -> Screens.texts(orders).contains("已发货"));
        Screens.clickText(orders, "定制保温杯");
        OrderDetailActivity order = Screens.next(OrderDetailActivity.class);
        // Waiting for the tracking number makes sure the shipped order's details are loaded before
        // its receipt button is pressed.
        Wait.until("the tracking number", () -> Screens.texts(order).contains("SF1234567890"));
        Screens.clickText(order, "确认收货");
        Wait.until("the receipt", () -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
        // After confirmation the stored order with id 1 has status 4.
        assertTrue(LocalServer.state("points").contains("\"id\":1,\"memberId\":1,\"commodityId\":1,\"commodityNumber\":1,\"price\":80,\"status\":4"));
    }

    /** A product sent by express goes to my default address, and waits to be shipped. */
    @Test
    public void anExpressOrderGoesToMyDefaultAddress() {
        ProductDetailActivity cup = product(shop(), "定制保温杯", "立即兑换");
        Screens.clickText(cup, "立即兑换");
        OrderCommitActivity commit = Screens.next(OrderCommitActivity.class);
        // The default address arrives after the screen opens, so the test waits for it before
        // confirming, and the order then carries it.
        Wait.until("my default address", () -> Screens.texts(commit).contains("湖北省武汉市江岸区沿江大道1号"));
        Screens.clickText(commit, "确认兑换");
        until("the order", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        OrderDetailActivity order = Screens.next(OrderDetailActivity.class);
        Wait.until("the order's details", () -> Screens.texts(order).contains("未发货"));
        assertTrue(Screens.texts(order).contains("湖北省武汉市江岸区沿江大道1号"));
        assertTrue(Screens.texts(order).contains("13800000001"));
    }

    /** "我可兑换" lists only what my points cover and what is in stock. */
    @Test
    public void myConvertibleListsWhatMyPointsCover() {
        IntegralMainActivity shop = shop();
        Screens.clickText(shop, "我可兑换");
        // The unfiltered list also shows 电影兑换券, so waiting only for it could pass before the
        // filter applies; first waiting for 蓝牙耳机 to disappear proves the list changed.
        until("what I can exchange", () -> !Screens.texts(shop).contains("蓝牙耳机"));
        until("what I can exchange", () -> Screens.texts(shop).contains("电影兑换券"));
        // 充电宝 is sold out, while 定制保温杯 at 80 points fits within the seeded 120, so only the latter
        // stays.
        assertFalse(Screens.texts(shop).contains("充电宝"));
        assertTrue(Screens.texts(shop).contains("定制保温杯"));
    }

    /** The exchange button: sold out; too few points (-> my point tasks); over the member's limit. */
    @Test
    public void exchangeButtonFollowsStockPointsAndLimit() {
        IntegralMainActivity shop = shop();
        // Each detail page is finished so the next click lands on the shop list again.
        product(shop, "充电宝", "已兑完").finish();
        ProductDetailActivity earphones = product(shop, "蓝牙耳机", "积分不够，去做任务");
        Screens.clickText(earphones, "积分不够，去做任务");
        Screens.next(UserScoreMainActivity.class);
        earphones.finish();

        ProductDetailActivity tickets = product(shop, "电影兑换券", "立即兑换");
        Screens.clickText(tickets, "立即兑换");
        OrderCommitActivity commit = Screens.next(OrderCommitActivity.class);
        Screens.clickText(commit, "确认兑换");
        until("the order", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Screens.next(OrderDetailActivity.class);
        // Reopened from the shop list after a single redemption, the same product already shows
        // the over-limit label.
        product(shop, "电影兑换券", "超出限购次数");
    }

    /** More than my points cover: the order screen warns and won't submit; the server refuses it too. */
    @Test
    public void anOrderThePointsDoNotCoverIsRefused() throws Exception {
        ProductDetailActivity coffee = product(shop(), "咖啡券", "立即兑换");
        Screens.clickText(coffee, "立即兑换");
        OrderCommitActivity commit = Screens.next(OrderCommitActivity.class);
        // Reads the screen's private points field until the seeded 120 has loaded, so the notice
        // below is judged against the real balance.
        Wait.until("my points", () -> (int) ReflectionHelpers.getField(commit, "user_Integal") == 120);
        // Worked numbers: one press gives 2 × 50 = 100 points, within 120, so the notice stays
        // hidden; a second gives 150, over 120, so the notice shows and the button turns off.
        Screens.clickText(commit, "+");
        assertTrue(Screens.texts(commit).contains("100积分"));
        assertEquals(View.GONE, commit.findViewById(R.id.notice).getVisibility());
        Screens.clickText(commit, "+");
        assertTrue(Screens.texts(commit).contains("150积分"));
        assertEquals(View.VISIBLE, commit.findViewById(R.id.notice).getVisibility());
        assertFalse(commit.findViewById(R.id.product_commit).isClickable());

        AtomicReference<String> reply = new AtomicReference<>();
        // Calls the order API directly, past the disabled button, so the server's own check is
        // tested; only onSuccess records the reply, and the arguments stand as the server expects
        // them.
        JiFengApi.addOrderForm(6, 3, "", "", "", 1, new Callback.CommonCallback<String>() {
            public void onSuccess(String result) {
                reply.set(result);
            }

            public void onError(Throwable ex, boolean isOnCallback) {
            }

            public void onCancelled(Callback.CancelledException cex) {
            }

            public void onFinished() {
            }
        });
        Wait.until("the server's answer", () -> reply.get() != null);
        assertEquals("积分不足", new JSONObject(reply.get()).optString("message"));
        // The refused order leaves both the score at 120 and the product's remaining stock at 30.
        assertTrue(LocalServer.state("user").contains("\"score\":120"));
        assertTrue(LocalServer.state("points").contains("\"name\":\"咖啡券\",\"price\":50,\"remain\":30"));
    }
}
