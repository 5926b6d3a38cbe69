/*
 * Screen for adding a shipping address or editing an existing one. The mode comes from the
 * "comeFrom" extra. In edit mode the form is pre-filled from a serialized UserReceiveAddress.
 * Tapping the area row fetches the full area list and opens a bottom picker whose callback stores
 * province, city and county. Save reads and checks the fields, then calls the add or edit API. The
 * screen closes only when the server answers with suc "1".
 */
package com.zc.hubei_news.ui.user;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.tj.tjjifeng.bean.AreaListBean;
import com.tj.tjjifeng.view.UserAddressPickerDialog;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.bean.UserReceiveAddress;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.user.listeners.OnAreaPickedListener;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.Utils;

import java.lang.reflect.Type;
import java.util.ArrayList;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 添加用户收货地址/ 修改收货地址
 */
@ContentView(R.layout.activity_add_useraddress)
public class AddUserAddressActivity extends BaseActivityByDust {

    /**
     * Stays null when no user info is stored, and is then passed as null to both address APIs.
     */
    private String userId;

    @Override
    protected int getLayout() {
        return R.layout.activity_add_useraddress;
    }

    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.userAddressAdd)
    private TextView userAddressAdd;
    //    收货人姓名
    @ViewInject(R.id.user_address_receivername)
    private EditText user_receivername;
    //    收货人电话
    @ViewInject(R.id.user_address_receiverphone)
    private EditText user_receiverphone;
    //    所属地区
    @ViewInject(R.id.useraddress_belongArea)
    private LinearLayout useraddress_belongArea;
    @ViewInject(R.id.text_belongarea)
    private TextView text_belongarea;
    //    详细地址
    @ViewInject(R.id.user_address_receiver_detailaddress)
    private EditText user_detailaddress;


    /**
     * 0 means add and 1 means edit. Any other value leaves the header text unset and makes save do
     * nothing after validation.
     */
    private int comeFrom;
    private String receiverName;
    private String receiverPhone;
    private String belongProvince;
    private String belongCity;
    private String belongCounty;
    /**
     * Province, city and county joined with no separator, for example "A省" + "B市" + "C区" gives
     * "A省B市C区". Save treats it as empty until an area is picked or pre-filled.
     */
    private String belongArea;
    private String receiverDetailAddress;
    /**
     * Only set in edit mode; editUserAddress reads its address id.
     */
    private UserReceiveAddress userReceiveAddress;

    @Override
    protected void initEventAndData() {
//        获取用户ID
        if (new SharedUser(this).readUserInfo() != null) {
            // Appending "" turns the user id into the string the APIs take.
            userId = new SharedUser(this).readUserInfo().getUserId() + "";
        }

        Intent intent = getIntent();
        int comeFrom = intent.getIntExtra("comeFrom", 0);
        this.comeFrom = comeFrom;
        if (comeFrom == 0) {
            userHeaderText.setText("新增地址");
        } else if (1 == comeFrom) {
            userHeaderText.setText("编辑地址");

            // Edit mode expects this extra to be present, because its getters are called right
            // away.
            userReceiveAddress = (UserReceiveAddress) intent.getSerializableExtra("userReceiveAddress");
//            姓名
            user_receivername.setText(userReceiveAddress.getReceiverName());
//            电话
            user_receiverphone.setText(userReceiveAddress.getPhone());
//            信息
            belongProvince = userReceiveAddress.getProvince();
            belongCity = userReceiveAddress.getCity();
            belongCounty = userReceiveAddress.getCounty();
            belongArea = belongProvince + belongCity + belongCounty;
            text_belongarea.setText(belongArea);
//            详细地址
            user_detailaddress.setText(userReceiveAddress.getDetailAddress());
        }
        // The save button reads "保存" in both modes.
        userAddressAdd.setText("保存");
    }

    /**
     * Gson first parses the JSON into a list of raw JsonObject, then converts each element to
     * clazz. For example, "[{...},{...}]" becomes a two-element ArrayList<T>.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> clazz) {
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjects = new Gson().fromJson(json, type);

        ArrayList<T> arrayList = new ArrayList<>();
        for (JsonObject jsonObject : jsonObjects) {
            arrayList.add(new Gson().fromJson(jsonObject, clazz));
        }
        return arrayList;
    }

    @Event(R.id.useraddress_belongArea)
    private void onAreaClicked(View v) {
        // The area list is fetched from the server on every tap of the area row, and the picker
        // opens only after it arrives.
        Api.getTotalAreaList(new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                Log.e("tjTag", result);

                // A response that parses to null opens no picker and shows no message.
                AreaListBean areaListBean = new Gson().fromJson(result, AreaListBean.class);
                if (areaListBean != null) {
                    // The picker reports the chosen names through OnAreaPickedListener. Those
                    // names replace the stored area fields and the shown area text.
                    UserAddressPickerDialog userAddressPickerDialog = new UserAddressPickerDialog(AddUserAddressActivity.this, new OnAreaPickedListener() {
                        @Override
                        public void getPickedArea(String province, String city, String county) {
                            ToastUtils.showToast("当前选中：" + province + city + county);
                            AddUserAddressActivity.this.belongProvince = province;
                            AddUserAddressActivity.this.belongCity = city;
                            AddUserAddressActivity.this.belongCounty = county;
                            belongArea = belongProvince + belongCity + belongCounty;
                            text_belongarea.setText(belongArea);
                        }
                    }, areaListBean);
                    // The picker's window is placed at the bottom, has its decor padding removed,
                    // and is sized full-width with wrap-content height.
                    Window window = userAddressPickerDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    userAddressPickerDialog.show();
                    userAddressPickerDialog.setCanceledOnTouchOutside(true);
                    window.getDecorView().setPadding(0, 0, 0, 0);
                    WindowManager.LayoutParams attributes = window.getAttributes();
                    attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                    attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
                    window.setAttributes(attributes);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Only a failed request shows a toast. A cancelled request is only logged.
                Log.e("tjTag", "onError");
                showToast("获取地区失败");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("tjTag", "onCancelled");
            }

            @Override
            public void onFinished() {
                Log.e("tjTag", "onFinished");
            }
        });
    }

    @Event(R.id.userHeaderImage)
    private void onBackIconClick(View v) {
        finish();
    }

    @Event(R.id.userAddressAdd)
    private void OnSaveClick(View v) {
        // The fields are trimmed, so input made only of spaces counts as empty.
        receiverName = user_receivername.getText().toString().trim();
        receiverPhone = user_receiverphone.getText().toString().trim();
        receiverDetailAddress = user_detailaddress.getText().toString().trim();
        // The checks run in order: name, phone present, phone format, area, detail address. Only
        // the first failing check is reported.
        if (TextUtils.isEmpty(receiverName)) {
            showToast("请输入收货人姓名");
            return;
        }
        if (TextUtils.isEmpty(receiverPhone)) {
            showToast("请输入收货人手机号码");
            return;
        }
        // The number has to pass Utils.isAllMobileNumber, not just be non-empty.
        if (!Utils.isAllMobileNumber(receiverPhone)) {
            showToast("输入的手机号码格式不正确");
            return;
        }
        if (TextUtils.isEmpty(belongArea)) {
            showToast("请选择所在地区");
            return;
        }
        if (TextUtils.isEmpty(receiverDetailAddress)) {
            showToast("请输入收货人详细地址");
            return;
        }
        if (comeFrom == 0) {
//新增地址
            sendAddAddressToServer();
        } else if (1 == comeFrom) {
//修改地址
            editUserAddress();
        }
    }

    private void editUserAddress() {
        // Sends the existing address id along with the edited fields.
        Api.editUserAddress(userId, userReceiveAddress.getAddressId(), receiverName, receiverPhone, belongProvince,
                belongCity, belongCounty, receiverDetailAddress, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {

                        try {
                            JSONObject jsonObject = new JSONObject(result);
                            // Both "suc" and "message" are read before suc is checked. A
                            // JSONException from either read is only printed, so the screen stays
                            // open with no message.
                            String suc = jsonObject.getString("suc");
                            String message = jsonObject.getString("message");
                            // Only suc "1" closes the screen. Any other value shows the server's
                            // message instead.
                            if ("1".equals(suc)) {
                                showToast("修改成功");
                                finish();
                            } else {
                                showToast(message);

                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Both a transport error and a cancellation show the same failure toast.
                        showToast("编辑失败");
                    }

                    @Override
                    public void onCancelled(Callback.CancelledException cex) {
                        showToast("编辑失败");

                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }

    private void sendAddAddressToServer() {
        // Same response handling as editUserAddress, but no address id is sent, because the server
        // creates the record.
        Api.addUserAddress(userId, receiverName, receiverPhone, belongProvince, belongCity, belongCounty, receiverDetailAddress, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    String suc = jsonObject.getString("suc");
                    String message = jsonObject.getString("message");
                    // On success the screen finishes, so the caller sees the new address when it
                    // resumes.
                    if ("1".equals(suc)) {
                        showToast("添加成功");
                        finish();
                    } else {
                        showToast(message);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Both an error and a cancellation show "添加失败".
                showToast("添加失败");

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                showToast("添加失败");

            }

            @Override
            public void onFinished() {

            }
        });
    }
}
