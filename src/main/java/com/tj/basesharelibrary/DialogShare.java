/*
 * Shows a bottom-anchored share dialog that lists platform items and, when one is tapped, passes
 * the stored title, subtitle and either a bitmap or link data to a new UMShareUtil for that
 * platform. Each showDialog call dismisses any showing dialog, stores the share content in fields,
 * builds a fresh AlertDialog, shows it, and then sets the window layout and content view. Those
 * field values are read later, at click time, by shareFromPlatfrom. umShareUtil holds the latest
 * share helper so the host activity can forward activity results to it through
 * initActivityResultSsoHandler. A null callback is replaced by an inner one that shows toasts.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.basesharelibrary.bean.ShareType;
import com.tj.basesharelibrary.listener.OnSharePlatformItemClickListener;
import com.tj.basesharelibrary.view.SharePlatformGridView;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

public class DialogShare {

    private Activity mActivity;
    private AlertDialog dialog;
    /**
     * When non-null at click time, an image share is made instead of a link share.
     */
    private Bitmap bitmap;
    private String shareTitle = "";
    private String shareUrl = "";
    private String shareContent = "";
    private String shareImgUrl = "";
    /**
     * Replaced on every platform tap and null until the first one.
     */
    private UMShareUtil umShareUtil;
    /**
     * Items shown in the platform grid, in this order.
     */
    private List<ShareItem> list = new ArrayList<>();
    private ShareUtilCallBack shareUtilCallBack;
    /**
     * Forwarded by the dialog's own dismiss listener, which reads this field at dismiss time.
     */
    private DialogInterface.OnDismissListener onDismissListener;

    public DialogShare(Activity mActivity,ShareUtilCallBack shareUtilCallBack) {
        this.mActivity = mActivity;
        // Title and content both start as the app name, so getShareSubTitle returns its fixed text
        // until showDialog stores real values.
        shareTitle = mActivity.getResources().getString(R.string.app_name);
        shareContent = mActivity.getResources().getString(R.string.app_name);
        // The default order is card, WeChat, circle, QQ, Sina.
        List<ShareItem> shareEnums = new ArrayList<>();
        shareEnums.add(ShareItem.CARD());
        shareEnums.add(ShareItem.WX());
        shareEnums.add(ShareItem.CIRCLE());
        shareEnums.add(ShareItem.QQ());
        shareEnums.add(ShareItem.SINA());
        this.list = shareEnums;
        if (shareUtilCallBack == null) {
            this.shareUtilCallBack = new callBackShare();
        }else {
            this.shareUtilCallBack = shareUtilCallBack;
        }


    }


    public DialogShare(Activity mActivity, List<ShareEnum> list, ShareUtilCallBack callBack) {
        this.mActivity = mActivity;
        this.shareUtilCallBack = callBack;
        this.shareTitle = mActivity.getResources().getString(R.string.app_name);
        this.shareContent = mActivity.getResources().getString(R.string.app_name);
        // Converts the caller's enums in order, one item per entry.
        this.list = parseShareEnumToItem(list);
        if (callBack == null) {
            this.shareUtilCallBack = new callBackShare();
        }else {
            this.shareUtilCallBack = callBack;
        }
    }

    /**
     * Applies to the current dialog and to later ones, because the wrapper listener reads this
     * field only when a dismiss happens.
     */
    public void setDialogOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        this.onDismissListener = onDismissListener;
    }

    /**
     * The result has the same size and order as the input, and the input list must be non-null for
     * the for-each loop.
     */
    private static List<ShareItem> parseShareEnumToItem(List<ShareEnum> shareEnums){
        List<ShareItem> shareItems = new ArrayList<>();
        for (ShareEnum shareEnum : shareEnums){
            shareItems.add(parseShareEnumToItem(shareEnum));
        }
        return shareItems;
    }
    private static ShareItem parseShareEnumToItem(ShareEnum shareEnum){
        switch (shareEnum){
            case WECHAT:return ShareItem.WX();
            case WECHAT_CIRCLE: return ShareItem.CIRCLE();
            case SINA: return ShareItem.SINA();
            case NEWS_CARD: return ShareItem.CARD();
            case QQ: return ShareItem.QQ();
            // QZONE, FONT_SIZE, COPY_LINK and REPORT have no ShareItem counterpart, so they map to
            // null.
            default:return null;
        }
    }


    /**
     *
     * @param shareTitle 分享title
     * @param shareContent 分享正文
     * @param shareImgUrl 分享logo URl 地址
     * @param shareUrl 分享URl 地址
     */
    public void showDialog(String shareTitle, String shareContent, String shareImgUrl, String shareUrl) {
        // A new dialog is built on every call, so any dialog still showing is dismissed first.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        // Clearing the bitmap makes shareFromPlatfrom take the link branch.
        this.bitmap = null;
        // A null or empty image URL is replaced by a fixed default image address.
        this.shareImgUrl = TextUtils.isEmpty(shareImgUrl) ? "http://images.example/caab1dee-a2ec-4371-a471-20d9b3c1b2f7.png" : shareImgUrl;
        // The dialog is shown before layout and content setup, so the window settings apply to the
        // live dialog and the content view set afterwards replaces the AlertDialog's own layout.
        dialog = generateLoginDialog();
        dialog.show();
        setDialoglayout();
        setDialogContentView();
    }

    /**
     * 显示分享
     * @param shareTitle
     * @param shareContent
     * @param bitmap
     */
    public void showDialog(String shareTitle, String shareContent, Bitmap bitmap) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // shareUrl and shareImgUrl keep their earlier values here, but the bitmap branch of
        // shareFromPlatfrom does not use them.
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        // bitmap stays set until the link overload clears it.
        this.bitmap = bitmap;
        dialog = generateLoginDialog();
        dialog.show();
        setDialoglayout();
        setDialogContentView();
    }

    /**
     * Only creates the dialog with CustomDialogStyle; the caller shows it.
     */
    private AlertDialog generateLoginDialog() {
        return new AlertDialog.Builder(mActivity, R.style.CustomDialogStyle).create();
    }


    private void setDialoglayout() {
        mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // This assignment replaces every window flag with dim-behind alone, and the dimAmount of
        // 0.5 darkens the content behind to half.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        lp.dimAmount = 0.5f;
        // A touch outside or Back dismisses the dialog and fires the listener below, but the
        // dialog field is not cleared.
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        // With no listener set, dismissing does nothing extra.
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (onDismissListener != null) {
                    onDismissListener.onDismiss(dialog);
                }
            }
        });

        // Anchors the sheet to the bottom of the screen.
        dialog.getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        dialog.getWindow().setAttributes(lp); // 将属性设置给窗体
        dialog.getWindow().setWindowAnimations(R.style.bottomPopupAnimation); // 设置窗口弹出动画
    }

    /**
     * A ShareUtilCustomMeanCallBack hears about every tap first, with the item mapped back to a
     * ShareEnum. A card tap reaches only that callback, since the switch has no share branch for
     * TYPE_CARD. The dialog is dismissed after any branch.
     */
    private void onShareItemClick(ShareItem shareItem) {
        if (shareUtilCallBack != null && shareUtilCallBack instanceof ShareUtilCustomMeanCallBack) {
            ((ShareUtilCustomMeanCallBack) shareUtilCallBack).customMenu(parseShareItemToEnum(shareItem));
        }
        switch (shareItem.getType()){
            case ShareType.TYPE_WX:
                shareFromPlatfrom(SHARE_MEDIA.WEIXIN);
                break;
            case ShareType.TYPE_CIRCLE:
                shareFromPlatfrom(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case ShareType.TYPE_SINA:
                shareFromPlatfrom(SHARE_MEDIA.SINA);
                break;
            case ShareType.TYPE_QQ:
                shareFromPlatfrom(SHARE_MEDIA.QQ);
                break;
            default:
                break;
        }
        dialogDismiss();
    }

    /**
     * Reverses parseShareEnumToItem, and unknown types give null.
     */
    private ShareEnum parseShareItemToEnum(ShareItem shareItem){
        switch (shareItem.getType()){
            case ShareType.TYPE_CARD: return ShareEnum.NEWS_CARD;
            case ShareType.TYPE_QQ: return ShareEnum.QQ;
            case ShareType.TYPE_WX: return ShareEnum.WECHAT;
            case ShareType.TYPE_CIRCLE: return ShareEnum.WECHAT_CIRCLE;
            case ShareType.TYPE_SINA: return ShareEnum.SINA;
            default:return null;
        }

    }

    private void setDialogContentView() {
        // Inflated without a parent because the view becomes the window's whole content.
        View inflate = View.inflate(mActivity, R.layout.dialog_share, null);
        inflate.findViewById(R.id.iv_share_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses directly instead of through dialogDismiss, so the field keeps the
                // dismissed instance, and isShowing then reports false from it.
                dialog.dismiss();
                ClickTracker.trackViewOnClick(v);
            }
        });
        SharePlatformGridView layoutPlatformGridView = (SharePlatformGridView)inflate.findViewById(R.id.layout_platform_grid_view);
        // The grid gets the list chosen by the constructor.
        layoutPlatformGridView.setShareItemList(list);
        layoutPlatformGridView.setOnItemClickListener(new OnSharePlatformItemClickListener() {
            @Override
            public void onSharePlatformItemClick(ShareItem item) {
                onShareItemClick(item);
            }
        });
        dialog.getWindow().setContentView(inflate);
    }

    /**
     * 手动
     */
    public void dialogDismiss() {
        // The field is cleared only when the dialog was showing, so a dialog that was already
        // dismissed stays referenced.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * 是否显示
     * @return
     */
    public boolean isShowing(){
        // A null field means nothing has been shown yet or dialogDismiss cleared it.
        if (dialog == null){
            return false;
        }
        return dialog.isShowing();
    }


    /**
     * 分享到对应平台
     * @param share_media
     */
    private void shareFromPlatfrom(SHARE_MEDIA share_media) {
        // A non-null bitmap takes priority and selects the image constructor; otherwise the URL
        // constructor gets shareUrl and shareImgUrl. Both branches take the title and subtitle
        // through getters that apply defaults.
        if (bitmap != null) {
            umShareUtil = new UMShareUtil(shareUtilCallBack,mActivity,getShareTitle(), getShareSubTitle(), bitmap);
        }else {
            umShareUtil = new UMShareUtil(shareUtilCallBack,mActivity, shareUrl, getShareTitle(), getShareSubTitle(), shareImgUrl);
        }
        umShareUtil.shareDialogClick(share_media);
    }

    /**
     * Forwards activity results to the most recent share helper, and does nothing before the first
     * platform tap.
     */
    public void initActivityResultSsoHandler(int requestCode, int resultCode, Intent data){
        if (umShareUtil != null){
            umShareUtil.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }


    /**
     * 分享
     *
     */
    private class callBackShare implements ShareUtilCallBack {

        /**
         * Default callback used when the caller passes null; each outcome shows a short toast,
         * which is skipped if mActivity is null.
         */
        @Override
        public void shareSuccess() {
            if (mActivity != null) {
                ToastTools.showToast(mActivity, "分享成功");
            }
        }

        @Override
        public void shareFailed() {
            if (mActivity != null) {
                ToastTools.showToast(mActivity, "分享失败");
            }
        }

        @Override
        public void shareCancel() {
            if (mActivity != null) {
                ToastTools.showToast(mActivity, "取消分享");
            }
        }
    }

    private String getShareTitle(){
        // A null or empty title falls back to the app name.
        return TextUtils.isEmpty(shareTitle) ? mActivity.getResources().getString(R.string.app_name) : shareTitle;
    }

    private String getShareSubTitle(){
        // The fixed text is used unless the content is non-empty and differs from the raw title.
        // For example, title "News" with content "News" or "" gives the fixed text, while content
        // "Details" is returned as is.
        String share_content = "更多内容详见示例新闻客户端";
        if (!TextUtils.isEmpty(shareContent) && !TextUtils.equals(shareTitle, shareContent)){
            share_content = shareContent;
        }
        return share_content;
    }
}
