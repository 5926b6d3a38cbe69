/*
 * Shows a fixed-size dialog that asks the user to accept terms. Two inline links open the
 * agreement pages, and two buttons report accept or decline. ButterKnife binds the views and
 * button clicks after the layout is set. Each button dismisses the dialog first and then notifies
 * the optional OnOKClickListener. Back press and outside touch are both disabled, so one of the
 * two buttons is the only way out.
 */
package com.zc.hubei_news.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.ui.user.UserAboutUsActivity;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.utils.ToastUtils;

public class UserPrivacyAgreementDialog extends Dialog {

    private OnOKClickListener mOnOKClickListener;
    private Context mContext;
    @BindView(R.id.btn_confirm)
    TextView confirmTV;
    @BindView(R.id.tv_xieyi)
    TextView xieyiTV;


    public UserPrivacyAgreementDialog(@NonNull Context context) {
        super(context);
        mContext = context;
        init();
    }

    public UserPrivacyAgreementDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        init();
    }

    protected UserPrivacyAgreementDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        mContext = context;
        init();
    }

    private void init() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setCanceledOnTouchOutside(false);
        setCancelable(false);

        View view = getLayoutInflater().inflate(R.layout.dialog_user_privacy_agreement, null);
        setContentView(view);
        // Binding must follow setContentView because it looks up btn_confirm, tv_xieyi and
        // btn_no_use in this view and wires the two @OnClick methods.
        ButterKnife.bind(this, view);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        // Multiplying before dividing keeps integer precision, so a 1080 × 2340 screen gives an
        // 864 × 1404 window.
        lp.width = ScreenUtils.getScreenWidth(mContext) * 4 / 5;
        lp.height = ScreenUtils.getScreenHeight(mContext) * 3 / 5;
        getWindow().setAttributes(lp);

        SpannableString s1 = new SpannableString("用户协议");
        // The span covers characters 0 to 4, the whole four-character label. The label string
        // passed to the span decides which page opens on click.
        s1.setSpan(new ShuoMClickableSpan("用户协议", mContext), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        SpannableString s2 = new SpannableString("隐私政策");
        s2.setSpan(new ShuoMClickableSpan("隐私政策", mContext), 0, 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        xieyiTV.setText("查看完整版");
        xieyiTV.append(s1);
        xieyiTV.append("及");
        xieyiTV.append(s2);
        xieyiTV.append("");
        // Without LinkMovementMethod the TextView would not pass taps to the ClickableSpans.
        xieyiTV.setMovementMethod(LinkMovementMethod.getInstance());
    }


    @OnClick(R.id.btn_confirm)
    public void onClickOk(View v) {
        // Dismissal happens first, so the listener runs while the dialog is already closing.
        dismiss();
        if (mOnOKClickListener != null) {
            mOnOKClickListener.clickOk();
        }
    }

    @OnClick(R.id.btn_no_use)
    public void onClickClose(View v) {
        dismiss();
        if (mOnOKClickListener != null) {
            mOnOKClickListener.clickNo();
        }
    }

    /**
     * Optional; with no listener set, both buttons only dismiss the dialog.
     */
    public void setmOnOKClickListener(OnOKClickListener ml) {
        mOnOKClickListener = ml;
    }

    public interface OnOKClickListener {
        void clickOk();

        void clickNo();
    }

    public class ShuoMClickableSpan extends ClickableSpan {
        String string;
        Context context;

        public ShuoMClickableSpan(String string, Context context) {
            this.string = string;
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Sets only the text color and skips super, so the links are drawn without an
            // underline.
            ds.setColor(0xff0000ff);//设置文字颜色
        }

        @Override
        public void onClick(View widget) {
            // Both labels open UserAboutUsActivity and differ only in the "type" extra, 3 for one
            // label and 2 for the other.
            if ("隐私政策".equals(string)) {
                context.startActivity(new Intent(context, UserAboutUsActivity.class)
                        .putExtra("type", 3));
            } else if ("用户协议".equals(string)) {
                context.startActivity(new Intent(context, UserAboutUsActivity.class)
                        .putExtra("type", 2));
            } else {
                ToastUtils.showToast("点击了");
            }
            ClickTracker.trackViewOnClick(widget);
        }
    }

}
