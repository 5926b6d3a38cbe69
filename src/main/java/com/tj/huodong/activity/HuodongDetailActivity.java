/*
 * Shows the detail page of one event. An intent supplies the event id, a request fetches the
 * detail JSON, and the parsed result fills the header, the sponsor, backer and organizer lists,
 * the bottom buttons, and a WebView that renders the event's rich text. initView must run before
 * initIntent and initData, and the WebView is set up only after a successful load, because its
 * page-finished hook pushes the parsed detail's rich text into a local HTML template through a
 * JavaScript bridge. Every click goes through one onClick, which uses the flags and ids copied
 * from the parsed detail to decide what to open. onNewIntent reruns the load, so a reused instance
 * refreshes for the new event.
 */
package com.tj.huodong.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.utils.L;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.huodong.R;
import com.tj.huodong.adapter.BackerAdapter;
import com.tj.huodong.adapter.OrganizerAdapter;
import com.tj.huodong.adapter.SponsorAdapter;
import com.tj.huodong.bean.AdVideoItem;
import com.tj.huodong.bean.BackerItem;
import com.tj.huodong.bean.HuodongDetail;
import com.tj.huodong.bean.Organizers;
import com.tj.huodong.bean.SponsorUrlListItem;
import com.tj.huodong.http.HuoDongApi;
import com.tj.huodong.http.HuodongPaser;
import com.tj.huodong.utils.ViewUtils;
import com.zc.hubei_news.ui.huodong.HuodongUploadWorkQiNiuActivity;
import com.zc.hubei_news.ui.user.listeners.MyOnItemClickListener;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.BaseContent;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.customview.JTextView;
import com.zc.hubei_news.view.RatioImageView;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.route.tjvote.wrap.TJVoteProviderImplWrap;
import com.zc.hubei_news.utils.JSTool;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;

import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * One listener, this activity, serves every clickable view registered in initClick, and onClick
 * dispatches on the view id.
 */
public class HuodongDetailActivity extends JBaseActivity implements View.OnClickListener {
    private static final String TAG = HuodongDetailActivity.class.getSimpleName();
    /**
     * Intent extra key for countId, which initIntent reads and initData passes to the detail
     * request next to the event id.
     */
    public static final String EXTRA_COUNTID = "countID";
    /**
     * Local asset page loaded by initWebView; the event body is injected into it after it finishes
     * loading, not loaded as a URL of its own.
     */
    public static final String huodong_template_uri = "file:///android_asset/web_box.html";
    /**
     * Both ids come from the intent and default to 0 when the extra is absent; an activityId of 0
     * makes initData do nothing.
     */
    private int activityId;
    private int countId;
    private int checkStatus;//0为待审核，1为通过，2为未通过

    private JTextView title;
    private JTextView btnReloadHuodong;
    private RatioImageView imgHuodongdetail;
    private ImageView ivPlayHuodongdetail;
    private JTextView titleHuodongdetail;
    private JTextView countHuodongdetail;
    private JTextView iconHuodongdetailOngoing;
    private JTextView iconHuodongdetailOn;
    private JTextView iconHuodongdetailOver;
    private JTextView dateHuodongdetail;
    private JTextView siteHuodongdetail;
    private RelativeLayout rlSponsor;
    private RecyclerView recyclerviewSponsor;
    private View dividerBelowsponsor;
    private View dividerBelowChengban;
    private RelativeLayout rlBacker;
    private RecyclerView recyclerviewBacker;
    private View dividerBelowbacker;
    private RelativeLayout rlChengban;
    private RecyclerView recyclerviewChengban;
    private WebView webviewHuodongrule;
    private LinearLayout buttonGroupHuodongdetailBottom;
    private JTextView buttonSignuphuodong;
    private JTextView buttonJoinlist;
    private JTextView tvHuodongdetailPingxuan;
    private JTextView tvHuodongdetailJiang;
    private JTextView tvHuodongdetailVote;
    private JTextView tvHuodongdetailLive;
    private RelativeLayout loadingLayout;

    /**
     * Raw detail response kept so that onFinished can pass it to HuodongPaser.getPoints for the
     * success toast.
     */
    private String json;
    /**
     * 活动详情数据
     */
    private HuodongDetail huodongDetail;
    private SponsorAdapter sponsorter;
    private List<SponsorUrlListItem> sponsorList;
    private BackerAdapter backerAdapter;
    private List<BackerItem> backers;
    private OrganizerAdapter organAdapter;
    private List<Organizers> organizers;
    private List<AdVideoItem> adVideo;
    private User user;
    private String status;
    /**
     * These flags are copied from the parsed detail in setContentData and read later by onClick
     * and getUserApplyStatus, so they hold the values of the most recent successful load.
     */
    boolean isSupportApply;
    boolean isSupportSignUp;
    private boolean isApply ,isVoteValid=false,isApplyValid;
    /**
     * Filled from the application-status response: the count of works the user has submitted,
     * compared against allowedWorkNum before opening the upload screen.
     */
    private int applyedWorkNum;
    int voteId,voteRaffleId;
    /**
     * 上限多少作品
     */
    private int allowedWorkNum;
    /**
     * Set from the status response; when true, sign-up stops at a toast before any other check.
     */
    private boolean timesOver;
    /**
     * Created lazily on the first share click and reused afterwards; its callback reads the
     * huodongDetail field when it fires, so it always sees the latest load.
     */
    private DialogShare dialogShare;//分享对话框
    /**
     * The raffle and room fields below are copied from the detail in setContentData; liveRoomId
     * may hold several comma-separated ids, of which only the first is used.
     */
    boolean isLiveSignUp ;
    String liveRoomId ;
    int signUpRaffleId ;
    int applyRaffleId;
    int applyRaffleTimes;
    int raffleId ;
    int relatedSignedRaffleId ;
    int raffleForm ;
    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_huodongdetail;
    }

    @Override
    protected void initEventAndData() {
        // Views must be bound before initData, which shows loadingLayout and hides the reload
        // button right away.
        initView();
        initIntent(getIntent());
        initData();
    }

    /**
     * Created in initWebView and used by MyWebViewClient.onPageFinished, which runs only after the
     * template has loaded.
     */
    private JSBridgeInterface bridge;

    /**
     * JavaScript bridge registered under the name "java"; it holds the event body for the page to
     * read and lets the page open videos natively.
     */
    class JSBridgeInterface extends JSTool {

        private String richText;

        /**
         * Stores the text before calling invokeJs with "setBody", so any script that then calls
         * getBody sees the new text.
         */
        public void setRichText(String richText) {
            this.richText = richText;
            invokeJs("setBody");
        }

        public JSBridgeInterface(Activity act, WebView webView) {
            super(act, webView);
        }


        @JavascriptInterface
        public String getBody() {
            return richText;
        }

        @JavascriptInterface
        public void onClickVideo(String url) {
            L.i(TAG, "onClickVideo " + url);
            TJAppProviderImplWrap.getInstance().handleVideoPlayer(mContext, "", url);
        }

    }

    /**
     * Client that injects the event body once the template has loaded and keeps all navigation
     * inside the WebView blocked.
     */
    class MyWebViewClient extends WebViewClient {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            L.i(TAG, "onPageStarted " + url);
            super.onPageStarted(view, url, bitmap);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            AlphaAnimation animation = new AlphaAnimation(1, 0);
            animation.setDuration(500);//设置动画持续时间
            String title = view.getTitle();
            L.i(TAG, "onPageFinished title: " + title + " url:" + url);

            if (huodongDetail!=null) {
                String richText = huodongDetail.getActivityDetail();
                bridge.setRichText(richText);
            }

            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            return true;
        }
    }

    /**
     * 初始化WEBView
     */
    private void initWebView() {
        // JavaScript must be enabled for the bridge and for the template's setBody and getBody
        // calls to work.
        WebSettings settings = webviewHuodongrule.getSettings();
        settings.setJavaScriptEnabled(true);
        webviewHuodongrule.setWebViewClient(new MyWebViewClient());

        settings.setSupportZoom(true);

        // Renders text at 80 percent of the default size.
        settings.setTextZoom(80);

        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        settings.setLoadWithOverviewMode(true);
        // The bridge is created and registered before loadUrl, so the template can reach "java" as
        // soon as it runs and onPageFinished finds bridge set.
        bridge = new JSBridgeInterface(HuodongDetailActivity.this, webviewHuodongrule);
        webviewHuodongrule.addJavascriptInterface(bridge, "java");
        webviewHuodongrule.loadUrl(huodong_template_uri);
    }

    @Override
    protected void onDestroy() {
        // 注意调用顺序
        super.onDestroy();
        // Removes the interface under the same name it was registered with in initWebView.
        if (webviewHuodongrule != null)
            webviewHuodongrule.removeJavascriptInterface("java");
    }

    /**
     * 当再一次进入该页面，相当于是第一次执行，但是不会调用onCreate()方法，所以不会执行请求数据
     * 因此要重新请求数据
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Reads the new ids before reloading; without this, initData would refetch the previous
        // event.
        initIntent(intent);
        initData();//每次进入都会刷新
    }

    /**
     * 解析Intent
     */
    private void initIntent(Intent intent) {
        // A missing extra leaves 0, which initData treats as no event.
        activityId = intent.getIntExtra("activityId", 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
    }


    private void initView() {
        title = (JTextView) findViewById(R.id.title);
        btnReloadHuodong = (JTextView) findViewById(R.id.btn_reload_huodong);
        imgHuodongdetail = (RatioImageView) findViewById(R.id.img_huodongdetail);
        ivPlayHuodongdetail = (ImageView) findViewById(R.id.iv_play_huodongdetail);
        titleHuodongdetail = (JTextView) findViewById(R.id.title_huodongdetail);
        countHuodongdetail = (JTextView) findViewById(R.id.count_huodongdetail);
        iconHuodongdetailOngoing = (JTextView) findViewById(R.id.icon_huodongdetail_ongoing);
        iconHuodongdetailOn = (JTextView) findViewById(R.id.icon_huodongdetail_on);
        iconHuodongdetailOver = (JTextView) findViewById(R.id.icon_huodongdetail_over);
        dateHuodongdetail = (JTextView) findViewById(R.id.date_huodongdetail);
        siteHuodongdetail = (JTextView) findViewById(R.id.site_huodongdetail);
        rlSponsor = (RelativeLayout) findViewById(R.id.rl_sponsor);
        recyclerviewSponsor = (RecyclerView) findViewById(R.id.recyclerview_sponsor);
        dividerBelowsponsor = findViewById(R.id.divider_belowsponsor);
        dividerBelowChengban = findViewById(R.id.divider_belowchengban);
        rlBacker = (RelativeLayout) findViewById(R.id.rl_backer);
        recyclerviewBacker = (RecyclerView) findViewById(R.id.recyclerview_backer);
        dividerBelowbacker = findViewById(R.id.divider_belowbacker);
        rlChengban = (RelativeLayout) findViewById(R.id.rl_chengban);
        recyclerviewChengban = (RecyclerView) findViewById(R.id.recyclerview_chengban);
        webviewHuodongrule = (WebView) findViewById(R.id.webview_huodongrule);
        buttonGroupHuodongdetailBottom = (LinearLayout) findViewById(R.id.buttonGroup_huodongdetail_bottom);
        buttonSignuphuodong = (JTextView) findViewById(R.id.button_signuphuodong);
        buttonJoinlist = (JTextView) findViewById(R.id.button_joinlist);
        tvHuodongdetailPingxuan = (JTextView) findViewById(R.id.tv_huodongdetail_pingxuan);
        tvHuodongdetailJiang = (JTextView) findViewById(R.id.tv_huodongdetail_jiang);
        tvHuodongdetailVote = (JTextView) findViewById(R.id.tv_huodongdetail_vote);
        tvHuodongdetailLive = (JTextView) findViewById(R.id.tv_huodongdetail_live);
        loadingLayout = (RelativeLayout) findViewById(R.id.loading_layout);
        // Listeners are attached right after binding, while the activity's views are in place.
        initClick();

        title.setText("活动详情");
        // Recolors the sign-up button with the current theme color.
        ViewUtils.setColorToCurrentTheme(buttonSignuphuodong);
    }

    /**
     * 初始化监听器
     */
    private void initClick() {
        // Views that have no field are looked up here only to attach the listener; all of them
        // share the onClick dispatch.
        findViewById(R.id.back).setOnClickListener(this);
        findViewById(R.id.button_signuphuodong).setOnClickListener(this);
        findViewById(R.id.special_share).setOnClickListener(this);
        findViewById(R.id.btn_reload_huodong).setOnClickListener(this);
        findViewById(R.id.rl_huodongdetail_site).setOnClickListener(this);
        findViewById(R.id.button_joinlist).setOnClickListener(this);
        findViewById(R.id.tv_huodongdetail_pingxuan).setOnClickListener(this);
        findViewById(R.id.tv_huodongdetail_vote).setOnClickListener(this);
        findViewById(R.id.tv_huodongdetail_live).setOnClickListener(this);
        findViewById(R.id.tv_huodongdetail_jiang).setOnClickListener(this);
        findViewById(R.id.tv_activity_rule).setOnClickListener(this);
        findViewById(R.id.iv_play_huodongdetail).setOnClickListener(this);
    }

    /**
     * 请求活动详情页数据
     */
    private void initData() {
        // Without a positive event id there is nothing to fetch, so the loading overlay is never
        // shown.
        if (activityId <= 0) {
            return;
        }
        loadingLayout.setVisibility(View.VISIBLE);
        // Hiding the reload button here means a retry from it clears the error state until onError
        // shows it again.
        btnReloadHuodong.setVisibility(View.GONE);
        HuoDongApi.getHuodongDetailData(activityId, countId, new Callback.CommonCallback<String>() {
            // Each request gets its own callback object, so this flag starts false for every call
            // of initData and becomes true only when that request succeeds.
            private boolean loaded;

            @Override
            public void onSuccess(String result) {
                json = result;
                huodongDetail = HuodongPaser.getHuodongDetailData(result);
                // Reports one view of this event, using the parsed id, name and editor.
                BaseApi.clickPlayCount(mContext, "", "", "",
                        huodongDetail.getId(), huodongDetail.getActivityName(), 1, huodongDetail.getEditor(),
                        huodongDetail.getEditorId(), null);
                // The content is filled before initWebView, because the client's onPageFinished
                // reads huodongDetail to inject the body.
                setContentData(huodongDetail);
                initWebView();
                loaded = true;
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Lets the user retry; the reload button's click calls initData again.
                btnReloadHuodong.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                loadingLayout.setVisibility(View.GONE);
                // onFinished runs after both onSuccess and onError. The toast is shown only when
                // this request has loaded successfully.
                if (loaded) {
                    com.tj.tjbase.utils.ToastUtils.showToastCustom("浏览内容成功！",HuodongPaser.getPoints(json));
                }
            }
        });
    }

    /**
     * 显示活动详情页的数据
     */
    private void setContentData(final HuodongDetail huodongDetail) {
        // Header image from the detail's picture URL.
        GlideUtils.loadImage(imgHuodongdetail, huodongDetail.getPictureUrl());

        adVideo=huodongDetail.getAdVideo();
        // The play overlay appears only when at least one ad video exists, which keeps the play
        // click from reading an empty list.
        if (adVideo!=null&&adVideo.size()>0) {
            ivPlayHuodongdetail.setVisibility(View.VISIBLE);
        }else {
            ivPlayHuodongdetail.setVisibility(View.GONE);
        }

        titleHuodongdetail.setText(huodongDetail.getActivityName());
        countHuodongdetail.setText("已有" + huodongDetail.getParticipantsNumber() + "人参加");
        String startTime = huodongDetail.getStartTime();
        String endTime = huodongDetail.getEndTime();

        // Each time is cut at its last colon, so a value ending in hh:mm:ss keeps hh:mm; both
        // times must contain a colon.
        String startDate = startTime.substring(0, startTime.lastIndexOf(":"));
        String endDate = endTime.substring(0, endTime.lastIndexOf(":"));
        dateHuodongdetail.setText(startDate + "-" + endDate);
        siteHuodongdetail.setText(huodongDetail.getAddress());
        Drawable dateDrawable = mContext.getResources().getDrawable(R.mipmap.icon_huodong_detail_date);
        // 这一步必须要做,否则不会显示.
        dateDrawable.setBounds(0, 0, dateDrawable.getMinimumWidth(), dateDrawable.getMinimumHeight());
        dateHuodongdetail.setCompoundDrawables(dateDrawable, null, null, null);

        Drawable siteDrawable = mContext.getResources().getDrawable(R.mipmap.icon_huodong_detail_site);
        siteDrawable.setBounds(0, 0, siteDrawable.getMinimumWidth(), siteDrawable.getMinimumHeight());
        siteHuodongdetail.setCompoundDrawables(siteDrawable, null, null, null);

        siteHuodongdetail.setText(huodongDetail.getAddress());

        // Status strings "1", "2" and "3" each reveal one of the three state labels; any other
        // value leaves all three as the layout set them.
        status = huodongDetail.getStatus();
        switch (status) {
            case "1":
                iconHuodongdetailOngoing.setVisibility(View.VISIBLE);
                break;
            case "2":
                iconHuodongdetailOn.setVisibility(View.VISIBLE);
                break;
            case "3":
                iconHuodongdetailOver.setVisibility(View.VISIBLE);
                break;
        }

        isSupportSignUp = huodongDetail.isSupportSignUp();
        isSupportApply = huodongDetail.isNeedApply();
        isLiveSignUp = huodongDetail.isLiveSignUp();
        isApplyValid = huodongDetail.isApplyValid();
        isVoteValid = huodongDetail.isVoteValid();
        /**
         * 报名按钮的显示
         */
        if (isLiveSignUp) {
            if (isApplyValid||isVoteValid) {
                buttonSignuphuodong.setVisibility(View.VISIBLE);
            }else {
                buttonSignuphuodong.setVisibility(View.GONE);
            }
        }else {
            buttonSignuphuodong.setVisibility(View.GONE);
        }
        /**
         * 需要报名显示按钮
         */
        if (isSupportApply) {
            buttonJoinlist.setVisibility(View.VISIBLE);
            tvHuodongdetailPingxuan.setVisibility(View.VISIBLE);
        }else {
            buttonJoinlist.setVisibility(View.GONE);
            tvHuodongdetailVote.setVisibility(View.GONE);
            tvHuodongdetailPingxuan.setVisibility(View.GONE);
        }
        // This must follow both visibility blocks above, since it reads their result: the bottom
        // bar is hidden only when sign-up and participant list are both gone.
        if (buttonSignuphuodong.getVisibility()==View.GONE&&buttonJoinlist.getVisibility()==View.GONE) {
            buttonGroupHuodongdetailBottom.setVisibility(View.GONE);
        }else {
            buttonGroupHuodongdetailBottom.setVisibility(View.VISIBLE);
        }
        liveRoomId = huodongDetail.getLiveRoomId();
        // The vote entry's final visibility is decided below by voteId alone, overriding the GONE
        // set in the isSupportApply branch.
        voteId = huodongDetail.getVote().getVoteId();
        voteRaffleId = huodongDetail.getVote().getVoteRaffleId();
        signUpRaffleId = huodongDetail.getSignUpRaffleId();
        applyRaffleId = huodongDetail.getApplyRaffleId();
        applyRaffleTimes = huodongDetail.getApplyRaffleTimes();
        raffleId = huodongDetail.getRaffleId();
        relatedSignedRaffleId = huodongDetail.getRelatedSignedRaffleId();
        raffleForm = huodongDetail.getRaffleForm();
        // The live entry appears whenever a room id string is present; onClick parses its first
        // comma-separated part.
        if (!TextUtils.isEmpty(liveRoomId)) {
            tvHuodongdetailLive.setVisibility(View.VISIBLE);
        }else {
            tvHuodongdetailLive.setVisibility(View.GONE);
        }
        if (voteId>0) {
            tvHuodongdetailVote.setVisibility(View.VISIBLE);
        }else {
            tvHuodongdetailVote.setVisibility(View.GONE);
        }
        // The lottery entry appears if either raffle id is nonzero; onClick chooses between them.
        if (raffleId!=0||relatedSignedRaffleId!=0) {
            tvHuodongdetailJiang.setVisibility(View.VISIBLE);
        }else {
            tvHuodongdetailJiang.setVisibility(View.GONE);
        }
        sponsorList = huodongDetail.getSponsorUrlList();
        //活动详情页---主办单位
        if (sponsorList != null && sponsorList.size() > 0) {
            rlSponsor.setVisibility(View.VISIBLE);
            dividerBelowsponsor.setVisibility(View.VISIBLE);
            sponsorter = new SponsorAdapter(HuodongDetailActivity.this);
            sponsorter.setSponsorList(sponsorList);
            recyclerviewSponsor.setAdapter(sponsorter);
            recyclerviewSponsor.setLayoutManager(new LinearLayoutManager(HuodongDetailActivity.this));

            sponsorter.setMyOnItemClickListener(new MyOnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The link is trimmed first, so a link made only of spaces counts as empty and
                    // shows the "no information" toast instead of opening a web view.
                    String url = sponsorList.get(position).getLinkAddress().trim();
                    if (TextUtils.isEmpty(url)) {
                        ToastUtils.showToast("暂无信息");
                    } else {
                        TJAppProviderImplWrap.getInstance().handleOpenWebView(mContext,url);
                    }
                }
            });
        }else {
            rlSponsor.setVisibility(View.GONE);
            dividerBelowsponsor.setVisibility(View.GONE);
        }
        backers = huodongDetail.getBackers();
        if (backers != null && backers.size() > 0) {
            rlBacker.setVisibility(View.VISIBLE);
            dividerBelowbacker.setVisibility(View.VISIBLE);
            backerAdapter = new BackerAdapter(HuodongDetailActivity.this);
            backerAdapter.setBackers(backers);
            recyclerviewBacker.setAdapter(backerAdapter);
            recyclerviewBacker.setLayoutManager(new LinearLayoutManager(HuodongDetailActivity.this));
            backerAdapter.setMyOnItemClickListener(new MyOnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Same rule as the sponsor list: a blank backer link shows the toast, any
                    // other link opens in the app's web view.
                    String url = backers.get(position).getBackerURL().trim();
                    if (TextUtils.isEmpty(url)) {
                        ToastUtils.showToast("暂无信息");
                    } else {
                        TJAppProviderImplWrap.getInstance().handleOpenWebView(mContext,url);
                    }
                }
            });
        }else {
            rlBacker.setVisibility(View.GONE);
            dividerBelowbacker.setVisibility(View.GONE);
        }

        organizers = huodongDetail.getOrganizers();
        //活动详情页---承办单位
        if (organizers != null && organizers.size() > 0) {
            rlChengban.setVisibility(View.VISIBLE);
            dividerBelowChengban.setVisibility(View.VISIBLE);
            organAdapter = new OrganizerAdapter(HuodongDetailActivity.this);
            organAdapter.setOrganizers(organizers);
            recyclerviewChengban.setAdapter(organAdapter);
            recyclerviewChengban.setLayoutManager(new LinearLayoutManager(HuodongDetailActivity.this));
            organAdapter.setMyOnItemClickListener(new MyOnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Same rule for organizer links.
                    String url = organizers.get(position).getOrganizerURL().trim();
                    if (TextUtils.isEmpty(url)) {
                        ToastUtils.showToast("暂无信息");
                    } else {
                        TJAppProviderImplWrap.getInstance().handleOpenWebView(mContext,url);
                    }
                }
            });
        }else {
            rlChengban.setVisibility(View.GONE);
            dividerBelowChengban.setVisibility(View.GONE);
        }
    }

    /**
     * 监听器
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.button_signuphuodong) {//活动报名
            // Sign-up needs a logged-in user; the user is stored in the field because goToUpwork
            // later reads its id.
            user = User.getInstance();
            if (user.isAlreadyLogined()) {
                getUserApplyStatus();
            } else {
                TJAppProviderImplWrap.getInstance().launchUserLogin(this);
            }
        } else if (id == R.id.back) {
            finish();
        } else if (id == R.id.special_share) {//分享
            // Sharing opens nothing until a detail has loaded, because showShareDialog checks
            // huodongDetail.
            showShareDialog();
        } else if (id == R.id.btn_reload_huodong) {
            initData();
        } else if (id == R.id.rl_huodongdetail_site) {
            // 地点点击暂无操作
        } else if (id == R.id.button_joinlist) {//参与列表
            // The participant list receives the event id and its voting settings, such as form
            // type, multi-select count and vote times, so it can handle voting itself.
            Intent intent8 = new Intent(this, HuodongJoinlistActivity.class);
            intent8.putExtra("activityId", activityId);
            intent8.putExtra("applyFormType", huodongDetail.getApplyFormType());
            intent8.putExtra("isMultiselect", huodongDetail.IsMultiselect());
            intent8.putExtra("multiselectNumber", huodongDetail.getMultiselectNumber());
            intent8.putExtra("voteTimes",huodongDetail.getVoteTimes());
            startActivity(intent8);
        } else if (id == R.id.tv_huodongdetail_pingxuan) {//评选
            // Opens the same participant list with the same extras as the button above.
            Intent intent4 = new Intent(this, HuodongJoinlistActivity.class);
            intent4.putExtra("activityId", activityId);
            intent4.putExtra("applyFormType", huodongDetail.getApplyFormType());
            intent4.putExtra("isMultiselect", huodongDetail.IsMultiselect());
            intent4.putExtra("multiselectNumber", huodongDetail.getMultiselectNumber());
            intent4.putExtra("voteTimes",huodongDetail.getVoteTimes());
            startActivity(intent4);
        } else if (id == R.id.tv_huodongdetail_vote) {//投票
            // Opens the vote detail for the vote and its raffle taken from the loaded detail.
            TJVoteProviderImplWrap.getInstance().launchVoteDetail(this,voteId,voteRaffleId,true);
        } else if (id == R.id.tv_huodongdetail_live) {//直播
            // Only the first id is used; for example "12,34" opens room 12. That part must be a
            // decimal integer, or parseInt throws.
            String[] strings = liveRoomId.split(",");
            if (strings!=null&&strings.length>0) {
                int roomId = Integer.parseInt(strings[0]);
                BaseContent baseContent=new BaseContent(roomId, 0, TypeContent.LIVEROOM.value(), TypeFlag.NORMAL.getmFromFlag());
                TJAppProviderImplWrap.getInstance().handleOpenContent(mContext,baseContent);
            }
        } else if (id == R.id.tv_huodongdetail_jiang) {//摇一摇（抽奖）
            // raffleId wins when positive, else relatedSignedRaffleId, else 0; for example
            // raffleId 0 and relatedSignedRaffleId 7 gives 7, while raffleId is still passed as
            // the last argument.
            int finallyRaffleId = raffleId>0? raffleId: relatedSignedRaffleId>0? relatedSignedRaffleId:0;
            if (User.isAlreadyLogined()) {
                TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(this, raffleForm,
                        finallyRaffleId, 0, "", 3, 2,raffleId);
            } else {
                TJAppProviderImplWrap.getInstance().launchUserLogin(this);
            }
        } else if (id == R.id.tv_activity_rule) {//活动规则
            Intent intent1 = new Intent(this,HuodongDetailRuleActivity.class);
            // Passes the rich-text detail, the same text the WebView shows, to the rule page.
            intent1.putExtra("huodongRule",huodongDetail.getActivityDetail());
            startActivity(intent1);
        } else if (id == R.id.iv_play_huodongdetail) {//点击视频
            // Plays the first ad video; the play button is visible only when that list is
            // non-empty.
            TJAppProviderImplWrap.getInstance().handleVideoPlayer(mContext,huodongDetail.getActivityName(),adVideo.get(0).getUrl());
        }
        // Every click, including back and unmatched ids, is reported to the click tracker after it
        // has been handled.
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * 查询当前用户是否报名
     */
    private void getUserApplyStatus() {
        // Asks the server whether this user has applied, then turns the answer into one action: a
        // toast, the sign-up form, or the work upload screen.
        HuoDongApi.getUserApplyStatus(activityId, user.getUserId(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null body ends the callback without any toast.
                if (result == null) {
                    return;
                }
                try {
                    // The response fields read below are isApply, count, total, timesOver and
                    // checkStatus; a missing one throws JSONException, which is only printed.
                    JSONObject jsonObject = HuodongPaser.filterData(result);
                    isApply = jsonObject.getBoolean("isApply");
                    applyedWorkNum = jsonObject.getInt("count");
                    allowedWorkNum = jsonObject.getInt("total");//当前最多可以参与次数
                    timesOver = jsonObject.getBoolean("timesOver");
                    checkStatus = jsonObject.getInt("checkStatus");
                    // A full quota stops here regardless of the user's application state.
                    if (timesOver) {//已到上限！
                        ToastUtils.showToast("名额已满");
                    } else {
                        if (isApply) {//已经报名
                            // checkStatus 0 means pending, 1 approved, 2 rejected; any other value
                            // falls through without a message.
                            if (checkStatus == 0) {
                                ToastUtils.showToast("您的报名尚未审核，请耐心等待");
                            } else if (1 == checkStatus) {
                                if (!isSupportApply) {
                                    ToastUtils.showToast("您已经报过名了!");
                                } else {
                                    if (isVoteValid){
                                        // A total of 0 means no upload limit; otherwise the count
                                        // must stay below it, so count 2 with total 3 opens the
                                        // upload screen, while count 3 with total 3 shows the
                                        // limit toast.
                                        if (allowedWorkNum == 0) {
                                            goToUpwork();
                                        } else if (applyedWorkNum < allowedWorkNum) {
                                            goToUpwork();
                                        } else {
                                            ToastUtils.showToast("您提交的作品已达到上限");
                                        }
                                    }else {
                                        // An approved applicant can upload only while voting is
                                        // open.
                                        ToastUtils.showToast("参赛时间已经截止");
                                    }

                                }
                            } else if (2 == checkStatus) {
                                ToastUtils.showToast("您的报名未通过审核，请重新报名");
                                // A rejected application sends the user back to the sign-up form
                                // with the sign-up raffle id.
                                Intent intent = new Intent(HuodongDetailActivity.this, HuodongSignUpActivity.class);
                                intent.putExtra("signUpRaffleId", signUpRaffleId);
                                intent.putExtra("activityId" , activityId);
                                startActivity(intent);
                            }
                        } else {
                            // A user who has not applied yet may sign up only while applications
                            // are open.
                            if (isApplyValid) {
                                Intent intent = new Intent(HuodongDetailActivity.this, HuodongSignUpActivity.class);
                                intent.putExtra("signUpRaffleId", signUpRaffleId);
                                intent.putExtra("activityId" , activityId);
                                startActivity(intent);
                            }else {
                                ToastUtils.showToast("报名时间已经截止");
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // On a network failure the user sees a toast and nothing else changes.
                ToastUtils.showToast("获取用户活动报名状态失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 跳转到提交作品界面
     */
    private void goToUpwork() {
        // Called only after the status check, so user has already been set by onClick; the upload
        // screen receives the current count and the apply raffle settings.
        Intent intent = new Intent(HuodongDetailActivity.this, HuodongUploadWorkQiNiuActivity.class);
        intent.putExtra("activityId", activityId);
        intent.putExtra("UserID", user.getUserId());
        intent.putExtra("applyedWorkNum", applyedWorkNum);
        intent.putExtra("applyRaffleId" , applyRaffleId);
        intent.putExtra("applyRaffleTimes", applyRaffleTimes);
        startActivity(intent);
    }

    /**
     * 分享
     */
    private void showShareDialog() {
        // The dialog and its callback are built once; later clicks reuse them.
        if (dialogShare==null) {
            dialogShare = new DialogShare(this, ShareEnum.getSimpleShareList(true),new ShareUtilCustomMeanCallBack() {
                @Override
                public void customMenu(ShareEnum shareActionInfo) {
                    if (shareActionInfo == ShareEnum.NEWS_CARD) {
                        // The news card gets a share URL built from the event id and its share
                        // URL, plus name, description, the start and end times joined by a dash,
                        // and the picture.
                        String actionUrl = TJAppProviderImplWrap.getInstance().handleShareUrl(huodongDetail.getId(),
                                1,huodongDetail.getShareUrl());
                        TJShareProviderImplWrap.getInstance().launchNewsCardActivity(HuodongDetailActivity.this, new ShareCardBean(
                                huodongDetail.getActivityName(), huodongDetail.getDescription()
                                , huodongDetail.getStartTime() + "—"+ huodongDetail.getEndTime(), huodongDetail.getPictureUrl(), actionUrl));
                    } else {
                        // For every other menu entry, ShareHandler is called with the event id and
                        // name.
                        ShareHandler.loadAddScoreByShareContent(0,huodongDetail.getId(),huodongDetail.getActivityName());
                    }
                }

                @Override
                public void shareSuccess() {
                    ToastTools.showToast(mContext,"分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(mContext,"分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(mContext,"分享取消");
                }
            });
        }
        setEnableAdvertisement(false);
        // The dialog opens only once a detail has loaded, with the share title, description,
        // thumbnail and link.
        if (huodongDetail!=null) {
            dialogShare.showDialog(huodongDetail.getActivityName(), huodongDetail.getDescription(),
                    huodongDetail.getSharePageThumbnail(), huodongDetail.getShareUrl());
        }
    }
}
