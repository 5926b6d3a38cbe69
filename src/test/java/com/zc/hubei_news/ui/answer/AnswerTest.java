package com.zc.hubei_news.ui.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.config.SelectorConfig;
import com.luck.picture.lib.config.SelectorProviders;
import com.luck.picture.lib.entity.LocalMedia;
import com.zc.hubei_news.R;
import com.zc.hubei_news.testsupport.AppTest;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.TestUser;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.baoliao.Posts;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 在线问答 lists the experts; an expert's page shows the answered questions, one opens with
 * its answer, and 快速提问 (not without a text) sends a question with a picture, which waits for the
 * expert's answer.
 */
@Config(qualifiers = "w360dp-h1400dp")
public class AnswerTest extends AppTest {

    @Test
    public void anExpertsAnswerIsReadAndAQuestionWithAPictureIsSent() throws IOException {
        TestUser.login();
        OnlineAnswerListActivity experts = Screens.start(OnlineAnswerListActivity.class);
        Wait.until("the experts", () -> Screens.texts(experts).contains("王医生"));
        Screens.clickText(experts, "王医生");
        ProfessorDetialActivity expert = Screens.next(ProfessorDetialActivity.class);
        Wait.until("the answered questions", () -> Screens.texts(expert).contains("孩子发烧到38度需要马上去医院吗？"));
        Screens.clickText(expert, "孩子发烧到38度需要马上去医院吗？");
        AnswerDetialActivity answer = Screens.next(AnswerDetialActivity.class);
        Wait.until("the answer", () -> Screens.texts(answer).contains("回复：\n38度左右可先物理降温、多喝水，持续高烧或精神差请及时就医。"));

        Screens.tap(expert.findViewById(R.id.iv_quick_ask));
        QuickAskActivity ask = Screens.next(QuickAskActivity.class);
        Screens.tap(ask.findViewById(R.id.iv_submit));
        assertEquals("请输入问题内容", ShadowToast.getTextOfLatestToast());
        assertFalse(ask.isFinishing());
        ((EditText) ask.findViewById(R.id.messageEdit)).setText("打疫苗后可以洗澡吗？");
        RecyclerView pictures = ask.findViewById(R.id.recyclerView);
        Screens.tap(pictures.getChildAt(0).findViewById(R.id.iv_add));
        Screens.next(PictureSelectorSupporterActivity.class);
        pick(ask, Posts.picture());
        Screens.tap(ask.findViewById(R.id.iv_submit));
        Wait.until("the question sent", ask::isFinishing);

        JsonObject kept = Posts.material("打疫苗后可以洗澡吗？");
        assertEquals(101, kept.get("channelId").getAsInt());
        assertEquals(0, kept.get("status").getAsInt());
        assertTrue(kept.getAsJsonArray("pictureUrlList").get(0).getAsJsonObject().get("picUrl").getAsString()
                .startsWith("https://media.example/upload/"));
    }

    /** The gallery's pick: the picture, compressed as the screen asked, handed back to the screen. */
    private static void pick(QuickAskActivity ask, File file) {
        SelectorConfig config = SelectorProviders.getInstance().getSelectorConfig();
        LocalMedia media = LocalMedia.generateLocalMedia(ask, file.getAbsolutePath());
        ArrayList<Uri> source = new ArrayList<>();
        source.add(Uri.fromFile(file));
        config.compressFileEngine.onStartCompress(ask, source, (path, compressed) -> {
            media.setCompressed(compressed != null);
            media.setCompressPath(compressed);
        });
        Wait.until("the compressed picture", media::isCompressed);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        picked.add(media);
        config.onResultCallListener.onResult(picked);
        Wait.idle();
    }
}
