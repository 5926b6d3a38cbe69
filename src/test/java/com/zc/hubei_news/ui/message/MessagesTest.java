/*
 * Robolectric tests of the message screens, run against a local server that is reset before each
 * test. Screens are opened and tapped, and the results are checked both on screen and in the
 * server's "mine" state, read as JSON. An unread row is drawn with a "·  " prefix, so matching
 * with or without it tells unread from read. Helpers open the edit menu and confirm its prompt,
 * read a TextView, and look up a message's read flag.
 */
package com.zc.hubei_news.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.MineActivity;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import localserver.LocalServer;

@Config(qualifiers = "w360dp-h1400dp")
public class MessagesTest extends AppTest {

    @Before
    public void seed() {
        // Tests mark messages read and delete them on the server, so each test starts again from
        // the seeded state that the expected counts rely on.
        LocalServer.reset();
    }

    private static final String REPLY = "读者小王 回复了你：说得对，我们小区也改好了";
    private static final String NOTICE = "系统维护通知：5月25日凌晨2点至4点暂停服务";

    /**
     * Mine -> 我的消息 shows the unread counts; 系统消息 lists my messages; opening the
     * unread one marks it read on the server and lowers the count.
     */
    @Test
    public void openingAnUnreadMessageMarksItRead() {
        TestUser.login();
        MineActivity mine = Screens.start(MineActivity.class);
        Screens.clickText(mine, "我的消息");
        UserMessageNewActivity messages = Screens.next(UserMessageNewActivity.class);
        // The seed gives one unread system message. The toolbar shows a total of 2, so both counts
        // must match before continuing.
        Wait.until("the unread counts", () -> "1".equals(text(messages, R.id.tv_message_system_count))
                && "2".equals(text(messages, R.id.toolbar_count)));
        Screens.clickText(messages, "系统消息");
        SystemMessageActivity system = Screens.next(SystemMessageActivity.class);
        Wait.until("my messages", () -> Screens.texts(system).contains("·  " + REPLY));
        Screens.clickText(system, "·  " + REPLY);
        // The read flag is polled on the server, because marking is sent after the tap.
        Wait.until("the message read on the server", () -> readOrNot(1) == 0);
        assertTrue("the row is drawn without the unread dot", Screens.texts(system).contains(REPLY));
        // After the only unread message is read, the toolbar total drops to 0.
        assertEquals("0", text(system, R.id.toolbar_count));
    }

    /** The edit menu: 全部已读 marks every message of mine read on the server, 清空消息 deletes them. */
    @Test
    public void markAllReadThenClear() {
        TestUser.login();
        SystemMessageActivity system = Screens.start(SystemMessageActivity.class);
        Wait.until("my messages", () -> Screens.texts(system).contains("·  " + REPLY));
        menu(system, "全部已读");
        Wait.until("the rows drawn read", () -> Screens.texts(system).contains(REPLY));
        assertEquals(0, readOrNot(1));
        // Once every message is read, the toolbar count is hidden rather than showing 0.
        assertEquals(View.GONE, system.findViewById(R.id.toolbar_count).getVisibility());
        menu(system, "清空消息");
        Wait.until("the list emptied", () -> !Screens.texts(system).contains(REPLY));
        // Clearing is checked on the server, where the messages array must be empty.
        assertEquals(0, messages().size());
    }

    /** 通知消息: an unread notice opens its detail and is read on the server. */
    @Test
    public void aNoticeOpensItsDetailAndIsRead() {
        TestUser.login();
        UserMessageNewActivity messages = Screens.start(UserMessageNewActivity.class);
        Screens.clickText(messages, "通知消息");
        NotifyMessageActivity notices = Screens.next(NotifyMessageActivity.class);
        Wait.until("the notices", () -> Screens.texts(notices).contains("·  " + NOTICE));
        // A read notice is matched by its bare text, with no dot prefix.
        assertTrue("a read notice has no dot", Screens.texts(notices).contains("欢迎使用新闻客户端"));
        Screens.clickText(notices, "·  " + NOTICE);
        NotifyMessageDetailActivity detail = Screens.next(NotifyMessageDetailActivity.class);
        assertTrue(Screens.texts(detail).contains(NOTICE));
        // Reading records the reader in the first notice's "_readBy" list, which goes from empty
        // to one entry.
        Wait.until("the notice read on the server", () -> JsonParser.parseString(LocalServer.state("mine")).getAsJsonObject()
                .getAsJsonArray("notices").get(0).getAsJsonObject().getAsJsonArray("_readBy").size() == 1);
    }

    /** 推送消息 lists the pushes the app was sent, newest first. */
    @Test
    public void pushMessagesListThePushes() {
        // No login here: the pushes are listed for a guest as well.
        UserMessageNewActivity messages = Screens.start(UserMessageNewActivity.class);
        Screens.clickText(messages, "推送消息");
        PushMessageActivity pushes = Screens.next(PushMessageActivity.class);
        Wait.until("the pushes", () -> Screens.texts(pushes).contains("春季招聘会举行"));
        List<String> texts = Screens.texts(pushes);
        // A lower index means the row is drawn higher. The newer push must come before the older
        // one.
        assertTrue(texts.indexOf("春季招聘会举行") < texts.indexOf("县区新建文化广场正式开放"));
    }

    /** 编辑, the menu item, then 确定 in the prompt. */
    private static void menu(SystemMessageActivity system, String item) {
        Screens.clickText(system, "编辑");
        // The edit menu is a PopupWindow, so it is found through the application's shadow and not
        // in the activity's views.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        Screens.tap(Screens.findText(menu.getContentView(), item));
        Dialog prompt = ShadowDialog.getLatestDialog();
        // Each menu action asks for confirmation, and nothing reaches the server until the
        // prompt's confirm button is tapped.
        Screens.tap(prompt.findViewById(R.id.btn_confirm));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static JsonArray messages() {
        // The server state is parsed afresh on each call, so repeated calls inside a wait see the
        // latest changes.
        return JsonParser.parseString(LocalServer.state("mine")).getAsJsonObject().getAsJsonArray("messages");
    }

    /** The server's read flag of a message (1 unread, 0 read). */
    static int readOrNot(int messageId) {
        // The messages are scanned for the first one whose messageId matches, and an unknown id
        // fails the test.
        for (JsonElement m : messages()) {
            JsonObject o = m.getAsJsonObject();
            if (o.get("messageId").getAsInt() == messageId) {
                return o.get("readOrNot").getAsInt();
            }
        }
        throw new AssertionError("no message " + messageId);
    }
}
