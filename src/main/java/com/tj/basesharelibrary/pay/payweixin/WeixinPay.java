package com.tj.basesharelibrary.pay.payweixin;

import android.content.Context;

import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tj.basesharelibrary.pay.PayVo;
import com.tj.basesharelibrary.pay.WexinAliPayRsultCallBack;
import com.tj.basesharelibrary.wxapi.WXPayBaseEntryActivity;

/**
 * 微信支付
 * 1，用服务端返回的订单(PayVo)组装 PayReq 发给微信
 * 2，支付结果由 WXPayEntryActivity(继承 WXPayBaseEntryActivity) 回调给 WexinAliPayRsultCallBack
 */
public class WeixinPay {
    private WexinAliPayRsultCallBack mPayRsultCallBack;

    public WeixinPay(WexinAliPayRsultCallBack payRsultCallBack) {
        this.mPayRsultCallBack = payRsultCallBack;
    }

    public void sendPayReq(PayVo payVo, Context context) {
        IWXAPI api = WXAPIFactory.createWXAPI(context, payVo.getAppId());
        api.registerApp(payVo.getAppId());
        // The entry activity reads the app id and reports the result to this callback.
        WXPayBaseEntryActivity.setmPayRsultCallBack(payVo.getAppId(), mPayRsultCallBack);

        PayReq req = new PayReq();
        req.appId = payVo.getAppId();
        req.partnerId = payVo.getPartnerId();
        req.prepayId = payVo.getPrepayId();
        req.packageValue = payVo.getPackageValue();
        req.nonceStr = payVo.getNonceStr();
        req.timeStamp = payVo.getTimeStamp();
        req.sign = payVo.getSign();
        // WeChat is not there or refused the request: no result will come back.
        if (!api.sendReq(req) && mPayRsultCallBack != null) {
            mPayRsultCallBack.onFailure();
        }
    }
}
