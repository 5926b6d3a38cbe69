/*
 * A small dialog with two buttons, one opening the member's own report list and one opening
 * drafts. Each button first requires a login. onClick routes by view id, opens the target activity
 * or the login screen, then dismisses the dialog and records the click with ClickTracker. The one
 * exception is the report-list button for a user with no bound phone, which opens user info and
 * leaves the dialog open.
 */
package com.zc.hubei_news.ui.baoliao.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.baoliao.activity.DraftsActivity;
import com.zc.hubei_news.ui.baoliao.activity.NewMyBaoliaoActivity;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.user.UserInfoActivity;
import com.zc.hubei_news.utils.ToastUtils;

public class MenuDialogFragment extends Dialog implements View.OnClickListener {


    private TextView mybaoliaoBtn;
    private TextView draftsBtn;
    private User user;

    private Context mContext;

    public MenuDialogFragment(Context context) {
        // Uses the CustomDialog style. The view, title removal and listeners are all set up by
        // init during construction.
        super(context, R.style.CustomDialog);
        mContext = context;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.baoliao_menu_dialog);
        setCanceledOnTouchOutside(true);
        // The user instance is captured once here, and its phone number is read later when the
        // button is clicked.
        user = User.getInstance();
        mybaoliaoBtn = (TextView) findViewById(R.id.mybaoliao_intent_btn);
        draftsBtn = (TextView) findViewById(R.id.drafts_intent_btn);

        mybaoliaoBtn.setOnClickListener(this);
        draftsBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.mybaoliao_intent_btn) {
            //跳转爆料
            if (User.isAlreadyLogined()) {
                // A logged-in user with no phone number is sent to user info. The early return
                // keeps the dialog open, so the click is tracked before returning.
                if (TextUtils.isEmpty(user.getPhone())) {
                    ToastUtils.showToast("请先绑定手机号码");
                    Intent intent = new Intent(mContext, UserInfoActivity.class);
                    mContext.startActivity(intent);
                    //未绑定手机号时不关闭弹窗
                    ClickTracker.trackViewOnClick(v);
                    return;
                } else {
                    Intent intent = new Intent(mContext, NewMyBaoliaoActivity.class);
                    // Opens the member's report list with the "isUp" extra set to false.
                    intent.putExtra("isUp", false);
                    mContext.startActivity(intent);
                }
            } else {
                // Without a login, the login screen opens, and the dialog is then dismissed like
                // the other paths.
                OpenHandler.openUserLoginActivity(mContext);
            }
        } else if (id == R.id.drafts_intent_btn) {
            //跳转草稿
            if (User.isAlreadyLogined()) {
                Intent intent = new Intent(mContext, DraftsActivity.class);
                mContext.startActivity(intent);
            } else {
                OpenHandler.openUserLoginActivity(mContext);
            }
        }
        // Reached by every path except the phone-binding one, so the dialog closes after any other
        // navigation.
        dismiss();
        ClickTracker.trackViewOnClick(v);
    }
}
