/*
 * Shows one product passed in the launching Intent under "product", lets the user pick a quantity
 * and submits a points exchange order for it. When the user is logged in, two requests start: one
 * loads the point balance and one loads saved receiver addresses, and their results land in
 * fields. The quantity stepper and the balance request compare price × quantity with that balance
 * and grey out the submit button when it falls short. Delivery type 1 shows the merchant pick-up
 * address; type 2 needs a receiver address, taken from the loaded list or returned by
 * UserAddressActivity.
 */
package com.zc.hubei_news.ui.integral.activity;

import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Page;
import com.zc.hubei_news.bean.UserReceiveAddress;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.integral.bean.Product;
import com.zc.hubei_news.ui.user.UserAddressActivity;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.view.AddAndSubView;

import java.math.BigDecimal;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 订单提交
 */

public class OrderCommitActivity extends BaseActivityByDust implements ImageLoaderInterface {

    @ViewInject(R.id.product_img)
    private ImageView product_img;
    @ViewInject(R.id.product_name)
    private TextView product_name;
    @ViewInject(R.id.product_integral)
    private TextView integral;
    @ViewInject(R.id.product_total)
    private TextView product_total;
    @ViewInject(R.id.linear_addsubview)
    private LinearLayout linear_addsubview;
    @ViewInject(R.id.product_commit)
    private TextView product_commit;
    @ViewInject(R.id.add_address)
    private TextView add_address;
    @ViewInject(R.id.deliveryType1)
    private LinearLayout deliveryType1;
    @ViewInject(R.id.deliveryType2)
    private RelativeLayout deliveryType2;
    @ViewInject(R.id.address)
    private TextView tv_address;
    @ViewInject(R.id.linkMan)
    private TextView tv_linkMan;
    @ViewInject(R.id.phoneNumber)
    private TextView tv_phoneNumber;
    @ViewInject(R.id.notice)
    private TextView notice;
    @ViewInject(R.id.pickUpAddress)
    private TextView pickUpAddress;
    @ViewInject(R.id.merchantName)
    private TextView merchantName;

    /**
     * Set once in initView from the Intent extra; when the extra is missing it stays null and the
     * product views keep their layout values.
     */
    private Product product;
    private User user;
    /**
     * Quantity chosen in the stepper, starting at 1; it is sent as the order quantity in
     * addOrderForm.
     */
    private int commodityNumber = 1;
    /**
     * total is only recomputed on a quantity change; user_Integal stays 0 until the balance
     * request succeeds, so an early quantity change compares against 0.
     */
    private int total, user_Integal;
    /**
     * Overwritten by setAdderssInfo for display; addOrderForm reads the receiver details from
     * userAddress rather than from these fields.
     */
    private String address = "北三环中路", linkMan, phoneNumber;
    /**
     * Receiver address used for type 2 orders: the default one from the loaded list, else the
     * first entry, and replaced by an address picked in UserAddressActivity.
     */
    private UserReceiveAddress userAddress;
    /**
     * Set only after the server accepts the order, so onFinished leaves the button disabled while
     * the screen closes.
     */
    private boolean orderCommitted;

    @Override
    protected int getLayout() {
        return R.layout.activity_product_commit_activity;
    }

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {
        // The balance and address requests run only for a logged-in user; otherwise no address is
        // loaded and the balance stays 0.
        user = User.getInstance();
        if (user.isLogined()) {
            getScoreDetails();
            getUserAddresses();
        }
        product = (Product) getIntent().getSerializableExtra("product");
        if (product != null) {
            product_name.setText(product.getName());
            integral.setText(product.getPrice() + "");
            // Uses the first picture, or an empty string when the picture list is null or empty.
            imageLoader.displayImage(product.getPics() != null && product.getPics().size() > 0 ? product.getPics().get(0) : "", product_img, options);
            // The first total shown is one unit's price, matching the initial quantity of 1.
            product_total.setText(product.getPrice() + "积分");

            // Type 1 hides the receiver block and the add-address button. Type 2 only hides the
            // pick-up block here; whether the receiver block or the add button shows is decided
            // when the address request finishes.
            if (product.getDeliveryType() == 1) {
                deliveryType1.setVisibility(View.VISIBLE);
                deliveryType2.setVisibility(View.GONE);
                add_address.setVisibility(View.GONE);
                pickUpAddress.setText(product.getPickUpAddress());
                merchantName.setText(product.getMerchantName());
            } else if (product.getDeliveryType() == 2) {
                deliveryType1.setVisibility(View.GONE);
            }
        }
        AddAndSubView aasv = new AddAndSubView(this);
        linear_addsubview.addView(aasv);
        // The stepper is built in code, capped at 2000 and starts at commodityNumber.
        aasv.setBuyer_limit(2000);
        aasv.setNum(commodityNumber);
        aasv.setOnNumChangeListener(new AddAndSubView.OnNumChangeListener() {
            @Override
            public void onNumChange(View view, int num) {
                // Example: price 150 and quantity 3 give a total of 450; with a balance of 400 the
                // notice appears and the button becomes unclickable and grey.
                total = product.getPrice() * num;
                product_total.setText(total + "积分");
                commodityNumber = num;
                if (user_Integal < total) {
                    notice.setVisibility(View.VISIBLE);
                    product_commit.setClickable(false);
                    product_commit.setBackgroundColor(getResources().getColor(R.color.div_gray));
                } else {
                    notice.setVisibility(View.GONE);
                    product_commit.setClickable(true);
                    product_commit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
                }
            }
        });
    }

    /**
     * 获取所有地址信息
     */
    private void getUserAddresses() {
        // Loads the user's saved addresses and picks one for a type 2 order; the choice is shown
        // in onFinished.
        Api.getUserAddresses(user.getUserId() + "", new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String suc = jsonObject.getString("suc");
                    jsonObject.getString("message");
                    if ("1".equals(suc)) {
                        List<UserReceiveAddress> addresses = JsonParser.getAddresses(result);
                        if (addresses != null && addresses.size() > 0) {
                            // Each flagged default address overwrites the previous one, so with
                            // several defaults the last one in the list is kept.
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
                // onFinished runs after success, error or cancellation, so a type 2 order without
                // a loaded address always falls back to the add-address button.
                if (product.getDeliveryType() == 2) {
                    if (userAddress != null) {
                        setAdderssInfo(userAddress);
                    } else {
                        deliveryType2.setVisibility(View.GONE);
                        add_address.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }


    /*
     * 获取用户积分
     * */
    private void getScoreDetails() {
        // Loads the point balance into user_Integal and sets the button state for the current
        // quantity.
        user = User.getInstance();
        if (user != null) {
            try {
                Api.getIntegralData(user.getUserId(), new Page(), new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        try {
                            JSONObject objData = JsonParser.filterData(result);
                            // The balance comes from "totalScore" of the filtered response data;
                            // e.g. price 100, quantity 1 and balance 80 disable the button.
                            user_Integal = objData.getInt("totalScore");

                            // Compares the current quantity's total against the score and
                            // disables or re-enables the button accordingly.
                            if (user_Integal < product.getPrice() * commodityNumber) {
                                notice.setVisibility(View.VISIBLE);
                                product_commit.setClickable(false);
                                product_commit.setBackgroundColor(getResources().getColor(R.color.div_gray));
                            } else {
                                notice.setVisibility(View.GONE);
                                product_commit.setClickable(true);
                                product_commit.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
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
                    }
                });
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
    }

    @Event(R.id.product_commit)
    private void commitClick(View view) {
        // The order is only sent when OpenHandler.openUserVoteZan returns true for this context.
        if (OpenHandler.openUserVoteZan(context)) {
            addOrderForm();
        }
    }

    /**
     * 提交订单
     */
    private void addOrderForm() {
        if (product == null) {
            showToast("商品不能为空!");
            return;
        }
        // Empty strings are sent for missing fields: type 1 sends only the pick-up address, and
        // other delivery types send all three empty.
        String userDetailedAddress = "";
        String userName = "";
        String UserPhone = "";
        if (product.getDeliveryType() == 2) {
            // Type 2 cannot be submitted without a receiver address.
            if (userAddress == null) {
                showToast("地址不能为空!");
                return;
            }
            userDetailedAddress = userAddress.getDetailAddress();
            userName = userAddress.getReceiverName();
            UserPhone = userAddress.getPhone();
        } else if (product.getDeliveryType() == 1) {
            userDetailedAddress = product.getPickUpAddress();

        }

        // Blocks repeated taps while the order request is in flight. onFinished makes the button
        // clickable again unless the order was accepted.
        product_commit.setClickable(false);
        // Sends product id, quantity, address, receiver name, phone and a constant 1.
        Api.addOrderForm(product.getId(), commodityNumber, userDetailedAddress, userName, UserPhone, 1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {

                    JSONObject jsonObject = JsonParser.filterData(result);
                    String result1 = jsonObject.getString("result");
                    String message = jsonObject.getString("message");
                    // Only a "result" of "1" counts as accepted; any other value shows the
                    // server's message and the button is re-enabled in onFinished.
                    if (!TextUtils.isEmpty(result1) && result1.equals("1")) {
                        orderCommitted = true;
                        showToast("订单提交成功");
                        // The screen closes 800 ms later, after the success toast has been shown.
                        new Handler().postDelayed(new Runnable() {
                            public void run() {
                                finish();
                            }

                        }, 800);
                    } else {
                        showToast(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("订单提交失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {
                if (!orderCommitted) {
                    product_commit.setClickable(true);
                }
            }
        });
    }

    /**
     * Multiplies exactly with BigDecimal, e.g. multiply(3, "1.5") returns "4.5"; a non-numeric d2
     * throws NumberFormatException.
     */
    public static String multiply(int d1, String d2) {
        BigDecimal bd1 = new BigDecimal(d1);
        BigDecimal bd2 = new BigDecimal(d2);
        return bd1.multiply(bd2).toString();
    }

    @Event(R.id.back)
    private void backClick(View view) {
        finish();
    }

    @Event({R.id.add_address, R.id.tv_add_address})
    private void addClick(View view) {
        Intent intent = new Intent(this, UserAddressActivity.class);
        // Request code 1; onActivityResult does not check it and takes any OK result that carries
        // data.
        startActivityForResult(intent, 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK && data != null) {
            userAddress = (UserReceiveAddress) data.getSerializableExtra("address");
            setAdderssInfo(userAddress);
        }
    }

    private void setAdderssInfo(UserReceiveAddress address) {
        if (address != null) {
            deliveryType2.setVisibility(View.VISIBLE);
            add_address.setVisibility(View.GONE);
            this.address = address.getDetailAddress();
            linkMan = address.getReceiverName();
            phoneNumber = address.getPhone();
            // Province, city, county and detail address are joined with no separators.
            tv_address.setText(address.getProvince() + address.getCity() + address.getCounty() + this.address);
            tv_linkMan.setText(linkMan);
            tv_phoneNumber.setText(phoneNumber);
        }
    }
}
