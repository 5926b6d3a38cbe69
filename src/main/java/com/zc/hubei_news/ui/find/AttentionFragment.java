/*
 * Builds the discover page from a header, a recommended-content banner and a grid of service
 * entries. initView sets the title, hides the banner and back icon, and wraps the banner in a
 * TopViewHolder. initData then requests recommended content, and on success shows the banner and
 * passes the parsed list to that holder. Taps on entries go through onClick: some open a web page
 * or screen at once, some build an Intent that is started at the end, and one asks the server for
 * its link through getWebUrl. initView must run before initData, because the request callback uses
 * the holder that initView creates.
 */
package com.zc.hubei_news.ui.find;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tj.tjbase.route.tjhuodong.wrap.TJHuodongProviderImplWrap;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.cisapi.CisApi;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.ui.base.BaseFragment;
import com.zc.hubei_news.ui.bianmin.activity.BianMinMainActivity;
import com.zc.hubei_news.ui.bus.BusMainActivity;
import com.zc.hubei_news.ui.find.insue.IssueColunnActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.payment.activity.PaymentMainActivity;
import com.zc.hubei_news.ui.viewholder.TopViewHolder;
import com.zc.hubei_news.ui.weather.activity.WeatherActivity;
import com.zc.hubei_news.ui.weibo.SinaWeiboActivity;
import com.zc.hubei_news.ui.yuedu.activity.YueDuMainActivity;
import com.zc.hubei_news.utils.JSONObject;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 发现
 */
@ContentView(R.layout.fragment_attention)
public class AttentionFragment extends BaseFragment {
    public static final int LUNTAN = 1;
    public static final int WEIBO = 3;
    /**
     * Sent to CisApi.getOtherUrl as the link type when the bus entry is tapped.
     */
    public static final int CHANGTUBUS = 2;
    public static final int TAXI = 3;
    /**
     * Passed as the "type" extra when the traffic entry opens SinaWeiboActivity.
     */
    public static final int TRAFFIC = 4;
    @ViewInject(R.id.userHeaderBackIcon)
    private ImageView backicon;
    public static final int HOME_YUEDU_ID = 561;
    public static final int HOME_BIANMIN_ID = 612;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs first so holder exists before any recommendation response can reach the callback in
        // initData.
        initView();
        initData();
    }

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.item_View)
    private RelativeLayout relTop;

    /**
     * The banner starts hidden, so it only appears once recommended content has been parsed.
     */
    private void initView(){
        userHeaderText.setText("发现");
        relTop.setVisibility(View.GONE);
        backicon.setVisibility(View.GONE);
         // The holder draws into relTop; onSuccess calls setup on it and toggles the same view's
         // visibility.
         holder = new TopViewHolder(relTop, context);
    }
    /**
     * 发现推荐接口数据
     */
    private List<Content> contentsFind;
    private TopViewHolder holder;
    /**
     * Fetches recommended content and decides whether the banner is shown.
     */
    private void initData(){
        try {
            Api.getFoundFocusData(new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    contentsFind = JsonParser.getFindRecommendList(result);
                    // Only a null parse result hides the banner; an empty list still makes it
                    // visible and is passed to setup.
                    if(contentsFind != null){
                        relTop.setVisibility(View.VISIBLE);
                        holder.setup(contentsFind);
                    }else {
                        relTop.setVisibility(View.GONE);
                    }
                }

                // Errors and cancellation are ignored, so the banner stays hidden as initView left
                // it.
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
        }catch (Throwable e){
            e.printStackTrace();
        }

    }
    /**
     * Registers onClick for each listed view; the switch below picks the action by the tapped
     * view's id.
     */
    @Event({2131365227, 2131365228, 2131365244, 2131365238, 2131365237, 2131365241, 2131365230, 2131365231, 2131365245,
            2131365246, 2131365229, 2131365243, 2131365235, 2131365233, 2131365234, 2131365240, 2131365236, 2131365239,
            2131365242, 2131365232})
    private void onClick(View v) {
        // Stays null for entries that open their own screen; only the cases that assign it are
        // started after the switch.
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_attention_activity:// 活动
                TJHuodongProviderImplWrap.getInstance().launchMyHuodongListActivity(context);
                break;
            case R.id.tv_attention_convservice://侃服务
                OpenHandler.openWeb(getLifecycleActivity(), HOME_ConSerivice);
                break;
            case R.id.tv_attention_shops://精品商城
                showToast("敬请期待!");
                break;
            case R.id.tv_attention_job://招聘
                // IssueColunnActivity reads "type" as 1 house, 2 job or 3 second-hand, matching
                // its House, Job and SecondHand constants.
                intent = new Intent(context, IssueColunnActivity.class);
                intent.putExtra("type", 2);
                break;
            case R.id.tv_attention_house://房产
                intent = new Intent(context, IssueColunnActivity.class);
                intent.putExtra("type", 1);
                break;
            case R.id.tv_attention_secondhand://二手
                intent = new Intent(context, IssueColunnActivity.class);
                intent.putExtra("type", 3);
                break;
            case R.id.tv_attention_baoliao://爆料
                OpenHandler.openBaoliaoMainListActivity(context);
                break;
            case R.id.tv_attention_yuedu://阅读
                startActivity(new Intent(context, YueDuMainActivity.class));
                break;
            case R.id.tv_attention_bianmin:
                startActivity(new Intent(context, BianMinMainActivity.class));
                break;
            case R.id.tv_attention_busN://公交
                startActivity(new Intent(context, BusMainActivity.class));
                break;
            case R.id.tv_attention_bus:
                // Unlike the other web entries, this link is looked up on the server instead of
                // coming from a constant.
                getWebUrl(CHANGTUBUS);
                break;
            case R.id.tv_attention_weather: //天气
                intent = new Intent(getLifecycleActivity(), WeatherActivity.class);
                // The city code is a fixed string, so this entry always opens the same city's
                // weather.
                intent.putExtra("cityCode", "CHJS110400");
                break;
            case R.id.tv_attention_jiaofei://交费
                intent = new Intent(getLifecycleActivity(), PaymentMainActivity.class); //缴费
                break;
            case R.id.tv_attention_weibo: //微博
                intent = new Intent(context, SinaWeiboActivity.class);
                intent.putExtra("type", WEIBO);
                break;
            case R.id.tv_attention_jiaotong:  //交通违章
                intent = new Intent(context, SinaWeiboActivity.class);
                intent.putExtra("type", TRAFFIC);
                break;
            case R.id.tv_attention_guahao: //就医挂号
                OpenHandler.openWeb(getLifecycleActivity(), HOME_GUAHAO);
                break;
            case R.id.tv_attention_dropsvolu://滴滴志愿
                OpenHandler.openWeb(getLifecycleActivity(), HOME_DropsOfVolunteer);
                break;
        }
        if (intent != null) {
            // Started through the host activity, not through context.
            getLifecycleActivity().startActivity(intent);
        }
    }

    /**
     * Fixed pages opened by the service, registration and volunteer entries.
     */
    public static final String HOME_ConSerivice = "https://php1.wanglibao.com/bbs";
    public static final String HOME_DropsOfVolunteer = "http://didizhiyuan.jjmzbm.com/mobile/";
    public static final String HOME_GUAHAO = "http://www.jjrygh.com/RES/jsp/res/androidQuery.do";

    /**
     * Asks CisApi for the link of the given type and opens it in the web view if the "url" field
     * is non-empty, otherwise shows a toast. A response that cannot be parsed is only printed, so
     * nothing opens and no toast appears.
     */
    private void getWebUrl(int type) {
        CisApi.getOtherUrl(type, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                super.onSuccess(result);
                JSONObject object = null;
                try {
                    object = new JSONObject(result);
                    String  url = object.getString("url");
                    if (!TextUtils.isEmpty(url)) {
                        OpenHandler.openWeb(getLifecycleActivity(), url);
                    }else {
                        showToast("暂无外链地址");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
