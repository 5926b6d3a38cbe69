package com.zc.hubei_news.ui.integral.activity;

/**
 * 积分商城：即积分模块的商城首页
 */
public class IntegralMainActivity extends com.tj.tjjifeng.activity.IntegralMainActivity {
}
