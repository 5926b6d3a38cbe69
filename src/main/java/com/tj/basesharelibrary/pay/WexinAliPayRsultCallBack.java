/*
 * Channel-level result callbacks that PayUtil adapts into PayResultCallBack calls.
 */
package com.tj.basesharelibrary.pay;

public interface WexinAliPayRsultCallBack {
    void onSucceed();

    void onFailure();

    void onCancel();
}
