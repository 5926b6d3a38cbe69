/*
 * Exercises the lottery module under Robolectric against LocalServer, reseeded before each test,
 * with a shadow accelerometer to simulate the phone's motion. shake() feeds the sensor a resting
 * reading and then a violent one 80 ms later; draw() waits for the remaining-draws counter to
 * change and moves the clock past the animation before the outcome is checked. lotteries() and
 * shakeScreen() open the list from the find page and a named lottery from it, the raffle test
 * drives a web page's JavaScript bridge instead, and the last test calls the shake provider
 * directly. Outcomes are checked on screen, in toasts and in the server's stored JSON.
 */
package com.tj.tjshake;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;

import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjshake.dialog.DialogAwardWinActivity;
import com.tj.tjshake.dialog.DialogNoWinActivity;
import com.tj.tjshake.dialog.DialogShowLookAwardActivity;
import com.tj.tjshake.dialog.ShowGoldActivity;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.testsupport.Web;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.user.MyLotteryRecordActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import localserver.LocalServer;

/** Lotteries: the list, drawing by shaking the phone or on a raffle page, the outcomes. */
@Config(qualifiers = "w360dp-h1400dp")
public class LotteryTest extends AppTest {
    private SensorManager sensors;
    private Sensor accelerometer;
    /**
     * Wall-clock time of the previous shake in milliseconds; it is 0 until the first shake.
     */
    private long lastShake;

    @Before
    public void phoneWithAccelerometer() {
        LocalServer.reset();
        sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Registers the accelerometer with the shadow sensor manager so the shake screen has one
        // to listen to.
        shadowOf(sensors).addSensor(accelerometer);
    }

    /** Shakes the phone: a sharp change of the accelerometer's readings (a second after the last shake). */
    private void shake() throws InterruptedException {
        // Real time is slept here, not Wait.clock: if the last shake was 400 ms ago it sleeps 700
        // ms; on the first shake the difference is negative and max clamps it to 0.
        Thread.sleep(Math.max(0, lastShake + 1100 - System.currentTimeMillis()));
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{0, 0, 9.8f}).build());
        Thread.sleep(80);
        // The jump from (0, 0, 9.8) to (80, 80, -80) within 80 ms is the sharp change read as a
        // shake.
        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(accelerometer).setValues(new float[]{80, 80, -80}).build());
        lastShake = System.currentTimeMillis();
    }

    /** Shakes, waits for the draw's answer (the draws left), lets the 3-second animation end. */
    private void draw(ShakeActivity screen, String left) throws InterruptedException {
        shake();
        // The counter changes only once the draw's answer has come back, so its text is the signal
        // the server replied.
        Wait.until("the draw", () -> left.equals(((android.widget.TextView) screen.findViewById(R.id.tv_shake_num)).getText().toString()));
        Wait.clock(3100);
    }

    /**
     * Same as the shop test's helper: each poll moves the app's clock 100 ms before checking.
     */
    static void until(String what, BooleanSupplier cond) {
        Wait.until(what, () -> {
            Wait.clock(100);
            return cond.getAsBoolean();
        });
    }

    /** Logged in, the lottery list as the find page opens it. */
    static ShakeListActivity lotteries() {
        TestUser.login();
        OpenHandler.openFindItemActivity(Screens.start(MainActivity.class), Content.SHAKE);
        ShakeListActivity list = Screens.next(ShakeListActivity.class);
        until("the lotteries", () -> Screens.texts(list).contains("幸运摇一摇"));
        return list;
    }

    static ShakeActivity shakeScreen(ShakeListActivity list, String name) {
        Screens.clickText(list, name);
        ShakeActivity shake = Screens.next(ShakeActivity.class);
        // The lottery's name appearing on its screen shows its details have loaded.
        Wait.until("the lottery", () -> Screens.texts(shake).contains(name));
        return shake;
    }

    /** The lottery list shows every lottery with its subtitle. */
    @Test
    public void listShowsTheLotteries() {
        List<String> texts = Screens.texts(lotteries());
        for (String name : new String[]{"幸运摇一摇", "积分大转盘", "新春刮刮卡", "砸金蛋", "国庆摇大奖"}) {
            // The name is passed as the failure message so a missing lottery is reported by name.
            assertTrue(name, texts.contains(name));
        }
        assertTrue(texts.contains("摇一摇手机赢好礼"));
    }

    /** A lottery -> shake the phone: the prize won is shown, one draw fewer is left. */
    @Test
    public void shakingWinsAPrize() throws Exception {
        ShakeActivity shake = shakeScreen(lotteries(), "幸运摇一摇");
        // The seeded lottery starts with 3 draws, so the first draw should leave 2.
        Wait.until("my draws", () -> Screens.texts(shake).contains("3"));
        draw(shake, "2");
        DialogAwardWinActivity won = Screens.next(DialogAwardWinActivity.class);
        assertTrue(Screens.texts(won).contains("摇到蓝牙音箱!"));
        // After the win the prize's stored count is 0, its stock spent.
        assertTrue(LocalServer.state("lottery").contains("\"id\":11,\"awardName\":\"蓝牙音箱\",\"awardType\":1,\"coins\":0,\"count\":0"));
    }

    /** Once the prizes are gone: points (named, credited), then no win, then no draws left. */
    @Test
    public void prizesRunOutThenNothingIsWonThenNoDrawsAreLeft() throws Exception {
        ShakeActivity shake = shakeScreen(lotteries(), "幸运摇一摇");
        Wait.until("my draws", () -> Screens.texts(shake).contains("3"));
        draw(shake, "2");
        Screens.next(DialogAwardWinActivity.class).finish();

        draw(shake, "1");
        // A points win first shows the coin screen, whose animation then starts the win dialog,
        // hence the wait for the next started activity.
        Screens.next(ShowGoldActivity.class);
        Wait.until("the coins to fall", () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertTrue(Screens.texts(Screens.next(DialogAwardWinActivity.class)).contains("摇到5积分!"));
        // (the points history: an earlier test's article may still credit its reading points to whoever is logged in)
        assertTrue(LocalServer.state("points").contains("\"memberId\":1,\"code\":\"cj\",\"score\":5,\"description\":\"抽奖：幸运摇一摇\""));

        // The third draw leaves 0 and wins nothing.
        draw(shake, "0");
        Screens.next(DialogNoWinActivity.class);

        // With no draws left the shake brings only a toast and the counter does not change, so
        // shake() is called without draw()'s wait.
        shake();
        assertEquals("暂无摇奖次数,暂不能摇奖!", ShadowToast.getTextOfLatestToast());
    }

    /** A lottery that has ended draws nothing. */
    @Test
    public void anEndedLotteryIsOutOfItsDrawPeriod() throws Exception {
        ShakeActivity shake = shakeScreen(lotteries(), "国庆摇大奖");
        Wait.until("my draws", () -> Screens.texts(shake).contains("2"));
        shake();
        // The draw count is not used as the signal here; the private result field being set shows
        // the reply arrived, and the clock then passes the animation before the toast is read.
        Wait.until("the draw's answer", () -> ReflectionHelpers.getField(shake, "mContentResult") != null);
        Wait.clock(3100);
        assertEquals("未到摇奖时段", ShadowToast.getTextOfLatestToast());
    }

    /** The wheel's page draws through the screen's bridge; a win offers my prizes (my lottery records), whose row opens the wheel's page. */
    @Test
    public void aRafflePageDrawsThroughTheBridge() throws Exception {
        ShakeListActivity list = lotteries();
        Screens.clickText(list, "积分大转盘");
        WebShakeActivity wheel = Screens.next(WebShakeActivity.class);
        View web = wheel.findViewById(R.id.webview);
        until("the wheel's page", () -> "file:///android_asset/raffle_zhuan.html".equals(Web.lastUrl(web)));
        // Completes the page load so the screen treats the page as ready before its bridge is
        // called.
        Web.finishLoad(web);
        WebShakeActivity.JSBridgeInterface page = Web.bridge(web, "java");
        JSONObject raffle = new JSONObject(page.getRaffle());
        // The wheel starts with 2 draws; one draw below leaves 1.
        assertEquals(2, raffle.getInt("surplusTimesBefore"));
        assertEquals("20积分", raffle.getJSONArray("awardList").getJSONObject(0).getString("awardName"));

        page.onClickGetRaffleResult();
        // The result string stays empty until the server answers the draw.
        Wait.until("the draw's result", () -> page.getRaffleResult().length() > 0);
        JSONObject result = new JSONObject(page.getRaffleResult());
        assertEquals(1, result.getInt("result"));
        assertEquals(1, result.getInt("surplusTimes"));
        // The screen hands the result to the page by loading this javascript URL.
        assertEquals("javascript:setRaffleResult()", Web.lastUrl(web));
        assertTrue(LocalServer.state("points").contains("\"memberId\":1,\"code\":\"cj\",\"score\":20,\"description\":\"抽奖：积分大转盘\""));

        page.popRaffleResult();
        Screens.clickText(Screens.next(DialogShowLookAwardActivity.class), "查看奖品");
        MyLotteryRecordActivity records = Screens.next(MyLotteryRecordActivity.class);
        Wait.until("my lottery records", () -> Screens.texts(records).contains("积分大转盘"));
        Screens.clickText(records, "积分大转盘");
        // The record row reopens the wheel's page with its raffleform extra set to 3.
        assertEquals(3, Screens.next(WebShakeActivity.class).getIntent().getIntExtra("raffleform", 0));
    }

    /** Content grants one more draw once; asking again for the same content is refused. */
    @Test
    public void contentGrantsADrawOnce() {
        TestUser.login();
        List<Object> answers = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            TJShakeProviderImplWrap.getInstance().getDrawRaffleChance(RuntimeEnvironment.getApplication(), 4, 101, 5,
                    (success, form) -> answers.add(success + "/" + form));
            // A copy of the loop counter is taken because the lambda needs an effectively final
            // value; waiting for each answer before the next call keeps the two answers in order.
            int n = i + 1;
            Wait.until("the answer", () -> answers.size() == n);
        }
        // The first request succeeds with form 4; the repeat for the same content gets false and
        // form 0, with a refusal toast.
        assertEquals("true/4", answers.get(0));
        assertEquals("false/0", answers.get(1));
        assertEquals("您已获得过本次抽奖机会", ShadowToast.getTextOfLatestToast());
    }
}
