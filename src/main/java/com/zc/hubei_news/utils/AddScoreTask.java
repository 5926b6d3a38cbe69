/*
 * A TimerTask that, when run, submits one unified score entry through BaseApi. The entry carries
 * the code, content type, content id, title and description fixed at construction.
 */
package com.zc.hubei_news.utils;

import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseApi;

import java.util.TimerTask;

/**
 * 统一积分提交任务
 */
public class AddScoreTask extends TimerTask {
    private final String code;
    private final int contentType;
    private final int contentId;
    private final String title;
    private final String description;

    public AddScoreTask(String code, int contentType, int contentId, String title, String description) {
        this.code = code;
        this.contentType = contentType;
        this.contentId = contentId;
        this.title = title;
        this.description = description;
    }

    @Override
    public void run() {
        User user = User.getInstance();
        // Login is checked when the task runs, not when it is scheduled, so a user who logs out
        // before the timer fires gets no entry.
        if(user.isLogined()){
            BaseApi.addUnifiedScore(code, contentType, contentId, title, description, null);
        }
    }
}
