package com.zc.hubei_news.ui.comment;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.testsupport.Screens;
import com.zc.hubei_news.testsupport.Wait;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.news.NewsDetailTemplateActivity;

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;

/**
 * The article page and the HTML pages of comments as the area's tests use them. Robolectric's
 * WebView runs no script: a test does what the page's script does, calling the page's "java"
 * bridge, and reads what the app sends to the page (its last javascript: URL).
 */
public final class Pages {
    /** The first article of the seed (data/news.json), with three comments (data/interact.json). */
    public static final int ARTICLE = 101;
    public static final String TITLE = "春季招聘会举行 三千余个岗位虚位以待";

    private Pages() {
    }

    /** Opens the article as a list row does (OpenHandler.openContent); its page has loaded. */
    public static NewsDetailTemplateActivity openArticle() {
        Content c = new Content();
        c.setId(ARTICLE);
        c.setContentId(ARTICLE);
        c.setContentType(Content.Type.NEWS.value());
        c.setTitle(TITLE);
        OpenHandler.openContent(RuntimeEnvironment.getApplication(), c);
        NewsDetailTemplateActivity detail = Screens.next(NewsDetailTemplateActivity.class);
        Wait.until("the article's page", () -> find(detail.getWindow().getDecorView()) != null);
        WebView web = web(detail);
        shadowOf(web).getWebViewClient().onPageFinished(web, shadowOf(web).getLastLoadedUrl());
        // the rest of the article's data: its favourite state and its report group
        Wait.until("the article's data", () -> field(detail, "mImageTextContentOthersByIdBeanData") != null
                && (Integer) field(detail, "feedbackGroupId") >= 0);
        return detail;
    }

    /** A screen's own state that nothing shows (what it has loaded so far). */
    public static Object field(Object screen, String name) {
        try {
            java.lang.reflect.Field f = screen.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(screen);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The (first) WebView of a screen. */
    public static WebView web(Activity activity) {
        WebView web = find(activity.getWindow().getDecorView());
        assertNotNull("no WebView in " + activity, web);
        return web;
    }

    private static WebView find(View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = find(((ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }

    /** What the page's script does: calls a method of the page's bridge "java". */
    public static Object call(WebView web, String method, Object... args) {
        Object bridge = shadowOf(web).getJavascriptInterface("java");
        assertNotNull("the page has no bridge", bridge);
        try {
            for (Method m : bridge.getClass().getMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    return m.invoke(bridge, args);
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e.getCause() != null ? e.getCause() : e);
        }
        throw new AssertionError("the bridge has no " + method);
    }

    /** Waits until the app calls the page's function fn, and returns that javascript: URL. */
    public static String awaitJs(WebView web, String fn) {
        Wait.until("the app to call " + fn + "() in the page",
                () -> String.valueOf(shadowOf(web).getLastLoadedUrl()).startsWith("javascript:" + fn + "("));
        return shadowOf(web).getLastLoadedUrl();
    }

    /** The comment page's first page, as its script loads and reads it (getCommentRequest, getComments). */
    public static String comments(Activity commentList) {
        WebView web = web(commentList);
        call(web, "getCommentRequest", 0, 20, "0");
        awaitJs(web, "renderComment");
        return (String) call(web, "getComments");
    }
}
