/*
 * Loads one points exchange order by the id passed as "orderFormId" and fills the detail screen
 * according to its status, commodity type and delivery type. The parsed Order is kept in a field
 * so the header image can open the product's detail page. For a shipped home-delivery order a
 * confirm control is shown; confirming posts to the server, broadcasts the GET_SUCCESS action and
 * closes the screen on success.
 */
package com.zc.hubei_news.ui.integral.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.tj.tjjifeng.activity.ProductDetailActivity;
import com.zc.hubei_news.ui.integral.bean.Order;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.JSONObject;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 订单详情
 */
public class OrderDetailActivity extends BaseActivityByDust implements ImageLoaderInterface {
    @ViewInject(R.id.lin_confirm)
    private LinearLayout lin_confirm;

    @ViewInject(R.id.order_name)
    private TextView order_name;
    @ViewInject(R.id.order_status)
    private TextView tv_status;
    @ViewInject(R.id.title)
    private TextView title;
    @ViewInject(R.id.order_integral)
    private TextView integral;
    @ViewInject(R.id.product_img)
    private ImageView product_img;
    @ViewInject(R.id.serialNumber)
    private TextView serialNumber;
    @ViewInject(R.id.commodityNumber)
    private TextView commodityNumber;
    @ViewInject(R.id.expressSerialNumber)
    private TextView expressSerialNumber;
    @ViewInject(R.id.expressName)
    private TextView expressName;
    @ViewInject(R.id.get_user)
    private TextView get_user;
    @ViewInject(R.id.get_phone)
    private TextView get_phone;
    @ViewInject(R.id.get_address)
    private TextView get_address;
    @ViewInject(R.id.pic_address)
    private TextView pic_address;
    @ViewInject(R.id.pick_info)
    private TextView pick_info;

    @ViewInject(R.id.lin_get_info)
    private LinearLayout lin_get_info;
    @ViewInject(R.id.lin_pick_info)
    private LinearLayout lin_pick_info;
    @ViewInject(R.id.wliu_info)
    private LinearLayout wliu_info;
    @ViewInject(R.id.lin_time)
    private LinearLayout lin_time;

    /**
     * Defaults to 0 when the Intent carries no "orderFormId".
     */
    private int orderFormId;
    /**
     * Null until the detail request parses an order; until then the header image click does
     * nothing.
     */
    private Order order;

    @ViewInject(R.id.exchangeTime)
    private TextView exchangeTime;
    @ViewInject(R.id.change_des)
    private TextView change_des;
    @ViewInject(R.id.lin_change_des)
    private LinearLayout lin_change_des;

    /**
     * Action of the broadcast sent after a confirm-delivery response is parsed.
     */
    public static final String GET_SUCCESS = "success";

    @Override
    protected int getLayout() {
        return R.layout.activity_integarl_order_detail;
    }

    @Override
    protected void initEventAndData() {
        // init must run first so the detail request uses the id from the Intent.
        init();
        getOrderFormDetailed();
    }

    private void init() {
        title.setText("订单详情");
        orderFormId = getIntent().getIntExtra("orderFormId", 0);
    }

    private void getOrderFormDetailed() {
        Api.getOrderFormDetailed(orderFormId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null result from the parser leaves the screen as laid out.
                order = JsonParser.getOrderFormDetailed(result);
                if (order != null) {
                    setOrderInfo();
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

    //确认收货
    private void confirmTakeDelivery() {
        Api.confirmTakeDelivery(orderFormId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = JsonParser.filterData(result);
                    String result1 = jsonObject.getString("result");
                    String message = jsonObject.getString("message");
                    if (!TextUtils.isEmpty(result1) && result1.equals("1")) {
                        showToast("确认收货成功");
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }

                        }, 800);
                    } else {
                        showToast(message);
                    }
                    // Sent after any parsed response, both when the server accepts and when it
                    // returns an error message, but not on a network error or a parse exception.
                    sendBroadcast(new Intent(GET_SUCCESS));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("确认收货失败，请稍后重试");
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
     * Status 1 to 4 each get a label and colour; any other status keeps the layout text. Commodity
     * type then picks which info blocks show.
     */
    private void setOrderInfo() {
        order_name.setText(order.getCommodityName());
        imageLoader.displayImage(order.getPicUrl(), product_img, options);
        integral.setText(order.getPrice() + "");
        serialNumber.setText(order.getSerialNumber());
        commodityNumber.setText(order.getCommodityNumber() + "");
        if (!TextUtils.isEmpty(order.getExchangeTime())) {
            lin_time.setVisibility(View.VISIBLE);
            exchangeTime.setText(order.getExchangeTime());
        } else {
            lin_time.setVisibility(View.GONE);
        }
        int status = order.getStatus();
        if (status == 4) {
            tv_status.setText("已兑换");
            tv_status.setTextColor(getResources().getColor(R.color.order_orange));
        } else if (status == 1) {
            tv_status.setText("未发货");
            tv_status.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (status == 2) {
            tv_status.setText("未兑换");
            tv_status.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else if (status == 3) {
            tv_status.setText("已发货");
            tv_status.setTextColor(getResources().getColor(R.color.colorPrimary_blue));
        }
        // Type 1 shows either receiver or pick-up details depending on delivery type; type 2 shows
        // only the HTML description.
        if (order.getCommodityType() == 1) { //商品类型
            change_des.setVisibility(View.GONE);
            lin_change_des.setVisibility(View.GONE);
            if (order.getDeliveryType() == 2) {//配送方式
                lin_get_info.setVisibility(View.VISIBLE); //收货人信息
                lin_pick_info.setVisibility(View.GONE);
                // Example: delivery type 2 with status 3 shows logistics and the confirm control;
                // status 4 shows logistics without confirm; statuses 1 and 2 hide confirm.
                if (status == 3 || status == 4) {
                    wliu_info.setVisibility(View.VISIBLE);
                    expressSerialNumber.setText(order.getExpressSerialNumber());
                    expressName.setText(order.getExpressName());
                    if (status == 3) {
                        lin_confirm.setVisibility(View.VISIBLE);
                    } else {
                        lin_confirm.setVisibility(View.GONE);
                    }
                } else {
                    lin_confirm.setVisibility(View.GONE);
                }
                get_phone.setText(order.getPhoneNumber());
                get_user.setText(order.getLinkMan());
                get_address.setText(order.getDeliveryAddress());
            } else if (order.getDeliveryType() == 1) {
                // For pick-up orders, status 2 replaces its label with the pick-up wording while
                // keeping the colour already set.
                if (status == 2) {
                    tv_status.setText("未提货");
                }
                lin_get_info.setVisibility(View.GONE);
                lin_pick_info.setVisibility(View.VISIBLE);
                wliu_info.setVisibility(View.GONE);
                lin_confirm.setVisibility(View.GONE);

                pic_address.setText(order.getPickUpAddress());
                // The pick-up block shows the order's authentication code.
                pick_info.setText(order.getAuthenticationCode());
            }
        } else if (order.getCommodityType() == 2) {
            change_des.setVisibility(View.VISIBLE);
            lin_change_des.setVisibility(View.VISIBLE);

            lin_get_info.setVisibility(View.GONE); //收货人信息
            lin_pick_info.setVisibility(View.GONE);
            wliu_info.setVisibility(View.GONE);
            lin_confirm.setVisibility(View.GONE);

            // The commodity detail is rendered from HTML markup.
            change_des.setText(Html.fromHtml(order.getCommodityDetail()));
        }

    }

    /**
     * One handler serves three views and dispatches on the clicked view's id.
     */
    @Event({R.id.confirm, R.id.back, R.id.top_rel_img})
    private void backClick(View view) {
        if (view.getId()==R.id.confirm) {
            confirmTakeDelivery();
        }
        else if (view.getId()==R.id.back) {
            finish();
        }
        else if (view.getId()==R.id.top_rel_img) {
            if (order != null) {
                Intent intent = new Intent(this, ProductDetailActivity.class);
                // The product screen receives the order's commodity id under "commodityId".
                intent.putExtra("commodityId", order.getCommodityId());
                startActivity(intent);
            }
        }

    }
}
