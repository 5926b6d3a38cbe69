package com.zc.hubei_news.ui.huodong;

import com.tj.huodong.activity.HuodongDetailActivity;

/**
 * 活动详情（蓝色模板），即活动模块的活动详情页（extra "activityId"、"countID"）
 */
public class HuodongBlueModelDetailActivity extends HuodongDetailActivity {
}
