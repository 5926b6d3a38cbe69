package com.zc.hubei_news.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.haibin.calendarview.CalendarView;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjjifeng.activity.SignRecordCalendarActivity;
import com.tj.tjjifeng.activity.UserIntegralActivity2;
import com.tj.tjjifeng.activity.UserIntegralDetailActivity;
import com.tj.tjjifeng.view.UserBookBackIsSucDialog;
import com.tj.tjshake.ShakeActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.user.MyLotteryRecordActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import localserver.LocalServer;

/** My points (sign-in, tasks, history) and my lottery records, as reached from the Mine tab. */
@Config(qualifiers = "w360dp-h1400dp")
public class MyPointsTest extends AppTest {

    @Before
    public void seed() {
        LocalServer.reset();
        earlierScoreTimersRunOut();
    }

    /** The Timer threads seen so far, with when each was first seen. */
    private static final Map<Thread, Long> TIMERS = new WeakHashMap<>();

    /**
     * Screens of earlier tests live on (Robolectric never destroys them): an article, video or live
     * room opened there credits its points 5 s after loading, on a Timer thread, to whoever is logged
     * in then. Before logging in, waits until each Timer thread has ended or has lived over 5 s (so is
     * no such one-shot timer).
     */
    public static void earlierScoreTimersRunOut() {
        Wait.until("earlier screens' score timers", () -> {
            long now = System.currentTimeMillis();
            boolean pending = false;
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.getName().startsWith("Timer-")) {
                    pending |= now - TIMERS.computeIfAbsent(t, k -> now) < 5500;
                }
            }
            return !pending;
        });
    }

    /** The seed member's total as the server holds it. */
    static int serverScore() {
        JsonObject user = JsonParser.parseString(LocalServer.state("user")).getAsJsonObject()
                .getAsJsonArray("users").get(0).getAsJsonObject();
        return user.get("score").getAsInt();
    }

    /** Mine tab -> "积分：120" -> my points. */
    static UserScoreMainActivity myPoints() {
        TestUser.login();
        MainActivity main = Screens.start(MainActivity.class);
        Screens.clickText(main, "我的");
        Wait.clock(1000);
        Wait.until("my points on the Mine tab", () -> Screens.texts(main).contains("积分：120"));
        Screens.clickText(main, "积分：120");
        UserScoreMainActivity points = Screens.next(UserScoreMainActivity.class);
        Wait.until("the point tasks", () -> Screens.texts(points).contains("分享内容"));
        return points;
    }

    /** My points -> sign in: the day's reward is shown and added, the button turns to "已签到". */
    @Test
    public void signingInEarnsTheDaysReward() {
        UserScoreMainActivity points = myPoints();
        Screens.clickText(points, "签到");
        Wait.until("the sign-in result", () -> ShadowDialog.getLatestDialog() instanceof UserBookBackIsSucDialog);
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("恭喜您获得5积分"));
        Wait.until("the new total", () -> Screens.texts(points).contains("125"));
        assertTrue(Screens.texts(points).contains("已签到"));
        assertEquals(125, serverScore());
    }

    /** My points -> 积分明细: every change of my points, newest first. */
    @Test
    public void historyListsMyPointsNewestFirst() {
        UserScoreMainActivity points = myPoints();
        Screens.clickText(points, "积分明细");
        UserIntegralDetailActivity history = Screens.next(UserIntegralDetailActivity.class);
        Wait.until("the history", () -> Screens.texts(history).contains("新用户注册成功"));
        List<String> lines = Screens.texts(history);
        assertTrue(lines.indexOf("分享内容") < lines.indexOf("兑换商品：环保购物袋"));
        assertTrue(lines.indexOf("兑换商品：环保购物袋") < lines.indexOf("新用户注册成功"));
        assertTrue(lines.contains("-30积分"));
    }

    /** The 积分明细 title bar draws its title in the toolbar's default black. */
    @Test
    public void historyTitleIsBlack() {
        UserScoreMainActivity points = myPoints();
        Screens.clickText(points, "积分明细");
        UserIntegralDetailActivity history = Screens.next(UserIntegralDetailActivity.class);
        TextView title = Screens.findText(history.getWindow().getDecorView(), "积分明细");
        assertEquals(0xFF000000, title.getCurrentTextColor());
    }

    /** Mine -> 我的抽奖: the lotteries I drew in; a row opens that lottery. */
    @Test
    public void myLotteryRecordsOpenTheLottery() {
        TestUser.login();
        MainActivity main = Screens.start(MainActivity.class);
        Screens.clickText(main, "我的");
        Wait.clock(1000);
        // the card and the function list are redrawn as each of the tab's requests answers: let them settle
        Wait.until("the whole function list", () -> Screens.texts(main).contains("广告刊例"));
        List<String> shown = new ArrayList<>();
        long[] since = {0};
        Wait.until("the tab to settle", () -> {
            Wait.clock(300);
            List<String> now = Screens.texts(main);
            if (!now.equals(shown)) {
                shown.clear();
                shown.addAll(now);
                since[0] = System.currentTimeMillis();
            }
            return System.currentTimeMillis() - since[0] > 600;
        });
        Screens.clickText(main, "我的抽奖");
        MyLotteryRecordActivity records = Screens.next(MyLotteryRecordActivity.class);
        Wait.until("my lottery records", () -> Screens.texts(records).contains("国庆摇大奖"));
        assertTrue(Screens.texts(records).contains("2023-10-01 00:00:00至2023-10-07 23:59:59"));
        Screens.clickText(records, "国庆摇大奖");
        ShakeActivity shake = Screens.next(ShakeActivity.class);
        Wait.until("the lottery's title", () -> Screens.texts(shake).contains("国庆摇大奖"));
    }

    /** The 8th day in a row earns the after-a-week reward, and the day row moves on to days 8-14. */
    @Test
    public void aStreakPastAWeekMovesTheDayRowOn() {
        StringBuilder signs = new StringBuilder();
        for (int i = 7; i >= 1; i--) {
            signs.append(signs.length() == 0 ? "" : ",").append("{\"memberId\":1,\"signtime\":\"")
                    .append(LocalDate.now().minusDays(i)).append("\"}");
        }
        LocalServer.patch("points", "{\"signs\":[" + signs + "]}");
        UserScoreMainActivity points = myPoints();
        assertEquals("7", ((TextView) points.findViewById(R.id.tv_sign_day)).getText().toString());
        assertTrue(Screens.texts(points).contains("7天"));
        Screens.clickText(points, "签到");
        Wait.until("the sign-in result", () -> ShadowDialog.getLatestDialog() instanceof UserBookBackIsSucDialog);
        assertTrue(Screens.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("恭喜您获得25积分"));
        Wait.until("the next week's days", () -> Screens.texts(points).contains("14天"));
        assertTrue(Screens.texts(points).contains("8天"));
        assertEquals("8", ((TextView) points.findViewById(R.id.tv_sign_day)).getText().toString());
    }

    /** A point task earns up to its daily limit, then nothing; the task shows the day's count. */
    @Test
    public void aTaskEarnsUpToItsDailyLimit() {
        TestUser.login();
        AtomicInteger last = new AtomicInteger(-1);
        for (int i = 0; i < 4; i++) {
            last.set(-1);
            BaseApi.addUnifiedScore("fxcg", 0, 0, "", "分享内容", new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    last.set(com.zc.hubei_news.api.JsonParser.getPoints(result));
                }
            });
            Wait.until("the share points", () -> last.get() >= 0);
            assertEquals(i < 3 ? 5 : 0, last.get());
        }
        assertEquals(135, serverScore());
        UserScoreMainActivity points = Screens.start(UserScoreMainActivity.class);
        Wait.until("the share task's count", () -> Screens.texts(points).contains("每次+5积分（3/3次）"));
        assertTrue(Screens.texts(points).contains("135"));
    }

    /** The sign-in calendar turns back to the month of the first sign-in, and no further. */
    @Test
    public void calendarGoesBackToTheFirstSignInMonth() {
        LocalDate first = LocalDate.now().minusMonths(1).withDayOfMonth(15);
        LocalServer.patch("points", "{\"signs\":[{\"memberId\":1,\"signtime\":\"" + first + "\"}]}");
        TestUser.login();
        TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(Screens.start(MainActivity.class));
        UserIntegralActivity2 signIn = Screens.next(UserIntegralActivity2.class);
        Screens.clickText(signIn, "签到记录");
        SignRecordCalendarActivity calendar = Screens.next(SignRecordCalendarActivity.class);
        CalendarView month = calendar.findViewById(R.id.calendarView);
        Wait.until("the range from the first sign-in", () -> month.getMinRangeCalendar().getMonth() == first.getMonthValue());
        Screens.tap(calendar.findViewById(R.id.iv_month_prev));
        Wait.until("last month", () -> Screens.texts(calendar).contains(first.getYear() + "年" + first.getMonthValue() + "月"));
        Screens.tap(calendar.findViewById(R.id.iv_month_prev));
        assertEquals("无相关记录", ShadowToast.getTextOfLatestToast());
    }
}
