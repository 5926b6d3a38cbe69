/*
 * Collects a recipient's name, phone, region and street address, and sends them to the server
 * either as a new address or as an edit of an existing one. initEventAndData reads the "comeFrom"
 * extra: 0 leaves the form blank, and 1 fills it from the passed UserReceiveAddress. Tapping the
 * region row fetches the whole province/city/county list and opens a bottom picker, whose callback
 * writes the three region fields. Tapping save runs Add, which validates the form and then calls
 * the add or the edit request, as chosen by comeFrom. The save button stays disabled while a
 * request is in flight and is re-enabled in onFinished.
 */
package com.tj.tjjifeng.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.SharedUser;
import com.zc.hubei_news.bean.UserReceiveAddress;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;
import com.tj.tjjifeng.R;
import com.tj.tjjifeng.bean.AreaListBean;
import com.tj.tjjifeng.http.JiFengApi;
import com.zc.hubei_news.ui.user.listeners.OnAreaPickedListener;
import com.tj.tjjifeng.view.UserAddressPickerDialog;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.xutils.common.Callback;

public class AddUserAddressActivity extends JBaseActivity {
    private TextView userHeaderText;
    private TextView userAddressAdd;
    private LinearLayout useraddress_belongArea;
    private TextView text_belongarea;
    private EditText user_receivername;
    private EditText user_receiverphone;
    private EditText user_detailaddress;
    private int comeFrom;//0 新增地址   1 编辑地址
    /**
     * Stays null when no user info is saved; otherwise it holds the saved id turned into a string.
     */
    private String userId;
    private String receiverName;//收货人姓名
    private String receiverPhone;//收货人手机号
    /**
     * Add only checks whether this is empty; the requests send province, city and county
     * separately.
     */
    private String belongArea; //所在地区
    private String belongProvince;//省
    private String belongCity;//市
    private String belongCounty;//区(县)
    private String receiverDetailAddress;//详细地址
    private ImageView userHeaderBackIcon;
    /**
     * Set only in edit mode; its address id tells editUserAddress which record to change.
     */
    private UserReceiveAddress userReceiveAddress;

    @Override
    protected int getLayout() {
        return R.layout.tjjifen_activity_add_useraddress;
    }

    @Override
    protected void initEventAndData() {
        InitView();
        // readUserInfo is called once for the null check and again to read the id.
        if (new SharedUser(this).readUserInfo() != null) {
            userId = new SharedUser(this).readUserInfo().getUserId() + "";
        }
        Intent intent = getIntent();
        // The default is 0 when the extra is absent, so such an intent opens the add form; any
        // value other than 0 or 1 sets no title, and Add then sends nothing.
        comeFrom = intent.getIntExtra("comeFrom", 0);
        if (comeFrom == 0) {
            userHeaderText.setText("新增地址");
        } else if (1 == comeFrom) {
            userHeaderText.setText("编辑地址");
            userReceiveAddress = (UserReceiveAddress) intent.getSerializableExtra("userReceiveAddress");
            user_receivername.setText(userReceiveAddress.getReceiverName());
            user_receiverphone.setText(userReceiveAddress.getPhone());
            belongProvince = userReceiveAddress.getProvince();
            belongCity = userReceiveAddress.getCity();
            belongCounty = userReceiveAddress.getCounty();
            // Plain concatenation with no separator, e.g. "A" + "B" + "C" gives "ABC".
            belongArea = belongProvince + belongCity + belongCounty;
            text_belongarea.setText(belongArea);
            user_detailaddress.setText(userReceiveAddress.getDetailAddress());
        }
        userAddressAdd.setText("保存");
    }

    public void InitView() {
        userHeaderText = findViewById(R.id.userHeaderText);
        userAddressAdd = findViewById(R.id.userAddressAdd);
        useraddress_belongArea = findViewById(R.id.useraddress_belongArea);
        text_belongarea = findViewById(R.id.text_belongarea);
        user_receivername = findViewById(R.id.user_address_receivername);
        user_receiverphone = findViewById(R.id.user_address_receiverphone);
        user_detailaddress = findViewById(R.id.user_address_receiver_detailaddress);
        userHeaderBackIcon = findViewById(R.id.userHeaderBackIcon);
        // Each listener runs its action first and then reports the click to the analytics tracker.
        useraddress_belongArea.setOnClickListener(v -> {
            Dialog();
            ClickTracker.trackViewOnClick(v);
        });
        userHeaderBackIcon.setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });
        userAddressAdd.setOnClickListener(v -> {
            Add();
            ClickTracker.trackViewOnClick(v);
        });
    }

    //编辑地址
    private void editUserAddress() {
        // Disabled so repeated taps cannot start a second edit request; onFinished turns it back
        // on after success, error or cancel.
        userAddressAdd.setEnabled(false);
        JiFengApi.editUserAddress(userId, userReceiveAddress.getAddressId(), receiverName, receiverPhone, belongProvince, belongCity, belongCounty, receiverDetailAddress, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new com.tj.tjbase.bean.JSONObject(result);
                    // A "suc" value of "1" means success; any other value shows the server's own
                    // message, and a parse failure falls into the catch and shows the generic
                    // failure toast.
                    String resultCode = json.getString("suc");
                    String message = json.getString("message");
                    if ("1".equals(resultCode)) {
                        ToastUtils.showToast("修改成功");
                        // The form closes only on success, so the entered data stays on screen
                        // after any failure.
                        finish();
                    } else {
                        ToastUtils.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("编辑失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("编辑失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                ToastUtils.showToast("编辑失败");
            }

            @Override
            public void onFinished() {
                userAddressAdd.setEnabled(true);
            }
        });
    }

    //通过接口给服务器发送地址数据
    private void sendAddAddressToServer() {
        // Same flow as editUserAddress, but it sends no address id and uses the add-specific
        // toasts.
        userAddressAdd.setEnabled(false);
        JiFengApi.addUserAddress(userId, receiverName, receiverPhone, belongProvince, belongCity, belongCounty, receiverDetailAddress, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject json = new com.tj.tjbase.bean.JSONObject(result);
                    String resultCode = json.getString("suc");
                    String message = json.getString("message");
                    if ("1".equals(resultCode)) {
                        ToastUtils.showToast("添加成功");
                        finish();
                    } else {
                        ToastUtils.showToast(message);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ToastUtils.showToast("添加失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                ToastUtils.showToast("添加失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                ToastUtils.showToast("添加失败");
            }

            @Override
            public void onFinished() {
                userAddressAdd.setEnabled(true);
            }
        });
    }

    //获取省市区数据并显示选择对话框
    public void Dialog() {
        // The full area list is fetched again on every tap, and a failed fetch is only logged, so
        // the tap then shows nothing.
        JiFengApi.getTotalAreaList(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                Log.e("tjTag", result);
                // Gson returns null for empty input, which is why the picker opens only for a
                // non-null bean.
                AreaListBean areaListBean = new Gson().fromJson(result, AreaListBean.class);
                if (areaListBean != null) {
                    final UserAddressPickerDialog dialog = new UserAddressPickerDialog(AddUserAddressActivity.this.mContext, new OnAreaPickedListener() {

                        @Override
                        public void getPickedArea(String province, String city, String county) {
                            belongProvince = province;
                            belongCity = city;
                            belongCounty = county;
                            belongArea = belongProvince + belongCity + belongCounty;
                            text_belongarea.setText(belongArea);
                        }

                    }, areaListBean);
                    // The picker is anchored to the bottom, closes on an outside touch, and is
                    // made full-width and content-height with no decor padding.
                    Window window = dialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    dialog.setCanceledOnTouchOutside(true);
                    dialog.show();
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams lp = window.getAttributes();
                    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(lp);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("tjTag", "onError");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("tjTag", "onCancelled");
            }

            @Override
            public void onFinished() {
                Log.e("tjTag", "onFinished");
            }
        });
    }


    /**
     * Two-step parse: the text is first read as a list of generic JsonObject and then each element
     * is converted to clazz, which avoids relying on the erased type T; for example, a JSON array
     * of two objects gives a list of two T.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjs = new Gson().fromJson(json, type);

        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObj : jsonObjs) {
            arrayList.add(new Gson().fromJson(jsonObj, clazz));
        }
        return arrayList;
    }


    /**
     * The checks run in a fixed order, and the first one that fails shows its toast and stops, so
     * only one problem is reported per tap.
     */
    public void Add() {
        receiverName = user_receivername.getText().toString().trim();
        receiverPhone = user_receiverphone.getText().toString().trim();
        receiverDetailAddress = user_detailaddress.getText().toString().trim();
        // Inputs are trimmed above, so text made only of whitespace counts as empty.
        if (TextUtils.isEmpty(receiverName)) {
            ToastUtils.showToast("请填写收货人");
            return;
        }
        if (TextUtils.isEmpty(receiverPhone)) {
            ToastUtils.showToast("请填写正确的手机号");
            return;
        }
        // An empty phone and a phone rejected by Utils.isAllMobileNumber both show the same
        // message.
        if (!Utils.isAllMobileNumber(receiverPhone)) {
            ToastUtils.showToast("请填写正确的手机号");
            return;
        }
        // belongArea stays null until a region is picked or the edit form fills it.
        if (TextUtils.isEmpty(belongArea)) {
            ToastUtils.showToast("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(receiverDetailAddress)) {
            ToastUtils.showToast("请填写详细地址");
            return;
        }
        // comeFrom picks the request: 0 adds a new address and 1 edits the passed one.
        if (comeFrom == 0) {
            sendAddAddressToServer();
        } else if (1 == comeFrom) {
            editUserAddress();
        }
    }
}
