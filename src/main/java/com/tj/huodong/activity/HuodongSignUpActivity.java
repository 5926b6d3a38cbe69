/*
 * Shows a sign-up form for one activity, validates it and submits it. Starting from
 * initEventAndData, the screen fetches the activity's form model and builds one input row per
 * custom field into customLayout. It keeps two parallel lists, customData3 and customIdList, that
 * tie each shown field to the view id it was given. A click on the submit button checks the fixed
 * fields and every required custom field; upLoadToJoinData then reads the same ids back into value
 * items and posts them as JSON. Asking for a phone code first checks whether the phone has already
 * signed up, then starts a countdown run by handlerTime.
 */
package com.tj.huodong.activity;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.huodong.R;
import com.tj.huodong.bean.BaomingBean;
import com.tj.huodong.bean.GetBaomingFormData;
import com.tj.huodong.http.HuoDongApi;
import com.tj.huodong.http.HuodongPaser;
import com.tj.huodong.utils.ViewUtils;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.bean.JSONObject;
import com.tj.tjbase.bean.ShakeType;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.dialog.ObtainRaffleDialog;
import com.tj.tjbase.http.CallbackInterface1;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshake.wrap.TJShakeProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjbase.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.xutils.common.Callback;

public class HuodongSignUpActivity extends JBaseActivity implements View.OnClickListener {
     /**
      * Shared user instance read in initView; its name and phone prefill the form when it is not
      * null.
      */
     private User user;
    private TextView huodong_signup_username;
    private EditText huodong_signup_userphone;
    private EditText huodong_signup_inputphonecode;
    private TextView huodong_signup_getphonecode;
    private EditText huodong_signup_useremail;

    private TextView userHeaderText;

    private String useremail = "";
    private List<BaomingBean.ValueListItem> valueList;
    /**
     * Custom fields that actually got a row on screen, in display order. Index i here always
     * matches index i in customIdList, because each row builder appends to both lists together.
     */
    private List<GetBaomingFormData.CustomItem> customData3 = new ArrayList<>();
    private TextView huodong_signup_btn;
    private ViewGroup customLayout;
    private TextView btn_reload;
    private RelativeLayout loading_layout;


    Gson gson = new Gson();
    /**
     * Base for the view ids given to custom inputs: the field at sorted position i gets idNumber +
     * 100 + i, so position 2 gets 15102.
     */
    int idNumber = 15000;
    /**
     * View ids of the custom inputs, parallel to customData3. Validation and upload look views up
     * through these ids instead of holding references.
     */
    private List<Integer> customIdList;
    /**
     * Both ids come from intent extras and fall back to 0 when absent. A signUpRaffleId above 0
     * turns on the raffle-chance step after a successful sign-up.
     */
    private int activityId;
    private int signUpRaffleId;

    /**
     * Length of the code countdown in seconds; recLen is reset to this value before each countdown
     * starts and again when one ends.
     */
    private int recLen_num = 90;
    @Override
    protected int getLayout() {
        return R.layout.huodong_activity_huodongsignup;
    }

    @Override
    protected void initEventAndData() {
        // The views must be bound before initData runs, because its callbacks touch
        // loading_layout, btn_reload and customLayout.
        initView();
        initData();
    }

    private void initView() {
        userHeaderText = (TextView) findViewById(R.id.userHeaderText);
        huodong_signup_username = (TextView) findViewById(R.id.huodong_signup_username);
        huodong_signup_userphone = (EditText) findViewById(R.id.huodong_signup_userphone);
        huodong_signup_getphonecode = (TextView) findViewById(R.id.huodong_signup_getphonecode);
        huodong_signup_inputphonecode = (EditText) findViewById(R.id.huodong_signup_inputphonecode);
        huodong_signup_useremail = (EditText) findViewById(R.id.huodong_signup_useremail);
        huodong_signup_btn = (TextView) findViewById(R.id.huodong_signup_btn);
        loading_layout = (RelativeLayout) findViewById(R.id.loading_layout);
        btn_reload = (TextView) findViewById(R.id.btn_reload_huodong);
        customLayout = (ViewGroup) findViewById(R.id.layout_zidingyi);
        userHeaderText.setText("马上报名");
        initClick();

        user = User.getInstance();
        // Read here so that initData, which runs next, already has the activity id for its
        // request.
        activityId = getIntent().getIntExtra("activityId", 0);
        signUpRaffleId=getIntent().getIntExtra("signUpRaffleId",0);
        ViewUtils.setColorToCurrentTheme(huodong_signup_btn);
        // Name and phone are prefilled only when a user instance exists; otherwise both fields
        // stay as the layout defines them.
        if (user != null) {

            huodong_signup_username.setText(user.getUsername());
            huodong_signup_userphone.setText(user.getPhone());
        }
    }
    private void initClick() {
        huodong_signup_getphonecode.setOnClickListener(this);
        huodong_signup_btn.setOnClickListener(this);
        findViewById(R.id.btn_reload_huodong).setOnClickListener(this);
        findViewById(R.id.userHeaderBackIcon).setOnClickListener(this);
    }

    /**
     * Requests the form model for activityId and builds the custom rows from it. The reload button
     * calls this again after a failure.
     */
    private void initData() {
        // The loading overlay stays up until onFinished, which runs after success and after error
        // alike.
        loading_layout.setVisibility(View.VISIBLE);
        btn_reload.setVisibility(View.GONE);
        baomingForm = new GetBaomingFormData();
        HuoDongApi.getApplyMemberModelByActivityId(activityId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jo = new JSONObject(s);
                    String result = jo.getString("suc");
                    // Only the string "1" counts as success. Any other value shows the server
                    // message, and the reload button stays hidden in that case.
                    if (result.equals("1")) {
                        // The raw response goes through HuodongPaser.filterData before Gson maps
                        // it onto GetBaomingFormData.
                        baomingForm = gson.fromJson(HuodongPaser.filterData(s).toString(), GetBaomingFormData.class);
                        customData = baomingForm.getCustom();
                        initFormModel();

                    } else {
                        String message = jo.getString("message");
                        ToastUtils.showToast(message);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    customLayout.removeAllViews();
                    customData3.clear();
                    btn_reload.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                btn_reload.setVisibility(View.VISIBLE);
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
            }

            @Override
            public void onFinished() {
                loading_layout.setVisibility(View.GONE);
            }
        });
    }
    private GetBaomingFormData baomingForm;
    private List<GetBaomingFormData.CustomItem> customData;

    /**
     * Sorts the custom fields by their own natural ordering and adds one row per field of type 1
     * to 4. Fields of any other type get no row and no entry in customData3 or customIdList.
     */
    private void initFormModel() {
        customIdList = new ArrayList<>();
        customIdList.clear();
        customData3 = new ArrayList<>();
        // Sorting happens in place before the ids are assigned, so each id encodes the field's
        // sorted position and not its position in the response.
        Collections.sort(customData);
        for (int i = 0; i <customData.size(); i++) {
            if (customData.get(i).getCustomType() == 1)
                initSingleText(i);
            else if (customData.get(i).getCustomType() == 2)
                initMultiLineText(i);
            else if (customData.get(i).getCustomType() == 3)
                initRadioButton(i);
            else if (customData.get(i).getCustomType() == 4)
                initCheckbox(i);

        }
    }

    /**
     * Adds a one-line text row. The EditText gets the computed id so onClick and upLoadToJoinData
     * can find it later. The required marker is shown only when IsRequired is true.
     */
    private void initSingleText(int i) {
        View inflate = View.inflate(mContext, R.layout.huodong_singletext, null);
        inflate.setTag(System.currentTimeMillis());
        TextView tv_title_huodong_custom = (TextView) inflate.findViewById(R.id.tv_title_huodong_custom);
        TextView isShow = (TextView) inflate.findViewById(R.id.tv_required);
        EditText tv_content_huodong_custom = (EditText) inflate.findViewById(R.id.tv_content_huodong_custom);

        tv_content_huodong_custom.setId(idNumber + 100 + i);
        customIdList.add(idNumber + 100 + i);
        if (customData.get(i).IsRequired()) {
            isShow.setVisibility(View.VISIBLE);
        } else {
            isShow.setVisibility(View.GONE);
        }
        tv_title_huodong_custom.setText(customData.get(i).getDisplayName());
        tv_content_huodong_custom.setHint(customData.get(i).getHelp());
        customLayout.addView(inflate);
        customData3.add(customData.get(i));
    }

    /**
     * Same as initSingleText except for the multi-line layout; types 1 and 2 are validated and
     * uploaded the same way.
     */
    private void initMultiLineText(int i) {
        View inflate = View.inflate(mContext, R.layout.huodong_multiline_text, null);
        inflate.setTag(System.currentTimeMillis());
        TextView tv_title_huodong_custom = (TextView) inflate.findViewById(R.id.tv_title_huodong_custom);
        TextView isShow = (TextView) inflate.findViewById(R.id.tv_required);
        EditText tv_content_huodong_custom = (EditText) inflate.findViewById(R.id.tv_content_huodong_custom);
        tv_content_huodong_custom.setId(idNumber + 100 + i);
        customIdList.add(idNumber + 100 + i);
        if (customData.get(i).IsRequired()) {
            isShow.setVisibility(View.VISIBLE);
        } else {
            isShow.setVisibility(View.GONE);
        }
        tv_title_huodong_custom.setText(customData.get(i).getDisplayName());
        tv_content_huodong_custom.setHint(customData.get(i).getHelp());
        customLayout.addView(inflate);
        customData3.add(customData.get(i));
    }

    /**
     * Adds a radio row with one RadioButton per option. The RadioGroup itself carries the computed
     * id, and the selection is read later through getCheckedRadioButtonId.
     */
    private void initRadioButton(int i) {
        View inflate = View.inflate(mContext, R.layout.huodong_radiogroup, null);
        inflate.setTag(System.currentTimeMillis());
        TextView tv_title_huodong_custom_rg = (TextView) inflate.findViewById(R.id.tv_title_huodong_custom_rg);
        TextView isShow = (TextView) inflate.findViewById(R.id.tv_required);
        RadioGroup tv_content_huodong_custom = (RadioGroup) inflate.findViewById(R.id.tv_content_huodong_custom_rg);

        tv_content_huodong_custom.setId(idNumber + 100 + i);
        customIdList.add(idNumber + 100 + i);
        if (customData.get(i).IsRequired()) {
            isShow.setVisibility(View.VISIBLE);
        } else {
            isShow.setVisibility(View.GONE);
        }
        tv_title_huodong_custom_rg.setText(customData.get(i).getDisplayName());
        List<GetBaomingFormData.OptionItem> options = customData.get(i).getOptions();
        // With null options the group is still added, so a required field of this type can never
        // pass validation.
        if (options != null) {
            for (GetBaomingFormData.OptionItem optionItem : options) {
                // The button is created without an id; adding it to a RadioGroup gives it a
                // generated id. That is why check(rb.getId()) must come after addView.
                RadioButton rb = new RadioButton(this);
                int isDefault = optionItem.getIsDefault();
                rb.setButtonDrawable(R.drawable.huodong_radiobutton_bg_selector);
                rb.setPadding(80, 0, 0, 0);
                rb.setText(optionItem.getLabel());
                tv_content_huodong_custom.addView(rb,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                // When several options are flagged default, each check() replaces the last, so the
                // final flagged option ends up selected.
                if (isDefault == 1) {
                    tv_content_huodong_custom.check(rb.getId());
                }
            }
        }
        customLayout.addView(inflate);
        customData3.add(customData.get(i));
    }

    /**
     * Adds a checkbox row. The LinearLayout holding the boxes carries the computed id, and
     * validation and upload walk its children, so the layout must contain only CheckBox children.
     */
    private void initCheckbox(int i) {
        View inflate = View.inflate(mContext, R.layout.huodong_checkbox, null);
        inflate.setTag(System.currentTimeMillis());
        TextView tv_title_huodong_custom_rg = (TextView) inflate.findViewById(R.id.tv_title_huodong_custom);
        TextView isShow = (TextView) inflate.findViewById(R.id.tv_required);
        LinearLayout layout_zidingyi_checkbox = (LinearLayout) inflate.findViewById(R.id.layout_zidingyi_checkbox);

        layout_zidingyi_checkbox.setId(idNumber + 100 + i);
        customIdList.add(idNumber + 100 + i);
        if (customData.get(i).IsRequired()) {
            isShow.setVisibility(View.VISIBLE);
        } else {
            isShow.setVisibility(View.GONE);
        }
        tv_title_huodong_custom_rg.setText(customData.get(i).getDisplayName());
        List<GetBaomingFormData.OptionItem> options = customData.get(i).getOptions();
        if (options != null) {
            for (GetBaomingFormData.OptionItem optionItem : options) {
                CheckBox rb = new CheckBox(this);
                int isDefault = optionItem.getIsDefault();
                rb.setButtonDrawable(R.drawable.huodong_checkbox_selector);
                rb.setPadding(80, 0, 0, 0);
                rb.setText(optionItem.getLabel());
                layout_zidingyi_checkbox.addView(rb,
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT);

                if (isDefault == 1) {
                    rb.setChecked(true);
                } else {
                    rb.setChecked(false);
                }
            }
        }
        customLayout.addView(inflate);
        customData3.add(customData.get(i));
    }

    private String username;
    private String userphone;
    private String userphonecode;
    private BaomingBean.ValueListItem item1;

    @Override
    public void onClick(View v) {
        // Handles the code button, the submit button, reload and back. Every path that returns
        // early calls the click tracker first, because the tracking call at the end of the method
        // would otherwise be skipped.
        int id = v.getId();
        if (id == R.id.huodong_signup_getphonecode) {
            // The phone is stored in a field because getApplyStatusByActivityIdAndPhone and
            // getVerificationCode read it later, from inside their callbacks.
            userphone = huodong_signup_userphone.getText().toString().trim();
            if (TextUtils.isEmpty(userphone)) {
                ToastUtils.showToast("手机号码不能为空");
            } else if (!Utils.isAllMobileNumber(userphone)) {
                ToastUtils.showToast("手机号码格式不正确");
            } else {
                //发送手机验证码
                getApplyStatusByActivityIdAndPhone();
            }
        } else if (id == R.id.huodong_signup_btn) {
            username = huodong_signup_username.getText().toString().trim();
            userphone = huodong_signup_userphone.getText().toString().trim();
            userphonecode = huodong_signup_inputphonecode.getText().toString().trim();
            // The fixed fields are checked in order: name, phone present, phone format, code. Only
            // the first failure is shown.
            if (TextUtils.isEmpty(username)) {
                ToastUtils.showToast("请填写姓名");
            } else if (TextUtils.isEmpty(userphone)) {
                ToastUtils.showToast("请填写联系电话");
            } else if (!Utils.isAllMobileNumber(userphone)) {
                ToastUtils.showToast("联系电话格式不正确");
            } else if (TextUtils.isEmpty(userphonecode)) {
                ToastUtils.showToast("请填写验证码");
            } else {
                // Walks the shown custom fields in display order and stops at the first required
                // one that is empty. Custom fields that are not required are never checked here.
                for (int i = 0; i < customData3.size(); i++) {
                    if (customData3.get(i).getCustomType() == 1 || customData3.get(i).getCustomType() == 2) {
                        EditText et = (EditText) findViewById(customIdList.get(i));

                        // A missing view is skipped rather than failing the check.
                        if (et != null) {
                            String content = et.getText().toString().trim();
                            int required = customData3.get(i).getRequired();
                            if (required == 1) {
                                //必填 需要判断
                                if (TextUtils.isEmpty(content)) {
                                    //不能为空
                                    ToastUtils.showToast(customData3.get(i).getDisplayName() + "是必填选项，不能为空");
                                    ClickTracker.trackViewOnClick(v);
                                    return;
                                }
                            }
                        }
                    } else if (customData3.get(i).getCustomType() == 3) {
                        //单选按钮
                        int required = customData3.get(i).getRequired();
                        if (required == 1) {
                            //必填 需要判断
                            RadioGroup radioGroup = (RadioGroup) findViewById(customIdList.get(i));
                            // With nothing selected, getCheckedRadioButtonId returns View.NO_ID,
                            // and findViewById gives null for that id, which marks the field as
                            // unanswered.
                            RadioButton viewById = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
                            if (viewById == null) {
                                //未选择
                                ToastUtils.showToast(customData3.get(i).getDisplayName() + "是必选选项，不能为空");
                                ClickTracker.trackViewOnClick(v);
                                return;
                            }
                        }
                    } else if (customData3.get(i).getCustomType() == 4) {
                        //复选按钮
                        LinearLayout layout = (LinearLayout) findViewById(customIdList.get(i));
                        int required = customData3.get(i).getRequired();
                        if (required == 1) {
                            //必填 需要判断
                            boolean hasChecked = false;
                            // Any single checked box satisfies a required checkbox field.
                            for (int j = 0; j < layout.getChildCount(); j++) {
                                CheckBox childAt = (CheckBox) layout.getChildAt(j);

                                if (childAt.isChecked()) {
                                    hasChecked = true;
                                }
                            }
                            if (!hasChecked) {
                                //未选择
                                ToastUtils.showToast(customData3.get(i).getDisplayName() + "是必选选项，不能为空");
                                ClickTracker.trackViewOnClick(v);
                                return;
                            }
                        }
                    }
                }
                // A new list for each submit, so items from an earlier attempt are not sent again.
                valueList = new ArrayList<>();
                upLoadToJoinData();
            }
        } else if (id == R.id.btn_reload_huodong) {
            initData();
        } else if (id == R.id.userHeaderBackIcon) {
            finish();
        }
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * Turns each shown custom field into a ValueListItem that holds its UUID, its type as a string
     * and its current value, serialises the list with Gson and posts it together with the fixed
     * fields. It depends on onClick having filled username, userphone and userphonecode and reset
     * valueList.
     */
    private void upLoadToJoinData() {
        // Reads values through customIdList by the same index, so the parallel ordering of
        // customData3 and customIdList must hold here.
        for (int i = 0; i < customData3.size(); i++) {
            item1 = new BaomingBean().new ValueListItem();
            //保存类型和uuid 保存value
            if (customData3.get(i).getCustomType() == 1 || customData3.get(i).getCustomType() == 2) {
                item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                item1.setType(customData3.get(i).getCustomType() + "");
                EditText et = (EditText) findViewById(customIdList.get(i));
                item1.setValue(et.getText().toString().trim());
            } else if (customData3.get(i).getCustomType() == 3) {
                item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                item1.setType(customData3.get(i).getCustomType() + "");
                RadioGroup radioGroup = (RadioGroup) findViewById(customIdList.get(i));
                RadioButton viewById = (RadioButton) findViewById(radioGroup.getCheckedRadioButtonId());
                // an optional group may be left without a selection
                item1.setValue(viewById != null ? viewById.getText().toString().trim() : "");
            } else if (customData3.get(i).getCustomType()
                    == 4) {
                item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                item1.setType(customData3.get(i).getCustomType() + "");
                //复选按钮
                ViewGroup layout = (ViewGroup) findViewById(customIdList.get(i));
                // For a checkbox field the value is a list of the checked labels, not a string;
                // with options A, B and C and only A and C checked, the list is A then C.
                List<String> optionU = new ArrayList<>();

                for (int j = 0; j < layout.getChildCount(); j++) {
                    CheckBox childAt = (CheckBox) layout.getChildAt(j);

                    if (childAt.isChecked()) {
                        optionU.add(childAt.getText().toString());
                    }
                }


                item1.setValue(optionU);

            } else {
                item1.setCustomUUID(customData3.get(i).getCustomUUID() + "");
                item1.setType(customData3.get(i).getCustomType() + "");
                item1.setValue("");
            }

            valueList.add(item1);
        }
        String toJson = gson.toJson(valueList);
        // The progress dialog is closed in onFinished, which runs whatever the outcome.
        showDialog("请稍后...");
        HuoDongApi.sendHuodongSignupData(activityId, username, userphone, userphonecode, useremail, user.getUserId() + "", toJson, new Callback.CommonCallback<String>() {
            private String msg;

            @Override
            public void onSuccess(String s) {
                // Stays 0 when the response cannot be parsed, which sends the flow to the failure
                // toast.
                int sucinInt = 0;
                try {
                    JSONObject jo = new JSONObject(s);
                    int suc = jo.getInt("suc");
                    sucinInt = suc;
                    String string = jo.getString("message");
                    msg = string;
                } catch (JSONException e) {
                    e.printStackTrace();
                    msg = null;
                }
                if (1 == sucinInt) {
                    // With a raffle configured, the screen asks for a draw chance before closing.
                    // Every outcome of the dialog ends the screen, and the positive button first
                    // opens the shake detail screen.
                    if (signUpRaffleId>0) {
                        TJShakeProviderImplWrap.getInstance().getDrawRaffleChance(mContext, signUpRaffleId, activityId, ShakeType.HD_SIGN_SUC, new CallbackInterface1() {
                            @Override
                            public void onComplete(boolean isOpenObtain, int daffleFrom) {
                                if (isOpenObtain) {
                                    TJAppProviderImplWrap.getInstance().openObtainRaffleDialogFromHuodongSignup(mContext, "报名成功,恭喜您获得一次抽奖机会~", new DialogInterface.OnCancelListener() {
                                        @Override
                                        public void onCancel(DialogInterface dialog) {
                                            finish();
                                        }
                                    }, new ObtainRaffleDialog.OnClickPositiveListener() {
                                        @Override
                                        public void onClickPositive() {
                                            TJShakeProviderImplWrap.getInstance().launchShakeDetialActivity(mContext, daffleFrom, signUpRaffleId, 0, "", 2, 2, signUpRaffleId);
                                            finish();
                                        }
                                    }, new ObtainRaffleDialog.OnClickCloseListener() {
                                        @Override
                                        public void onClickClose() {
                                            finish();
                                        }
                                    });
                                } else {
                                    //报名成功，未获得抽奖机会
                                    ToastUtils.showToast("报名成功");
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            finish();
                                        }
                                    }, 800);

                                }
                            }
                        });
                    }else{
                        ToastUtils.showToast("报名成功");
                        // Without a raffle, the screen closes 800 ms after the success toast.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                finish();
                            }
                        }, 800);
                    }
                } else {
                    ToastUtils.showToast( msg);
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                ToastUtils.showToast("onError");
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                ToastUtils.showToast("onCancelled");
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }

    /**
     * Asks the server to send a code to userphone for the configured node code, and shows the
     * server message whatever the suc value is.
     */
    private void getVerificationCode() {
        String nodeCode = ConfigKeep.getNodeCode();
        HuoDongApi.getAuthCode(userphone, nodeCode, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                try {
                    JSONObject jo = new JSONObject(s);
                    jo.getString("suc");
                    ToastUtils.showToast(jo.getString("message"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

            }

            @Override
            public void onFinished() {

            }
        });
    }

    private int recLen;

    /**
     * Only the first back-key event finishes the screen directly; repeated events from a held key
     * go to the default handling.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Countdown for the code button. Each message with what 1 lowers recLen and re-posts itself
     * one second later until recLen reaches 0. Starting from 90, the first tick shows 89. At 0 the
     * count is reset to 90, the button text is restored and the button becomes clickable again.
     */
    final Handler handlerTime = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                recLen--;
                if (recLen > 0) {
                    huodong_signup_getphonecode.setText("(" + recLen + ")秒后重新获取");
                    Message message = handlerTime.obtainMessage(1); // 设置消息体
                    handlerTime.sendMessageDelayed(message, 1000); // handler发送消息
                } else {
                    recLen = recLen_num;
                    huodong_signup_getphonecode.setText("重新获取验证码");
                    huodong_signup_getphonecode.setClickable(true);

                }
            }
            super.handleMessage(msg);
        }

    };

    @Override
    protected void onDestroy() {
        // Pending countdown messages are dropped so no tick updates the views after the screen is
        // gone.
        handlerTime.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Checks whether userphone has already signed up for this activity. If it has, only the
     * server's message is shown and no code is sent. If not, the countdown starts, the button
     * stops taking clicks and the code request goes out.
     */
    private void getApplyStatusByActivityIdAndPhone() {
        HuoDongApi
                .getApplyStatusByActivityIdAndPhone(activityId, userphone, new Callback.CommonCallback<String>() {

                    @Override
                    public void onSuccess(String s) {
                        try {
                            JSONObject jo = new JSONObject(s);
                            String suc = jo.getString("suc");
                            String message = jo.getString("message");
                            if (suc.equals("1")) {
                                JSONObject data = jo.getJSONObject("data");
                                boolean isApply = data.getBoolean("isApply");
                                String value = data.getString("message");
                                if (isApply) {
                                    ToastUtils.showToast(value);
                                } else {
                                    // The count is reset and the first tick is scheduled before
                                    // the text is set to the full count, so the label shows 90
                                    // first and 89 one second later.
                                    recLen = recLen_num;
                                    Message msggg = handlerTime.obtainMessage(1); // 设置消息体
                                    handlerTime.sendMessageDelayed(msggg, 1000); // handler发送消息
                                    huodong_signup_getphonecode.setText("(" + recLen + ")秒后重新获取");
                                    huodong_signup_getphonecode.setClickable(false);
                                    getVerificationCode();
                                }
                            } else {
                                ToastUtils.showToast( message);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onError(Throwable throwable, boolean b) {

                    }

                    @Override
                    public void onCancelled(Callback.CancelledException e) {

                    }

                    @Override
                    public void onFinished() {

                    }
                });
    }
}
