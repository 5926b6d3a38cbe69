/*
 * Lets a user with a bound phone submit the invitation code of the person who invited them.
 * Tapping submit runs tosubmitToNet, which checks phone binding and non-empty input, adds the user
 * id and node code to a parameter map with the code, and posts it. A response whose suc is 1
 * closes the screen; any other result only shows a toast. The keyboard is hidden before the screen
 * closes, and each resume time is reported as a page view when the screen stops.
 */
package com.zc.hubei_news.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mvp.library.helper.RxHelper;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.MvpBaseActivity;
import com.zc.hubei_news.net.ComParamsHelper;
import com.zc.hubei_news.net.RetrofitHelper;
import com.zc.hubei_news.ui.dialog.BindPhoneDialog;
import com.zc.hubei_news.ui.study.bean.CodeSuccessResponse;
import com.zc.hubei_news.utils.ToastUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;

public class InputCodeActivity extends MvpBaseActivity {
    private static final String TAG = "InputCodeActivity";

    @BindView(R.id.title)
    TextView titleTV;

    @BindView(R.id.messageEdit)
    EditText messageEdit;
    /**
     * Set on every resume and read in onStop, so each page-view report carries the time of the
     * latest resume.
     */
    private long inTime;

    @Override
    protected void initInjector() {
        // getDataForNet is empty and nothing loads when the screen opens, so the loading indicator
        // is hidden at once.
        hideLoading();
    }

    @Override
    protected void getDataForNet(boolean isRefresh) {

    }

    @Override
    protected void initEvent() {
        titleTV.setText("邀请码");
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @OnClick(R.id.back)
    public void clickView(View view) {
        finish();
    }

    @Override
    protected int attachLayoutRes() {
        return R.layout.activity_input_invitation_code;
    }

    @Override
    public void finish() {
        // The window token of the input field identifies the keyboard to hide; doing this before
        // super.finish keeps the keyboard from staying open over the previous screen.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageEdit.getWindowToken(), 0);
        super.finish();
    }

    @Override
    public void onBackPressed() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(messageEdit.getWindowToken(), 0);
        super.onBackPressed();
    }

    @OnClick(R.id.iv_submit)
    public void onViewClicked() {
        tosubmitToNet();
    }

    /**
     * 发送请求
     */
    private void tosubmitToNet() {
        // The binding check comes first, so an unbound user gets the dialog even when the field is
        // empty, and nothing is sent.
        if (!User.getInstance().isBindPhone()) {
            BindPhoneDialog dialog = new BindPhoneDialog(this);
            dialog.show();
            return;
        }
        String inputCodeStr = messageEdit.getText().toString();

        // Only an empty string is rejected; a code of spaces passes and is sent as typed.
        if (TextUtils.isEmpty(inputCodeStr)) {
            ToastUtils.showToast("邀请码不能为空");
            return;
        }
        HashMap<String, Object> maps = new HashMap<>();
        ComParamsHelper.setUserId(maps);
        ComParamsHelper.setNodeCode(maps);
        maps.put("inviterInvitationCode", inputCodeStr);
        RetrofitHelper.getBaseApi()
                .bindInviterInvitationCod(maps)
                .compose(RxHelper.io_main())
                .compose(this.bindToLife())
                .subscribe(new Observer<CodeSuccessResponse>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Loading is shown when the request is subscribed and hidden again in
                        // onError or onComplete.
                        showLoading();
                    }

                    @Override
                    public void onNext(CodeSuccessResponse response) {
                        // suc equal to 1 is treated as success; for any other value the server
                        // message is shown, and a null message shows as the text "null" because of
                        // the string concatenation.
                        if (response.getSuc() == 1) {
                            InputCodeActivity.this.finish();
                            ToastUtils.showToast("成功");
                        } else {
                            ToastUtils.showToast("" + response.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        throwable.printStackTrace();
                        // RxJava calls onComplete only on success, so the loading indicator must
                        // also be hidden here.
                        hideLoading();
                        ToastUtils.showToast("提交失败");
                    }

                    @Override
                    public void onComplete() {
                        hideLoading();
                    }
                });
    }
    @Override
    protected void onResume() {
        super.onResume();

        inTime = System.currentTimeMillis();
    }

    @Override
    protected void onStop() {
        super.onStop();

        // Reports the page view with the start time taken in onResume.
        TJAppProviderImplWrap.getInstance().myPageView("输入邀请码", "邀请码", inTime);
    }
}
