/*
 * Shows a short toast before the selector asks for permissions; the message is the same whatever
 * permissionArray holds, and onDismiss does nothing.
 */
package com.tj.picchoosetools;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.interfaces.OnPermissionDescriptionListener;

/**
 * 申请相机、存储权限前提示用途
 */
public class MeOnPermissionDescriptionListener implements OnPermissionDescriptionListener {

    @Override
    public void onPermissionDescription(Fragment fragment, String[] permissionArray) {
        // A detached fragment has no context, so no toast is shown.
        if (fragment.getContext() != null) {
            Toast.makeText(fragment.getContext(), "需要相机或存储权限，用于拍照、选择图片和视频", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDismiss(Fragment fragment) {
    }
}
