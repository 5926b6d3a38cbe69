/*
 * Receives payment results from the WeChat open SDK and forwards them to a callback held in static
 * fields. A caller first stores the app id and callback with setmPayRsultCallBack. Whenever the
 * activity is created or handed a new intent, it passes that intent to an IWXAPI built with the
 * stored id, and the SDK then calls onReq or onResp. onResp maps the codes of pay responses onto
 * the callback's cancel, success or failure method and then closes the activity.
 */
package com.tj.basesharelibrary.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tj.basesharelibrary.pay.WexinAliPayRsultCallBack;

public class WXPayBaseEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXPayEntryActivity";

    private IWXAPI api;


    /**
     * Static, so a value set before the activity exists is still there when it starts; it holds
     * whichever callback was set last.
     */
    private static WexinAliPayRsultCallBack mPayRsultCallBack;
    private static String wxAppPayId;



    public static void setmPayRsultCallBack(String appid,WexinAliPayRsultCallBack payRsultCallBack) {
        mPayRsultCallBack = payRsultCallBack;
        wxAppPayId=appid;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reads the id stored by setmPayRsultCallBack at this moment, so that call has to come
        // before the activity is created.
        api = WXAPIFactory.createWXAPI(this, wxAppPayId);
        api.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the new one, then reuses
        // the api built in onCreate.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        Log.e(TAG, "req : " + req.transaction);
    }

    @Override
    public void onResp(BaseResp resp) {
        Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);

        // Only pay responses are handled, and only they finish the activity; responses of other
        // types leave it open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            switch (resp.errCode) {
                case -2:
                    //取消支付
                    if (mPayRsultCallBack != null) {
                        mPayRsultCallBack.onCancel();
                    }
                    break;
                case 0:
                    if (mPayRsultCallBack != null) {
                        mPayRsultCallBack.onSucceed();
                    }
                    break;
                case -1:
                    //一般来说是支付失败
                    if (mPayRsultCallBack != null) {
                        mPayRsultCallBack.onFailure();
                    }
                    break;
                // Codes other than 0, -1 and -2 reach no callback, but the activity still
                // finishes.
                default:
                    break;
            }
            finish();
        }
    }
}
