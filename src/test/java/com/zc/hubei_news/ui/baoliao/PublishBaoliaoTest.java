package com.zc.hubei_news.ui.baoliao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.tj.baoliao.activity.PublishBaoLiaoActivity;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.baoliao.activity.BaoliaoMainListActivity;
import com.zc.hubei_news.ui.baoliao.activity.BaoliaoMyListActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import localserver.LocalServer;

/** Job 88: publishing a tip-off with a picture; it waits for review in my tip-offs. */
@Config(qualifiers = "w360dp-h1400dp")
public class PublishBaoliaoTest extends AppTest {

    @Test
    public void aTipOffWithAPictureWaitsForReviewInMyList() throws IOException {
        TestUser.login();
        BaoliaoMainListActivity list = Screens.start(BaoliaoMainListActivity.class);
        Screens.clickText(list, "发布");
        Wait.until("the channels to post to", () -> Screens.texts(list).contains("爆料"));
        Screens.clickText(list, "爆料");
        PublishBaoLiaoActivity publish = Screens.next(PublishBaoLiaoActivity.class);
        ((EditText) publish.findViewById(R.id.messageEdit)).setText("桥下的积水一直没退");
        pickPicture(publish, publish.findViewById(R.id.rv_media_list));
        Screens.clickText(publish, "发布");
        Wait.until("the tip-off sent", publish::isFinishing);
        BaoliaoMyListActivity mine = Screens.next(BaoliaoMyListActivity.class);
        Wait.until("my new tip-off", () -> Screens.texts(mine).contains("桥下的积水一直没退"));
        assertTrue(Screens.texts(mine).contains("未审核"));
        JsonObject kept = material("桥下的积水一直没退");
        assertEquals(TestUser.ID, kept.get("memberId").getAsInt());
        assertTrue(kept.getAsJsonArray("pictureUrlList").get(0).getAsJsonObject().get("picUrl").getAsString()
                .startsWith("https://media.example/upload/"));
    }

    /** The add cell -> 图片 -> the gallery, where the user picks one picture. */
    static void pickPicture(Activity screen, RecyclerView media) throws IOException {
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        Screens.tap(media.getChildAt(media.getChildCount() - 1));
        Dialog choose = ShadowDialog.getLatestDialog();
        Screens.tap(choose.findViewById(R.id.tv_image));
        Screens.next(PictureSelectorSupporterActivity.class);
        Screens.nextIntent(); // the gallery's own request for the storage permission
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(screen, picture()));
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        Wait.idle();
    }

    static String picture() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "baoliao.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }

    /** The post the server keeps with this description. */
    static JsonObject material(String description) {
        for (com.google.gson.JsonElement e : JsonParser.parseString(LocalServer.state("baoliao")).getAsJsonObject()
                .getAsJsonArray("materials")) {
            if (description.equals(e.getAsJsonObject().get("description").getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError("no post \"" + description + "\" on the server");
    }
}
