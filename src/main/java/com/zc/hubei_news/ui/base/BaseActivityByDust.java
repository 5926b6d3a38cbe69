/*
 * Abstract base activity that fixes the order of setup in onCreate: layout from getLayout, view
 * binding with ButterKnife or xUtils, the lifecycle listener's create event, initEventAndData,
 * then the ImmersionBar status bar if hasStatusBar allows it. It forwards lifecycle events,
 * activity results and back presses to optional listeners. On resume and pause it shows or hides a
 * floating audio entry according to StarrySky's playback state. Two dialogs are tracked
 * separately, a LoadingProgressDialog for showLoading and a MyProgressDialog for showDialog,
 * showProgressDialog and startLoading, and onDestroy closes both.
 */
package com.zc.hubei_news.ui.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.lzx.starrysky.StarrySky;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager;
import com.zc.hubei_news.R;
import com.zc.hubei_news.common.AppConfigKeep;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.LoadingProgressDialog;
import com.zc.hubei_news.view.MyProgressDialog;
import com.zc.hubei_news.view.StatusAndSystemBarUtils;

import org.xutils.x;

/**
 * Activity基类：布局加载、视图注入、状态栏及加载对话框
 */
public abstract class BaseActivityByDust extends AppCompatActivity implements LifeCycleInterface, ImageLoaderInterface {

    /**
     * Set to this in onCreate, so it is null before that call.
     */
    public Context context;

    protected boolean needStatusBarColor = true;

    protected OnClickBackKeyListener onClickBackKeyListener;
    private OnLifeCycleChangeListener onLifeCycleChangeListener;
    private OnActivityResultListener onActivityResultListener;

    public Context getContext() {
        return context;
    }

    private LoadingProgressDialog loadingProgressDialog;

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

    // butterKnife 添加兼容 xUtils3.0
    private boolean useButterKnife = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(getLayout());
        // The assignment inside the condition stores the subclass's choice and branches on it in
        // one step. Binding comes after setContentView so the views already exist when they are
        // looked up.
        if (useButterKnife = useButterKnife()) {
            ButterKnife.bind(this);
        } else {
            x.view().inject(this);
        }
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleCreate();
        }
        // Runs after binding and after the lifecycle listener's create callback, so subclasses can
        // use bound views here.
        initEventAndData();
        // Status bar setup comes after subclass initialisation; a subclass that returns false from
        // hasStatusBar keeps whatever its own init applied.
        if (hasStatusBar()) initStatusBar();
    }

    /**
     * 是否使用 butterknife
     */
    protected boolean useButterKnife() {
        return false;
    }

    /**
     * 设置layout
     */
    protected abstract int getLayout();

    /**
     * 初始化控件操作
     */
    protected abstract void initEventAndData();

    /**
     * 是否初始化状态栏
     */
    protected boolean hasStatusBar() {
        return true;
    }

    /**
     * 初始化状态栏
     */
    protected void initStatusBar() {

        // White status bar with dark icons; subclasses override initStatusBar for another look.
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_white)
                .statusBarDarkFont(true)   //状态栏字体是深色，不写默认为亮色
                .init();


    }

    public void setNeedStatusBarColor(boolean needStatusBarColor) {
        this.needStatusBarColor = needStatusBarColor;
    }

    /**
     * 根据版本设置状态栏颜色
     */
    public void setStatusBarColor(Activity activity) {
        // On API 21 and above the translucent flag is cleared and
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is added, because setStatusBarColor takes effect only
        // with that combination.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = activity.getWindow();
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            //设置状态栏的颜色
            window.setStatusBarColor(activity.getResources().getColor(R.color.bg_white_color));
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

    public void setStatueTextColor(Activity activity, boolean isDark) {
        if (isDark) {
            StatusAndSystemBarUtils.setDarkMode(activity);
        } else {
            StatusAndSystemBarUtils.setLightMode(activity);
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
        //检查离开播放界面后播放的状态
        if (hasAudioFloat()) {
            // Playing and paused both count as active audio, so the float is hidden only when
            // neither holds; the isFinishing check keeps the float off an activity that is
            // closing.
            boolean hasPlaying = StarrySky.with().isPlaying();
            boolean isPause = StarrySky.with().isPaused();
            if (!isFinishing()) {
                if (!hasPlaying && !isPause) {
                    //不显示
                    FloatAudioManager.getInstance().dismissFloat(this);
                } else {
                    //显示浮窗入口
                    FloatAudioManager.getInstance().showFloat(this);
                }
            }

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCyclePause();
        }
        //离开时隐藏音频浮窗
        if (hasAudioFloat()) {
            // Paired with onResume: each activity hides the float when it leaves, and the next
            // resumed activity decides again.
            FloatAudioManager.getInstance().dismissFloat(this);
        }
    }

    /**
     * 判断当前页面是否显示音频浮窗
     */
    protected boolean hasAudioFloat() {
        // The float is disabled whenever AppConfigKeep.isFirstOpen(true) returns true; subclasses
        // override this method to opt out.
        return !AppConfigKeep.isFirstOpen(true);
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
        super.onDestroy();
        if (onLifeCycleChangeListener != null) {
            onLifeCycleChangeListener.onLifeCycleDestroy();
        }
        // Dismissing here avoids a leaked-window error when the activity is destroyed with a
        // dialog still open.
        dismissDialog();
        dismissLoading();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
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

    public void showLoading(String hint) {
        // A loading dialog that is already visible is kept as it is, so a new hint is ignored
        // until that dialog is dismissed.
        if (loadingProgressDialog != null && loadingProgressDialog.isShowing()) {
            return;
        }
        loadingProgressDialog = LoadingProgressDialog.showDialog(this, hint);
    }


    public void dismissLoading() {
        if (loadingProgressDialog != null) {
            if (loadingProgressDialog.isShowing()) loadingProgressDialog.dismiss();
            // Clearing the reference makes the next showLoading build a fresh dialog.
            loadingProgressDialog = null;
        }
    }

    public void showToast(String msg) {
        ToastUtils.showToast(msg);
    }

    protected void showToast(String msg, int duration) {
        ToastUtils.showToast(msg, duration);
    }

    /**
     * Shared by showDialog, showProgressDialog and startLoading; dismissDialog,
     * dismissProgressDialog and stopLoading all close it.
     */
    private MyProgressDialog dialog;

    protected void showDialog(String msg) {
        showDialog("", msg);
    }

    protected void showDialog(String title, String masage) {
        // A new dialog is built and given the message only when none is visible; if one is already
        // showing, its message stays the same and show is called on it again.
        if (dialog == null || !dialog.isShowing()) {
            dialog = MyProgressDialog.createDialog(this);
            dialog.setMessage(masage);
        }
        dialog.show();
    }

    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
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
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Same logic as showDialog, with a single message argument.
     */
    protected void startLoading(String message) {
        if (dialog == null || !dialog.isShowing()) {
            dialog = MyProgressDialog.createDialog(this);
            dialog.setMessage(message);
        }
        dialog.show();
    }

    protected void stopLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Defaults to true and is only stored and exposed through its getter and setter here.
     */
    private boolean enableAdvertisement = true;

    public boolean isEnableAdvertisement() {
        return enableAdvertisement;
    }

    public void setEnableAdvertisement(boolean enableAdvertisement) {
        this.enableAdvertisement = enableAdvertisement;
    }
}
