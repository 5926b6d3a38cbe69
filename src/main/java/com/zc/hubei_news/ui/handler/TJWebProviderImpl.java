/*
 * Gives other modules ways to open web pages in the main app. It can open a plain page through
 * OpenHandler, a page whose close returns a result, or a rich-text page. For an external-link
 * content, it first fetches the content from the server and then opens it as a Content. Pages are
 * started with intents naming WebBridgeActivity or WebBridgeBoxActivity.
 */
package com.zc.hubei_news.ui.handler;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tj.tjbase.route.RoutePath;
import com.tj.tjbase.route.tjweb.TJWebProvider;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.web.WebBridgeActivity;
import com.zc.hubei_news.ui.web.WebBridgeBoxActivity;

import org.xutils.common.Callback;

/**
 * 组件打开网页的入口（/tjweb/web）
 */
@Route(path = RoutePath.TJ_WEB)
public class TJWebProviderImpl implements TJWebProvider {

    @Override
    public void init(Context context) {

    }

    @Override
    public void launchWebActivity(Context context, String url) {
        OpenHandler.openWeb(context, url);
    }

    /**
     * 网页关闭后回到 context 的 onActivityResult
     */
    @Override
    public void launchWebActivityForResult(Context context, String url, int requestCode) {
        // The context is cast to Activity, so it must be one; the address goes in the intent data,
        // and the result returns to that activity's onActivityResult.
        Intent intent = new Intent(context, WebBridgeActivity.class);
        intent.setData(Uri.parse(url));
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    /**
     * 富文本页
     *
     * @param title    标题
     * @param richText 富文本
     */
    @Override
    public void launchWebBoxActivity(Context context, String title, String richText) {
        Intent intent = new Intent(context, WebBridgeBoxActivity.class);
        intent.putExtra(WebBridgeBoxActivity.EXTRA_TITLE, title);
        intent.putExtra(WebBridgeBoxActivity.EXTRA_RICH_TEXT, richText);
        // A context that is not an Activity needs FLAG_ACTIVITY_NEW_TASK for Android to start the
        // page.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 外链内容：先取外链详情，再按内容打开
     *
     * @param linkId       外链id
     * @param fromFlag     来源
     * @param cId          栏目id
     */
    @Override
    public void launchWebLinkActivity(final Context context, int linkId, final int fromFlag, int cId) {
        // The request is asynchronous, so the page opens only after the response arrives.
        Api.getOuterLinkById(linkId, fromFlag, cId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Content content = JsonParser.getOuterLinkById(result);
                // An id of 0 means no usable content was parsed, so nothing is opened.
                if (content.getId() == 0) {
                    return;
                }
                // The caller's fromFlag replaces any source flag from the response.
                content.setFromFlag(fromFlag);
                OpenHandler.openContent(context, content);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; the user sees nothing.
                ex.printStackTrace();
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
