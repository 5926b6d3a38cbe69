/*
 * Shows one web page in a JSBridge web view, taking the link from the launching intent's data URI
 * and exposing native features to the page through bridge handlers and two JavaScript interfaces.
 * MyWebViewClient sorts each navigation into gesture or automatic, counts pending automatic
 * reloads in mRedirectDepth and keeps a stack of finished URLs. notGoBack reads that stack
 * together with the WebView history to decide whether Back steps inside the page or leaves the
 * activity. MyWebChromeClient passes JS dialogs, microphone requests, titles, file choosers and
 * fullscreen video to helper methods here. Login events from EventBus reload the page or open
 * phone binding, and onDestroy tears down cookies, listeners and the WebView.
 */
package com.zc.hubei_news.ui.web;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.PermissionRequest;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebHistoryItem;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.github.lzyzsd.jsbridge.BridgeHandler;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.basesharelibrary.listener.OnShareTypeClickListener;
import com.tj.tjbase.analytics.qt.QuickTrackingManager;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.LoginEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.bp.BPActivityInfo;
import com.tj.tjbase.common.Config;
import com.tj.tjbase.helper.CookiesHelper;
import com.tj.tjbase.helper.PermissionHelper;
import com.tj.tjbase.http.CallBack;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.UrlHandler;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.AccountCancelBean;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.push.PushManager;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.emotionkeyboardview.emotionkeyboardview.KeyboardInfo;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.share.ShareableImpl;
import com.zc.hubei_news.utils.JSTool;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.WebJsDialogHelper;
import com.zc.hubei_news.utils.WebLinkUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ViewInject;

public class WebBridgeActivity extends BaseActivityByDust {

	public static final String TAG = "WebBridgeActivity";

	@ViewInject(R.id.top)
	private View top;

	@ViewInject(R.id.top_transparent)
	private View topTransparent;

	@ViewInject(R.id.line_top)
	private View lineTop;

	@ViewInject(R.id.soft_keyboard)
	private View softKeyboardView;

	private KeyboardInfo keyboardInfo;

	@ViewInject(R.id.web_title)
	private TextView titleText;

	@ViewInject(R.id.progress_bar)
	private ProgressBar progressBar;
	/**
	 * While this is false, the three progress helpers return at once, so the progress bar is never
	 * shown.
	 */
	private static final boolean ENABLE_PROGRESS = false;
	private FrameLayout mLayout;
	private ImageView mBtnShare;
	private ImageView mBtnShareTransparent;
	
	@ViewInject(R.id.webview)
	private BridgeWebView web;

	/**
	 * Registered with the page as "java"; native code also calls its setUserInfo after a load or
	 * refresh to push the current user's identity into the page.
	 */
	private JSBridgeInterface bridge;

	private WebSettings settings;
	/**
	 * Kept as a field so the touch listener and notGoBack can read and update its navigation state
	 * (touch time, redirect depth, finished-URL stack).
	 */
	private MyWebViewClient webViewClient;

	/**
	 * Starts as the "shareTitle" extra, then is replaced by the page title on each finish or title
	 * callback; onStop reports the latest value.
	 */
	private String mWebTitle;
	private String mShareContent;  //分享内容
	private String mLink;
	// 当前显示页面的地址：UI 线程在 onPageStarted 写入，JS 接口在其线程读取
	private volatile String mPageUrl;
	/**
	 * Shows the page's alert and confirm dialogs; onDestroy dismisses any dialog still open.
	 */
	private final WebJsDialogHelper jsDialogHelper = new WebJsDialogHelper(this);

	private String viewPage;// 统计页面地址

	/**
	 * Reset on every onResume and passed to both page-view reports in onStop, so each report
	 * covers the latest visible stretch.
	 */
	private long inTime; // 页面打开时间

	/**
	 * Created only when the intent carries a URI; loadUrl, notGoBack and onDestroy all check it
	 * for null.
	 */
	private CookiesHelper cookiesHelper;

	public static final int FILECHOOSER_RESULTCODE = 111;

	/**
	 * Single-Uri callback from the older openFileChooser overloads; onShowFileChooser fills
	 * uploadFiles instead, and onActivityResult answers whichever is set and then clears it.
	 */
	private android.webkit.ValueCallback<Uri> uploadFile;

	private android.webkit.ValueCallback<Uri[]> uploadFiles;

	/**
	 * Set by the page's openLoginPage call and read once in the LoginEvent handler to decide
	 * whether to open phone binding after login.
	 */
	private boolean needBindPhone =false;
	/**
	 * One-shot flag: while true, the next login event reloads the page; the handler clears it
	 * before acting.
	 */
	private boolean needRefreshAfterLogin = false;

	/**
	 * Non-null only while a fullscreen video view is shown; showCustomView uses it to refuse a
	 * second view and hideCustomView to know there is one to remove.
	 */
	private View mCustomView;

	private WebChromeClient.CustomViewCallback mCustomViewCallback;
	//千川活动
	private BPActivityInfo bpActivityInfo;

	@Override
	protected int getLayout() {
		return R.layout.activity_web_bridge;
	}

	/**
	 * Keeps the spacer view as tall as the soft keyboard and tells the page through
	 * "webViewWindowChange" with "2" when it appears and "1" when it hides; destroyKeyboardInfo
	 * must stop it.
	 */
	private void initKeyboardInfo() {
		keyboardInfo = KeyboardInfo.from(this);
		keyboardInfo.setOnKeyboardChangeListener(new KeyboardInfo.OnSoftKeyboardChangeListener() {
			@Override
			public void onSoftKeyboardStateChanged(boolean isVisible, int keyboardHeight) {
				ViewGroup.LayoutParams layoutParams = softKeyboardView.getLayoutParams();
				layoutParams.height = keyboardHeight;
				softKeyboardView.setLayoutParams(layoutParams);
				web.callHandler("webViewWindowChange", isVisible ? "2" : "1", null);
			}
		});
		keyboardInfo.startListening();
	}

	private void destroyKeyboardInfo() {
		if (keyboardInfo != null) {
			keyboardInfo.stopListening();
			keyboardInfo = null;
		}
	}

	@Override
	protected void initEventAndData() {
		// The keyboard listener starts before the WebView is configured; its callback reaches the
		// page only once a page is loaded.
		initKeyboardInfo();
		EventBus.getDefault().register(this);
		mLayout = findViewById(R.id.fl_video);
		mBtnShare = findViewById(R.id.btn_share);
		mBtnShareTransparent = findViewById(R.id.btn_share_transparent);
		// Both share buttons open the same dialog, built from the WebView's current title and URL
		// in showShare.
		mBtnShare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				showShare();
				ClickTracker.trackViewOnClick(v);
			}
		});
		mBtnShareTransparent.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				showShare();
				ClickTracker.trackViewOnClick(v);
			}
		});
		// The normal bar's back button first hides the keyboard, then tries an in-page back step
		// via notGoBack before leaving.
		findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickBack(v);
				ClickTracker.trackViewOnClick(v);
			}
		});
		// The transparent bar's back button skips in-page history and goes straight to
		// onBackPressed, which still closes fullscreen video first.
		findViewById(R.id.btn_back_transparent).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onClickClose(v);
				ClickTracker.trackViewOnClick(v);
			}
		});
		viewPage = getIntent().getStringExtra("viewPage");
		bpActivityInfo = (BPActivityInfo)getIntent().getSerializableExtra(BPActivityInfo.KEY_BPActivityInfo);
		mWebTitle = getIntent().getStringExtra("shareTitle");
		mShareContent = getIntent().getStringExtra("shareContent");
		// The client must exist before the touch listener below, which forwards each ACTION_DOWN
		// to it.
		webViewClient = new MyWebViewClient(web);
		web.setWebViewClient(webViewClient);
		// Records the time of every finger-down so shouldOverrideUrlLoading can tell fresh taps
		// from delayed navigations; returning false leaves the touch to the WebView.
		web.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					webViewClient.onUserTouch();
				}
				return false;
			}
		});
		web.setDownloadListener(new WebViewDownloadListener());
		settings = web.getSettings();
		String orgUA = settings.getUserAgentString();
		// The custom agent is built from the WebView's own string, so the default tokens are kept.
		settings.setUserAgentString(Config.getUserAgent(this, orgUA));
		settings.setJavaScriptEnabled(true);
		// The activity itself is the "video" interface, so its @JavascriptInterface method
		// cancelUser is callable from page script under that name as well as through "java".
		web.addJavascriptInterface(this, "video");
		bridge = new JSBridgeInterface(this, web);
		web.addJavascriptInterface(bridge, "java");
		// 设置可以支持缩放
		settings.setSupportZoom(true);
		// 设置出现缩放工具
		settings.setBuiltInZoomControls(true);
		settings.setDisplayZoomControls(false);
		// 扩大比例的缩放
		settings.setUseWideViewPort(true);
		// 自适应屏幕
		settings.setLoadWithOverviewMode(true);

		// 打开HTML5 Local Storage功能
		settings.setDomStorageEnabled(true);
		// 打开HTML5 DataBase功能
		settings.setDatabaseEnabled(true);
		settings.setDomStorageEnabled(true);

		// 打开地理定位
		settings.setGeolocationEnabled(true);
		// Compatibility mode lets an https page load some http sub-resources such as images.
		settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
		// Script cannot open new windows; window.open and target="_blank" requests are also
		// refused in onCreateWindow.
		settings.setSupportMultipleWindows(false);// 关闭JS自动打开新窗口
		settings.setJavaScriptCanOpenWindowsAutomatically(false);


		// 媒体播放无需用户手势
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN_MR1) {
			settings.setMediaPlaybackRequiresUserGesture(false);
		}

		web.setWebChromeClient(new MyWebChromeClient());
		Uri uri = getIntent().getData();
		// The URI picks one of two title bars; each is pushed below the status bar, one by padding
		// and the other by top margin.
		boolean isHideTopNav  = UrlHandler.isHideTopNav(uri);
		if(isHideTopNav){
			initTopTransparent();
			topTransparent.setVisibility(View.VISIBLE);
			top.setVisibility(View.GONE);
		} else{
			initTop();
			top.setVisibility(View.VISIBLE);
			topTransparent.setVisibility(View.GONE);
		}

		// When isFirstOpen returns true, sharing is hidden and none of the bridge handlers below
		// are registered, though the page still loads.
		boolean firstOpen = AppConfigKeep.isFirstOpen(true);
		boolean isHideShare = firstOpen || UrlHandler.isHideShare(uri);
		mBtnShare.setVisibility(isHideShare ? View.INVISIBLE : View.VISIBLE);
		mBtnShareTransparent.setVisibility(isHideShare? View.GONE : View.VISIBLE);
		lineTop.setVisibility(isHideShare ? View.GONE : View.VISIBLE);

		if (uri != null) {
			// Every later use of the link (cookie helper, login check, the activity check) sees
			// this rewritten form, not the raw URI.
			mLink = UrlHandler.insertHideHeader(WebLinkUtils.setWebLinkWithUser(uri.toString()));
			if (!firstOpen) {
				ARouter.init(getApplication());
				// Answers with the status bar height converted from pixels to dp, sent back as a
				// separate "getStatusBarHeight" call rather than through the callback function.
				web.registerHandler("statusBarHeight", new BridgeHandler() {
					@Override
					public void handler(String data, CallBackFunction function) {
						int statusBarHeight = ImmersionBar.getStatusBarHeight(WebBridgeActivity.this);
						statusBarHeight = ScreenUtils.px2dp(context, statusBarHeight);
						web.callHandler("getStatusBarHeight", String.valueOf(statusBarHeight), null);
					}
				});
				web.registerHandler("openNewWeb", new BridgeHandler() {
					@Override
					public void handler(String data, CallBackFunction function) {
						OpenHandler.openWeb(WebBridgeActivity.this, data);
					}
				});
				web.registerHandler("openByAi", new BridgeHandler() {
					@Override
					public void handler(String data, CallBackFunction function) {
						openByAi(data);
					}
				});
				web.registerHandler("setShareInfo", new BridgeHandler() {
					@Override
					public void handler(String data, CallBackFunction function) {
						Log.i("tjTag", data);
						onClickShare(data);
					}
				});
				// Expects JSON with "miniId" and "miniPath"; malformed data is dropped without any
				// response.
				web.registerHandler("launchWXMini", new BridgeHandler() {
					@Override
					public void handler(String data, CallBackFunction function) {
						try {
							JSONObject obj = new JSONObject(data);
							String miniId = obj.optString("miniId");
							String miniPath = obj.optString("miniPath");
							OpenHandler.goToWXMiniProgram(context, miniId, miniPath);
						} catch (Exception ignored) {
						}
					}
				});
				// The link is tested once, here; the sharing, account-cancel, user-info, login and
				// bind-phone handlers exist only for links the activity provider reports as a
				// third-party platform activity.
				if( TJHuodongProviderImplWrap.getInstance().isThirdPlatformHuodong(mLink)) {
					web.registerHandler("openContentShare", new BridgeHandler() {
						@Override
						public void handler(String data, CallBackFunction function) {
							openContentShare(data);
						}
					});
					web.registerHandler("cancelUser", new BridgeHandler() {
						@Override
						public void handler(String data, CallBackFunction function) {
							cancelUser();
						}
					});
					web.registerHandler("getAppUserInfo", new BridgeHandler() {
						@Override
						public void handler(String data, CallBackFunction function) {
							// Checked on every call against mPageUrl, the page now shown, because
							// the page can navigate away from mLink after registration; an
							// untrusted page gets no reply at all.
							if (!UrlHandler.isTrustedUrl(mPageUrl)) {
								return;
							}
							String userInfo = TJHuodongProviderImplWrap.getInstance().getAppUserInfo();
							web.callHandler("setAppUserInfo", userInfo, null);
						}
					});
					web.registerHandler("openLoginPage", new BridgeHandler() {
						@Override
						public void handler(String data, CallBackFunction function) {
							try {
								JSONObject js = new JSONObject(data);
								// The page's "isLogin" flag, default false, becomes needBindPhone;
								// bad JSON prints the error and opens nothing.
								boolean needBindPhone = js.optBoolean("isLogin",false);
								openLoginPage(needBindPhone);
							} catch (JSONException e) {
								e.printStackTrace();
							}
						}
					});
					web.registerHandler("openBindPage", new BridgeHandler() {
						@Override
						public void handler(String data, CallBackFunction function) {
							openBindPhonePage();
						}
					});
				}
			}

			// Created before the first load so loadUrl can sync this link's cookies into the
			// WebView.
			cookiesHelper = new CookiesHelper(this, web, mLink);
			loadUrl(mLink);
			// The page starts loading even when login is required; the login screen opens on top
			// and needRefreshAfterLogin makes the later login event reload it, so setUserInfo is
			// skipped here.
			if (UrlHandler.isCheckLogin(mLink) && !User.isAlreadyLogined()) {
				needRefreshAfterLogin = true;
				ToastUtils.showToast("请先登录");
				OpenHandler.openUserLoginActivity(this);
				return;
			}
			bridge.setUserInfo();
			Log.e(TAG, "initEventAndData: " + mLink);
		} else {
			// Without a data URI there is nothing to show, so the activity closes at once.
			showToast("没有可供打开的链接");
			finish();
		}
	}

	private void openByAi(String json) {
		OpenHandler.openByAi(this, json);
	}

	/**
	 * getString throws on a missing key, so all four fields (title, info, shareUrl, imageUrl) are
	 * required; if any is absent no dialog appears and only the stack trace is printed.
	 */
	private void onClickShare(String json) {
		try {
			JSONObject object = new JSONObject(json);
			String title = object.getString("title");
			String info = object.getString("info");
			String url = object.getString("shareUrl");
			String imageUrl = object.getString("imageUrl");
			OpenHandler.openShareDialog(this, ShareableImpl.create(title, info, imageUrl, url,0,0,"","","","",0,""), ShareItem.getSimpleShareList());
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * Top padding equal to the status bar height keeps the bar's content clear of the status bar
	 * while its background runs behind it.
	 */
	private void initTop() {
		top.setPadding(
				top.getPaddingLeft(),
				ImmersionBar.getStatusBarHeight(this),
				top.getPaddingRight(),
				top.getPaddingBottom());
	}

	/**
	 * Uses the existing margin parameters when the parent supplies them, otherwise wraps the
	 * current ones, then sets the top margin to the status bar height.
	 */
	private void initTopTransparent() {
		ViewGroup.LayoutParams layoutParams = topTransparent.getLayoutParams();
		ViewGroup.MarginLayoutParams mlp = null;
		if(layoutParams instanceof ViewGroup.MarginLayoutParams){
			mlp = (ViewGroup.MarginLayoutParams) layoutParams;
		} else{
			mlp = new ViewGroup.MarginLayoutParams(layoutParams);
		}
		mlp.topMargin = ImmersionBar.getStatusBarHeight(this);
		topTransparent.setLayoutParams(mlp);
	}

	/**
	 * optInt yields 0 for a missing or non-numeric "id", so such data returns early like any id at
	 * or below 0. contentType defaults to the news type; only the two targets added below are
	 * offered, and choosing one records the share for that id.
	 */
	private void openContentShare(String data) {
		try {
			JSONObject obj = new JSONObject(data);
			final int id = obj.optInt("id");
			if(id <= 0){
				return;
			}
			String title = obj.optString("title");
			String desc = obj.optString("desc");
			String logo = obj.optString("logo");
			String shareUrl = obj.optString("shareUrl");
			int contentType = obj.optInt("contentType", Content.Type.NEWS.value());
			List<ShareItem> shares = new ArrayList<>();
			shares.add(ShareItem.WX());
			shares.add(ShareItem.CIRCLE());
			OpenHandler.openShareDialog(this,
					ShareableImpl.create(title, desc, "", shareUrl, id, contentType,logo,"","","",0,""), shares)
					.setOnShareTypeClickListener(new OnShareTypeClickListener() {
				@Override
				public boolean onShareTypeClick(int shareType) {
					Api.saveActivityContentMemberShareInfo(id);
					return false;
				}
			});
		} catch (JSONException e) {
			e.printStackTrace();
		}

	}

	/**
	 * For links that require login, a cancelled login closes the page whatever the flag says.
	 * Otherwise the event counts only while needRefreshAfterLogin is set; the flag is cleared
	 * first, so an event of any other state consumes it without reloading.
	 */
	@Subscribe
	public void onEventMainThread(LoginEvent event) {
		if(UrlHandler.isCheckLogin(mLink) && event.state == LoginEvent.LOGIN_CANCEL){
			finish();
			return;
		}
		if(!needRefreshAfterLogin){
			return;
		}
		needRefreshAfterLogin = false;
		if (event.state == LoginEvent.THIRD_PLATFORM_LOGIN) { // 三方平台登录
			onClickRefresh(null);
		} else if(event.state == LoginEvent.LOGIN){
			onClickRefresh(null);
			// A normal login reloads the page and then, only if the page asked for binding and the
			// account has no phone, opens the bind-phone screen.
			if(!needBindPhone){
				return;
			}
			if(!User.getInstance().isBindPhone()){
				openBindPhonePage();
			}
		}
	}

	/**
	 * 去登录
	 * @param needBindPhone 是否需要绑定手机号
	 */
	private void openLoginPage(boolean needBindPhone) {
		// Both flags are set before launching login so the LoginEvent handler knows to reload and
		// possibly open phone binding.
		this.needBindPhone = needBindPhone;
		this.needRefreshAfterLogin = true;
		TJAppProviderImplWrap.getInstance().launchUserLogin(this);
	}

	private void openBindPhonePage() {
		TJAppProviderImplWrap.getInstance().launchBindPhone(this);
	}

	/**
	 * Per-page navigation bookkeeping shared with notGoBack, which reads mRedirectDepth and pops
	 * mFinishUrls directly.
	 */
	class MyWebViewClient extends BridgeWebViewClient {
		/**
		 * A gesture navigation arriving more than this many milliseconds after the last
		 * finger-down is handled like an automatic redirect.
		 */
		private static final long CAPTCHA_NAV_DELAY_MS = 500L;
		/**
		 * URLs of finished pages, newest on top, with consecutive repeats skipped; reset to one
		 * entry whenever history is cleared and popped by notGoBack.
		 */
		private final Stack<String> mFinishUrls = new Stack<>();
		/**
		 * Starts true and is updated only by the WebResourceRequest overload; the String overload
		 * reads whatever it last recorded.
		 */
		private boolean mLastNavigationHasGesture = true;
		/**
		 * Number of automatic loads posted but not yet finished; each finish while it is positive
		 * lowers it by one and clears history.
		 */
		private int mRedirectDepth = 0;
		/**
		 * Set when an automatic load is posted and cleared by the next touch; while set, non-http
		 * scheme launches from the page are blocked.
		 */
		private boolean mPageLoadedViaRedirect = false;
		/**
		 * elapsedRealtime of the last finger-down; 0 until the user first touches the page.
		 */
		private long mLastUserTouchTime = 0;

		public MyWebViewClient(BridgeWebView webView) {
			super(webView);
		}

		@Override
		public void onPageStarted(WebView view, String url, Bitmap favicon) {
			// Written at page start so bridge calls that check isTrustedUrl judge the page now
			// loading, not the one the activity was opened with.
			mPageUrl = url;
			Log.i(TAG, "onPageStarted url:" + url
					+ " redirectDepth:" + mRedirectDepth
					+ " hasGesture:" + mLastNavigationHasGesture);
			startProgress();
			super.onPageStarted(view, url, favicon);
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			stopProgress();
			// The page title is captured here as well as in onReceivedTitle.
			mWebTitle = view.getTitle();
			Log.i(TAG, "onPageFinished title:" + mWebTitle
					+ " url:" + url
					+ " redirectDepth:" + mRedirectDepth
					+ " stackSize:" + mFinishUrls.size()
					+ " canGoBack:" + view.canGoBack());

			// 重定向页面加载完成时，清除重定向历史
			if (mRedirectDepth > 0) {
				// Each finished automatic load clears WebView history and resets the stack to this
				// URL, so Back cannot return to pages before the redirect. With depth 2, the first
				// finish lowers it to 1 and clears; the second lowers it to 0, clears, runs the
				// bridge's page-finished step and clears again.
				mRedirectDepth--;
				Log.w(TAG, ">>> clearHistory on redirect finish, url:" + url
						+ " depth:" + mRedirectDepth
						+ " stackBefore:" + mFinishUrls.size());
				web.clearHistory();
				web.scrollTo(0, 0);
				mFinishUrls.clear();
				mFinishUrls.push(url);
				if (mRedirectDepth == 0) {
					Log.i(TAG, ">>> final page, inject JSBridge then re-clearHistory");
					// The bridge's page-finished step runs only when the last pending redirect
					// lands; intermediate redirect pages skip it.
					super.onPageFinished(view, url);
					// JSBridge 注入后再清除一次历史
					web.clearHistory();
					mFinishUrls.clear();
					mFinishUrls.push(url);
				}
				Log.w(TAG, "<<< clearHistory done, canGoBack now:" + view.canGoBack()
						+ " stackSize:" + mFinishUrls.size());
				return;
			}

			// Pages whose URL contains this path are treated as a fresh start: history is cleared
			// and the stack reset, and this branch returns without calling super.onPageFinished.
			if (url.contains("/hbrbsharenew/index_share/12")) {
				Log.w(TAG, ">>> clearHistory for index_share/12, url:" + url);
				web.clearHistory();
				web.scrollTo(0, 0);
				mFinishUrls.clear();
				mFinishUrls.push(url);
				Log.w(TAG, "<<< clearHistory done, canGoBack now:" + view.canGoBack());
				return;
			}
			// Same-URL finishes such as a reload do not grow the stack: finishing A, A, then B
			// gives [A, B].
			if (mFinishUrls.isEmpty()) {
				mFinishUrls.push(url);
				Log.i(TAG, "mFinishUrls push(first): " + url + " -> size:" + mFinishUrls.size());
			} else {
				String peek = mFinishUrls.peek();
				if (!TextUtils.equals(peek, url)) {
					mFinishUrls.push(url);
					Log.i(TAG, "mFinishUrls push: " + url + " -> size:" + mFinishUrls.size()
							+ " prevPeek:" + peek);
				} else {
					Log.i(TAG, "mFinishUrls skip(same): " + url + " peek:" + peek);
				}
			}
			// An ordinary finish ends any redirect sequence before the bridge's page-finished step
			// runs.
			mRedirectDepth = 0;
			super.onPageFinished(view, url);
		}

		/**
		 * 用户触摸 web 时记录时间戳，用于区分用户真实点击与自动跳转
		 */
		public void onUserTouch() {
			mLastUserTouchTime = SystemClock.elapsedRealtime();
			Log.i(TAG, "onUserTouch recorded time:" + mLastUserTouchTime
					+ " pageLoadedViaRedirect:" + mPageLoadedViaRedirect);
			// A touch means the user is now interacting, so scheme launches from a redirect-loaded
			// page are allowed again.
			if (mPageLoadedViaRedirect) {
				mPageLoadedViaRedirect = false;
			}
		}

		@Override
		public void onScaleChanged(WebView view, float oldScale, float newScale) {
			super.onScaleChanged(view, oldScale, newScale);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
			String url = request.getUrl().toString();
			// The gesture flag is saved before any check so the String overload, reached at the
			// end, sees the same navigation's value.
			mLastNavigationHasGesture = request.hasGesture();
			Log.i(TAG, "shouldOverrideUrlLoading url:" + url
					+ " hasGesture:" + mLastNavigationHasGesture
					+ " isRedirect:" + request.isRedirect());
			if (url.startsWith("yy://")) {
				Log.i(TAG, "  -> yy:// jsbridge, pass through");
				return super.shouldOverrideUrlLoading(view, request);
			}
			// 非用户手势触发的非 HTTP Scheme URL 直接拦截
			if (!mLastNavigationHasGesture && UrlHandler.isSchemeUriNotHttp(url)) {
				Log.w(TAG, "block non-gesture scheme: " + url);
				return true;
			}
			// 非用户触发的 intent:// scheme 直接拦截不传递给 super/OpenHandler
			if (!mLastNavigationHasGesture && url.startsWith("intent://")) {
				Log.w(TAG, "block non-gesture intent://: " + url);
				return true;
			}
			// 非用户click HTTP 链接：作为自动跳转处理，mark clearHistory 后 loadUrl（与 String 版分支对齐）
			if (!mLastNavigationHasGesture && isAvaiableUrl(url)) {
				Log.w(TAG, "mark clearHistory on auto-redirect to: " + url);
				mRedirectDepth++;
				mPageLoadedViaRedirect = true;
				String redirectUrl = UrlHandler.insertHideHeader(url);
				web.post(() -> loadUrl(redirectUrl));
				return true;
			}
			// Every gesture navigation, and automatic ones that are neither schemes nor http(s),
			// go through the String overload's checks.
			return shouldOverrideUrlLoading(view, url);
		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView webView, String url) {
			Log.i(TAG, "shouldOverrideUrlLoading(String) url:" + url
					+ " hasGesture:" + mLastNavigationHasGesture);
			if (url.startsWith("yy://")) {
				Log.i(TAG, "  -> yy:// jsbridge, delegate to super");
				return super.shouldOverrideUrlLoading(webView, url);
			}
			Activity activity = WebBridgeActivity.this;
			// Payment-app schemes are handed to an external app; if starting it fails, a dialog
			// offers to open the install page. Either way the WebView does not load the URL.
			if (url.startsWith("alipays:") || url.startsWith("alipay")) {
				Log.i(TAG, "  -> alipay scheme, starting activity: " + url);
				try {
					activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
				} catch (Exception e) {
					new AlertDialog.Builder(WebBridgeActivity.this)
							.setMessage("未检测到支付宝客户端，请安装后重试。")
							.setPositiveButton("立即安装", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									Uri alipayUrl = Uri.parse("https://d.alipay.com");
									activity.startActivity(new Intent("android.intent.action.VIEW", alipayUrl));
									ClickTracker.trackDialog(dialog, which);
								}
							})
							.setNegativeButton("取消", null)
							.show();
				}
				return true;
			} else if (url.contains(".pdf")) {
				Log.i(TAG, "  -> pdf url, load google viewer: " + url);
				loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(url));
				return true;
			}

			if (url.startsWith("intent://")) {
				if (!mLastNavigationHasGesture) {
					Log.w(TAG, "  -> BLOCK non-gesture intent://: " + url);
					return true;
				}
				Log.i(TAG, "  -> ALLOW gesture intent://: " + url);
			}

			// OpenHandler gets first refusal on any URL still undecided; true means it opened
			// native content, and the WebView stays where it is.
			boolean isOpenContent = OpenHandler.openContent(WebBridgeActivity.this, url);
			if (isOpenContent) {
				Log.i(TAG, "  -> handled by OpenHandler.openContent: " + url);
				return true;
			}

			if (isAvaiableUrl(url)) {
				if (!mLastNavigationHasGesture) {
					Log.w(TAG, "  -> auto-redirect HTTP, mark clearHistory: " + url);
					mRedirectDepth++;
					mPageLoadedViaRedirect = true;
					String redirectUrl = UrlHandler.insertHideHeader(url);
					web.post(() -> loadUrl(redirectUrl));
				} else {
					// 用户手势触发的 HTTP 跳转：检查是否处于验证码延时窗口期
					long elapsed = SystemClock.elapsedRealtime() - mLastUserTouchTime;
					if (elapsed > CAPTCHA_NAV_DELAY_MS) {
						Log.w(TAG, "  -> captcha-delay HTTP, mark clearHistory (elapsed="
								+ elapsed + "ms): " + url);
						mRedirectDepth++;
						mPageLoadedViaRedirect = true;
						String redirectUrl = UrlHandler.insertHideHeader(url);
						web.post(() -> loadUrl(redirectUrl));
					} else {
						Log.i(TAG, "  -> user-click HTTP, loadUrl (elapsed=" + elapsed + "ms): " + url);
						String redirectUrl = UrlHandler.insertHideHeader(url);
						loadUrl(redirectUrl);
					}
				}
				return true;
			} else if (url.startsWith("baiduboxapp:")) {
				Log.i(TAG, "  -> baiduboxapp scheme, blocked");
				return true;
			} else if (UrlHandler.isSchemeUriNotHttp(url)) {
				// 页面是通过重定向 loadUrl 加载且用户尚未触摸，
				// 说明可能是页面脚本在用户无操作时自动跳转，直接拦截
				if (mPageLoadedViaRedirect) {
					Log.w(TAG, "  -> BLOCK scheme from redirect-loaded page (no user touch): " + url);
					return true;
				}
				// 非用户手势触发的非 HTTP Scheme 跳转直接拦截（与 shouldOverrideUrlLoading(WebResourceRequest) 保持一致）
				if (!mLastNavigationHasGesture) {
					Log.w(TAG, "  -> BLOCK non-gesture scheme: " + url);
					return true;
				}
				Log.i(TAG, "  -> ALLOW gesture scheme, startActivity: " + url);
				try {
					activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
					Log.i(TAG, "  -> scheme activity started: " + url);
					return true;
				} catch (ActivityNotFoundException e) {
					Log.w(TAG, "  -> scheme ActivityNotFoundException: " + url);
					return true;
				}
			}
			Log.i(TAG, "  -> fallthrough to super.shouldOverrideUrlLoading: " + url);
			return super.shouldOverrideUrlLoading(webView, url);
		}
	}

	/**
	 * 开启下载
	 *
	 */
	class WebViewDownloadListener implements DownloadListener {

		@Override
		public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
			try {
				Uri uri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(intent);
				finish();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	class MyWebChromeClient extends WebChromeClient {

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			return jsDialogHelper.showAlert(url, message, result);
		}

		@Override
		public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
			return jsDialogHelper.showConfirm(url, message, result);
		}

		/**
		 * H5 麦克风权限申请
		 */
		@Override
		public void onPermissionRequest(final PermissionRequest request) {
			Uri requestOrigin = request.getOrigin();
			boolean trustedOrigin = requestOrigin != null
					&& "https".equalsIgnoreCase(requestOrigin.getScheme())
					&& "news.app.example".equalsIgnoreCase(requestOrigin.getHost())
					&& (requestOrigin.getPort() == -1 || requestOrigin.getPort() == 443);
			boolean audioOnly = false;
			for (String res : request.getResources()) {
				if (PermissionRequest.RESOURCE_AUDIO_CAPTURE.equals(res)) {
					audioOnly = true;
					break;
				}
			}
			if (!trustedOrigin || !audioOnly || isFinishing() || isDestroyed()
					|| audioPermissionRequestInFlight) {
				request.deny();
				return;
			}
			// Stored so a cancel or onDestroy can drop it; the in-flight flag stays set until the
			// helper calls back.
			pendingAudioPermissionRequest = request;
			audioPermissionRequestInFlight = true;
			PermissionHelper.webAudioRequest(new PermissionUtils.SimpleCallback() {
				@Override
				public void onGranted() {
					// Re-checks RECORD_AUDIO after the callback rather than trusting the callback
					// alone.
					finishWebAudioPermissionRequest(PermissionUtils.isGranted(Manifest.permission.RECORD_AUDIO));
				}

				@Override
				public void onDenied() {
					finishWebAudioPermissionRequest(false);
				}
			});
		}

		@Override
		public void onPermissionRequestCanceled(PermissionRequest request) {
			// Only the stored request is dropped; the in-flight flag stays until the permission
			// callback reaches finishWebAudioPermissionRequest, which then finds nothing pending
			// and returns.
			if (pendingAudioPermissionRequest == request) {
				pendingAudioPermissionRequest = null;
			}
		}

		@Override
		public void onReceivedTitle(WebView view, String title) {
			super.onReceivedTitle(view, title);
			Log.i(TAG, "onReceivedTitle " + title);
			// Null titles are ignored, so the bar keeps its previous text.
			if (titleText != null && (title != null)) {
				mWebTitle = title;
				titleText.setText(title);
			}
		}

		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			updateProgress(newProgress);
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
			// 阻止 JS 通过 window.open/target="_blank" 打开新窗口，直接拒绝不创建窗口。
			Log.w(TAG, "onCreateWindow blocked. isDialog:" + isDialog
					+ " isUserGesture:" + isUserGesture);
			return false;
		}

		/**
		 * The older single-file chooser overloads store the single-Uri callback; all four chooser
		 * entries open the same system picker.
		 */
		public void openFileChooser(android.webkit.ValueCallback<Uri> uploadFile, String acceptType) {
			Log.i("test", "openFileChooser 1");
			WebBridgeActivity.this.uploadFile = uploadFile;
			openFileChooseProcess();

		}

		@SuppressWarnings("unused")
		public void openFileChooser(android.webkit.ValueCallback<Uri> uploadFile) {
			Log.i("test", "openFileChooser 2");
			WebBridgeActivity.this.uploadFile = uploadFile;

			openFileChooseProcess();

		}

		@Override
		public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
			Log.i("test", "openFileChooser 3");
			WebBridgeActivity.this.uploadFile = uploadFile;
			openFileChooseProcess();

		}

		@Override
		public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> uploadFile,
										 FileChooserParams fileChooserParams) {
			Log.i("test", "openFileChooser 4:" + uploadFile.toString());
			// Returning true tells the WebView that uploadFiles will be answered, which
			// onActivityResult does once the picker returns.
			WebBridgeActivity.this.uploadFiles = uploadFile;
			openFileChooseProcess();
			return true;

		}

		/* (non-Javadoc)
		 * @see android.webkit.WebChromeClient#onShowCustomView(android.view.View, android.webkit.WebChromeClient.CustomViewCallback)
		 */
		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {
			// The WebView's fullscreen element is moved into the video container and shown above
			// the page.
			super.onShowCustomView(view, callback);
			showCustomView(view, callback);
		}

		/* (non-Javadoc)
		 * @see android.webkit.WebChromeClient#onHideCustomView()
		 */
		@Override
		public void onHideCustomView() {
			// Restores the page layout and orientation once the WebView leaves fullscreen.
			super.onHideCustomView();
			hideCustomView();

		}
	}

	private void startProgress() {
		if (!ENABLE_PROGRESS || progressBar == null) {
			return;
		}
		// Each load restarts the bar from 0; onProgressChanged updates it and page finish hides
		// it.
		progressBar.setProgress(0);
		progressBar.setVisibility(View.VISIBLE);
	}

	private void stopProgress() {
		if (!ENABLE_PROGRESS || progressBar == null) {
			return;
		}
		progressBar.setProgress(100);
		progressBar.setVisibility(View.GONE);
	}

	private void updateProgress(int newProgress) {
		if (!ENABLE_PROGRESS || progressBar == null) {
			return;
		}
		// Shows the bar again if a progress update arrives after a finish hid it.
		if (progressBar.getVisibility() == View.GONE) {
			progressBar.setVisibility(View.VISIBLE);
		}
		progressBar.setProgress(newProgress);

	}

	/**
	 * The microphone request waiting on the runtime permission prompt; cleared by finish, cancel
	 * or onDestroy.
	 */
	private PermissionRequest pendingAudioPermissionRequest;
	private boolean audioPermissionRequestInFlight;

	private boolean isAvaiableUrl(String url) {

		if (TextUtils.isEmpty(url)) {
			return false;
		}

		return url.startsWith("http") || url.startsWith("https");
	}

	private void finishWebAudioPermissionRequest(boolean granted) {
		// Flag and pending request are cleared before acting, so a new page request can start even
		// if this one is already gone.
		audioPermissionRequestInFlight = false;
		PermissionRequest req = pendingAudioPermissionRequest;
		pendingAudioPermissionRequest = null;
		if (req == null) {
			return;
		}
		// When the user denied or the activity is closing, the page's request is denied; the hint
		// toast appears only while the activity is still alive.
		if (isFinishing() || isDestroyed() || !granted) {
			req.deny();
			if (!isFinishing() && !isDestroyed()) {
				showToast("请在系统设置中允许示例新闻使用麦克风后重试");
			}
			return;
		}
		req.grant(new String[]{PermissionRequest.RESOURCE_AUDIO_CAPTURE});
	}

	private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
		// if a view already exists then immediately terminate the new one
		if (mCustomView != null) {
			callback.onCustomViewHidden();
			return;
		}

		mCustomView = view;
		mCustomView.setVisibility(View.VISIBLE);
		mCustomViewCallback = callback;
		// The view is added to the video container, which is made visible and raised above the
		// WebView.
		mLayout.addView(mCustomView);
		mLayout.setVisibility(View.VISIBLE);
		mLayout.bringToFront();
		setFullScreenMode(true);
	}

	/**
	 * 全屏模式切换：进入全屏时隐藏状态栏/导航栏，横屏视频切为横屏；退出时恢复竖屏并显示系统栏。
	 */
	@SuppressWarnings("deprecation")
	private void setFullScreenMode(boolean fs) {
		// Entering fullscreen turns to landscape only when the page URL is marked as landscape
		// video; every other case, including leaving fullscreen, forces portrait.
		boolean isLandscapeVideo = UrlHandler.isLandscapeVideo(web.getUrl());
		if (fs && isLandscapeVideo) {
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		} else {
			if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
				setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			}
		}

		// API 30 and later hide or show system bars through the insets controller; older versions
		// toggle FLAG_FULLSCREEN.
		Window window = getWindow();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
			WindowInsetsController controller = window.getInsetsController();
			if (controller != null) {
				if (fs) {
					controller.hide(WindowInsets.Type.systemBars());
				} else {
					controller.show(WindowInsets.Type.systemBars());
				}
			}
		} else if (fs) {
			window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
		} else {
			window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		}
	}

	/**
	 * Returns true only when a fullscreen view was actually removed, which onBackPressed uses to
	 * consume one Back press.
	 */
	private boolean hideCustomView() {
		if (mCustomView == null) return false;

		mCustomView.setVisibility(View.GONE);
		mLayout.removeView(mCustomView);
		mCustomView = null;
		mLayout.setVisibility(View.GONE);
		// The WebView is told the view is gone; any exception from that callback is ignored so
		// portrait and system bars are still restored below.
		try {
			mCustomViewCallback.onCustomViewHidden();
		} catch (Exception e) {
		}

		setFullScreenMode(false);
		return true;
	}

	// 打开设备上的文件选择器
	private void openFileChooseProcess() {
		// Opens the system picker for any openable file of any type; the result arrives in
		// onActivityResult under FILECHOOSER_RESULTCODE.
		Intent i = new Intent(Intent.ACTION_GET_CONTENT);
		i.addCategory(Intent.CATEGORY_OPENABLE);
		i.setType("*/*");
		startActivityForResult(Intent.createChooser(i, "选择文件"), FILECHOOSER_RESULTCODE);
	}

	private void onClickBack(View view) {
		// With the keyboard open, the first press only closes it.
		if (KeyboardUtils.isSoftInputVisible(this)) {
			KeyboardUtils.hideSoftInput(this);
			return;
		}

		if (notGoBack()) onBackPressed();
	}

	private void onClickClose(View view) {
		onBackPressed();
	}

	private void onClickRefresh(View view) {
		// Reload reuses the current URL; user info is pushed again so the page reflects a login
		// that just happened.
		web.reload();
		bridge.setUserInfo();
	}


	/**
	 * 消化返回事件
	 *
	 * @return 返回true则退出页面，返回false则已在页面内回退
	 */
	private boolean notGoBack() {
		if (web == null) {
			Log.w(TAG, "notGoBack: web is null, exit");
			return true;
		}
		// 每次返回时同步缓存 cookie
		if (cookiesHelper != null) {
			// Cookies of the page being left are saved first, whatever the decision.
			cookiesHelper.cacheCookies(web.getUrl());
		}
		String currentUrl = web.getUrl();
		boolean canGoBack = web.canGoBack();
		Log.i(TAG, "notGoBack: currentUrl:" + currentUrl + " canGoBack:" + canGoBack
				+ " stackSize:" + (webViewClient != null ? webViewClient.mFinishUrls.size() : 0));
		// With no WebView history, Back leaves the activity.
		if (!canGoBack) {
			Log.i(TAG, "notGoBack: cannot go back, exit activity");
			return true;
		}
		if (webViewClient == null) {
			Log.w(TAG, "notGoBack: webViewClient is null, exit");
			return true;
		}
		// 重定向进行中不 goBack，直接退出
		if (webViewClient.mRedirectDepth > 0) {
			Log.w(TAG, "notGoBack: redirect in progress (depth=" + webViewClient.mRedirectDepth + "), exit activity");
			return true;
		}
		if (webViewClient.mFinishUrls.isEmpty()) {
			Log.i(TAG, "notGoBack: mFinishUrls is empty, exit activity");
			return true;
		}

		// 打印 WebView 返回前的真实历史栈
		WebBackForwardList beforeBackFwd = web.copyBackForwardList();
		int beforeIdx = beforeBackFwd.getCurrentIndex();
		String backFrom = currentUrl;
		Log.i(TAG, "notGoBack: WebView history size:" + beforeBackFwd.getSize()
				+ " curIdx:" + beforeIdx);
		for (int i = 0; i < beforeBackFwd.getSize(); i++) {
			Log.i(TAG, "  history[" + i + "]" + (i == beforeIdx ? " <--current" : "")
					+ ": " + beforeBackFwd.getItemAtIndex(i).getUrl());
		}
		String backTo = (beforeIdx > 0) ? beforeBackFwd.getItemAtIndex(beforeIdx - 1).getUrl() : "none";
		Log.i(TAG, "notGoBack: goBack from [" + backFrom + "] -> [" + backTo + "]");

		// The top of the stack is normally the page now shown and is discarded. With stack [A, B]
		// showing B, B is popped, A becomes the target, history [A, B] has A one step back, so
		// goBackOrForward(-1) runs and onPageFinished pushes A onto the now empty stack.
		String finishUrl = webViewClient.mFinishUrls.pop();
		String lastUrl = web.getUrl();
		// With one entry left: if it is the page shown, leave; otherwise clear history and load
		// that entry fresh.
		if (webViewClient.mFinishUrls.isEmpty()) {
			if (TextUtils.equals(lastUrl, finishUrl)) {
				return true;
			}
			web.clearHistory();
			loadUrl(finishUrl);
			return false;
		}

		if (TextUtils.equals(lastUrl, finishUrl)) {
			finishUrl = webViewClient.mFinishUrls.pop();
		}
		// Pops targets until one is found in the history before the current index, then jumps
		// straight there; if the stack runs out with no match, Back leaves the activity.
		while (true) {
			WebBackForwardList webBackForwardList = web.copyBackForwardList();
			int curIdx = webBackForwardList.getCurrentIndex();
			for (int i = curIdx - 1; i >= 0; i--) {
				WebHistoryItem his = webBackForwardList.getItemAtIndex(i);
				String url = his.getUrl();
				if (TextUtils.equals(url, finishUrl)) {
					web.goBackOrForward(i - curIdx);
					return false;
				}
			}
			if (webViewClient.mFinishUrls.isEmpty()) {
				return true;
			}
			finishUrl = webViewClient.mFinishUrls.pop();
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The Back key is always consumed here; the activity closes only when notGoBack says there
		// is nothing left to step back to.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Log.i(TAG, "onKeyDown: BACK key pressed, curUrl:" + (web != null ? web.getUrl() : "null"));
			if (notGoBack()) {
				Log.i(TAG, "onKeyDown: notGoBack=true -> onBackPressed");
				onBackPressed();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onDestroy() {
		// Teardown order: close dialogs, deny any waiting microphone request, stop the keyboard
		// listener, leave EventBus, then release the WebView.
		jsDialogHelper.dismiss();
		if (pendingAudioPermissionRequest != null) {
			pendingAudioPermissionRequest.deny();
			pendingAudioPermissionRequest = null;
		}
		destroyKeyboardInfo();
		EventBus.getDefault().unregister(this);
		if (web != null) {
			if (cookiesHelper != null) {
				// The current page's cookies are handed to the helper before removeAllCookie
				// empties the WebView's cookie store.
				cookiesHelper.cacheCookies(web.getUrl());
			}
			CookieManager cookieManager = CookieManager.getInstance();
			cookieManager.removeAllCookie();
			// 彻底释放 WebView
			web.setWebChromeClient(null);
			web.setWebViewClient(new WebViewClient());
			web.removeJavascriptInterface("video");
			web.removeJavascriptInterface("java");
			web.getSettings().setJavaScriptEnabled(false);
			web.clearCache(true);
			web.destroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// On success the picked Uri goes to whichever callback is waiting, wrapped in a
		// one-element array for the newer one; no data gives null. Cancel answers both with null.
		if (RESULT_OK == resultCode) {
			if (requestCode == FILECHOOSER_RESULTCODE) {
				if (null != uploadFile) {
					Uri result = intent == null || resultCode != RESULT_OK ? null
							: intent.getData();
					uploadFile.onReceiveValue(result);
					uploadFile = null;
				}
				if (null != uploadFiles) {
					Uri result = intent == null || resultCode != RESULT_OK ? null
							: intent.getData();
					uploadFiles.onReceiveValue(result == null ? null : new Uri[]{result});
					uploadFiles = null;
				}
			}
		} else if (RESULT_CANCELED == resultCode) {
			if (null != uploadFile) {
				uploadFile.onReceiveValue(null);
				uploadFile = null;
			}
			if (null != uploadFiles) {
				uploadFiles.onReceiveValue(null);
				uploadFiles = null;
			}
		}

	}

	private void showShare() {
		// Title and URL are read from the WebView at click time, so the page currently shown is
		// shared.
		OpenHandler.openShareDialog(this, ShareableImpl.create(web.getTitle(), "", "", web.getUrl(),0,0,"","","","",0,""), ShareItem.getSimpleShareList());
	}

	/**
	 * Reachable from page script through the "video" interface, the "cancelUser" bridge handler
	 * and JSBridgeInterface; every route checks the current page first.
	 */
	@JavascriptInterface
	public void cancelUser() {
		if (!UrlHandler.isTrustedUrl(mPageUrl)) {
			return;
		}
		Api.accountCancel(this, new CallBack<String>() {
			@Override
			public void onWaiting() {
				super.onWaiting();
				// A loading indicator covers the request and is stopped on error, cancel or
				// success.
				startLoading("正在注销中...");
			}

			@Override
			public void onError(Throwable t, boolean isOnCallback) {
				super.onError(t, isOnCallback);
				stopLoading();
			}

			@Override
			public void onCancelled(Callback.CancelledException cex) {
				super.onCancelled(cex);
				stopLoading();
			}

			@Override
			public void onSuccess(String result) {
				super.onSuccess(result);
				stopLoading();
				AccountCancelBean data = new Gson().fromJson(result, AccountCancelBean.class);
				if (data != null) {
					// A result of 1 clears cookies, analytics identity, login state, the three
					// stored phone and token keys and cached user data, syncs the push profile,
					// broadcasts the logged-out state and closes the page. The server message is
					// shown whenever a response parses.
					if (data.getSuc() == 1) {
						CookiesHelper.clearCookies(context);
						QuickTrackingManager.getInstance().signOff();
						User.logout(WebBridgeActivity.this);
						SPUtils.put(App.getInstance(), "user_phone_news_integration", "");
						SPUtils.put(App.getInstance(), "user_access_token_news_integration", "");
						SPUtils.put(App.getInstance(), "user_refresh_token_news_integration", "");
						User.getInstance().clearUserInfo();
						new SharedUser(App.getInstance()).clearUserInfo();
						PushManager.syncUserProfile();
						LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE).post(new UserMessageEvent(UserMessageEvent.REFRESH_USER_OUT_LOGIN));
						finish();
					}
					ToastUtils.showToast(data.getMessage());
				}
			}
		});
	}

	/**
	 * All native-initiated navigations come here so cookies of the page being left are saved and
	 * those for the target are synced before loading.
	 */
	private void loadUrl(String url) {
		String from = (web != null) ? web.getUrl() : "null";
		Log.i(TAG, "loadUrl: from[" + from + "] -> [" + url + "]");
		if (web != null && from != null && cookiesHelper != null) {
			cookiesHelper.cacheCookies(from);
		}
		if (cookiesHelper != null) {
			cookiesHelper.syncCookies(url);
		}
		if (web != null) {
			web.loadUrl(url);
		}
	}

	@Override
	public void onBackPressed() {
		// A showing fullscreen video takes the first Back press; only the next one leaves.
		if (hideCustomView()) {
			Log.i(TAG, "onBackPressed: hideCustomView, skip");
			return;
		}
		Log.i(TAG, "onBackPressed: super.onBackPressed -> exit activity");
		super.onBackPressed();
	}

	@Override
	protected void onResume() {
		super.onResume();
		inTime = System.currentTimeMillis();
	}

	@Override
	protected void onStop() {
		super.onStop();
		// A page-view report is sent only when the launcher passed "viewPage"; an activity report
		// only when it passed the activity info.
		if (!TextUtils.isEmpty(viewPage)) {
			TJAppProviderImplWrap.getInstance().myPageView(viewPage, mWebTitle, inTime);
		}
		if(bpActivityInfo != null) {
			TJAppProviderImplWrap.getInstance().QianChuanActiveDetailView(bpActivityInfo.getActivityId(),
					bpActivityInfo.getStartTime(), bpActivityInfo.getEndTime(), bpActivityInfo.getActivityStatus(),
					bpActivityInfo.getActivityType(), bpActivityInfo.isSupportApply(),
					inTime, bpActivityInfo.getPlayCount(), bpActivityInfo.getActivityName(), bpActivityInfo.getActivitySource());
		}
	}

	/**
	 * Registered with the page as "java"; also used natively to call page functions through
	 * invokeJs.
	 */
	class JSBridgeInterface extends JSTool {

		public JSBridgeInterface(Activity activity, WebView web) {
			super(activity, web);
		}

		/**
		 * 初始化JS-JAVA通道的用户身份信息。<br>
		 * 此方法会自动处理未登陆情况。
		 */
		public void setUserInfo() {
			User user = User.getInstance();
			// When not logged in, all three values go to the page as empty strings.
			invokeJs("setUserInfo", user.isLogined() ? user.getUserId() : "",
					user.isLogined() ? user.getUsername() : "",
					user.isLogined() ? user.getPhone() : "");
		}

		/**
		 * 设置视频地址
		 */
		@JavascriptInterface
		public void setPath(String path) {
			// An empty path only shows a toast; otherwise the native player opens with an empty
			// title.
			if(TextUtils.isEmpty(path)){
				ToastUtils.showToast("没有视频地址");
				return;
			}
			OpenHandler.openVideoPlayer(WebBridgeActivity.this, "", path);

		}

		/**
		 * 注销用户
		 */
		@JavascriptInterface
		public void cancelUser() {
			// Delegates so the current-page check in the activity's cancelUser applies here too.
			WebBridgeActivity.this.cancelUser();
		}
	}
}
