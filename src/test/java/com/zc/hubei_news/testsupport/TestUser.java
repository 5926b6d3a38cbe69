package com.zc.hubei_news.testsupport;

import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.user.UserLoginActivity;

import localserver.LocalServer;

/**
 * Logs the seed user (stubs/server/data/user.json) in through the app's own login screen: phone,
 * "get code" (the server issues the SMS code), code, agreement, "login". Afterwards the app holds
 * the user as it keeps it (User, SharedUser, the access/refresh tokens in SPUtils).
 */
public final class TestUser {
    public static final String PHONE = "13800000001";
    public static final int ID = 1;
    public static final String NAME = "本地用户";

    private TestUser() {
    }

    public static User login() {
        return login(PHONE);
    }

    /** Logs the phone in (an unknown phone is registered by the server); returns the app's User. */
    public static User login(String phone) {
        UserLoginActivity screen = Screens.start(UserLoginActivity.class);
        ((EditText) screen.findViewById(R.id.et_login_phone)).setText(phone);
        Screens.tap(screen.findViewById(R.id.tv_get_code));
        // the button counts down once the server answered this request (a code issued to an earlier
        // request that came late would be replaced by this one's)
        TextView getCode = screen.findViewById(R.id.tv_get_code);
        Wait.until("the server to issue an SMS code for " + phone,
                () -> getCode.getText().toString().contains("秒") && LocalServer.smsCode(phone) != null);
        ((EditText) screen.findViewById(R.id.et_login_code)).setText(LocalServer.smsCode(phone));
        ((CheckBox) screen.findViewById(R.id.cb_agreement)).setChecked(true);
        Screens.tap(screen.findViewById(R.id.btn_login));
        Wait.until("the login of " + phone, () -> User.isAlreadyLogined());
        assertTrue(User.getInstance().getPhone().equals(phone));
        Wait.until("the login screen to close", screen::isFinishing);
        return User.getInstance();
    }
}
