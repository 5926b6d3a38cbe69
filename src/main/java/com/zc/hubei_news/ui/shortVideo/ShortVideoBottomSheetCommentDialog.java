/*
 * Shows a short video's comments in a bottom sheet, rendered by a bundled HTML page inside a
 * bridge web view. onCreate restores the Content and entry method from the arguments. initViews
 * then sets the title count, shows or hides the publish bar, configures the web view and loads the
 * page. When loading finishes, the page's setBody runs. The page then calls getCommentRequest,
 * whose response is stored, pushed to the title and parent fragment, and rendered by invoking a
 * page function that reads the data back through getComments. From onStart until dismissal,
 * matching comment events reload the first page.
 */
package com.zc.hubei_news.ui.shortVideo;

import android.app.Activity;
import android.content.DialogInterface;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.utils.JSONObject;
import com.tj.tjbase.http.CallBack;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.event.CommentEvent;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.JSTool;

import java.util.Locale;

import org.json.JSONException;

public class ShortVideoBottomSheetCommentDialog extends BaseShortVideoBottomSheetDialog {

    /**
     * Asset page loaded into the web view; the Java side calls its setBody, renderComment,
     * renderCommentReply, commentPraised and commentUnPraised functions by name.
     */
    public static final String comment_uri = "file:///android_asset/video_comments/hb_comment.html";

    private BridgeWebView webView; // 视频评论列表webview
    private JSBridgeInterface bridgeInterface;
    private Content content;
    /**
     * Entry-method tag forwarded to the comment-publish screen; it defaults to empty so a missing
     * argument never yields null.
     */
    private String intoMethod = "";

    /**
     * Reloads the first page of top-level comments (page 0, size 10, parent id "0") only when the
     * event matches this content on real id, content type and from-flag together; other events, or
     * events before the bridge exists, are ignored.
     */
    private final Observer<CommentEvent> eventObserver = new Observer<CommentEvent>() {
        @Override
        public void onChanged(CommentEvent event) {
            if (event != null && content != null && bridgeInterface != null) {
                if (event.getContentId() == content.getRealId()
                        && event.getContentType() == content.getContentType()
                        && event.getFromFlag() == content.getFromFlag()) {
                    bridgeInterface.getCommentRequest(0, 10, "0");
                }
            }
        }
    };

    public static ShortVideoBottomSheetCommentDialog newInstance(Content content) {
        return newInstance(content, "");
    }

    /**
     * Content and entry method go into the arguments bundle so onCreate can restore them when the
     * fragment is recreated.
     */
    public static ShortVideoBottomSheetCommentDialog newInstance(Content content, String intoMethod) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("Content", content);
        bundle.putString("into_method", intoMethod);
        ShortVideoBottomSheetCommentDialog dialog = new ShortVideoBottomSheetCommentDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            content = (Content) getArguments().getSerializable("Content");
            intoMethod = getArguments().getString("into_method", "");
        }
    }

    /**
     * Falls back to zero when no content was passed, so the title can still be formatted.
     */
    private int commentCount() {
        return content == null ? 0 : content.getCommentCount();
    }

    @Override
    protected void initViews(View view) {
        // The initial title uses the count carried by the passed Content; it is replaced once a
        // server response arrives.
        updateTitleText(commentCount());
        View commentLayout = view.findViewById(R.id.layout_comment_publish);
        commentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                backCommentClick();
                ClickTracker.trackViewOnClick(v);
            }
        });
        // The publish bar is shown only when a content exists and allows comments.
        if(content != null && content.isAllowComment()) {
            commentLayout.setVisibility(View.VISIBLE);
        }else {
            commentLayout.setVisibility(View.GONE);
        }
        webView = view.findViewById(R.id.webView);
        initWebView();
    }

    private void updateTitleText(int commentCount) {
        // A count of 12 shows "12条评论".
        tvTitle.setText(String.format(Locale.getDefault(), "%d条评论", commentCount));
    }

    private void initWebView() {
        // Without a content nothing is loaded, bridgeInterface stays null and the event observer
        // skips every refresh.
        if (null != content) {
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true); // 设置使Webview支持javascript脚本
            webSettings.setSupportZoom(false);
            webSettings.setBuiltInZoomControls(false);
            webSettings.setDisplayZoomControls(false);
            webSettings.setUseWideViewPort(true);
            webSettings.setLoadWithOverviewMode(true);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new MyWebViewClient());
            this.bridgeInterface = new JSBridgeInterface(getActivity(), webView); // 实例化JS调用接口对象
            // The page script reaches the @JavascriptInterface methods below through the object
            // name "java".
            webView.addJavascriptInterface(this.bridgeInterface, "java"); // 挂载JS调用接口对象
            webView.loadUrl(comment_uri);
            // loadUrl returns before the page loads, so this runs before page script can call back
            // into the bridge.
            bridgeInterface.setContent(content);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if(webView!=null) {
            // Detaching the interface stops the page from calling into this dialog after its views
            // are gone.
            webView.removeJavascriptInterface("java");
        }
    }

    // 点击评论
    private void backCommentClick() {
        if (content == null) {
            return;
        }
        OpenHandler.openCommentPublish(requireActivity(), content, false, "", intoMethod);
    }

    /**
     * Two-way bridge: the page calls the annotated methods, and Java answers by invoking page
     * functions through invokeJs; mData holds the last comment response for getComments.
     */
    class JSBridgeInterface extends JSTool {
        private JSONObject mData; // 评论列表数据
        private Content content;

        public void setContent(Content content) {
            this.content = content;
        }

        public JSBridgeInterface(Activity activity, WebView webView) {
            super(activity, webView);
        }

        /**
         * Triggered from onPageFinished, so setBody runs only after the document has loaded.
         */
        public void setParams() {
            // 调用H5中的setBody方法
            ShortVideoBottomSheetCommentDialog.this.webView.loadUrl("javascript:setBody()");
        }

        // 跳转二级评论页
        @JavascriptInterface
        public void clickReComment(String id) {
            // Marks the content as commentable before opening the reply screen for the tapped
            // comment id.
            content.setIsAllowComment(true);
            OpenHandler.openCommentToReply(ShortVideoBottomSheetCommentDialog.this.getContext(), content, id, false);
        }

        // 获取评论数据
        @JavascriptInterface
        public void getCommentRequest(int pageNum, int pageSize, final String id) {
            // id is the parent comment id, with "0" meaning top-level comments; the result reaches
            // the page indirectly, through mData and getComments.
            Api.listCommentsWithChildsByContentIdAndTypeAndParentId(content.getRealId(), pageNum, pageSize,
                    content.getContentType(), id, new CallBack<String>() {
                        @Override
                        public void onSuccess(String result) {
                            super.onSuccess(result);
                            try {
                                // The raw response is kept whole; getComments later returns its
                                // "data" member.
                                mData = new JSONObject(result);
                                JSONObject data = JsonParser.filterData(result);
                                // Prefers the server's total and otherwise keeps the local count,
                                // e.g. a Content holding 5 with no such field keeps the title at
                                // 5.
                                int commentCount = data.optInt("contentAllCommentCount", commentCount());
                                notifyCommentCountChanged(commentCount);
                                renderComment(id);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });
        }

        /**
         * Id "0" calls renderComment; any other id, such as "123", calls renderCommentReply.
         */
        public void renderComment(String id) {
            if (TextUtils.equals("0", id)) {
                invokeJs("renderComment");
            } else {
                invokeJs("renderCommentReply");
            }
        }

        @JavascriptInterface
        public String getComments() {
            try {
                return mData.getString("data");
            } catch (JSONException e) {
                e.printStackTrace();
                return "";
            }
        }

        @JavascriptInterface
        public void deleteCommentTop(final String commentId) {
            // Only suc == 1 sends commentUnPraised with the id and server count; a missing
            // topCount throws inside the try, so the page is left unchanged.
            Api.deleteTopDataComment(commentId, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        JSONObject s = new JSONObject(result);
                        int suc = s.getInt("suc");
                        JSONObject jsonObject = JsonParser.filterData(result);
                        int topCount = jsonObject.getInt("topCount");
                        if (suc == 1) {
                            invokeJs("commentUnPraised", commentId, topCount);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

        @JavascriptInterface
        public void addCommentTop(final String commentId) {
            // Mirrors deleteCommentTop: only suc == 1 sends commentPraised with the id and the new
            // count read from the filtered data.
            Api.addTopDataComment(commentId, new CallBack<String>() {

                @Override
                public void onSuccess(String result) {
                    super.onSuccess(result);
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        int suc = jsonObject.getInt("suc");
                        JSONObject object = JsonParser.filterData(result);
                        int topCount = object.getInt("topCount");
                        if (suc == 1) {
                            invokeJs("commentPraised", commentId, topCount);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }

    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            // This client is installed only when a content exists, which also creates the bridge,
            // so bridgeInterface is set here.
            bridgeInterface.setParams();
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
            // 证书校验失败时由默认实现取消加载
            super.onReceivedSslError(view, handler, error);

        }
    }

    /**
     * Updates the title and, when the host is a ShortVideoDetailFragment, that parent's count too;
     * other hosts get only the title change.
     */
    private void notifyCommentCountChanged(int count) {
        updateTitleText(count);
        Fragment lightDetailFragment = getParentFragment();
        if (lightDetailFragment instanceof ShortVideoDetailFragment) {
            ((ShortVideoDetailFragment) lightDetailFragment).notifyCommentCountChanged(count);
        }
    }


    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The observer is removed on dismissal so refreshes stop as soon as the sheet closes.
        LiveEventBus.get(CommentEvent.Comment_EVENT, CommentEvent.class)
                .removeObserver(eventObserver);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Observation is bound to this dialog's lifecycle and starts at onStart.
        LiveEventBus.get(CommentEvent.Comment_EVENT, CommentEvent.class)
                .observe(this, eventObserver);
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.dialog_short_video_sheet_comment;
    }

}
