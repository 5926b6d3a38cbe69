/*
 * Gives activities a fixed startup order and shared helpers. onCreate sets the view from
 * getLayout, then runs initEventAndData, then styles the status bar unless hasStatusBar is
 * overridden to return false. Pages that return true from hasAudioFloat show the audio float on
 * resume when playback is playing or paused, and hide it on pause. showDialog reuses a progress
 * dialog that is still showing, and onDestroy closes it.
 */
package com.tj.tjbase.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.gyf.immersionbar.ImmersionBar;
import com.lzx.starrysky.StarrySky;
import com.tj.tjbase.R;
import com.tj.tjbase.customview.audiofloat.FloatAudioManager;

/**
 * Activity基类：布局加载、状态栏、音频浮窗及加载对话框
 */
public abstract class JBaseActivity extends AppCompatActivity {

    protected Context mContext;

    /**
     * Null until the first showDialog call; after that it holds the last dialog created.
     */
    private ProgressDialog dialog;

    /**
     * 页面是否允许展示广告（如悬浮广告），默认允许
     */
    private boolean enableAdvertisement = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // The views exist only after this, so initEventAndData can look them up; the status bar is
        // styled last.
        setContentView(getLayout());
        initEventAndData();
        if (hasStatusBar()) initStatusBar();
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
     * 初始化状态栏：白底深色字
     */
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.tjbase_white)
                .statusBarDarkFont(true)
                .init();
    }

    /**
     * 当前页面是否显示音频浮窗
     */
    protected boolean hasAudioFloat() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        //检查离开播放界面后播放的状态
        if (hasAudioFloat() && !isFinishing()) {
            // Reached only for pages that opt in and are not finishing. Playing or paused both
            // count as active audio; any other state hides the float.
            if (StarrySky.with().isPlaying() || StarrySky.with().isPaused()) {
                //显示浮窗入口
                FloatAudioManager.getInstance().showFloat(this);
            } else {
                FloatAudioManager.getInstance().dismissFloat(this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        //离开时隐藏音频浮窗
        if (hasAudioFloat()) {
            FloatAudioManager.getInstance().dismissFloat(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes a dialog left showing so it does not stay on a destroyed activity.
        dismissDialog();
    }

    public boolean isEnableAdvertisement() {
        return enableAdvertisement;
    }

    public void setEnableAdvertisement(boolean enableAdvertisement) {
        this.enableAdvertisement = enableAdvertisement;
    }

    protected void showDialog(String msg) {
        // A dialog already on screen only gets new text, so repeated calls do not stack dialogs.
        if (dialog != null && dialog.isShowing()) {
            dialog.setMessage(msg);
        } else {
            dialog = ProgressDialog.show(this, "", msg);
        }
    }

    protected void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
