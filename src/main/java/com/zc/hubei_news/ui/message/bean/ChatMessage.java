/*
 * Chat message model whose only field, the system-push flag, is set at random on construction and
 * can be overwritten.
 */
package com.zc.hubei_news.ui.message.bean;

import java.util.Random;

public class ChatMessage {

    // 是否是系统推送的消息
    private boolean isSystem;

    public ChatMessage() {
        isSystem = new Random().nextBoolean();
    }

    public boolean isSystem() {
        return isSystem;
    }

    public void setSystem(boolean system) {
        isSystem = system;
    }
}
