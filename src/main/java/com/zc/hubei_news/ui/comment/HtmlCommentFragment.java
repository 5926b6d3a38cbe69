/*
 * Shows a content's comments in a WebView that loads a bundled HTML template and talks to it
 * through JSBridgeInterface, registered as "java". The page asks for data by calling
 * getCommentRequest. When the request returns, the bridge stores the JSON, tells the page to
 * render top-level comments or replies, and the page pulls the "data" array through getComments.
 * setParams makes the page run setBody(); it is called right after loading, when the first page
 * load finishes, and on every CommentEvent. Praise toggles go through the bridge and report the
 * new count back to the page.
 */
package com.zc.hubei_news.ui.comment;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.Observer;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.http.CallBack;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.event.CommentEvent;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.JSTool;

import org.json.JSONException;

public class HtmlCommentFragment extends BaseFragment {
    private OnCommentTotalListener onCommentTotalListener;
    private static final String CID_KEY = "cid";
    private static final String SHOW_COMMENT_KEY = "showComment";
    private static final String CONTENT_KEY = "Content";


    private static final String TAG = "HtmlCommentFragment";

    private Content content;
    private int cid;
    /**
     * A local asset, so the comment UI works without a remote page; JavaScript is enabled before
     * it loads.
     */
    public static final String news_template_uri = "file:///android_asset/video_comments/hb_comment.html";
    private JSBridgeInterface bridgeInterface;
    private WebView webView;
    private TextView btn_comment_publish;

    private RelativeLayout comment_bottom;
    /**
     * Set after the first onPageFinished, so the setParams call there happens only once per
     * fragment.
     */
    private boolean isFinished = false;

    public static HtmlCommentFragment newInstance(Content c) {
        return newInstance(c, true);
    }

    /**
     * With a null Content the Bundle stays empty: cid reads 0, content null and showComment false,
     * so onViewCreated skips the WebView and bottom bar setup.
     */
    public static HtmlCommentFragment newInstance(Content c, boolean showComment) {
        HtmlCommentFragment fragment = new HtmlCommentFragment();
        Bundle args = new Bundle();
        if (c != null) {
            args.putInt(CID_KEY, c.getRealId());
            args.putSerializable(CONTENT_KEY, c);
            args.putBoolean(SHOW_COMMENT_KEY, showComment);
        }
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_html_comment, container, false);
        initView(view);
        return view;
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Assumes setArguments ran; newInstance always sets a Bundle, even an empty one.
        cid = getArguments().getInt(CID_KEY);
        content = (Content) getArguments().getSerializable(CONTENT_KEY);
        boolean showComment = getArguments().getBoolean(SHOW_COMMENT_KEY);
        if (content != null) {
            WebSettings webSettings = webView.getSettings();
            //设置js可用
            webSettings.setJavaScriptEnabled(true);
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDisplayZoomControls(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new MyWebViewClient());
            // The bridge is created and registered before loadUrl so the page can reach "java"
            // from its first script.
            bridgeInterface = new JSBridgeInterface(getLifecycleActivity(), webView);
            webView.addJavascriptInterface(bridgeInterface, "java");
            webView.loadUrl(news_template_uri);
            // The bridge holds the same Content object as the fragment, so a change made through
            // the bridge is seen here too.
            bridgeInterface.setContent(content);
            bridgeInterface.setParams();
            // Example: showComment true with comments disabled hides the bar, and newInstance(c)
            // defaults showComment to true.
            if (showComment && content.isAllowComment()) {
                comment_bottom.setVisibility(View.VISIBLE);

            } else {
                comment_bottom.setVisibility(View.GONE);
            }
        }
        // Tied to this fragment's lifecycle. The bridgeInterface null check covers a fragment
        // created without content, where the bridge is never built.
        LiveEventBus.get(CommentEvent.Comment_EVENT, com.zc.hubei_news.event.CommentEvent.class).observe(this, new Observer<CommentEvent>() {
            @Override
            public void onChanged(CommentEvent commentEvent) {
                if (commentEvent != null && bridgeInterface != null) {
                    bridgeInterface.setParams();
                }
            }
        });

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // Unregisters the bridge so the page can no longer call into this fragment after it is
            // destroyed.
            webView.removeJavascriptInterface("java");
        }

    }

    private void initView(View v) {
        webView = v.findViewById(R.id.webView);
        comment_bottom = v.findViewById(R.id.comment_bottom);
        btn_comment_publish = v.findViewById(R.id.btn_comment_publish);
        // Also reports the click to the analytics tracker after opening the publish screen.
        btn_comment_publish.setOnClickListener(view -> {
            backCommentClick();
            ClickTracker.trackViewOnClick(view);
        });

    }


    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView webView, String url, Bitmap favicon) {
            if (!isFinished) {
                AlphaAnimation appearAnimation = new AlphaAnimation(0.0F, 1.0F);
                appearAnimation.setDuration(300);
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            if (!isFinished) {
                AlphaAnimation disappearAnimation = new AlphaAnimation(1.0F, 0.0F);
                disappearAnimation.setDuration(500);
                String title = webView.getTitle();
                bridgeInterface.setParams();
            }
            isFinished = true;

        }


        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // The default implementation cancels the load on certificate errors
            super.onReceivedSslError(view, handler, error);
        }

    }

    private void backCommentClick() {
        if(content==null){
            return;
        }
        // Opens the publish screen without checking isAllowComment; the bottom bar holding this
        // button is shown only when comments are allowed.
        OpenHandler.openCommentPublish(getLifecycleActivity(), content, false);
    }

    class JSBridgeInterface extends JSTool {

        private Content content;
        /**
         * The last comment response received; getComments reads it, so the page should call
         * getComments only after a render callback.
         */
        private JSONObject mData;

        public void setContent(Content content) {
            this.content = content;
        }

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        public void setParams() {
            // Runs setBody() inside the loaded page through a javascript: URL.
            HtmlCommentFragment.this.webView.loadUrl("javascript:setBody()");
        }

        @JavascriptInterface
        public void clickReComment(String commentId) {
            // Forces the shared Content to allow comments so that the reply screen accepts a
            // reply.
            content.setIsAllowComment(true);
            OpenHandler.openCommentToReply(getLifecycleActivity(), content, commentId, false);
        }

        @JavascriptInterface
        public void getCommentRequest(int page, int pageSize, String parentId) {
            // Pages through comments for this content's real id and type; parentId narrows the
            // list to the replies of one comment.
            Api.listCommentsWithChildsByContentIdAndTypeAndParentId(content.getRealId(), page, pageSize, content.getContentType(), parentId, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        mData = new JSONObject(result);
                        // The response is stored before the page is told to render, so its
                        // getComments call sees the new data.
                        renderComment(parentId);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

            });
        }

        public void renderComment(String parentId) {
            // A parentId of "0" means top-level comments; any other id renders a reply list.
            if (TextUtils.equals("0", parentId)) {
                invokeJs("renderComment");
            } else {
                invokeJs("renderCommentReply");
            }
        }

        @JavascriptInterface
        public String getComments() {
            try {
                // Returns the "data" field as a string, or "" when that field cannot be read.
                return mData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "";
        }

        @JavascriptInterface
        public void deleteCommentTop(String commentId) {
            Api.deleteTopDataComment(commentId, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        JSONObject oldObject = new JSONObject(result);
                        int suc = oldObject.getInt("suc");
                        // topCount comes from the filtered response. A missing count throws into
                        // the catch below, so the page gets no callback.
                        int topCount = JsonParser.filterData(result).getInt("topCount");
                        if (suc == 1) {
                            // Only a response with suc 1 updates the page, passing the comment id
                            // and its new praise count.
                            invokeJs("commentUnPraised", commentId, topCount);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void addCommentTop(String commentId) {
            Api.addTopDataComment(commentId, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        JSONObject oldObject = new JSONObject(result);
                        int suc = oldObject.getInt("suc");
                        int topCount = JsonParser.filterData(result).getInt("topCount");
                        if (suc == 1) {
                            // Mirrors deleteCommentTop, but calls commentPraised.
                            invokeJs("commentPraised", commentId, topCount);
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    public void setOnCommentTotalListener(OnCommentTotalListener onCommentTotalListener) {
        this.onCommentTotalListener = onCommentTotalListener;
    }

    interface OnCommentTotalListener {
        void onCommentTotal(int commentTotal);
    }
}
