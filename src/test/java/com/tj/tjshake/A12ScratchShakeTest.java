package com.tj.tjshake;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.tj.tjshake.dialog.*;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.testsupport.Web;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.user.MyLotteryRecordActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "w360dp-h1400dp")
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
public class A12ScratchShakeTest extends AppTest {
    static void until(String what, java.util.function.BooleanSupplier c) {
        Wait.until(what, () -> { Wait.clock(100); return c.getAsBoolean(); });
    }
    static Sensor acc;
    static void shake() throws Exception {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setValues(new float[]{0, 0, 9.8f}).build());
        Thread.sleep(80);
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc).setValues(new float[]{25, 25, -9.8f}).build());
    }
    @Test
    public void scratch() throws Exception {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadowOf(sm).addSensor(acc);
        TestUser.login();
        MainActivity main = Screens.start(MainActivity.class);
        OpenHandler.openFindItemActivity(main, 3);
        ShakeListActivity list = Screens.next(ShakeListActivity.class);
        try { until("list", () -> Screens.texts(list).contains("幸运摇一摇")); } finally { System.out.println("A12 LIST " + Screens.texts(list)); }
        Screens.screenshot(list, "a12-shakelist");
        Screens.clickText(list, "幸运摇一摇");
        ShakeActivity shakeA = Screens.next(ShakeActivity.class);
        until("loaded", () -> Screens.texts(shakeA).contains("3"));
        System.out.println("A12 SHAKE " + Screens.texts(shakeA));
        Screens.screenshot(shakeA, "a12-shake");
        Thread.sleep(1100);
        shake();
        Wait.until("drawn", () -> Screens.texts(shakeA).contains("2"));
        Wait.clock(3100);
        DialogAwardWinActivity win = Screens.next(DialogAwardWinActivity.class);
        System.out.println("A12 WIN " + Screens.texts(win));
        Screens.screenshot(win, "a12-win");
        Thread.sleep(1100);
        shake();
        Wait.until("drawn", () -> Screens.texts(shakeA).contains("1"));
        Wait.clock(3100);
        ShowGoldActivity gold = Screens.next(ShowGoldActivity.class);
        until("gold", () -> org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        DialogAwardWinActivity win2 = Screens.next(DialogAwardWinActivity.class);
        System.out.println("A12 WIN2 " + Screens.texts(win2));
        Thread.sleep(1100);
        shake();
        Wait.until("drawn", () -> Screens.texts(shakeA).contains("0"));
        Wait.clock(3100);
        DialogNoWinActivity nowin = Screens.next(DialogNoWinActivity.class);
        System.out.println("A12 NOWIN " + Screens.texts(nowin));
        Thread.sleep(1100);
        shake();
        System.out.println("A12 TOAST " + ShadowToast.getTextOfLatestToast());
        // wheel
        Screens.clickText(list, "积分大转盘");
        WebShakeActivity web = Screens.next(WebShakeActivity.class);
        until("page", () -> String.valueOf(Web.lastUrl(web.findViewById(com.tj.tjshake.R.id.webview))).contains("raffle_zhuan"));
        Web.finishLoad(web.findViewById(com.tj.tjshake.R.id.webview));
        Object bridge = Web.bridge(web.findViewById(com.tj.tjshake.R.id.webview), "java");
        System.out.println("A12 RAFFLE " + bridge.getClass().getMethod("getRaffle").invoke(bridge));
        bridge.getClass().getMethod("onClickGetRaffleResult").invoke(bridge);
        until("result", () -> { try { return !"".equals(bridge.getClass().getMethod("getRaffleResult").invoke(bridge)); } catch (Exception e) { throw new RuntimeException(e); } });
        System.out.println("A12 RESULT " + bridge.getClass().getMethod("getRaffleResult").invoke(bridge) + " " + Web.lastUrl(web.findViewById(com.tj.tjshake.R.id.webview)));
        bridge.getClass().getMethod("popRaffleResult").invoke(bridge);
        DialogShowLookAwardActivity look = Screens.next(DialogShowLookAwardActivity.class);
        Screens.clickText(look, "查看奖品");
        MyLotteryRecordActivity rec = Screens.next(MyLotteryRecordActivity.class);
        until("records", () -> Screens.texts(rec).contains("积分大转盘"));
        System.out.println("A12 REC " + Screens.texts(rec));
        Screens.screenshot(rec, "a12-rec");
    }
}
