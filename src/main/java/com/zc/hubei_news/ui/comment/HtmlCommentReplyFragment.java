/*
 * Shows the replies to one comment inside a WebView that loads a bundled HTML template, and pushes
 * each fetched page of replies into the template's script as JSON. onViewCreated restores the
 * comment id and content, sets up the WebView and its bridge, then requests the first page. The
 * shared Page object decides whether a result replaces the list or is appended. Pull-to-refresh
 * resets it, and the page script's addMoreReComment advances it. Each result is also parsed with
 * Gson, so an optional listener gets the reply count and comment summary.
 */
package com.zc.hubei_news.ui.comment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Comment;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.ui.base.AddCancleZanCallback;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopCommentHandler;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.JSTool;

import java.util.List;

import org.xutils.view.annotation.Event;

@org.xutils.view.annotation.ContentView(R.layout.fragment_html_comment_reply)
public class HtmlCommentReplyFragment extends BaseFragment {
    /**
     * Local asset holding the reply list template; its script defines setBody and calls back
     * through the bridge registered as "java".
     */
    public final static String news_template_uri = "file:///android_asset/hb_recomt.html";
    private static final String KEY_COMMENT_ID = "commentId";
    private static final String KEY_CONTENT = "content";
    /**
     * Optional receiver of the reply count and summary after each successful fetch.
     */
    private OnContentListener mOnContentListener;
    @org.xutils.view.annotation.ViewInject(R.id.webView)
    private WebView webView;
    /**
     * Becomes true after the first onPageFinished, so the template-ready hand-off runs once.
     */
    private boolean isFinished;
    private JSBridgeInterface bridgeInterface;
    private String commentId;
    private Content content;
    private Content.Type type;
    /**
     * Paging state shared by the fetch, the refresh listener and the bridge; isFirstPage() chooses
     * replace (true) or append (false).
     */
    Page page = new Page();
    @org.xutils.view.annotation.ViewInject(R.id.refreshlayout)
    private SwipeRefreshLayout refreshlayout;
    @org.xutils.view.annotation.ViewInject(R.id.comment_bottom)
    private RelativeLayout comment_bottom;
    @org.xutils.view.annotation.ViewInject(R.id.loading_layout)
    private LinearLayout loading_layout;

    /**
     * Latest filtered reply JSON, kept so onPageFinished can push it if the fetch finished before
     * the template loaded.
     */
    private String newjsonResult;
    private String hotjsonResult;

    /**
     * content must not be null, because initView reads content.isAllowComment() unconditionally.
     * Both also travel in the arguments, so a fragment the system makes again has them.
     */
    public static HtmlCommentReplyFragment newInstance(String commentId, Content content) {
        final HtmlCommentReplyFragment commentFragment = new HtmlCommentReplyFragment();
        commentFragment.setcommentId(commentId);
        commentFragment.setContent(content);
        Bundle args = new Bundle();
        args.putString(KEY_COMMENT_ID, commentId);
        args.putSerializable(KEY_CONTENT, content);
        commentFragment.setArguments(args);
        return commentFragment;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments take precedence over the setter values, so a fragment the system recreates
        // still has its comment id and content.
        if (getArguments() != null) {
            commentId = getArguments().getString(KEY_COMMENT_ID);
            content = (Content) getArguments().getSerializable(KEY_CONTENT);
        }
        initView();
        getData(this.commentId, 1);
    }

    private void getData(String commentId, int pageSize) {
        // Shown for every request and hidden again in onFinished.
        loading_layout.setVisibility(View.VISIBLE);
        Api.newListCommentReply(commentId, pageSize , page, new CallBack<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    if (TextUtils.isEmpty(s))
                        return;
                    JSONObject json = JsonParser.filterData(s);
                    json.getJSONArray("list").length();
                    android.util.Log.e(TAG, "onSuccess: length");
                    newjsonResult = json.toString();

                    // The flag becomes setBody's second argument: true on a refresh or first load,
                    // false after addMoreReComment has advanced the page.
                    if (page.isFirstPage())
                        bridgeInterface.setData(newjsonResult, true);
                    else
                        bridgeInterface.setData(newjsonResult, false);

                    // The same JSON is parsed a second time into beans, only to derive the count
                    // and summary for the listener.
                    Gson gson = new Gson();
                    CommentReplyBean contentCommentBean = gson.fromJson(newjsonResult, CommentReplyBean.class);
                    List commentBeanList = contentCommentBean.getList();
                    ContentCommentJsonBean contentCommentJsonBean = contentCommentBean.getContentCommentJson();

                    // Count is the number of replies in this response, for example 10 for a page
                    // of ten; a missing list gives 0.
                    int count = 0;
                    if (commentBeanList != null) {
                        count = commentBeanList.size();
                    }
                    if (mOnContentListener != null)
                        mOnContentListener.onContentData(count, contentCommentJsonBean);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFinished() {
                super.onFinished();
                // Clears the pull-to-refresh spinner and the loading layout once the request ends.
                refreshlayout.setRefreshing(false);
                loading_layout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * The bridge is registered before loadUrl so the template's script can reach it from its first
     * run.
     */
    private void initView() {
        WebSettings s = webView.getSettings();
        s.setJavaScriptEnabled(true);
        s.setSupportZoom(false);
        s.setBuiltInZoomControls(false);
        s.setDisplayZoomControls(false);
        s.setUseWideViewPort(true);
        s.setLoadWithOverviewMode(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new MyWebViewClient());
        bridgeInterface = new JSBridgeInterface(getLifecycleActivity(), webView);
        webView.addJavascriptInterface(bridgeInterface, "java");
        webView.loadUrl(news_template_uri);

        // Reads content without a null check, so newInstance must have been given a Content.
        if (content.isAllowComment())
            comment_bottom.setVisibility(View.VISIBLE);
        else
            comment_bottom.setVisibility(View.GONE);
        refreshlayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the page first makes the next result replace the displayed list rather
                // than append to it.
                page.setFirstPage();
                getData(commentId, 1);
            }
        });
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the bridge so the WebView no longer exposes this fragment's methods to script.
        if (webView != null)
            webView.removeJavascriptInterface("java");
    }

    class JSBridgeInterface extends JSTool {
        private Content content;

        public void setContent(Content content) {
            this.content = content;
        }

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        public void setData(String jsonData, boolean refresh) {
            if (jsonData == null)
                return;
            // The JSON is inserted as a literal argument, e.g. setBody({"list":[...]},true), since
            // JSON text is a valid JavaScript object expression.
            webView.loadUrl("javascript:setBody(" + jsonData + ","+refresh+")");
        }
        @JavascriptInterface
        public void addMoreReComment(){
            // The page script calls this on the bridge's thread, and getData changes views, so
            // the fetch is started on the UI thread. The page must be advanced before the fetch
            // so that isFirstPage() is false and the results are appended.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    page.nextPage();
                    getData(commentId,1);
                }
            });
        }
        /**
         * 点赞评论
         */
        @JavascriptInterface
        public void clickCommentZanReply(final String id){
            // A missing id is ignored; otherwise a Comment carrying only the id is handed to the
            // like handler.
            if (id==null)return;
            Comment comment = new Comment();
            comment.setId(id);
            TopCommentHandler.handleTop(comment, new AddCancleZanCallback() {
                @Override
                public void onComplete(boolean success, int top) {
                    // Only a successful like makes the page run changeToClicked for that id, so
                    // the page state follows the server result.
                    if (success)
                        invokeJs("changeToClicked", id);
                }
            });
        }
        @JavascriptInterface
        public void clickReComment(String commentId){
            content.isAllowComment();
        }
    }

    /**
     * Completes setup once the template has loaded.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            if (!isFinished) {
                AlphaAnimation a = new AlphaAnimation(0.0f, 1.0f);
                a.setDuration(300);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {

            // Runs on the first page finish only; isFinished is set afterwards so later finishes
            // skip this block.
            if (!isFinished) {
                AlphaAnimation aa = new AlphaAnimation(1.0f, 0.0f);
                aa.setDuration(500);
                view.getTitle();
                // Gives the bridge the content, then pushes the last fetched data as a
                // replacement. If nothing has arrived yet, newjsonResult is null, setData returns,
                // and the fetch callback pushes the data later.
                bridgeInterface.setContent(content);
                bridgeInterface.setData(newjsonResult, true);
            }
            isFinished = true;
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            super.onReceivedSslError(view, handler, error);
        }
    }

    public void setcommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContent(Content content) {
        this.content = content;
    }
    /**
     * Back closes the whole host activity, not just this fragment.
     */
    @Event(R.id.back)
    private void backClick(View view) {
        getLifecycleActivity().finish();
    }

    /**
     * Opens the reply composer for this comment; without content there is nothing to reply to, so
     * it returns.
     */
    @Event(R.id.back_comment)
    private void backCommentClick(View view) {
        if (content==null) {
            return;
        }
        OpenHandler.openCommentToReply(getLifecycleActivity(), content,commentId,false);
    }
    public void setOnContentListener(OnContentListener onContentListener){
        mOnContentListener = onContentListener;
    }

    /**
     * Callback with the number of replies in the latest response and that response's comment
     * summary.
     */
    interface OnContentListener {
        void onContentData(int count, ContentCommentJsonBean contentCommentJsonBean);
    }
}
