package com.zc.hubei_news.modules;

import android.widget.EditText;

import com.tj.tjjifeng.activity.*;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "w360dp-h1400dp")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class A12ScratchTest extends AppTest {
    @Test
    public void scratch() throws Exception {
        TestUser.login();
        MainActivity main = Screens.start(MainActivity.class);
        OpenHandler.tryLaunchJiFengShoppingMallActivity(main);
        IntegralMainActivity shop = Screens.next(IntegralMainActivity.class);
        Wait.clock(500);
        try { Wait.until("shop", () -> Screens.texts(shop).contains("环保购物袋")); } finally { System.out.println("A12 SHOP " + Screens.texts(shop)); }
        Screens.screenshot(shop, "a12-shop");
        Screens.clickText(shop, "数码");
        Wait.clock(500);
        Wait.until("digital", () -> Screens.texts(shop).contains("蓝牙耳机"));
        System.out.println("A12 SHOP2 " + Screens.texts(shop));
        Screens.clickText(shop, "我可兑换");
        Wait.clock(500);
        Wait.until("mine", () -> Screens.texts(shop).contains("咖啡券") || Screens.texts(shop).contains("环保购物袋"));
        System.out.println("A12 SHOP3 " + Screens.texts(shop));
        Screens.tap(shop.findViewById(R.id.integral_search));
        IntegralSearchActivity search = Screens.next(IntegralSearchActivity.class);
        ((EditText) search.findViewById(R.id.input_search)).setText("咖啡");
        Screens.clickText(search, "搜索");
        Wait.until("found", () -> Screens.texts(search).contains("咖啡券"));
        System.out.println("A12 SEARCH " + Screens.texts(search));
        Screens.clickText(search, "咖啡券");
        ProductDetailActivity detail = Screens.next(ProductDetailActivity.class);
        Wait.until("detail", () -> Screens.texts(detail).contains("立即兑换"));
        System.out.println("A12 DETAIL " + Screens.texts(detail));
        Screens.screenshot(detail, "a12-detail");
        Screens.clickText(detail, "立即兑换");
        OrderCommitActivity commit = Screens.next(OrderCommitActivity.class);
        Wait.clock(500);
        Wait.idle();
        System.out.println("A12 COMMIT " + Screens.texts(commit));
        Screens.screenshot(commit, "a12-commit");
        Screens.clickText(commit, "确认兑换");
        Wait.until("ordered", () -> localserver.LocalServer.state("points").contains("\"id\":3,\"memberId\":1"));
        Wait.clock(1000);
        OrderDetailActivity od = Screens.next(OrderDetailActivity.class);
        Wait.until("order", () -> Screens.texts(od).contains("咖啡券"));
        System.out.println("A12 ORDER " + Screens.texts(od));
        Screens.tap(shop.findViewById(R.id.my_integral_order));
        MyOrderListActivity orders = Screens.next(MyOrderListActivity.class);
        Wait.clock(500);
        Wait.until("orders", () -> Screens.texts(orders).contains("定制保温杯"));
        System.out.println("A12 ORDERS " + Screens.texts(orders));
        Screens.screenshot(orders, "a12-orders");
        Screens.clickText(orders, "定制保温杯");
        OrderDetailActivity od2 = Screens.next(OrderDetailActivity.class);
        Wait.until("order2", () -> Screens.texts(od2).contains("确认收货"));
        System.out.println("A12 ORDER2 " + Screens.texts(od2));
        Screens.screenshot(od2, "a12-order2");
        Screens.clickText(od2, "确认收货");
        Wait.until("confirmed", () -> "确认收货成功".equals(ShadowToast.getTextOfLatestToast()));
    }
}
