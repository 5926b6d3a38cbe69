/*
 * Hosts the home screen's column tabs: it loads the column list from a local cache and from the
 * network, shows one child page per column in a ViewPager bound to a sliding tab strip, and tries
 * to keep the same column selected across reloads. The shared `columns` list feeds the pager
 * adapter, the tab strip and every selection helper, so reloads clear and refill it and then call
 * setAdapterColumns to rebuild the pager. Becoming visible starts the button-config, forced-theme,
 * float-ad, new-column and hot-search refreshes. Theme results return through EventBus as
 * AppThemeEvent into _loadTogBgImage, which recolours the header. EventBus registration, the
 * city-change receiver and pending Rx requests are set up with the view and released in
 * onDestroyView.
 */
package com.zc.hubei_news.modules;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.StringUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.mvp.library.helper.RxHelper;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.huodong.bean.AppThemeDataBean;
import com.tj.tjbase.NoDoubleClickListener;
import com.tj.tjbase.bean.LoginEvent;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.AppThemeManager;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.customview.flycotab.listener.OnTabSelectListener;
import com.tj.tjbase.customview.marqueview.MarqueeLayout;
import com.tj.tjbase.customview.marqueview.MarqueeLayoutAdapter;
import com.tj.tjbase.helper.PermissionHelper;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjplayer.video.utils.DimenUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.bean.AddTopBtn;
import com.zc.hubei_news.bean.AppForceThemeConfigBean;
import com.zc.hubei_news.bean.AppFunButtinConfig;
import com.zc.hubei_news.bean.AppFunButtonBean;
import com.zc.hubei_news.bean.AppHomeConfigData;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.bean.TopAI;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.db.ColumnDao;
import com.zc.hubei_news.event.AppThemeEvent;
import com.zc.hubei_news.event.ChangeAreaEvent;
import com.zc.hubei_news.event.ChangeGrayEvent;
import com.zc.hubei_news.event.ChannelAIChangedEvent;
import com.zc.hubei_news.event.FloatAdColumnChangedEvent;
import com.zc.hubei_news.event.NewsListScrollEvent;
import com.zc.hubei_news.event.PlayAudioEvent;
import com.zc.hubei_news.event.RecommendChannelEvent;
import com.zc.hubei_news.hepler.AppThemeHelper;
import com.zc.hubei_news.hepler.InnerBuryingPointHelper;
import com.zc.hubei_news.hepler.MainTabClickRefreshHelper;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.hepler.SSOHelper;
import com.zc.hubei_news.modules.adapter.DistrictPagerAdapter;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.basic.MainActivity;
import com.zc.hubei_news.ui.composite.HomePageSettingHintDialog;
import com.zc.hubei_news.ui.composite.sliding.CompositeSlidingScaleTabLayout;
import com.zc.hubei_news.ui.gallery.fragment.GalleryListFragment;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.kefu.IntelligenceActivity;
import com.zc.hubei_news.ui.message.bean.MessageCount;
import com.zc.hubei_news.ui.message.helper.MessageCountHelper;
import com.zc.hubei_news.ui.news.BPNewsListFragment;
import com.zc.hubei_news.ui.news.NewsListFragment;
import com.zc.hubei_news.ui.pager.ReadNewsPaperActivity;
import com.zc.hubei_news.ui.politics.PoliticsFragment;
import com.zc.hubei_news.ui.search.activity.NewSearchActivity;
import com.zc.hubei_news.ui.subscribe.SubscribeLinkableActivity;
import com.zc.hubei_news.ui.subscribe.helper.ColumnHelper;
import com.zc.hubei_news.ui.user.NewHotActivity;
import com.zc.hubei_news.ui.video.fragment.VideoListFragment;
import com.zc.hubei_news.utils.AliRobot;
import com.zc.hubei_news.utils.CacheUtils;
import com.zc.hubei_news.utils.CollectionUtils;
import com.zc.hubei_news.utils.ColorUtils;
import com.zc.hubei_news.utils.DeviceUtils;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.L;
import com.zc.hubei_news.utils.NetworkUtils;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ShortcutUtils;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;

public class CompositeFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = "CompositeFragment";
    public static final String KEY_TITLE = "key_title";
    /**
     * 栏目订阅页面请求码
     **/
    public static final int REQUEST_CODE_UPDATE_SUBCRIBE = 100;
    /**
     * 二维码扫描请求码
     **/
    private static final int REQUEST_CODE_CAPTURE = 101;

    public static final String KEY_IS_QR_CODE = "key_code";
    public static final String KEY_IS_CONTINUOUS = "key_continuous_scan";

    private View mStatusBarView;
    /**
     * Built with an empty list when the fragment is constructed, so initView can attach it to the
     * marquee before any hot-search words exist; getHotSearchList later fills it and setSearchView
     * changes its text colour.
     */
    private final SearchMarqueeLayoutAdapter marqueeLayoutAdapter = new SearchMarqueeLayoutAdapter(new ArrayList<>());
    private MarqueeLayout marqueeLayout;
    private JImageView mIvTopBg;
    private ImageView topMe;
    private JImageView ivColumnNew;
    private LinearLayout top_layout;
    private TextView reload;
    private CompositeSlidingScaleTabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Columns in tab order: index i is page i of viewPager and tab i of tabLayout, and most
     * handlers index it with the pager's current item. Reloads clear and refill this same list
     * object rather than assigning a new one.
     */
    private List<Column> columns = new ArrayList<>();
    /**
     * Column id taken from a shortcut bundle by update(); parserDataToShow uses it to pick the
     * first tab when there is no previous selection to restore.
     */
    private int columnId;
    /**
     * Re-read from AppConfigKeep at the start of every requestData; an empty value stops the load
     * there.
     */
    private String nodeCode;
    private LinearLayout floatButton;
    private FrameLayout floatButton1;
    private FrameLayout floatButton2;
    private FrameLayout floatButton3;
    private JImageView mFloatImageView1;
    private JImageView mFloatImageView2;
    private JImageView mFloatImageView3;
    private JImageView mFloatHideIv1;
    private JImageView mFloatHideIv2;
    private JImageView mFloatHideIv3;
    private View floatAdLayout;
    private LinearLayout ll_top_view;
    private boolean floatImageViewShow = false;
    private boolean floatImageView2Show = false;
    private boolean floatImageView3Show = false;
    /**
     * Negated to choose the status-bar font in initImmersionBar: false gives dark status-bar text.
     */
    private boolean isWhite = false;
    private boolean isBlack;
    private int clickTime;
    private View btn_link_audio;
    private ImageView btn_audio;
    private ImageView btn_24_hot;
    private ImageView btn_mine;
    private View btn_mine_dot;
    private View btn_scan;
    private View btn_kefu;
    /**
     * Null until the first column list is shown and replaced by a new instance on every
     * setAdapterColumns; the refresh, lookup and visibility helpers check it for null and an empty
     * count before use.
     */
    private DistrictPagerAdapter columnPagerAdapter;
    private ImageView column_sub_btn;
    private View layoutTopPaper;
    private View layoutTopAI;
    /**
     * 参数传递的
     **/
    private Column column;//过程传进来的
    private View searchLayout;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Only inflates and binds views here; data loading waits for onViewCreated, which relies on
     * every view found by initView.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_composite, container, false);
        initView(rootView);
        return rootView;
    }

    public void initView(View rootView) {
        layoutTopAI = rootView.findViewById(R.id.layout_top_ai);
        layoutTopPaper = rootView.findViewById(R.id.layout_top_paper);
        layoutTopPaper.setOnClickListener(this);
        mStatusBarView = rootView.findViewById(R.id.status_bar_view);
        marqueeLayout = rootView.findViewById(R.id.marquee_layout);
        marqueeLayout.setAdapter(marqueeLayoutAdapter);
        mIvTopBg = rootView.findViewById(R.id.iv_top_bg);
        topMe = rootView.findViewById(R.id.top_me);
        ivColumnNew = rootView.findViewById(R.id.iv_column_new);
        tabLayout = rootView.findViewById(R.id.column_tab_layout);
        // Moves the tab strip's left margin with its horizontal scroll, so the first tab drifts
        // away from the screen edge as the user scrolls.
        tabLayout.setOnScrollChangeListener(new View.OnScrollChangeListener() {

            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                ViewGroup.MarginLayoutParams params = ViewUtils.getMarginLayoutParams(tabLayout);
                // Upper bound of 6dp plus 9dp, i.e. 15dp, the largest margin the formula below can
                // give.
                int maxMargin = ScreenUtils.dp2px(v.getContext(), 6) + ScreenUtils.dp2px(v.getContext(), 9);
                int scrollMin = Math.min(ScreenUtils.dp2px(v.getContext(), 9), scrollX);
                if (scrollMin >= maxMargin && params.leftMargin >= maxMargin) {
                    return;
                }
                // Margin is 6dp plus the scroll offset capped at 9dp, so it runs from 6dp at
                // scrollX 0 up to 15dp. Example at density 2: scrollX 10px gives min(18, 10) + 12
                // = 22px; scrollX 40px gives 18 + 12 = 30px.
                int margin = scrollMin + ScreenUtils.dp2px(v.getContext(), 6);
                params.leftMargin = margin;
                tabLayout.setLayoutParams(params);
            }
        });
        viewPager = rootView.findViewById(R.id.column_view_pager);
        reload = rootView.findViewById(R.id.btn_reload);
        ll_top_view = rootView.findViewById(R.id.ll_top_view);
        top_layout = rootView.findViewById(R.id.top_layout);
        floatAdLayout = rootView.findViewById(R.id.float_ad_layout);
        btn_link_audio = rootView.findViewById(R.id.btn_link_audio);
        btn_audio = rootView.findViewById(R.id.btn_audio);
        btn_24_hot = rootView.findViewById(R.id.btn_24_hot);
        btn_mine = rootView.findViewById(R.id.btn_mine);
        btn_mine_dot = rootView.findViewById(R.id.btn_mine_dot);
        btn_scan = rootView.findViewById(R.id.btn_scan);
        btn_kefu = rootView.findViewById(R.id.btn_kefu);
        column_sub_btn = rootView.findViewById(R.id.column_sub_btn);
        searchLayout = rootView.findViewById(R.id.search_btn);
        tv_search = rootView.findViewById(R.id.tv_search);
        icon_search = rootView.findViewById(R.id.icon_search);
        btn_scan_in_search = rootView.findViewById(R.id.btn_scan_in_search);
        btn_scan_in_search.setOnClickListener(this);
        btn_ai_in_search = rootView.findViewById(R.id.btn_ai_in_search);


        btn_link_audio.setOnClickListener(this);
        btn_scan.setOnClickListener(this);
        btn_kefu.setOnClickListener(this);

        // Tab positions index columns directly, which holds because the tab strip is built from
        // the pager whose adapter was created over the same list.
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Any open shortcut hint belongs to the previous tab, so it is dismissed before
                // the new column is announced to float-ad listeners.
                ShortcutUtils.dismissCreateHint();
                Column column = columns.get(position);
                EventBus.getDefault().post(FloatAdColumnChangedEvent.buildHome(column.getId(), column.getIsLink()));
            }

            @Override
            public void onTabReselect(int position) {
                Column column = columns.get(position);
                if (!ShortcutUtils.canShareAndShortcut(column)) {
                    return;
                }
                ShortcutUtils.showCreateHint(context, tabLayout, column, new ShortcutUtils.OnShareOrShortcutStatusChangedListener(position) {
                    @Override
                    public void onShareOrShortcutStatusChanged(int tabPosition, boolean isShared) {
                        tabLayout.changeArrow(tabPosition, isShared);
                    }
                });
            }
        });
        // Fires for swipes and for programmatic setCurrentItem calls alike. The keyboard check
        // runs only when getLifecycleActivity returns an activity, since requireActivity throws
        // when the fragment is detached.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (getLifecycleActivity() != null) {
                    if (KeyboardUtils.isSoftInputVisible(requireActivity())) {
                        KeyboardUtils.hideSoftInput(requireActivity());
                    }
                }
                ShortcutUtils.dismissCreateHint();
                // Tells the tab-click refresh helper which inner fragment is now current; the
                // value is null whenever the page is not a DistrictSubFragment.
                MainTabClickRefreshHelper.changePosition(getCurrentFragment());
                Column column = columns.get(position);
                EventBus.getDefault().post(FloatAdColumnChangedEvent.buildHome(column.getId(), column.getIsLink()));
            }
        });
    }

    /**
     * Passes real visibility on to the current district page. The immersion bar is reapplied only
     * when the host is MainActivity and isSelectMain() returns true, so the status bar is not
     * restyled while another main tab is selected.
     */
    @Override
    public void onResume() {
        super.onResume();
        dispatchCurrentDistrictVisibility(isActuallyVisibleToUser());
        if (requireActivity() instanceof MainActivity && ((MainActivity) requireActivity()).isSelectMain()) {
            initImmersionBar();
        }
    }

    /**
     * Show/hide transactions change visibility without pager paging or a resume, so the current
     * page is told again here.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        dispatchCurrentDistrictVisibility(isActuallyVisibleToUser());
    }

    /**
     * Order matters: init wires the views and receiver, the cached column JSON is shown at once
     * and stored in catchresult, then the network load starts. Because requestData compares its
     * reply with catchresult, reading the cache first lets an identical reply skip rebuilding the
     * pager.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
        catchresult = CacheUtils.readCompositeList(context);
        Log.w(TAG, "270====" + catchresult);
        if (!StringUtil.isEmpty(catchresult)) {
            parserDataToShow(catchresult);
        }
        requestData();
        // Registered here and unregistered in onDestroyView, so the @Subscribe methods only run
        // while this view exists.
        EventBus.getDefault().register(this);
        // Picks the default 热推 tab unless a shortcut column with a positive id is pending.
        initViewPager();
    }

    /**
     * Distance that slides the float ad to the right while leaving 25dp on screen; width is read
     * in pixels at call time, so a 100dp-wide layout moves 75dp, and a layout not yet measured
     * gives a negative value.
     */
    private int getXDelta() {
        return floatAdLayout.getWidth() - DimenUtils.dp2px(requireContext(), 25);
    }

    /**
     * Does nothing when the ad layout is not VISIBLE. fillAfter keeps the ad drawn at the end
     * offset, because a TranslateAnimation moves only the drawing and not the view's layout
     * bounds.
     */
    private void startHideFloatAdAnimation() {
        if (floatAdLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        TranslateAnimation animation = new TranslateAnimation(0, getXDelta(), 0, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);
        floatAdLayout.startAnimation(animation);
    }

    /**
     * Reverse of the hide animation, from the full offset back to 0; it always starts at the full
     * offset, whatever position a running hide animation had reached.
     */
    private void startShowFloatAdAnimation() {
        if (floatAdLayout.getVisibility() != View.VISIBLE) {
            return;
        }
        TranslateAnimation animation = new TranslateAnimation(getXDelta(), 0, 0, 0);
        animation.setDuration(500);
        animation.setFillAfter(true);
        floatAdLayout.startAnimation(animation);
    }

    /**
     * News lists post this while scrolling: any scrolling state slides the float ad aside and any
     * stop brings it back.
     */
    @Subscribe
    public void onNewsListScroll(NewsListScrollEvent event) {
        if (event.isScrolling()) {
            startHideFloatAdAnimation();
        } else {
            startShowFloatAdAnimation();
        }
    }

    /**
     * Keeps the shortcut popup's gray mode in step with the theme; this fragment itself posts
     * ChangeGrayEvent from each branch of _loadTogBgImage.
     */
    @Subscribe
    public void onEventChangeGray(ChangeGrayEvent event) {
        ShortcutUtils.changePopupWindowToGray(event.isGray());
    }

    /**
     * Column saved by onClickSub before the subscription page opens; onActivityResult looks it up
     * again by id to restore the previous tab.
     */
    private Column currentColumn;

    /**
     * With an empty or null list the cached value is returned unchanged, which may be null or a
     * column from an earlier list; with a non-empty list the position must be a valid index.
     */
    private Column getCurrentColumn(int position) {
        if (columns != null && columns.size() > 0) {
            currentColumn = columns.get(position);
        }
        return currentColumn;
    }

    /**
     * Undoes the setup done for this view: the receiver registered by init, the EventBus
     * registration and any Rx requests still running. CompositeDisposable.clear disposes them but
     * keeps the container usable, so a recreated view can add new requests to it.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Activity ac = getLifecycleActivity();
        if (ac != null) {
            ac.unregisterReceiver(receiver);
        }
        EventBus.getDefault().unregister(this);
        mDisposables.clear();
    }

    private ImageView btn_ai_in_search;

    /**
     * Runs once per created view from onViewCreated: sets the hot-list icon, registers the
     * city-change receiver, wires the audio button and releases the player held in
     * App.mSplashVideoPlayer.
     */
    private void init() {
        ViewUtils.setImageResource(btn_24_hot, R.drawable.twenty_four_red);

        //注册广播
        registerReceiver();
        // 播放当前栏目音频
        btn_audio.setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View view) {
                // Plays audio for the column on the current page; the size check drops the tap
                // when the pager index is past the list, for example before any columns are
                // loaded.
                int currentPosition = viewPager.getCurrentItem();
                if (columns != null && columns.size() > currentPosition) {
                    Column column=columns.get(currentPosition);
                    int columnID= column.getId();
                    LiveEventBus.get(PlayAudioEvent.PlayEvent, PlayAudioEvent.class).post(new PlayAudioEvent(columnID));
                }
            }
        });

        // Releases the player stored in a static App field and nulls it, so later calls find
        // nothing to release.
        if (App.mSplashVideoPlayer != null) {
            App.mSplashVideoPlayer.release();
            App.mSplashVideoPlayer = null;
        }
    }

    /**
     * 主题样式
     */
    private void getAppForceThemeConfig() {
        // Server check for a forced theme. Each failure case falls back to showUserTheme, so once
        // a reply or an error arrives the header is restyled one way or the other; a cancelled
        // request changes nothing.
        Api.getForceAppThemeType(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // Checks run in order: response envelope, parsed object, inner data, isShow flag
                // and theme id, each returning to the user's own theme when it fails.
                if (!JsonParser.isSuccess(s)) {
                    showUserTheme();
                    return;
                }
                AppForceThemeConfigBean data = new Gson().fromJson(s, AppForceThemeConfigBean.class);
                if (data == null) {
                    showUserTheme();
                    return;
                }
                AppThemeDataBean bean = data.getData();
                if (bean == null) {
                    showUserTheme();
                    return;
                }
                //0隐藏主题，1显示主题
                if (bean.getIsShow() != 1) {
                    showUserTheme();
                    return;
                }
                // Id 0 is treated like a hidden theme; showForceTheme reads id 1 as gray and any
                // other id as a dedicated theme.
                if (bean.getId() == 0) {
                    //隐藏主题 使用默认主题
                    showUserTheme();
                    return;
                }
                showForceTheme(bean);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                showUserTheme();
            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Saves the forced theme under the force_* keys, including the whole bean as JSON, sets the
     * gray flag in both CacheUtils and AppThemeManager, then posts AppThemeEvent named "gray" for
     * id 1, or with an empty name plus the bean otherwise, which _loadTogBgImage handles as a
     * dedicated theme.
     */
    private void showForceTheme(AppThemeDataBean bean) {
        ConfigKeep.putInt("force_refresh_flash_type_news_integration", bean.getLogoType());
        App.setSmartRefreshHeader();
        //展示灰色、专属主题
        int forceThemeId = bean.getId();
        ConfigKeep.putInt("force_theme_id_news_integration", forceThemeId);
        ConfigKeep.putString("force_theme_bean_news_integration", new Gson().toJson(bean));
        //1灰色，其他为专属主题
        boolean isGrey = forceThemeId == 1;
        CacheUtils.setGrayTheme(context, isGrey);
        AppThemeManager.getInstance().setGrayTheme(isGrey);
        //发送通知
        EventBus.getDefault().post(new AppThemeEvent(isGrey ? "gray" : "", bean));
    }

    /**
     * Resets every force_* value (logo type 0, id 0, empty bean) and the gray flag, then falls
     * back to the user's saved choice: theme id -1 (never saved) or 0 posts "default", any other
     * id posts the saved bean parsed from theme_bean_news_integration with an empty name.
     */
    private void showUserTheme() {
        ConfigKeep.putInt("force_refresh_flash_type_news_integration", 0);
        App.setSmartRefreshHeader();
        //展示用户样式
        ConfigKeep.putInt("force_theme_id_news_integration", 0);
        ConfigKeep.putString("force_theme_bean_news_integration", "");
        CacheUtils.setGrayTheme(context, false);
        AppThemeManager.getInstance().setGrayTheme(false);
        int themeId = ConfigKeep.getInt("theme_id_news_integration", -1);
        String themeBeanJson = ConfigKeep.getString("theme_bean_news_integration", "");
        if (themeId == -1 || themeId == 0) {
            //取消主题，使用默认主题
            EventBus.getDefault().post(new AppThemeEvent("default", null));
        } else {
            //专属主题
            EventBus.getDefault().post(new AppThemeEvent("", new Gson().fromJson(themeBeanJson, AppThemeDataBean.class)));
        }
    }

    /**
     * Receives every theme change, including those this fragment posts itself; the name is
     * resolved only for the log line and the event is passed on unchanged.
     */
    @Subscribe
    public void loadTogBgImage(AppThemeEvent event) {
        String name = event.getName();
        if (TextUtils.isEmpty(name) && event.getAppThemeBean() != null) {
            name = event.getAppThemeBean().getName();
        }
        Log.e(TAG, "收到了主题切换通知: " + name);
        this._loadTogBgImage(event);
    }


    /**
     * Requires the host to be MainActivity because of the cast below. The bottom bar is updated
     * first in every case, with isThemeCustom true only when the bean's theme id is above 1; then
     * the header follows the first matching case: gray flag set, name "default", name "gray", or a
     * dedicated theme from the event's bean. synchronized lets only one delivery at a time run on
     * this fragment.
     */
    private synchronized void _loadTogBgImage(AppThemeEvent event) {
        AppThemeDataBean.StyleJsonBean styleJson = event.getAppThemeBean() == null ? null : event.getAppThemeBean().getStyleJson();
        String tabBackgroundPicUrl = event.getAppThemeBean() == null ? null : event.getAppThemeBean().getTabBackgroundPicUrl();
        String textSelectColor = event.getAppThemeBean() == null ? null : event.getAppThemeBean().getTabTextSelectColor();
        String textColor = event.getAppThemeBean() == null ? null : event.getAppThemeBean().getTabTextColor();
        boolean isThemeCustom = event.getAppThemeBean() != null && event.getAppThemeBean().getAppThemeId() > 1;
        ((MainActivity) requireActivity()).initBottomButtonData(styleJson, tabBackgroundPicUrl, textSelectColor, textColor, isThemeCustom);
        // While GrayUitls reports gray the event's name and bean are ignored: the built-in header
        // is drawn and ChangeGrayEvent(true) is posted.
        if (GrayUitls.isThemeGrey()) {
            CacheUtils.setGrayTheme(context, true);
            AppThemeManager.getInstance().setGrayTheme(true);
            top_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
            mIvTopBg.setBackgroundColor(getResources().getColor(R.color.transparent));
            mIvTopBg.setImageResource(R.drawable.bg_home_top);
            navIconColor = null;
            setTopView(null);
            EventBus.getDefault().post(new ChangeGrayEvent(true));
            return;
        }
        // "default" comes from showUserTheme. A saved user theme id above 0 is still applied from
        // the cached bean JSON; otherwise the built-in background image and colours are shown.
        if (TextUtils.equals("default", event.getName())) {
            int burstTheme = ConfigKeep.getInt("theme_id_news_integration", -1);
            CacheUtils.setGrayTheme(context, false);
            AppThemeManager.getInstance().setGrayTheme(false);
            if (burstTheme > 0) {
                //使用缓存内主题
                String themeBeanJson = ConfigKeep.getString("theme_bean_news_integration", "");
                // Expects the saved JSON to parse to a non-null bean whenever the saved id is
                // above 0, since its fields are read right away.
                AppThemeDataBean themeBean = new Gson().fromJson(themeBeanJson, AppThemeDataBean.class);
                String backgroundPicUrl = themeBean.getBackgroundPicUrl1x();
                top_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
                GlideUtils.loaderThemeBackground(context, backgroundPicUrl, mIvTopBg);
                navIconColor = themeBean.getNavIconColor();
                setTopView(themeBean);
            } else {
                //取消主题，使用默认主题
                top_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
                mIvTopBg.setVisibility(View.VISIBLE);
                mIvTopBg.setImageResource(R.drawable.bg_home_top);
                navIconColor = null;
                setTopView(null);
            }
            EventBus.getDefault().post(new ChangeGrayEvent(false));
            return;
        }
        // "gray" comes from showForceTheme for forced theme id 1; it draws the built-in header and
        // sets both gray flags.
        if (TextUtils.equals("gray", event.getName())) {
            CacheUtils.setGrayTheme(context, true);
            AppThemeManager.getInstance().setGrayTheme(true);
            top_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
            mIvTopBg.setVisibility(View.VISIBLE);
            mIvTopBg.setImageResource(R.drawable.bg_home_top);
            navIconColor = null;
            setTopView(null);
            EventBus.getDefault().post(new ChangeGrayEvent(true));
            return;
        }
        //专属主题
        CacheUtils.setGrayTheme(context, false);
        AppThemeManager.getInstance().setGrayTheme(false);
        AppThemeDataBean appThemeBean = event.getAppThemeBean();
        String backgroundPicUrl = appThemeBean.getBackgroundPicUrl1x();
        top_layout.setBackgroundColor(getResources().getColor(R.color.transparent));
        GlideUtils.loaderThemeBackground(context, backgroundPicUrl, mIvTopBg);
        navIconColor = appThemeBean.getNavIconColor();
        setTopView(appThemeBean);
        EventBus.getDefault().post(new ChangeGrayEvent(false));
    }

    /**
     * Recolours every header element from one theme bean, where null means built-in resources. All
     * setters except setSearchBgView also ignore the bean's colours while GrayUitls reports gray;
     * the gray paths pass null anyway.
     */
    private void setTopView(AppThemeDataBean themeBean) {
        setTopMeIcon(themeBean == null ? null : themeBean.getLogoTintColor());
        setReadPaperIcon(themeBean == null ? null : themeBean.getPaperAndAiTextColor());
        setTopAIIcon(themeBean == null ? null : themeBean.getPaperAndAiTextColor());
        //搜索框
        setSearchView(themeBean == null ? null : themeBean.getSearchTextColor());
        //搜索框背景色
        setSearchBgView(themeBean);
        //更多频道
        setColumnManagerIcon(themeBean == null ? null : themeBean.getColumnManagerTintColor());
        //频道tab栏
        setColumnTabLayout(themeBean);
    }

    /**
     * Under gray the resource text colours and an indicator colour of 0 are used whatever the bean
     * holds; otherwise each bean string is parsed with its resource colour, or 0 for the
     * indicator, as the fallback.
     */
    private void setColumnTabLayout(AppThemeDataBean themeBean) {
        int normalColor = getResources().getColor(R.color.home_tab_text_color_normal);
        int selectColor = getResources().getColor(R.color.home_tab_text_color_checked);
        String columnTextColor = themeBean == null ? null : themeBean.getTextColor();
        String columnCheckTextColor = themeBean == null ? null : themeBean.getTextSelectColor();
        String columnLineColor = themeBean == null ? null : themeBean.getColumnIndicatorTintColor();
        normalColor = GrayUitls.isThemeGrey() ? normalColor : ColorUtils.parseColor(columnTextColor, normalColor);
        selectColor = GrayUitls.isThemeGrey() ? selectColor : ColorUtils.parseColor(columnCheckTextColor, selectColor);
        int indicatorColor = GrayUitls.isThemeGrey() ? 0 : ColorUtils.parseColor(columnLineColor, 0);
        tabLayout.setTextColors(selectColor, normalColor, indicatorColor);
    }

    /**
     * A null bean restores the plain search shape. Otherwise the shape resource must be a
     * GradientDrawable for the cast; its gradient changes only when both end colours parse, and a
     * stroke of dp_1 width is added only when the border colour parses.
     */
    private void setSearchBgView(AppThemeDataBean themeBean) {
        if (themeBean == null) {
            searchLayout.setBackgroundResource(R.drawable.shape_search_bg_home);
            return;
        }
        //背景色
        String headSearchBarStartColor = themeBean.getSearchBgStartColor();
        String headSearchBarEndColor = themeBean.getSearchBgEndColor();
        String headSearchBarStrokeColor = themeBean.getSearchBgBorderColor();
        Integer startColor = ColorUtils.parseColor(headSearchBarStartColor);
        Integer endColor = ColorUtils.parseColor(headSearchBarEndColor);
        Integer strokeColor = ColorUtils.parseColor(headSearchBarStrokeColor);

        GradientDrawable bg = (GradientDrawable) ResourcesCompat.getDrawable(getResources(), R.drawable.shape_search_bg_home, null);
        if (bg == null) {
            searchLayout.setBackgroundResource(R.drawable.shape_search_bg_home);
            return;
        }
        // mutate gives this drawable its own state, so changing its colours and stroke does not
        // recolour other views using the same resource.
        bg = (GradientDrawable) bg.mutate();
        if (startColor != null && endColor != null) {
            bg.setColors(new int[]{startColor, endColor});
        }
        if (strokeColor != null) {
            bg.setStroke(getResources().getDimensionPixelOffset(R.dimen.dp_1), strokeColor);
        }
        searchLayout.setBackground(bg);
    }

    private void setColumnManagerIcon(String headColumnAddColor) {
        headColumnAddColor = GrayUitls.isThemeGrey() ? null : headColumnAddColor;
        AppThemeHelper.setImageTint(column_sub_btn, headColumnAddColor, R.mipmap.icon_gd);
    }

    /**
     * Text, search icon and in-search scan button share one colour: white under gray or when the
     * theme colour does not parse, else the theme colour. The marquee adapter gets the raw string,
     * or null so it falls back to its own default colour.
     */
    private void setSearchView(String headSearchTextColor) {
        Integer colorInt = ColorUtils.parseColor(headSearchTextColor);
        //搜索框 文本颜色
        if (GrayUitls.isThemeGrey() || colorInt == null) {
            Integer blackColor = getResources().getColor(R.color.white);
            tv_search.setTextColor(blackColor);
            icon_search.setImageTintList(ColorStateList.valueOf(blackColor));
            btn_scan_in_search.setImageTintList(ColorStateList.valueOf(blackColor));
            marqueeLayoutAdapter.setTextColor(null);
        } else {
            tv_search.setTextColor(colorInt);
            icon_search.setImageTintList(ColorStateList.valueOf(colorInt));
            btn_scan_in_search.setImageTintList(ColorStateList.valueOf(colorInt));
            marqueeLayoutAdapter.setTextColor(headSearchTextColor);
        }
    }

    /**
     * Takes the same paperAndAiTextColor as the paper label; white under gray or when the colour
     * does not parse.
     */
    private void setTopAIIcon(String headPaperTextColor) {
        TextView tvPaper = layoutTopAI.findViewById(R.id.tv_top_ai);
        Integer colorInt = ColorUtils.parseColor(headPaperTextColor);
        if (!GrayUitls.isThemeGrey() && colorInt != null) {
            tvPaper.setTextColor(colorInt);
        } else {
            tvPaper.setTextColor(getResources().getColor(R.color.white));
        }
    }

    private void setReadPaperIcon(String headPaperTextColor) {
        TextView tvPaper = layoutTopPaper.findViewById(R.id.tv_top_paper);
        Integer colorInt = ColorUtils.parseColor(headPaperTextColor);
        if (!GrayUitls.isThemeGrey() && colorInt != null) {
            tvPaper.setTextColor(colorInt);
        } else {
            tvPaper.setTextColor(getResources().getColor(R.color.white));
        }
    }

    /**
     * Under gray the colour is replaced by null before AppThemeHelper tints the logo.
     */
    private void setTopMeIcon(String headLogoColor) {
        headLogoColor = GrayUitls.isThemeGrey() ? null : headLogoColor;
        AppThemeHelper.setImageTint(topMe, headLogoColor, R.drawable.navbar_logo);
    }

    private ImageView btn_scan_in_search;
    private ImageView icon_search;
    private JTextView tv_search;
    private String navIconColor = null;

    /**
     * Opens search prefilled with the hot word currently shown in the marquee. The marquee
     * position is taken modulo the word count, e.g. position 7 with 3 words gives index 1; with no
     * words the keyword is an empty string.
     */
    @Event(R.id.search_btn)
    private void onClickSearch(View view) {
        Intent intent = new Intent(getLifecycleActivity(), NewSearchActivity.class);
        String text = "";
        if (marqueeLayoutAdapter != null && marqueeLayoutAdapter.getCount() > 0) {
            String searchWord = marqueeLayoutAdapter.getItem(marqueeLayout.getCurrentPosition() % marqueeLayoutAdapter.getCount());
            text = searchWord == null ? "" : searchWord;
        }
        // 浅传点击统计
        QianChuanBPHelper.clickSearchTab();
        intent.putExtra("keyword", text);
        requireActivity().startActivity(intent);
    }

    /**
     * Any action.CITY_CHANGE broadcast reloads the columns through requestData; registerReceiver
     * attaches it to the host activity and onDestroyView removes it.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            L.i(TAG, "onReceive CityChange " + intent + " " + AppConfigKeep.getNode().getName());
            requestData();
        }
    };

    // 获取当前栏目页中显示的子fragment,没有则返回null
    private Fragment getCurrentFragment() {
        // Looks two levels deep: the current pager page must be a DistrictSubFragment, and that
        // page's own current fragment is returned. The index check covers a rebuilt adapter with
        // fewer pages than the old current item.
        if (columnPagerAdapter == null || columnPagerAdapter.getCount() <= 0) {
            return null;
        }
        int currentIndex = viewPager.getCurrentItem();
        if (currentIndex >= columnPagerAdapter.getCount()) {
            return null;
        }
        Fragment currentFragment = columnPagerAdapter.getCurrentFragment(currentIndex);
        if (!(currentFragment instanceof DistrictSubFragment)) {
            return null;
        }
        return ((DistrictSubFragment) currentFragment).getCurrentFragment();
    }

    /**
     * 刷新当前页面
     */
    public void refreshCurrentItemFragment() {
        // Same two-level lookup as getCurrentFragment; each step that fails returns without
        // refreshing anything.
        if (columnPagerAdapter == null || columnPagerAdapter.getCount() <= 0) {
            return;
        }
        int currentIndex = viewPager.getCurrentItem();
        if (currentIndex >= columnPagerAdapter.getCount()) {
            return;
        }
        Fragment currentFragment = columnPagerAdapter.getCurrentFragment(currentIndex);
        if (!(currentFragment instanceof DistrictSubFragment)) {
            return;
        }
        Fragment fragment = ((DistrictSubFragment) currentFragment).getCurrentFragment();
        if (fragment == null) {
            return;
        }
        // NewsListFragment is tested on its own, outside the else-if chain below, so it is
        // refreshed even when one of the later types also matches.
        if (fragment instanceof NewsListFragment) {
            NewsListFragment newsListFragment = (NewsListFragment) fragment;
            newsListFragment.refresh();
        }
        if (fragment instanceof BPNewsListFragment) {
            BPNewsListFragment bpNewsListFragment = (BPNewsListFragment) fragment;
            bpNewsListFragment.refresh();
        } else if (fragment instanceof GalleryListFragment) {
            GalleryListFragment galleryListFragment = (GalleryListFragment) fragment;
            galleryListFragment.refresh();
        } else if (fragment instanceof VideoListFragment) {
            VideoListFragment videoListFragment = (VideoListFragment) fragment;
            videoListFragment.refresh();
        } else if (fragment instanceof LiveFragment) {
            LiveFragment liveFragment = (LiveFragment) fragment;
            liveFragment.refresh();
        } else if (fragment instanceof PoliticsFragment) {
            PoliticsFragment politicsFragment = (PoliticsFragment) fragment;
            politicsFragment.refresh();
        }
    }

    @Event(2131362139)
    private void onClickUser(View view) {
        Intent intent = new Intent(getLifecycleActivity(), NewHotActivity.class);
        requireActivity().startActivity(intent);
    }

    /**
     * Records the personal-module hit before opening MineActivity.
     */
    @Event(R.id.btn_mine)
    private void onMineClick(View view) {
        InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.MINE);
        Intent intent = new Intent(getLifecycleActivity(), MineActivity.class);
        requireActivity().startActivity(intent);
    }

    @Event(R.id.top_me)
    private void onClickTopMe(View view) {
    }

    /**
     * Registers only when attached to an activity, and against that activity, for the single
     * action.CITY_CHANGE; onDestroyView unregisters it from the same activity.
     */
    private void registerReceiver() {
        Activity ac = getLifecycleActivity();
        if (ac != null) {
            IntentFilter filter = new IntentFilter();
            filter.addAction("action.CITY_CHANGE");
            ac.registerReceiver(receiver, filter);
        }
    }

    /**
     * 合并本地栏目和网络栏目
     *
     * @param catchedColumnsLoc
     */
    @Deprecated
    private void integrateColumns(List<Column> catchedColumnsLoc) {


        ColumnDao dao = new ColumnDao();
        List<Column> localColumns = dao.homeQueryAllByNodeCode(nodeCode); // 本地栏目
        if (isEmptyList(localColumns)) {
            columns = catchedColumnsLoc;
            dao.saveOrUpdate(catchedColumnsLoc);
        } else {
            if (!isEmptyList(catchedColumnsLoc)) {
                for (Column localColumn : localColumns) {
                    for (Column catchedColumn : catchedColumnsLoc) {
                        if (localColumn.getId() == catchedColumn.getId()) {
                        }
                    }
                }
                dao.deleteSubScribeList();
                columns = catchedColumnsLoc;
                dao.saveOrUpdate(columns);
            } else { // 网络栏目为空时使用本地栏目
                columns = localColumns;
            }

        }

        // 排序
        if (columns != null && columns.size() != 0) {
            Collections.sort(columns, new Comparator<Column>() {
                @Override
                public int compare(Column o1, Column o2) {
                    return o1.compareTo(o2);
                }
            });
        }
    }

    /**
     * Serves the views given this fragment as listener in initView. The scanner starts only after
     * PermissionHelper.scanRequest reports the permission granted, and its result returns under
     * REQUEST_CODE_CAPTURE. Every click, matched or not, is reported to ClickTracker after the
     * switch.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_kefu: {
                Intent intent = new Intent(getLifecycleActivity(), IntelligenceActivity.class);
                getLifecycleActivity().startActivity(intent);
                break;
            }
            case R.id.btn_scan:
            case R.id.btn_scan_in_search:
                InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_SWEEP);
                PermissionHelper.scanRequest(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {
                        ZXingLibrary.initDisplayOpinion(context);
                        startActivityForResult(new Intent(context, CaptureActivity.class), REQUEST_CODE_CAPTURE);
                    }

                    @Override
                    public void onDenied() {
                        Toast.makeText(context, "权限被拒绝", Toast.LENGTH_SHORT).show();
                    }
                });
                break;
            case R.id.layout_top_paper:
                InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.READING_NEWS);
                startActivity(new Intent(requireContext(), ReadNewsPaperActivity.class));
                break;
            default:
                break;
        }
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * Stores the shortcut's column and its id; with switchToColumn it reuses the recommend-channel
     * path, which selects the column or inserts it when the list lacks it. The column returned for
     * the bundle must not be null, since getId is called right away.
     */
    public void update(Bundle bundle, boolean switchToColumn) {
        column = ShortcutUtils.getColumnFromShortcut(bundle);
        columnId = column.getId();
        if (switchToColumn) {
            onEventRecommendChannel(new RecommendChannelEvent(column));
        }
    }

    private List<Column> getColumnsForLocAndNet(List<Column> netColumns) {
        List<Column> saveColumns = new ArrayList<>();
        List<Column> deleteColumns = new ArrayList<>();
        ColumnDao dao = new ColumnDao();
        List<Column> localColumns = dao.homeQueryAllByNodeCode(nodeCode);
        if (isEmptyList(netColumns)) {
            return new ArrayList<>();
        }
        if (isEmptyList(localColumns)) {
            dao.saveOrUpdate(netColumns);
            return netColumns;
        }
        for (int i = 0; i < netColumns.size(); i++) {
            Column netColumn = netColumns.get(i);
            if (CollectionUtils.binarySearchForDB(localColumns, netColumn) == 0) {
                saveColumns.add(netColumn);
            }
        }
        dao.saveOrUpdate(saveColumns);
        for (int i = 0; i < localColumns.size(); i++) {
            Column localColumn = localColumns.get(i);
            if (CollectionUtils.binarySearch(netColumns, localColumn) == 0) {
                deleteColumns.add(localColumn);
            }
        }
        dao.deleteOrUpdate(deleteColumns);
        return dao.homeQueryAllByNodeCode(nodeCode);
    }

    private List<Column> getAlreadySubColumns(List<Column> columnList) {
        if (isEmptyList(columnList)) {
            return new ArrayList<>();
        }
        List<Column> subColumns = new ArrayList<>();
        for (int i = 0; i < columnList.size(); i++) {
            Column column = columnList.get(i);
            Integer subscribed = column.getSubscribed();
            if (subscribed.intValue() == 1 || subscribed.intValue() == 2) {
                subColumns.add(column);
            }
        }
        return subColumns;
    }

    @Deprecated
    private List<Column> getSubColumns() {
        if (isEmptyList(columns)) {
            return null;
        }
        List<Column> subColumns = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
            Column column = columns.get(i);
            Integer subscribed = column.getSubscribed();
            if (subscribed.intValue() == 1 || subscribed.intValue() == 2) {
                subColumns.add(column);
            }
        }
        return subColumns;
    }

    /**
     * Skipped while detached. titleBar makes mStatusBarView take the status-bar space, so header
     * content sits below a transparent status bar, and the font colour follows isWhite.
     */
    @Override
    public void initImmersionBar() {
        if (getLifecycleActivity() == null) {
            return;
        }
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(!isWhite).titleBar(mStatusBarView).transparentStatusBar().init();
    }

    /**
     * Every login state except cancel refetches the member's column list, with the user id now set
     * or empty. catchresult is cleared first, so if this request fails the next requestData reply
     * is always treated as new. Unlike requestData it does not restore the previous tab; it moves
     * to the 热推 default when that differs from the current page.
     */
    @Subscribe
    public void onEventMainThread(LoginEvent event) {
        if (event.state == LoginEvent.LOGIN_CANCEL) {
            return;
        }
        catchresult = null;
        reload.setVisibility(View.GONE);
        String version = DeviceUtils.getVersionName(context);
        String deviceId = DeviceUtils.getAndroidID();
        String area = ConfigKeep.getHomeColumnAreaCode();
        String userId = User.getInstance().isLogined() ? "" + User.getInstance().getUserId() : "";
        String latLng = ConfigKeep.getHomeColumnLatLng();
        RetrofitHelper.getBaseApi().getMemberSubscribeList(version, userId, deviceId, area, latLng).compose(RxHelper.io_main())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        // An empty reply is ignored and keeps the current tabs; a non-empty one
                        // replaces the cache, catchresult and the list, then rebuilds the pager.
                        if (!StringUtils.isEmpty(s)) {
                            catchresult = s;
                            CacheUtils.writeCompositeList(context, s);
                            List<Column> cacheColumns = JsonParser.getHomeColumnList(s);
                            columns.clear();
                            columns.addAll(cacheColumns);
                            ColumnHelper.formatColumns(columns);
                            setAdapterColumns();
                            // indexReTui gives -1 for an empty list; -1 passes the size check but
                            // setCurrentItem ignores it.
                            int i = indexReTui();
                            if (i != viewPager.getCurrentItem() && i < columns.size()) {
                                setCurrentItem(i);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The reload button appears only when nothing is displayed, so a failed
                        // refresh leaves existing tabs in place without it.
                        e.printStackTrace();
                        if (columns == null || columns.isEmpty()) {
                            reload.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Asks whether columns newer than ColumnHelper.getRequestTime exist and shows or hides the
     * badge on the subscribe button; errors leave the badge as it was, and onClickSub hides it
     * again.
     */
    private void requestHasNewColumn() {
        Api.isUsedUpperNewLabel(ColumnHelper.getRequestTime(), new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                boolean hasNewColumn = JsonParser.isUsedUpperNewLabel(s);
                ivColumnNew.setVisibility(hasNewColumn ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Same request as the login refresh but with the event's area code and coordinates instead of
     * the stored ones, and it keeps the previously selected column when it still exists after the
     * reload, falling back to 热推 otherwise.
     */
    @Subscribe
    public void onChangeAreaEvent(ChangeAreaEvent event) {
        catchresult = null;
        reload.setVisibility(View.GONE);
        String version = DeviceUtils.getVersionName(context);
        String deviceId = DeviceUtils.getAndroidID();
        String userId = User.getInstance().isLogined() ? "" + User.getInstance().getUserId() : "";
        String latLng = event.getLatLng();
        Log.e(TAG, "onChangeAreaEvent: " + latLng);
        RetrofitHelper.getBaseApi().getMemberSubscribeList(version, userId, deviceId, event.getAdCode(), latLng).compose(RxHelper.io_main())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        // Captured before columns is cleared, because afterwards the old index no
                        // longer points at the same column.
                        Column currentColumn = null;
                        if (viewPager != null) {
                            int currentIndex = viewPager.getCurrentItem();
                            if (columns != null && currentIndex >= 0 && currentIndex < columns.size()) {
                                currentColumn = columns.get(currentIndex);
                            }
                        }
                        if (!StringUtils.isEmpty(s)) {
                            catchresult = s;
                            CacheUtils.writeCompositeList(context, s);
                            List<Column> cacheColumns = JsonParser.getHomeColumnList(s);
                            columns.clear();
                            columns.addAll(cacheColumns);
                            ColumnHelper.formatColumns(columns);
                            setAdapterColumns();
                            if (currentColumn != null) {
                                // Matched by id, so a column that moved is still reselected: id 12
                                // at index 3 before and at index 5 after selects page 5.
                                int index = indexColumn(currentColumn);
                                if (index >= 0) {
                                    setCurrentItem(index);
                                    return;
                                }
                                // 原栏目不存在，显示热推栏目
                            }
                            int i = indexReTui();
                            if (i != viewPager.getCurrentItem() && i < columns.size()) {
                                setCurrentItem(i);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        if (columns == null || columns.isEmpty()) {
                            reload.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }


    /**
     * Default tab: -1 for no columns, 0 for a single column, the first column named 热推, otherwise
     * index 1. E.g. names [A, B, 热推] give 2 and [A, B, C] give 1.
     */
    private int indexReTui() {
        if (columns != null && !columns.isEmpty()) {
            if (columns.size() == 1) return 0;
            for (int i = 0; i < columns.size(); i++) {
                if (TextUtils.equals("热推", columns.get(i).getName())) {
                    return i;
                }
            }
            return 1;
        }
        return -1;
    }


    /**
     * Linear search by id only; -1 when the column is absent or the list is empty or null.
     */
    private int indexColumn(Column column) {
        if (columns != null && !columns.isEmpty()) {
            for (int i = 0; i < columns.size(); i++) {
                if (columns.get(i).getId() == column.getId()) {
                    return i;
                }
            }
        }
        return -1;
    }

    private boolean isEmptyList(List<Column> columns) {
        return columns == null || columns.isEmpty();
    }

    /**
     * Retries the whole load; requestData hides the button again before starting.
     */
    @Event(R.id.btn_reload)
    private void onClickReload(View view) {
        requestData();
    }

    /**
     * Raw JSON of the column list last shown, from cache or network. requestData compares replies
     * against it as strings to decide whether to rebuild the pager.
     */
    private String catchresult;

    /**
     * Collects every Rx request started here; onDestroyView clears it, disposing requests still in
     * flight so their callbacks no longer run against a destroyed view.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Loads columns for the current node. With no node code nothing happens; offline, the cached
     * JSON is shown again; online, an identical reply only re-announces the current column to
     * float-ad listeners, while a different one is shown, cached and remembered.
     */
    private void requestData() {
        reload.setVisibility(View.GONE);
        nodeCode = AppConfigKeep.getNodeCode();
        if (TextUtils.isEmpty(nodeCode)) {
            L.w(TAG, "nodeCode is empty");
            return;
        }
        if (!NetworkUtils.isConnected(context)) { // 无网络加载缓存
            reload.setVisibility(View.GONE);
            String cachedata = CacheUtils.readCompositeList(context);
            parserDataToShow(cachedata);
            Log.w(TAG, "1160====" + cachedata);
            return;
        }
        String version = DeviceUtils.getVersionName(context);
        String deviceId = DeviceUtils.getAndroidID();
        String area = ConfigKeep.getHomeColumnAreaCode();
        String userId = User.getInstance().isLogined() ? "" + User.getInstance().getUserId() : "";
        String latLng = ConfigKeep.getHomeColumnLatLng();
        Log.e(TAG, "requestData: " + latLng);
        RetrofitHelper.getBaseApi().getMemberSubscribeList(version, userId, deviceId, area, latLng).compose(RxHelper.io_main())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposables.add(d);
                    }

                    @Override
                    public void onNext(String s) {
                        // String equality avoids recreating the adapter and its child pages when
                        // the server returns exactly what is already displayed.
                        if (!TextUtils.isEmpty(catchresult) && TextUtils.equals(s, catchresult)) {
                            int currentIndex = viewPager.getCurrentItem();
                            if (!columns.isEmpty() && currentIndex >= 0 && currentIndex < columns.size()) {
                                Column currentColumn = columns.get(currentIndex);
                                EventBus.getDefault().post(FloatAdColumnChangedEvent.buildHome(currentColumn.getId(), currentColumn.getIsLink()));
                            }
                        } else {
                            catchresult = s;
                            parserDataToShow(s);
                            CacheUtils.writeCompositeList(context, s);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // As in the other loaders, the reload button is shown only when no column
                        // is displayed.
                        if (columns == null || columns.isEmpty()) {
                            reload.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 整理数据并显示
     */
    private void parserDataToShow(String data) {
        // Remembers the column on screen before the list is cleared, so it can be reselected by id
        // after the rebuild.
        Column currentColumn = null;
        if (viewPager != null) {
            int currentIndex = viewPager.getCurrentItem();
            if (columns != null && currentIndex >= 0 && currentIndex < columns.size()) {
                currentColumn = columns.get(currentIndex);
            }
        }

        // A null parse result leaves columns empty; the adapter is still rebuilt, which removes
        // all tabs.
        List<Column> cacheColumns = JsonParser.getHomeColumnList(data);
        columns.clear();
        if (cacheColumns != null) {
            columns.addAll(cacheColumns);
            ColumnHelper.formatColumns(columns);
        }
        setAdapterColumns();
        // ViewPager keeps three pages on each side of the current one alive instead of its default
        // of one.
        viewPager.setOffscreenPageLimit(3);
        // Selection order: a pending shortcut column, then the previously shown column, then the
        // column found for columnId by ColumnHelper.indexColumn, then the 热推 default. On a cold
        // start the list was empty before parsing, so currentColumn is null and the last two cases
        // decide.
        if (column != null) {
            onEventRecommendChannel(new RecommendChannelEvent(column));
        } else {
            if (currentColumn != null) {
                int index = indexColumn(currentColumn);
                if (index >= 0) {
                    setCurrentItem(index);
                    return;
                }
                // 原栏目不存在，显示指定栏目或热推栏目
            }
            int localCity = indexReTui();
            if (!columns.isEmpty()) {
                int selectIndex = ColumnHelper.indexColumn(columns, columnId);
                if (selectIndex >= 0) {
                    setCurrentItem(selectIndex);
                } else {
                    setCurrentItem(localCity);
                }
            } else {
                setCurrentItem(localCity);
            }
        }
    }

    private HomePageSettingHintDialog mHomePageSettingDialog;

    private void showHomePageSettingDialog() {
        if (mHomePageSettingDialog != null && mHomePageSettingDialog.isShowing()) {
            return;
        }
        mHomePageSettingDialog = new HomePageSettingHintDialog(requireContext())
                .setOnHomePageSelectedListener(new HomePageSettingHintDialog.OnHomePageSelectedListener() {
                    @Override
                    public void onHomePageSelected(int type) {
                        ConfigKeep.putInt("user_home_page_set_index_integration", type);
                        if (type == 1) {
                            int i = ColumnHelper.indexLocation(columns);
                            if (i >= -1) {
                                setCurrentItem(i);
                                return;
                            }
                        }
                        setCurrentItem(indexReTui());
                    }
                }).createAndShow();
    }


    private int getPushSubscriptionCount(List<Column> columns) {
        int count = 0;
        for (int i = 0; i < columns.size(); i++) {
            if (columns.get(i).getSubscribed().intValue() == 1) {
                count++;
            }
        }
        return count;
    }

    /**
     * Saves the current column before opening the subscription page so onActivityResult can
     * restore it. The host activity starts the page with a slide-up transition, and the new-column
     * badge is hidden 500ms later.
     */
    @Event({2131362383, 2131363323})
    private void onClickSub(View view) {
        currentColumn = getCurrentColumn(viewPager.getCurrentItem());
        if (currentColumn != null) {
            Log.e(TAG, "onClickSub: 跳转订阅页面" + currentColumn.getName());
        }
        Intent intent = new Intent(getContext(), SubscribeLinkableActivity.class);
        getLifecycleActivity().startActivityForResult(intent, REQUEST_CODE_UPDATE_SUBCRIBE);
        getLifecycleActivity().overridePendingTransition(R.anim.base_slide_up_in, R.anim.base_slide_up_out);
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                ivColumnNew.setVisibility(View.GONE);
            }
        }, 500);
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    /**
     * Each time the hint turns visible, five refreshes start: top buttons, forced theme, float-ad
     * event, new-column badge and hot-search words. Turning invisible only forwards the visibility
     * to the current page.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        dispatchCurrentDistrictVisibility(isActuallyVisibleToUser());
        if (isVisibleToUser) {
            getAppButtonConfig();
            getAppForceThemeConfig();
            getFloatAdData();
            requestHasNewColumn();
            getHotSearchList();
        }
    }

    @Override
    public void onPause() {
        // Passes false directly instead of computing visibility, and does so before the superclass
        // pause runs.
        dispatchCurrentDistrictVisibility(false);
        super.onPause();
    }

    /**
     * True only when the fragment is resumed, not hidden by a transaction and marked visible by
     * the pager hint.
     */
    private boolean isActuallyVisibleToUser() {
        return isResumed() && !isHidden() && getUserVisibleHint();
    }

    /**
     * Only the page at the current pager index is told; other pages keep whatever state they were
     * last given.
     */
    private void dispatchCurrentDistrictVisibility(boolean visibleToUser) {
        if (columnPagerAdapter != null && viewPager != null && columnPagerAdapter.getCount() > 0) {
            Fragment fragment = columnPagerAdapter.getCurrentFragment(viewPager.getCurrentItem());
            if (fragment instanceof DistrictSubFragment) {
                ((DistrictSubFragment) fragment).onParentVisibilityChanged(visibleToUser);
            }
        }
    }

    /**
     * 获取当前栏目
     */
    private Column getCurrentColumn() {
        // Unlike getCurrentColumn(int), nothing is cached, and null is returned when the pager is
        // missing or no columns are loaded.
        if (viewPager != null && !com.blankj.utilcode.util.CollectionUtils.isEmpty(columns)) {
            int currentIndex = viewPager.getCurrentItem();
            return columns.get(currentIndex);
        }
        return null;
    }

    /**
     * Float-button config from the last successful button-config reply; replaced on each success,
     * and a null parse stops the rest of that reply's handling.
     */
    public List<AppFunButtinConfig.DataBean.FloatBtnBean> list = new ArrayList<AppFunButtinConfig.DataBean.FloatBtnBean>();

    private void getNewMessage() {
        if (!User.getInstance().isLogined()) {
            updateCount(new MessageCount());
            return;
        }
        Api.findMassageNumByMemberId(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                MessageCount count = JsonParser.findMassageNumByMemberId(s);
                updateCount(count);
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void updateCount(MessageCount count) {
        MessageCountHelper.showDot(btn_mine_dot, count.getTotal());
    }

    /**
     * The AI entry is updated before the null-list check, so it changes even when the float-button
     * list does not parse; the top buttons and stored icon URLs change only with a non-null list.
     */
    public void getAppButtonConfig() {
        Api.getAppFunButtonConfig(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (TextUtils.isEmpty(result)) {
                    return;
                }
                AppHomeConfigData data = JsonParser.getAppHomeConfigData(result);
                TopAI topAI = data == null ? null : data.getTopAI();
                showTopAI(topAI);
                list = JsonParser.getAppFunButtinConfig(result);
                if (list == null) return;
                List<AppFunButtonBean> funBtns = data == null ? null : data.getTopBtn();
                showAppTopBtn(funBtns);
                AddTopBtn topBtn = data == null ? null : data.getAddTopBtn();
                if (topBtn != null) {
                    String iconUrlNormal = topBtn.getIconUrlNormal();
                    String iconUrlNormal1 = topBtn.getIconUrlNormal1();
                    String iconUrlNormal2 = topBtn.getIconUrlNormal2();
                    String iconUrlPress = topBtn.getIconUrlPress();
                    String iconUrlPress1 = topBtn.getIconUrlPress1();
                    String iconUrlPress2 = topBtn.getIconUrlPress2();
                    // Icon URLs are saved only when the reply carries an addTopBtn block; without
                    // it the earlier stored values remain.
                    ConfigKeep.putString("topIconUrlNormal", iconUrlNormal);
                    ConfigKeep.putString("topIconUrlNormal1", iconUrlNormal1);
                    ConfigKeep.putString("topIconUrlNormal2", iconUrlNormal2);
                    ConfigKeep.putString("topIconUrlPress", iconUrlPress);
                    ConfigKeep.putString("topIconUrlPress1", iconUrlPress1);
                    ConfigKeep.putString("topIconUrlPress2", iconUrlPress2);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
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
     * Re-announces the current column so float-ad listeners reload for it; nothing is posted while
     * no columns are loaded.
     */
    private void getFloatAdData() {
        Column column = this.getCurrentColumn();
        if (column != null) {
            EventBus.getDefault().post(FloatAdColumnChangedEvent.buildHome(column.getId(), column.getIsLink()));
        }
    }

    /**
     * Codes map to header buttons: 02 scan, 03 audio link, 05 hot list; unknown codes are ignored.
     * Buttons absent from the reply keep their current visibility.
     */
    private void showAppTopBtn(List<AppFunButtonBean> list) {
        if (list == null || list.isEmpty()) {
            return;
        }
        for (int i=0;i<list.size();i++) {
            String code = list.get(i).getCode();
            boolean isShow = list.get(i).isIsShow();
            if ("01".equals(code)) {

            } else if ("02".equals(code)) {
                setAppFunButtonConfig(btn_scan, isShow);
            } else if ("03".equals(code)) {
                setAppFunButtonConfig(btn_link_audio, isShow);
            } else if ("04".equals(code)) {

            } else if ("05".equals(code)) {
                setAppFunButtonConfig(btn_24_hot, isShow);
            }
        }
    }

    /**
     * Hidden when the config is missing, switched off or has no URL. Visibility is set only when
     * it differs, and each call replaces the click listener with one capturing this reply's URL.
     */
    private void showTopAI(TopAI topAI) {
        if (topAI == null || !topAI.isShow()) {
            if (layoutTopAI.getVisibility() != View.GONE) {
                layoutTopAI.setVisibility(View.GONE);
            }
            return;
        }
        String urlAI = topAI.getUrlAI();
        if (!TextUtils.isEmpty(urlAI)) {
            if (layoutTopAI.getVisibility() != View.VISIBLE) {
                layoutTopAI.setVisibility(View.VISIBLE);
            }
            layoutTopAI.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // URLs AliRobot recognises are first exchanged for an access URL
                    // asynchronously and opened from its callback; any other URL opens directly.
                    if (!AliRobot.isAliRobotUrl(urlAI)) {
                        OpenHandler.openWebView(context, urlAI, 0, "", "");
                    } else {
                        AliRobot.getDarabonbaAccessUrl(urlAI, new AliRobot.AliRobotCallback() {
                            @Override
                            public void onAliRobotSuccess(String accessUrl) {
                                OpenHandler.openWebView(context, accessUrl, 0, "", "");
                            }
                        });
                    }
                    ClickTracker.trackViewOnClick(view);
                }
            });
        } else {
            if (layoutTopAI.getVisibility() != View.GONE) {
                layoutTopAI.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 配置顶部按钮是否显示
     *
     * @param button
     * @param isShow
     */
    private void setAppFunButtonConfig(View button, boolean isShow) {
        // GONE rather than INVISIBLE, so a hidden button gives up its space in the header row; a
        // null view is skipped.
        if (button != null) {
            button.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_UPDATE_SUBCRIBE) {
            if (Activity.RESULT_OK != resultCode || data == null) {
                return;
            }

            // The returned list replaces columns wholesale, while an empty or missing list keeps
            // the old tabs. The adapter is rebuilt only if one already exists; otherwise the next
            // load builds it.
            if (data.hasExtra("intent.extra.RESULT")) {
                // Cast without a check, so the subscription page must put a List of Column under
                // this key.
                List<Column> followColumnList = (List<Column>) data.getSerializableExtra("intent.extra.RESULT");
                if (followColumnList == null || followColumnList.isEmpty()) {
                    return;
                }
                columns.clear();
                columns.addAll(followColumnList);

                if (columnPagerAdapter != null) {
                    setAdapterColumns();
                }
            }
            // A current column sent back by the page wins; otherwise the column saved by
            // onClickSub is looked up again by id, falling back to 热推 when it is gone or was never
            // saved.
            if (data.hasExtra("intent.extra.current_column")) {
                Column currentColumn = (Column) data.getSerializableExtra("intent.extra.current_column");
                if (currentColumn != null) {
                    int columnId = currentColumn.getId();
                    for (int i = 0; i < columns.size(); i++) {
                        if (columnId == (columns.get(i)).getId()) {
                            if (viewPager != null)
                                setCurrentItem(i);
                        }
                    }
                }
            } else {
                if (columns != null && columns.size() > 0) {
                    if (currentColumn == null) {
                        if (viewPager != null)
                            setCurrentItem(indexReTui());
                        return;
                    }
                    int re = getIsExitInsex(currentColumn.getId());
                    if (re == -1) {
                        if (viewPager != null)
                            setCurrentItem(indexReTui());

                        return;
                    }
                    if (viewPager != null)
                        setCurrentItem(re);

                }

            }
        } else if (requestCode == REQUEST_CODE_CAPTURE) {
            if (Activity.RESULT_OK != resultCode || data == null) {
                return;
            }
            if (!data.hasExtra("extra_scan_result")) {
                return;
            }
            String bundle = data.getStringExtra("extra_scan_result");
            if (StringUtil.isEmpty(bundle)) {
                return;
            }
            // Scanned text is tried in order as an SSO login code, then as a code
            // SSOHelper.parseCode can read, then as a URL with query parameters. Both login paths
            // need a logged-in user with a bound phone.
            if (SSOHelper.isSsoLoginHB(bundle)) {
                if (!User.getInstance().isLogined()) {
                    ToastUtils.showToast("请先登录，再扫码");
                    return;
                }
                if (!User.getInstance().isBindPhone()) {
                    ToastUtils.showToast("请先绑定手机号，再扫码");
                    return;
                }
                String accessToken = SPUtils.getString(context, "user_access_token_news_integration", "");
                SSOHelper.ssoLoginHB(bundle, accessToken);
                return;
            }

            String token = SSOHelper.parseCode(bundle);
            if (!TextUtils.isEmpty(token)) {
                if (!User.getInstance().isLogined()) {
                    ToastUtils.showToast("请先登录，再扫码");
                    return;
                }
                if (!User.getInstance().isBindPhone()) {
                    ToastUtils.showToast("请先绑定手机号，再扫码");
                    return;
                }
                SSOHelper.ssoLogin(token);
                return;
            }
            // Query parameters fill a Content object. E.g. "...?contentType=column&contentId=5"
            // gives type 7 and content id 5, and contentType=we-media gives 36. Pairs without a
            // value are skipped, and a non-numeric value is logged and skipped.
            Content content = new Content();
            // The question mark is escaped because String.split takes a regular expression; text
            // without one yields a single part and nothing is opened.
            String urlParts[] = bundle.split("\\?");
            if (urlParts.length > 1) {
                String params[] = urlParts[1].split("&");
                for (int i = 0; i < params.length; i++) {
                    String pair[] = params[i].split("=");
                    if (pair.length > 1) {
                        try {
                        if (TextUtils.equals("contentType", pair[0])) {
                            if (TextUtils.equals("column", pair[1])) {
                                content.setContentType(7);
                            } else if (TextUtils.equals("we-media", pair[1])) {
                                content.setContentType(36);
                            } else {
                                content.setContentType(Integer.parseInt(pair[1]));
                            }
                        } else if (TextUtils.equals("contentId", pair[0])) {
                            content.setContentId(Integer.parseInt(pair[1]));
                        } else if (TextUtils.equals("cId", pair[0])) {
                            content.setCountId(Integer.parseInt(pair[1]));
                        } else if (TextUtils.equals("id", pair[0])) {
                            // id and activityId write the same field, so whichever comes later in
                            // the query wins.
                            content.setId(Integer.parseInt(pair[1]));
                        } else if (TextUtils.equals("activityId", pair[0])) {
                            content.setId(Integer.parseInt(pair[1]));
                        } else if (TextUtils.equals("fromFlag", pair[0])) {
                            content.setFromFlag(Integer.parseInt(pair[1]));
                        } else if (TextUtils.equals("type", pair[0])) {
                            content.setVideo_type(Integer.parseInt(pair[1]));
                        } else if (TextUtils.equals("specialType", pair[0])) {
                            content.setSpecialType(Integer.parseInt(pair[1]));
                        }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }
                }
                // A content type still 0 opens the raw scanned text as a web page; 36 opens a
                // media detail only for a non-zero getRealId; any other type goes to
                // OpenHandler.openContent.
                if (content.getContentType() == 0) {
                    OpenHandler.openWebView(getLifecycleActivity(), bundle, 0, "", "");
                } else if (content.getContentType() == 36) {
                    int mediID = content.getRealId();
                    if (mediID != 0) {
                        OpenHandler.openMediaDetail(context, mediID);
                    }
                } else {
                    OpenHandler.openContent(context, content);
                }
            }
        } else {
            Log.i(TAG, "调用解决方案发生错误");
        }
    }

    /**
     * Scans the whole list without stopping, so with duplicate ids the last match is returned; -1
     * when absent.
     */
    private int getIsExitInsex(int columnId) {
        int re = -1;
        for (int i = 0; i < columns.size(); i++) {
            if (columnId == columns.get(i).getId()) {
                re = i;
                Log.e(TAG, "找到" + i);
            }
        }
        return re;
    }

    public static class MyScrollListener extends RecyclerView.OnScrollListener {
        /**
         * Held weakly so a list that outlives this fragment does not keep it alive; each callback
         * checks get() for null before use.
         */
        private final WeakReference<CompositeFragment> mCompositeFragment;

        public MyScrollListener(CompositeFragment mCompositeFragm) {
            mCompositeFragment = new WeakReference<>(mCompositeFragm);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);

            switch (newState) {
                case RecyclerView.SCROLL_STATE_IDLE: // 静止没有滚动
                    if (mCompositeFragment.get() != null) {
                        mCompositeFragment.get().initExpand();
                    }
                    break;
                case RecyclerView.SCROLL_STATE_DRAGGING: // 正在被外部拖拽,一般为用户正在用手指滚动
                    if (mCompositeFragment.get() != null) {
                        mCompositeFragment.get().initReduce();
                    }
                    break;
                case RecyclerView.SCROLL_STATE_SETTLING: // 自动滚动开始

                default:
                    break;

            }
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }
    }


    private boolean isAnimating = false; // 是否正在执行动画

    public void initExpand() {
        ObjectAnimator anim = ObjectAnimator
                .ofFloat(floatButton, "translationX", new float[]{
                        floatButton.getWidth(), 0, 0, 0});
        anim.setDuration(800);
        anim.start();
    }

    private void initReduce() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            ObjectAnimator anim = ObjectAnimator.ofFloat(floatButton,
                    "translationX", new float[]{floatButton.getWidth()});
            anim.setDuration(800);
            anim.start();
        }
    }


    /**
     * Selects the event's column when it is already present. Otherwise it is inserted right after
     * the push-subscribed columns counted by ColumnHelper, e.g. at index 2 when two are
     * push-subscribed, then the list is reordered, the new subscription list is sent to the server
     * and the pager is rebuilt before the column is selected again by id.
     */
    @Subscribe
    public void onEventRecommendChannel(RecommendChannelEvent event) {
        int columnId = event.getColumn().getId();

        for (int i = 0; i < columns.size(); i++) {
            if (columnId == columns.get(i).getId()) {
                if (viewPager != null)
                    setCurrentItem(i);
                return;
            }
        }
        Column column = event.getColumn();
        int scriptcount = ColumnHelper.getPushSubscriptionCount(columns);
        columns.add(scriptcount, column);
        // 重新排序
        ColumnHelper.formatColumns(columns);

        savePreference();
        if (columnPagerAdapter != null) {
            setAdapterColumns();
        }
        for (int i = 0; i < columns.size(); i++) {
            if (columnId == columns.get(i).getId() && viewPager != null) {
                setCurrentItem(i);
                break;
            }
        }

    }

    /**
     * Nothing is sent when ColumnHelper produces null or an empty string; the list itself is
     * returned unchanged.
     */
    private List<Column> savePreference() {
        String json = ColumnHelper.getColumnSaveJson(columns);
        if (json != null && !json.isEmpty()) submitData(json);
        return columns;
    }

    private void submitData(String data) {
        Api.addMemberSubscribe(data, new Callback.CommonCallback<String>() {

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject resultObj = new JSONObject(result);
                    resultObj.getString("message");
                    resultObj.getInt("suc");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Central tab selection: ignores -1, the index already shown, a missing adapter and an index
     * at or past the adapter's count. E.g. with 5 pages, 5 is ignored and 2 selects page 2 and
     * announces columns.get(2), which assumes columns and the adapter hold the same entries.
     */
    private void setCurrentItem(int selectIndex) {
        if (selectIndex == -1) return;
        if (viewPager != null && viewPager.getCurrentItem() != selectIndex && viewPager.getAdapter() != null && selectIndex < viewPager.getAdapter().getCount()) {
            viewPager.setCurrentItem(selectIndex);
            Column column = columns.get(selectIndex);
            EventBus.getDefault().post(FloatAdColumnChangedEvent.buildHome(column.getId(), column.getIsLink()));
        }
    }

    /**
     * Skipped when a shortcut column with a positive id is pending, so the default 热推 selection
     * does not override it.
     */
    public void initViewPager() {
        if (column != null && columnId > 0) return;
        setCurrentItem(indexReTui());
    }

    /**
     * Returns when not added, since getChildFragmentManager needs an attached fragment. Each call
     * builds a new adapter over columns and rebinds the tab strip. The AI column index is posted
     * sticky, so subscribers that register later still receive the latest value.
     */
    private void setAdapterColumns() {
        if (!isAdded()) {
            return;
        }
        EventBus.getDefault().postSticky(new ChannelAIChangedEvent(ColumnHelper.indexAIColumn(columns)));
        columnPagerAdapter = new DistrictPagerAdapter(getChildFragmentManager(), columns);
        columnPagerAdapter.setisHompePage(true);
        viewPager.setAdapter(columnPagerAdapter);
        tabLayout.setViewPager(viewPager);
    }


    /**
     * Switches the search box between plain hint text and the marquee: no words shows the hint,
     * one word shows the marquee without scrolling, two or more start it. parseScrollListSearch
     * must return a non-null list. The try only covers starting the request, not exceptions thrown
     * inside the callbacks.
     */
    private void getHotSearchList() {
        try {
            Page page = new Page();
            Api.listHotContent(page, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    List<String> list = JsonParser.parseScrollListSearch(s);
                    if (list.isEmpty()) {
                        tv_search.setText("请输入搜索内容");
                        tv_search.setVisibility(View.VISIBLE);
                        marqueeLayout.setVisibility(View.GONE);
                    } else {
                        marqueeLayout.setVisibility(View.VISIBLE);
                        tv_search.setText("");
                        tv_search.setVisibility(View.GONE);
                    }
                    marqueeLayoutAdapter.setDatas(list);
                    if (list.size() > 1) {
                        marqueeLayout.start();
                    } else {
                        marqueeLayout.stop();
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {

                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    static class MyComparator implements Comparator<Column> {

        @Override
        public int compare(Column o1, Column o2) {
            if (o1.getId() - o2.getId() != 0) {
                return -1;
            } else if (!o1.getName().equals(o2.getName())) {
                return -1;
            } else {
                return 0;
            }
        }
    }

    /**
     * Marquee items for hot-search words. A null or empty textColor means the built-in light text
     * and an untinted drawable; setTextColor skips notifyDataSetChanged when the colour is
     * unchanged, so every item is not redrawn.
     */
    private static class SearchMarqueeLayoutAdapter extends MarqueeLayoutAdapter<String> {

        private String textColor = null;

        public SearchMarqueeLayoutAdapter(List<String> datas) {
            super(datas);
        }

        public void setTextColor(String textColor) {
            if (TextUtils.equals(this.textColor, textColor)) {
                return;
            }
            this.textColor = textColor;
            notifyDataSetChanged();
        }

        @Override
        protected int getItemLayoutId() {
            return R.layout.item_new_search_marquee_home;
        }

        @Override
        protected void initView(View view, int position, String data) {
            TextView tv_search = view.findViewById(R.id.tv_name);

            String str = com.tj.tjbase.utils.StringUtils.format(data, 10);
            tv_search.setText(str);
            if (TextUtils.isEmpty(textColor)) {
                tv_search.setTextColor(Color.parseColor("#F4F5F6"));
                tv_search.setCompoundDrawableTintList(null);
            } else {
                // textColor must be a string Color.parseColor accepts, such as "#RRGGBB"; anything
                // else makes it throw IllegalArgumentException.
                int intColor = Color.parseColor(textColor);
                tv_search.setTextColor(intColor);
                tv_search.setCompoundDrawableTintList(ColorStateList.valueOf(intColor));
            }
        }
    }
}
