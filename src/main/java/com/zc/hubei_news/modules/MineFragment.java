/*
 * Builds the profile screen: it inflates a fixed layout, binds many entry rows and a four-column
 * icon grid, and sends each tap to a target screen, often after a login or bound-phone check.
 * Account data comes from the User singleton and a member-info request, and initUserState and
 * showUserInfo turn it into row visibility, avatar, name, score and sign-in state. onResume and
 * setUserVisibleHint both run the same refresh chain: user state, message counts, member info,
 * points-mall banner and ad sample. greenrobot EventBus (sticky theme events) and LiveEventBus
 * (login-state events) push theme and login changes in, and login and QR-scan results come back
 * through onActivityResult, keyed by request code. The user, intent and area fields are written by
 * callbacks and read by later clicks, so the order of those calls decides what a click sees.
 */
package com.zc.hubei_news.modules;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.PermissionUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.huodong.bean.AppThemeDataBean;
import com.tj.tjbase.bean.IdentityInfoBean;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.bean.UserMessageEvent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.helper.PermissionHelper;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.tj.tjbase.route.tjjifeng.wrap.TJJiFengProviderImplWrap;
import com.tj.tjbase.utils.SPUtils;
import com.zc.hubei_news.utils.ScreenUtils;
import com.tj.tjbase.utils.StringUtil;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.ZXingLibrary;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.AdSample;
import com.tj.tjjifeng.bean.AreaListBean;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.GetNewMessageBean;
import com.tj.huodong.bean.HuodongListItem;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.bean.PointMallBanner;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.event.AppThemeEvent;
import com.zc.hubei_news.event.ChangeAreaEvent;
import com.zc.hubei_news.hepler.InnerBuryingPointHelper;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.hepler.SSOHelper;
import com.zc.hubei_news.hepler.UserMessageHelper;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.modules.adapter.BeanUtils;
import com.zc.hubei_news.modules.adapter.MineFragmentAdapter;
import com.zc.hubei_news.ui.answer.OnlineAnswerListActivity;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.collect.MineCollectActivity;
import com.zc.hubei_news.ui.dialog.BindPhoneDialog;
import com.zc.hubei_news.ui.district.DistrictPickerDialog;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.RefreshCallbackHellper;
import com.zc.hubei_news.ui.history.HistoryActivity;
import com.zc.hubei_news.ui.integral.activity.IntegralMainActivity;
import com.zc.hubei_news.ui.message.UserMessageNewActivity;
import com.zc.hubei_news.ui.message.bean.MessageCount;
import com.zc.hubei_news.ui.news.MineMultiplePagerAdapter;
import com.zc.hubei_news.ui.study.activity.MineStudyActivity;
import com.zc.hubei_news.ui.user.DangFeiActivity;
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
import com.zc.hubei_news.ui.user.listeners.OnAreaPickedListener;
import com.zc.hubei_news.utils.GlideUtils;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.UserIdentityUtil;
import com.zc.hubei_news.view.KitkatViewGroup;
import com.zc.hubei_news.view.UserBookInDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;

/**
 * <p>我的</p>
 */
@Deprecated
public class MineFragment extends BaseFragment {

    private TextView loginText, bookinText;
    private RelativeLayout myscan, myintegral, rlAdSample, rlScoreShop,
            myinviteFriends;
    private LinearLayout myCollect, ll_mine_activey, ll_user_message
            , ll_mine_comment, user_main_divider;
    private RelativeLayout rl_mysetting, mylotteryrecord;
    private RelativeLayout rl_24hot;
    private RelativeLayout myappointment, RlMySubscription, rl_hotActivity, rl_hot,
            rl_look, historyRecord, rlNew, rlJiaoDangFei,
            mRlDangyuanjianofei,
            aboutus, input_invita_code;
    private RelativeLayout myOrder;
    /**
     * Controls the header back arrow. It defaults to true and onCreate overwrites it from the
     * "show_back" argument, which happens before onCreateView calls initView and reads it.
     */
    private boolean showBack = true;
    private KitkatViewGroup mkitkatViewGroup;
    /**
     * The belong* fields hold the last district picked in the dialog. belongArea is province, city
     * and county joined with no separator, and getAreaData matches county names against it.
     */
    private String belongProvince;
    private String belongCity;
    private String belongCounty;
    private String belongArea;

    private ImageView bookin_icon;
    private TextView mygroupbuyText;
    private TextView integralScore;
    private ImageView ic_new_message;

    //积分商城
    private JImageView bgScoreShop;
    private TextView tvScoreShopScore;

    //在线问答
    private RelativeLayout rlOnlineAnswer;

    private ImageView messageIV;
    private ImageView mineActiveIV;
    private ImageView useravatar, commentIV;
    //个人学习
    private ImageView studyUserIV;
    private RelativeLayout rlMineStudy;
    private ImageView usersex_male;
    private ImageView user_back_btn;
    private TextView tv_more;
    private TextView mTvSign;
    private JImageView mIvSign;
    private RelativeLayout mReSign;

    /**
     * Reassigned from User.getInstance() in initUserState and modifyOrLogin, and replaced by the
     * parsed member-info response in getUserInfo. Click handlers read this field, so they see
     * whichever of those writes ran last.
     */
    private User user;
    private SharedUser sharedUser;
    private TextView tv_integral_num;
    private LinearLayout ll_my_integral;

    private UserBookInDialog userBookInDialog;
    /**
     * Request code for the QR scanner. The literals 1230 and 1231 used further down mark logins
     * that should go on to the points list or the points mall when they return RESULT_OK.
     */
    private static final int REQUEST_CODE_CAPTURE = 101;
    /**
     * When true, initUserState hides the study, subscription, online-answer and points-mall rows
     * in both login states, and also hides the invite row for a logged-in user. When false, the
     * study row follows the user's study-member flag.
     */
    private boolean needHidefunction = false;// true: 隐藏我的学习、我的订阅、积分商城和问答等模块

    /**
     * Intent slot shared by the grid listener, the click handler and modifyOrLogin. Each branch
     * assigns it just before starting an activity, so an earlier value is never reused.
     */
    Intent intent;
    RelativeLayout re_mine_top;

    /**
     * 身份认证
     */
    private TextView identificationTv;
    private RelativeLayout rlIntegralShop;

    //滑动热门活动
    ViewPager mine_vp;
    /**
     * Paging state and list passed to the refresh callback in requestData. The hot-activity pager
     * itself is filled from the list parsed out of each response.
     */
    private Page page = new Page();
    private List<HuodongListItem> mContentList = new ArrayList<>();
    private MineFragmentAdapter adapter;
    //rv
    private RecyclerView mine_icon_rv;

    /**
     * Factory that stores whether the back arrow should show under "show_back". onCreate reads it
     * back with a default of true, so a fragment created without arguments still shows the arrow.
     */
    public static MineFragment newInstance(boolean isBack) {
        Bundle args = new Bundle();
        MineFragment fragment = new MineFragment();
        args.putBoolean("show_back", isBack);
        fragment.setArguments(args);
        return fragment;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_mine, container, false);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getArguments() is null when the fragment was built without newInstance. showBack then
        // keeps its default of true.
        if (getArguments() != null) {
            showBack = getArguments().getBoolean("show_back", true);
        }
        // Needs context, which the base class is expected to set before onCreate. getUserInfo
        // writes through a fresh SharedUser of its own rather than this field.
        sharedUser = new SharedUser(context);
    }

    public void initView(View rootView) {
        //返回
        View iv_back = rootView.findViewById(R.id.iv_back);
        // Only the arrow's visibility depends on showBack. The listener is attached either way and
        // finishes the hosting activity rather than popping the fragment.
        iv_back.setVisibility(showBack ? View.VISIBLE : View.GONE);
        iv_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QianChuanBPHelper.myPageClick("返回");
                Log.i("TAG", "viewClick: ");
                requireActivity().finish();
                ClickTracker.trackViewOnClick(v);
            }
        });
        //广告刊例
        rlAdSample = rootView.findViewById(R.id.adSample);
        //积分商城
        rlScoreShop = rootView.findViewById(R.id.rl_score_shop);
        tvScoreShopScore = rootView.findViewById(R.id.tv_score_shop_score);
        bgScoreShop = rootView.findViewById(R.id.bg_score_shop);

        // The points-mall banner row. handlePointMallBanner shows it only when the server flag is
        // 1, so this listener can fire only while the banner is visible.
        rlScoreShop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("TAG", "viewClick: ");
                QianChuanBPHelper.myPageClick("积分签到");
                // Logged-out users go to login with request code 1231. onActivityResult opens the
                // points mall only if that login returns RESULT_OK, so a cancelled login leaves
                // the user here.
                if (user.isLogined()) {
                    TJJiFengProviderImplWrap.getInstance().launchJiFengShoppingMallActivity(context);
                } else {
                    Intent intent = new Intent(requireContext(), UserLoginActivity.class);
                    startActivityForResult(intent, 1231);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        re_mine_top = rootView.findViewById(R.id.re_mine_top);
        mkitkatViewGroup = rootView.findViewById(R.id.kitkatViewGroup);
        useravatar = rootView.findViewById(R.id.useravatar);
        user_back_btn = rootView.findViewById(R.id.user_back_btn);
        tv_more = rootView.findViewById(R.id.tv_more);
        usersex_male = rootView.findViewById(R.id.usersex_male);
        loginText = rootView.findViewById(R.id.loginText);
        mReSign = rootView.findViewById(R.id.re_sign);
        mIvSign = rootView.findViewById(R.id.iv_sign);
        mTvSign = rootView.findViewById(R.id.tv_sign);
        bookinText = rootView.findViewById(R.id.bookinText);
        studyUserIV = rootView.findViewById(R.id.iv_study_user);
        historyRecord = rootView.findViewById(R.id.historyRecord);
        myCollect = rootView.findViewById(R.id.myCollect);

        myappointment = rootView.findViewById(R.id.myappointment);
        myscan = rootView.findViewById(R.id.myscan);
        myintegral = rootView.findViewById(R.id.myintegral);
        input_invita_code = rootView.findViewById(R.id.input_invita_code);// 输入邀请码
        mygroupbuyText = rootView.findViewById(R.id.mygroupbuyText);

        rl_hotActivity = rootView.findViewById(R.id.rl_hotActivity);//热门活动
        rl_hot = rootView.findViewById(R.id.rl_hot);
        rl_look = rootView.findViewById(R.id.rl_look);
        rlMineStudy = rootView.findViewById(R.id.rl_mine_study);
        //在线问答
        rlOnlineAnswer = rootView.findViewById(R.id.rl_online_answer);
        //积分商城
        rlIntegralShop = rootView.findViewById(R.id.integral_shop);

        ll_mine_comment = rootView.findViewById(R.id.ll_mine_comment);
        mylotteryrecord = rootView.findViewById(R.id.mylotteryrecord);
        RlMySubscription = rootView.findViewById(R.id.rl_my_subscription);
        myinviteFriends = rootView.findViewById(R.id.myinviteFriends);
        aboutus = rootView.findViewById(R.id.aboutus);//关于我们
        ll_user_message = rootView.findViewById(R.id.ll_user_message);
        myOrder = rootView.findViewById(R.id.myOrder);
        user_main_divider = rootView.findViewById(R.id.user_main_divider);
        ll_my_integral = rootView.findViewById(R.id.ll_my_integral);
        tv_integral_num = rootView.findViewById(R.id.tv_integral_num);
        bookin_icon = rootView.findViewById(R.id.bookin_icon);
        integralScore = rootView.findViewById(R.id.integralScore);
        rl_24hot = rootView.findViewById(R.id.rl_24hot);

        rlNew = rootView.findViewById(R.id.rl_new);
        rlJiaoDangFei = rootView.findViewById(R.id.rl_jiaodangfei);
        mRlDangyuanjianofei = rootView.findViewById(R.id.rl_dangyuanjianofei);
        mine_icon_rv = rootView.findViewById(R.id.mine_icon_rv);
        mine_vp = rootView.findViewById(R.id.mine_vp);
        // Sizes the hot-activity pager from the screen width, which sets the page height. For
        // example, a 1080 px screen with dp_10 at 30 px gives width 1050, vv = 1050 × 0.7 − 30 =
        // 705, and height = 705 × 9 / 16 = 396 after truncation. The 0.7 factor and the margin
        // subtraction follow the visible page slice rather than the full pager width.
        ViewGroup.LayoutParams layoutParams = mine_vp.getLayoutParams();
        layoutParams.width = ScreenUtils.getScreenWidth() - context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        float wh = 0.7f;
        float vv = layoutParams.width * wh - context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
        layoutParams.height = (int) (vv * 9f / 16);
        mine_vp.setLayoutParams(layoutParams);
        //身份认证信息
        identificationTv = rootView.findViewById(R.id.identification);
        // The header is grayed here, before eventBus() registers. Registration hands any pending
        // sticky AppThemeEvent to loadBg, which then keeps or reverts the gray filter, so the
        // final header look is decided by that event.
        GrayUitls.setViewGray(re_mine_top, requireContext());
        // The order matters. eventBus() may call loadBg at once, and loadBg touches re_mine_top,
        // bgScoreShop, mIvSign and mine_vp, so every lookup above must already be done. initData
        // must also create the grid adapter before any message-count update calls it.
        eventBus();
        initData();
        requestData();
    }

    public void initData() {
        // Four-column grid whose vertical scrolling is switched off, so the enclosing scroll view
        // handles every gesture and the grid lays out at full height.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;//true:可滑动；false：不可滑动 RV嵌套ScrollView,禁止RV滑动，由父布局ScrollView监听滑动，解决冲突
            }
        };
        mine_icon_rv.setLayoutManager(manager);
        // Grid positions are fixed by the order of the list BeanUtils().MineList() returns. The
        // switch below picks its target by position alone, so reordering that list changes where
        // each icon leads, while the tracking name still follows the item.
        adapter = new MineFragmentAdapter(getContext(), new BeanUtils().MineList());
        mine_icon_rv.setAdapter(adapter);
        adapter.setOnAddClickListener(position -> {
            String trackName = adapter.getItem(position).getName();
            switch (position) {
                case 0://我的收藏
                    InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_COLLECT);
                    intent = new Intent(context, MineCollectActivity.class);
                    startActivity(intent);
                    break;
                case 1://封面
                    InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_COVER);
                    intent = new Intent(context, LookCoverActivity.class);
                    startActivity(intent);
                    break;
                case 2://历史
                    InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_HISTORY);
                    intent = new Intent(context, HistoryActivity.class);
                    intent.putExtra("isHistory", true);
                    startActivity(intent);
                    break;
                case 3://热点
                    InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_HOT_SPOT);
                    intent = new Intent(context, NewHotActivity.class);
                    startActivity(intent);
                    break;
                // Positions 4 and 5 need a login and fall back to the login screen. Position 4
                // then records the current time as the last visit to messages.
                case 4://我的消息
                    InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_MY_NEWS);
                    if (user.isLogined()) {//登录
                        intent = new Intent(context, UserMessageNewActivity.class);
                    } else {//未登录
                        intent = new Intent(context, UserLoginActivity.class);
                    }
                    startActivity(intent);
                    // This timestamp is read back by getNewMessage as the cutoff for counting new
                    // messages. It is saved even when the tap went to the login screen instead.
                    UserMessageHelper.saveUserMessageTime(requireContext());
                    break;
                case 5://我的评论
                    InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_MY_COMMENT);
                    if (user.isLogined()) {//登录
                        intent = new Intent(context, UserCommentActivity.class);
                    } else {//未登录
                        intent = new Intent(context, UserLoginActivity.class);
                    }
                    startActivity(intent);
                    break;
                // Positions 6 and 7 open their targets without a login check. Position 7 opens a
                // fixed web page titled with the item's name.
                case 6:
                    InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_MY_FEED);
                    OpenHandler.openBaoliaoMainListActivity(context);
                    break;
                case 7:
                    InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_NEWSPAPER);
                    OpenHandler.openWeb(requireActivity(), "https://shop.example/goods/detail",trackName);
                    break;
                default:
                    break;
            }
            // Every tap is reported with the item's name, including a position that matches no
            // case.
            QianChuanBPHelper.myPageClick(trackName);
            Log.i("TAG", "viewClick:" + trackName);
        });
    }

    // 请求热门互动活动数据
    private void requestData() {
        // Loads the hot activities once per view creation. Any exception thrown while setting up
        // the request is caught and printed, and the pager then stays empty.
        String nodeCode = ConfigKeep.getNodeCode();
        try {
            Api.getMineHuodongData(nodeCode, page, new RefreshCallbackHellper(null, null, null, mContentList, page) {
                @Override
                public void onRefreshSuccess(String result) {
                    // A response with a null activity list leaves the pager untouched, so an
                    // earlier adapter, if any, keeps showing.
                    List<HuodongListItem> activityList = JsonParser.getHuodongData(result).getActivityList();
                    if (activityList != null) {
                        //滑动
                        mine_vp.setOffscreenPageLimit(2);
                        mine_vp.setPageMargin(requireContext()
                                .getResources()
                                .getDimensionPixelOffset(R.dimen.dp_10));
                        // A new pager adapter is built on each success. It is a local variable,
                        // separate from the grid adapter field, and it reports taps on its items
                        // through the click listener set below.
                        MineMultiplePagerAdapter adapter = new MineMultiplePagerAdapter(context, activityList);
                        adapter.setOnBPItemClickListener(new MineMultiplePagerAdapter.OnBPItemClickListener() {
                            @Override
                            public void onBPItemClick() {
                                QianChuanBPHelper.myPageClick("热门活动");
                            }
                        });
                        mine_vp.setAdapter(adapter);
                    }
                }

                @Override
                public void onEmptyViewClick(View v) {
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        // Refreshes everything that can change while the user is on another screen: login rows,
        // message badges, member info, the points-mall banner and the ad sample.
        // setUserVisibleHint runs the same chain when the fragment becomes visible.
        super.onResume();
        initUserState();
        getNewMessage();
        getUserInfo();
        getPointsMallBanner();
        getAdSample();
        Log.i("TAG", "onResumeMyPageView ");
    }


    @Event({R.id.myscan, R.id.aboutus, R.id.myinviteFriends
            , R.id.input_invita_code, R.id.re_sign
            , R.id.user_back_btn//配置是否隐藏 返回按钮
            , R.id.tv_integral_num
            , R.id.integral_shop
            , R.id.loginText, R.id.bookinText, R.id.myintegral,R.id.rl_hotActivity
            , R.id.rl_my_lottery_record
            , R.id.rl_hot
            , R.id.rl_mine_study
            , R.id.useravatar
            , R.id.rl_my_subscription
            , R.id.rl_huodong
            , R.id.rl_area_management, R.id.feedbackRecommend, R.id.feedback,R.id.rl_settings,R.id.rl_24hot
            , R.id.rl_new, R.id.rl_jiaodangfei
            , R.id.rl_online_answer
            , R.id.rl_dangyuanjianofei
            , R.id.myOrder
            , R.id.rl_scan
    })
    private void onClick(View v) {
        // Each branch sets trackName. Only a non-empty name is reported at the end, so a branch
        // that returns early is not reported.
        String trackName = "";
        int i = v.getId();
        if (i == R.id.rl_new) {
            //新闻报料
            trackName = "新闻报料";
            InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_NEWS_FEED);
            OpenHandler.openBaoliaoMainListActivity(context);

        } else if (i == R.id.rl_area_management) {
            //地区选择
            trackName = "地区选择";
            InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_REGIONAL_SELECTION);
            // Opening the district picker needs the full area tree first, so the dialog appears
            // only after the area request succeeds.
            getAreaData();

        } else if (i == R.id.feedback) {
            //意见反馈
            trackName = "意见反馈";
            if (user.isLogined()) {
                InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_FEEDBACK);
                startActivity(new Intent(context, UserFeedbackNewActivity.class));
            } else {
                //登录 跳转
                startActivity(new Intent(context, UserLoginActivity.class));
            }

        } else if (i == R.id.rl_my_lottery_record) {
            //我的抽奖
            trackName = "我的抽奖";
            InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_MY_RAFFLE);
            if (user.isLogined()) {
                intent = new Intent(context, MyLotteryRecordActivity.class);
                startActivity(intent);
            } else {
                TJAppProviderImplWrap.getInstance().launchUserLogin(context);
            }

        } else if (i == R.id.rl_hotActivity || i == R.id.rl_hot) {
            //热门活动
            trackName = "热门活动";
            InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_POPULAR_ACTIVITY);
            TJHuodongProviderImplWrap.getInstance().launchHotHuodongListActivity(context);

        } else if (i == R.id.rl_huodong) {
            //我的活动
            trackName = "我的活动";
            InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_MY_ACTIVITY);
            TJHuodongProviderImplWrap.getInstance().launchMyHuodongListActivity(context);

        } else if (i == R.id.rl_mine_study) {
            //我的学习
            trackName = "我的学习";
            InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_MY_STUDY);
            Intent intent = new Intent(context, MineStudyActivity.class);
            context.startActivity(intent);

        }else if (i == R.id.integral_shop) {
            //积分商城
            trackName = "积分商城";
            InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_POINTS_MALL);
            intent = new Intent(context, IntegralMainActivity.class);
            startActivity(intent);

        } else if (i == R.id.rl_online_answer) {
            //在线问答
            trackName = "在线问答";
            InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_ONLINE_Q_A);
            intent = new Intent(context, OnlineAnswerListActivity.class);
            startActivity(intent);

        } else if (i == R.id.rl_my_subscription) {
            //我的订阅
            trackName = "我的订阅";
            InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_MY_SUBSCRIPTION);
            OpenHandler.openMySubMediaActivity(context);

        } else if (i == R.id.rl_dangyuanjianofei) {
            //党员缴费
            trackName = "党员缴费";
            InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_PARTY_MEMBER_PAYMENT);
            if (user.isBindPhone()) {
                intent = new Intent(context, DangFeiActivity.class);
                startActivity(intent);
            } else {
                // 弹出绑定手机号对话框
                new BindPhoneDialog(context).show();
            }

        } else if (i == R.id.rl_scan) {
            //扫一扫
            trackName = "扫一扫";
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

        } else if (i == R.id.myinviteFriends) {
            //邀请好友
            trackName = "邀请好友";
            InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_INVITE_FRIENDS);
            //判断是否绑定了手机号
            if (user.isBindPhone()) {
                intent = new Intent(context, InviteFriendsNewActivity.class);
                startActivity(intent);
            } else {
                // 弹出绑定手机号对话框
                new BindPhoneDialog(context).show();
            }

        } else if (i == R.id.input_invita_code) {
            //输入邀请码
            InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_ENTER_INVITATION);
            // An inviter code already on record ends the tap with a toast and returns before
            // trackName is set, so that tap is not reported. Otherwise the bound-phone check
            // decides between the code screen and the bind dialog.
            if (!StringUtil.isEmpty(user.getInviterInvitationCode())) {
                ToastUtils.showToast("已输入邀请码");
                return;
            } else if (user.isBindPhone()) {
                intent = new Intent(context, InputCodeActivity.class);
                startActivity(intent);
            } else {
                //弹出绑定手机号对话框
                new BindPhoneDialog(context).show();
            }
            // Set after the if-chain, so it only covers the two paths that do not return.
            trackName = "输入邀请码";

        } else if (i == R.id.rl_settings) {
            //设置
            trackName = "设置";
            intent = new Intent(context, UserSettingActivity.class);
            startActivity(intent);
        } else if (i == R.id.aboutus) {
            //关于我们
            trackName = "关于我们";
            InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_ABOUT_US);
            startActivity(new Intent(context, UserAboutUsActivity.class).putExtra("type", 1));

        } else if (i == R.id.feedbackRecommend) {
            //推荐调研
            trackName = "推荐调研";
            InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_FEEDBACK);
            startActivity(new Intent(context, UserFeedBackRecommendActivity.class));

        } else if (i == R.id.loginText) {
            // 立即登录
            trackName = "立即登录";
            // The name text and the avatar both go through modifyOrLogin, which rereads the user
            // singleton before choosing between profile and login.
            modifyOrLogin();

        } else if (i == R.id.useravatar) {
            //个人设置
            trackName = "个人设置";
            modifyOrLogin();

        } else if (i == R.id.re_sign) {
            //积分签到
            trackName = "积分签到";
            InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_MY_INTEGRAL);
            // Logged-out users log in with code 1230, and onActivityResult then opens the points
            // list only on RESULT_OK.
            if (user.isLogined()) {
                TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context);
            } else {
                // 登录成功后在 onActivityResult 中打开积分列表
                startActivityForResult(new Intent(context, UserLoginActivity.class), 1230);
            }

        } else if (i == R.id.myOrder) {
            //我的订单
            trackName = "我的订单";
            // This branch only tracks the tap and reports it, and opens nothing.
            InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_MY_ORDER);

        } else if (i == R.id.bookinText || i == R.id.myintegral) {
            //我的积分
            trackName = "积分签到";
            InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_MY_INTEGRAL);
            if (user.isLogined()) {
                TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context);
            } else {
                // 登录成功后在 onActivityResult 中打开积分列表
                startActivityForResult(new Intent(context, UserLoginActivity.class), 1230);
            }

        } else if (i == R.id.tv_integral_num) {
            //积分显示
            trackName = "积分签到";
            InnerBuryingPointHelper.personalBuryingPoint(InnerBuryingPointHelper.PersonalModuleCode.PERSONAL_MY_INTEGRAL);
            // No login check here. tv_integral_num sits inside ll_my_integral, which initUserState
            // and clearUserInfo hide when the user is logged out.
            TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context);

        } else if (i == R.id.user_back_btn) {
            //返回
            trackName = "返回";
        }
        // Reports each routed tap that set a name, after its navigation has started.
        if (!trackName.isEmpty()) {
            QianChuanBPHelper.myPageClick(trackName);
            Log.i("TAG", "viewClick: " + trackName);
        }
    }

    private void getAreaData() {
        // Fetches the whole province, city and county tree. On success it shows a bottom-sheet
        // district picker, and the picked names are then matched back to the tree to find the
        // county's code.
        Api.getTotalAreaList(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("tjTag", result);
                Gson gson = new Gson();
                // Gson maps the raw response into the three-level AreaListBean. A null result, for
                // example from an empty body, shows no dialog.
                AreaListBean areaListBeanList = gson.fromJson(result, AreaListBean.class);
                if (areaListBeanList != null) {
                    DistrictPickerDialog districtPickerDialog = new DistrictPickerDialog(context, new OnAreaPickedListener() {
                        @Override
                        public void getPickedArea(String province, String city, String county) {
                            belongProvince = province;
                            belongCity = city;
                            belongCounty = county;
                            // For example, picks P, C and K give belongArea "PCK". County names
                            // are matched against this joined string, so any county name that
                            // appears anywhere in it counts as a match.
                            belongArea = belongProvince + belongCity + belongCounty;
                            List<AreaListBean.DatasBean> datas = areaListBeanList.getDatas();
                            for (int i = 0; i < datas.size(); i++) {
                                AreaListBean.DatasBean datasBean = datas.get(i);
                                String provinceName = datasBean.getName();
                                // 如果包含省份，获取省的子目录
                                if (belongProvince.contains(provinceName)) {
                                    List<AreaListBean.DatasBean.ChildrenBeanX> children = datasBean.getChildren();
                                    if (children != null && children.size() > 0) {
                                        for (int j = 0; j < children.size(); j++) {
                                            AreaListBean.DatasBean.ChildrenBeanX childrenBeanX = children.get(j);
                                            String cityName = childrenBeanX.getName();
                                            // 如果包含城市，获取市的子目录
                                            if (belongCity.contains(cityName)) {
                                                List<AreaListBean.DatasBean.ChildrenBeanX.ChildrenBean> children1 = childrenBeanX.getChildren();
                                                for (int k = 0; k < children1.size(); k++) {
                                                    AreaListBean.DatasBean.ChildrenBeanX.ChildrenBean childrenBean = children1.get(k);
                                                    String areaName = childrenBean.getName();
                                                    // 如果包含县区，获取code
                                                    if (belongArea.contains(areaName)) {
                                                        String areaCode = childrenBean.getCode();
                                                        ConfigKeep.putString("_USER_AREA_CHOOSE_PROVINCE", belongProvince);
                                                        ConfigKeep.putString("_USER_AREA_CHOOSE_CITY", belongCity);
                                                        ConfigKeep.putString("_USER_AREA_CHOOSE_DISTRICT", belongCounty);
                                                        ConfigKeep.putString("_USER_AREA_CHOOSE_AREA_CODE", areaCode);
                                                        //记录选择地区的时间
                                                        ConfigKeep.putString("_USER_AREA_CHANGE_TIME",
                                                                System.currentTimeMillis() + "");
                                                        // Subscribers of ChangeAreaEvent get only the county
                                                        // code. The province, city and county names can be
                                                        // read back from ConfigKeep.
                                                        EventBus.getDefault().post(new ChangeAreaEvent(areaCode));

                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }, areaListBeanList);
                    // 去掉dialog默认的padding，底部对齐并横向铺满
                    Window window = districtPickerDialog.getWindow();
                    // The padding and the full-width attributes are applied after show(), once the
                    // dialog window has been set up. Gravity and cancel-on-outside-touch are set
                    // before it opens.
                    window.setGravity(Gravity.BOTTOM);
                    districtPickerDialog.setCanceledOnTouchOutside(true);
                    districtPickerDialog.show();
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("tjTag", "onError");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("tjTag", "onCancelled");
            }

            @Override
            public void onFinished() {
                Log.e("tjTag", "onFinished");
            }
        });
    }

    private void modifyOrLogin() {
        // The user is reread from the singleton here, so this works even before the first resume
        // and right after a login that has not yet been handled.
        user = User.getInstance();
        if (user.isLogined()) {
            //跳转用户信息
            intent = new Intent(context, UserInfoActivity.class);
        } else {
            //跳转登录页面
            intent = UserLoginActivity.getIntent(context, true);
        }
        startActivity(intent);
    }


    /*************************** 广告刊例 **********************************/
    private void getAdSample() {
        Api.getAdvertisementSample(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                AdSample adSample = JsonParser.getAdSample(result);
                // 处理广告刊例的显示
                handleAdSample(adSample);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private void handleAdSample(AdSample adSample) {
        // The ad-sample row shows only when the response parsed, its flag equals 1 and it carries
        // a non-empty URL. Any other response, including a null parse result, hides the row.
        if (adSample != null
                && adSample.getAdvertisementSample() == 1
                && !TextUtils.isEmpty(adSample.getAdvertisementSampleUrl())) {
            showAdSample(adSample);
        } else {
            hideAdSample();
        }
    }

    private void hideAdSample() {
        rlAdSample.setVisibility(View.GONE);
        // Removing the listener as well means a hidden row keeps no stale URL from an earlier
        // response.
        rlAdSample.setOnClickListener(null);
    }

    private void showAdSample(AdSample adSample) {
        // The listener captures this response's adSample, so a later response with a new URL
        // replaces the listener through showAdSample again.
        rlAdSample.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QianChuanBPHelper.myPageClick("广告刊例");
                OpenHandler.openWeb(requireActivity(), adSample.getAdvertisementSampleUrl(), "广告刊例");
                Log.i("TAG", "viewClick:广告刊例");
                ClickTracker.trackViewOnClick(v);
            }
        });
        rlAdSample.setVisibility(View.VISIBLE);
    }
    /********************************积分商城*******************************/

    /**
     * 获取积分商城的Banner图
     */
    private void getPointsMallBanner() {
        Api.getPointsMallBanner(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                PointMallBanner banner = JsonParser.getPointsMallBanner(result);
                handlePointMallBanner(banner);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 积分商城Banner的显示与隐藏的处理
     *
     * @param pointMallBanner 积分商城Banner
     */
    private void handlePointMallBanner(PointMallBanner pointMallBanner) {
        if (pointMallBanner != null
                && pointMallBanner.getPointsMallBannerEnable() == 1) {
            showPointMallBanner(pointMallBanner);
        } else {
            hidePointMallBanner();
        }
    }

    private void showPointMallBanner(PointMallBanner pointMallBanner) {
        rlScoreShop.setVisibility(View.VISIBLE);
        // The bundled banner image is the placeholder while loading and the fallback on error, so
        // the row never shows an empty image.
        Glide.with(this)
                .load(pointMallBanner.getPointsMallBannerUrl())
                .placeholder(R.mipmap.mine_score_shop_banner)
                .error(R.mipmap.mine_score_shop_banner)
                .into(bgScoreShop);
    }

    private void hidePointMallBanner() {
        rlScoreShop.setVisibility(View.GONE);
    }

    private void getUserInfo() {
        // Member info is fetched only for a logged-in user. The token comes from shared
        // preferences, with an empty default when none is stored.
        if (!User.getInstance().isLogined()) {
            return;
        }
        final String accessToken = SPUtils.getString(context, "user_access_token_news_integration", "");
        Api.getMemberInform(accessToken, new CallBack<String>() {
            @Override
            public void onFinished() {
            }

            @Override
            public void onSuccess(String result) {
                try {

                    // The raw response is stored only after its success flag is checked.
                    if (JsonParser.getResult(result).isSuccess()) {
                        SPUtils.put(context, "user_information_news_integration", result);
                        // The parsed member replaces the user field. Its logged-in flag is set by
                        // hand because the parsed object carries no such state.
                        user = JsonParser.memberLogin(result);
                        user.setIsLogined(true);
                        //单独处理签到状态
                        JSONObject jsonObject = new JSONObject(user.getSignToday());
                        SharedUser sharedUser = new SharedUser(context);
                        // The cache is written before the broadcast, so LiveEventBus listeners
                        // that reload from the cache see the new data. initUserState then rereads
                        // User.getInstance(), not the field set above.
                        sharedUser.writeUserInfo(user);
                        //发送通知
                        LiveEventBus.get(UserMessageEvent.REFRESH_USER_INFO).post(new UserMessageEvent(UserMessageEvent.REFRESH_USERINFO_SUC1));

                        //刷新用户状态
                        initUserState();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }


    private void updateMessageCount(MessageCount messageCount) {
        // Pushes the total into the grid adapter for its badge. It relies on initData having
        // created the adapter, which initView does before any refresh can run.
        adapter.updateMessageCount(messageCount.getTotal());
    }

    private void getNewMessage() {
        // A logged-out user gets a freshly built MessageCount instead of a request, so the badge
        // shows that empty object's total without a network call.
        if (User.getInstance().isLogined()) {
            Api.findMassageNumByMemberId(new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    MessageCount messageCount = JsonParser.findMassageNumByMemberId(result);
                    updateMessageCount(messageCount);
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } else {
            //未登录时使用空的消息数量
            updateMessageCount(new MessageCount());
        }

        // Second, separate check: a user id of 0 or below skips counting the messages received
        // since the time saved when the messages grid item was last tapped.
        int userId = User.getInstance().getUserId();
        if (userId <= 0) {
            return;
        }
        Api.countUserMessageByAfter(userId,
                UserMessageHelper.getUserMessageTime(requireContext()),
                new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        GetNewMessageBean bean = new Gson().fromJson(result, GetNewMessageBean.class);
                        // Only a response with suc == 1 changes the new-message dot. A count of 0
                        // or below hides it and a positive count shows it, provided the view
                        // reference is set.
                        if (bean.getSuc() == 1) {
                            if (bean.getData().getCount() <= 0) {
                                // 没有新增消息
                                if (ic_new_message != null)
                                    ic_new_message.setVisibility(View.GONE);
                            } else if (bean.getData().getCount() > 0) {
                                if (ic_new_message != null)
                                    ic_new_message.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    private void initUserState() {
        // Applies the gray filter to the sign-in icon for the global gray theme. Reverting it is
        // left to loadBg.
        if (GrayUitls.isThemeGrey()) {
            GrayUitls.setGray(mIvSign);
        }
        user = User.getInstance();
        // Row visibility by login state. When logged in, the online-answer and points-mall rows
        // are hidden in both branches, and the study row shows only when the study-member flag
        // equals 1. When logged out, both branches hide the same four rows.
        if (user.isLogined()) {
            if (needHidefunction) {
                rlMineStudy.setVisibility(View.GONE);
                RlMySubscription.setVisibility(View.GONE);
                rlOnlineAnswer.setVisibility(View.GONE);
                rlIntegralShop.setVisibility(View.GONE);
                myinviteFriends.setVisibility(View.GONE);
            } else {
                int studyMember = user.getIsStudyMember();
                rlMineStudy.setVisibility(studyMember == 1 ? View.VISIBLE : View.GONE);
                RlMySubscription.setVisibility(View.VISIBLE);
                rlOnlineAnswer.setVisibility(View.GONE);
                rlIntegralShop.setVisibility(View.GONE);
                myinviteFriends.setVisibility(View.VISIBLE);

            }
            // Rows set after the branch do not depend on needHidefunction. The lottery, party-fee
            // and hot-activity rows are hidden in both login states.
            input_invita_code.setVisibility(View.VISIBLE);
            mylotteryrecord.setVisibility(View.GONE);
            rlJiaoDangFei.setVisibility(View.GONE);
            mReSign.setVisibility(View.VISIBLE);
            mRlDangyuanjianofei.setVisibility(View.GONE);
            rl_hotActivity.setVisibility(View.GONE);
            tv_more.setVisibility(View.GONE);
            ll_my_integral.setVisibility(View.VISIBLE);
            showUserInfo();
        } else {
            if (needHidefunction) {
                rlMineStudy.setVisibility(View.GONE);
                RlMySubscription.setVisibility(View.GONE);
                rlOnlineAnswer.setVisibility(View.GONE);
                rlIntegralShop.setVisibility(View.GONE);
            } else {
                rlMineStudy.setVisibility(View.GONE);
                RlMySubscription.setVisibility(View.GONE);
                rlOnlineAnswer.setVisibility(View.GONE);
                rlIntegralShop.setVisibility(View.GONE);
            }
            mRlDangyuanjianofei.setVisibility(View.GONE);
            mReSign.setVisibility(View.VISIBLE);
            myOrder.setVisibility(View.GONE);
            mylotteryrecord.setVisibility(View.GONE);
            rlJiaoDangFei.setVisibility(View.GONE);
            input_invita_code.setVisibility(View.GONE);
            myinviteFriends.setVisibility(View.GONE);
            tv_more.setVisibility(View.VISIBLE);
            identificationTv.setVisibility(View.GONE);
            // The fields are cleared first, and showSignToday then falls back to the default sign
            // text unless the logged-out user object still carries a signed flag.
            clearUserInfo();
            showSignToday();
        }

    }

    private void clearUserInfo() {
        usersex_male.setVisibility(View.GONE);
        ll_my_integral.setVisibility(View.GONE);
        // An empty URL is passed so the head loader replaces any earlier avatar.
        GlideUtils.loaderCircleHead(getContext(), "", useravatar);
        loginText.setText("立即登录");
        tv_integral_num.setText("积分：0");
        tvScoreShopScore.setText("0");
        studyUserIV.setVisibility(View.GONE);
    }

    private void showUserInfo() {
        GlideUtils.loaderCircleHead(getContext(), user.getPhotoUrl(), useravatar);

        String gender = user.getGender();
        // Gender "1" shows the male icon and "2" the female icon. Any other value, including null,
        // hides the icon, since the "1".equals form never throws on null.
        usersex_male.setVisibility(View.VISIBLE);
        if ("1".equals(gender)) {
            usersex_male.setBackgroundResource(R.mipmap.malesex);
        } else if ("2".equals(gender)) {
            usersex_male.setBackgroundResource(R.mipmap.femalesex);
        } else {
            usersex_male.setVisibility(View.GONE);
        }

        IdentityInfoBean identityInfo = user.getIdentityInfo();
        // The identity badge is set even when identityInfo is null, and the helper decides how to
        // show it. The text label below is shown only for a non-empty identification.
        UserIdentityUtil.setUserIdentity(context, identityInfo, studyUserIV, true);
        //身份认证
        if (identityInfo != null) {
            String identification = identityInfo.getIdentification();
            identificationTv.setText(identification);
            identificationTv.setVisibility(StringUtil.isEmpty(identification) ? View.GONE : View.VISIBLE);
        } else {
            identificationTv.setVisibility(View.GONE);
        }
        ll_my_integral.setVisibility(View.VISIBLE);
        // The score appears both in the header label and on the points-mall banner, so both must
        // be refreshed together.
        tv_integral_num.setText(String.format("积分：%d", user.getScore()));
        tvScoreShopScore.setText(user.getScore() + "");
        showSignToday();
        String userName = user.getUsername();
        if ((userName != null) && (!userName.trim().isEmpty())) {
            loginText.setText(userName);
        } else {
            String phone = user.getPhone();
            if ((phone != null) && (!phone.trim().isEmpty())) {
                // Numbers longer than 7 characters keep the first 3 and everything from index 7.
                // For example, "12345678901" becomes "123****8901", and a 7-character number is
                // shown unmasked.
                if (phone.length() > 7) {
                    phone = String.format("%s****%s", phone.substring(0, 3), phone.substring(7));
                }
                loginText.setText(phone);
            } else {
                loginText.setText("");
            }
        }
    }

    /**
     * 显示签到信息，若没登录则默认显示
     */
    private void showSignToday() {
        try {
            // The sign-in state is a JSON string on the user. A missing or unparseable value, or
            // any signed value other than 1, falls through to the default "not signed" text and
            // icon.
            JSONObject jsonObject = new JSONObject(user.getSignToday());
            if (jsonObject.optInt("signed") == 1) {
                mTvSign.setText("已签到");
                mIvSign.setImageResource(R.mipmap.btn_sign_already);
                return;
            }
        } catch (Exception e) {
        }
        mTvSign.setText("签到领积分");
        mIvSign.setImageResource(R.mipmap.btn_sign);
    }

    /**
     * The greenrobot registration is paired with unregister in onDestroyView. The LiveEventBus
     * observer is bound to this fragment's view lifecycle and is removed with it.
     */
    private void eventBus() {
        // Registering also delivers any sticky AppThemeEvent to loadBg right away, which is why
        // initView calls this only after every view loadBg touches has been looked up.
        EventBus.getDefault().register(this);
        //用户登陆与否通知
        LiveEventBus.get(UserMessageEvent.REFRESH_USER_LOGIN_STATE, UserMessageEvent.class).observe(getViewLifecycleOwner(), new Observer<UserMessageEvent>() {
            @Override
            public void onChanged(@Nullable UserMessageEvent messageEvent) {
                if (messageEvent != null) {
                    // A login or a user-info refresh refetches member info, and getUserInfo then
                    // rebuilds the rows. A logout has no member info to fetch, so it rebuilds the
                    // rows straight away. Both reload the message counts.
                    if ((messageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_LOGIN_SUC)
                            || (messageEvent.getLoginState() == UserMessageEvent.REFRESH_USERINFO_SUC)) {
                        getUserInfo();
                        getNewMessage();
                    } else if (messageEvent.getLoginState() == UserMessageEvent.REFRESH_USER_OUT_LOGIN) {
                        initUserState();
                        getNewMessage();
                    }
                }
            }
        });
    }

    /**
     * Sticky, so a theme posted before this fragment registered is still applied when it
     * registers, and each later post is applied as well.
     */
    @Subscribe(sticky = true)
    public void loadBg(AppThemeEvent appThemeEvent) {
        // Gray wins when either the global gray flag is set or the event itself is named "gray".
        // Otherwise the gray filters are removed and the header takes the theme's front color.
        if (GrayUitls.isThemeGrey() || TextUtils.equals("gray", appThemeEvent.getName())) {
            setGrayHuodong();
            GrayUitls.setViewGray(re_mine_top, context);
            GrayUitls.setGray(bgScoreShop);
            GrayUitls.setGray(mIvSign);
        } else {
            revertGrayHuodong();
            GrayUitls.revertVieGray(re_mine_top, context);
            GrayUitls.revertGray(bgScoreShop);
            GrayUitls.revertGray(mIvSign);
            AppThemeDataBean themeBean = appThemeEvent.getAppThemeBean();
            // A missing theme bean or an empty color restores the bundled header image. Otherwise
            // the string goes through Color.parseColor, which takes forms such as "#RRGGBB".
            String frontColor = themeBean == null ? null : themeBean.getFrontColor();
            if (TextUtils.isEmpty(frontColor)) {
                re_mine_top.setBackgroundResource(R.mipmap.mine_top_background);
            } else {
                re_mine_top.setBackgroundColor(Color.parseColor(frontColor));
            }

        }
    }

    // 设置热门活动图片为灰色
    private void setGrayHuodong() {
        if (mine_vp != null) {
            setOrRevertGray(mine_vp, true);
        }
    }

    // 恢复热门活动图片
    private void revertGrayHuodong() {
        if (mine_vp != null) {
            setOrRevertGray(mine_vp, false);
        }
    }

    /**
     * Walks the view tree depth-first, tinting or untinting every ImageView at any depth. Only
     * children attached at the time of the call are reached, so pages the pager creates later are
     * not changed by this call.
     */
    private void setOrRevertGray(ViewGroup parentView, boolean gray) {
        if (parentView == null) {
            return;
        }
        int childCount = parentView.getChildCount();
        if (childCount == 0) {
            return;
        }
        // A child can be both a ViewGroup and an ImageView in principle, so both checks run
        // without an else.
        for (int i = 0; i < childCount; i++) {
            View childView = parentView.getChildAt(i);
            if (childView instanceof ViewGroup) {
                setOrRevertGray((ViewGroup) childView, gray);
            }
            if (childView instanceof ImageView) {
                if (gray) {
                    GrayUitls.setGray((ImageView) childView);
                } else {
                    GrayUitls.revertGray((ImageView) childView);
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the register call in eventBus(), which runs on every view creation, so a
        // recreated view registers again.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
    }

    @Override
    public boolean immersionBarEnabled() {
        return true;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Runs the same refresh chain as onResume when a pager-style host marks this fragment
        // visible.
        if (isVisibleToUser) {
            initUserState();
            getNewMessage();
            getUserInfo();
            getPointsMallBanner();
            getAdSample();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is dropped, including a scan the user backed out of and
        // a cancelled login for the points screens.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 1230 and 1231 come from login attempts started by the points rows. Reaching here means
        // the login finished, so the screen the user first tapped opens.
        if (requestCode == 1230) {
            TJJiFengProviderImplWrap.getInstance().launchJiFengListActivity(context);
        } else if (requestCode == 1231) {
            TJJiFengProviderImplWrap.getInstance().launchJiFengShoppingMallActivity(context);
        } else {
            if (requestCode == REQUEST_CODE_CAPTURE) {
                if (data != null) {
                    if (data.hasExtra("extra_scan_result")) {
                        String result = data.getStringExtra("extra_scan_result");
                        if (StringUtil.isEmpty(result)) {
                            return;
                        }
                        // The first SSO format is tested before the generic parser. Both SSO paths
                        // need a logged-in user with a bound phone, and this one also passes the
                        // stored access token.
                        boolean ssoLoginHB = SSOHelper.isSsoLoginHB(result);
                        if (ssoLoginHB) {
                            if (!User.getInstance().isLogined()) {
                                ToastUtils.showToast("请先登录，再扫码");
                                return;
                            }
                            if (!User.getInstance().isBindPhone()) {
                                ToastUtils.showToast("请先绑定手机号，再扫码");
                                return;
                            }
                            SSOHelper.ssoLoginHB(result, SPUtils.getString(context, "user_access_token_news_integration", ""));
                            return;
                        }
                        // A non-empty result means the scan holds the second SSO payload. An empty
                        // one makes the scan be treated as a content link.
                        String ssoJson = SSOHelper.parseCode(result);
                        if (!TextUtils.isEmpty(ssoJson)) {
                            if (!User.getInstance().isLogined()) {
                                ToastUtils.showToast("请先登录，再扫码");
                                return;
                            }
                            if (!User.getInstance().isBindPhone()) {
                                ToastUtils.showToast("请先绑定手机号，再扫码");
                                return;
                            }
                            SSOHelper.ssoLogin(ssoJson);
                        } else {
                            Content content = new Content();
                            // Only the part after the first "?" is read as "key=value" pairs
                            // joined by "&". A scan with no "?" opens nothing. A pair with no "="
                            // is skipped, and a value that holds "=" keeps only its first segment.
                            String[] temps = result.split("\\?");
                            if (temps.length > 1) {
                                String params = temps[1];
                                String[] pairs = params.split("&");

                                for (int i = 0; i < pairs.length; i++) {
                                    String[] keyValue = pairs[i].split("=");
                                    try {
                                    // For a repeated key the last occurrence wins. "id" and
                                    // "activityId" both write the same id, so whichever comes
                                    // later in the query decides it. Unknown keys are ignored.
                                    if (keyValue.length > 1) {
                                        // "column" maps to 7 and "we-media" to 36. Any other
                                        // contentType value, and every other recognised key below,
                                        // is read as a decimal integer, and a pair whose value is
                                        // not one is skipped.
                                        if (TextUtils.equals("contentType", keyValue[0])) {
                                            if (TextUtils.equals("column", keyValue[1])) {
                                                content.setContentType(7);
                                            } else if (TextUtils.equals("we-media", keyValue[1])) {
                                                content.setContentType(36);
                                            } else {
                                                content.setContentType(Integer.parseInt(keyValue[1]));
                                            }
                                        } else if (TextUtils.equals("contentId", keyValue[0])) {
                                            content.setContentId(Integer.parseInt(keyValue[1]));
                                        } else if (TextUtils.equals("cId", keyValue[0])) {
                                            content.setCountId(Integer.parseInt(keyValue[1]));
                                        } else if (TextUtils.equals("id", keyValue[0])) {
                                            content.setId(Integer.parseInt(keyValue[1]));
                                        }
                                        //huodong id
                                        else if (TextUtils.equals("activityId", keyValue[0])) {
                                            content.setId(Integer.parseInt(keyValue[1]));
                                        } else if (TextUtils.equals("fromFlag", keyValue[0])) {
                                            content.setFromFlag(Integer.parseInt(keyValue[1]));
                                        } else if (TextUtils.equals("type", keyValue[0])) {

                                            content.setVideo_type(Integer.parseInt(keyValue[1]));
                                        }
                                        //直播视频 详情
                                        else if (TextUtils.equals("specialType", keyValue[0])) {
                                            content.setSpecialType(Integer.parseInt(keyValue[1]));
                                        }
                                    }
                                    } catch (NumberFormatException e) {
                                        e.printStackTrace();
                                    }
                                }

                                // For example, "…?contentType=column&contentId=12" gives type 7
                                // and content id 12 and opens through openContent. When no
                                // contentType key was read and the type stays 0, the whole scanned
                                // string is opened as a web page instead.
                                int contentType = content.getContentType();
                                if (contentType == 0) {
                                    //网页 web url
                                    OpenHandler.openWebView(getLifecycleActivity(),
                                            result,
                                            0,
                                            "",
                                            "");
                                } else if (contentType == 36) {
                                    // Type 36 opens the media detail page only for a non-zero real
                                    // id. With a zero id the scan does nothing.
                                    int realId = content.getRealId();
                                    if (realId != 0) {
                                        //自媒体详情
                                        OpenHandler.openMediaDetail(context, realId);
                                    }
                                } else {
                                    OpenHandler.openContent(context, content);
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
