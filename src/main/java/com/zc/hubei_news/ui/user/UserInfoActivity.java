/*
 * Shows and edits the signed-in member's profile: avatar, nickname, gender, email, region, phone
 * and bound third-party accounts. The member is read from SharedUser into the user field, copied
 * into the form by initUserInfo, and written back to SharedUser after a successful save or avatar
 * upload. An avatar change runs from the picker dialog through a permission check, a crop step and
 * a token request to the upload. The returned picture id is then sent along by the next profile
 * save. The nested dialogs form a phone-binding chain: it checks whether the number exists,
 * collects an SMS code and, for a new number, a password, then calls boundMobilephone.
 */
package com.zc.hubei_news.ui.user;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.blankj.utilcode.util.PermissionUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.picchoosetools.ImageSelectResutStringListListener;
import com.tj.picchoosetools.PictureSelectorUtils;
import com.tj.tjbase.bean.ThirdPlatform;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.helper.CookiesHelper;
import com.tj.tjbase.helper.PermissionHelper;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.tj.tjjifeng.bean.AreaListBean;
import com.tj.tjjifeng.view.UserAddressPickerDialog;
import com.zc.hubei_news.bean.Result;
import com.zc.hubei_news.bean.SharedUser;
import com.zc.hubei_news.listener.CallBack;
import com.zc.hubei_news.push.PushManager;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.user.listeners.OnAreaPickedListener;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.utils.ViewUtils;
import com.zc.hubei_news.view.MyChangeAvatarDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 用户信息界面
 */

public class UserInfoActivity extends BaseActivityByDust {


    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @ViewInject(R.id.huodong_uploadwork_ok)
    private TextView submitUserInfo;

    @ViewInject(R.id.bindPhone_text)
    private TextView bindPhone_text;

    /**
     * Reads and writes the cached member; the same instance persists the member after a profile
     * save or an avatar upload.
     */
    private SharedUser sharedUser;
    /**
     * Member shown and edited here. It is updated in place, so a later profile save carries the
     * picture id of an earlier avatar upload.
     */
    private User user;

    @ViewInject(R.id.user_info_userAvatar)
    private ImageView user_info_userAvatar;
    @ViewInject(R.id.changeUserNick_Edit)
    private EditText changeUserNick_Edit;
    @ViewInject(R.id.male_Text)
    private TextView male_Text;
    @ViewInject(R.id.female_Text)
    private TextView female_Text;
    @ViewInject(R.id.unknowGender_Text)
    private TextView unknowGender_Text;
    @ViewInject(R.id.changeUserEmail_Edit)
    private EditText changeUserEmail_Edit;

    @ViewInject(R.id.tv_user_phone)
    private TextView tv_user_phone;

    @ViewInject(R.id.changeUserEmail)
    private RelativeLayout changeUserEmail;
    @ViewInject(R.id.changeUserEmail_divideline)
    private View changeUserEmail_divideline;
    @ViewInject(R.id.changeUserAddress)
    private RelativeLayout changeUserAddress;
    @ViewInject(R.id.changeUserAddress_divideline)
    private View changeUserAddress_divideline;
    @ViewInject(R.id.changeUserArea)
    private RelativeLayout changeUserArea;
    @ViewInject(R.id.user_info_userArea)
    private TextView userInfoUserArea;

    @ViewInject(R.id.user_info_userArea_divideline)
    private View changeUserArea_divideline;

    @ViewInject(R.id.completeData_Text)
    private TextView completeData_Text;

    @ViewInject(R.id.bind_third_platform_layout)
    private ViewGroup bindThirdPlatformLayout;

    @ViewInject(R.id.user_icon_qq)
    private ImageView iconQQ;
    @ViewInject(R.id.user_icon_weixin)
    private ImageView iconWeixin;
    @ViewInject(R.id.user_icon_weibo)
    private ImageView iconWeibo;

    @ViewInject(R.id.tv_invitationCode)
    private TextView invitationCode_text;
    private String invitationCode;


    /**
     * Whether the extra rows (email, region, address) are shown. It starts false, so the first tap
     * on completeData_Text expands them.
     */
    private boolean isCompleteDataOpen = false;
    /**
     * Form values sent by completeUserInfo. Nick and email are reread from the edit boxes on
     * submit; gender changes on each gender tap.
     */
    private String userNick, userGender, userEmail;
    private String userphone;
    private File userAvatarFileUrl = null; //压缩图片的路径
    /**
     * Local file the avatar upload reads. It is set by the picker callbacks or by createFiles, and
     * createFiles clears it when writing fails.
     */
    private String userAvatarPath = ""; //裁切图片的路径

    /**
     * 相机回调
     */
    private static final int AVATAR_FROM_TAKEPIC = 2;
    /**
     * 相册回调
     */
    private static final int AVATAR_FROM_CHOOSEPIC = 3;
    /**
     * Request code of the crop activity started by startPhotoZoom; its result is handed to
     * setAvatarToView.
     */
    private static final int CUT_PHOTO = 4;
    /**
     * 绑定手机
     */
    private static final int BINDPHONE = 5;

    /**
     * 选择用户相应自定义对话框
     */
    private static final int CHOOSE_USERAVATAR_DIALOG = 1;


    /**
     * Only the latest token is kept; each avatar change requests a fresh one before uploading.
     */
    private String picToken; //图片上传token
    private MyChangeAvatarDialog myChangeAvatarDialog;
    /**
     * Passed to MyChangeAvatarDialog when it is built; the avatar tap sets it to 1 before showing
     * the dialog.
     */
    private int type;
    private File userAvatarFile;
    private Uri uritempFile; //裁剪后的头像地址
    private static final String TAG = UserInfoActivity.class.getSimpleName();

    /**
     * Time of the last onResume, reported with the page view in onStop.
     */
    private long inTime;
    @ViewInject(R.id.usergenderselect)
    private LinearLayout usergenderselect;
    /**
     * Region parts sent by completeUserInfo. belongArea is their plain concatenation and is used
     * only for display.
     */
    private String belongArea, belongProvince, belongCity, belongCounty;//用户所在 省、市、县、完整地址

    @Override
    protected void initEventAndData() {
        // Sets the header, shows the submit button, loads the member and themes the gender
        // selector, then fills the form. initUserInfo closes the screen if no member is cached.
        userHeaderText.setText("个人设置");
        submitUserInfo.setVisibility(View.VISIBLE);

        sharedUser = new SharedUser(UserInfoActivity.this);
        user = sharedUser.readUserInfo();
        ViewUtils.setColorToCurrentTheme3(usergenderselect);
        initUserInfo();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The form and the bound-platform icons are refreshed each time the screen returns, for
        // example after ThirdPlatformBindActivity or UserBindPhoneActivity closes.
        inTime = System.currentTimeMillis();
        initUserInfo();
        // The icons set from the cached list in initUserInfo are replaced when this response
        // arrives, so the server's map decides the final state.
        requestThirdPlatform();
    }

    /**
     * Fetches the third-party platforms bound to the member. Cancel, error and finish are ignored,
     * so a failure leaves the icons unchanged.
     */
    private void requestThirdPlatform() {
        Api.getThirdPlatformInfo(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // The parsed map is keyed by platform type value; initThirdPlatform only checks
                // which keys have a non-null entry.
                Map<Integer, ThirdPlatform> map = JsonParser.getThirdPlatformInfo(json);
                initThirdPlatform(map);
            }


            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {

            }

            @Override
            public void onFinished() {

            }
        });
    }


    /**
     * Shows each of the QQ, WeChat and Weibo icons only when the map holds an entry under that
     * platform's type value. For an empty map all three are hidden.
     */
    private void initThirdPlatform(Map<Integer, ThirdPlatform> map) {
        ThirdPlatform qq = map.get(ThirdPlatform.PlatformType.QQ.value());
        if (qq == null) {
            iconQQ.setVisibility(View.GONE);
        } else {
            iconQQ.setVisibility(View.VISIBLE);
        }
        ThirdPlatform weixin = map.get(ThirdPlatform.PlatformType.WeiXin.value());
        if (weixin == null) {
            iconWeixin.setVisibility(View.GONE);
        } else {
            iconWeixin.setVisibility(View.VISIBLE);
        }
        ThirdPlatform weibo = map.get(ThirdPlatform.PlatformType.Weibo.value());
        if (weibo == null) {
            iconWeibo.setVisibility(View.GONE);
        } else {
            iconWeibo.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the form from the user field. If that field is still null it reads SharedUser again,
     * and it closes the screen if no member exists at all. Since onResume calls it on each return,
     * a non-empty cached nickname or email replaces whatever is typed in its box.
     */
    private void initUserInfo() {
        if (user == null) {
            SharedUser sharedUser = new SharedUser(UserInfoActivity.this);
            user = sharedUser.readUserInfo();
        }
        if (user == null) {
            ToastUtils.showToast("未找到用户信息");
            // finish is followed by return because finishing does not stop this method, and the
            // member lookups below would fail on null.
            finish();
            return;
        }

        String photoUrl = user.getPhotoUrl();
        // Prefixing an empty string turns a null URL into the text "null" instead of passing null
        // to the loader.
        ImageLoaderInterface.imageLoader.displayImage("" + photoUrl, user_info_userAvatar, ImageLoaderInterface.optionsPhoto);
        userNick = user.getUsername().trim();
        userEmail = user.getEmail().trim();
        belongProvince = user.getProvince();
        belongCity = user.getCity();
        belongCounty = user.getCounty();
        // The parts are joined without separators; for example 湖北省 + 武汉市 + 洪山区 gives 湖北省武汉市洪山区.
        belongArea = belongProvince + belongCity + belongCounty;
        userphone = user.getPhone();
        invitationCode = user.getInvitationCode();
        if (TextUtils.isEmpty(userNick)) {
            changeUserNick_Edit.setHint("请输入昵称");
        } else {
            changeUserNick_Edit.setText(userNick);
        }
        //根据用户性别初始化界面
        userGender = user.getGender();
        // Sex.parse maps the stored gender string to the enum that setUserGenderUi highlights.
        User.Sex gender = User.Sex.parse(userGender);
        setUserGenderUi(gender);
        //设置手机号码
        tv_user_phone.setText(userphone);
        //设置邮箱
        if (userEmail == null || userEmail.length() == 0) {
            changeUserEmail_Edit.setHint("请输入邮箱");
        } else {
            changeUserEmail_Edit.setText(userEmail);
        }
        //设置用户所在地区
        if (belongArea == null || belongArea.length() == 0) {
            userInfoUserArea.setText("");
        } else {
            userInfoUserArea.setText(belongArea);
        }

        //判断是否是手机注册的
        if (user.isBindPhone()) {
            // The third-platform binding row is offered only to members with a bound phone.
            bindThirdPlatformLayout.setVisibility(View.VISIBLE);
        } else {
            bindThirdPlatformLayout.setVisibility(View.GONE);
        }

        //邀请码不为空显示出来
        if (!TextUtils.isEmpty(invitationCode)) {
            // An empty code leaves the view's existing text unchanged.
            invitationCode_text.setText(invitationCode);
        }


        //第三方登录图标
        iconWeixin.setVisibility(View.GONE);
        // All icons are hidden first so that only platforms in the cached list reappear. A null
        // list leaves them all hidden until requestThirdPlatform answers.
        iconQQ.setVisibility(View.GONE);
        iconWeibo.setVisibility(View.GONE);
        List<ThirdPlatform> list = user.getBindThirdPlatforms();
        if (list == null) {
            return;
        }
        for (int i = 0; i < list.size(); i++) {
            ThirdPlatform tp = list.get(i);
            // Null entries and entries without a platform type are skipped; other platform types
            // fall through the switch untouched.
            if (tp == null) {
                continue;
            }
            if (tp.getPlatformType() == null) {
                continue;
            }
            switch (tp.getPlatformType()) {
                case WeiXin:
                    iconWeixin.setVisibility(View.VISIBLE);
                    break;
                case QQ:
                    iconQQ.setVisibility(View.VISIBLE);
                    break;
                case Weibo:
                    iconWeibo.setVisibility(View.VISIBLE);
                    break;
            }
        }

    }

    @Event(value = R.id.bind_third_platform_layout)
    private void onClickBindThirdPlatform(View v) {
        // Opens the binding screen; onResume refreshes the icons when it returns.
        startActivity(new Intent(this, ThirdPlatformBindActivity.class));
    }

    /**
     * Parses a JSON array in two passes: first into Gson JsonObjects, then each object into
     * classOfT, keeping array order. For [{"id":1},{"id":2}] and a class with an int id field it
     * returns two objects with ids 1 and 2. An empty array gives an empty list.
     */
    public static <T> ArrayList<T> jsonToArrayList(String json, Class<T> classOfT) {
        Type type = new TypeToken<ArrayList<JsonObject>>() {
        }.getType();
        ArrayList<JsonObject> jsonObjs = new Gson().fromJson(json, type);

        ArrayList<T> arrayList = new ArrayList<T>();

        for (JsonObject jsonObj : jsonObjs) {
            arrayList.add(new Gson().fromJson(jsonObj, classOfT));
        }
        return arrayList;
    }

    /**
     * 跳转地址选择器
     *
     * @param view
     */
    @Event(value = R.id.changeUserArea)
    private void setUserArea(View view) {
        // The area tree is fetched on every tap. The picker opens only when Gson produces a
        // non-null AreaListBean; error, cancel and finish are only logged.
        Api.getTotalAreaList(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String json) {
                Log.e("tjTag", json);
                Gson gson = new Gson();
                mAreaListBean = gson.fromJson(json, AreaListBean.class);
                if (mAreaListBean != null) {
                    UserAddressPickerDialog mUserAddressPickerDialog = new UserAddressPickerDialog(UserInfoActivity.this.context, new OnAreaPickedListener() {
                        @Override
                        public void getPickedArea(String s, String s1, String s2) {
                            // The picked parts update only the fields and the display; they reach
                            // the server only when the user submits.
                            UserInfoActivity.this.belongProvince = s;
                            UserInfoActivity.this.belongCity = s1;
                            UserInfoActivity.this.belongCounty = s2;
                            belongArea = belongProvince + belongCity + belongCounty;
                            userInfoUserArea.setText(belongArea);
                        }
                    }, mAreaListBean);
                    // The window is pinned to the bottom, and its padding and size are set after
                    // show so the picker spans the full width at its content height.
                    Window window = mUserAddressPickerDialog.getWindow();
                    window.setGravity(Gravity.BOTTOM);
                    mUserAddressPickerDialog.setCanceledOnTouchOutside(true);
                    mUserAddressPickerDialog.show();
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
     * Latest area tree from the server, replaced on each fetch and handed to the picker.
     */
    private AreaListBean mAreaListBean;

    /**
     * 修改用户性别
     *
     * @param gender
     */
    public void setUserGenderUi(User.Sex gender) {
        // The chosen option gets the accent background and white text, and the other two are reset
        // to a white background with title-colored text. The unknown option uses the title color
        // as its highlight background.
        switch (gender) {
            case Male:
                male_Text.setBackgroundColor(getResources().getColor(R.color.color_e60012));
                male_Text.setTextColor(getResources().getColor(R.color.usergender_white));
                female_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                female_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));
                unknowGender_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                unknowGender_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));
                break;
            case Female:
                male_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                male_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));
                female_Text.setBackgroundColor(getResources().getColor(R.color.color_e60012));
                female_Text.setTextColor(getResources().getColor(R.color.usergender_white));
                unknowGender_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                unknowGender_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));
                break;
            case Unknow:
                male_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                male_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));
                female_Text.setBackgroundColor(getResources().getColor(R.color.usergender_white));
                female_Text.setTextColor(getResources().getColor(R.color.top_title_text_color));
                unknowGender_Text.setBackgroundColor(getResources().getColor(R.color.top_title_text_color));
                unknowGender_Text.setTextColor(getResources().getColor(R.color.usergender_white));
                break;
        }
    }

    @Event(value = {R.id.completeData_Text})
    private void onClick(View view) {
        // Each tap flips the extra rows. From the open state it hides them and shows the down
        // arrow; from the closed state it shows them with the up arrow.
        if (isCompleteDataOpen) {
            changeUserEmail.setVisibility(View.GONE);
            changeUserEmail_divideline.setVisibility(View.GONE);
            changeUserArea.setVisibility(View.GONE);
            changeUserArea_divideline.setVisibility(View.GONE);
            changeUserAddress.setVisibility(View.GONE);
            changeUserAddress_divideline.setVisibility(View.GONE);
            // 注意：文本框图标要箭头显示
            Drawable nav_up = getResources().getDrawable(R.mipmap.downarrow);
            // setCompoundDrawables draws nothing without bounds, so the bounds are set to the
            // drawable's minimum size.
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            completeData_Text.setCompoundDrawables(null, null, nav_up, null);
        } else {
            changeUserEmail.setVisibility(View.VISIBLE);
            changeUserEmail_divideline.setVisibility(View.VISIBLE);
            changeUserArea.setVisibility(View.VISIBLE);
            changeUserArea_divideline.setVisibility(View.VISIBLE);
            changeUserAddress.setVisibility(View.VISIBLE);
            changeUserAddress_divideline.setVisibility(View.VISIBLE);
            // 注意：文本框图标要箭头显示
            Drawable nav_up = getResources().getDrawable(R.mipmap.uparrow);
            nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
            completeData_Text.setCompoundDrawables(null, null, nav_up, null);
        }
        // The flag is flipped last, so the branch above acts on the state before the tap.
        isCompleteDataOpen = !isCompleteDataOpen;

    }

    /**
     * 修改头像
     */
    @Event(value = R.id.user_info_userAvatar)
    private void onChangeUserAvatarClick(View view) {
        // type must be set before showDialog, because onCreateDialog passes it to the avatar
        // dialog.
        type = 1;
        showDialog(CHOOSE_USERAVATAR_DIALOG);
    }

    /**
     * 手机绑定
     */
    @Event(value = R.id.linear_bind_phone)
    private void onBindphoneClick(View view) {
        // Members with a bound phone cannot rebind here; the others go to UserBindPhoneActivity.
        if (user.isBindPhone()) {
            showToast("您是手机号码注册用户，不可修改手机绑定");
            return;
        }
        Intent intent = new Intent(this, UserBindPhoneActivity.class);
        startActivity(intent);
    }

    @Event(value = R.id.usergenderback)
    private void onClickBack(View view) {
        finish();
    }

    @Event(value = {R.id.huodong_uploadwork_ok})
    private void onHeaderCompleteClick(View view) {
        //完成
        userNick = changeUserNick_Edit.getText().toString().trim();
        // Both values are trimmed before validation, so a nickname of only spaces counts as empty.
        // An empty email is allowed; only a non-empty one is format-checked.
        userEmail = changeUserEmail_Edit.getText().toString().trim();

        //检查输入是否合法
        if (TextUtils.isEmpty(userNick)) {
            showToast("请输入昵称");
            return;
        }
        if (!TextUtils.isEmpty(userEmail)) {
            if (!com.zc.hubei_news.utils.Utils.isValidEmail(userEmail)) {
                showToast("邮箱格式不正确");
                return;
            }
        }

        //完善用户资料
        completeUserInfo();


    }

    /**
     * 完善用户信息
     */
    private void completeUserInfo() {
        // Sends the whole profile in one call, passing "0" as picture id when the member has none.
        // An id stored by uploadUserAvatarTask is saved to the server here.
        showDialog("正在保存，请稍候...");
        Api.completeUserInfo(String.valueOf(user.getUserId()), user.getPhone(), user.getPassword(), userNick, userGender, TextUtils.isEmpty(user.getPictureId()) ? "0" : user.getPictureId(), userEmail, belongProvince, belongCity, belongCounty, new CallBack<String>() {
            @Override
            public void onSuccess(String result) {
                try {
                    Result result1 = JsonParser.getResult(result);
                    // Only on success is the local member updated, persisted and the screen
                    // closed; on failure the form stays open. The server message is toasted in
                    // both cases.
                    if (result1.isSuccess()) {
                        user.setUsername(userNick);
                        user.setGender(userGender);
                        user.setEmail(userEmail);
                        user.setProvince(belongProvince);
                        user.setCity(belongCity);
                        user.setCounty(belongCounty);

                        sharedUser.writeUserInfo(user);
                        dismissDialog();
                        finish();
                    } else {
                        dismissDialog();
                    }
                    showToast(result1.getMsg());
                } catch (Exception e) {
                    // Parse errors are only printed; the progress dialog still closes in
                    // onFinished.
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // An error only shows a toast; closing the progress dialog is left to onFinished.
                showToast("保存失败");
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }

    @SuppressLint("NonConstantResourceId")
    @Event(value = {R.id.male_Text, R.id.female_Text, R.id.unknowGender_Text})
    private void onChangeGenderClick(View view) {
        // Stores the gender as the enum's string form, the same form that completeUserInfo sends
        // and initUserInfo parses, then redraws the selector from that string.
        switch (view.getId()) {
            case R.id.male_Text:
                userGender = User.Sex.Male.valueStr();
                break;
            case R.id.female_Text:
                userGender = User.Sex.Female.valueStr();
                break;
            case R.id.unknowGender_Text:
                userGender = User.Sex.Unknow.valueStr();
                break;
        }
        setUserGenderUi(User.Sex.parse(userGender));
    }

    /**
     * 跳转收货地址
     */
    @Event(value = R.id.changeUserAddress)
    private void changeUserAddress(View view) {

        // Opens the delivery address screen; nothing is read back here.
        Intent mIntent = new Intent(this, UserAddressActivity.class);
        startActivity(mIntent);
    }

    /**
     * 权限回调的实例
     */
    private final PermissionUtils.SimpleCallback takePicCallback = new PermissionUtils.SimpleCallback() {
        @Override
        public void onGranted() {
            // On grant, ads are turned off and the picker dialog closed before the camera opens
            // with cropping. The first returned path becomes the upload source and triggers a
            // token request.
            setEnableAdvertisement(false);
            myChangeAvatarDialog.dismiss();
            //拍照选择头像
            PictureSelectorUtils.getInstance().makePhotoWithCut(UserInfoActivity.this, new ImageSelectResutStringListListener(true) {
                @Override
                public void callBack(List<String> var) {
                    if (var != null && !var.isEmpty()) {
                        for (int i = 0; i < var.size(); i++) {
                            userAvatarPath = var.get(0).trim();

                            loadResourceUploadToken();
                        }
                    }
                }
            });
        }

        @Override
        public void onDenied() {
            // Denial only shows a toast; choosing the camera again repeats the request.
            Toast.makeText(context, "请打开所需相机权限,谢谢！", Toast.LENGTH_SHORT).show();
        }
    };
    /**
     * Same flow as takePicCallback but using the gallery. It is also passed to
     * PermissionHelper.onManageActivityResult, so the result of the storage-management page can
     * resume it.
     */
    private final PermissionUtils.SimpleCallback choosePicCallback = new PermissionUtils.SimpleCallback() {
        @Override
        public void onGranted() {
            setEnableAdvertisement(false);
            myChangeAvatarDialog.dismiss();
            //从相册选择头像
            PictureSelectorUtils.getInstance().seletImagePhotoWithCut(UserInfoActivity.this, new ImageSelectResutStringListListener(true) {
                @Override
                public void callBack(List<String> var) {
                    if (var != null && !var.isEmpty()) {
                        for (int i = 0; i < var.size(); i++) {
                            userAvatarPath = var.get(0).trim();

                            loadResourceUploadToken();
                        }
                    }
                }
            });
        }

        @Override
        public void onDenied() {
            Toast.makeText(context, "请打开所需存储读取权限,谢谢！", Toast.LENGTH_SHORT).show();
            // From API 30 (R) the user is sent to the system's storage-management page; older
            // versions open this app's settings page.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                PermissionHelper.toSystemManageSDCardPage(UserInfoActivity.this);
            } else {
                Utils.toAppSelfSetting(context);
            }
        }
    };

    @Override
    protected Dialog onCreateDialog(int id) {
        // Only CHOOSE_USERAVATAR_DIALOG is handled: the avatar dialog is built, shown and sized
        // here, and the base result is returned.
        switch (id) {
            case CHOOSE_USERAVATAR_DIALOG:
                myChangeAvatarDialog = new MyChangeAvatarDialog(UserInfoActivity.this, R.style.MyDialogStyle, new MyChangeAvatarDialog.MyDialogListener() {
                    @Override
                    public void onClick(View v) {
                        // Camera and gallery both go through permission requests; every click is
                        // also reported to the analytics tracker.
                        switch (v.getId()) {
                            case R.id.mydialog_takepic:
                                takePic();
                                break;

                            case R.id.mydialog_choosepic:
                                choosePic();
                                break;
                            case R.id.mydialog_cancletext:
                                myChangeAvatarDialog.dismiss();
                                break;
                        }
                        ClickTracker.trackViewOnClick(v);
                    }
                }, type);
                Window dialogWindow = myChangeAvatarDialog.getWindow();
                dialogWindow.setGravity(Gravity.BOTTOM);
                myChangeAvatarDialog.show();
                // Padding and layout params are applied after show, so the dialog sits at the
                // bottom with full width and content height.
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setAttributes(lp);
                break;
        }
        return super.onCreateDialog(id);
    }

    /*
     * 拍照选择头像
     */
    private void takePic() {
        // Requests the camera permission; takePicCallback continues on grant or denial.
        PermissionHelper.takeUserAvatarRequest(takePicCallback);
    }

    /*
     *  从相册选择头像
     */
    private void choosePic() {
        // Requests storage access with this activity as host, so the storage-management page's
        // result comes back through onActivityResult.
        PermissionHelper.chooseUserAvatarRequest(this, choosePicCallback);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results that PermissionHelper recognizes as coming from the storage-management page are
        // handled by it and stop here, so they never reach the request codes below.
        if (PermissionHelper.onManageActivityResult(requestCode, choosePicCallback)) {
            return;
        }
        // Results other than RESULT_OK are ignored for all request codes.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case AVATAR_FROM_TAKEPIC:   //相机回调
                    Log.e(TAG, "拍照" + userAvatarFile.getName());
                    Log.e(TAG, "拍照" + userAvatarFile.getAbsolutePath());
                    Log.e(TAG, "拍照" + userAvatarFile.getPath());
                    if (userAvatarFile != null && userAvatarFile.exists()) {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                            Uri uriForFile = FileProvider.getUriForFile(UserInfoActivity.this, getPackageName() + ".fileProvider", userAvatarFile);
                            Log.e(TAG, "uriForFile>7.0" + uriForFile);
                            startPhotoZoom(uriForFile);
                        } else {
                            Uri uri = Uri.fromFile(userAvatarFile);
                            Log.e(TAG, "Uri" + uri);
                            startPhotoZoom(uri);
                        }

                    } else {
                        ToastUtils.showToast("照片路径异常");
                    }
                    break;
                case AVATAR_FROM_CHOOSEPIC:   // 相册回调
                    // The gallery returns the picked image URI in data, and it goes straight to
                    // the crop step.
                    Uri uri = data.getData();
                    startPhotoZoom(uri);

                    break;
                case CUT_PHOTO:
                    // The crop output is handled only if the crop activity returned an intent.
                    if (data != null) {
                        setAvatarToView(data);
                    }
                    break;
                case BINDPHONE:
                    // isBindSuc defaults to false when the extra is absent.
                    boolean isBindSuc = data.getBooleanExtra("isBindSuc", false);
                    if (isBindSuc) {
                        bindPhone_text.setText("手机已绑定");
                    } else {
                        bindPhone_text.setText("手机绑定");
                    }
                    break;

            }
        }
    }

    /**
     * 把截取到的图片传给服务器
     *
     * @param data
     */
    private void setAvatarToView(Intent data) {
        // Prefers the crop output file at uritempFile. If it cannot be opened, it falls back to
        // the bitmap the crop returned under "data". The stream is closed in finally whether or
        // not decoding worked.
        if (data != null) {
            Bitmap bitmap;
            InputStream in = null;
            try {
                Log.e(TAG, "setAvatarToView: uritempFile==" + uritempFile);
                in = getContentResolver().openInputStream(uritempFile);
                bitmap = BitmapFactory.decodeStream(in);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                bitmap = data.getParcelableExtra("data");
                Log.e(TAG, "setAvatarToView: data==" + data);
            } finally {
                if (in != null) {
                    try {
                        in.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // Both sources can yield null, for example an unopenable file with no inline bitmap.
            if (bitmap == null) {
                showToast("头像获取失败");
                return;
            }
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            // Re-encodes as JPEG at quality 100. createFiles writes the bytes to the fixed avatar
            // file and clears userAvatarPath if that fails, which the check below catches.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos);
            createFiles(bos.toByteArray());
            if (TextUtils.isEmpty(userAvatarPath)) {
                showToast("头像保存失败");
                return;
            }

            loadResourceUploadToken();
        }
    }

    /**
     * 获取图片资源上传的Token
     */
    private void loadResourceUploadToken() {
        // Every avatar change fetches a new token, and the upload starts only when suc is 1.
        Api.getResourceUploadToken(new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                Log.e("TAG", s);
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    jsonObject.getString("message");
                    int suc = jsonObject.getInt("suc");
                    // The token is read before suc is checked. A response lacking data.token
                    // therefore ends in the catch whatever suc is, and nothing is uploaded.
                    String token = jsonObject.getJSONObject("data").getString("token");
                    if (suc == 1) {
                        picToken = token;
                        uploadUserAvatarTask(picToken);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Network failure only toasts; cancel and finish do nothing.
                showToast("头像上传失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    /***
     * 上传用户头像
     */
    private void uploadUserAvatarTask(String picToken) {
        // Uploads the file at userAvatarPath with the token and a null key. An empty token does
        // nothing.
        File file = new File(userAvatarPath);
        if (!TextUtils.isEmpty(picToken)) {
            UploadManager uploadManager = new UploadManager();
            UploadOptions uploadOptions = new UploadOptions(null, null, false, null, null);
            uploadManager.put(file, null, picToken, new UpCompletionHandler() {
                @Override
                public void complete(String key, ResponseInfo info, org.json.JSONObject response) {
                    // A null response body is only logged; the avatar and the member stay as they
                    // were.
                    if (response == null) {
                        Log.e(TAG, "头像上传 七牛云 不允许抓包！");
                        return;
                    }
                    Log.e("TAG", info.toString());
                    Log.e("TAG", response.toString());
                    try {
                        showToast("头像上传成功");
                        // The body's data object supplies two values. accessUrl is shown at once
                        // and kept as the photo URL. pictureId is what completeUserInfo sends on
                        // the next save. Both are persisted immediately.
                        org.json.JSONObject data = response.getJSONObject("data");
                        String accessUrl = data.getString("accessUrl");
                        String pictureId = data.getString("pictureId");
                        ImageLoaderInterface.imageLoader.displayImage(accessUrl, user_info_userAvatar, ImageLoaderInterface.optionsPhoto);
                        user.setPhotoUrl(accessUrl);
                        user.setPictureId(pictureId);
                        sharedUser.writeUserInfo(user);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }, uploadOptions);
        }
    }

    /**
     * 创建头像文件
     *
     * @param data
     */
    private void createFiles(byte[] data) {

        // Ensures /sdcard/am exists, then overwrites the single avatar file there, so only the
        // latest capture is kept.
        createDirAm();
        userAvatarFileUrl = new File("/sdcard/am/userphoto.jpg");
        userAvatarPath = "/sdcard/am/userphoto.jpg";
        FileOutputStream output = null;
        try {
            output = new FileOutputStream(userAvatarFileUrl);
            output.write(data);
            output.flush();
        } catch (IOException e) {
            e.printStackTrace();
            // Clearing the path signals the failure to setAvatarToView, which checks it right
            // after this call.
            userAvatarPath = "";
        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * uri裁剪照片
     */
    private void startPhotoZoom(Uri uri) {
        // Asks the system crop action for a 1:1 crop scaled to 300 by 300 pixels. The result comes
        // back inline as "data" and is also written to small.jpg in external storage.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
        intent.putExtra("return-data", true);
        // From N the content URI needs read and write grants so the crop app can open it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        // setAvatarToView reads this same URI, so it must be set before the crop starts.
        uritempFile = Uri.parse("file:///" + Environment.getExternalStorageDirectory().getPath() + "/small.jpg");
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uritempFile);
        intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        startActivityForResult(intent, CUT_PHOTO);
    }


    /**
     * 创建image文件夹
     */
    private void createDirAm() {
        // mkdirs creates any missing parents; an existing directory is left as it is.
        File sdDir = new File("/sdcard/am");
        if (!sdDir.exists()) {
            sdDir.mkdirs();
        }
    }


    /**
     * Binds the phone to the member's first valid third-party account, sending its openid and
     * platform type value with the node code. isBind true comes from the existing-number path with
     * a null password; false comes with a new password. Result 0 shows a wrong-code toast. Result
     * 1 clears cookies, logs out, syncs the push profile and closes the screen, since a new login
     * is needed. Any other value shows nothing.
     */
    public void boundMobilephone(String mobilephone, boolean isBind, String authcode, String password) {
        ThirdPlatform thirdPlatform = User.getInstance().getFirstValidThirdPlatform();
        if (thirdPlatform == null) {
            ToastUtils.showToast("当前没有绑定第三方账户");
            return;
        }

        String openId = thirdPlatform.getOpenid();
        int platformType = thirdPlatform.getPlatformType().value();
        showProgressDialog("正在绑定,请稍候...");
        Api.boundMobilephone(mobilephone, openId, ConfigKeep.getNodeCode(), isBind, authcode, password, platformType, new CallBack<String>() {
            @Override
            public void onSuccess(String json) {
                super.onSuccess(json);
                int boundOrRemoveBoundOpenid = JsonParser.boundOrRemoveBoundOpenid(json);
                if (boundOrRemoveBoundOpenid == 0) {
                    ToastUtils.showToast("验证码错误");
                } else if (boundOrRemoveBoundOpenid == 1) {
                    ToastUtils.showToast("绑定成功,需重新登录");
                    CookiesHelper.clearCookies(UserInfoActivity.this);
                    User.logout(UserInfoActivity.this);
                    PushManager.syncUserProfile();
                    if (UserInfoActivity.this != null)
                        UserInfoActivity.this.finish();
                }
            }

            @Override
            public void onFinished() {
                // The progress dialog closes after success, error or cancel alike.
                dismissProgressDialog();
                super.onFinished();
            }
        });
    }

    /**
     * Reports a page view for 个人设置 each time the screen stops, using inTime from the latest
     * onResume.
     */
    @Override
    protected void onStop() {
        super.onStop();
        //统计数据
        TJAppProviderImplWrap.getInstance().myPageView("个人设置", "个人设置", inTime);
    }

    /**
     * First step of phone binding: checks whether the entered number exists. suc 1 opens the code
     * dialog for a new number (exist false); any other suc opens BindPhoneExitDialog to confirm an
     * existing one. This dialog closes in onFinished either way.
     */
    class BindPhoneDialog extends Dialog {
        @ViewInject(R.id.edit_phone)
        private EditText editPhone;

        BindPhoneDialog(Context context) {
            super(context, R.style.InputDialog);
            this.setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View v = View.inflate(UserInfoActivity.this.context, R.layout.dialog_user_bind_phone, null);
            setContentView(v);
            // Injection runs after setContentView, so the annotated views and click handlers bind
            // to the inflated layout.
            x.view().inject(this, v);
        }

        @Event(value = R.id.btn_next)
        private void onClickNext(View view) {
            // The number is checked only for emptiness before the existence query.
            String phone = editPhone.getText().toString();
            if (TextUtils.isEmpty(phone)) {
                ToastUtils.showToast("请输入手机号");
                return;
            }
            showProgressDialog("请稍候...");
            Api.isMobilePhoneExist(phone, new CallBack<String>() {
                @Override
                public void onSuccess(String json) {
                    super.onSuccess(json);
                    try {
                        JSONObject jsonObject = new JSONObject(json);
                        int sue = jsonObject.getInt("suc");
                        if (1 == sue) {
                            BindPhoneInputAuthCodeDialog dialog = new BindPhoneInputAuthCodeDialog(UserInfoActivity.this);
                            dialog.setPhone(phone);
                            dialog.setExist(false);
                            dialog.show();
                        } else {
                            BindPhoneExitDialog dialog = new BindPhoneExitDialog(UserInfoActivity.this);
                            dialog.setPhone(phone);
                            dialog.show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    dismissProgressDialog();
                    BindPhoneDialog.this.dismiss();
                }
            });
        }
    }

    /**
     * Collects the SMS code. setPhone and setExist must be called before show, because onCreate
     * reads exist for the button label and the later clicks use both. With exist true the code
     * goes straight to boundMobilephone; otherwise BindPhoneSetPwdDialog asks for a password
     * first.
     */
    class BindPhoneInputAuthCodeDialog extends Dialog {
        @ViewInject(R.id.edit_auth_code)
        private EditText editAuthCode;
        @ViewInject(R.id.btn_send_auth_code)
        private TextView btnSendAuthCode;
        @ViewInject(R.id.btn_next)
        private TextView btnNext;
        private String phone;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        private boolean exist;

        public void setExist(boolean exist) {
            this.exist = exist;
        }

        BindPhoneInputAuthCodeDialog(Context context) {
            super(context, R.style.InputDialog);
            this.setCanceledOnTouchOutside(false);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View v = View.inflate(UserInfoActivity.this.context, R.layout.dialog_user_bind_phone_input_authcode, null);
            setContentView(v);
            x.view().inject(this, v);

            if (exist) {
                btnNext.setText("确认绑定");
            } else {
                btnNext.setText("下一步");
            }
        }

        @Event(value = R.id.btn_send_auth_code)
        private void onClickSendAuthCode(View v) {
            // A disabled button means a countdown is running, so repeated taps send nothing.
            if (!btnSendAuthCode.isEnabled()) {
                return;
            }
            String nodeCode = ConfigKeep.getNodeCode();
            showProgressDialog("正在发送验证码...");
            Api.getAuthCode(phone, nodeCode, new CallBack<String>() {
                @Override
                public void onSuccess(String json) {
                    try {
                        Result result = JsonParser.getResult(json);
                        if (result.isSuccess()) {
                            showToast("短信验证码已发送至:" + phone);
                            // The countdown starts only after the server reports the SMS as sent.
                            startTiming(DEFAULT_WAIT_TIME, 0);
                        } else {
                            showToast(result.getMsg());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onFinished() {
                    super.onFinished();
                    dismissProgressDialog();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    // On error the button is re-enabled so the user can retry.
                    super.onError(ex, isOnCallback);
                    if (btnSendAuthCode != null) {
                        btnSendAuthCode.setEnabled(true);
                    }
                }
            });

        }

        private static final int WHAT_REFRESH_TIME = 1;
        /**
         * Countdown length in seconds.
         */
        private static final int DEFAULT_WAIT_TIME = 60;

        /**
         * 开始计时
         *
         * @param time:         这次的时间长度
         * @param delayMillis:  延迟多久执行
         */
        private void startTiming(int time, int delayMillis) {
            // The button travels in msg.obj and the remaining seconds in arg1, so each tick
            // carries its own state.
            Message msg = handler.obtainMessage(WHAT_REFRESH_TIME);
            msg.arg1 = time;
            msg.obj = btnSendAuthCode;
            handler.sendMessageDelayed(msg, delayMillis);
        }

        private Handler handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == WHAT_REFRESH_TIME) {
                    // Each tick subtracts one before showing. Starting from 60, the first tick
                    // shows (59s) and schedules 59 a second later. The tick that receives 1
                    // reaches 0, restores 获取验证码 and re-enables the button, so about 59 seconds
                    // pass.
                    int time = message.arg1 - 1;
                    TextView textView = (TextView) message.obj;
                    if (time == 0) {
                        textView.setText("获取验证码");
                        textView.setEnabled(true);
                    } else {
                        textView.setText(String.format("(%ds)", time));
                        textView.setEnabled(false);

                        startTiming(time, 1000);
                    }
                }
                return false;
            }
        });

        @Event(value = R.id.btn_next)
        private void onClickNext(View view) {
            String authCode = editAuthCode.getText().toString();
            if (TextUtils.isEmpty(authCode)) {
                ToastUtils.showToast("请输入短信验证码");
                return;
            }

            // This dialog closes before the next step, so entering a code again needs a new
            // dialog.
            dismiss();

            if (exist) {
                boundMobilephone(phone, exist, authCode, null);
            } else {
                BindPhoneSetPwdDialog dialog = new BindPhoneSetPwdDialog(UserInfoActivity.this);
                dialog.setPhone(phone);
                dialog.setAuthCode(authCode);
                dialog.setExist(exist);
                dialog.show();
            }
        }
    }

    /**
     * Last step for a new number: once both password boxes match, it passes phone, code and
     * password to boundMobilephone. Its setters must run before the bind tap.
     */
    class BindPhoneSetPwdDialog extends Dialog {
        @ViewInject(R.id.edit_pwd)
        private EditText editPwd;
        @ViewInject(R.id.edit_pwd2)
        private EditText editPwd2;
        private String phone;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        private boolean exist;

        public void setExist(boolean exist) {
            this.exist = exist;
        }

        private String authCode;

        public void setAuthCode(String authCode) {
            this.authCode = authCode;
        }

        BindPhoneSetPwdDialog(Context context) {
            super(context, R.style.InputDialog);
            this.setCanceledOnTouchOutside(false);
        }


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            View v = View.inflate(UserInfoActivity.this.context, R.layout.dialog_user_bind_phone_set_pwd, null);
            setContentView(v);
            x.view().inject(this, v);
        }

        @Event(value = R.id.btn_bind)
        private void onClickBind(View view) {
            String pwd = editPwd.getText().toString();
            String pwd2 = editPwd2.getText().toString();
            if (TextUtils.isEmpty(pwd)) {
                ToastUtils.showToast("请输入密码");
                return;
            }
            if (TextUtils.isEmpty(pwd2)) {
                ToastUtils.showToast("请再次输入密码");
                return;
            }

            // Equality is checked only after both boxes are non-empty, so each missing box gets
            // its own message.
            if (!pwd.equals(pwd2)) {
                ToastUtils.showToast("两次输入密码不一致");
                return;
            }

            dismiss();
            boundMobilephone(phone, exist, authCode, pwd);
        }
    }

    /**
     * Shown when the number already exists. Confirming reopens the code dialog with exist true,
     * which binds without a password.
     */
    class BindPhoneExitDialog extends Dialog {
        private String phone;

        public void setPhone(String phone) {
            this.phone = phone;
        }

        BindPhoneExitDialog(Context context) {
            super(context, R.style.CommonDialog);
            this.setCanceledOnTouchOutside(false);
        }


        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            View v = View.inflate(UserInfoActivity.this.context, R.layout.dialog_user_phone_exist, null);
            setContentView(v);
            x.view().inject(this, v);
        }

        @Event(value = R.id.btn_cancel)
        private void onClickCancel(View view) {
            // Cancel only closes this dialog, ending the binding chain.
            dismiss();
        }

        /**
         * Confirm closes this dialog and starts the code step for the existing number.
         */
        @Event(value = 2131362184)
        private void onClickNext(View view) {
            dismiss();
            BindPhoneInputAuthCodeDialog dialog = new BindPhoneInputAuthCodeDialog(UserInfoActivity.this);
            dialog.setPhone(phone);
            dialog.setExist(true);
            dialog.show();
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_userinfo;
    }
}
