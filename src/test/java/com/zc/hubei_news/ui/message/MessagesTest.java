package com.zc.hubei_news.ui.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.MineActivity;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.Test;
import org.robolectric.annotation.Config;

import localserver.LocalServer;

@Config(qualifiers = "w360dp-h1400dp")
public class MessagesTest extends AppTest {

    private static final String REPLY = "读者小王 回复了你：说得对，我们小区也改好了";

    /**
     * Job 62: Mine -> 我的消息 shows the unread counts; 系统消息 lists my messages; opening the
     * unread one marks it read on the server and lowers the count.
     */
    @Test
    public void openingAnUnreadMessageMarksItRead() {
        TestUser.login();
        MineActivity mine = Screens.start(MineActivity.class);
        Screens.clickText(mine, "我的消息");
        UserMessageNewActivity messages = Screens.next(UserMessageNewActivity.class);
        Wait.until("the unread counts", () -> "1".equals(text(messages, R.id.tv_message_system_count))
                && "2".equals(text(messages, R.id.toolbar_count)));
        Screens.clickText(messages, "系统消息");
        SystemMessageActivity system = Screens.next(SystemMessageActivity.class);
        Wait.until("my messages", () -> Screens.texts(system).contains("·  " + REPLY));
        Screens.clickText(system, "·  " + REPLY);
        Wait.until("the message read on the server", () -> readOrNot(1) == 0);
        assertTrue("the row is drawn without the unread dot", Screens.texts(system).contains(REPLY));
        assertEquals("0", text(system, R.id.toolbar_count));
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The server's read flag of a message (1 unread, 0 read). */
    static int readOrNot(int messageId) {
        for (JsonElement m : JsonParser.parseString(LocalServer.state("mine")).getAsJsonObject().getAsJsonArray("messages")) {
            JsonObject o = m.getAsJsonObject();
            if (o.get("messageId").getAsInt() == messageId) {
                return o.get("readOrNot").getAsInt();
            }
        }
        throw new AssertionError("no message " + messageId);
    }
}
