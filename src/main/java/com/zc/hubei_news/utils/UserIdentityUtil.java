/*
 * Binds a user's identity badge, badge text and display name onto views. The badge methods hide
 * the image when no bean is given; otherwise they show it only when getIsUsed() is 1 and load it
 * from getBottomResourceUrl through GlideUtils. setUserIdentity also sizes and places the badge
 * inside its FrameLayout parent according to getTopLeftResourceId, doubling the sizes on detail
 * screens. setUserName falls back to a masked phone number when the username is blank.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.torvevo.customtoast.DisplayUtil;
import com.tj.tjbase.bean.IdentityInfoBean;
import com.tj.tjbase.bean.User;

/**
 * 用户身份工具
 */

public class UserIdentityUtil {

    /**
     * 设置用户身份
     *
     * @param context
     * @param identityInfoBean
     * @param identityImg
     * @param isDetail         是否详情界面，如果是详情界面大小放大2倍
     */
    public static void setUserIdentity(Context context, IdentityInfoBean identityInfoBean, ImageView identityImg, boolean isDetail) {
        if (identityInfoBean != null) {
            int resourceId = identityInfoBean.getTopLeftResourceId();

            identityImg.setVisibility(identityInfoBean.getIsUsed() == 1 ? View.VISIBLE : View.GONE);
            // The cast requires the image's parent to be a FrameLayout; any other layout params
            // type throws ClassCastException.
            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) identityImg.getLayoutParams();
            String url = identityInfoBean.getBottomResourceUrl();
            // Ids 1, 2, 3 and 5 give a square badge of 12dp (24dp on detail) at top-left,
            // top-right, bottom-left and bottom-right; id 4 gives a 30x12dp (60x24dp) strip at
            // bottom centre. Any other id leaves the existing params unchanged, but the image is
            // still loaded.
            switch (resourceId) {
                case 1:
                    params.width = DisplayUtil.dip2px(context, isDetail ? 24 : 12);
                    params.height = DisplayUtil.dip2px(context, isDetail ? 24 : 12);
                    params.gravity = Gravity.LEFT | Gravity.TOP;
                    break;
                case 2:
                    params.width = DisplayUtil.dip2px(context, isDetail ? 24 : 12);
                    params.height = DisplayUtil.dip2px(context, isDetail ? 24 : 12);
                    params.gravity = Gravity.RIGHT | Gravity.TOP;
                    break;
                case 3:
                    params.width = DisplayUtil.dip2px(context, isDetail ? 24 : 12);
                    params.height = DisplayUtil.dip2px(context, isDetail ? 24 : 12);
                    params.gravity = Gravity.LEFT | Gravity.BOTTOM;
                    break;
                case 4:
                    params.width = DisplayUtil.dip2px(context, isDetail ? 60 : 30);
                    params.height = DisplayUtil.dip2px(context, isDetail ? 24 : 12);
                    params.gravity = Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM;
                    break;
                case 5:
                    params.width = DisplayUtil.dip2px(context, isDetail ? 24 : 12);
                    params.height = DisplayUtil.dip2px(context, isDetail ? 24 : 12);
                    params.gravity = Gravity.RIGHT | Gravity.BOTTOM;
                    break;
                default:
                    break;
            }
            GlideUtils.loaderImage(context, url, identityImg);
            // The params object was changed in place; setting it back makes the view request a new
            // layout.
            identityImg.setLayoutParams(params);
        } else {
            identityImg.setVisibility(View.GONE);
        }
    }

    /**
     * 设置用户身份 - 只从右下角展示
     * @param activity
     * @param identityInfoBean
     * @param identityImg
     * @param isDetail
     */
    public static void setUserIdentityOnlyRightBottom(Context activity, IdentityInfoBean identityInfoBean, ImageView identityImg, boolean isDetail) {
        // Only visibility and image are set; the view's size and position stay as the layout
        // defines them.
        if (identityInfoBean != null) {

            String url = identityInfoBean.getBottomResourceUrl();
            identityImg.setVisibility(identityInfoBean.getIsUsed() == 1 ? View.VISIBLE : View.GONE);
            GlideUtils.loaderImage(activity, url, identityImg);
        } else {
            identityImg.setVisibility(View.GONE);
        }
    }

    /**
     * 设置用户昵称
     *
     * @param user
     * @param userName
     */
    public static void setUserName(User user, TextView userName) {
        // The user must not be null. A username that is null or only whitespace falls back to the
        // phone number.
        String name = user.getUsername();
        if (name == null || name.trim().isEmpty()) {
            String phone = user.getPhone();
            if (phone != null && !phone.trim().isEmpty()) {
                // Phones longer than 7 chars keep the first 3 and everything from index 7, e.g.
                // "12345678901" shows as "123****8901"; shorter phones are shown unmasked.
                if (phone.length() > 7) {
                    userName.setText(String.format("%s****%s", phone.substring(0, 3), phone.substring(7)));
                } else {
                    userName.setText(phone);
                }
            } else {
                userName.setText("");
            }
        } else {
            userName.setText(name);
        }
    }

    /**
     * 设置用户身份文字
     *
     * @param identityTextBean
     * @param identityText
     */
    public static boolean setUserIdentifyText(IdentityInfoBean identityTextBean, TextView identityText) {
        // Returns true only when non-empty text was set and shown; a null bean or empty
        // identification hides the view and clears its text.
        if (identityTextBean == null) {
            identityText.setVisibility(View.GONE);
            identityText.setText("");
            return false;
        } else {
            String text = identityTextBean.getIdentification();
            if (TextUtils.isEmpty(text)) {
                identityText.setVisibility(View.GONE);
                identityText.setText("");
                return false;
            } else {
                identityText.setText(text);
                identityText.setVisibility(View.VISIBLE);
                return true;
            }
        }
    }
}
