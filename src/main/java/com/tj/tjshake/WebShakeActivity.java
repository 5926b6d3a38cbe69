/*
 * Shows a raffle game from a local HTML asset in a WebView and feeds it JSON through a JavaScript
 * bridge registered as "java". Startup fetches the raffle detail. For a signed-in user it then
 * either fetches the remaining draw count or, for lottery type 2, assumes one draw. It then loads
 * the page that matches raffleForm, and the wheel page first fetches its award list. When a page
 * finishes loading, the prepared raffleJson and jsonraffleResult strings are pushed to it, and
 * each draw the page requests goes through loadDate and comes back as a new result string.
 */
package com.tj.tjshake;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONArray;
import com.tj.tjbase.bean.JSONObject;
import com.zc.hubei_news.bean.Result;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.http.BaseJsonParser;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.zc.hubei_news.utils.JSTool;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjshake.bean.DrawRaffle;
import com.tj.tjshake.dialog.DialogShowLookAwardActivity;
import com.tj.tjshake.http.ShakeApi;
import com.tj.tjshake.http.ShakeParse;

import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * Intent extras set the raffle id, count id, title, detail, lottery type and raffleForm. Every
 * network callback writes shared fields that the WebView client and bridge read later.
 */
public class WebShakeActivity extends JBaseActivity {
    @Override
    protected int getLayout() {
        return R.layout.tjshake_activity_web_shake;
    }

    /**
     * Intent keys read in findview. EXTRA_IS_LIST is declared here but not read by this class.
     */
    public static final String EXTRA_TITLE = "title";
    public static final String EXTRA_DTEAIl = "detail";
    public static final String EXTRA_ID = "id";
    public static final String EXTRA_COUNTID = "countID";
    public static final String EXTRA_IS_LIST = "islist";
    public static final String EXTRA_RAFFLEFORM = "raffleform";
    public static final String EXTRA_LOTTERY_TYPE = "lotteyr_type";

    private WebView web;

    private WebSettings settings;
    private ProgressBar progressBar;
    private ProgressBar progressBarMiddle;
    private JSBridgeInterface bridge;
    private User user = null;
    private int drawRaffleId;
    private int countId;
    private String detail = "";
    private String title = "";
    private DrawRaffle mGetRaffleResult;//获取详情的结果
    private TextView reload;
    /**
     * Draws left. It is sent as surplusTimesBefore and passed to doDrawRaffle, and it is replaced
     * by the server's count after each draw.
     */
    private int surplusTimes = 0;
    /**
     * Selects the page in requestData: 2 loads gua, 4 loads za and 3 loads zhuan. The default 0
     * loads no page.
     */
    private int raffleForm;
    private DrawRaffle mContentResult;
    private boolean suc = false;

    private static final String raffle_zhuan_uri = "file:///android_asset/raffle_zhuan.html";//大转盘抽奖页面
    private static final String raffle_gua_uri = "file:///android_asset/raffle_gua.html";
    private static final String raffle_za_uri = "file:///android_asset/raffle_za.html";
    private List<DrawRaffle> listRaffle;

    /**
     * JSON for the page setup and the latest draw result. Both are pushed on every onPageFinished,
     * so they must be set before loadUrl.
     */
    private String raffleJson = "";
    private String jsonraffleResult = "";
    private View mStatusBarView;
    private int lotteyr_type;

    @Override
    protected void initEventAndData() {
        findview();
        initView();
        initWebView();
        loadGetDetail();
    }

    @Override
    protected void initStatusBar() {
        mStatusBarView = findViewById(R.id.status_bar_view);
        ImmersionBar.with(this).transparentStatusBar().statusBarView(mStatusBarView).init();
    }

    private void findview() {

        user = User.getInstance();
        drawRaffleId = getIntent().getIntExtra(EXTRA_ID, 0);
        countId = getIntent().getIntExtra(EXTRA_COUNTID, 0);
        title = getIntent().getStringExtra(EXTRA_TITLE);
        detail = getIntent().getStringExtra(EXTRA_DTEAIl);
        // Defaults to 1 when the extra is absent. Only the value 2 changes the flow, in
        // loadGetDetail.
        lotteyr_type = getIntent().getIntExtra(EXTRA_LOTTERY_TYPE, 1); // 1：正常 2：赠送的
        raffleForm = getIntent().getIntExtra(EXTRA_RAFFLEFORM, 0);
    }

    private void initView() {
        web = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar_top);
        progressBarMiddle = (ProgressBar) findViewById(R.id.progress_bar_middle);
        reload = (TextView) findViewById(R.id.btn_reload);
        reload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                reload.setVisibility(View.GONE);
                // Retrying restarts the whole chain from the detail request, not just the step
                // that failed.
                loadGetDetail();
                ClickTracker.trackViewOnClick(v);
            }
        });
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        });
    }

    private void initWebView() {
        web.setInitialScale(100);
        web.setWebChromeClient(new MyWebChromeClient());
        web.setWebViewClient(new MyWebViewClient());

        settings = web.getSettings();//设置webview属性，去显示摇奖，传递数据
        settings.setJavaScriptEnabled(true);
        settings.setSupportZoom(false);
        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setUseWideViewPort(true);
        settings.setLoadWithOverviewMode(true);
        // 添加一个对象, 让JS可以访问该对象的方法, 该对象中可以调用JS中的方法  
        bridge = new JSBridgeInterface(this, web);
        // The page reaches the bridge's @JavascriptInterface methods through the global name
        // "java". The name must match the removeJavascriptInterface call in onDestroy.
        web.addJavascriptInterface(bridge, "java");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (web != null) {
            web.removeJavascriptInterface("java");
        }
    }

    /**
     * Holds its own copies of the two JSON strings so the page can pull them with getRaffle and
     * getRaffleResult after being told, through invokeJs, that they changed.
     */
    class JSBridgeInterface extends JSTool {
        private String mraffleJson = "";
        private String mjsonraffleResult = "";

        public JSBridgeInterface(Activity context, WebView webView) {
            super(context, webView);
        }

        /**
         * Both strings are stored before either invokeJs call, so the page can read either value
         * when notified.
         */
        public void setContent(String raffleJson, String jsonraffleResult) {
            mraffleJson = raffleJson;
            mjsonraffleResult = jsonraffleResult;
            setRaffle();
            setRaffleResult();
        }

        public void setContentResult(String jsonraffleResult) {
            mjsonraffleResult = jsonraffleResult;
            setRaffleResult();
        }

        @JavascriptInterface
        public void onClickGetRaffleResult() {
            // The page triggers a draw here, and the draw type passed is always 0.
            loadDate(0);
        }

        public void setRaffle() {
            // An empty or null string skips the call. This happens when a JSON builder returned
            // null or no data has arrived yet.
            if (TextUtils.isEmpty(mraffleJson))
                return;
            invokeJs("setRaffle");
        }

        public void setRaffleResult() {
            if (TextUtils.isEmpty(mjsonraffleResult))
                return;
            invokeJs("setRaffleResult");
        }

        @JavascriptInterface
        public String getRaffle() {
            return mraffleJson;
        }

        @JavascriptInterface
        public String getRaffleResult() {
            return mjsonraffleResult;
        }

        @JavascriptInterface
        public void popRaffleResult() {
            // Opens the award dialog activity without extras, so the bridge passes it no result
            // data.
            Intent intent = new Intent(WebShakeActivity.this, DialogShowLookAwardActivity.class);
            startActivity(intent);//展示中奖结果弹框
        }
    }

    /**
     * web处理网络加载的一些响应事件
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Fades the top bar in over 300 ms while the asset loads.
            progressBar.setVisibility(View.VISIBLE);
            AlphaAnimation alphaAnimation = new AlphaAnimation(0.0f, 1.0f);
            alphaAnimation.setDuration(300);
            progressBar.startAnimation(alphaAnimation);
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
            alphaAnimation.setDuration(500);
            progressBar.startAnimation(alphaAnimation);
            progressBar.setVisibility(View.GONE);
            view.getTitle();
            super.onPageFinished(view, url);
            // Runs after every page load, so a freshly loaded page always receives the current
            // raffleJson and any earlier draw result.
            bridge.setContent(raffleJson, jsonraffleResult);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (!TextUtils.isEmpty(url)) {
                TJAppProviderImplWrap.getInstance().handleOpenWebView(mContext, url);
            }
            // Returning true stops the WebView from navigating itself. Every non-empty link goes
            // to the app's web-view handler instead.
            return true;
        }
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            return super.onJsAlert(view, url, message, result);
        }
    }

    /**
     * Asks the server how many draws this user has left for drawRaffleId.
     */
    private void loadDateTime() {
        progressBarMiddle.setVisibility(View.VISIBLE);
        reload.setVisibility(View.GONE);

        try {
            user = User.getInstance();
            ShakeApi.getDrawRaffleTimes(drawRaffleId, user.getUserId(), 0, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        JSONObject object = BaseJsonParser.filterData(result);
                        surplusTimes = object.getInt("surplusTimes");
                        String message = object.getString("message");
                        // With a null list the setup JSON carries only the count, for example
                        // {"surplusTimesBefore":3,"awardList":[]}.
                        raffleJson = getJSONZhuan(null);

                        // A count of 0 shows the server's message, but the page still loads
                        // afterwards.
                        if (surplusTimes == 0) {
                            ToastUtils.showToast(message);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    progressBarMiddle.setVisibility(View.GONE);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    reload.setVisibility(View.VISIBLE);
                    progressBarMiddle.setVisibility(View.GONE);
                }

                @Override
                public void onFinished() {
                    progressBarMiddle.setVisibility(View.GONE);
                    // xUtils calls onFinished after success, error or cancellation, so the page is
                    // requested even when the count request failed.
                    requestData();
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private void requestData() {
        // Scratch (2) and smash (4) pages load at once with the setup JSON from the count step.
        // The wheel (3) needs its award list first.
        if (raffleForm == 2) {
            web.loadUrl(raffle_gua_uri);
        } else if (raffleForm == 4) {
            web.loadUrl(raffle_za_uri);
        } else if (raffleForm == 3) {//转盘
            progressBarMiddle.setVisibility(View.VISIBLE);
            reload.setVisibility(View.GONE);
            loadlistAward();
        }
    }

    private void loadlistAward() {
        try {
            ShakeApi.listAwardByDrawRaffleId(drawRaffleId, new CallBack<String>() {
                @Override
                public void onSuccess(String result) {
                    // Replaces the count-only setup JSON with one that includes the awards. This
                    // is done before onFinished loads the page.
                    listRaffle = ShakeParse.listAwardByDrawRaffleId(result);
                    raffleJson = getJSONZhuan(listRaffle);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    reload.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinished() {
                    // Loads the wheel in onFinished, so it also appears after a failed list
                    // request, using whatever raffleJson already held.
                    web.loadUrl(raffle_zhuan_uri);
                    progressBarMiddle.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }

    }

    private void loadDate(int type) {
        try {
            // Sends the pre-draw surplusTimes along with the raffle id, the user id and the draw
            // type.
            ShakeApi.doDrawRaffle(surplusTimes, drawRaffleId, user.getUserId(), type, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    Result rs = BaseJsonParser.getResult(result);
                    suc = rs.isSuccess();
                    mContentResult = ShakeParse.doDrawRaffle(result);
                    // Built before surplusTimes is overwritten, so surplusTimesBefore keeps the
                    // old count. For example, with 3 before and the server returning 2, the JSON
                    // holds surplusTimesBefore 3 and surplusTimes 2.
                    jsonraffleResult = getJSONResult(mContentResult);
                    surplusTimes = mContentResult.getSurplusTimes();
                    // Pushes only the result. The page's setup JSON stays as it was.
                    bridge.setContentResult(jsonraffleResult);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    reload.setVisibility(View.VISIBLE);
                }

                @Override
                public void onFinished() {
                    progressBarMiddle.setVisibility(View.GONE);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns null when given null or when building fails. The bridge then skips notifying the
     * page.
     */
    private String getJSONResult(DrawRaffle result) {
        try {
            JSONObject obj = new JSONObject();
            DrawRaffle drawRaffle = result;
            if (drawRaffle != null) {
                obj.put("surplusTimesBefore", surplusTimes);
                obj.put("surplusTimes", drawRaffle.getSurplusTimes());//（总共剩余）抽奖次数 , 当前可用抽奖机会次数
                obj.put("result", drawRaffle.getResult());//中奖结果
                obj.put("awardName", drawRaffle.getAwardName());//中的奖品名称
                // A missing or empty description is sent as an empty string, so the key is always
                // present.
                if (!TextUtils.isEmpty(drawRaffle.getDetails())) {
                    obj.put("description", drawRaffle.getDetails());//奖品描述 , 如果无可以传 空值
                } else {
                    obj.put("description", "");
                }
                return obj.toString();
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * Builds the wheel setup JSON from the current surplusTimes and the award list. A null or
     * empty list gives an empty awardList, and the method returns null only if building fails.
     */
    private String getJSONZhuan(List<DrawRaffle> listRaffle) {
        try {
            JSONObject obj = new JSONObject();
            JSONArray array = new JSONArray();
            List<DrawRaffle> list = listRaffle;
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    DrawRaffle drawRaffle = list.get(i);
                    JSONObject object = new JSONObject();
                    object.put("resourceUrl", drawRaffle.getResourceUrl());//奖项URL
                    object.put("awardName", drawRaffle.getAwardName());//奖项名称
                    object.put("details", drawRaffle.getDetails());//奖品描述
                    // Each award goes to index i, so the array keeps the order of the list.
                    array.put(i, object);
                }
            }
            obj.put("surplusTimesBefore", surplusTimes);
            obj.put("awardList", array);
            return obj.toString();
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return null;
    }

    /**
     * First request in the chain, run on start and on each reload. It refreshes title and detail
     * from the server.
     */
    private void loadGetDetail() {
        try {
            ShakeApi.findOneDrawRaffleById(drawRaffleId, countId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    mGetRaffleResult = ShakeParse.getDrawRaffleItem(result);
                    title = mGetRaffleResult.getTitle();
                    detail = mGetRaffleResult.getDetails();
                    // A user who is not signed in gets no count request and no page, only the
                    // toast below.
                    if (User.isAlreadyLogined()) {

                        if (lotteyr_type == 2) {
                            // Type 2 skips the count request and allows one draw. The setup JSON
                            // is built before requestData, so the page receives the count of 1.
                            surplusTimes = 1;
                            raffleJson = getJSONZhuan(null);
                            requestData();
                        } else {
                            loadDateTime();
                        }
                    }
                    // Shown whether or not the user is signed in, with the points value parsed
                    // from the same response.
                    ToastUtils.showToastCustom(mContext.getString(R.string.tjshake_look_content), BaseJsonParser.getPoints(result));
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    reload.setVisibility(View.VISIBLE);
                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }
}
