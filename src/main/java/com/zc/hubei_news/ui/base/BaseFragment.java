/*
 * Base fragment that builds its view with xUtils injection, forwards lifecycle and visibility
 * events to both the immersion-bar proxy and the FragmentTracker analytics hooks, and offers
 * helpers for toasts, one reusable progress dialog, the soft keyboard and a city-change broadcast.
 * The context field is set in onAttach and cleared in onDetach, so the helpers that read it belong
 * to the attached period. View injection normally happens in onCreateView; onViewCreated injects
 * only as a fallback when that step was skipped.
 */
package com.zc.hubei_news.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionOwner;
import com.gyf.immersionbar.components.SimpleImmersionProxy;
import com.quick.qt.analytics.autotrack.FragmentTracker;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.x;

public class BaseFragment extends Fragment implements ImageLoaderInterface, SimpleImmersionOwner {
    /**
     * Action string broadcast by sendNoColumnException; receivers must register for this same
     * literal.
     */
    public final String ACTION_CITY_CHANGE = "action.CITY_CHANGE";

    /**
     * 所在的 Activity，未添加到 Activity 时为 null
     */
    public androidx.fragment.app.FragmentActivity getLifecycleActivity() {
        return getActivity();
    }
    protected String json;
    /**
     * Null before onAttach and after onDetach; showDialog passes it to ProgressDialog, so dialogs
     * can only be shown while attached.
     */
    protected Context context;
    private ProgressDialog dialog;

    /**
     * Set only by this class's onCreateView, so it stays false when a subclass overrides
     * onCreateView without calling super, and onViewCreated then injects against the existing view
     * instead.
     */
    private boolean injected = false;
    /**
     * Receives the visibility, hidden, configuration and lifecycle events forwarded by the
     * overrides below, and decides when initImmersionBar runs.
     */
    private SimpleImmersionProxy mSimpleImmersionProxy = new SimpleImmersionProxy(this);

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.context = null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        injected = true;
        // xUtils builds the view from the subclass's annotations and binds its annotated fields in
        // the same call.
        return x.view().inject(this, inflater, container);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (!injected) {
            x.view().inject(this, getView());
        }
        FragmentTracker.onFragmentViewCreated(this, view, savedInstanceState);
    }

    protected void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    protected void showToast(String msg, int duration) {
        ToastUtils.showToast(msg, duration);
    }

    protected void showDialog(String msg) {
        showDialog("", msg);
    }

    /**
     * If a dialog is already on screen, only its title and message change, so repeated calls never
     * stack dialogs; otherwise a new one is shown on the attached context.
     */
    protected void showDialog(String title, String msg) {
        if (dialog != null && dialog.isShowing()) {
            dialog.setTitle(title);
            dialog.setMessage(msg);
        } else {
            dialog = ProgressDialog.show(context, title, msg);
        }
    }

    /**
     * The reference is kept after dismissal; the next showDialog sees it is not showing and
     * creates a fresh dialog.
     */
    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public void showSoftInputFromWindow(EditText editText) {
        Activity activity = getLifecycleActivity();
        if (activity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }

    /**
     * 尝试隐藏键盘
     *
     * @param editText 编辑输入框
     */
    public void hideSoftInputFromWindow(EditText editText) {
        Activity activity = getLifecycleActivity();
        if (activity != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }
    }

    public void p(String message) {
    }

    /**
     * Passes the reply through JsonParser.filterData and broadcasts ACTION_CITY_CHANGE on the
     * given context only when the message equals the fixed no-such-column text; malformed JSON or
     * a missing message key throws JSONException, which is printed and otherwise ignored.
     */
    public void sendNoColumnException(String json, Context context) {
        try {
            JSONObject dataObject = JsonParser.filterData(json);
            String errMsg = dataObject.getString("message");
            if (!TextUtils.isEmpty(errMsg) && "该栏目不存在".equals(errMsg)) {
                Intent intent = new Intent(ACTION_CITY_CHANGE);
                context.sendBroadcast(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mSimpleImmersionProxy.setUserVisibleHint(isVisibleToUser);
        FragmentTracker.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mSimpleImmersionProxy.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSimpleImmersionProxy.onDestroy();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        mSimpleImmersionProxy.onHiddenChanged(hidden);
        FragmentTracker.trackOnHiddenChanged(this, hidden);
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        mSimpleImmersionProxy.onConfigurationChanged(newConfig);
    }

    @Override
    public void initImmersionBar() {
        // keyboardEnable lets the bar adjust the layout when the soft keyboard opens.
        ImmersionBar.with(this)
                .keyboardEnable(true)
                .init();
    }

    @Override
    public boolean immersionBarEnabled() {
        // Returning false opts this fragment out of the proxy's immersion setup; a subclass
        // returns true to have initImmersionBar applied.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        FragmentTracker.trackFragmentPause(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        FragmentTracker.trackFragmentResume(this);
    }
}
