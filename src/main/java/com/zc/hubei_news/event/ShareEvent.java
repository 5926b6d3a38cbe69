/*
 * Carries a Context and a Content for a share action, and setters can replace both. The three
 * static strings are public, non-final keys shared by all instances.
 */
package com.zc.hubei_news.event;

import android.content.Context;

import com.zc.hubei_news.bean.Content;

public class ShareEvent {

    public static String SHARE_EVENT = "share_event";

    public static String SHARE_EVENT_MEDIA = "share_event_media";

    public static String SHARE_EVENT_VIDEO = "share_event_video_detial";

    //分享操作使用的context对象
    private Context context;
    private Content content;

    public ShareEvent(Context context, Content content) {
        this.context = context;
        this.content = content;
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }
}
