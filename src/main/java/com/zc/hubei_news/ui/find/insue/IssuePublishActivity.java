/*
 * Builds a form for publishing a classified post. On start it reads the post type from the intent
 * to set the heading, pre-fills the user's phone and asks the server for that type's categories,
 * which become radio buttons. Submitting checks the selected category and the three text fields,
 * wraps them in a small XML program document and sends it with an UploadTask; a successful result
 * closes the screen. The categories list is shared state: publish indexes into it with the checked
 * radio id, so it must have loaded before a submit can pass.
 */
package com.zc.hubei_news.ui.find.insue;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.api.MMSApi;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.ui.baoliao.bean.UploadTask;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

/**
 * 发布分类信息（extra "type"：1 房产 2 招聘 3 二手）：选择分类，填写标题、内容和联系电话后提交
 */
public class IssuePublishActivity extends BaseActivityByDust {
    @ViewInject(R.id.tv_title)
    private TextView tvTitle;
    @ViewInject(R.id.rg_issue_category)
    private RadioGroup rgCategory;
    @ViewInject(R.id.et_issue_title)
    private EditText etTitle;
    @ViewInject(R.id.et_issue_content)
    private EditText etContent;
    @ViewInject(R.id.et_issue_phone)
    private EditText etPhone;

    private int type;
    private List<Column> categories;

    @Override
    protected int getLayout() {
        return R.layout.activity_issue_publish;
    }

    @Override
    protected void initEventAndData() {
        // A missing extra defaults to the house type. Any value other than Job or SecondHand also
        // gets the house heading.
        type = getIntent().getIntExtra(IssueColunnActivity.TYPE, IssueColunnActivity.House);
        if (type == IssueColunnActivity.Job) {
            tvTitle.setText("发布招聘");
        } else if (type == IssueColunnActivity.SecondHand) {
            tvTitle.setText("发布二手");
        } else {
            tvTitle.setText("发布房产");
        }
        // The phone is filled only when the user record has one, so an empty stored phone leaves
        // the field for manual entry.
        String phone = User.getInstance().getPhone();
        if (!TextUtils.isEmpty(phone)) {
            etPhone.setText(phone);
        }
        loadCategories();
    }

    /**
     * Each button's id is set to its index in categories, so the checked id maps straight back to
     * a list position. Old buttons are removed first, so a reload does not duplicate them.
     * check(0) selects the button with id 0, which is the first category. A null parse result
     * leaves the group empty.
     */
    private void loadCategories() {
        MMSApi.listCategoryByType(type, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                categories = JsonParser.listIssueCategoryByParentId(result);
                rgCategory.removeAllViews();
                if (categories != null) {
                    for (int i = 0; i < categories.size(); i++) {
                        RadioButton button = new RadioButton(IssuePublishActivity.this);
                        button.setId(i);
                        button.setText(categories.get(i).getName());
                        rgCategory.addView(button);
                    }
                    if (!categories.isEmpty()) {
                        rgCategory.check(0);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("获取分类失败");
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
     * 提交：信息以节目 xml 提交到所选分类
     */
    private void publish() {
        // getCheckedRadioButtonId returns -1 when nothing is checked. The range check also rejects
        // ids that do not fit the current list. Example: with 3 categories and checked id 2, the
        // third category's id goes into the XML.
        int checked = rgCategory.getCheckedRadioButtonId();
        if (categories == null || checked < 0 || checked >= categories.size()) {
            showToast("请选择分类");
            return;
        }
        // Fields are trimmed, so text made only of spaces counts as empty. Validation stops at the
        // first empty field and shows its toast.
        String title = etTitle.getText().toString().trim();
        String content = etContent.getText().toString().trim();
        String phone = etPhone.getText().toString().trim();
        if (TextUtils.isEmpty(title)) {
            showToast("请填写标题");
            return;
        }
        if (TextUtils.isEmpty(content)) {
            showToast("请填写内容");
            return;
        }
        if (TextUtils.isEmpty(phone)) {
            showToast("请填写联系电话");
            return;
        }
        User user = User.getInstance();
        UploadTask task = new UploadTask(this);
        task.setMessage(content);
        task.setUserid(String.valueOf(user.getUserId()));
        task.setUsername(user.getUsername());
        task.setPhone(phone);
        // The user-entered strings are escaped before they go into the XML. The category id is a
        // number and is inserted as it is.
        String xml = "<program>"
                + "<categoryId>" + categories.get(checked).getId() + "</categoryId>"
                + "<title>" + escape(title) + "</title>"
                + "<description>" + escape(content) + "</description>"
                + "<phone>" + escape(phone) + "</phone>"
                + "</program>";
        // The dialog is dismissed in onFinished, which xUtils calls after success, error or
        // cancel.
        showDialog("正在提交...");
        MMSApi.InssueAddProgram("addProgram", task, xml, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                if (JsonParser.isSuccesSInssue(result)) {
                    showToast("发布成功，审核通过后显示");
                    finish();
                } else {
                    showToast("发布失败");
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                showToast("发布失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
            }

            @Override
            public void onFinished() {
                dismissDialog();
            }
        });
    }

    /**
     * The ampersand is replaced first so the entities added by the later replaces are not escaped
     * a second time. Example: a<b&c gives a&lt;b&amp;c.
     */
    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    @Event(value = {R.id.back_btn, R.id.tv_publish}, type = View.OnClickListener.class)
    private void onClick(View v) {
        if (v.getId() == R.id.back_btn) {
            finish();
        } else if (v.getId() == R.id.tv_publish) {
            publish();
        }
        // The click is tracked after handling, for both the back and the publish buttons.
        ClickTracker.trackViewOnClick(v);
    }
}
