package com.tj.huodong.activity;

/**
 * 抽奖网页: opens the raffle page built by Config.buildShakeUrl (extra "externalLinkURL").
 * The page is an H5 activity page like any other, so it runs in the activity web screen with the
 * same bridge: it asks for the user through getAndroidUserInfoAPP, shares through setShareInfo,
 * and the user must be logged in.
 */
public class WebShakeActivity extends HuodongWebLinkActivity {
}
