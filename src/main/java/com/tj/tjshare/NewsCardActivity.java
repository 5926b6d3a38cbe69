/*
 * Shows a news card from a ShareCardBean in the launching Intent and lets the user save it to the
 * album as a JPEG or share it as an image. initEventAndData fills in the app name, the title, the
 * date part of the push time and the header image. It also shows the app icon taken from TJBase in
 * its own view and a plain 60dp QR code of the share URL. Save and share both snapshot the
 * ScrollView through getBitmap when tapped. The share dialog is built once and kept for
 * onActivityResult, and its menu callback records the share count and requests points.
 */
package com.tj.tjshare;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.tjbase.TJBase;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.utils.ToastUtils;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 卡片视图Activity
 */
public class NewsCardActivity extends JBaseActivity implements View.OnClickListener {
    /**
     * Extra key for a Serializable ShareCardBean. Without it the card stays unfilled, and sharing
     * still opens the dialog with an empty title and content.
     */
    public static final String INTENT_KEY_BEAN = "bean";

    private static final String TAG = NewsCardActivity.class.getSimpleName();

    private DialogShare dialogShare; //分享弹框
    private WrapToolbar wrapToolbar;
    private ScrollView shareView;
    private ImageView iv_big_img;
    private TextView tv_title;
    private TextView tv_date;
    private TextView saveImageTV;
    private TextView shareImage;
    private ImageView iv_code;
    /**
     * May be null. initEventAndData then skips binding, customMenu returns, and showShareDialog
     * substitutes empty strings.
     */
    private ShareCardBean cardBean;
    private ImageView iv_icon;
    private TextView appNameTV;


    @Override
    protected int getLayout() {
        return R.layout.activity_news_card_layout;
    }

    @Override
    protected void initEventAndData() {
        // A missing extra gives null here.
        cardBean = (ShareCardBean) getIntent().getSerializableExtra(INTENT_KEY_BEAN);
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        shareView = (ScrollView) findViewById(R.id.view_share);
        iv_big_img = (ImageView) findViewById(R.id.iv_big_img);
        iv_code = (ImageView) findViewById(R.id.iv_code);
        iv_icon = (ImageView) findViewById(R.id.iv_icon);
        tv_title = (TextView) findViewById(R.id.tv_title1);
        tv_date = (TextView) findViewById(R.id.tv_date);
        saveImageTV = (TextView) findViewById(R.id.tv_save_image);
        shareImage = (TextView) findViewById(R.id.tv_share_image);
        appNameTV = (TextView) findViewById(R.id.tv_app_name);
        // Both buttons go to this activity's onClick, which tells them apart by view id.
        saveImageTV.setOnClickListener(this);
        shareImage.setOnClickListener(this);


        // With no bean the layout keeps its default texts and images.
        if (cardBean != null) {
            appNameTV.setText("" + getAppName(mContext));
            tv_title.setText(TextUtils.isEmpty(cardBean.getShareTitle()) ? "" : cardBean.getShareTitle());
            // Keeps only the text before the first space, so a value written as a date, a space
            // and a time shows just the date. An empty push time gives an empty string.
            tv_date.setText(!TextUtils.isEmpty(cardBean.getPushTime()) ? cardBean.getPushTime().split(" ")[0] : "");
            // With no URL the default drawable is loaded directly. Otherwise it serves as a
            // placeholder while Glide loads the URL.
            if (TextUtils.isEmpty(cardBean.getShareImgUrl())) {
                Glide.with(iv_big_img.getContext()).load(R.mipmap.common_default_round_bg).placeholder(R.mipmap.common_default_round_bg).into(iv_big_img);
            } else {
                Glide.with(iv_big_img.getContext()).load(cardBean.getShareImgUrl()).placeholder(R.mipmap.common_default_round_bg).into(iv_big_img);
            }
            final String shareUrl = cardBean.getShareUrl();
            // 1.把文本转换为二维码 2.logo二维码
            final int width = iv_code.getWidth();
            final int height = iv_code.getHeight();
            // These sizes are only logged; the code below uses a fixed size.
            Log.e(TAG, "initEventAndData: width=" + width);
            Log.e(TAG, "initEventAndData: height=" + height);
            int measuredWidth = iv_code.getMeasuredWidth();
            int measuredHeight = iv_code.getMeasuredHeight();
            Log.e(TAG, "initEventAndData: measuredWidth=" + measuredWidth);
            Log.e(TAG, "initEventAndData: measuredHeight=" + measuredHeight);
            // The icon resource id comes from the app-wide TJBase singleton. It is decoded once
            // and shown in its own view, not drawn on the QR code.
            int appIcon = TJBase.getInstance().getIcon();
            Bitmap iconBp = BitmapFactory.decodeResource(getResources(), appIcon);
            iv_icon.setImageBitmap(iconBp);
            // A null logo gives a plain code, 60dp on each side and converted to pixels for this
            // screen's density.
            Bitmap qrBitmap = CodeUtils.createImage(shareUrl, DisplayUtil.dip2px(mContext,60), DisplayUtil.dip2px(mContext,60), null);

            // A null result leaves the layout's image in place.
            if (qrBitmap != null) {
               iv_code.setImageBitmap(qrBitmap);
            }
        }

    }
    /**
     * Resolves the app label resource through PackageManager and reads it from resources. Any
     * failure, such as a literal label with labelRes 0, is printed and yields "", so the name view
     * shows nothing.
     */
    public String getAppName(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            int labelRes = packageInfo.applicationInfo.labelRes;
            return context.getResources().getString(labelRes);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onClick(View view) {
        // Save: snapshots the card and writes it to the album as a JPEG.
        if (view.getId() == R.id.tv_save_image) {
            String imaName = createImagName();
            Bitmap bitmap = getBitmap(shareView);
            File file = ImageUtils.save2Album(bitmap, imaName, Bitmap.CompressFormat.JPEG);
            // No message is shown when the save returns no file.
            if (file != null) {
                ToastUtils.showLongToast("图片已保存至" + file.getAbsolutePath());
            }

        }

        if (view.getId() == R.id.tv_share_image) {
            showShareDialog();
        }

        // Every tap on either button is passed to the click tracker after its branch runs.
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * A fixed prefix plus today's yyyyMMdd stamp, so every save on the same day uses the same
     * name.
     */
    private String createImagName() {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        String sd = df.format(new Date());
        return "jmNews" + sd;
    }

    /**
     * Draws the view into an ARGB_8888 bitmap of its measured size. The view must already be laid
     * out, since createBitmap rejects zero dimensions. A 1080 by 2000 card costs 1080 × 2000 × 4 =
     * 8,640,000 bytes, about 8.6 MB.
     */
    private Bitmap getBitmap(View view) {
        int width = view.getMeasuredWidth();
        int height = view.getMeasuredHeight();
        Log.d(TAG, "copyByCanvas: width=" + width + ",height=" + height);
        // 新建一个和view一样大的bitmap
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        // 用这个bitmap生成一个画布
        Canvas canvas = new Canvas(bitmap);
        // 把view画的内容画到画布上
        view.draw(canvas);
        canvas.save();
        return bitmap;
    }

    /**
     * Builds the dialog on first use and then shows it on every call, with a fresh snapshot and
     * the bean's title and content, or empty strings when there is no bean.
     */
    private void showShareDialog() {
        if (dialogShare == null) {
            dialogShare = new DialogShare(NewsCardActivity.this,
                    ShareEnum.getSimpleShareList(),
                    new ShareUtilCustomMeanCallBack() {
                        // Runs with the chosen channel. It first records the share count for the
                        // content, then requests points for the title, passing 0 for both numeric
                        // arguments.
                        @Override
                        public void customMenu(ShareEnum shareEnum) {
                            if (cardBean == null) {
                                return;
                            }
                            //1.增加分享次数
                            if (cardBean.getContentId() > 0) {
                                // Only a positive content id is counted. The channel, id and type
                                // go to ShareHandler together, with a null final argument.
                                ShareHandler.addShareDataByContent(shareEnum, cardBean.getContentId(), cardBean.getContentType(), null);
                            }
                            //2.加积分
                            com.tj.tjbase.function.handler.ShareHandler.loadAddScoreByShareContent(0, 0, cardBean.getShareTitle());
                        }

                        // The success, failure and cancel callbacks only toast the result.
                        @Override
                        public void shareSuccess() {
                            ToastUtils.showToast("分享成功");
                        }

                        @Override
                        public void shareFailed() {
                            ToastUtils.showToast("分享失败");
                        }

                        @Override
                        public void shareCancel() {
                            ToastUtils.showToast("分享取消");
                        }
                    });
        }
        // Taken again on each tap, so the shared image matches the card as it is now.
        Bitmap bitmap = getBitmap(shareView);
        setEnableAdvertisement(false);
        dialogShare.showDialog(cardBean == null ? "" : cardBean.getShareTitle(),
                cardBean == null ? "" : cardBean.getShareContent(), bitmap);
    }

    /**
     * Passes activity results on to the share dialog once it exists. Before the first share tap,
     * only the superclass sees them.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

}
