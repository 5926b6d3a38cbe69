/*
 * Builds the personal-center screen: a toolbar, a user header, a sign-in score card, two
 * four-column function grids and an image banner. loadData first redraws the header from the User
 * singleton, then starts network calls for member details, unread message count, an ad sample and
 * banner data. Their callbacks redraw the header, the message badge, the "more" grid and the
 * banner. loadData runs on resume, when the fragment becomes visible, and on login-state events.
 * Taps route to activities, often gated by login or phone binding, and scan and login results
 * return through onActivityResult. The ad sample and the picked area live in fields shared across
 * these callbacks.
 */
package com.zc.hubei_news.modules;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.gyf.immersionbar.ImmersionBar;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.IdentityInfoBean;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.helper.PermissionHelper;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.utils.SPUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.StringUtils;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.AdSample;
import com.tj.tjjifeng.bean.AreaListBean;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.event.ChangeAreaEvent;
import com.zc.hubei_news.hepler.InnerBuryingPointHelper;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.hepler.SSOHelper;
import com.zc.hubei_news.hepler.UserMessageHelper;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.listener.SimplePageChangeListener;
import com.zc.hubei_news.modules.adapter.BeanUtils;
import com.zc.hubei_news.modules.adapter.MineFunctionListAdapter;
import com.zc.hubei_news.modules.adapter.UserIconBean;
import com.zc.hubei_news.push.PushManager;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.collect.MineCollectActivity;
import com.zc.hubei_news.ui.dialog.BindPhoneDialog;
import com.zc.hubei_news.ui.district.DistrictPickerDialog;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.history.HistoryActivity;
import com.zc.hubei_news.ui.message.UserMessageNewActivity;
import com.zc.hubei_news.ui.message.bean.MessageCount;
import com.zc.hubei_news.ui.study.activity.MineStudyActivity;
import com.zc.hubei_news.ui.user.InputCodeActivity;
import com.zc.hubei_news.ui.user.InviteFriendsNewActivity;
import com.zc.hubei_news.ui.user.LookCoverActivity;
import com.zc.hubei_news.ui.user.MyLotteryRecordActivity;
import com.zc.hubei_news.ui.user.NewHotActivity;
import com.zc.hubei_news.ui.user.UserAboutUsActivity;
import com.zc.hubei_news.ui.user.UserCommentActivity;
import com.zc.hubei_news.ui.user.UserFeedBackRecommendActivity;
import com.zc.hubei_news.ui.user.UserFeedbackNewActivity;
import com.zc.hubei_news.ui.user.UserInfoActivity;
import com.zc.hubei_news.ui.user.UserLoginActivity;
import com.zc.hubei_news.ui.user.UserSettingActivity;
import com.zc.hubei_news.ui.user.bean.UserBannerBean;
import com.zc.hubei_news.ui.user.listeners.OnAreaPickedListener;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.UserIdentityUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.xutils.common.Callback;

/**
 * The fragment is the click listener for its own views and for both function grids, so every tap
 * on this screen lands in onClick or onFunctionItemClick.
 */
public class MineNewFragment extends BaseFragment implements View.OnClickListener, MineFunctionListAdapter.OnFunctionItemClickListener {

    /**
     * Argument key written by newInstance and read back in onCreate.
     */
    private static final String ARGS_KEY_SHOW_BACK = "show_back";
    /**
     * Request codes must differ, because onActivityResult picks its branch by comparing against
     * them.
     */
    private static final int REQUEST_CODE_USER_SCORE = 1230;
    private static final int REQUEST_CODE_CAPTURE = 0x65;
    /**
     * Last parsed ad sample from getAdSample. It stays null until the first response, and
     * showAdSample treats null as "no ad item".
     */
    private AdSample adSample;

    /**
     * Passes the back-button flag through the arguments Bundle rather than a field, so the flag is
     * restored whenever the fragment is re-created from its arguments.
     */
    public static MineNewFragment newInstance(boolean showBack) {
        Bundle bundle = new Bundle();
        bundle.putBoolean(ARGS_KEY_SHOW_BACK, showBack);
        MineNewFragment fragment = new MineNewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }


    @CallSuper
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When no arguments exist, or the key is absent, the back button defaults to visible.
        if (getArguments() != null) {
            showBack = getArguments().getBoolean(ARGS_KEY_SHOW_BACK, true);
        } else {
            showBack = true;
        }
    }

    /**
     * Must be set in onCreate before onCreateView runs, because initToolbar reads it to decide the
     * back icon's visibility.
     */
    private boolean showBack;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Views are bound before the event observer is registered, so an event delivered on
        // registration finds every view in place when it calls loadData or updateUserInfo.
        View root = inflater.inflate(R.layout.fragment_mine_new, container, false);
        initView(root);
        initEventBus();
        return root;
    }

    @SuppressLint("CheckResult")
    private void initEventBus() {
        // Observation is bound to this fragment's lifecycle, so login-state events reach
        // refreshLoginStateObserver only while the fragment is active.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(this, refreshLoginStateObserver);
    }

    private void destroyEventBus() {
        // Removes the same observer instance that initEventBus registered; it works only because
        // refreshLoginStateObserver is a single final field.
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).removeObserver(refreshLoginStateObserver);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters after the fragment itself is torn down.
        destroyEventBus();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Every view field must be bound here before loadData runs in onResume, since the update
     * methods dereference them without null checks.
     */
    private void initView(@NonNull View root) {
        initToolbar(root);
        initUserInfo(root);
        initSignScore(root);
        initFunctionCommon(root);
        initBanner(root);
        initFunctionMore(root);
    }

    /**
     * Banner container, pager and dot indicator. handleBanner hides the container when there are
     * no pages.
     */
    private View layoutBanner;//banner
    private ConvenientBanner banner;
    private RecyclerView bannerIndicator;
    private IndicatorAdapter adapterIndicator;

    private void initBanner(@NonNull View root) {
        layoutBanner = root.findViewById(R.id.layout_banner);
        banner = root.findViewById(R.id.banner);
        // The pager's own shade, looping and point dots are turned off; the RecyclerView below
        // draws the dots, and handleBanner re-enables looping only when there is more than one
        // page.
        banner.setShowBottomShade(false);
        banner.setCanLoop(false);
        banner.setPointViewVisible(false);
        banner.setOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // adapterIndicator is null when the banner has zero or one page, so page changes
                // then update nothing.
                if (adapterIndicator != null) adapterIndicator.changeCheckedIndex(position);
            }
        });

        bannerIndicator = root.findViewById(R.id.banner_indicator);
        // Without an item animator, each notifyItemChanged in IndicatorAdapter swaps the dot image
        // at once instead of running the default change animation.
        bannerIndicator.setItemAnimator(null);
    }

    /**
     * Sign-in text and streak count, written only by showSignToday.
     */
    private TextView tvSignRightNow;
    private TextView tvSignDay;

    private void initSignScore(@NonNull View root) {
        tvSignRightNow = root.findViewById(R.id.tv_sign_right_now);
        tvSignRightNow.setOnClickListener(this);
        tvSignDay = root.findViewById(R.id.tv_sign_day);
    }

    private RecyclerView rvFunctionCommon;
    private MineFunctionListAdapter adapterFunctionCommon;

    private void initFunctionCommon(@NonNull View root) {
        rvFunctionCommon = root.findViewById(R.id.rv_function_common);
        // Four columns per row for the common function icons.
        rvFunctionCommon.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        // This adapter holds the item whose badge updateMessageCount sets through function id
        // 1005.
        adapterFunctionCommon = MineFunctionListAdapter.newCommonFunctionAdapter();
        adapterFunctionCommon.setItemClickListener(this);
        rvFunctionCommon.setAdapter(adapterFunctionCommon);
    }

    private RecyclerView rvFunctionMore;
    private MineFunctionListAdapter adapterFunctionMore;

    private void initFunctionMore(@NonNull View root) {
        rvFunctionMore = root.findViewById(R.id.rv_function_more);
        rvFunctionMore.setLayoutManager(new GridLayoutManager(requireContext(), 4));
        // This list is replaced wholesale by updateUserInfo and by getAdSample, because its items
        // depend on login state and on the ad sample.
        adapterFunctionMore = MineFunctionListAdapter.newMoreFunctionAdapter();
        adapterFunctionMore.setItemClickListener(this);
        rvFunctionMore.setAdapter(adapterFunctionMore);
    }

    private View layoutUserAvatar;
    private View layoutUserInfo;
    private ImageView ivUserAvatar;
    private ImageView ivUserIdentify;
    private TextView tvUserIdentify;
    private TextView tvUserName;
    private TextView tvUserInfo;
    private TextView tvUserScore;

    private void initUserInfo(@NonNull View root) {
        layoutUserAvatar = root.findViewById(R.id.layout_user_avatar);
        layoutUserInfo = root.findViewById(R.id.layout_user_info);
        // The avatar and the name area both lead to modifyOrLogin through onClick.
        layoutUserAvatar.setOnClickListener(this);
        layoutUserInfo.setOnClickListener(this);
        ivUserAvatar = root.findViewById(R.id.iv_user_avatar);
        ivUserIdentify = root.findViewById(R.id.iv_user_identity);
        tvUserIdentify = root.findViewById(R.id.tv_user_identity);
        tvUserName = root.findViewById(R.id.tv_user_name);
        tvUserInfo = root.findViewById(R.id.tv_user_info);
        tvUserScore = root.findViewById(R.id.tv_user_score);
        // The score text shares the sign-in branch in onClick.
        tvUserScore.setOnClickListener(this);
    }

    private ImageView ivBack;
    private ImageView ivScan;
    private ImageView ivSetting;

    private void initToolbar(@NonNull View root) {
        ivBack = root.findViewById(R.id.iv_back);
        // INVISIBLE rather than GONE keeps the icon's space, so the toolbar layout does not shift
        // when the back button is hidden.
        ivBack.setVisibility(showBack ? View.VISIBLE : View.INVISIBLE);
        ivBack.setOnClickListener(this);
        ivScan = root.findViewById(R.id.iv_scan);
        ivScan.setOnClickListener(this);
        ivSetting = root.findViewById(R.id.iv_setting);
        ivSetting.setOnClickListener(this);
    }

    /**
     * Scores below 100000 print as plain digits, for example 99999 prints as "99999". From 100000
     * up, the score is divided by 100000 as a float and suffixed with "w". For example, 250000
     * becomes 2.5, and the final text is whatever StringUtils.formatFloat makes of 2.5, followed
     * by "w".
     */
    private String formatScore(int score) {
        if (score < 100000) return String.valueOf(score);
        float fScore = score / 100000f;
        return StringUtils.formatFloat(fScore) + "w";
    }

    /**
     * The ad entry counts only when a sample exists, its flag equals 1 and its URL is non-empty.
     * Both the grid builder and the 2010 click use this check.
     */
    private boolean showAdSample() {
        return adSample != null && adSample.getAdvertisementSample() == 1 && !TextUtils.isEmpty(adSample.getAdvertisementSampleUrl());
    }

    /**
     * Redraws the header, the score card and the "more" grid from the given user. It is called
     * first with the cached singleton and again with the freshly parsed user from getUserInfo.
     */
    private void updateUserInfo(User user) {
        if (user.isLogined()) {
            // The dp_2 dimension becomes the white ring width of the circular avatar.
            int borderWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_2);
            GlideUtils.loaderCircleHeadWhite(getContext(), user.getPhotoUrl(), ivUserAvatar, borderWidth);
            IdentityInfoBean info = user.getIdentityInfo();
            UserIdentityUtil.setUserIdentityOnlyRightBottom(context, info, ivUserIdentify, true);
            boolean hadIdentifyText = UserIdentityUtil.setUserIdentifyText(info, tvUserIdentify);
            UserIdentityUtil.setUserName(user, tvUserName);
            tvUserInfo.setText("查看个人资料");
            // When UserIdentityUtil reports that it wrote an identity label, the "view profile"
            // hint line is hidden so the two do not stack.
            if (hadIdentifyText) {
                tvUserInfo.setVisibility(View.GONE);
            } else {
                tvUserInfo.setVisibility(View.VISIBLE);
            }
            tvUserScore.setText(String.format(Locale.getDefault(), "积分：%s", formatScore(user.getScore())));
            showSignToday(user);
            // The grid contents depend on both login state and the ad flag, so it is rebuilt on
            // each redraw.
            adapterFunctionMore.setList(BeanUtils.getMoreFunctionList(true, showAdSample()));
        } else {
            // An empty URL makes the circular loader show its default head image for the
            // logged-out state.
            GlideUtils.loaderCircleHeadMine(requireContext(), "", ivUserAvatar);
            ivUserIdentify.setVisibility(View.GONE);
            tvUserIdentify.setVisibility(View.GONE);
            tvUserName.setText("立即登录");
            tvUserInfo.setText("登录获取更多资源信息…");
            tvUserInfo.setVisibility(View.VISIBLE);
            tvUserScore.setText("签到领积分");
            showSignToday(user);
            adapterFunctionMore.setList(BeanUtils.getMoreFunctionList(false, showAdSample()));
            // Logging out also clears the message badge by passing an empty count.
            updateMessageCount(new MessageCount());
        }
    }

    /**
     * Parses the user's stored sign-in JSON string. It returns null for an empty string or for
     * text the JSONObject constructor rejects, and showSignToday treats both as "not signed
     * today".
     */
    @Nullable
    private JSONObject getSignToday(User user) {
        String signToday = user.getSignToday();
        if (TextUtils.isEmpty(signToday)) return null;
        try {
            return new JSONObject(signToday);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Worked example: a logged-in user whose signToday is {"signed":1,"signContinueDay":5} shows 5
     * days and the finished background. A missing "signed" key reads as 0 and keeps the "sign now"
     * state. Null, logged-out or unparsable data shows 0 days.
     */
    private void showSignToday(User user) {
        if (user != null && user.isLogined()) {
            JSONObject json = getSignToday(user);
            if (json == null) {
                tvSignDay.setText("0");
                tvSignRightNow.setText("立即签到");
                tvSignRightNow.setBackgroundResource(R.drawable.bg_mine_score_sign_rightnow);
            } else {
                int signed = json.optInt("signed", 0);
                int signContinueDay = json.optInt("signContinueDay", 0);
                tvSignDay.setText(String.valueOf(signContinueDay));
                if (signed == 1) {
                    tvSignRightNow.setText("已签到");
                    tvSignRightNow.setBackgroundResource(R.drawable.bg_mine_score_sign_finished);
                } else {
                    tvSignRightNow.setText("立即签到");
                    tvSignRightNow.setBackgroundResource(R.drawable.bg_mine_score_sign_rightnow);
                }
            }
        } else {
            tvSignDay.setText("0");
            tvSignRightNow.setText("登录签到");
            tvSignRightNow.setBackgroundResource(R.drawable.bg_mine_score_sign_rightnow);
        }
    }

    /**
     * A logged-in user goes to the profile editor. Otherwise a login intent is built through
     * UserLoginActivity.getIntent with a true flag.
     */
    private void modifyOrLogin() {
        Intent intent;
        if (User.getInstance().isLogined()) {
            QianChuanBPHelper.myPageClick("个人设置");
            intent = new Intent(context, UserInfoActivity.class);
        } else {
            QianChuanBPHelper.myPageClick("立即登录");
            intent = UserLoginActivity.getIntent(context, true);
        }
        startActivity(intent);
    }

    private void onSettingPressed() {
        QianChuanBPHelper.myPageClick("设置");
        startActivity(new Intent(context, UserSettingActivity.class));
    }

    /**
     * Logs the click, then requests camera permission before opening the scanner.
     */
    private void onScanPressed() {
        QianChuanBPHelper.myPageClick("扫一扫");//埋点
        InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_SWEEP);
        PermissionHelper.scanRequest(new PermissionUtils.SimpleCallback() {
            @Override
            public void onGranted() {
                // ZXing display options are initialised before the capture screen starts. The
                // result returns to onActivityResult under REQUEST_CODE_CAPTURE.
                ZXingLibrary.initDisplayOpinion(context);
                Intent intent = new Intent(context, CaptureActivity.class);
                startActivityForResult(intent, REQUEST_CODE_CAPTURE);
            }

            @Override
            public void onDenied() {
                Toast.makeText(context, "权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Finishes the whole host activity, not only this fragment. It is reachable only when showBack
     * made the icon visible.
     */
    private void onBackPressed() {
        QianChuanBPHelper.myPageClick("返回");
        requireActivity().finish();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void initImmersionBar() {
        // Pads the status_bar_view under the status bar and switches status icons to dark for the
        // light header.
        ImmersionBar.with(this).titleBar(R.id.status_bar_view).statusBarDarkFont(true).init();
    }

    @Override
    public void onResume() {
        // onResume and setUserVisibleHint(true) both call loadData, so the screen refreshes when
        // it becomes the current page as well as on resume.
        super.onResume();
        loadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            loadData();
        }
    }

    /**
     * Redraws from cached state first so the screen is never blank, then starts four independent
     * requests. Each request updates its own part of the screen when it finishes, in no fixed
     * order.
     */
    private void loadData() {
        User user = User.getInstance();
        updateUserInfo(user);
        getUserInfo(user);
        getNewMessage(user);
        getAdSample();
        listPersonalCenter();
    }

    private void getUserInfo(User user) {
        // Logged-out users keep the locally drawn state and make no member request.
        if (!user.isLogined()) return;
        // The access token is read from SharedPreferences under the same key that handleScanResult
        // uses for SSO scans.
        Api.getMemberInform(SPUtils.getString(context, "user_access_token_news_integration", ""), new CallBack<String>() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                try {
                    // The raw response is stored only once the success check passes.
                    if (JsonParser.getResult(result).isSuccess()) {
                        SPUtils.put(context, "user_information_news_integration", result);
                        User user = JsonParser.memberLogin(result);
                        user.setIsLogined(true);
                        SharedUser sharedUser = new SharedUser(context);
                        sharedUser.writeUserInfo(user);
                        LiveEventBus.get(UserMessageEvent.REFRESH_USER_INFO).post(new UserMessageEvent(UserMessageEvent.REFRESH_USERINFO_SUC1));

                        updateUserInfo(user);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void getNewMessage(User user) {
        // Logged-out users get an empty count, which clears the badge without a request.
        if (!user.isLogined()) {/*未登录*/
            updateMessageCount(new MessageCount());
            return;
        }
        // Only onSuccess acts; errors and cancellations leave the previous badge value in place.
        Api.findMassageNumByMemberId(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                MessageCount count = JsonParser.findMassageNumByMemberId(result);
                updateMessageCount(count);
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
     * 获取区划地址信息
     */
    private void getAreaData() {
        // Fetches the whole province, city and district tree and shows a bottom picker over it.
        // Nothing happens unless Gson yields a non-null AreaListBean.
        Api.getTotalAreaList(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("tjTag", result);
                Gson gson = new Gson();
                AreaListBean areaListBean = gson.fromJson(result, AreaListBean.class);
                if (areaListBean != null) {
                    // The pick callback stores the chosen names in the belong fields. It then
                    // walks the tree to find the district code for the pick.
                    DistrictPickerDialog districtPickerDialog = new DistrictPickerDialog(context, new OnAreaPickedListener() {
                        @Override
                        public void getPickedArea(String province, String city, String district) {
                            belongProvince = province;
                            belongCity = city;
                            belongCounty = district;
                            // belongArea is the plain concatenation of the three picked names, and
                            // district labels are matched against this combined string.
                            belongArea = belongProvince + belongCity + belongCounty;
                            List<AreaListBean.DatasBean> datas = areaListBean.getDatas();
                            for (int a = 0; a < datas.size(); a++) {
                                AreaListBean.DatasBean datasBean = datas.get(a);
                                String label = datasBean.getName();
                                // Matching uses contains, so a picked name that embeds a shorter
                                // tree label matches it. Every matching province, city and
                                // district pair is processed, not only the first.
                                if (belongProvince.contains(label)) {                         //判断Province 是否属于已知的省
                                    List<AreaListBean.DatasBean.ChildrenBeanX> provinces = datasBean.getChildren();
                                    if (provinces != null && !provinces.isEmpty()) {
                                        for (int p = 0; p < provinces.size(); p++) {     //遍历选中的省 下级城市
                                            AreaListBean.DatasBean.ChildrenBeanX childrenBeanX = provinces.get(p);
                                            String pLabel = childrenBeanX.getName();
                                            if (belongCity.contains(pLabel)) {  //判断City 是否属于已知的某市
                                                List<AreaListBean.DatasBean.ChildrenBeanX.ChildrenBean> childrenBeans = childrenBeanX.getChildren();
                                                for (int q = 0; q < childrenBeans.size(); q++) {   //遍历选中的市 下级区县
                                                    AreaListBean.DatasBean.ChildrenBeanX.ChildrenBean childrenBean = childrenBeans.get(q);
                                                    String qLabel = childrenBean.getName();
                                                    // For each matched district, the three names and its
                                                    // code are saved, then push city tags are refreshed
                                                    // and a ChangeAreaEvent carrying the code is posted.
                                                    if (belongArea.contains(qLabel)) {
                                                        String code = childrenBean.getCode();
                                                        ConfigKeep.putString("_USER_AREA_CHOOSE_PROVINCE", belongProvince);
                                                        ConfigKeep.putString("_USER_AREA_CHOOSE_CITY", belongCity);
                                                        ConfigKeep.putString("_USER_AREA_CHOOSE_DISTRICT", belongCounty);
                                                        ConfigKeep.putString("_USER_AREA_CHOOSE_AREA_CODE", code);

                                                        // Records the change time in milliseconds, stored as
                                                        // a string.
                                                        ConfigKeep.putString("_USER_AREA_CHANGE_TIME", "" + System.currentTimeMillis());

                                                        PushManager.refreshCityTags();
                                                        EventBus.getDefault().post(new ChangeAreaEvent(code));
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }, areaListBean);
                    //设置窗体弹窗的样式
                    Window dialogWindow = districtPickerDialog.getWindow();
                    // The dialog is pinned to the bottom and closes when tapped outside.
                    dialogWindow.setGravity(Gravity.BOTTOM);
                    districtPickerDialog.setCanceledOnTouchOutside(true);
                    districtPickerDialog.show();
                    //设置窗体本身的样式
                    View view = dialogWindow.getDecorView();
                    // The decor padding is cleared and the window is widened to full screen width
                    // after show(), so the sheet spans edge to edge.
                    view.setPadding(0, 0, 0, 0);
                    //重新设置窗体大小
                    WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    dialogWindow.setAttributes(lp);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("tjTag", "onError");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("tjTag", "onCancelled");
            }

            @Override
            public void onFinished() {
                Log.e("tjTag", "onFinished");
            }
        });
    }

    private void getAdSample() {
        // Stores the parsed sample, then rebuilds the "more" grid with the current login state,
        // since the ad entry depends on this response.
        Api.getAdvertisementSample(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                adSample = JsonParser.getAdSample(result);
                adapterFunctionMore.setList(BeanUtils.getMoreFunctionList(User.getInstance().isLogined(), showAdSample()));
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

    private void listPersonalCenter() {
        // Fetches the banner entries. On success, handleBanner rebuilds the pager; failures leave
        // the current banner unchanged.
        Api.listPersonalCenter(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                List<UserBannerBean> bannerBeans = JsonParser.listPersonalCenter(result);
                handleBanner(bannerBeans);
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
     * Auto-turn interval passed to startTurning, used only when the banner loops.
     */
    private static final int BANNER_DURATION = 7000;

    /**
     * Null is treated as empty. Example: 3 entries show the container and a 3-dot indicator,
     * enable looping and start turning every 7000 ms. 1 entry shows the container with no dots and
     * stops turning. 0 entries hide the container.
     */
    private void handleBanner(List<UserBannerBean> datas) {
        if (datas == null) datas = new ArrayList<>();
        int count = datas.size();
        //处理banner的布局
        layoutBanner.setVisibility(count == 0 ? View.GONE : View.VISIBLE);
        //处理指示器
        handleIndicatorView(count);
        //设置数据
        boolean loop = count > 1;
        banner.setCanLoop(loop);
        // Pages are replaced and the pager is reset to the first page; without the reset, the
        // pager could stay on an index beyond a shorter new list.
        banner.setPages(cbViewHolderCreator, datas);
        banner.setcurrentitem(0);
        if (loop) {
            //设置数据-开始动画
            banner.startTurning(BANNER_DURATION);
        } else {
            //设置数据-停止动画
            banner.stopTurning();
        }
    }

    /**
     * Dots appear only for two or more pages. A new adapter is built each time, so the checked dot
     * restarts at index 0, matching the banner reset in handleBanner.
     */
    private void handleIndicatorView(int count) {
        boolean isShowIndicator = count > 1;
        if (isShowIndicator) {
            IndicatorAdapter adapter = new IndicatorAdapter(count);
            bannerIndicator.setAdapter(adapter);
            bannerIndicator.setVisibility(View.VISIBLE);
            adapterIndicator = adapter;
        } else {
            adapterIndicator = null;
            // INVISIBLE keeps the indicator's layout height even when it has no dots.
            bannerIndicator.setAdapter(null);
            bannerIndicator.setVisibility(View.INVISIBLE);
        }
    }

    private void updateMessageCount(MessageCount count) {
        // Function id 1005 in the common grid is the item whose badge shows the unread total.
        adapterFunctionCommon.updateCount(1005, count.getTotal());
    }

    /**
     * Listens on the login-state channel. Login success or refreshed user info reloads everything
     * from the network; a logout event only redraws from the singleton, since there is nothing
     * left to fetch.
     */
    private final Observer<UserMessageEvent> refreshLoginStateObserver = new Observer<UserMessageEvent>() {
        @Override
        public void onChanged(UserMessageEvent userMsg) {
            if (userMsg != null) {
                if (userMsg.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC || userMsg.getLoginState() == UserMessageEvent.REFRESH_USERINFO_SUC) {
                    loadData();
                } else if (userMsg.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                    //用户信息已退出登录，
                    updateUserInfo(User.getInstance());
                }
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Dispatches by view id. Unlisted ids fall through the switch and are only tracked.
        switch (v.getId()) {
            case R.id.iv_back:
                onBackPressed();
                break;
            case R.id.iv_scan:
                onScanPressed();
                break;
            case R.id.iv_setting:
                onSettingPressed();
                break;
            case R.id.layout_user_avatar:
            case R.id.layout_user_info:
                modifyOrLogin();
                break;
            case R.id.tv_user_score:
            // The score text and the sign button share this branch. Logged-in users open the score
            // screen directly; others log in first, and onActivityResult opens the score screen if
            // login returns RESULT_OK.
            case R.id.tv_sign_right_now:   //签到
                QianChuanBPHelper.myPageClick("积分签到");
                User user = User.getInstance();
                InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_MY_INTEGRAL);
                if (user.isLogined()) {
                    OpenHandler.openUserScoreMainActivity(context);
                } else {
                    Intent intent = new Intent(context, UserLoginActivity.class);
                    startActivityForResult(intent, REQUEST_CODE_USER_SCORE);
                }
                break;
        }
        // Runs after the switch, so every click on a registered view is tracked, whichever branch
        // ran.
        ClickTracker.trackViewOnClick(v);
    }

    @Override
    public void onFunctionItemClick(UserIconBean bean) {
        QianChuanBPHelper.myPageClick(bean.getName());
        User user = User.getInstance();
        int functionId = bean.getType();
        switch (functionId) {
            case 1005:
                InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_MY_NEWS);
                // Unread messages require login; otherwise the login screen opens instead.
                Intent intent4 = user.isLogined() ? new Intent(context, UserMessageNewActivity.class) : new Intent(context, UserLoginActivity.class);
                startActivity(intent4);
                //保存最新查看时间
                UserMessageHelper.saveUserMessageTime(requireContext());
                break;
            case 1006:
                InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_MY_COMMENT);
                startActivity(user.isLogined() ? new Intent(context, UserCommentActivity.class) : new Intent(context, UserLoginActivity.class));
                break;
            case 2008:/*反馈建议*/
                // Feedback is logged only when the user is logged in; otherwise the plain login
                // screen opens.
                if (user.isLogined()) {
                    InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_FEEDBACK);
                    startActivity(new Intent(context, UserFeedbackNewActivity.class));
                } else {
                    startActivity(new Intent(context, UserLoginActivity.class));
                }
                break;
            case 2007:
                InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_ABOUT_US);
                Intent intent = new Intent(context, UserAboutUsActivity.class).putExtra("type", 1);
                startActivity(intent);
                break;
            case 2006:
                InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_MY_RAFFLE);
                if (user.isLogined()) {
                    startActivity(new Intent(context, MyLotteryRecordActivity.class));
                } else {
                    // This case opens login through the app provider wrapper rather than the
                    // UserLoginActivity intent used by the other cases.
                    TJAppProviderImplWrap.getInstance().launchUserLogin(context);
                }
                break;
            case 1001:
                InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_COLLECT);
                startActivity(new Intent(context, MineCollectActivity.class));
                break;
            case 2001:
                InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_INVITE_FRIENDS);
                // Inviting friends requires a bound phone and offers the binding dialog otherwise.
                // Login is not checked here.
                if (user.isBindPhone()) {
                    startActivity(new Intent(context, InviteFriendsNewActivity.class));
                } else {
                    new BindPhoneDialog(context).show();
                }
                break;
            case 1003:
                InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_HISTORY);
                Intent intent1 = new Intent(context, HistoryActivity.class);
                intent1.putExtra("isHistory", true);
                startActivity(intent1);
                break;
            case 2002:
                InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_REGIONAL_SELECTION);
                // Area selection has no login gate and goes straight to the picker flow in
                // getAreaData.
                getAreaData();
                break;
            case 1002:
                InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_COVER);
                startActivity(new Intent(context, LookCoverActivity.class));
                break;
            case 2004:
                InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_ENTER_INVITATION);
                // A user who already has an inviter code only sees a toast. break leaves the
                // switch, so the phone check below is skipped.
                if (!StringUtil.isEmpty(user.getInviterInvitationCode())) {
                    ToastUtils.showToast("已输入邀请码");
                    break;
                }
                if (user.isBindPhone()) {
                    startActivity(new Intent(context, InputCodeActivity.class));
                } else {
                    new BindPhoneDialog(context).show();
                }
                break;
            case 1004:
                InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_HOT_SPOT);
                startActivity(new Intent(context, NewHotActivity.class));
                break;
            case 2003:
                InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_MY_SUBSCRIPTION);
                OpenHandler.openMySubMediaActivity(context);
                break;
            case 1007:
                InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_MY_FEED);
                OpenHandler.openBaoliaoMainListActivity(context);
                break;
            case 2009:
                startActivity(new Intent(context, UserFeedBackRecommendActivity.class));
                break;
            case 2010:
                AdSample downloadSample = adSample;
                // The stored sample is re-checked at tap time, so a sample that no longer
                // qualifies opens nothing.
                if (showAdSample()) {
                    String url = downloadSample.getAdvertisementSampleUrl();
                    OpenHandler.openWeb(requireActivity(), url);
                }
                break;
            case 2005://活动
                InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_MY_ACTIVITY);
                TJHuodongProviderImplWrap.getInstance().launchMyHuodongListActivity(context);
                break;
            case 1008: { //电子报纸
                InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_NEWSPAPER);
                // Opens a fixed newspaper shop page in the in-app web view.
                String url = "https://newspaper-shop.example/wscgoods/detail/1y5686juwq25c?scan=1&activity=none&from=kdt&qr=directgoods_350408963&shopAutoEnter=1";
                OpenHandler.openWeb(requireActivity(), url);
                break;
            }

            case 2011:{    //我的学习
                InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_MY_STUDY);
                Intent intent3=new Intent(context,MineStudyActivity.class);
                // Starts through the context rather than the fragment, so no result can come back
                // to this fragment.
                context.startActivity(intent3);
                break;
            }

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results are handled. A scan opens its target, and a login started from
        // the score branch continues to the score screen.
        super.onActivityResult(requestCode, resultCode, data);
        // 处理二维码扫描结果
        if (resultCode != Activity.RESULT_OK) return;
        if (requestCode == REQUEST_CODE_CAPTURE) {
            handleScanResult(data);
        } else if (requestCode == REQUEST_CODE_USER_SCORE) {
            OpenHandler.openUserScoreMainActivity(context);
        }
    }

    /**
     * Checks the scan text in order: the first SSO form, then a code that SSOHelper.parseCode
     * extracts, then a generic link with query parameters. The first match returns. Both SSO forms
     * require login and a bound phone and only toast otherwise.
     */
    private void handleScanResult(Intent data) {
        if (data == null) return;
        if (data.hasExtra("extra_scan_result")) {
            String content = data.getStringExtra("extra_scan_result");
            if (StringUtil.isEmpty(content)) return;
            if (SSOHelper.isSsoLoginHB(content)) {
                if (!User.getInstance().isLogined()) {
                    ToastUtils.showToast("请先登录，再扫码");
                    return;
                }
                if (!User.getInstance().isBindPhone()) {
                    ToastUtils.showToast("请先绑定手机号，再扫码");
                    return;
                }
                // The first SSO form sends the stored access token along with the scanned text.
                String accessToken = SPUtils.getString(context, "user_access_token_news_integration", "");
                SSOHelper.ssoLoginHB(content, accessToken);
                return;
            }

            String ssoCode = SSOHelper.parseCode(content);
            if (!TextUtils.isEmpty(ssoCode)) {
                if (!User.getInstance().isLogined()) {
                    ToastUtils.showToast("请先登录，再扫码");
                } else if (!User.getInstance().isBindPhone()) {
                    ToastUtils.showToast("请先绑定手机号，再扫码");
                } else {
                    SSOHelper.ssoLogin(ssoCode);
                }
                return;
            }
            // Splits the text at "?" and uses only the part after the first "?", so text without a
            // query does nothing. Example: "x?contentType=column&contentId=12" sets content type 7
            // and content id 12, then opens through openContent.
            Content data2=new Content();
            String[] splite =content.split("\\?");
            if(splite.length>1){
                String con=splite[1];
                String[] spliteParame=con.split("&");
                for (int i = 0; i < spliteParame.length; i++) {
                    String splitesParame=spliteParame[i];
                    String[] real_spliteParame=splitesParame.split("=");
                    if(real_spliteParame.length>1){
                        // A value that is not a number leaves its field unset.
                        try {
                        if(TextUtils.equals("contentType",real_spliteParame[0])){
                            // Two words map to fixed types, "column" to 7 and "we-media" to 36.
                            // Any other value must parse as an integer.
                            if(TextUtils.equals("column", real_spliteParame[1])){
                                data2.setContentType(7);
                            }else if(TextUtils.equals("we-media", real_spliteParame[1])){
                                data2.setContentType(36);
                            }else{
                                data2.setContentType(Integer.parseInt(real_spliteParame[1]));
                            }
                        }
                        if(TextUtils.equals("contentId",real_spliteParame[0])){
                            data2.setContentId(Integer.parseInt(real_spliteParame[1]));
                        }
                        if(TextUtils.equals("cId",real_spliteParame[0])){
                            data2.setCountId(Integer.parseInt(real_spliteParame[1]));
                        }
                        if(TextUtils.equals("id",real_spliteParame[0])){
                            data2.setId(Integer.parseInt(real_spliteParame[1]));
                        }
                        // "activityId" writes the same id field as "id", so whichever appears
                        // later in the query wins.
                        if(TextUtils.equals("activityId",real_spliteParame[0])){
                            data2.setId(Integer.parseInt(real_spliteParame[1]));
                        }
                        if(TextUtils.equals("fromFlag",real_spliteParame[0])){
                            data2.setFromFlag(Integer.parseInt(real_spliteParame[1]));
                        }
                        if(TextUtils.equals("type",real_spliteParame[0])){
                            data2.setVideo_type(Integer.parseInt(real_spliteParame[1]));
                        }
                        if(TextUtils.equals("specialType",real_spliteParame[0])){
                            data2.setSpecialType(Integer.parseInt(real_spliteParame[1]));
                        }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                    }

                }
                // Type 0 opens the whole scanned text as a web page, type 36 opens a media detail
                // page, and any other type goes to the generic content opener.
                int type=data2.getContentType();
                if(type==0){
                    OpenHandler.openWebView(getLifecycleActivity(), content, 0, "", "");
                }else if(type==36){
                    // A type-36 link without a usable id does nothing.
                    int resId = data2.getRealId();
                    if (resId == 0) return;
                    OpenHandler.openMediaDetail(context, resId);
                }else{
                    OpenHandler.openContent(context, data2);
                }
            }

        }
    }

    /**
     * Holds one indicator dot. The selected and unselected states only swap the drawable.
     */
    private static class IndicatorViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imageView;

        public IndicatorViewHolder(View itemView) {
            super(itemView);
            // The cast requires the dot layout's root view to be an ImageView.
            imageView = (ImageView) itemView;
        }

        public void changeChecked(boolean check) {
            imageView.setImageResource(check ? R.drawable.indicator_scroll_long_pic_selected : R.drawable.indicator_scroll_long_pic_normal);
        }
    }

    /**
     * A fixed-size dot strip. count is set once per banner, and checkIndex marks the dot drawn as
     * selected.
     */
    private static class IndicatorAdapter extends RecyclerView.Adapter<IndicatorViewHolder> {

        private final int count;
        /**
         * Starts at 0, so the first dot is selected until the banner reports a page change.
         */
        private int checkIndex;

        /**
         * Redraws only the two affected dots. Example: moving from 0 to 2 notifies items 0 and 2,
         * and a repeat of 2 does nothing.
         */
        public void changeCheckedIndex(int index) {
            if (checkIndex != index) {
                int orgIndex = checkIndex;
                checkIndex = index;
                if (orgIndex >= 0) notifyItemChanged(orgIndex);
                notifyItemChanged(index);
            }
        }

        private IndicatorAdapter(int count) {
            this.count = count;
        }

        @NonNull
        @Override
        public IndicatorViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.com_item_list_scroll_ad_long_pic_indicator, parent, false);
            return new IndicatorViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(@NonNull IndicatorViewHolder holder, int position) {
            holder.changeChecked(position == checkIndex);
        }

        @Override
        public int getItemCount() {
            return count;
        }
    }

    /**
     * Creates a fresh TopItemHolder for each banner page, so each page keeps its own image view.
     */
    static class ViewHolderCreator implements CBViewHolderCreator<TopItemHolder> {
        @Override
        public TopItemHolder createHolder() {
            return new TopItemHolder();
        }
    }

    /**
     * A single creator instance is reused for every setPages call in handleBanner.
     */
    private final CBViewHolderCreator<TopItemHolder> cbViewHolderCreator = new ViewHolderCreator();


    /**
     * Banner page holder. createView builds the image once, and UpdateUI rebinds the click target
     * and the image for each entry.
     */
    static class TopItemHolder implements Holder<UserBannerBean>, ImageLoaderInterface {

        private JImageView image;

        @Override
        public View createView(Context context) {
            // Cropping to center fills the banner area whatever the picture's aspect ratio.
            image = new JImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            return image;
        }

        @Override
        public void UpdateUI(Context context, int position, UserBannerBean data) {
            // The listener is replaced on every bind, so a tap always opens the entry currently
            // shown.
            image.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The cast requires the banner to be running in an Activity context.
                    OpenHandler.openUserBanner((Activity) context, data);
                    ClickTracker.trackViewOnClick(v);
                }
            });
            // The loader is named for both GIF and still images, so banner entries may be either.
            GlideUtils.loaderGifORImage(image.getContext(), data.getCoverPicUrl(), image);
        }
    }

    /**
     * The last picked area names, written only by the picker callback in getAreaData. belongArea
     * is their concatenation and is used for district matching.
     */
    private String belongProvince;
    private String belongCity;
    private String belongCounty;
    private String belongArea;
}
