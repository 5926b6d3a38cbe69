/*
 * Shows a dialog pinned to the bottom half of the screen. Its body is a WebView that loads a
 * bundled HTML comment page for one Content. A JSBridgeInterface is exposed to the page's script
 * as "java". When the page finishes loading, Java calls setBody(), and the page then calls back to
 * ask for comment pages, likes and replies. Each Api response is stored or handed back to the page
 * through invokeJs. The bridge shares the dialog's WebView and Context, and its name is removed
 * when the dialog's window detaches.
 */
package com.zc.hubei_news.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ScreenUtils;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.CallBack;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.JSTool;
import com.zc.hubei_news.utils.ViewUtils;

import org.json.JSONException;

public class ShortVideoCommentDialog extends Dialog {
    private final Context context;
    private final Content content;
    private WebView mWeb;
    private Fragment mFragment;
    private JSBridgeInterface bridgeInterface;
    public static final String comment_uri = "file:///android_asset/video_comments/hb_comment.html";

    /**
     * The fragment must be non-null and attached, since its activity is passed to the bridge and
     * to the comment screens.
     */
    public ShortVideoCommentDialog(@NonNull Context context, int themeResId, Content content, Fragment fragment) {
        super(context, themeResId);
        this.mFragment = fragment;
        this.context=context;
        this.content = content;
        init();
    }

    private void init() {
        // Has to run before setContentView, because window features can't be requested once
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        View dialogView = getLayoutInflater().inflate(R.layout.dialog_short_video_comment, null);
        mWeb = dialogView.findViewById(R.id.webView);
        RelativeLayout commentBottom = dialogView.findViewById(R.id.comment_bottom);
        // Opens the comment editor for this content, or does nothing when content is null.
        dialogView.findViewById(R.id.btn_comment_publish).setOnClickListener(v -> {
            backCommentClick();
            ClickTracker.trackViewOnClick(v);
        });
        setContentView(dialogView);

        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShortVideoCommentDialog.this.dismiss();
                ClickTracker.trackViewOnClick(v);
            }
        });
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Uses half the screen height with integer division, so a 2400 px screen gives a 1200 px
        // window anchored to the bottom edge.
        lp.height = ScreenUtils.getScreenHeight() / 2;
        lp.gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        getWindow().setAttributes(lp);
        initWeb(commentBottom);
    }

    private void initWeb(RelativeLayout commentBottom) {
        // With no content the page is never loaded and bridgeInterface stays null, so
        // onPageFinished and the bridge methods never run.
        if (content == null) {
            return;
        }
        WebSettings settings = mWeb.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        mWeb.setWebChromeClient(new WebChromeClient());
        mWeb.setWebViewClient(new MyWebViewClient());
        bridgeInterface = new JSBridgeInterface(mFragment.getActivity(), mWeb);
        // The page's script reaches every @JavascriptInterface method below through the global
        // name "java", the same name onDetachedFromWindow removes.
        mWeb.addJavascriptInterface(bridgeInterface, "java");
        mWeb.loadUrl(comment_uri);
        // The page's callbacks read this Content, so it must be in place before they arrive.
        bridgeInterface.setContent(content);
        // The bottom publish bar is visible only when the content allows comments.
        if (content.isAllowComment()) {
            commentBottom.setVisibility(View.VISIBLE);
        } else {
            commentBottom.setVisibility(View.GONE);
        }
    }


    /**
     * 评论点击
     */
    private void backCommentClick() {
        if (content == null) {
            return;
        }
        OpenHandler.openCommentPublish(mFragment.getActivity(), content, false);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mWeb != null) {
            // Detaches the bridge so the page can no longer call into this dialog.
            mWeb.removeJavascriptInterface("java");
        }
    }

    class MyWebViewClient extends WebViewClient {

        @Override
        public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        }

        @Override
        public void onPageFinished(WebView webView, String s) {
            // Each finished load, reloads included, tells the page to build its body, and that is
            // when the page starts asking for comments.
            bridgeInterface.setParams();
        }

        @Override
        public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
            // Leaves the error to WebViewClient's default handling, which cancels the load.
            super.onReceivedSslError(webView, sslErrorHandler, sslError);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        if (window != null) {
            // Applies the grey theme mode to the window when GrayUitls.isThemeGrey() reports it.
            ViewUtils.changeThemeMode(window, GrayUitls.isThemeGrey());
        }
    }

    class JSBridgeInterface extends JSTool {

        /**
         * Holds the latest comment-list response, replaced on every successful getCommentRequest
         * for top-level comments and replies alike.
         */
        private JSONObject mData;
        private Content content;

        public void setContent(Content ct) {
            this.content = ct;
        }

        public JSBridgeInterface(Activity ct, WebView webView) {
            super(ct, webView);
        }

        public void setParams() {
            mWeb.loadUrl("javascript:setBody()");
        }


        @android.webkit.JavascriptInterface
        public void clickReComment(String commentId) {
            // Sets the allow-comment flag on the dialog's own Content (setContent passed the same
            // reference) before opening the reply screen for commentId.
            content.setIsAllowComment(true);
            OpenHandler.openCommentToReply(context,content, commentId, false);
        }

        @android.webkit.JavascriptInterface
        public void getCommentRequest(int pageNumber, int pageSize, final String parentId) {
            // Requests one page of comments by the content's real id and type. On success the
            // parsed response replaces mData before the page is told to render. A parse error is
            // only printed, so the page gets no callback.
            Api.listCommentsWithChildsByContentIdAndTypeAndParentId(content.getRealId(), pageNumber,pageSize,  content.getContentType(), parentId, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        mData = new JSONObject(result);
                        renderComment(parentId);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        public void renderComment(String parentId) {
            // A parentId of "0" calls renderComment for top-level comments. Any other id, such as
            // "123" or null, calls renderCommentReply.
            if (TextUtils.equals("0", parentId)) {
                invokeJs("renderComment");
            } else {
                invokeJs("renderCommentReply");
            }
        }

        @android.webkit.JavascriptInterface
        public String getComments() {
            try {
                return mData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }


        /**
         * 取消评论点赞
         *
         * @param commentId
         */
        @android.webkit.JavascriptInterface
        public void deleteCommentTop(final String commentId) {
            // Sends the unlike request. The page gets commentUnPraised with the id and the new
            // count only when "suc" is 1.
            Api.deleteTopDataComment(commentId, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        JSONObject json = new JSONObject(result);
                        int suc = json.getInt("suc");
                        // topCount is read from the object JsonParser.filterData extracts, before
                        // the suc check. A response without it therefore throws and skips the
                        // callback even when suc is 1.
                        int topCount = JsonParser.filterData(result).getInt("topCount");
                        if (suc == 1)
                            invokeJs("commentUnPraised", commentId, topCount);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }

        /**
         * 评论点赞
         *
         * @param commentId
         */
        @android.webkit.JavascriptInterface
        public void addCommentTop(final String commentId) {
            // Mirrors deleteCommentTop, calling commentPraised instead when "suc" is 1.
            Api.addTopDataComment(commentId, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        JSONObject json = new JSONObject(result);
                        int suc = json.getInt("suc");
                        int topCount = JsonParser.filterData(result).getInt("topCount");
                        if (suc == 1)
                            invokeJs("commentPraised", commentId, topCount);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }
    }
}
