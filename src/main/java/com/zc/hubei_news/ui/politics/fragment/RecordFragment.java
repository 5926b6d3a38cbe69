/*
 * Renders an HTML snippet in a WebView that is built in code. The snippet may be set before or
 * after the view exists. setDetailsContent stores it, and both that setter and onViewCreated call
 * showContent, which renders only when both the view and the text are present. Whichever of the
 * two arrives last triggers the load.
 */
package com.zc.hubei_news.ui.politics.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 问政详情中的办理记录：显示详情的富文本
 * 内容可能在页面创建前到达，先保存，页面创建后再显示
 */
public class RecordFragment extends Fragment {

    private WebView webView;
    private String detailsContent;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        webView = new WebView(inflater.getContext());
        webView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return webView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        showContent();
    }

    @Override
    public void onDestroyView() {
        // The WebView is destroyed and nulled, so a later setDetailsContent only stores the text
        // until a new view is created.
        if (webView != null) {
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }

    public void setDetailsContent(String detailsContent) {
        this.detailsContent = detailsContent;
        showContent();
    }

    private void showContent() {
        // Either piece may be missing at this point. Returning keeps the content stored, and the
        // next caller renders it.
        if (webView == null || detailsContent == null) {
            return;
        }
        // The snippet is wrapped in a full page with a device-width viewport and CSS that scales
        // images down to fit the screen width.
        String html = "<html><head><meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<style>img{max-width:100%;height:auto;}body{padding:12px;line-height:1.6;}</style></head><body>"
                + detailsContent + "</body></html>";
        // With a null base URL, relative links inside the snippet have no site to resolve against.
        webView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }
}
