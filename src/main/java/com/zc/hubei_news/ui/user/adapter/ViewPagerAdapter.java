/*
 * Builds the pages of a swipeable full-screen cover or ad viewer. Each page is a white
 * RelativeLayout stacking an animated-image view, a bottom background, a hint text, a scroll-up
 * hint and a bottom icon, all made by SplashHelper. Image URLs in list and ad records in contents
 * are read at the same position, and only list's size sets the page count, so contents must be at
 * least as long. A touch gesture on the image, configured with the ad's trigger type, records the
 * click and opens either the linked content or the external link.
 */
package com.zc.hubei_news.ui.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.tj.tjbase.http.BaseApi;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.LookCoverBean;
import com.zc.hubei_news.hepler.SplashHelper;
import com.zc.hubei_news.listener.OnAdTouchListener;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.user.LookCoverActivity;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;

import pl.droidsonroids.gif.GifImageView;

public class ViewPagerAdapter extends PagerAdapter {

    private final Context context;
    private final ArrayList<String> list;
    private final ArrayList<LookCoverBean.DataBean.ArrJsonBean> contents;

    public ViewPagerAdapter(Context context, ArrayList<String> list, ArrayList<LookCoverBean.DataBean.ArrJsonBean> contents) {
        this.context = context;
        this.list = list;
        this.contents = contents;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The page root is created in code rather than inflated, and fills the pager.
        RelativeLayout adDetailRelativeLayout = new RelativeLayout(context);
        adDetailRelativeLayout.setBackgroundColor(Color.WHITE);
        adDetailRelativeLayout.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // Children are added in this order, so each later one is drawn above the image and the
        // views added before it.
        final GifImageView ivSplashIv = addGifImageView(context,adDetailRelativeLayout);
        final View bgBottomView = addBgBottomView(context, adDetailRelativeLayout);
        //添加“可点击”
        final TextView hintView = addLottieText(context, adDetailRelativeLayout);

        // Made visible here, then handed to SplashHelper with the other views in
        // setAdImageFullScreen.
        final View ivScrollUpHintView = addScrollUpHintView(context, adDetailRelativeLayout);
        ivScrollUpHintView.setVisibility(View.VISIBLE);
        // 添加底部广告标识
        final ImageView bottomImageView = addBottomView(context, adDetailRelativeLayout);

        final LookCoverBean.DataBean.ArrJsonBean arrJsonBean = contents.get(position);
        // A page counts as linked when it has result content or a non-empty link URL. An unlinked
        // page keeps trigger type 0, whatever its record holds.
        boolean hasLink = false;
        LookCoverBean.DataBean.ArrJsonBean.ResultContentBean resultContentBean = arrJsonBean.getResultContent();
        if(resultContentBean != null || !TextUtils.isEmpty(arrJsonBean.getLinkUrl())){
            hasLink = true;
        }
        int triggerType = 0;
        if(hasLink) {
            triggerType = arrJsonBean.getTriggerType();
        }
        // SplashHelper arranges the page's views according to the full-screen flag and the trigger
        // type.
        setAdImageFullScreen(context, arrJsonBean.isFullScreen(), triggerType, list.get(position), ivSplashIv, bgBottomView, hintView, ivScrollUpHintView, bottomImageView, position);

        final String url = list.get(position);
        // The image loads only after the layout is set up, and shows no placeholder while loading.
        GlideUtils.loaderImageWith_W_H_NO_PlaceHolder(context, url, ivSplashIv);
        // OnAdTouchListener receives the page's trigger type; its onGestureListener callback opens
        // the page's target through goToDetail.
        ivSplashIv.setOnTouchListener(new OnAdTouchListener(context, triggerType) {
            @Override
            protected void onGestureListener() {
                goToDetail(arrJsonBean);
            }
        });
        // The pager requires instantiateItem to add the page to the container and return a key;
        // here the key is the page view itself.
        container.addView(adDetailRelativeLayout);
        return adDetailRelativeLayout;
    }

    /**
     * Records a click for the ad's start-ad id before opening anything. Result content wins over
     * the link URL, and a page with neither only records the click.
     */
    private void goToDetail(LookCoverBean.DataBean.ArrJsonBean arrJsonBean) {
        if(arrJsonBean == null) return;
        // Fields that don't apply to an ad click get empty strings and null, and the content type
        // is AD_START.
        BaseApi.clickPlayCount(context, "", "", "", arrJsonBean.getStartAdId(), "", Content.Type.AD_START.value(), "", "", null);
        LookCoverBean.DataBean.ArrJsonBean.ResultContentBean resultContentBean = arrJsonBean.getResultContent();
        if(resultContentBean != null){
            // Copies the content id into both id and contentId, and the content type into both
            // contentType and type, before OpenHandler chooses where to go.
            final Content content = new Content();
            int contentId = resultContentBean.getContentId();
            int specialType = resultContentBean.getSpecialType();
            content.setId(contentId);
            content.setContentId(contentId);
            int contentType = resultContentBean.getContentType();
            content.setContentType(contentType);
            content.setSpecialType(specialType);
            content.setType(contentType);

            int detailShortStyle = resultContentBean.getDetailShortStyle();
            content.setDetailShortStyle(detailShortStyle);

            int indexMode = resultContentBean.getIndexMode();
            content.setIndexMode(indexMode);

            // 是否外链
            boolean outerChain = resultContentBean.getOuterChain();
            // The boolean outer-chain flag is stored as 1 or 0.
            content.setOuterChain(outerChain ? 1 : 0);

            // 是否链接分享
            int isLinkShare = resultContentBean.getIsLinkShare();
            content.setIsLinkShare(isLinkShare);

            String externalLinkURL = resultContentBean.getExternalLinkURL();
            content.setExternalLinkURL(externalLinkURL);


            // 跳转
            OpenHandler.openContent(context,content);
        }else{
            String externalLink = arrJsonBean.getLinkUrl();
            if(!TextUtils.isEmpty(externalLink)){
                // Casts the context to LookCoverActivity, so this adapter must be built with that
                // activity as its context or the cast throws.
                OpenHandler.openWeb((LookCoverActivity) context,externalLink,1);
            }
        }
    }

    private ImageView addImageView(Context context, RelativeLayout layout) {
        ImageView ivSplashIv = SplashHelper.createImageView(context);
        layout.addView(ivSplashIv);
        return ivSplashIv;
    }

    private GifImageView addGifImageView(Context context,RelativeLayout layout) {
        GifImageView ivSplashIv = SplashHelper.createGifImageView(context);
        layout.addView(ivSplashIv);
        return ivSplashIv;
    }

    private TextView addLottieText(Context context, RelativeLayout layout) {
        TextView hintView = SplashHelper.createHintView(context);
        layout.addView(hintView);
        return hintView;
    }
    private View addScrollUpHintView(Context context, RelativeLayout layout) {
        View ivScrollUpHintView = SplashHelper.createScrollUpHintView(context);
        layout.addView(ivScrollUpHintView);
        return ivScrollUpHintView;
    }

    private ImageView addBottomView(Context context, RelativeLayout layout) {
        ImageView bottomImageView = SplashHelper.createIvCenterIcon(context);
        layout.addView(bottomImageView);
        return bottomImageView;
    }

    private View addBgBottomView(Context context, RelativeLayout layout) {
        View bottomImageView = SplashHelper.createBgBottomView(context);
        layout.addView(bottomImageView);
        return bottomImageView;
    }

    /**
     * A variant that takes a boolean content flag instead of a trigger type and calls the
     * SplashHelper overload that has no bottom icon.
     */
    private void setAdImageFullScreen(Context context, boolean isFullScreen, boolean hasContent, String adImgUrl, ImageView imageView, View bgBottomView, TextView hintView, ImageView ivScrollUpHintView, int position) {
        SplashHelper.handlerFullScreen(isFullScreen, hasContent, imageView, bgBottomView, hintView, ivScrollUpHintView);
    }
    /**
     * Only the full-screen flag, the trigger type and the views reach SplashHelper.
     */
    private void setAdImageFullScreen(Context context, boolean isFullScreen, int triggerType, String adImgUrl, ImageView imageView, View bgBottomView, TextView hintView, View ivScrollUpHintView, ImageView bottomImageView, int position) {
        SplashHelper.handlerFullScreen(isFullScreen, triggerType, imageView, bgBottomView, hintView, ivScrollUpHintView,bottomImageView);
    }

    /**
     * With content, loops the "ad_can_click.json" animation forever; without, stops it and hides
     * the view. A null view is ignored.
     */
    private static void changeLottiView(LottieAnimationView hintView, boolean hasContent) {
        if(hintView == null) return;
        if(hasContent) {
            hintView.setVisibility(View.VISIBLE);
            hintView.setAnimation("ad_can_click.json");
            hintView.setRepeatCount(LottieDrawable.INFINITE);
            hintView.setRepeatMode(LottieDrawable.RESTART);
            hintView.playAnimation();
        }else{
            hintView.cancelAnimation();
            hintView.setVisibility(View.GONE);
        }
    }
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page view that instantiateItem returned as its key.
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity is enough because the key and the page view are the same object.
        return arg0 == arg1;
    }
}
