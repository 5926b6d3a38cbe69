/*
 * Caller-facing payment outcomes that PayUtil forwards from whichever channel ran.
 */
package com.tj.basesharelibrary.pay;

public interface PayResultCallBack {
    void onPaySucceed();

    void onPayFailure();

    void onPayCancel();
}
