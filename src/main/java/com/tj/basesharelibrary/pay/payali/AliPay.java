/*
 * Runs an Alipay payment through PayTask on a background thread and reports the result on the
 * thread that owns mHandler. pay starts the worker, which waits in PayTask.pay and then posts the
 * raw result string as a SDK_PAY_FLAG message. handleMessage parses that string with PayResult and
 * maps its status to one callback. The 8000 status alone shows a toast and calls no callback.
 */
package com.tj.basesharelibrary.pay.payali;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.tj.basesharelibrary.ToastTools;
import com.tj.basesharelibrary.pay.PayConstant;
import com.tj.basesharelibrary.pay.WexinAliPayRsultCallBack;

/**
 * 支付宝支付
 * 1，直接调用支付宝sdk封装的基础API，pay（）类
 * 2，如果需要处理支付结果的回调则需要自己定义一个WexinAliPayRsultCallBack 对象来处理支付结果
 */
public class AliPay implements PayConstant {

    private Activity mContext;
    WexinAliPayRsultCallBack mPayRsultCallBack;

    public AliPay(Activity context, WexinAliPayRsultCallBack payRsultCallBack) {
        mContext = context;
        this.mPayRsultCallBack = payRsultCallBack;
    }

    /**
     * The "what" code that marks messages from the payment thread; handleMessage ignores any other
     * code.
     */
    private static final int SDK_PAY_FLAG = 1;


    /**
     * 在子线程中发起支付，结果交给 mHandler 处理
     * @param sign 签名后的订单信息
     */
    public void pay(final String sign) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // 创建支付对象，同步方法
                PayTask pay = new PayTask(mContext);
                // 调用支付接口，获取支付结果
                String result = pay.pay(sign, true);

                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                // Handing the result to mHandler makes the callbacks and the toast run on the
                // handler's thread instead of the worker.
                mHandler.sendMessage(msg);
            }
        };

        // A new thread is started on every call because PayTask.pay is synchronous, and running it
        // on the calling UI thread would block that thread.
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    // 异步处理支付结果
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG:
                    PayResult payResult = new PayResult((String) msg.obj);
                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为“9000”则代表支付成功，具体状态码代表含义可参考接口文档
                    Log.v(TAG, "resultInfo : " + resultInfo);
                    Log.v(TAG, "resultStatus : " + resultStatus);
                    if (TextUtils.equals(resultStatus, "9000")) {
                        if (mPayRsultCallBack != null) {
                            mPayRsultCallBack.onSucceed();
                        }
                    } else {
                        // 判断resultStatus 为非“9000”则代表可能支付失败
                        // “8000”代表支付结果因为支付渠道原因或者系统原因还在等待支付结果确认，最终交易是否成功以服务端异步通知为准（小概率状态）
                        if (TextUtils.equals(resultStatus, "8000")) {
                            ToastTools.showToast(mContext, "支付结果确认中");
                        } else if (TextUtils.equals(resultStatus, "6001")) {
                            if (mPayRsultCallBack != null) {
                                mPayRsultCallBack.onCancel();
                            }
                        } else {
                            if (mPayRsultCallBack != null) {
                                mPayRsultCallBack.onFailure();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }

        ;
    };
}
