package com.zc.hubei_news.ui.user;

import static com.zc.hubei_news.ui.user.LoginTest.tap;
import static com.zc.hubei_news.ui.user.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.Test;

import localserver.LocalServer;

public class ProfileTest extends AppTest {

    /** Job 56: the profile screen: a new nickname, gender and email are saved; app and server hold them. */
    @Test
    public void editedProfileIsSaved() {
        TestUser.login();
        UserInfoActivity info = Screens.start(UserInfoActivity.class);
        type(info, R.id.changeUserNick_Edit, "新的昵称");
        type(info, R.id.changeUserEmail_Edit, "new@news.example");
        tap(info, R.id.female_Text);
        tap(info, R.id.huodong_uploadwork_ok);
        Wait.until("the saved profile", info::isFinishing);
        assertEquals("新的昵称", User.getInstance().getUsername());
        String state = LocalServer.state("user");
        assertTrue(state, state.contains("\"nickName\":\"新的昵称\"") && state.contains("\"sex\":2")
                && state.contains("\"email\":\"new@news.example\""));
    }
}
