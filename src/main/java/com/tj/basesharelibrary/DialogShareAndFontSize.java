/*
 * Shows a bottom share sheet whose grid holds ShareEnum entries, mixing social platforms with
 * actions such as copy link, font size and news card. A platform tap starts a link share through a
 * new UMShareUtil, using the stored URL, title, content and image URL and passing the callback as
 * the result listener. An action tap calls the matching ShareAndFontSizeUtilCallBack method. Each
 * showDialog dismisses any showing dialog, builds and shows a new one, then sets its layout and
 * content, and every grid tap ends by dismissing the sheet.
 */
package com.tj.basesharelibrary;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.List;

public class DialogShareAndFontSize {

    private Activity mActivity;
    private AlertDialog dialog;
    private String shareTitle = "";
    private String shareUrl = "";
    private String shareContent = "";
    private String shareImgUrl = "";
    private UMShareUtil umShareUtil;
    /**
     * May be null or empty, in which case the grid gets no adapter and no click handling.
     */
    private List<ShareEnum> list;
    /**
     * Action taps check this for null before calling it.
     */
    private ShareAndFontSizeUtilCallBack shareUtilCallBack;

    public DialogShareAndFontSize(Activity mActivity,List<ShareEnum> list,ShareAndFontSizeUtilCallBack shareAndFontSizeUtilCallBack) {
        this.mActivity = mActivity;
        this.shareUtilCallBack = shareAndFontSizeUtilCallBack;
        // Title and content stay the app name until showDialog replaces them.
        shareTitle = mActivity.getResources().getString(R.string.app_name);
        shareContent = mActivity.getResources().getString(R.string.app_name);
        this.list = list;
    }


    /**
     * @param shareTitle 分享title
     * @param shareContent 分享正文
     * @param shareImgUrl 分享logo URl 地址
     * @param shareUrl 分享URl 地址
     */
    public void showDialog(String shareTitle, String shareContent, String shareImgUrl, String shareUrl) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        this.shareTitle = shareTitle;
        this.shareContent = shareContent;
        this.shareUrl = shareUrl;
        // Unlike DialogShare, an empty image URL gets no default and is passed through as given.
        this.shareImgUrl = shareImgUrl;
        dialog = generateLoginDialog();
        dialog.show();
        // Layout and content are set after show(), so the content replaces the AlertDialog's own
        // layout.
        setDialoglayout();
        setDialogContentView();
    }

    private AlertDialog generateLoginDialog() {
        return new AlertDialog.Builder(mActivity, R.style.CustomDialogStyle).create();
    }


    private void setDialoglayout() {
        mActivity.getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        // Replaces every window flag with dim-behind alone, and the background is dimmed to half.
        lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        dialog.getWindow().getDecorView().setPadding(0, 0, 0, 0);
        lp.dimAmount = 0.5f;
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);
        dialog.getWindow().setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        dialog.getWindow().setAttributes(lp); // 将属性设置给窗体
        dialog.getWindow().setWindowAnimations(R.style.bottomPopupAnimation); // 设置窗口弹出动画
    }


    private void setDialogContentView() {
        View inflate = View.inflate(mActivity, R.layout.dialog_share_layout, null);
        //底部取消按钮
        TextView tv_cancel = (TextView) inflate.findViewById(R.id.tv_cancel);
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through dialogDismiss, so the field is also cleared.
                dialogDismiss();
                ClickTracker.trackViewOnClick(v);
            }
        });

        GridView gridView = (GridView) inflate.findViewById(R.id.gridview);
        if (list!=null && list.size()>0){
            gridView.setAdapter(new ShareAdapter(mActivity, list));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // The tapped entry is resolved by its id. REPORT has no branch, so a REPORT
                    // tap only dismisses the sheet and records the click.
                    switch (ShareEnum.idValueOf(list.get(position).getId())){
                        case WECHAT:
                            shareFromPlatfrom(SHARE_MEDIA.WEIXIN);
                            break;
                        case WECHAT_CIRCLE:
                            shareFromPlatfrom(SHARE_MEDIA.WEIXIN_CIRCLE);
                            break;
                        case SINA:
                            shareFromPlatfrom(SHARE_MEDIA.SINA);
                            break;
                        case QZONE:
                            shareFromPlatfrom(SHARE_MEDIA.QZONE);
                            break;
                        case QQ:
                            shareFromPlatfrom(SHARE_MEDIA.QQ);
                            break;

                        case COPY_LINK:
                            if(shareUtilCallBack!=null){
                                shareUtilCallBack.copyLink();
                            }
                            break;
                        case FONT_SIZE:
                            if (shareUtilCallBack != null){
                                shareUtilCallBack.fontSizeChange();
                            }
                            break;

                        case NEWS_CARD:
                            if (shareUtilCallBack != null){
                                shareUtilCallBack.newsCard();
                            }
                            break;
                    }
                    // Every tap dismisses the sheet before the click is tracked.
                    dialogDismiss();
                    ClickTracker.trackListView(parent, view, position);
                }
            });
        }
        dialog.getWindow().setContentView(inflate);
    }

    /**
     * 手动
     */
    public void dialogDismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
            // Cleared only if the dialog was still showing.
            dialog = null;
        }
    }

    /**
     * 是否显示
     * @return
     */
    public boolean isShowing(){
        // Null means never shown or already cleared by dialogDismiss.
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
        // Always makes a link share, passing title and content as stored with no fallback, even
        // when they are empty.
        umShareUtil = new UMShareUtil(shareUtilCallBack,mActivity, shareUrl, shareTitle, shareContent, shareImgUrl);
        umShareUtil.shareDialogClick(share_media);
    }

    /**
     * Forwards activity results to the last share helper, and does nothing before the first
     * platform tap.
     */
    public void initActivityResultSsoHandler(int requestCode, int resultCode, Intent data){
        if (umShareUtil != null){
            umShareUtil.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }
}
