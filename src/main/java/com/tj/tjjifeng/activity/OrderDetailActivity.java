/*
 * Shows the details of one points-exchange order. It reads the order id from the launching intent,
 * fetches the order through JiFengApi, parses it with JifenParser and fills the views, showing or
 * hiding sections by commodity type, delivery type and status. initEventAndData runs init before
 * the first request because the request needs the empty layout and orderFormId. The order field is
 * shared by the load callback and the click handler. Confirming delivery calls a second endpoint,
 * shows a toast and broadcasts GET_SUCCESS, and on a "1" result closes the page after a short
 * delay.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.EmptyLayout;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.IntegralOrderListBean;
import com.tj.tjjifeng.http.JiFengApi;
import com.tj.tjjifeng.http.JifenParser;

import org.json.JSONObject;
import org.xutils.common.Callback;

/**
 * One click listener serves the back button, the product header and the confirm button, and
 * onClick tells them apart by view id.
 */
public class OrderDetailActivity extends JBaseActivity implements View.OnClickListener {

    private TextView title;

    private ImageView product_img;//商品图片

    private TextView order_name;//商品名称

    private TextView integral;//商品积分

    private TextView serialNumber;//兑换流水号

    private TextView commodityNumber;//商品数量

    private TextView tv_status;//兑换状态

    private LinearLayout lin_time;//兑换时间layout

    private TextView exchangeTime;//兑换时间

    private TextView exchangeTimeTitle;//兑换时间标题

    private LinearLayout lin_change_des;//兑换说明layout

    private TextView change_des;//兑换说明text

    private LinearLayout lin_pick_info;//取货信息

    private TextView pick_info;//取货信息密码

    private TextView pic_address;//取货地址

    private LinearLayout lin_get_info;//收件信息

    private TextView get_user;//收件人

    private TextView get_phone;//收件人电话

    private TextView get_address;//收件地址

    private LinearLayout wliu_info;//物流信息

    private TextView expressSerialNumber;//快递单号

    private TextView expressName;//物流公司

    private LinearLayout lin_confirm;//确认收货

    /**
     * Null until the first successful load; each load replaces it, and onClick checks it before
     * using it.
     */
    private IntegralOrderListBean.DataBean.Order order;//订单信息

    /**
     * Set once in init and sent with both the detail request and the confirm-delivery request.
     */
    private int orderFormId;//订单Id

    /**
     * Broadcast action sent after a confirm-delivery reply is parsed, whichever result it carries.
     */
    public static final String GET_SUCCESS = "success";

    private EmptyLayout mEmptyLayout;

    @Override
    protected int getLayout() {
        return R.layout.jifen_activity_integarl_order_detail;
    }

    @Override
    protected void initEventAndData() {
        // init must come first: it binds mEmptyLayout and reads orderFormId, and
        // getOrderFormDetailed uses both.
        this.init();
        this.getOrderFormDetailed();
    }

    private void init() {
        mEmptyLayout = (EmptyLayout)findViewById(R.id.empty_layout);
        // A retry repeats the same request with the same orderFormId.
        mEmptyLayout.setRetryListener(new EmptyLayout.OnRetryListener() {
            @Override
            public void onRetry() {
                getOrderFormDetailed();
            }
        });
        findViewById(R.id.back).setOnClickListener(this);
        // These views are cast to JTextView but kept as TextView fields, so only TextView methods
        // are used on them.
        title = (JTextView)findViewById(R.id.title);

        findViewById(R.id.top_rel_img).setOnClickListener(this);
        product_img = (ImageView)findViewById(R.id.product_img);
        order_name = (JTextView)findViewById(R.id.order_name);
        integral = (JTextView)findViewById(R.id.order_integral);
        serialNumber = (JTextView)findViewById(R.id.serialNumber);
        commodityNumber = (JTextView)findViewById(R.id.commodityNumber);
        tv_status = (JTextView)findViewById(R.id.order_status);

        lin_time = (LinearLayout)findViewById(R.id.lin_time);
        exchangeTime = (JTextView)findViewById(R.id.exchangeTime);
        exchangeTimeTitle = (JTextView)findViewById(R.id.exchangeTimeTitle);

        lin_change_des = (LinearLayout)findViewById(R.id.layout_conversion_explain);
        change_des = (JTextView)findViewById(R.id.product_detail_conversion_explain);

        lin_pick_info = (LinearLayout)findViewById(R.id.lin_pick_info);
        pick_info = (JTextView)findViewById(R.id.pick_info);
        pic_address = (JTextView)findViewById(R.id.pic_address);

        lin_get_info = (LinearLayout)findViewById(R.id.lin_get_info);
        get_user = (JTextView)findViewById(R.id.get_user);
        get_phone = (JTextView)findViewById(R.id.get_phone);
        get_address = (JTextView)findViewById(R.id.get_address);

        wliu_info = (LinearLayout)findViewById(R.id.wliu_info);
        expressSerialNumber = (JTextView)findViewById(R.id.expressSerialNumber);
        expressName = (JTextView)findViewById(R.id.expressName);

        lin_confirm = (LinearLayout)findViewById(R.id.lin_confirm);
        findViewById(R.id.confirm).setOnClickListener(this);

        title.setText("订单详情");
        // Falls back to 0 when the intent carries no "orderFormId" extra.
        orderFormId = getIntent().getIntExtra("orderFormId",0);
    }

    /**
     *  获取订单详情
     */
    private void getOrderFormDetailed() {
        // 1: 加载中
        mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_LOADING);
        // The loading state is set just before the call. Only onError switches to the failed state
        // that offers retry. onCancelled does nothing, so a cancelled request leaves the loading
        // state showing.
        JiFengApi.getOrderFormDetailed(orderFormId,new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                mEmptyLayout.hideAllView();
                // The parsed order is stored before setOrderInfo runs, because setOrderInfo and
                // the header click both read the field.
                order = JifenParser.getOrderFormDetailed(result);
                setOrderInfo();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // 6: 加载失败
                mEmptyLayout.setEmptyStatus(EmptyLayout.STATUS_FAILED);
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     *  确认收货
     */
    private void confirmTakeDelivery() {
        // No loading state is shown here, and onError is empty, so a failed request gives the user
        // no feedback.
        JiFengApi.confirmTakeDelivery(orderFormId,new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try{
                    // getString throws when "result" or "message" is missing. The catch below then
                    // swallows it, so no toast or broadcast is sent.
                    JSONObject object = JifenParser.filterData(result);
                    String is = object.getString("result");
                    String message = object.getString("message");
                    // Only the exact string "1" counts as success. For example, "0" shows the
                    // server's message and keeps the page open.
                    if(!TextUtils.isEmpty(is) && is.equals("1")){
                        ToastUtils.showToast("确认收货成功");
                        // finish runs 800 ms later, so the success toast appears while the page is
                        // still showing.
                        new Handler().postDelayed(new Runnable(){
                            public void run() {
                                finish();
                            }
                        }, 800);
                    }else{
                        ToastUtils.showToast(message);
                    }
                    // Sent on both branches, so receivers are told even when the server refused
                    // the confirmation.
                    sendBroadcast(new Intent(GET_SUCCESS));
                }catch(Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Reads order without a null check, so it relies on the parser returning an order.
     */
    private void setOrderInfo() {
        //商品名称
        order_name.setText(order.getCommodityName());
        //商品图片
        GlideUtils.loadImage(product_img,order.getPicUrl(),"options");
        //所需积分
        integral.setText(String.format("%d",order.getPrice()));
        //兑换流水号
        serialNumber.setText(order.getSerialNumber());
        //商品数量
        commodityNumber.setText(String.format("%d",order.getCommodityNumber()));
        //兑换时间
        if(!TextUtils.isEmpty(order.getExchangeTime())){
            lin_time.setVisibility(View.VISIBLE);
            exchangeTime.setText(order.getExchangeTime());
        }else {
            lin_time.setVisibility(View.GONE);
        }

        // Status codes map to labels: 1 not shipped, 2 not exchanged, 3 shipped, 4 exchanged, 5
        // cancelled. Any other value leaves the label and colour as they were.
        int status = order.getStatus();
        //订单状态
        if(status == 4){
            tv_status.setText("已兑换");
            tv_status.setTextColor(getResources().getColor(R.color.color_text_status_changed));
        }else if(status == 1){
            tv_status.setText("未发货");
            tv_status.setTextColor(getResources().getColor(R.color.color_text_status_waiting_send));
        }else if(status == 2){
            tv_status.setText("未兑换");
            tv_status.setTextColor(getResources().getColor(R.color.color_text_status_waiting_change));
        }else if(status == 3){
            tv_status.setText("已发货");
            tv_status.setTextColor(getResources().getColor(R.color.color_text_status_sended));
        }else if(status == 5){
            tv_status.setText("已取消");
            tv_status.setTextColor(getResources().getColor(R.color.color_text_status_cancel));
        }

        // 商品类型 1: 实物, 2: 虚拟; 配送方式 1: 自提, 2: 快递
        if(order.getCommodityType() == 1){
            if(order.getDeliveryType() == 2){
                lin_get_info.setVisibility(View.VISIBLE);
                lin_pick_info.setVisibility(View.GONE);
                // Tracking is shown for status 3 or 4, but the confirm button only for 3. For
                // example, an exchanged order (4) shows its courier details with no confirm
                // button.
                if(status == 3 || status == 4){
                    wliu_info.setVisibility(View.VISIBLE);
                    expressSerialNumber.setText(order.getExpressSerialNumber());
                    expressName.setText(order.getExpressName());
                    if(status == 3 ){
                        lin_confirm.setVisibility(View.VISIBLE);
                    }else {
                        lin_confirm.setVisibility(View.GONE);
                    }
                }else {
                    wliu_info.setVisibility(View.GONE);
                    lin_confirm.setVisibility(View.GONE);
                }
                get_phone.setText(order.getPhoneNumber());
                get_user.setText(order.getLinkMan());
                get_address.setText(order.getDeliveryAddress());
            }else if(order.getDeliveryType() == 1){
                // For pickup orders, status 2 is relabelled to "not picked up", which overrides
                // the label set above.
                if(status == 2){
                    tv_status.setText("未提货");
                    tv_status.setTextColor(getResources().getColor(R.color.color_text_status_waiting_change));
                }
                lin_get_info.setVisibility(View.GONE);
                lin_pick_info.setVisibility(View.VISIBLE);
                wliu_info.setVisibility(View.GONE);
                lin_confirm.setVisibility(View.GONE);
                pic_address.setText(order.getPickUpAddress());
                pick_info.setText(order.getAuthenticationCode());
            }
        }else if(order.getCommodityType() == 2){
            lin_get_info.setVisibility(View.GONE);
            lin_pick_info.setVisibility(View.GONE);
            wliu_info.setVisibility(View.GONE);
            lin_confirm.setVisibility(View.GONE);
        }

        String conversionExplain = order.getConversionExplain();

        // The text is set even when empty, and the block is hidden in that case.
        change_des.setText(conversionExplain);

        if(TextUtils.isEmpty(conversionExplain)){
            lin_change_des.setVisibility(View.GONE);
        }else {
            lin_change_des.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // Confirm can be tapped again while a request is in progress, and each tap sends another
        // request.
        if (v.getId() == R.id.confirm) {
            confirmTakeDelivery();
        } else if (v.getId() == R.id.back) {
            finish();
        } else if (v.getId() == R.id.top_rel_img) {
            // Taps on the product header are ignored until the order has loaded.
            if(order!=null){
                Intent intent = new Intent(this, ProductDetailActivity.class);
                intent.putExtra("commodityId",order.getCommodityId());
                startActivity(intent);
            }
        }
        // Runs for every click, including the back button, after the action has been dispatched.
        ClickTracker.trackViewOnClick(v);
    }
}
