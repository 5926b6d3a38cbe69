package com.zc.hubei_news.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.ToggleButton;

import com.tj.tjbase.common.ConfigKeep;
import com.zc.hubei_news.R;
import com.zc.hubei_news.push.PushManager;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.basic.SplashActivity;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;
import com.zc.hubei_news.ui.user.PrivacySettingActivity;
import com.zc.hubei_news.ui.user.UserSettingActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import cn.jpush.android.service.JPushMessageReceiver;

/** A tapped push opens its content; personalised push is switched off and on. */
public class PushTest extends AppTest {

    /** The push service's "notification opened" broadcast, as the push stand-in delivers it. */
    private static void openPush(String extras) {
        Context app = RuntimeEnvironment.getApplication();
        app.sendBroadcast(new Intent(JPushMessageReceiver.ACTION).addCategory(app.getPackageName()).setPackage(app.getPackageName())
                .putExtra(JPushMessageReceiver.EXTRA_OP, JPushMessageReceiver.OP_NOTIFICATION_OPENED)
                .putExtra(JPushMessageReceiver.EXTRA_MSG_ID, "20240520001")
                .putExtra(JPushMessageReceiver.EXTRA_EXTRAS, extras));
    }

    /** The tapped push starts the app at its splash, which opens the pushed article over Main. */
    @Test
    public void tappedPushOpensItsArticle() {
        openPush("{\"id\":102,\"contentId\":102,\"contentType\":5,\"specialType\":0,\"detailShortStyle\":0}");
        Screens.next(SplashActivity.class);
        MainActivity main = Screens.next(MainActivity.class);
        assertTrue(main.getIntent().hasExtra("cn.jpush.android.EXTRA"));
        NewsDetailTemplateActivity article = Screens.next(NewsDetailTemplateActivity.class);
        assertEquals(102, article.getIntent().getIntExtra(NewsDetailTemplateActivity.EXTRA_CID, 0));
    }

    /** The payload under android.extras opens the same way; an "android" part without extras opens nothing. */
    @Test
    public void pushPayloadShapes() {
        Context app = RuntimeEnvironment.getApplication();
        Screens.start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("cn.jpush.android.EXTRA",
                "{\"android\":{\"extras\":{\"id\":104,\"contentId\":104,\"contentType\":5,\"specialType\":0,\"detailShortStyle\":0}}}"));
        NewsDetailTemplateActivity article = Screens.next(NewsDetailTemplateActivity.class);
        assertEquals(104, article.getIntent().getIntExtra(NewsDetailTemplateActivity.EXTRA_CID, 0));

        Screens.start(MainActivity.class, new Intent(app, MainActivity.class).putExtra("cn.jpush.android.EXTRA",
                "{\"android\":{\"alert\":\"春季招聘会举行\"}}"));
        assertNull(Screens.nextIntent());
    }

    /** Tags added to the device, then the device's earlier tags set again: the device has the earlier tags again. */
    @Test
    public void tagsSetAgainAfterAnAdd() {
        Wait.drainRequests(); // the start's own sync of the tags
        Set<String> tags = new HashSet<>(Arrays.asList("column_1"));
        PushManager.setTags(tags);
        Wait.idle();
        PushManager.addTags(new HashSet<>(Arrays.asList("city_4201")));
        Wait.idle();
        PushManager.setTags(tags);
        Wait.idle();
        assertEquals(tags, RuntimeEnvironment.getApplication().getSharedPreferences("jpush_stand_in", Context.MODE_PRIVATE)
                .getStringSet("tags", null));
    }

    /** Settings -> 隐私设置: the personalised push switch starts on, is turned off, and stays off. */
    @Test
    public void personalisedPushOnAndOff() {
        UserSettingActivity settings = Screens.start(UserSettingActivity.class);
        Screens.tap(settings.findViewById(R.id.rl_privacy_setting));
        PrivacySettingActivity privacy = Screens.next(PrivacySettingActivity.class);
        ToggleButton push = privacy.findViewById(R.id.directional_push_message_on);
        assertTrue(push.isChecked());
        Screens.tap(push);
        assertFalse(ConfigKeep.getBoolean(ConfigKeep._USER_DIRECTIONAL_PUSH, true));

        privacy.finish();
        PrivacySettingActivity again = Screens.start(PrivacySettingActivity.class);
        ToggleButton pushAgain = again.findViewById(R.id.directional_push_message_on);
        assertFalse(pushAgain.isChecked());
        Screens.tap(pushAgain);
        assertTrue(ConfigKeep.getBoolean(ConfigKeep._USER_DIRECTIONAL_PUSH, false));
    }
}
