/*
 * Shows at most one activity-link entry in a floating ConvenientBanner, taken from a server
 * response. A failed response hides the view. A missing link or activity id also empties and stops
 * the banner. Tapping the entry opens its link for a logged-in user and otherwise opens the login
 * screen.
 */
package com.zc.hubei_news.hepler;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.bean.User;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.HuodongLink;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class HuodongLinkHelper {

    public static void handleHuodongLink(String result, View view){
        if (view == null) {
            return;
        }
        // Checked after the null view test, so a failed response hides a view that exists.
        if (!JsonParser.isSuccess(result)) {
            view.setVisibility(View.GONE);
            return;
        }
        ConvenientBanner banner = (ConvenientBanner) view.findViewById(R.id.float_huodong_link_banner);
        HuodongLink huodongLink = JsonParser.getImageTextContentHuodongById(result);
        // A link without an activity id is handled like no link: the view is hidden and the banner
        // is emptied and stopped.
        if (huodongLink == null || huodongLink.getActivityId() == null) {
            view.clearAnimation();
            view.setVisibility(View.GONE);
            // 清空轮播数据
            banner.setPages(new BannerHolderCreator(), new ArrayList<HuodongLink>());
            banner.setCanLoop(false);
            banner.stopTurning();
            return;
        }
        // A single-item list, so looping stays off and no auto-turning is started.
        List<HuodongLink> huodongLinkList = Collections.singletonList(huodongLink);
        view.setVisibility(View.VISIBLE);
        banner.setCanLoop(false);
        banner.setPointViewVisible(false);
        banner.setShowBottomShade(false);
        banner.setPages(new BannerHolderCreator(), huodongLinkList);

    }

    private static class BannerHolderCreator implements CBViewHolderCreator<BannerHolder> {

        @Override
        public BannerHolder createHolder() {
            return new BannerHolder();
        }
    }

    private static class BannerHolder implements Holder<HuodongLink> {

        /**
         * Created once per holder in createView and reused for every bind.
         */
        private ImageView imageView;


        @Override
        public View createView(Context context) {
            if (imageView == null) {
                imageView = new ImageView(context);
            }
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, HuodongLink data) {
            // The image URL comes from getLconUrl as the bean names it; GIF or still image is
            // decided by GlideUtils.
            GlideUtils.loaderGifORImage(context, data.getLconUrl(), imageView);
            imageView.setOnClickListener(new FloatHuodongLinkItemClickListener(data));
        }
    }

    private static class FloatHuodongLinkItemClickListener implements View.OnClickListener {

        private final HuodongLink floatHuodongLink;

        private FloatHuodongLinkItemClickListener(HuodongLink floatHuodongLink) {
            this.floatHuodongLink = floatHuodongLink;
        }

        @Override
        public void onClick(final View v) {
            final Context context = v.getContext();
            if(User.isAlreadyLogined()){
               // The view's context is cast to Activity, so the banner must be hosted in an
               // Activity context or the cast throws.
               OpenHandler.openWeb((Activity)context,floatHuodongLink.getLinkUrl());
            }else{
                OpenHandler.openUserLoginActivity(context);
            }
            ClickTracker.trackViewOnClick(v);
        }
    }
}
