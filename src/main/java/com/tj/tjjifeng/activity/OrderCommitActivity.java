/*
 * Confirmation screen for redeeming one product with points. The Product arrives in the "product"
 * extra and fills the name, price and image, then picks a layout: a pickup block for delivery type
 * 1 or a receiver address block for type 2. For a logged-in user, two requests run at the same
 * time. One loads the points balance, the other the saved addresses, and either may finish first.
 * A quantity stepper recomputes the total and enables or disables submit against the balance.
 * Submitting posts the order and, on success, moves to the order's detail or the order list after
 * a short delay.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.bean.UserReceiveAddress;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.Product;
import com.tj.tjjifeng.bean.UserIntegralHomeBean;
import com.tj.tjjifeng.http.JiFengApi;
import com.tj.tjjifeng.http.JifenParser;
import com.tj.tjjifeng.view.AddAndSubView;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

public class OrderCommitActivity extends JBaseActivity implements ImageLoaderInterface {

    private TextView add_address, product_name, product_total, integral, product_commit, notice;
    private ImageView product_img;
    private LinearLayout linear_addsubview, deliveryType1;
    private User user;
    private RelativeLayout deliveryType2;
    private String linkMan, phoneNumber;
    /**
     * total is the unit price times the stepper quantity. user_Integal stays 0 until the balance
     * request succeeds, so a quantity change before then disables submit.
     */
    private int total, user_Integal;
    /**
     * addOrderForm uses its own local address, so this field is only overwritten by setAddressInfo
     * with the detail part.
     */
    private String address = "北三环中路";
    /**
     * Starts at 1 to match the stepper minimum, and is the quantity sent by addOrderForm.
     */
    private int commodityNumber = 1;
    /**
     * Set only when the server accepts the order, and read in onFinished so the submit button
     * stays disabled after success.
     */
    private boolean orderSubmitted;
    private ImageButton back;
    private Product product;
    /**
     * Filled by the address request or by the address picker's result. Whichever arrives last
     * wins.
     */
    private UserReceiveAddress userAddress;
    private TextView tv_linkMan, tv_phoneNumber, tv_address, pickUpAddress, merchantName;

    @Override
    protected int getLayout() {
        return R.layout.jifen_tj_activity_product_commit_activity1;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {
        linear_addsubview = (LinearLayout) findViewById(R.id.linear_addsubview);
        notice = (TextView) findViewById(R.id.notice);
        deliveryType1 = (LinearLayout) findViewById(R.id.deliveryType1);
        pickUpAddress = (TextView)findViewById(R.id.pickUpAddress);
        merchantName = (TextView) findViewById(R.id.merchantName);
        deliveryType2 = (RelativeLayout) findViewById(R.id.deliveryType2);
        tv_linkMan = (TextView) findViewById(R.id.linkMan);
        tv_phoneNumber = (TextView) findViewById(R.id.phoneNumber);
        tv_address = (TextView) findViewById(R.id.address);
        add_address = (TextView) findViewById(R.id.add_address);
        product_total = (TextView) findViewById(R.id.product_total);
        product_name = (TextView) findViewById(R.id.product_name);
        product_img = (ImageView) findViewById(R.id.product_img);
        integral = (TextView) findViewById(R.id.product_integral);
        product_commit = (TextView) findViewById(R.id.product_commit);
        back = (ImageButton) findViewById(R.id.back);
        back.setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });

        product_commit.setOnClickListener(v -> {
            addOrderForm();
            ClickTracker.trackViewOnClick(v);
        });

        add_address.setOnClickListener(v -> {
            // The picker is opened with request code 1. onActivityResult does not check the code,
            // only RESULT_OK and non-null data.
            startActivityForResult(new Intent(OrderCommitActivity.this, UserAddressActivity.class), 1);
            ClickTracker.trackViewOnClick(v);
        });
        deliveryType2.setOnClickListener(v -> {
            startActivityForResult(new Intent(OrderCommitActivity.this, UserAddressActivity.class), 1);
            ClickTracker.trackViewOnClick(v);
        });
        user = User.getInstance();
        if (user.isLogined()) {
            getScoreDetails();
            getUserAddresses();
        }
        product = ((Product) getIntent().getSerializableExtra("product"));
        if (product != null) {
            product_name.setText(product.getName());
            integral.setText(String.format("%d", product.getPrice()));
            // The first picture is used, or an empty string when the list is null or empty.
            GlideUtils.loadImage(product_img, product.getPics() != null && product.getPics().isEmpty() == false ? product.getPics().get(0) : "", "options");
            product_total.setText(String.format("%d积分", product.getPrice()));

            // Type 1 (pickup) hides both address views and shows the pickup place. For type 2,
            // whether the address block or the add-address prompt shows is decided once the
            // address request finishes.
            if(product.getDeliveryType() == 1){
                deliveryType1.setVisibility(View.VISIBLE);
                deliveryType2.setVisibility(View.GONE);
                add_address.setVisibility(View.GONE);

                pickUpAddress.setText(product.getPickUpAddress());
                merchantName.setText(product.getMerchantName());

            } else if(product.getDeliveryType() == 2){
                deliveryType1.setVisibility(View.GONE);
            }


        }

        // Without a product no stepper is added, and submitting only shows a toast.
        if (product == null) {
            return;
        }
        AddAndSubView view = new AddAndSubView(this);
        linear_addsubview.addView(view);

        // An unrestricted product gets Integer.MAX_VALUE, so the stepper has no purchase cap of
        // its own.
        view.setBuyMax(product.isRestriction()?product.getRestrictionNum():Integer.MAX_VALUE);
        view.setBuyMin(1);
        view.setInventory(product.getRemain());
        view.setNum(commodityNumber);

        view.setOnWarnListener(new AddAndSubView.OnWarnListener() {
            @Override
            public void onWarningForInventory(int inventory) {
                ToastUtils.showToast("最多只能购买" + inventory + "件");
            }

            @Override
            public void onWarningForBuyMax(int buyMax) {
                ToastUtils.showToast("超出限购数量");
            }

            @Override
            public void onWarningForBuyMin(int minBuy) {
                ToastUtils.showToast("数量至少为" + minBuy);
            }
        });

        view.setOnNumChangeListener((view1, num) -> {
            // For example, price 500 and quantity 3 give 1500. With a balance of 1200 the notice
            // shows and submit is disabled and grayed. With 2000 it is enabled again.
            total = product.getPrice() * num;
            product_total.setText(String.format("%d积分", total));
            commodityNumber = num;
            if (user_Integal < total) {
                notice.setVisibility(View.VISIBLE);
                product_commit.setClickable(false);
                product_commit.setBackgroundResource(R.drawable.common_bg_btn_gray);
            } else {
                notice.setVisibility(View.GONE);
                product_commit.setClickable(true);
                product_commit.setBackgroundResource(R.drawable.common_bg_btn_red);
            }
        });


    }

    private void getUserAddresses() {
        // The numeric user id is turned into a string by concatenating it with an empty string.
        JiFengApi.getUserAddresses(user.getUserId()+"", new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // getString throws if "suc" or "message" is missing. The catch then skips
                    // address selection, and userAddress keeps any earlier value.
                    String suc = object.getString("suc");
                    object.getString("message");
                    if ("1".equals(suc)) {
                        List<UserReceiveAddress> addresses = JifenParser.getAddresses(result);
                        if (!addresses.isEmpty()) {
                            // If several addresses are marked default, the last one in the list is
                            // kept. If none is, the first address is used.
                            for (UserReceiveAddress address : addresses) {
                                if (address.isDefaultAddress()) {
                                    userAddress = address;
                                }
                            }

                            if (userAddress == null) {
                                userAddress = addresses.get(0);
                            }
                        }
                    }

                } catch (JSONException e) {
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

                // onFinished runs after success or error. So for delivery products a failed
                // request with no chosen address shows the add-address prompt.
                if (product.getDeliveryType() == 2) {
                    if (userAddress != null) {

                        setAddressInfo(userAddress);

                    } else {
                        //没有地址
                        deliveryType2.setVisibility(View.GONE);
                        add_address.setVisibility(View.VISIBLE);

                    }
                }

            }
        });
    }

    private void getScoreDetails() {
        user = User.getInstance();
        if (null != user)
            try {

                JiFengApi.signAndScore(new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        UserIntegralHomeBean bean = new Gson().fromJson(result, UserIntegralHomeBean.class);
                        if (bean != null) {
                            UserIntegralHomeBean.DataBean data = bean.getData();
                            if (data != null) {
                                user_Integal = data.getTotalScore();
                                // Only the unit price is checked here, and submit is only
                                // disabled, never re-enabled. A stepper change later redoes the
                                // check against the full total.
                                if (user_Integal < product.getPrice()) {
                                    notice.setVisibility(View.VISIBLE);
                                    product_commit.setClickable(false);
                                    product_commit.setBackgroundResource(R.drawable.common_bg_btn_gray);
                                }
                            }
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
            } catch (Throwable e) {
                e.printStackTrace();
            }


    }

    private void addOrderForm(){

        if(product == null){
            ToastUtils.showToast("商品不能为空");
            return;
        }

        String address="",receiverName="",phone="";

        // For delivery, the address is province, city, county and detail joined with no
        // separators. For pickup, only the pickup address is sent, and the receiver name and phone
        // stay empty.
        if(product.getDeliveryType() == 2){
            if(userAddress == null){
                ToastUtils.showToast("地址不能为空");
                return;
            }
            address = userAddress.getProvince()+userAddress.getCity()+userAddress.getCounty()+userAddress.getDetailAddress();
            receiverName = userAddress.getReceiverName();
            phone = userAddress.getPhone();

        } else if(product.getDeliveryType() == 1){
            address = product.getPickUpAddress();
        }

        // Disabled while the request runs to stop double submission. onFinished enables it again
        // unless the order went through.
        product_commit.setClickable(false);
        // The start time, used later to measure how long the server took to answer.
        long time = System.currentTimeMillis();//提交兑换时的时间点

        JiFengApi.addOrderForm(product.getId(), commodityNumber, address, receiverName, phone, 1, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // optInt gives 0 when "suc" is missing, so such a reply counts as a failure
                    // and shows its message (empty if absent).
                    int suc = object.optInt("suc");
                    String message = object.optString("message");
                    if (suc != 1) {
                        ToastUtils.showToast(message);
                    } else {
                        org.json.JSONObject dataObject = object.optJSONObject("data");
                        int orderId = 0;
                        if(dataObject != null){
                            // orderId stays 0 if "data" or its "orderId" is missing. 0 sends the
                            // user to the order list instead of the detail.
                            orderId = dataObject.optInt("orderId",0);
                        }
                        final int finalOrderId = orderId;
                        orderSubmitted = true;
                        // The Handler is bound to the looper of the thread running this callback.
                        // finish() removes this screen, so going back does not return to a
                        // submitted order.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                Intent intent;
                                if(finalOrderId >0){
                                    intent = new Intent(OrderCommitActivity.this,OrderDetailActivity.class);
                                    intent.putExtra("orderFormId",finalOrderId);
                                }else{
                                    intent = new Intent(OrderCommitActivity.this,MyOrderListActivity.class);
                                }
                                startActivity(intent);
                                finish();
                            }
                        },800);

                    }
                    // The elapsed time is reported with the message and suc for both accepted and
                    // rejected replies. A JSONException or a network error skips it.
                    long time1 = System.currentTimeMillis();
                    long time6 = time1-time;//从提交到返回结果的耗时
                    Log.i("TAG","onSuccessClick:"+message+"/"+suc);
                    TJAppProviderImplWrap.getInstance().QianChuanExchange(message,suc,time6);
                } catch (JSONException e) {
                    // Reached when the body is not valid JSON.
                    ToastUtils.showToast("订单提交失败");

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("订单提交失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                // Runs after success or error, so the button becomes usable again unless the
                // order went through.
                if (!orderSubmitted) {
                    product_commit.setClickable(true);
                }
            }
        });
    }

    /**
     * 大数相乘  返回一个String类型的乘积
     */
    public static String multiply(int a, String b) {
        // BigDecimal keeps the product exact. For example, a = 3 and b = "2.5" give "7.5". A b
        // that is not a number throws NumberFormatException.
        BigDecimal big_multiplicand = new BigDecimal(a);
        BigDecimal big_multiplier = new BigDecimal(b);
        BigDecimal big_product = big_multiplicand.multiply(big_multiplier);
        return big_product.toString();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or a result without data leaves the current userAddress unchanged.
        if (resultCode == RESULT_OK) {
            if (data != null) {
                userAddress = (UserReceiveAddress) data.getSerializableExtra("address");
                setAddressInfo(userAddress);
            }
        }
    }

    /**
     * A null address is ignored, so the current views stay as they are. Otherwise the address
     * block replaces the add-address prompt.
     */
    private void setAddressInfo(UserReceiveAddress userAddress) {
        if (userAddress != null) {
            deliveryType2.setVisibility(View.VISIBLE);
            add_address.setVisibility(View.GONE);
            address = userAddress.getDetailAddress();
            linkMan = userAddress.getReceiverName();
            phoneNumber = userAddress.getPhone();
            tv_address.setText(String.format("%s%s%s%s", userAddress.getProvince(), userAddress.getCity(), userAddress.getCounty(), address));

            tv_linkMan.setText(linkMan);
            tv_phoneNumber.setText(phoneNumber);
        }

    }

}
