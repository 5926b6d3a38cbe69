/*
 * Measures how long each item of a shared video list stays on screen, in whole seconds, and
 * reports that time through QianChuanBPHelper.contentDetailOut when the item is left. The owner
 * calls start once, switchTo on each page change, pause and resume around visibility, and
 * finishActive at teardown. The paused flag blocks start until resume clears it. An
 * activeStartTimeSeconds of 0 means no item is being timed.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.text.TextUtils;

import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;

import java.util.List;

class ShortVideoFanwenBrowseTracker {
    private static final String FONT_SIZE_STANDARD = "标准";
    private static final String PHONETIC_READING_NO = "否";

    private final List<ShortVideoBean> shortVideoList;
    private final String intoMethod;

    private int activePosition = -1;
    private long activeStartTimeSeconds;
    private boolean paused;

    ShortVideoFanwenBrowseTracker(List<ShortVideoBean> shortVideoList, String intoMethod) {
        this.shortVideoList = shortVideoList;
        this.intoMethod = TextUtils.isEmpty(intoMethod) ? "文章列表点击" : intoMethod;
    }

    void start(int position) {
        if (paused || !isValidPosition(position)) {
            return;
        }
        // Starting again on the item already being timed keeps the original start time.
        if (activePosition == position && activeStartTimeSeconds > 0) {
            return;
        }
        activePosition = position;
        activeStartTimeSeconds = nowSeconds();
    }

    void switchTo(int position) {
        finishActive();
        start(position);
    }

    void pause() {
        finishActive();
        paused = true;
    }

    void resume(int position) {
        paused = false;
        start(position);
    }

    void finishActive() {
        // Nothing is reported when no item is active or its position no longer fits the list; the
        // state is reset in both cases.
        if (!isValidPosition(activePosition) || activeStartTimeSeconds <= 0) {
            resetActive();
            return;
        }

        ShortVideoBean item = shortVideoList.get(activePosition);
        long endTimeSeconds = nowSeconds();
        // Clamped at zero in case the clock moved back. The report takes milliseconds, so a view
        // from second 100 to second 130 is sent as 30000, together with both raw second values.
        long duration = Math.max(0, endTimeSeconds - activeStartTimeSeconds);
        QianChuanBPHelper.contentDetailOut(
                item.getEditorId(),
                item.getEditor(),
                item.getId(),
                "",
                item.getContentType(),
                duration * 1000,
                false,
                getFanwenChannelName(item),
                item.getFromFlag(),
                intoMethod,
                item.getTitle(),
                item.getShareUlr(),
                getFanwenChannelId(item),
                activeStartTimeSeconds,
                endTimeSeconds,
                PHONETIC_READING_NO,
                FONT_SIZE_STANDARD
        );
        resetActive();
    }

    private boolean isValidPosition(int position) {
        return shortVideoList != null && position >= 0 && position < shortVideoList.size();
    }

    private void resetActive() {
        activePosition = -1;
        activeStartTimeSeconds = 0;
    }

    private long nowSeconds() {
        return System.currentTimeMillis() / 1000;
    }

    private String getFanwenChannelName(ShortVideoBean item) {
        return item != null && !TextUtils.isEmpty(item.getChannelName()) ? item.getChannelName() : "";
    }

    private String getFanwenChannelId(ShortVideoBean item) {
        return item != null && !TextUtils.isEmpty(item.getChannelId()) ? item.getChannelId() : "";
    }
}
