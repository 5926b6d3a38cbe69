/*
 * Exercises the login screens against the local server. It covers registering with an SMS code and
 * password, one-key login with a SIM number set on the verification SDK, and refusals for a wrong
 * SMS code, a wrong password and an already registered phone. Before each test the server is reset
 * and recording of request addresses starts. After each test the SIM number is cleared and the
 * recording stopped, so seed and noSim must stay paired. The static type and tap helpers are also
 * used by other tests in this package through static imports.
 */
package com.zc.hubei_news.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.CheckBox;
import android.widget.EditText;

import cn.jiguang.verifysdk.api.JVerificationInterface;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.RequestAddresses;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import localserver.LocalServer;

public class LoginTest extends AppTest {
    /**
     * A phone the freshly reset server does not know, used both for registering and for one-key
     * login. The expected username "用户0002" ends in the same four digits as this number.
     */
    private static final String NEW_PHONE = "13700000002";
    /**
     * Recording of the addresses the app requests; it is started in seed and stopped in noSim, and
     * the tests query it in between.
     */
    private RequestAddresses addresses;

    /**
     * Puts text into the EditText with the given id; if the id names another kind of view, the
     * cast throws ClassCastException.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Before
    public void seed() {
        // The reset comes first, so that members and SMS codes left by earlier tests are gone
        // before this test's recording begins.
        LocalServer.reset();
        addresses = RequestAddresses.record();
    }

    static void tap(Activity a, int id) {
        Screens.tap(a.findViewById(id));
    }

    /** Login screen -> password login -> register with SMS code and password -> logged in as the new member. */
    @Test
    public void registerWithCodeAndPasswordLogsIn() {
        UserLoginActivity login = Screens.start(UserLoginActivity.class);
        Screens.clickText(login, "密码登录");
        UserLoginActivity2 screen = Screens.next(UserLoginActivity2.class);
        tap(screen, R.id.btn_userregist);
        type(screen, R.id.userregist_phone, NEW_PHONE);
        tap(screen, R.id.userregist_getphonecode);
        // The SMS code is produced asynchronously. The test waits until the server holds it and
        // then reads it back instead of guessing a value.
        Wait.until("the SMS code", () -> LocalServer.smsCode(NEW_PHONE) != null);
        type(screen, R.id.userregist_phonecode, LocalServer.smsCode(NEW_PHONE));
        type(screen, R.id.userregist_pwd, "pass5678");
        type(screen, R.id.userregist_pwdconfirm, "pass5678");
        tap(screen, R.id.btn_userregist2);
        Wait.until("the login after registering", User::isAlreadyLogined);
        assertEquals(NEW_PHONE, User.getInstance().getPhone());
        assertEquals("用户0002", User.getInstance().getUsername());
        // The new phone must be stored in the server's user record, the login address must have
        // been requested, and the typed password must not appear in any recorded address.
        assertTrue(LocalServer.state("user").contains("\"mobilePhone\":\"" + NEW_PHONE + "\""));
        assertTrue(addresses.anyContains("memberLogin"));
        assertFalse("the password stays out of the addresses", addresses.anyContains("pass5678"));
    }

    /** One-key login with the SIM's number confirmed by the carrier: logged in as that phone. */
    @Test
    public void oneKeyLoginLogsInAsTheSimsPhone() {
        // The verification SDK will report this number as the SIM's, so the one-key login gets a
        // phone without anything being typed.
        JVerificationInterface.setSimPhone(NEW_PHONE);
        UserLoginActivity login = Screens.start(UserLoginActivity.class);
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(login, R.id.iv_one_key_login);
        Wait.until("the one-key login", () -> User.isAlreadyLogined() && login.isFinishing());
        assertEquals(NEW_PHONE, User.getInstance().getPhone());
        assertTrue(LocalServer.state("user").contains("\"mobilePhone\":\"" + NEW_PHONE + "\""));
    }

    @After
    public void noSim() {
        // Clearing the SIM number keeps the one-key test's phone from reaching later tests.
        JVerificationInterface.setSimPhone(null);
        addresses.stop();
    }

    @Test
    public void wrongSmsCodeIsRefused() {
        UserLoginActivity login = Screens.start(UserLoginActivity.class);
        type(login, R.id.et_login_phone, TestUser.PHONE);
        tap(login, R.id.tv_get_code);
        Wait.until("the SMS code", () -> LocalServer.smsCode(TestUser.PHONE) != null);
        // Chooses a code that surely differs from the real one: if the server sent 000000 the test
        // types 111111, and otherwise it types 000000.
        type(login, R.id.et_login_code, "000000".equals(LocalServer.smsCode(TestUser.PHONE)) ? "111111" : "000000");
        ((CheckBox) login.findViewById(R.id.cb_agreement)).setChecked(true);
        tap(login, R.id.btn_login);
        Wait.until("the refusal", () -> "验证码错误或已过期".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(User.isAlreadyLogined());
        // A refused code leaves the login screen open and the member logged out.
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongPasswordIsRefused() {
        UserLoginActivity2 screen = Screens.start(UserLoginActivity2.class);
        type(screen, R.id.userlogin_phone, TestUser.PHONE);
        type(screen, R.id.userlogin_pwd, "wrong-password");
        tap(screen, R.id.btn_userlogin);
        Wait.until("the refusal", () -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(User.isAlreadyLogined());
    }

    @Test
    public void registeredPhoneCannotRegisterAgain() {
        UserLoginActivity2 screen = Screens.start(UserLoginActivity2.class);
        tap(screen, R.id.btn_userregist);
        type(screen, R.id.userregist_phone, TestUser.PHONE);
        tap(screen, R.id.userregist_getphonecode);
        Wait.until("the refusal", () -> "手机号码已被注册".equals(ShadowToast.getTextOfLatestToast()));
        // The server refuses the registered phone before issuing a code, so no SMS code is stored
        // for it.
        assertNull(LocalServer.smsCode(TestUser.PHONE));
    }
}
