/*
 * Shows a channel's floating ad carousel and a live-room carousel, both built on ConvenientBanner.
 * For the channel ad, getFloatAdData starts a request (cancelling any earlier one), and the caller
 * passes the response to handleFloatAdData. That method parses it, skips rebinding when the same
 * data is already on screen, and hides the view when there are no items or the user closed these
 * ids. It then binds one image page per item. sLastFloatAdData and cancelable are static, so all
 * callers share one request and one "last shown" snapshot. Each page's click listener records the
 * click and opens a web page, a news item or the tip-off screen, depending on the item type.
 */
package com.zc.hubei_news.hepler;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.google.gson.Gson;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.http.BaseApi;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Ad;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.FloatButtonAdBean;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.utils.AliRobot;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class FloatAdHelper {
    /**
     * 通过 {@link FloatAdHelper#handleFloatAdData(int, String, View)} 获取到悬浮广告的最后数据
     */
    private static FloatButtonAdBean sLastFloatAdData = null;
    /**
     * Handle of the in-flight float ad request; cleared by cancelRequest so that at most one
     * request is pending.
     */
    private static Callback.Cancelable cancelable;
    /**
     * Stored string has the form " id1, id2," (see recordHideFloatAds).
     */
    private static final String KEY_HIDE_FLOAT_AD_IDS = "float_ad_ids_for_yitihua";

    /**
     * Cancels only when the request is still running, then always drops the handle so the next
     * call starts fresh.
     */
    private static void cancelRequest() {
        if (cancelable != null) {
            if (!cancelable.isCancelled()) {
                cancelable.cancel();
            }
            cancelable = null;
        }
    }

    /**
     * 获取悬浮广告数据
     *
     * @param v          加载的View
     * @param id         频道id
     * @param myCallBack 回调
     */
    public static void getFloatAdData(View v, int id, Callback.CommonCallback<String> myCallBack) {
        // A new channel's request replaces the previous one, so a late response for an old channel
        // is not delivered.
        cancelRequest();
        cancelable = Api.getFloatAd(id, myCallBack);
    }

    /**
     * 不请求悬浮广告数据
     */
    public static void getFloatAdData(Callback.CommonCallback<String> myCallBack) {
    }

    /**
     * Uses columnId 0, so closing the ad from this path records a global hide rather than a
     * per-channel one.
     */
    public static void handleFloatAdData(String result, View view) {
        handleFloatAdData(0, result, view);
    }
    public static void handleFloatAdData(final int columnId,String result,View view){
        if(!JsonParser.isSuccess(result)) {
            return ;
        }
        if(view == null){
            return;
        }
        ConvenientBanner banner = (ConvenientBanner) view.findViewById(R.id.float_ad_banner);
        FloatButtonAdBean bean = new Gson().fromJson(result, FloatButtonAdBean.class);
        // When the view is already visible and the new bean equals the last one, the method
        // returns before rebinding, so the carousel keeps its current page and keeps turning.
        if (view.getVisibility() == View.VISIBLE && sLastFloatAdData != null) {
            if (sLastFloatAdData.equals(bean)) {
                // 当前界面有数据，并且请求到的数据和之前的一样
                sLastFloatAdData = bean;
                return;
            }
        }
        // Stored before the null checks. A bean that turns out empty is cleared again by
        // hideFloatAd, so the next response is never matched against it.
        sLastFloatAdData = bean;
        if (bean == null) {
            hideFloatAd(view);
            return;
        }
        FloatButtonAdBean.DataBean data = bean.getData();
        if (data == null) {
            hideFloatAd(view);
            return;
        }
        List<FloatButtonAdBean.DataBean.JsonArrayBean> jsonArray = data.getJsonArray();
        if (jsonArray == null || jsonArray.isEmpty()) {
            hideFloatAd(view);
            return;
        }
        // Asks App whether the user already closed these ad ids; if so, the ad stays hidden even
        // though the server returned it.
        if (App.getInstance().isHideFloatAd(parseIds(jsonArray))) {
            hideFloatAd(view);
            return;
        }
        view.setVisibility(View.VISIBLE);
        final List<FloatButtonAdBean.DataBean.JsonArrayBean> finalJsonArray = jsonArray;
        view.findViewById(R.id.float_ad_hide).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // columnId of 0 or less means no channel was given, so one global flag is set;
                // otherwise only the ids shown here are recorded as closed.
                if (columnId <= 0) {
                    // 未指定频道时统一记录关闭
                    App.getInstance().setHideFloatAd(true);
                } else {
                    // 每个频道分开记录关闭后不允许悬浮广告显示的id
                    App.getInstance().setHideFloatAd(parseIds(finalJsonArray), true);
                }
                hideFloatAd(view);
                ClickTracker.trackViewOnClick(v);
            }
        });
        // Looping and auto-turning are enabled only for two or more items. A single item is shown
        // as a static page.
        banner.setCanLoop(jsonArray.size() > 1);
        banner.setPointViewVisible(false);
        banner.setShowBottomShade(false);
        banner.setPages(new BannerHolderCreator(), jsonArray);
        if (jsonArray.size() > 1) {
            banner.startTurning();
        }
    }

    /**
     * Also cancels any pending request and resets sLastFloatAdData, so the next response is
     * treated as new data rather than as a duplicate.
     */
    public static void hideFloatAd(View v) {
        cancelRequest();
        sLastFloatAdData = null;
        v.clearAnimation();
        v.setVisibility(View.GONE);
        // Binding an empty list releases the old pages, so a later show never briefly displays
        // stale ads.
        ConvenientBanner banner = (ConvenientBanner) v.findViewById(R.id.float_ad_banner);
        // 清空轮播数据
        banner.setPages(new BannerHolderCreator(), new ArrayList<FloatButtonAdBean.DataBean.JsonArrayBean>());
        banner.setCanLoop(false);
        banner.stopTurning();
    }

    /**
     * Appends each id as " id," to the stored string. For example, ids 12 and 34 added to "" give
     * " 12, 34,".
     */
    private static void recordHideFloatAds(List<FloatButtonAdBean.DataBean.JsonArrayBean> jsonArray) {
        if (jsonArray == null || jsonArray.isEmpty()) {
            return;
        }
        String hideIdsStr = ConfigKeep.getString(KEY_HIDE_FLOAT_AD_IDS, "");
        StringBuilder sb = new StringBuilder(hideIdsStr);
        for (FloatButtonAdBean.DataBean.JsonArrayBean jsonArrayBean : jsonArray) {
            sb.append(" ");
            sb.append(jsonArrayBean.getId());
            sb.append(",");
        }
        ConfigKeep.putString(KEY_HIDE_FLOAT_AD_IDS, sb.toString());
    }

    /**
     * Removes items in place, walking backwards so that removing index i does not shift the
     * indices still to be visited. Empty or null input is returned as is.
     */
    private static List<FloatButtonAdBean.DataBean.JsonArrayBean> filterUnHideFloatAds(List<FloatButtonAdBean.DataBean.JsonArrayBean> jsonArray) {
        if (jsonArray == null || jsonArray.isEmpty()) {
            return jsonArray;
        }
        // 移除已记录为关闭的悬浮广告
        String hideIdsStr = ConfigKeep.getString(KEY_HIDE_FLOAT_AD_IDS, "");
        for (int i = jsonArray.size() - 1; i >= 0; i--) {
            FloatButtonAdBean.DataBean.JsonArrayBean jsonArrayBean = jsonArray.get(i);
            // The check matches a space followed by the id, in the format that recordHideFloatAds
            // writes.
            if (hideIdsStr.contains(" " + jsonArrayBean.getId())) {
                jsonArray.remove(i);
            }
        }
        return jsonArray;
    }

    /**
     * Copies ids in list order; an empty list yields an empty array.
     */
    private static int[] parseIds(List<FloatButtonAdBean.DataBean.JsonArrayBean> jsonArray) {
        int[] ids = new int[jsonArray.size()];
        for (int i = 0; i < jsonArray.size(); i++) {
            ids[i] = jsonArray.get(i).getId();
        }
        return ids;
    }


    private static class BannerHolderCreator implements CBViewHolderCreator<BannerHolder> {

        @Override
        public BannerHolder createHolder() {
            return new BannerHolder();
        }
    }

    /**
     * One holder per page. createView reuses its single ImageView, and UpdateUI rebinds the image
     * and the click target for that page's item.
     */
    private static class BannerHolder implements Holder<FloatButtonAdBean.DataBean.JsonArrayBean> {

        private ImageView imageView;


        @Override
        public View createView(Context context) {
            if (imageView == null) {
                imageView = new ImageView(context);
            }
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, FloatButtonAdBean.DataBean.JsonArrayBean data) {
            // The click listener is replaced on every bind, so a click always opens the item
            // currently shown.
            GlideUtils.loaderGifORImage(context, data.getIconUrl(), imageView);
            imageView.setOnClickListener(new FloatAdItemClickListener(data));
        }
    }

    private static class FloatAdItemClickListener implements View.OnClickListener {

        private final FloatButtonAdBean.DataBean.JsonArrayBean floatAdItem;

        private FloatAdItemClickListener(FloatButtonAdBean.DataBean.JsonArrayBean floatAdItem) {
            this.floatAdItem = floatAdItem;
        }

        @Override
        public void onClick(final View v) {
            final Context context = v.getContext();
            // The click is reported as the AD_FLOAT content type before navigating.
            BaseApi.clickPlayCount(
                    context,
                    "",
                    "",
                    "",
                    floatAdItem.getId(),
                    floatAdItem.getTitle(),
                    Content.Type.AD_FLOAT.value(),
                    floatAdItem.getEditor(),
                    floatAdItem.getEditorId(),
                    null
            );
            // Type 1 opens a web page, type 2 opens the item as content, and type 3 opens the
            // tip-off screen. Any other type only records the click.
            switch (floatAdItem.getFloatAdtype()) {
                case 1: // 外链
                    // When isAliRobotUrl accepts the link, it is first exchanged for an access URL
                    // asynchronously, and the web view opens only in the success callback.
                    if (AliRobot.isAliRobotUrl(floatAdItem.getLinkUrl())) {
                        AliRobot.getDarabonbaAccessUrl(floatAdItem.getLinkUrl(), new AliRobot.AliRobotCallback() {
                            @Override
                            public void onAliRobotSuccess(String url) {
                                OpenHandler.openWebView(context, url, floatAdItem.getIsLinkShare(), floatAdItem.getTitle(), floatAdItem.getTitle());
                            }
                        });
                    } else {
                        OpenHandler.openWebView(context, floatAdItem.getLinkUrl(), floatAdItem.getIsLinkShare(), floatAdItem.getTitle(), floatAdItem.getTitle());
                    }
                    break;
                case 2: // 标准新闻
                    Content content = floatAdItem.toContent();
                    OpenHandler.openContent(context, content);
                    break;
                case 3: // 爆料
                    OpenHandler.openPublishBaoLiaoActivity(context);
                    break;
            }
            ClickTracker.trackViewOnClick(v);
        }
    }

    /**
     * Builds the live-room carousel from the content's ads plus synthetic vote and lottery
     * entries. A null content or an empty result hides the banner.
     */
    public static void showLiveFloatAd(final ConvenientBanner banner, Content content) {
        if (content == null) {
            banner.setVisibility(View.GONE);
            return;
        }
        List<Ad> ads = content.getAds();
        // A null ad list becomes an empty one, so the vote and lottery entries can still be shown
        // on their own.
        if (ads == null) {
            ads = new ArrayList<>();
        }
        // 抽奖和投票入口
        int bindRaffleId = content.getBindRaffleId();// 绑定抽奖的id（大于0-有抽奖）
        int bindRaffleForm = content.getBindRaffleForm();
        // Both synthetic entries are inserted at index 0, lottery first and then vote. With ads
        // [A], raffle id 5 and vote id 7, the order becomes [vote 7, lottery 5, A].
        if (bindRaffleId > 0) {
            // 组装 Ad，并放在 0
            Ad ad = new Ad();
            Content content2 = new Content();
            content2.setContentType(Content.Type.LOTTERY.value());
            content2.setId(bindRaffleId);
            content2.setRaffleForm(bindRaffleForm);
            // The raffle form comes from the content, while the lottery type is fixed at 3.
            content2.setLottery_type(3);
            ad.setType(Ad.Type.Live_Lottery);
            ad.setContent(content2);
            ads.add(0, ad);
        }
        int relatedVoteId = content.getRelatedVoteId();
        if (relatedVoteId > 0) {
            // 组装 Ad，并放在 0
            Ad ad = new Ad();
            Content content2 = new Content();
            content2.setContentType(Content.Type.VOTE.value());
            content2.setId(relatedVoteId);
            content2.setContentId(relatedVoteId);
            ad.setType(Ad.Type.Live_Vote);
            ad.setContent(content2);
            ads.add(0, ad);
        }

        if (ads.isEmpty()) {
            banner.setVisibility(View.GONE);
            return;
        }
        // Turning and looping are enabled only for two or more pages, as in handleFloatAdData.
        boolean canLoop = ads.size() > 1;
        banner.setVisibility(View.VISIBLE);
        banner.setCanLoop(canLoop);
        banner.setPointViewVisible(false);
        banner.setShowBottomShade(false);
        banner.setPages(new LiveAdBannerHolderCreator(), ads);
        if (canLoop) {
            banner.startTurning();
        }
    }

    private static class LiveAdBannerHolderCreator implements CBViewHolderCreator<LiveAdBannerHolder> {

        @Override
        public LiveAdBannerHolder createHolder() {
            return new LiveAdBannerHolder();
        }
    }

    /**
     * Draws a vote or lottery entry from a bundled image and any other ad from its image URL.
     */
    private static class LiveAdBannerHolder implements Holder<Ad> {

        private ImageView imageView;

        @Override
        public View createView(Context context) {
            if (imageView == null) {
                imageView = new ImageView(context);
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            }
            return imageView;
        }

        @Override
        public void UpdateUI(Context context, int position, Ad data) {
            // Glide is cleared on the reused view before a local resource is set, so a pending URL
            // load cannot later overwrite the vote or lottery image.
            if (data.getType() == Ad.Type.Live_Vote) {
                // 投票
                GlideApp.with(context).clear(imageView);
                imageView.setImageResource(R.mipmap.liveroom_details_button_vote_default_jy);
            } else if (data.getType() == Ad.Type.Live_Lottery) {
                // 抽奖
                GlideApp.with(context).clear(imageView);
                imageView.setImageResource(R.mipmap.liveroom_details_button_lottery_default_jy);
            } else {
                // 特定的广告
                GlideUtils.loaderGifORImage(context, data.getImgUrl(), imageView);
            }
            imageView.setOnClickListener(new LiveFloatAdItemClickListener(data));
        }
    }

    /**
     * Records the click as AD type, then opens the prebuilt content for vote and lottery entries.
     * Any other ad, including one with a null type, gets a new AD Content carrying the ad id.
     */
    private static class LiveFloatAdItemClickListener implements View.OnClickListener {

        private final Ad floatAdItem;

        private LiveFloatAdItemClickListener(Ad floatAdItem) {
            this.floatAdItem = floatAdItem;
        }

        @Override
        public void onClick(final View v) {
            final Context context = v.getContext();
            BaseApi.clickPlayCount(
                    context,
                    "",
                    "",
                    "",
                    floatAdItem.getId(),
                    floatAdItem.getTitle(),
                    Content.Type.AD.value(),
                    floatAdItem.getEditor(),
                    floatAdItem.getEditorId(),
                    null
            );

            // 根据广告的type值跳转
            Ad.Type type = floatAdItem.getType();
            int id = floatAdItem.getId();
            // A null type cannot go through the switch, which would throw on a null enum, so it
            // takes the plain-ad path and returns early.
            if (type == null) {
                Content content = new Content();
                content.setContentId(id);
                content.setId(id);
                content.setContentType(Content.Type.AD.value());
                content.setSpecialType(0);
                OpenHandler.openContent(context, content);
                ClickTracker.trackViewOnClick(v);
                return;
            }
            switch (type) {
                case Live_Lottery:
                    OpenHandler.openContent(context, floatAdItem.getContent());
                    break;
                case Live_Vote:
                    OpenHandler.openContent(context, floatAdItem.getContent());
                    break;
                default:
                    Content content = new Content();
                    content.setContentId(id);
                    content.setId(id);
                    content.setContentType(Content.Type.AD.value());
                    content.setSpecialType(0);
                    OpenHandler.openContent(context, content);
                    break;
            }
            ClickTracker.trackViewOnClick(v);
        }
    }
}
