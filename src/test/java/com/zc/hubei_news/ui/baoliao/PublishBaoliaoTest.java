/*
 * Drives the tip-off form end to end under Robolectric: a logged-in test user types a message,
 * publishes, and the test follows the app to the user's own tip-off list, then reads what the
 * local server stored through Posts.material. The second test leaves the form with the back key,
 * confirms saving in the dialog, reopens the draft from the list and publishes it from there.
 * Every step waits on a screen's finishing or its shown texts before the next screen is taken.
 */
package com.zc.hubei_news.ui.baoliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.google.gson.JsonObject;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.baoliao.activity.BaoliaoMyListActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** Publishing a tip-off with a picture; it waits for review in my tip-offs. */
@Config(qualifiers = "w360dp-h1400dp")
public class PublishBaoliaoTest extends AppTest {

    @Test
    public void aTipOffWithAPictureWaitsForReviewInMyList() throws IOException {
        TestUser.login();
        PublishBaoLiaoActivity publish = Posts.openTipOffForm();
        ((EditText) publish.findViewById(R.id.messageEdit)).setText("桥下的积水一直没退");
        // The picture is picked through the form's media list, so it is sent along with the text.
        Posts.pickPicture(publish, publish.findViewById(R.id.rv_media_list));
        Screens.clickText(publish, "发布");
        Wait.until("the tip-off sent", publish::isFinishing);
        // Screens.next takes the activity the app asked for next, so the list must be started by
        // the form after sending.
        BaoliaoMyListActivity mine = Screens.next(BaoliaoMyListActivity.class);
        Wait.until("my new tip-off", () -> Screens.texts(mine).contains("桥下的积水一直没退"));
        assertTrue(Screens.texts(mine).contains("未审核"));
        // The server's record is found by its message text, which is unique to this test.
        JsonObject kept = Posts.material("桥下的积水一直没退");
        assertEquals(TestUser.ID, kept.get("memberId").getAsInt());
        // The stored address is the upload location, so the picture was uploaded, not kept as a
        // local path.
        assertTrue(kept.getAsJsonArray("pictureUrlList").get(0).getAsJsonObject().get("picUrl").getAsString()
                .startsWith("https://media.example/upload/"));
    }

    /** Leaving the screen keeps the text as a draft in my list; the draft reopens, and once sent it is gone. */
    @Test
    public void aDraftIsKeptInMyListAndSentFromThere() {
        TestUser.login();
        PublishBaoLiaoActivity publish = Posts.openTipOffForm();
        ((EditText) publish.findViewById(R.id.messageEdit)).setText("菜市场门口的井盖松了");
        publish.onBackPressed();
        // The latest dialog is the one the back press raised; confirming it is what saves the
        // draft.
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm));
        Wait.until("the draft saved", publish::isFinishing);

        BaoliaoMyListActivity mine = Screens.next(BaoliaoMyListActivity.class);
        Wait.until("my draft", () -> Screens.texts(mine).contains("草稿"));
        assertTrue(Screens.texts(mine).contains("菜市场门口的井盖松了"));
        Screens.clickText(mine, "草稿");
        PublishBaoLiaoActivity again = Screens.next(PublishBaoLiaoActivity.class);
        // The draft's text is filled in after the screen starts, hence the wait.
        Wait.until("the draft's text", () -> "菜市场门口的井盖松了".equals(
                ((EditText) again.findViewById(R.id.messageEdit)).getText().toString()));
        Screens.clickText(again, "发布");
        Wait.until("the draft sent", again::isFinishing);
        // The same list instance is checked, so it must refresh itself after the draft is sent,
        // replacing the draft row with the post.
        Wait.until("my post in place of the draft", () -> !Screens.texts(mine).contains("草稿")
                && Screens.texts(mine).contains("菜市场门口的井盖松了"));
        // The sent draft now exists on the server, with status 0.
        assertEquals(0, Posts.material("菜市场门口的井盖松了").get("status").getAsInt());
    }
}
