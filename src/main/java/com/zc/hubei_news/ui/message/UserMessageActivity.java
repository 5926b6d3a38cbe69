package com.zc.hubei_news.ui.message;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.customview.flycotab.SlidingTabLayout;
import com.tj.tjbase.customview.flycotab.listener.OnTabSelectListener;
import com.zc.hubei_news.R;
import com.zc.hubei_news.event.MessageTabEvent;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.basic.TabPagerAdapter;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class UserMessageActivity extends BaseActivityByDust implements View.OnClickListener {

    private ImageView userHeaderBackIcon;
    private TextView userHeaderText;
    private SlidingTabLayout tabLayout;
    private ViewPager viewPager;
    private TextView userAddressAdd;
    private boolean isEdit = false;
    private ArrayList<Fragment> fragmentList = new ArrayList<>();
    private ArrayList<String> tabList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_user_message;
    }

    @Override
    protected void initEventAndData() {
        initView();
        initEventBus();


        userHeaderText.setText("我的消息");
    }

    @Subscribe
    private void initView() {
        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        userHeaderBackIcon.setOnClickListener(this);
        userHeaderText = findViewById(R.id.userHeaderText);
        userAddressAdd = findViewById(R.id.userAddressAdd);
        userAddressAdd.setOnClickListener(this);
        tabLayout = findViewById(R.id.column_tab_layout);
        viewPager = findViewById(R.id.column_view_pager);

        tabList.add("系统消息");
        tabList.add("推送消息");

        fragmentList.add(new UserMessageFragment());
        fragmentList.add(new PushMessageFragment());

        TabPagerAdapter pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), tabList, fragmentList);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setOffscreenPageLimit(tabList.size());
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                if (position == 0) {
                    userAddressAdd.setVisibility(View.VISIBLE);
                } else {
                    userAddressAdd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (position == 0) {
                    userAddressAdd.setVisibility(View.VISIBLE);
                } else {
                    userAddressAdd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageSelected(int position) {


            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        if (userAddressAdd != null) {
            userAddressAdd.setText(isEdit ? "完成" : "编辑");
        }

        userAddressAdd.setOnClickListener(view -> {
            isEdit = !isEdit;
            userAddressAdd.setText(isEdit ? "完成" : "编辑");
            MessageTabEvent messageTabEvent = new MessageTabEvent(isEdit);
            EventBus.getDefault().post(messageTabEvent);
            ClickTracker.trackViewOnClick(view);
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.userHeaderBackIcon) {
            finish();
        }
        ClickTracker.trackViewOnClick(v);
    }

    @Subscribe
    public void onEventMessageThread(MessageTabEvent messageTabEvent) {
        this.isEdit = messageTabEvent.isEdit;
        userAddressAdd.setText(isEdit ? "完成" : "编辑");
    }

    @Subscribe
    public void initEventBus() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
