/*
 * Edits the logged-in member's profile on the info screen and checks both the in-app User
 * singleton and the server's user record. The first test changes the nickname, email and gender
 * and saves them. The second opens the avatar dialog's gallery choice and hands one picture
 * straight to the picker's result listener. It then waits for the uploaded URL and saves, so the
 * server's record holds that URL.
 */
package com.zc.hubei_news.ui.user;

import static com.zc.hubei_news.ui.user.LoginTest.tap;
import static com.zc.hubei_news.ui.user.LoginTest.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.baoliao.Posts;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.IOException;
import java.util.ArrayList;

import localserver.LocalServer;

public class ProfileTest extends AppTest {

    /** The profile screen: a new nickname, gender and email are saved; app and server hold them. */
    @Test
    public void editedProfileIsSaved() {
        TestUser.login();
        UserInfoActivity info = Screens.start(UserInfoActivity.class);
        type(info, R.id.changeUserNick_Edit, "新的昵称");
        type(info, R.id.changeUserEmail_Edit, "new@news.example");
        // Choosing female is expected to reach the server's user record as "sex":2.
        tap(info, R.id.female_Text);
        tap(info, R.id.huodong_uploadwork_ok);
        Wait.until("the saved profile", info::isFinishing);
        assertEquals("新的昵称", User.getInstance().getUsername());
        String state = LocalServer.state("user");
        // The whole server state is the failure message, so a mismatch shows what the server
        // actually holds.
        assertTrue(state, state.contains("\"nickName\":\"新的昵称\"") && state.contains("\"sex\":2")
                && state.contains("\"email\":\"new@news.example\""));
    }

    /** A photo from the gallery becomes the avatar; saved, the profile keeps it. */
    @Test
    public void newAvatarIsUploadedAndKept() throws IOException {
        TestUser.login();
        UserInfoActivity info = Screens.start(UserInfoActivity.class);
        // The picker needs an external storage directory and the storage permission before it
        // opens.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        tap(info, R.id.user_info_userAvatar);
        Screens.tap(ShadowDialog.getLatestDialog().findViewById(R.id.mydialog_choosepic));
        Screens.next(PictureSelectorSupporterActivity.class);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(info, Posts.picture().getAbsolutePath()));
        // Instead of tapping through the picker's own screens, the result listener registered in
        // the selector config is called with one picture, as if the member had chosen it.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        // The upload runs asynchronously, and the member's photo URL switches to the media host
        // only once it is done.
        Wait.until("the uploaded photo", () -> User.getInstance().getPhotoUrl().startsWith("https://media.example/"));
        String photo = User.getInstance().getPhotoUrl();
        // The new avatar reaches the server only through saving, where it is stored as
        // resourceUrl.
        tap(info, R.id.huodong_uploadwork_ok);
        Wait.until("the saved profile", info::isFinishing);
        assertTrue(LocalServer.state("user"), LocalServer.state("user").contains("\"resourceUrl\":\"" + photo + "\""));
    }
}
