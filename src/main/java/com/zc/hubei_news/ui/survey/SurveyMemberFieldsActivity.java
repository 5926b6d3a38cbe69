/*
 * Collects member details before a survey starts. It reads the survey id and the multiagent flag
 * from the intent, fetches which fields the survey asks for and shows only those rows. On submit,
 * every visible row must be filled in, and all non-empty values are packed into a JSON string for
 * the next screen, which the multiagent flag selects. Row visibility is the state that links the
 * fetch to the validation.
 */
package com.zc.hubei_news.ui.survey;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.utils.JSONObject;

import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

public class SurveyMemberFieldsActivity extends BaseActivityByDust {

    @ViewInject(R.id.rel_fields_name)
    private RelativeLayout relName;
    @ViewInject(R.id.rel_fields_phone)
    private RelativeLayout relPhone;
    @ViewInject(R.id.rel_field_oragin)
    private RelativeLayout relOragin;
    @ViewInject(R.id.rel_field_depart)
    private RelativeLayout relDepart;
    @ViewInject(R.id.rel_field_organcode)
    private RelativeLayout relOranCode;
    @ViewInject(R.id.rel_field_code)
    private RelativeLayout relCode;
    @ViewInject(R.id.et_ques_field_name)
    private EditText etName;
    @ViewInject(R.id.et_ques_field_phone)
    private EditText etPhone;
    @ViewInject(R.id.et_ques_field_orian)
    private EditText etOrian;
    @ViewInject(R.id.et_ques_field_orian_organcode)
    private EditText etOrgancode;
    @ViewInject(R.id.et_ques_field_orian_depart)
    private EditText etDepart;
    private LayoutInflater inflater;
    private int contentId;
    /**
     * Chooses the screen opened after submit, passed in by the detail page.
     */
    private boolean isMultiagent;
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;

    @ViewInject(R.id.loading_layout)
    private RelativeLayout progress;
    @ViewInject(R.id.layout_fields)
    private ViewGroup customLayout;

    @Override
    protected void initEventAndData() {
        init();
        requestData();
    }

    private void init() {
        userHeaderText.setText("卷宗");
        // There is no id guard here, so a missing extra still sends the request with 0.
        contentId = getIntent().getIntExtra("id", 0);
        isMultiagent = getIntent().getBooleanExtra("multiagent",false);
        inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private void requestData() {

        progress.setVisibility(View.VISIBLE);


        Api.getCustomMemberFields(contentId, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // A null result leaves every row at its layout default visibility.
                Content content = JsonParser.getCustomMemberFields(result);
                if(content != null){
                    // Each flag from the response goes through isTrueShowView; rows for disabled
                    // fields are set to GONE, which also exempts them from validation on submit.
                    if(content.isTrueShowView(content.getIsMemberName())){
                        setShowView(true,relName);
                    }else{
                        setShowView(false,relName);
                    }
                    if(content.isTrueShowView(content.getIsMemberPhone())){
                        setShowView(true,relPhone);
                    }else{
                        setShowView(false,relPhone);
                    }
                    if(content.isTrueShowView(content.getIsOrganization())){
                        setShowView(true,relOragin);
                    }else{
                        setShowView(false,relOragin);
                    }
                    if(content.isTrueShowView(content.getIsDepartment())){
                        setShowView(true,relDepart);
                    }else{
                        setShowView(false,relDepart);
                    }
                    if(content.isTrueShowView(content.getIsOrganizationCode())){
                        setShowView(true,relOranCode);
                    }else{
                        setShowView(false,relOranCode);
                    }

                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Hides the loader on error; onFinished does the same for every outcome.
                progress.setVisibility(View.GONE);

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
            }

            @Override
            public void onFinished() {
                progress.setVisibility(View.GONE);
            }

        });
    }

    private void setShowView(boolean isShow,RelativeLayout rellayout){
        if(isShow){
            rellayout.setVisibility(View.VISIBLE);
        }else{
            rellayout.setVisibility(View.GONE);
        }

    }


    // header back button
    @Event(2131365835)
    private void onBackClicked(View v) {
        finish();
    }

    @Event(R.id.tv_ques_join_sunbmit)
    private void onJoinClicked(View v) {

        // Values are trimmed, so input made only of spaces counts as empty.
        String name=etName.getText().toString().trim();

        String phone=etPhone.getText().toString().trim();

        String organ=etOrian.getText().toString().trim();

        String depart=etDepart.getText().toString().trim();

        String organCode=etOrgancode.getText().toString().trim();



        // Visible rows are checked in order: name, phone, organization, department and
        // organization code. The first empty one shows a toast and stops the submit. Hidden rows
        // are not checked, but their text is still read above.
        if(relName.getVisibility() == View.VISIBLE ){
            if(TextUtils.isEmpty(name)){
                showToast("填写信息未完整");
                return;
            }
        }
        if(relPhone.getVisibility() == View.VISIBLE ){
            if(TextUtils.isEmpty(phone)){
                showToast("填写信息未完整");
                return;
            }
        }
        if(relOragin.getVisibility() == View.VISIBLE ){
            if(TextUtils.isEmpty(organ)){
                showToast("填写信息未完整");
                return;
            }
        }
        if(relDepart.getVisibility() == View.VISIBLE ){
            if(TextUtils.isEmpty(depart)){
                showToast("填写信息未完整");
                return;
            }
        }
        if(relOranCode.getVisibility() == View.VISIBLE ){
            if(TextUtils.isEmpty(organCode)){
                showToast("填写信息未完整");
                return;
            }
        }

        // Stays empty if building the JSON throws, and the empty string is then passed on.
        String memberInfo = "";

        try {
            JSONObject json = new JSONObject();

            // Only non-empty values become keys. For example, name "A" with an empty phone gives
            // {"memberName":"A"} and no memberPhone key.
            if(!TextUtils.isEmpty(name)){
                json.put("memberName", name);
            }
            if(!TextUtils.isEmpty(phone)){
                json.put("memberPhone", phone);
            }
            if(!TextUtils.isEmpty(organ)){
                json.put("organization", organ);
            }
            if(!TextUtils.isEmpty(depart)){
                json.put("department", depart);
            }
            if(!TextUtils.isEmpty(organCode)){
                json.put("organizationCode", organCode);
            }

            memberInfo =json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Routing matches the detail page: the single-subject screen takes the id under "id", the
        // question screen under "qid", and both also receive memberInfo.
        if(isMultiagent){
            Intent intent =new Intent(context, SurveySubjectSingleActivity.class);
            intent.putExtra("id", contentId);
            intent.putExtra("memberInfo", memberInfo);
            startActivity(intent);
        }else{
            Intent intent =new Intent(context,QuestionSubjectsActivity.class);
            intent.putExtra("qid",contentId);
            intent.putExtra("memberInfo",memberInfo);
            startActivity(intent);
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_survey_member_fields;
    }

}
