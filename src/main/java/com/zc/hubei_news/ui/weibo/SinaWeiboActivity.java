/*
 * Opens an external page inside a WebView. The "type" extra sets the header text and is passed to
 * CisApi.getOtherUrl, and the reply's JSON "url" field is loaded when it is present. Back
 * navigation, from both the header icon and the system back button, steps back through the WebView
 * history before closing the screen.
 */
package com.zc.hubei_news.ui.weibo;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.cisapi.CisApi;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.find.AttentionFragment;

import org.json.JSONObject;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 外链网页：extra "type" 为 AttentionFragment.WEIBO（微博）或 TRAFFIC（交通违章），
 * 按类型取外链地址（CisApi.getOtherUrl）后在页内打开
 */
public class SinaWeiboActivity extends BaseActivityByDust {
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.web_view)
    private WebView webView;

    @Override
    protected int getLayout() {
        return R.layout.activity_sina_weibo;
    }

    @Override
    protected void initEventAndData() {
        // With no extra, the type is WEIBO, and any type other than TRAFFIC gets the weibo title.
        int type = getIntent().getIntExtra("type", AttentionFragment.WEIBO);
        userHeaderText.setText(type == AttentionFragment.TRAFFIC ? "交通违章" : "微博");
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // Setting a plain WebViewClient makes link clicks load inside this WebView instead of
        // opening another app.
        webView.setWebViewClient(new WebViewClient());
        CisApi.getOtherUrl(type, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    // optString returns "" for a missing key, so a reply without url shows the
                    // toast. Malformed JSON throws, and that is only logged.
                    String url = new JSONObject(result).optString("url");
                    if (TextUtils.isEmpty(url)) {
                        showToast("暂无外链地址");
                    } else {
                        webView.loadUrl(url);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Event(value = R.id.userHeaderBackIcon, type = View.OnClickListener.class)
    private void onBackClicked(View v) {
        // Routes through onBackPressed so the header icon also walks back through the page history
        // first.
        onBackPressed();
        ClickTracker.trackViewOnClick(v);
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
