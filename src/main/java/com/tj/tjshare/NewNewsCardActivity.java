/*
 * Shows a shareable news card built from a ShareCardBean that arrives in the launching Intent, and
 * lets the user save the card to the album as a JPEG or share it through a dialog.
 * initEventAndData binds the views and fills them in. It sets the app name and title, takes the
 * weekday, year and month/day from the push time, loads the header image with Glide, and draws a
 * 90dp QR code of the share URL with the launcher icon passed in as its logo. Both actions render
 * the ScrollView into a new bitmap with getBitmap at the moment of the tap. The share dialog is
 * built on first use and kept in a field so that onActivityResult can forward results to it.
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
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.customview.WrapToolbar;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.utils.DateTimeUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.ToastUtils;
import com.uuzuche.lib_zxing.DisplayUtil;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 卡片视图Activity
 */
public class NewNewsCardActivity extends JBaseActivity implements View.OnClickListener {
    /**
     * Extra key under which callers put a Serializable ShareCardBean. Without it, initEventAndData
     * binds no content and the share button returns without opening the dialog.
     */
    public static final String INTENT_KEY_BEAN = "bean";

    private static final String TAG = NewNewsCardActivity.class.getSimpleName();

    /**
     * Built lazily by showShareDialog and reused on later taps. It stays null until the first
     * share tap, which onActivityResult checks for.
     */
    private DialogShare dialogShare; //分享弹框
    private WrapToolbar wrapToolbar;
    /**
     * Root of the card layout; its rendered pixels are what gets saved or shared.
     */
    private ScrollView shareView;
    private ImageView iv_big_img;
    private TextView tv_title;
    private TextView tv_date;
    private TextView saveImageTV;
    private TextView shareImage;
    private ImageView iv_code;
    /**
     * Read once from the Intent in initEventAndData and may be null, which initEventAndData and
     * showShareDialog test before using it.
     */
    private ShareCardBean cardBean;
    private TextView appNameTV;
    private TextView tv_week;
    private TextView tv_year;


    @Override
    protected int getLayout() {
        return R.layout.activity_news_card_layout;
    }

    @Override
    protected void initEventAndData() {
        // A missing extra gives null here, which the block below guards against.
        cardBean = (ShareCardBean) getIntent().getSerializableExtra(INTENT_KEY_BEAN);
        wrapToolbar = (WrapToolbar) findViewById(R.id.wrapToolbar);
        // The toolbar's back icon only closes the activity.
        wrapToolbar.setLeftImgClickListenter(new WrapToolbar.leftImgClickListenter() {
            @Override
            public void LeftImageclick() {
                finish();
            }
        });

        shareView = (ScrollView) findViewById(R.id.view_share);
        iv_big_img = (ImageView) findViewById(R.id.iv_big_img);
        iv_code = (ImageView) findViewById(R.id.iv_code);
        tv_title = (TextView) findViewById(R.id.tv_title1);
        tv_date = (TextView) findViewById(R.id.tv_date);
        tv_week = (TextView) findViewById(R.id.tv_week);
        tv_year = (TextView) findViewById(R.id.tv_year);
        saveImageTV = (TextView) findViewById(R.id.tv_save_image);
        shareImage = (TextView) findViewById(R.id.tv_share_image);
        appNameTV = (TextView) findViewById(R.id.tv_app_name);
        // The activity itself handles both taps and tells them apart by view id in onClick.
        saveImageTV.setOnClickListener(this);
        shareImage.setOnClickListener(this);


        // With no bean, all content binding is skipped and the layout keeps its default texts and
        // images.
        if (cardBean != null) {
            appNameTV.setText("" + getAppName(mContext));
            tv_title.setText(TextUtils.isEmpty(cardBean.getShareTitle()) ? "" : cardBean.getShareTitle());
            String pushTime = cardBean.getPushTime();
            // An empty push time leaves the weekday, year and date views untouched.
            if (!StringUtil.isEmpty(pushTime)) {
                String s = DateTimeUtils.dateToWeek(pushTime);
                // Keeps the text after the first "星期" in the string from DateTimeUtils.dateToWeek,
                // so the view shows only the day part. That string is expected to contain the
                // marker, since element [1] is read.
                String week = s.split("星期")[1];
                tv_week.setText(week);
                // The push time has to match this pattern. Otherwise parse throws ParseException,
                // which is only printed, and the year and date views keep their defaults.
                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                Date date = null;
                try {
                    date = sdf.parse(pushTime);
                    Calendar cal = Calendar.getInstance();
                    cal.setTime(date);
                    int year = cal.get(Calendar.YEAR);
                    tv_year.setText(year+"");
                    // Calendar.MONTH is zero-based
                    int month = cal.get(Calendar.MONTH) + 1;
                    int day = cal.get(Calendar.DAY_OF_MONTH);
                    // Written as month/day without zero padding, so single-digit months and days
                    // stay one digit.
                    tv_date.setText(month+"/"+day);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
            // With no image URL the default drawable is loaded directly. With a URL, that drawable
            // stays as a placeholder until Glide finishes loading.
            if (TextUtils.isEmpty(cardBean.getShareImgUrl())) {
                Glide.with(iv_big_img.getContext()).load(R.mipmap.common_default_round_bg).placeholder(R.mipmap.common_default_round_bg).into(iv_big_img);
            } else {
                Glide.with(iv_big_img.getContext()).load(cardBean.getShareImgUrl()).placeholder(R.mipmap.common_default_round_bg).into(iv_big_img);
            }
            final String shareUrl = cardBean.getShareUrl();
            // 1.把文本转换为二维码 2.logo二维码
            final int width = iv_code.getWidth();
            final int height = iv_code.getHeight();
            // These sizes are only logged; the QR code below is made at a fixed size instead.
            Log.e(TAG, "initEventAndData: width=" + width);
            Log.e(TAG, "initEventAndData: height=" + height);
            int measuredWidth = iv_code.getMeasuredWidth();
            int measuredHeight = iv_code.getMeasuredHeight();
            Log.e(TAG, "initEventAndData: measuredWidth=" + measuredWidth);
            Log.e(TAG, "initEventAndData: measuredHeight=" + measuredHeight);
            // The launcher icon, decoded from resources, is handed to CodeUtils as the logo for
            // the QR code.
            Bitmap iconBp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);

            // Encodes the share URL as a square code 90dp on each side, converted to pixels for
            // this screen's density.
            Bitmap qrBitmap = CodeUtils.createImage(shareUrl, DisplayUtil.dip2px(mContext, 90), DisplayUtil.dip2px(mContext, 90), iconBp);

            // If createImage returns null, the code view keeps whatever image the layout gave it.
            if (qrBitmap != null) {
                iv_code.setImageBitmap(qrBitmap);
            }
        }

    }

    /**
     * Looks up the application's label resource id through PackageManager and reads that string
     * from resources. Any failure is printed and yields null. This includes a label given as a
     * literal string, where labelRes is 0 and getString throws.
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
        return null;
    }

    @Override
    public void onClick(View view) {
        // Save: renders the card now and writes it to the album as a JPEG named by createImagName.
        if (view.getId() == R.id.tv_save_image) {
            String imaName = createImagName();
            Bitmap bitmap = getBitmap(shareView);
            File file = ImageUtils.save2Album(bitmap, imaName, Bitmap.CompressFormat.JPEG);
            // A null file means nothing was saved, and no message is shown in that case.
            if (file != null) {
                ToastUtils.showLongToast("图片已保存至" + file.getAbsolutePath());
            }

        }

        if (view.getId() == R.id.tv_share_image) {
            showShareDialog();
        }

        // Runs after both branches, so every save or share tap is reported to the click tracker.
        ClickTracker.trackViewOnClick(view);
    }

    /**
     * A fixed prefix plus today's eight-digit yyyyMMdd stamp, so every save made on the same day
     * gets the same name.
     */
    private String createImagName() {
        SimpleDateFormat df = new SimpleDateFormat("yyyyMMdd");
        String sd = df.format(new Date());
        return "hbNews" + sd;
    }

    /**
     * Creates an ARGB_8888 bitmap at the view's measured size and lets the view draw itself into
     * it through a Canvas. The view must already be measured, because createBitmap rejects a zero
     * width or height. At four bytes per pixel, a 1080 by 2000 card takes 8,640,000 bytes, about
     * 8.6 MB, for each tap.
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
     * On the first call, builds the dialog with the simple share list and the callbacks below. It
     * then renders the card and passes the title, content and bitmap to it.
     */
    private void showShareDialog() {
        if (dialogShare == null) {
            // The callback object is bound once, so it reads the cardBean field at the moment each
            // callback fires, not when the dialog is built.
            dialogShare = new DialogShare(NewNewsCardActivity.this,
                    ShareEnum.getSimpleShareList(),
                    new ShareUtilCustomMeanCallBack() {
                        // Called with the chosen share channel. It only requests points for the
                        // shared title, passing 0 for both numeric arguments.
                        @Override
                        public void customMenu(ShareEnum shareEnum) {
                            //加积分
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
        // Tested after the dialog is built, so the dialog exists even when there is no bean and
        // the method returns here.
        if (cardBean == null) {
            return;
        }
        // Rendered again on each tap, so the shared image matches what the card shows at that
        // moment.
        Bitmap bitmap = getBitmap(shareView);
        setEnableAdvertisement(false);
        dialogShare.showDialog(cardBean.getShareTitle(), cardBean.getShareContent(), bitmap);
    }

    /**
     * Results from share platforms that come back through an activity result reach the dialog only
     * once it has been built. Before the first share tap, the result goes only to the superclass.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

}
