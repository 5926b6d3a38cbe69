package com.zc.hubei_news.wxapi;

import com.tj.basesharelibrary.wxapi.WXPayBaseEntryActivity;

/**
 * 微信支付结果页：微信 SDK 回调本应用的 wxapi.WXPayEntryActivity，结果处理在 WXPayBaseEntryActivity 中
 */
public class WXPayEntryActivity extends WXPayBaseEntryActivity {
}
