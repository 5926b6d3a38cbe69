package com.tj.basesharelibrary.pay;

/**
 * PAY_TYPE values are numeric codes, separate from PayUtil's string channel names. TAG is AliPay's
 * log tag.
 */
public interface PayConstant {
    /**
     * 支付类型 阿里
     */
    int PAY_TYPE_ALI = 1;
    /**
     * 支付类型 微信
     */
    int PAY_TYPE_WEIXIN = 2;

    String TAG = "pay";
}
