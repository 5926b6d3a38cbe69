/*
 * Shows whether the location, storage, camera and phone-state permissions are granted, and holds a
 * switch for directional push messages. initEventAndData binds the views and listeners once, while
 * onResume reruns initData each time, so the status labels refresh after the user returns from the
 * system settings screen that onClick opens. The switch stores its state in ConfigKeep under one
 * key, which initData reads back on each resume.
 */
package com.zc.hubei_news.ui.user;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.Utils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.ui.base.BaseActivityByDust;

public class PrivacySettingActivity extends BaseActivityByDust implements CompoundButton.OnCheckedChangeListener, View.OnClickListener {
    private static final String TAG = "PrivacySettingActivity";
    private ImageView mUserHeaderBackIcon;
    private JTextView mUserHeaderText;
    private LinearLayout mLlLocation;
    private JTextView mTvLocationStatus;
    private LinearLayout mLlExternalStorage;
    private JTextView mTvExternalStorageStatus;
    private LinearLayout mLlCamera;
    private JTextView mTvCameraStatus;
    private LinearLayout mLlPhoneState;
    private JTextView mTvPhoneStateStatus;
    private RelativeLayout mDirectionalPushMessage;
    private ToggleButton mDirectionalPushMessageOn;

    @Override
    protected void initEventAndData() {
        initView();
    }

    private void initView() {
        //标题栏IMAGEVIEW
        mUserHeaderBackIcon = (ImageView) findViewById(R.id.userHeaderBackIcon);
        mUserHeaderBackIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
                ClickTracker.trackViewOnClick(v);
            }
        });
        mUserHeaderText = (JTextView) findViewById(R.id.userHeaderText);
        mLlLocation = (LinearLayout) findViewById(R.id.ll_location);
        mTvLocationStatus = (JTextView) findViewById(R.id.tv_location_status);
        mLlExternalStorage = (LinearLayout) findViewById(R.id.ll_external_storage);
        mTvExternalStorageStatus = (JTextView) findViewById(R.id.tv_external_storage_status);
        mLlCamera = (LinearLayout) findViewById(R.id.ll_camera);
        mTvCameraStatus = (JTextView) findViewById(R.id.tv_camera_status);
        mLlPhoneState = (LinearLayout) findViewById(R.id.ll_phone_state);
        mTvPhoneStateStatus = (JTextView) findViewById(R.id.tv_phone_state_status);
        mDirectionalPushMessage = (RelativeLayout) findViewById(R.id.directional_push_message);
        mDirectionalPushMessageOn = (ToggleButton) findViewById(R.id.directional_push_message_on);
        // Because the listener is attached here, the setChecked in initData also fires
        // onCheckedChanged whenever the stored value differs from the current state, writing the
        // same value back and recording a click.
        mDirectionalPushMessageOn.setOnCheckedChangeListener(this);

        mUserHeaderText.setText("隐私设置");
        mLlLocation.setOnClickListener(this);
        mLlExternalStorage.setOnClickListener(this);
        mLlCamera.setOnClickListener(this);
        mLlPhoneState.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so a permission granted or revoked in system settings shows up as
        // soon as the user comes back.
        initData();
    }

    private void initData() {
        // Each row shows the enabled label only when the check passes and the go-to-settings label
        // otherwise.
        boolean permissionLocation = hasPermission(Manifest.permission.ACCESS_FINE_LOCATION);
        mTvLocationStatus.setText(permissionLocation ? "已开启" : "去设置");

        boolean permissionRead = hasPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
        boolean permissionWrite = hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Storage counts as enabled only when both the read and the write permission pass.
        mTvExternalStorageStatus.setText(permissionRead && permissionWrite ? "已开启" : "去设置");

        boolean permissionCamera = hasPermission(Manifest.permission.CAMERA);
        mTvCameraStatus.setText(permissionCamera ? "已开启" : "去设置");

        boolean permissionPhoneState = hasPermission(Manifest.permission.READ_PHONE_STATE);
        mTvPhoneStateStatus.setText(permissionPhoneState ? "已开启" : "去设置");
        // With nothing stored the default is true, so the switch starts checked; true here means
        // checked.
        boolean isOpen = ConfigKeep.getBoolean("_user_close_directional_push_news_integration", true);
        mDirectionalPushMessageOn.setChecked(isOpen);
    }

    /**
     * Below API 23 permissions are granted at install, so this always returns true there.
     */
    public static boolean hasPermission(String permission) {
        //On Android 6.0 and above, reported as granted only when the runtime check passes.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M ||
                ContextCompat.checkSelfPermission(App.getInstance().getApplicationContext(), permission) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_privacy_setting;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        // All four rows open the same app settings screen; the new status is picked up by onResume
        // on return.
        switch (v.getId()) {
            case R.id.ll_location:
            case R.id.ll_external_storage:
            case R.id.ll_camera:
            case R.id.ll_phone_state:
                Utils.toAppSelfSetting(context);
                break;
        }
        // Recorded for every click, including ids outside the switch.
        ClickTracker.trackViewOnClick(v);
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Both branches store the new checked state as given, so the stored value always equals b.
        if (b) {
            ConfigKeep.putBoolean("_user_close_directional_push_news_integration", true);
        } else {
            ConfigKeep.putBoolean("_user_close_directional_push_news_integration", false);
        }
        ClickTracker.trackViewOnClick(compoundButton);
    }
}
