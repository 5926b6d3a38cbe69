/*
 * Base activity that forwards lifecycle callbacks, activity results and back-key presses to
 * optional listeners set by other code, and offers toast and progress-dialog helpers. onCreate
 * stores the activity as context, notifies the lifecycle listener and then runs xUtils view
 * injection. getResources is overridden so that every call resets the configuration to defaults.
 * One ProgressDialog reference is reused while it is showing, and it is dismissed when the
 * activity is destroyed.
 */
package com.zc.hubei_news.ui.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ToastUtils;

import org.xutils.x;

public class BaseActivity extends AppCompatActivity implements LifeCycleInterface, ImageLoaderInterface {

    public static final String TAG = "BaseActivity";

    protected Context context;

    /**
     * When its onClickBackKey returns true, onKeyDown consumes the back key; when it returns
     * false, default handling runs.
     */
    protected OnClickBackKeyListener onClickBackKeyListener;
    /**
     * Only one listener is held, so a second setter call replaces the first one.
     */
    private OnLifeCycleChangeListener onLifeCycleChangeListener;
    private OnActivityResultListener onActivityResultListener;

    @Override
    public void setOnLifeCycleChangeListener(OnLifeCycleChangeListener onLifeCycleChangeListener) {
        this.onLifeCycleChangeListener = onLifeCycleChangeListener;
    }
    public void setOnClickBackKeyListener(OnClickBackKeyListener onClickBackKeyListener) {
        this.onClickBackKeyListener = onClickBackKeyListener;
    }
    public void setOnActivityResultListener(OnActivityResultListener onActivityResultListener) {
        this.onActivityResultListener = onActivityResultListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // A listener registered after this point misses the create event and receives only the
        // later callbacks.
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleCreate();
        }
        // Injection runs after the listener's create callback, so the listener cannot rely on
        // injected views at that moment.
        x.view().inject(this);
    }
    /**
     * 根据版本设置状态栏颜色
     */
    public static void setStatusBarColor(Activity activity) {
        // API 21 and above get a white bar with light-status-bar and layout-fullscreen flags,
        // though the light flag only has an effect from API 23. API 19 and 20 get a translucent
        // bar tinted through SystemBarTintManager, and older versions are left unchanged.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            //设置状态栏的颜色
            window.setStatusBarColor(activity.getResources().getColor(R.color.white));
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } else if (Build.VERSION.SDK_INT >= 19) {
            //透明状态栏
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            //创建状态栏的管理实例
            SystemBarTintManager tintManager = new SystemBarTintManager(activity);
            //激活状态栏
            tintManager.setStatusBarTintEnabled(true);
            //激活导航栏
            tintManager.setNavigationBarTintEnabled(true);
            //设置一个颜色给系统栏
            tintManager.setStatusBarTintResource(R.color.white_60_trans);

        }
    }


    /**
     * 设置文字颜色（黑色，白色）
     */
    public void setStatueTextColor(boolean isDark){
        // Each branch replaces the whole system UI visibility value, so flags such as
        // LAYOUT_FULLSCREEN set by setStatusBarColor are cleared.
        if (isDark) {
            /*黑色字体*/
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);

        } else {
            /*白色字体*/
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
        }

    }


    @Override
    protected void onStart() {
        super.onStart();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleResume();
        }
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A fresh Configuration reset to defaults, which includes a font scale of 1, is written
        // into the Resources on every call, so the system font size setting does not change text
        // sizes here.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCyclePause();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleStop();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is closed before super.onDestroy so its window is not left attached to a
        // destroyed activity.
        dismissDialog();
        super.onDestroy();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleDestroy();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the back key consults the listener; returning true on key down stops the default
        // back handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && onClickBackKeyListener != null && onClickBackKeyListener.onClickBackKey()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (onActivityResultListener != null) {
            onActivityResultListener.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 显示Toast
     */
    protected void showToast(String msg) {
    	ToastUtils.showToast(msg);
    }    

    /**
     * 显示指定长短时间的Toast
     */
    protected void showToast(String msg, int duration) {
    	ToastUtils.showToast(msg, duration);
    }

    /**
     * Single dialog shared by showDialog and showProgressDialog; both dismissDialog and
     * dismissProgressDialog close it.
     */
    private ProgressDialog dialog;
    protected String json;

    protected void showDialog(String msg) {
        showDialog("", msg);
    }

    protected void showDialog(String title, String masage) {
        // A dialog already on screen has its title and message updated in place instead of
        // stacking a second one; otherwise ProgressDialog.show creates and displays a new dialog
        // and replaces the reference.
        if (dialog != null && dialog.isShowing()) {
            dialog.setTitle(title);
            dialog.setMessage(masage);
        } else
            dialog = ProgressDialog.show(this, title, masage);
    }

    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    protected void p(String message) {
    }

    /**
     * 显示进度条对话框
     */
    public void showProgressDialog(String tip) {
        showDialog("", tip);
    }

    /**
     * 隐藏进度条对话框
     */
    public void dismissProgressDialog() {
        // The reference is kept after dismissing, so the next showDialog finds the dialog not
        // showing and creates a new one.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
