/*
 * Walks the forgotten-password path: from the login screen, through password login, to the reset
 * screen, where an SMS code and a new password are entered. It then logs in with the new password
 * on the password screen, which is still open. The address recording spans the whole flow. The
 * final assertions check that the reset request was made and that the new password appears in no
 * recorded address.
 */
package com.zc.hubei_news.ui.user;

import static com.zc.hubei_news.ui.user.LoginTest.tap;
import static com.zc.hubei_news.ui.user.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.RequestAddresses;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

public class PasswordTest extends AppTest {

    /** Forgot my password: login -> password login -> forgot -> SMS code + new password; the new one logs in. */
    @Test
    public void forgottenPasswordIsResetWithTheSmsCode() {
        RequestAddresses addresses = RequestAddresses.record();
        UserLoginActivity login = Screens.start(UserLoginActivity.class);
        Screens.clickText(login, "密码登录");
        UserLoginActivity2 pwdLogin = Screens.next(UserLoginActivity2.class);
        tap(pwdLogin, R.id.userlogin_forgetpwd);
        UserForgetPwdActivity forget = Screens.next(UserForgetPwdActivity.class);
        type(forget, R.id.et_forget_phone, TestUser.PHONE);
        tap(forget, R.id.tv_get_code);
        Wait.until("the SMS code", () -> LocalServer.smsCode(TestUser.PHONE) != null);
        type(forget, R.id.et_forget_code, LocalServer.smsCode(TestUser.PHONE));
        type(forget, R.id.et_forget_pwd, "newpass99");
        type(forget, R.id.et_forget_pwd_confirm, "newpass99");
        tap(forget, R.id.btn_submit);
        // The reset screen finishing shows that the server accepted the new password; only then is
        // the toast read.
        Wait.until("the reset", forget::isFinishing);
        assertEquals("密码已修改，请重新登录", ShadowToast.getTextOfLatestToast());

        // The password-login screen opened before the reset is used again, so the new password is
        // tried through the same screen a member would return to.
        type(pwdLogin, R.id.userlogin_phone, TestUser.PHONE);
        type(pwdLogin, R.id.userlogin_pwd, "newpass99");
        tap(pwdLogin, R.id.btn_userlogin);
        Wait.until("the login with the new password", User::isAlreadyLogined);
        // Logging in again restores the seeded member's name, which shows that the new password
        // belongs to the same account.
        assertEquals(TestUser.NAME, User.getInstance().getUsername());
        // Recording is stopped before the checks, so the list of addresses no longer changes while
        // they run.
        addresses.stop();
        assertTrue(addresses.anyContains("updatePassword"));
        assertFalse("the new password stays out of the addresses", addresses.anyContains("newpass99"));
    }
}
