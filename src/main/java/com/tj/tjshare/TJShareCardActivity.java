/*
 * Shows the content of a ShareCardBean as swipeable poster cards and lets the user save or share
 * the visible card as an image. initEventAndData reads the intent extras, then builds the pages
 * and the platform grid. Content type 4 gets one live card; any other type gets three card styles.
 * A grid tap draws the current page's share view into a bitmap, then either saves it to the album
 * or hands it to UMShareUtil for the chosen platform. In customMenu the share count is recorded
 * through ShareHandler and a score request is sent. onActivityResult forwards results to the same
 * UMShareUtil.
 */
package com.tj.tjshare;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ImageUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ShareUtilCustomMeanCallBack;
import com.tj.basesharelibrary.UMShareUtil;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.basesharelibrary.bean.ShareType;
import com.tj.basesharelibrary.listener.OnSharePlatformItemClickListener;
import com.tj.basesharelibrary.view.SharePlatformGridView;
import com.tj.tjbase.base.JBaseActivity;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.utils.ToastUtils;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 分享生成海报
 */

public class TJShareCardActivity extends JBaseActivity implements OnSharePlatformItemClickListener {
    /**
     * TJShareImpl fills these extras before starting this activity.
     */
    public static final String INTENT_KEY_BEAN = "bean";
    public static final String INTENT_KEY_POSITION = "POSITION";
    
    private SharePlatformGridView sharePlatformGridView;
    private UMShareUtil umShareUtil;
    
    /**
     * Must be present in the intent, because page setup and the share callbacks read it without a
     * check.
     */
    private ShareCardBean cardBean;
    /**
     * The same list instance is given to the pager adapter, so viewPager.getCurrentItem indexes
     * straight into it.
     */
    private final List<CardBaseFragment> fragmentList = new ArrayList<>();
    private ViewPager viewPager;
    private int position;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Portrait is forced on every SDK level except API 26 (Android O), where the orientation
        // is left unchanged.
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
    
    @Override
    protected int getLayout() {
        return R.layout.tjshare_activity_card;
    }

    @Override
    protected void initEventAndData() {
        setEnableAdvertisement(false);
        // The extras are read before initCardViewPager, which needs both cardBean and position.
        cardBean = (ShareCardBean) getIntent().getSerializableExtra(INTENT_KEY_BEAN);
        position = getIntent().getIntExtra(INTENT_KEY_POSITION, 0);
        findViewById(R.id.iv_share_close).setOnClickListener(v -> {
            finish();
            ClickTracker.trackViewOnClick(v);
        });
        initCardViewPager();
        initShareGridView();
    }
    
    private void initCardViewPager() {
        viewPager = findViewById(R.id.vp_card);
        
        // Content type 4 gets a single page; every other type gets three card styles in a fixed
        // order.
        boolean isLiveSpecial = cardBean.getContentType() == 4;
        if (isLiveSpecial) {
        	fragmentList.add(CardLiveFragment.newInstance(cardBean));
		} else {
			fragmentList.add(CardOneFragment.newInstance(cardBean));
			fragmentList.add(CardTwoFragment.newInstance(cardBean));
			fragmentList.add(CardThreeFragment.newInstance(cardBean));
		}
        
        viewPager.setAdapter(new CardFragmentPagerAdapter(getSupportFragmentManager(), fragmentList));
        // Position 0 is skipped because the pager already starts on the first page.
        if (position > 0) {
        	viewPager.setCurrentItem(position);
        }
    }
    
    private void initShareGridView(){
        sharePlatformGridView = findViewById(R.id.layout_platform_grid_view);
        
        List<ShareItem> shareItems = new ArrayList<>();
        // The save entry comes first, ahead of the library's standard platform list.
        shareItems.add(ShareItem.SAVE());
        shareItems.addAll(ShareItem.getSimpleShareList());
        sharePlatformGridView.setShareItemList(shareItems);
        sharePlatformGridView.setOnItemClickListener(this);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .statusBarDarkFont(false)
                .keyboardEnable(true)
                .init();
    }

    /**
     * Receives the chosen platform. The count is only recorded for positive content ids, while the
     * score request is always sent with the share title and two zero arguments.
     */
    private final ShareUtilCallBack shareUtilCallBack = new ShareUtilCustomMeanCallBack() {
        @Override
        public void customMenu(ShareEnum shareEnum) {
            if (cardBean.getContentId() > 0) {
                ShareHandler.addShareDataByContent(shareEnum, cardBean.getContentId(), cardBean.getContentType(), null);
            }
            com.tj.tjbase.function.handler.ShareHandler.loadAddScoreByShareContent(0, 0, cardBean.getShareTitle());
        }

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
        }};

    @Override public void onSharePlatformItemClick(ShareItem shareItem) {
        // Captures the share view of the page now visible; if that fragment returns null, the
        // click does nothing.
        View currentView = fragmentList.get(viewPager.getCurrentItem()).getShareView();
        if (currentView == null) {
            return;
        }
        int type = shareItem.getType();
        Bitmap bitmap = getBitmap(currentView);
        switch (type) {
            case ShareType.TYPE_SAVE:
                saveImg(bitmap);
                break;
            case ShareType.TYPE_QQ:
                shareFromPlatfrom(SHARE_MEDIA.QQ, bitmap);
                break;
            case ShareType.TYPE_WX:
                shareFromPlatfrom(SHARE_MEDIA.WEIXIN, bitmap);
                break;
            case ShareType.TYPE_CIRCLE:
                shareFromPlatfrom(SHARE_MEDIA.WEIXIN_CIRCLE, bitmap);
                break;
            case ShareType.TYPE_SINA:
                shareFromPlatfrom(SHARE_MEDIA.SINA, bitmap);
                break;
        }
    }
    
    private void saveImg(Bitmap bitmap){
        // A null result means nothing was saved, and the user gets no message.
        File imagePath = ImageUtils.save2Album(bitmap, createImagName(), Bitmap.CompressFormat.PNG);
        if (imagePath != null) {
            ToastUtils.showLongToast("图片已保存至" + imagePath.getAbsolutePath());
        }
    }

    /**
     * The name is a fixed prefix plus the current day as yyyyMMdd, so posters saved on the same
     * day get the same base name.
     */
    private String createImagName() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
        Date date = new Date();
        return ("acmePoster" + formatter.format(date));
    }
    
    /**
     * Serves pages straight from the list built in initCardViewPager, and its count always matches
     * that list's size.
     */
    private static class CardFragmentPagerAdapter extends FragmentPagerAdapter {
        private final List<CardBaseFragment> fragmentList;
        
        public CardFragmentPagerAdapter(FragmentManager fragmentManager, List<CardBaseFragment> fragmentList) {
            super(fragmentManager);
            this.fragmentList = fragmentList;
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override public int getCount() {
            return fragmentList.size();
        }
    }

    private Bitmap getBitmap(View view){
        // Uses the measured size, so the view must already be laid out; a width or height of 0
        // makes Bitmap.createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
        // Clears to fully transparent, so areas the view does not paint stay transparent in the
        // PNG.
        bitmap.eraseColor(0);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        canvas.save();
        return bitmap;
    }

    private void shareFromPlatfrom(SHARE_MEDIA shareMedia, Bitmap bitmap) {
        UMImage umImage = new UMImage(this, bitmap);
        umImage.compressFormat = Bitmap.CompressFormat.PNG;
        // A new UMShareUtil is made for each share and kept in the field, so onActivityResult can
        // route the platform's result to it. Title and description are empty, so only the PNG
        // image is shared.
        umShareUtil = new UMShareUtil(shareUtilCallBack, this, "", "", umImage);
        umShareUtil.shareDialogClick(shareMedia);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This stays null until the first platform share, so earlier results are passed on to no
        // share util.
        if (umShareUtil != null) {
            umShareUtil.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }
}
