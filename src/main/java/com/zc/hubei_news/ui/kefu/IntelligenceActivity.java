/*
 * Trampoline screen: on creation it passes the AI assistant address to OpenHandler.openWeb and
 * finishes at once, so it never shows a UI of its own.
 */
package com.zc.hubei_news.ui.kefu;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.zc.hubei_news.ui.handler.OpenHandler;

/**
 * 智能客服：打开 AI 助手网页（网页中的指令经 openByAi 打开相应的内容和功能）
 */
public class IntelligenceActivity extends AppCompatActivity {
    /**
     * AI 助手页面（路径含 hbrbsharenew/aiassistant，由 AiAssistantWebBridgeActivity 打开）
     */
    public static final String AI_ASSISTANT_URL = "https://news.example/hbrbsharenew/aiassistant";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        OpenHandler.openWeb(this, AI_ASSISTANT_URL);
        // Finishing right after the launch keeps this screen off the back stack, so Back from the
        // web page returns to the caller.
        finish();
    }
}
