/*
 * Drives the invite-code flow through the app's screens against the local server. One test enters
 * a code from the Mine page and then checks that the reloaded member carries it. The other checks
 * that an empty code is refused on the screen before any request and that an unknown code is
 * refused once the server answers. Each test logs in a different phone number, so the code bound
 * in one test does not belong to the member of the other.
 */
package com.zc.hubei_news.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.MineActivity;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@Config(qualifiers = "w360dp-h1400dp")
public class InviteTest extends AppTest {

    /**
     * A new member opens Mine -> 邀请好友, sees the invite page, enters the seed member's
     * code; the server binds it and the Mine page then knows it.
     */
    @Test
    public void aNewMemberEntersTheInvitersCode() {
        TestUser.login("13900000000");
        MineActivity mine = Screens.start(MineActivity.class);
        Screens.clickText(mine, "邀请好友");
        InviteFriendsNewActivity invite = Screens.next(InviteFriendsNewActivity.class);
        assertTrue(Screens.texts(invite).contains("我的邀请码"));
        Screens.clickText(invite, "输入邀请码");
        InputCodeActivity input = Screens.next(InputCodeActivity.class);
        ((EditText) input.findViewById(R.id.messageEdit)).setText("INV0001");
        Screens.tap(input.findViewById(R.id.iv_submit));
        // The input screen finishing is the sign that the server accepted the code, and the toast
        // is read only after that. Read earlier, it could still hold an older toast.
        Wait.until("the code bound", input::isFinishing);
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        // Mine is closed and started anew so that it loads the member again, and the wait then
        // polls the User singleton until the inviter code shows up in it.
        mine.finish();
        MineActivity again = Screens.start(MineActivity.class);
        Wait.until("the member reloaded", () -> "INV0001".equals(User.getInstance().getInviterInvitationCode()));
        Screens.clickText(again, "邀请码");
        // Once an inviter code is stored, tapping the row answers with this toast.
        assertEquals("已输入邀请码", ShadowToast.getTextOfLatestToast());
    }

    /** An empty code is refused on the screen; an unknown one by the server, and the screen stays. */
    @Test
    public void emptyAndUnknownCodesAreRefused() {
        TestUser.login("13900000001");
        InputCodeActivity input = Screens.start(InputCodeActivity.class);
        Screens.tap(input.findViewById(R.id.iv_submit));
        // The empty check runs on the screen itself, so its toast is already there when the tap
        // returns, with no wait needed.
        assertEquals("邀请码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) input.findViewById(R.id.messageEdit)).setText("NOPE42");
        Screens.tap(input.findViewById(R.id.iv_submit));
        Wait.until("the server's answer", () -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refusal by the server leaves the input screen open, so the member can type another
        // code.
        assertFalse(input.isFinishing());
    }
}
