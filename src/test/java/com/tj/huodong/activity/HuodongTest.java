package com.tj.huodong.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tj.tjbase.bean.ShakeType;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;
import com.tj.tjvote.VoteDetailActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Scroll;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.testsupport.Web;
import com.zc.hubei_news.ui.huodong.HuodongUploadWorkQiNiuActivity;
import com.zc.hubei_news.utils.JSTool;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;

import localserver.LocalServer;

/** Activities: the list, an activity's page and rules, signing up, a work, the entries, a vote. */
@Config(qualifiers = "w360dp-h1400dp")
public class HuodongTest extends AppTest {

    @Before
    public void seed() {
        LocalServer.reset();
    }

    /** The activity page of an activity, as the lists open it, once the activity has loaded. */
    static HuodongDetailActivity detail(int id) {
        HuodongDetailActivity detail = Screens.start(HuodongDetailActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HuodongDetailActivity.class).putExtra("activityId", id));
        Wait.until("the activity", () -> {
            Wait.clock(20);
            return Screens.texts(detail).stream().anyMatch(t -> t.startsWith("已有"));
        });
        return detail;
    }

    /** The screen a tap asked for once the server has answered the request it made first. */
    static <T extends android.app.Activity> T nextAfterServer(Class<T> cls) {
        Wait.until(cls.getSimpleName(), () -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        return Screens.next(cls);
    }

    /** Waits until the screen shows all the texts (lists lay their rows out on the next frames). */
    static void shows(android.app.Activity screen, String... texts) {
        Wait.until(String.join(", ", texts), () -> {
            Wait.clock(20);
            return Screens.texts(screen).containsAll(java.util.Arrays.asList(texts));
        });
    }

    static JsonObject state(String area) {
        return JsonParser.parseString(LocalServer.state(area)).getAsJsonObject();
    }

    static JsonObject find(JsonObject area, String list, String key, int value) {
        for (com.google.gson.JsonElement e : area.getAsJsonArray(list)) {
            if (e.getAsJsonObject().get(key).getAsInt() == value) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Logs the test user in and opens the activity screen on the link; its page has loaded. */
    static View loggedInLink(Class<? extends android.app.Activity> screen, String link) {
        TestUser.login();
        View web = Screens.start(screen, new Intent(RuntimeEnvironment.getApplication(), screen)
                .putExtra("externalLinkURL", link)).findViewById(R.id.webview);
        Web.finishLoad(web);
        return web;
    }

    static String body(View web) throws ReflectiveOperationException {
        JSTool bridge = Web.bridge(web, "java");
        Method getBody = bridge.getClass().getMethod("getBody");
        return (String) getBody.invoke(bridge);
    }

    /** 热门活动 -> an activity's page (sponsors, its rules in the text box) -> 活动规则; an H5 activity opens its page, a partner's activity its own page that asks for the user. */
    @Test
    public void activityPageAndRules() throws Exception {
        TestUser.login();
        HotEventsActivity hot = Screens.start(HotEventsActivity.class);
        shows(hot, "周末亲子阅读会");
        Screens.clickText(hot, "周末亲子阅读会");
        HuodongDetailActivity detail = Screens.next(HuodongDetailActivity.class);
        shows(detail, "已有12人参加");
        assertTrue(Screens.texts(detail).containsAll(java.util.Arrays.asList("市图书馆", "书香书店", "投票")));
        Web.finishLoad(detail.findViewById(R.id.webview_huodongrule));
        assertTrue(body(detail.findViewById(R.id.webview_huodongrule)).contains("点赞最多的前三名获奖"));
        Screens.clickText(detail, "活动规则");
        HuodongDetailRuleActivity rules = Screens.next(HuodongDetailRuleActivity.class);
        assertEquals("file:///android_asset/web_box.html", Web.finishLoad(rules.findViewById(R.id.webview_huodongrule)));
        assertTrue(body(rules.findViewById(R.id.webview_huodongrule)).contains("点赞最多的前三名获奖"));

        Screens.clickText(hot, "线上答题赢好礼");
        HuodongWebLinkNewActivity h5 = Screens.next(HuodongWebLinkNewActivity.class);
        assertEquals("https://activity.example/h5/quiz?id=3", Web.lastUrl(h5.findViewById(R.id.webview)));

        Scroll.to(hot, "最美志愿者评选");
        Screens.clickText(hot, "最美志愿者评选");
        HuodongThirdPlatformActivity third = Screens.next(HuodongThirdPlatformActivity.class);
        assertTrue(Web.finishLoad(third.findViewById(R.id.webview)).startsWith("https://vote.daily-news.example/h5/vote?id=5"));
        Web.callNative(third.findViewById(R.id.webview), "getAppUserInfo", "");
        String answer = shadowOf(Web.of(third.findViewById(R.id.webview))).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("setAppUserInfo") && answer.contains("获取用户信息成功"));
    }

    /** 热门活动 in a list style written with a hyphen ("11-1") lists the activities as "111" does. */
    @Test
    public void listStyleWithAHyphenStillListsTheActivities() {
        LocalServer.patch("huodong", "{\"templateStyle\":{\"style\":\"11-1\",\"theme\":\"11-1\"}}");
        HotEventsActivity hot = Screens.start(HotEventsActivity.class);
        shows(hot, "周末亲子阅读会");
    }

    /** An activity's own page is given the login when it has loaded; a page of another site it links to is not. */
    @Test
    public void activityPageGivesTheLoginOnlyToTheAppsOwnPages() {
        View web = loggedInLink(HuodongWebLinkActivity.class, "https://news.example/newsapp/#/activity?id=1");
        assertTrue(shadowOf(Web.of(web)).getLastEvaluatedJavascript().contains("access_token"));
        Web.of(web).loadUrl("https://www.example.com/");
        Web.finishLoad(web);
        assertFalse(shadowOf(Web.of(web)).getLastEvaluatedJavascript().contains("access_token"));
    }

    /** The new activity screen gives no login to a page of another site when it has loaded. */
    @Test
    public void newActivityPageOfAnotherSiteIsGivenNoLogin() {
        View web = loggedInLink(HuodongWebLinkNewActivity.class, "https://www.example.com/h5/quiz");
        assertFalse(shadowOf(Web.of(web)).getLastEvaluatedJavascript().contains("access_token"));
    }

    /** A page of another site in the new activity screen that asks for the user gets no answer. */
    @Test
    public void newActivityPageOfAnotherSiteAskingForTheUserGetsNoAnswer() {
        View web = loggedInLink(HuodongWebLinkNewActivity.class, "https://www.example.com/h5/quiz");
        shadowOf(Web.of(web)).getWebViewClient().shouldOverrideUrlLoading(Web.of(web),
                "yy://return/_fetchQueue/[{\"handlerName\":\"getAndroidUserInfoAPP\",\"callbackId\":\"cb_1\"}]");
        Wait.idle();
        assertFalse(shadowOf(Web.of(web)).getLastEvaluatedJavascript().contains("accessToken"));
    }

    /** A page of another site in a partner's activity screen that asks for the user is not told it. */
    @Test
    public void partnerScreenTellsAPageOfAnotherSiteNoUser() {
        View web = loggedInLink(HuodongThirdPlatformActivity.class, "https://www.example.com/h5/vote");
        Web.callNative(web, "getAppUserInfo", "");
        assertFalse(shadowOf(Web.of(web)).getLastEvaluatedJavascript().contains("setAppUserInfo"));
    }

    /** 我要报名 -> the form (the activity's own fields, the SMS code) -> the server keeps the sign-up. */
    @Test
    public void signUp() {
        TestUser.login("13900000000");
        HuodongDetailActivity detail = detail(1);
        Screens.clickText(detail, "我要报名");
        HuodongSignUpActivity form = nextAfterServer(HuodongSignUpActivity.class);
        shows(form, "孩子年龄");
        ((EditText) form.findViewById(R.id.huodong_signup_username)).setText("王小明");
        ViewGroup own = form.findViewById(R.id.layout_zidingyi);
        ((EditText) own.getChildAt(0).findViewById(15100)).setText("6");
        Screens.clickText(form, "获取验证码");
        Wait.until("the SMS code", () -> LocalServer.smsCode("13900000000") != null);
        ((EditText) form.findViewById(R.id.huodong_signup_inputphonecode)).setText(LocalServer.smsCode("13900000000"));
        Screens.clickText(form, "提交报名");
        Wait.until("the sign-up", () -> "报名成功".equals(ShadowToast.getTextOfLatestToast()));
        Wait.clock(1000);
        assertTrue(form.isFinishing());
        JsonObject signup = null;
        for (com.google.gson.JsonElement e : state("huodong").getAsJsonArray("signups")) {
            if ("13900000000".equals(e.getAsJsonObject().get("phone").getAsString())) {
                signup = e.getAsJsonObject();
            }
        }
        assertEquals(1, signup.get("activityId").getAsInt());
        assertEquals("王小明", signup.get("name").getAsString());
        assertEquals(1, signup.get("checkStatus").getAsInt());
        assertTrue(signup.get("values").toString().contains("上午场"));
    }

    /** A phone that has signed up already gets no code; a wrong code is refused and nothing is kept. */
    @Test
    public void signUpRefusals() {
        TestUser.login("13900000001");
        HuodongDetailActivity detail = detail(1);
        Screens.clickText(detail, "我要报名");
        HuodongSignUpActivity form = nextAfterServer(HuodongSignUpActivity.class);
        shows(form, "孩子年龄");
        ((EditText) form.findViewById(R.id.huodong_signup_username)).setText("李四");
        ((EditText) ((ViewGroup) form.findViewById(R.id.layout_zidingyi)).getChildAt(0).findViewById(15100)).setText("7");
        ((EditText) form.findViewById(R.id.huodong_signup_userphone)).setText(TestUser.PHONE);
        Screens.clickText(form, "获取验证码");
        Wait.until("the refusal", () -> "该手机号已报名".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, LocalServer.smsCode(TestUser.PHONE));

        ((EditText) form.findViewById(R.id.huodong_signup_userphone)).setText("13900000001");
        ((EditText) form.findViewById(R.id.huodong_signup_inputphonecode)).setText("0");
        Screens.clickText(form, "提交报名");
        Wait.until("the refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!form.isFinishing());
        assertEquals(3, state("huodong").getAsJsonArray("signups").size());
    }

    static String picture() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "work.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** Signed in, 我要报名 on activity 1: the 上传作品 form with its introduction filled in. */
    private HuodongUploadWorkQiNiuActivity uploadForm() {
        TestUser.login();
        HuodongDetailActivity detail = detail(1);
        Screens.clickText(detail, "我要报名");
        HuodongUploadWorkQiNiuActivity upload = nextAfterServer(HuodongUploadWorkQiNiuActivity.class);
        shows(upload, "作品介绍");
        ((EditText) upload.findViewById(R.id.tv_content_huodong_custom)).setText("我家的读书角");
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        return upload;
    }

    /** Taps the picture cell at place and picks one new picture in the selector. */
    private static void pickPicture(HuodongUploadWorkQiNiuActivity upload, int place) throws IOException {
        RecyclerView pictures = upload.findViewById(R.id.rv_image_list);
        Screens.tap(pictures.getChildAt(place));
        Screens.next(PictureSelectorSupporterActivity.class);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(upload, picture()));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        Wait.idle();
    }

    /** Signed up, 我要报名 opens 上传作品: a title and a picture; the picture goes up, the server keeps the work. */
    @Test
    public void submitAWork() throws IOException {
        HuodongUploadWorkQiNiuActivity upload = uploadForm();
        pickPicture(upload, 0);
        Screens.clickText(upload, "提交作品");
        Wait.until("the work on the server", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject work = find(state("huodong"), "works", "id", 6);
        assertEquals("我家的读书角", work.get("title").getAsString());
        assertEquals(1, work.get("memberId").getAsInt());
        String uploadId = work.getAsJsonArray("values").get(0).getAsJsonObject().get("value").getAsString();
        JsonObject file = find(state("media"), "uploads", "id", Integer.parseInt(uploadId));
        assertEquals("work.png", file.get("fileName").getAsString());
    }

    /** Two pictures picked one after the other go up once each, the work lists both. */
    @Test
    public void aSecondPickedPictureAddsOnlyItself() throws IOException {
        HuodongUploadWorkQiNiuActivity upload = uploadForm();
        pickPicture(upload, 0);
        pickPicture(upload, 1);
        Screens.clickText(upload, "提交作品");
        Wait.until("the work on the server", () -> "上传成功".equals(ShadowToast.getTextOfLatestToast()));
        JsonObject work = find(state("huodong"), "works", "id", 6);
        assertEquals(2, work.getAsJsonArray("values").get(0).getAsJsonObject().get("value").getAsString().split(",").length);
    }

    /** 参与列表 -> an entry -> like it; the server counts the like. */
    @Test
    public void browseAndLikeAnEntry() {
        TestUser.login();
        HuodongDetailActivity detail = detail(1);
        Screens.clickText(detail, "参与列表");
        HuodongJoinlistActivity entries = Screens.next(HuodongJoinlistActivity.class);
        shows(entries, "读书的午后", "周末和女儿读绘本");
        assertTrue(Screens.texts(entries).contains("已有2作品参加"));
        Screens.clickText(entries, "读书的午后");
        HuodongJoinItemDetailActivity entry = Screens.next(HuodongJoinItemDetailActivity.class);
        shows(entry, "微信用户");
        assertEquals("0", ((android.widget.TextView) entry.findViewById(R.id.huodongContent_topcount)).getText().toString());
        Screens.tap(entry.findViewById(R.id.iv_dianzan));
        Wait.until("the like", () -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("1", ((android.widget.TextView) entry.findViewById(R.id.huodongContent_topcount)).getText().toString());
        assertEquals("[1]", find(state("huodong"), "works", "id", 2).get("_likers").toString());
    }

    /** An activity that takes votes for its entries: as many entries a day as it allows, once; the day's vote spent, the button says so. */
    @Test
    public void voteForEntries() {
        TestUser.login();
        HuodongDetailActivity detail = detail(2);
        Screens.clickText(detail, "参与列表");
        HuodongJoinlistActivity entries = Screens.next(HuodongJoinlistActivity.class);
        shows(entries, "注：每人每天限1次投票,一次限对2人投票", "2024-04-05 07:00:00", "2024-04-06 07:00:00", "（0）投票");
        for (String time : new String[] {"2024-04-05 07:00:00", "2024-04-06 07:00:00"}) {
            View row = Screens.findText(entries.getWindow().getDecorView(), time);
            while (row.findViewById(R.id.cb_choice) == null) {
                row = (View) row.getParent();
            }
            Screens.tap(row.findViewById(R.id.cb_choice));
        }
        Screens.clickText(entries, "（2）投票");
        Wait.until("the vote", () -> "投票成功呦！".equals(ShadowToast.getTextOfLatestToast()));
        shows(entries, "今日已投票");
        assertEquals(1, find(state("huodong"), "works", "id", 4).getAsJsonArray("_votes").size());
        assertEquals(1, find(state("huodong"), "works", "id", 5).getAsJsonArray("_votes").size());
    }

    /** The vote entries screen made again (a rotation, a return to the app after the system closed it) switches to 人气排行. */
    @Test
    public void voteEntriesSwitchPagesAfterTheScreenIsMadeAgain() {
        TestUser.login();
        HuodongDetailActivity detail = detail(2);
        Screens.clickText(detail, "参与列表");
        ActivityController<HuodongJoinlistActivity> screen = Robolectric.buildActivity(HuodongJoinlistActivity.class, Screens.nextIntent()).setup();
        shows(screen.get(), "（0）投票");
        screen.recreate();
        HuodongJoinlistActivity entries = screen.get();
        shows(entries, "人气排行");
        Screens.clickText(entries, "人气排行");
        shows(entries, "2024-04-06 07:00:00", "（0）投票");
    }

    /** 投票 on an activity's page -> pick an option -> the server counts the ballot; the results show. */
    @Test
    public void vote() {
        TestUser.login();
        HuodongDetailActivity detail = detail(1);
        Screens.clickText(detail, "投票");
        VoteDetailActivity vote = Screens.next(VoteDetailActivity.class);
        shows(vote, "植物园");
        assertEquals("你最喜欢的城市公园", ((android.widget.TextView) vote.findViewById(R.id.title)).getText().toString());
        View option = (View) Screens.findText(vote.getWindow().getDecorView(), "植物园").getParent();
        Screens.tap(option.findViewById(R.id.vote_radiobtn));
        Screens.clickText(vote, "提交投票");
        shows(vote, "36%");
        JsonObject ballot = find(state("vote"), "votes", "id", 1);
        assertTrue(ballot.getAsJsonArray("_ballots").toString().contains("\"memberId\":1,\"itemIds\":[12]"));
        assertEquals(4, find(ballot, "items", "itemId", 12).get("amount").getAsInt());
    }

    /** An activity's vote that comes with a raffle (幸运摇一摇): a ballot earns a draw in that raffle, as a vote of the activity. */
    @Test
    public void voteWithTheActivitysRaffle() {
        TestUser.login();
        // as the activity's page opens its vote when the vote has a raffle
        TJVoteProviderImplWrap.getInstance().launchVoteDetail(detail(1), 1, 1, true);
        VoteDetailActivity vote = Screens.next(VoteDetailActivity.class);
        shows(vote, "植物园");
        View option = (View) Screens.findText(vote.getWindow().getDecorView(), "植物园").getParent();
        Screens.tap(option.findViewById(R.id.vote_radiobtn));
        Screens.clickText(vote, "提交投票");
        Wait.until("the draw", () -> state("lottery").getAsJsonArray("chances").size() > 0);
        JsonObject chance = state("lottery").getAsJsonArray("chances").get(0).getAsJsonObject();
        assertEquals(1, chance.get("drawRaffleId").getAsInt());
        assertEquals(ShakeType.HD_VOTE_SUC, chance.get("contentType").getAsInt());
    }
}
