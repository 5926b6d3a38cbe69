/*
 * Hosts the app's five bottom-tab pages in a pager that cannot be swiped, so pages change only
 * through the tab bar. The fragments are added in a fixed order that matches the TAB_* indices,
 * and AppThemeHelper builds the tab labels and styles for them. Launch intents, push and shortcut
 * extras, and EventBus MainTabEvent posts all end up in setTabSelectPosition. That call fires the
 * tab listener, which keeps currentTab and the tab styling up to date. The isSelect* queries read
 * currentTab, and initBottomButtonData later rebuilds the tabs from theme data.
 */
package com.zc.hubei_news.ui.basic;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.torvevo.update.TorvevoUpdateAgent;
import com.tj.tjbase.config.apptheme.ben.MainTabBean1;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.HomeColumn;
import com.zc.hubei_news.event.MainTabEvent;
import com.zc.hubei_news.event.VideoTabEvent;
import com.zc.hubei_news.hepler.AppThemeHelper;
import com.zc.hubei_news.modules.CompositeFragment;
import com.zc.hubei_news.modules.DistrictFragment;
import com.zc.hubei_news.modules.MineNewFragment;
import com.zc.hubei_news.modules.VideoChannelFragment;
import com.zc.hubei_news.push.PushManager;
import com.zc.hubei_news.receiver.JPushOpenRout;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.pager.ReadNewsPaperActivity;
import com.zc.hubei_news.ui.service.fragment.ServiceManagerFragment;
import com.zc.hubei_news.utils.ShortcutUtils;
import com.zc.hubei_news.view.NoSlidingViewPager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xutils.view.annotation.ViewInject;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：底部标签 新闻、视频、县市区、服务、我的
 * 标签的文字、图标、动画按主题（服务器配置）生成；页面不可滑动，只能点标签切换
 * 处理从推送、桌面快捷方式进入时携带的参数
 */
public class MainActivity extends BaseActivityByDust {

    /**
     * These values are positions both in the fragments list and in the tab bar. They stay correct
     * only while initEventAndData adds the fragments in this same order.
     */
    public static final int TAB_NEWS = 0;
    public static final int TAB_VIDEO = 1;
    public static final int TAB_DISTRICT = 2;
    public static final int TAB_SERVICE = 3;
    public static final int TAB_MINE = 4;

    @ViewInject(R.id.base_viewpager)
    private NoSlidingViewPager viewPager;
    @ViewInject(R.id.tab_layout)
    private TabLayout tabLayout;
    @ViewInject(R.id.iv_bg)
    private ImageView ivTabBg;

    /**
     * The list order defines tab order, and its size bounds setTabSelectPosition and sets the
     * pager's offscreen limit.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private CompositeFragment compositeFragment;
    private VideoChannelFragment videoChannelFragment;
    private DistrictFragment districtFragment;
    private MainTabPagerAdapter1 pagerAdapter;
    /**
     * Changed only in onTabSelected, so it always names the tab the user is on and starts at the
     * news tab.
     */
    private int currentTab = TAB_NEWS;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initEventAndData() {
        // The registration is paired with unregister in onDestroy; without it, onEventMainThread
        // would never receive MainTabEvent posts.
        EventBus.getDefault().register(this);
        compositeFragment = new CompositeFragment();
        videoChannelFragment = new VideoChannelFragment();
        districtFragment = new DistrictFragment();
        fragments.add(compositeFragment);
        fragments.add(videoChannelFragment);
        fragments.add(districtFragment);
        fragments.add(new ServiceManagerFragment());
        fragments.add(MineNewFragment.newInstance(false));

        // Null style and colours with false give the default tab labels; initBottomButtonData
        // rebuilds them once theme data is supplied.
        ArrayList<MainTabBean1> tabBeans = new ArrayList<>(AppThemeHelper.buildTabBeanList(fragments, null, null, null, false));
        pagerAdapter = new MainTabPagerAdapter1(getSupportFragmentManager(), fragments, tabBeans);
        viewPager.setSlidingEnable(false);
        // The limit equals the page count (5), so every page stays alive while the user switches
        // tabs and keeps its state and its fragment attachment.
        viewPager.setOffscreenPageLimit(fragments.size());
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so setTabLayoutAndTitles runs on
        // tabs that already exist.
        tabLayout.setupWithViewPager(viewPager);
        pagerAdapter.setTabLayoutAndTitles(this, tabLayout, false);
        // The listener below is not attached yet, so the initially selected news tab is styled
        // here by hand.
        pagerAdapter.setTabLayoutPositionTitle(true, TAB_NEWS);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                currentTab = tab.getPosition();
                pagerAdapter.setTabLayoutPositionTitle(true, currentTab);
                // Leaving for any tab except video restores the normal bar look. The video tab's
                // black bar is applied by whoever calls updateTabLayout(true, ...).
                if (currentTab != TAB_VIDEO) {
                    updateTabLayout(false, false);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                pagerAdapter.setTabLayoutPositionTitle(false, tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // The first launch intent is handled here; later intents delivered to this running
        // instance arrive through onNewIntent.
        handleIntent(getIntent());
        TorvevoUpdateAgent.update(this, false);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes later getIntent calls return the newest extras instead
        // of the launch ones.
        setIntent(intent);
        handleIntent(intent);
    }

    /**
     * 推送点击：打开推送的内容；桌面快捷方式：切换到对应频道
     */
    private void handleIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        // The push check and the shortcut check are independent, so one intent can trigger both.
        if (PushManager.isPushIntent(intent)) {
            PushManager.reportNotificationOpened(this, intent);
            JPushOpenRout.processNotificationOpen(this, PushManager.getPushData(intent));
        }
        if (ShortcutUtils.isLauncherFromShortcut(intent)) {
            final Bundle bundle = intent.getExtras();
            if (ShortcutUtils.isLauncherHome(bundle)) {
                setTabSelectPosition(TAB_NEWS);
                // The bundle is passed together with whether the fragment is attached yet, since a
                // shortcut can arrive before the page has been added.
                compositeFragment.update(bundle, compositeFragment.isAdded());
            } else if (ShortcutUtils.isLauncherDistrict(bundle)) {
                setTabSelectPosition(TAB_DISTRICT);
                districtFragment.update(bundle, districtFragment.isAdded());
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 新闻、县市区页面由本页面打开栏目订阅页面，结果交给它们
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are routed by request code only. If both fragments used the same code, the news
        // fragment would receive it.
        if (requestCode == CompositeFragment.REQUEST_CODE_UPDATE_SUBCRIBE) {
            compositeFragment.onActivityResult(requestCode, resultCode, data);
        } else if (requestCode == DistrictFragment.REQUEST_CODE_UPDATE_SUBCRIBE) {
            districtFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 其他页面要求切换底部标签
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(MainTabEvent event) {
        // Id 1 and HomeColumn.Main_NEWS both select news, but only id 1 also rebuilds the news
        // pager, and only if that fragment is attached. Id 3 behaves like Main_SERVICE.
        switch (event.id) {
            case 1:
            case HomeColumn.Main_NEWS:
                setTabSelectPosition(TAB_NEWS);
                if (event.id == 1 && compositeFragment.isAdded()) {
                    compositeFragment.initViewPager();
                }
                break;
            case HomeColumn.Video_SHORT_VIDEO:
            case HomeColumn.Main_VIDEO:
                setTabSelectPosition(TAB_VIDEO);
                // The video page is told which inner page to show: 1 for the short-video and
                // main-video ids, 2 for the live room.
                EventBus.getDefault().post(new VideoTabEvent(1));
                break;
            case HomeColumn.Video_LIVE_ROOM:
                setTabSelectPosition(TAB_VIDEO);
                EventBus.getDefault().post(new VideoTabEvent(2));
                break;
            case HomeColumn.Main_DISTRICT:
                setTabSelectPosition(TAB_DISTRICT);
                break;
            case 3:
            case HomeColumn.Main_SERVICE:
                setTabSelectPosition(TAB_SERVICE);
                break;
            case HomeColumn.Main_READ_PAPER:
                // The newspaper opens as its own screen, and the selected tab does not change.
                startActivity(new Intent(this, ReadNewsPaperActivity.class));
                break;
            default:
                break;
        }
    }

    public void setTabSelectPosition(int position) {
        // Out-of-range positions are ignored. Selecting an already-selected tab makes TabLayout
        // call onTabReselected, which does nothing here.
        if (position < 0 || position >= fragments.size()) {
            return;
        }
        TabLayout.Tab tab = tabLayout.getTabAt(position);
        if (tab != null) {
            tab.select();
        }
    }

    public boolean isSelectMain() {
        return currentTab == TAB_NEWS;
    }

    public boolean isSelectVideo() {
        return currentTab == TAB_VIDEO;
    }

    public boolean isSelectShortVideo() {
        // The result depends on the video fragment's own inner selection as well as on currentTab.
        return isSelectVideo() && videoChannelFragment.isSelectShortVideo();
    }

    public boolean isSelectColumnShortVideo() {
        return isSelectVideo() && videoChannelFragment.isSelectColumnShortVideo();
    }

    /**
     * 短视频页面时底部标签栏为黑色，视频标签文字为白色；其他页面恢复
     *
     * @param shortVideo 是否为短视频页面
     * @param selected   视频标签是否选中
     */
    public void updateTabLayout(boolean shortVideo, boolean selected) {
        // For short video the bar turns black and the background image is hidden. Otherwise the
        // bar is transparent and the image is shown. The third argument to updateVideoTabTextColor
        // is always the opposite of shortVideo.
        if (shortVideo) {
            tabLayout.setBackgroundColor(Color.BLACK);
            ivTabBg.setVisibility(android.view.View.GONE);
            pagerAdapter.updateVideoTabTextColor(true, selected, false);
        } else {
            tabLayout.setBackgroundColor(Color.TRANSPARENT);
            ivTabBg.setVisibility(android.view.View.VISIBLE);
            pagerAdapter.updateVideoTabTextColor(false, selected, true);
        }
    }

    /**
     * 按主题重建底部标签（文字、图标、动画、颜色、背景图）
     */
    public void initBottomButtonData(com.tj.huodong.bean.AppThemeDataBean.StyleJsonBean styleJson, String tabBackgroundPicUrl,
                                     String textSelectColor, String textColor, boolean isThemeCustom) {
        // Glide refuses to start a load for a destroyed activity, so theme updates that arrive
        // after finishing are dropped.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        ArrayList<MainTabBean1> tabBeans = new ArrayList<>(AppThemeHelper.buildTabBeanList(fragments, styleJson,
                textSelectColor, textColor, isThemeCustom));
        pagerAdapter.setAllTabLayoutTitle(tabBeans);
        // setAllTabLayoutTitle replaces every tab's look, so the selected style has to be
        // reapplied to the current tab.
        pagerAdapter.setTabLayoutPositionTitle(true, currentTab);
        if (TextUtils.isEmpty(tabBackgroundPicUrl)) {
            // An empty or null URL clears any previous background instead of leaving an old image
            // in place.
            ivTabBg.setImageDrawable(null);
        } else {
            Glide.with(this).load(tabBackgroundPicUrl).into(ivTabBg);
        }
    }

    /**
     * 首页显示音频浮窗
     */
    @Override
    public boolean hasAudioFloat() {
        return true;
    }
}
