/*
 * Checks the feedback and recommendation-survey screens against the local server's "mine" state.
 * Feedback is sent with a picture, with a video and with no text, and survey scores fall on both
 * sides of the point where a reason is asked. Media are picked by tapping a grid's add cell and
 * handing a LocalMedia list straight to the selector's result listener. Each test starts from
 * reset server state, so the first saved feedback or survey is the one it sent.
 */
package com.zc.hubei_news.ui.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.zc.hubei_news.R;
import com.zc.hubei_news.modules.MineActivity;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import localserver.LocalServer;

@Config(qualifiers = "w360dp-h1400dp")
public class FeedbackTest extends AppTest {

    @Before
    public void seed() {
        LocalServer.reset();
    }

    /** Mine -> 意见反馈: a description and a picture from the gallery; the server keeps both. */
    @Test
    public void feedbackWithAPictureReachesTheServer() throws IOException {
        TestUser.login();
        MineActivity mine = Screens.start(MineActivity.class);
        Screens.clickText(mine, "意见反馈");
        UserFeedbackNewActivity feedback = Screens.next(UserFeedbackNewActivity.class);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("夜间模式下字看不清");
        RecyclerView images = feedback.findViewById(R.id.rv_image_list);
        // The grid then holds the picture plus its add cell, hence the count of 2.
        pickFromGallery(feedback, images, picture());
        assertEquals("the picture and the add cell", 2, images.getAdapter().getItemCount());
        Screens.tap(feedback.findViewById(R.id.tv_submit));
        Wait.until("the feedback on the server", () -> LocalServer.state("mine").contains("夜间模式下字看不清"));
        JsonObject saved = mine().getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        assertEquals(TestUser.ID, saved.get("memberId").getAsInt());
        // The one uploaded picture got id 1 after the reset, and picIds carries it as a string.
        assertEquals("1", saved.get("picIds").getAsString());
    }

    /** A video picked for the video grid is uploaded as a stream and sent as the feedback's videoId. */
    @Test
    public void feedbackWithAVideoSendsItsVideoId() throws IOException {
        TestUser.login();
        UserFeedbackNewActivity feedback = Screens.start(UserFeedbackNewActivity.class);
        ((EditText) feedback.findViewById(R.id.et_content)).setText("视频播放卡顿");
        RecyclerView videos = feedback.findViewById(R.id.rv_video_list);
        // An empty file at a real path is enough to be picked and uploaded.
        File video = new File(feedback.getCacheDir(), "picked.mp4");
        new FileOutputStream(video).close();
        pickFromGallery(feedback, videos, video.getAbsolutePath());
        assertEquals("the video alone, no add cell past the limit", 1, videos.getAdapter().getItemCount());
        Screens.tap(feedback.findViewById(R.id.tv_submit));
        Wait.until("the feedback on the server", () -> LocalServer.state("mine").contains("视频播放卡顿"));
        JsonObject saved = mine().getAsJsonArray("feedbacks").get(0).getAsJsonObject();
        // No pictures were picked, so picIds is sent empty while the video's upload id 1 goes in
        // videoId.
        assertEquals("", saved.get("picIds").getAsString());
        assertEquals("1", saved.get("videoId").getAsString());
    }

    /** Mine -> 推荐调研: a low score asks what to improve; score and text reach the server. */
    @Test
    public void aLowRecommendationScoreIsSentWithItsReason() {
        TestUser.login();
        MineActivity mine = Screens.start(MineActivity.class);
        Screens.clickText(mine, "推荐调研");
        UserFeedBackRecommendActivity survey = Screens.next(UserFeedBackRecommendActivity.class);
        // A score of 3 is below the threshold, so the screen asks for a reason and waits for 提交
        // instead of closing at once.
        Screens.clickText(survey, "3");
        ((EditText) survey.findViewById(R.id.et_content)).setText("推荐的本地新闻太少");
        Screens.clickText(survey, "提交");
        Wait.until("the survey closed", survey::isFinishing);
        JsonObject saved = mine().getAsJsonArray("surveys").get(0).getAsJsonObject();
        assertEquals(3, saved.get("surveyScore").getAsInt());
        assertEquals("推荐的本地新闻太少", saved.get("feedbackContent").getAsString());
    }

    /** Feedback without a description is refused before anything is sent. */
    @Test
    public void feedbackWithoutADescriptionIsRefused() {
        TestUser.login();
        UserFeedbackNewActivity feedback = Screens.start(UserFeedbackNewActivity.class);
        Screens.tap(feedback.findViewById(R.id.tv_submit));
        assertEquals("问题描述不能为空", ShadowToast.getTextOfLatestToast());
        assertFalse(feedback.isFinishing());
        // The server's feedbacks array is still empty, proving nothing was sent.
        assertEquals(0, mine().getAsJsonArray("feedbacks").size());
    }

    /** A high recommendation score (6 and up) is sent at once, without asking what to improve. */
    @Test
    public void aHighScoreIsSentAtOnce() {
        TestUser.login();
        UserFeedBackRecommendActivity survey = Screens.start(UserFeedBackRecommendActivity.class);
        // Tapping 8 alone closes the survey, and the saved feedbackContent is empty.
        Screens.clickText(survey, "8");
        Wait.until("the survey closed", survey::isFinishing);
        JsonObject saved = mine().getAsJsonArray("surveys").get(0).getAsJsonObject();
        assertEquals(8, saved.get("surveyScore").getAsInt());
        assertEquals("", saved.get("feedbackContent").getAsString());
    }

    /**
     * On a device where the user has given the app access to the pictures: the grid's add cell ->
     * the gallery, where the user picks the file at path.
     */
    static void pickFromGallery(Activity screen, RecyclerView grid, String path) {
        // Storage is set up and access granted before the add cell is tapped, so the tap can
        // proceed to the picture selector.
        ShadowEnvironment.addExternalDir("sdcard");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        // While the grid is empty, child 0 is its add cell.
        Screens.tap(grid.getChildAt(0));
        Screens.next(PictureSelectorSupporterActivity.class);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(LocalMedia.generateLocalMedia(screen, path));
        // Skips the gallery UI and passes the list to the result listener held in the selector's
        // shared config. Wait.idle then lets the feedback screen add the item to its grid.
        SelectorProviders.getInstance().getSelectorConfig().onResultCallListener.onResult(picked);
        Wait.idle();
    }

    private static JsonObject mine() {
        // Parses the whole "mine" state so tests can read its feedbacks and surveys arrays.
        return JsonParser.parseString(LocalServer.state("mine")).getAsJsonObject();
    }

    private static String picture() throws IOException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // An 8x8 ARGB bitmap written as PNG gives a small image file that decodes; PNG is
            // lossless, so the quality value 100 has no effect.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsolutePath();
    }
}
