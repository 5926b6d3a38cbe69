/*
 * Sends a payment order to the Alipay or WeChat flow according to the channel string, and passes
 * the outcome to an optional caller callback. payByWay picks the flow, and each flow builds a
 * fresh AliPay or WeixinPay that shares the same adapter field. That adapter forwards each result
 * to payResultCallBack only when one was given. A channel matching neither constant is ignored
 * without any callback, and with the one-argument constructor all results are dropped.
 */
package com.tj.basesharelibrary.pay;

import android.app.Activity;
import android.content.Context;

import com.tj.basesharelibrary.pay.payali.AliPay;
import com.tj.basesharelibrary.pay.payweixin.WeixinPay;

public class PayUtil {
    private Context context;
    public static final String ALI_PAY = "Alipay";
    public static final String WX_PAY = "WeChat";

    private PayResultCallBack payResultCallBack;

    public PayUtil(Context context) {
        this.context = context;
    }

    public PayUtil(Context context, PayResultCallBack payResultCallBack) {
        this.context = context;
        this.payResultCallBack = payResultCallBack;
    }

    /**
     * One adapter is shared by both channels, and it null-checks payResultCallBack on every call
     * so the one-argument constructor can be used.
     */
    WexinAliPayRsultCallBack wexinAliPayRsultCallBack = new WexinAliPayRsultCallBack() {
        @Override
        public void onSucceed() {
            if (payResultCallBack != null) {
                payResultCallBack.onPaySucceed();
            }
        }

        @Override
        public void onFailure() {
            if (payResultCallBack != null) {
                payResultCallBack.onPayFailure();
            }
        }

        @Override
        public void onCancel() {
            if (payResultCallBack != null) {
                payResultCallBack.onPayCancel();
            }
        }
    }
    ;

    /**
     * 根据支付类型支付
     */
    public void payByWay(PayVo payOrderVo, String payChannel) {
        switch (payChannel) {
            case ALI_PAY:
                aliPay(payOrderVo);
                break;
            case WX_PAY:
                weixinPay(payOrderVo);
                break;
            default:
                break;
        }
    }

    private void weixinPay(PayVo payOrderVo) {
        WeixinPay mWeixinPay = new WeixinPay(wexinAliPayRsultCallBack);
        mWeixinPay.sendPayReq(payOrderVo, context);
    }

    private void aliPay(PayVo payOrderVo) {
        // The Alipay channel requires the constructor's context to be an Activity, since any other
        // Context type fails this cast. Only the order's sign string is handed on.
        AliPay mAliPay = new AliPay((Activity) context, wexinAliPayRsultCallBack);
        mAliPay.pay(payOrderVo.getSign());
    }
}
