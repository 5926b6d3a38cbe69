/*
 * Shows a bottom share sheet for one Shareable item and sends it to QQ, WeChat chat, WeChat
 * Moments or Sina Weibo, or handles font-size, copy-link, report and share-card actions.
 * Construction builds the whole UI in init: it pulls any card item out of the item list, fills the
 * platform grid from the rest and shows the card previews only when a card item was found. A grid
 * click goes to onShareItemClick, which first offers the type to an optional
 * OnShareTypeClickListener and otherwise runs the matching onXxxClick step, which starts the share
 * and then dismisses the dialog. Title, subtitle and URL always come from getShareTitle,
 * getShareSubTitle and handleShareUrl, which fill in defaults when the Shareable lacks them. QQ
 * results come back through BaseUiListener and myHandler as toasts; Weibo results come back
 * through shareUtilCallBack.
 */
package com.zc.hubei_news.ui.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ToastTools;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.basesharelibrary.bean.ShareType;
import com.tj.basesharelibrary.listener.OnSharePlatformItemClickListener;
import com.tj.basesharelibrary.listener.OnShareTypeClickListener;
import com.tj.basesharelibrary.view.SharePlatformGridView;
import com.tj.tjbase.analytics.qt.QuickTrackingPage;
import com.tj.tjbase.function.handler.ShareHandler;
import com.tj.tjbase.route.tjapp.wrap.TJAppProviderImplWrap;
import com.tj.tjbase.route.tjshare.wrap.ShareCardBean;
import com.tj.tjbase.route.tjshare.wrap.TJShareProviderImplWrap;
import com.tj.tjbase.utils.ToastUtils;
import com.tj.tjshare.CardLiveView;
import com.tj.tjshare.CardOneView;
import com.tj.tjshare.CardThreeView;
import com.tj.tjshare.CardTwoView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.zc.hubei_news.R;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailTracker;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Shareable;
import com.zc.hubei_news.bean.SinaShareKeeper;
import com.zc.hubei_news.bean.SinaWeiBo;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.news.NewsDetialEvent;
import com.zc.hubei_news.utils.ImageLoaderInterface;
import com.zc.hubei_news.utils.ScreenUtils;
import com.tj.tjjifeng.view.utils.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Registered as the click listener only for the close button; every other view gets its own lambda
 * or listener.
 */
public class NewShareDialogFragment extends Dialog implements View.OnClickListener, ImageLoaderInterface {

    /**
     * Codes that BaseUiListener puts in Message.what and myHandler switches on to choose the
     * success or failure toast.
     */
    private static final int SHARE_RESULT_SUCESS = 1;
    private static final int SHARE_RESULT_FAILED = 2;

    private final Shareable shareable;
    private final Activity activity;
    private final SinaWeiBo sinaW;

    private final Context context;
    /**
     * Static, so all instances share it; each init overwrites it, and myHandler reads it to look
     * up the result strings.
     */
    private static Resources resource;

    /**
     * Assigned only inside initRecyclerView, so it stays null unless that method runs.
     */
    private ShareRecyclerAdapter adapter;
    private Tencent mTencent;
    private final Content trackingContent;
    private final QuickTrackingPage trackingPage;

    /**
     * Passes an empty item list, so the grid shows no platforms and no card section.
     */
    public NewShareDialogFragment(Context context, Shareable shareable) {
        this(context, shareable, new ArrayList<>());
    }

    public NewShareDialogFragment(Context context, Shareable shareable, List<ShareItem> datas) {
        this(context, shareable, datas, null, null);
    }

    /**
     * The context must be an Activity, because it is cast below and used for the platform SDK
     * calls; with a null trackingContent, addShareCount skips the QuickTracking share result.
     */
    public NewShareDialogFragment(Context context, Shareable shareable, List<ShareItem> datas, QuickTrackingPage trackingPage, Content trackingContent) {
        super(context, R.style.CustomDialogStyle);
        this.context = context;
        this.shareable = shareable;
        this.trackingPage = trackingPage;
        this.trackingContent = trackingContent;
        this.activity = (Activity) context;

        this.sinaW = SinaWeiBo.getInstance();
        init(datas);
    }

    /**
     * 取出第一个分享卡片项，返回是否存在
     */
    private boolean hasShareCard(List<ShareItem> datas) {
        // Removes the first TYPE_CARD item from the caller's list so it never appears in the
        // platform grid; returning right after the remove keeps the for-each loop from iterating
        // over a list it has just changed.
        if (datas == null || datas.isEmpty()) return false;
        for (ShareItem item : datas) {
            if (item.getType() == ShareType.TYPE_CARD) {
                datas.remove(item);
                return true;
            }
        }
        return false;
    }

    private int getVerticalSpace() {
        return context.getResources().getDimensionPixelOffset(R.dimen.dp_10);
    }

    /**
     * Spacing is the width left after the side padding and item widths, halved and split over the
     * gaps; e.g. 4 items on a 1080 px screen, with dp_50 = 150 px and dp_30 = 90 px: (1080 - 180 -
     * 600) / 2 / 3 = 50 px. One item or none gives 0, which also avoids dividing by zero.
     */
    private int getHorizontalSpace(int count) {
        if (count <= 1) return 0;
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int itemWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_50);
        int totalPadding = context.getResources().getDimensionPixelOffset(R.dimen.dp_30) * 2;
        return (int) ((screenWidth - totalPadding - itemWidth * count) / 2f / (count - 1));
    }

    private void init(List<ShareItem> datas) {
        // Android accepts window features only before content is set, so this call has to come
        // before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.fragment_dialog_share_new);
        // Stored for myHandler, which has no direct reference to the context.
        resource = context.getResources();

        // Kept for onShareToQQ, which shares through this instance.
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", context);
        Tencent.setIsPermissionGranted(true);

        setCanceledOnTouchOutside(true);

        //新浪微博授权
        new SinaShareKeeper(activity).readSina(sinaW);


        // Must run before initPlatformGridView, because it removes the card item from datas; its
        // result then decides whether initCardView shows the card section.
        boolean hasShareCard = hasShareCard(datas);

        TextView tvShareTitle = findViewById(R.id.tv_share_to_friend);
        // Shareables flagged as "share more" get the "more" heading instead of "share to".
        tvShareTitle.setText(shareable.isShareMore() ? "更多" : "分享到");

        initPlatformGridView(datas);

        findViewById(R.id.iv_share_close).setOnClickListener(this);

        initCardView(hasShareCard);
    }

    private void initPlatformGridView(List<ShareItem> datas) {
        SharePlatformGridView gridView = findViewById(R.id.layout_platform_grid_view);
        gridView.setShareItemList(datas);
        gridView.setOnItemClickListener(new OnSharePlatformItemClickListener() {
            @Override
            public void onSharePlatformItemClick(ShareItem item) {
                onShareItemClick(item);
            }
        });
    }

    /**
     * Builds a RecyclerView grid of items: lists of 1 to 5 items get one span per item, so they
     * sit in a single row; empty or larger lists use 4 spans (e.g. 3 items → 3 columns, 6 items →
     * 4 columns over two rows).
     */
    private void initRecyclerView(List<ShareItem> datas) {
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.addItemDecoration(new SpacesItemDecoration(activity.getResources().getDimensionPixelOffset(R.dimen.dp_10)));
        GridLayoutManager layoutManager = new GridLayoutManager(activity, 4);
        adapter = new ShareRecyclerAdapter();
        recyclerView.setAdapter(adapter);
        if (!datas.isEmpty() && datas.size() <= 5) {
            layoutManager.setSpanCount(datas.size());
        } else {
            layoutManager.setSpanCount(4);
        }
        recyclerView.setLayoutManager(layoutManager);
        adapter.setShareItemList(datas);
        // The adapter reports a position, which is mapped back to its ShareItem so clicks take the
        // same path as the platform grid.
        adapter.setOnItemClickListener((itemView, position) -> {
            ShareItem item = adapter.getItem(position);
            onShareItemClick(item);
        });
    }

    /**
     * Builds the grid by hand from nested LinearLayouts, clearing any earlier rows first. An empty
     * or null list leaves the container empty.
     */
    private void initGridView(List<ShareItem> datas) {
        LinearLayout parent = findViewById(R.id.layout_grid_view);
        parent.removeAllViews();
        if (datas == null || datas.isEmpty()) return;
        int itemCount = datas.size();
        // Up to 5 items fit in one row; more use 4 columns. E.g. 7 items → maxColumn 4, rowCount
        // 7/4 + 1 = 2; 8 items → 2 rows exactly.
        int maxColumn = itemCount <= 5 ? itemCount : 4;
        int rowCount = itemCount / maxColumn + (itemCount % maxColumn == 0 ? 0 : 1);
        for (int rowIndex = 0; rowIndex < rowCount; rowIndex++) {
            LinearLayout rowGroup = new LinearLayout(context);
            rowGroup.setOrientation(LinearLayout.HORIZONTAL);
            rowGroup.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            parent.addView(rowGroup);
            boolean isLastRow = rowIndex == rowCount - 1;
            // The gap is added right after each row, so rows and vertical gaps alternate, with no
            // gap after the last row.
            intVerticalSpace(parent, isLastRow);
            for (int columnIndex = 0; columnIndex < maxColumn; columnIndex++) {
                int index = rowIndex * maxColumn + columnIndex;
                // Slots after the last item get null and become invisible placeholders; e.g. 6
                // items in 4 columns leave indices 6 and 7 empty, so the second row still lines up
                // with the first.
                ShareItem shareItem = index >= itemCount ? null : datas.get(index);
                initGridItemView(rowGroup, shareItem);
                initHorizontalSpace(rowGroup, columnIndex == maxColumn - 1);
            }
        }
    }

    /**
     * Sends a clicked item to the handler for its type. Unknown types do nothing.
     */
    private void onShareItemClick(ShareItem shareItem) {
        int shareType = shareItem.getType();
        boolean mustCount = false;
        // A listener that returns true has handled the type itself, so the built-in action is
        // skipped and mustCount stays false.
        if (onShareTypeClickListener == null || !onShareTypeClickListener.onShareTypeClick(shareType)) {
            switch (shareType) {
                case ShareType.TYPE_QQ:
                    mustCount = true;
                    onQQClick();
                    break;
                case ShareType.TYPE_WX:
                    mustCount = true;
                    onWXClick();
                    break;
                case ShareType.TYPE_CIRCLE:
                    mustCount = true;
                    onCircleClick();
                    break;
                case ShareType.TYPE_SINA:
                    mustCount = true;
                    onSinaClick();
                    break;
                case ShareType.TYPE_FONT:
                    onFontClick();
                    break;
                case ShareType.TYPE_COPY:
                    onCopyClick();
                    break;
                case ShareType.TYPE_REPORT:
                    onReportClick();
                    break;
                case ShareType.TYPE_CARD:
                    onCardClick();
                    break;
            }
        }
        // Only the four social platforms set mustCount. The share-method event is recorded after
        // the branch returns, whatever that branch did.
        if (mustCount) {
            QianChuanBPHelper.shareMethod(shareable.getId(), shareable.getShareTitle(), shareable.getContentType(), shareable.getEditorId(), shareable.getEditor(), shareable.getContentId(), shareType, shareable.getChannelName());
        }
    }

    /**
     * Adds a fixed-height empty view under a row to space rows apart; the last row gets none.
     */
    private void intVerticalSpace(LinearLayout parent, boolean isLastRow) {
        if (isLastRow) return;
        View space = new View(context);
        int width = context.getResources().getDimensionPixelOffset(R.dimen.dp_1);
        int height = context.getResources().getDimensionPixelOffset(R.dimen.dp_19);
        parent.addView(space, new LinearLayout.LayoutParams(width, height));
    }

    /**
     * Zero-width spacers with weight 1 share the row's free width equally, so items spread evenly;
     * no spacer follows the last column.
     */
    private void initHorizontalSpace(LinearLayout parent, boolean isLastColumn) {
        if (isLastColumn) return;
        View space = new View(context);
        int height = context.getResources().getDimensionPixelOffset(R.dimen.dp_1);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, height);
        layoutParams.weight = 1;
        parent.addView(space, layoutParams);
    }

    /**
     * A null item still inflates a view but hides it as INVISIBLE, so it keeps its share of the
     * row width.
     */
    private void initGridItemView(LinearLayout parent, ShareItem shareItem) {
        View item = LayoutInflater.from(context).inflate(R.layout.fragment_dialog_share_item, parent, false);
        if (shareItem == null) {
            // INVISIBLE rather than GONE, so the placeholder still takes up space in the row.
            item.setVisibility(View.INVISIBLE);
        } else {
            ImageView ivShareIcon = item.findViewById(R.id.share_item_icon);
            TextView tvShareTitle = item.findViewById(R.id.share_item_title);
            tvShareTitle.setText(shareItem.getTitle());
            ivShareIcon.setImageResource(shareItem.getIconRes());
            item.setOnClickListener(v -> {
                onShareItemClick(shareItem);
                ClickTracker.trackViewOnClick(v);
            });
        }
        parent.addView(item);
    }

    /**
     * Shows the card previews only when a card item was found; otherwise the section is GONE and
     * nothing else runs.
     */
    private void initCardView(boolean hasCard) {
        View parent = findViewById(R.id.layout_share_card);
        if (!hasCard) {
            parent.setVisibility(View.GONE);
            return;
        } else {
            parent.setVisibility(View.VISIBLE);
        }
        //构建分享卡片数据
        ShareCardBean cardBean = buildCardBean();
        // Live-room content shows only the live card; other content shows the three card styles.
        // All four views still receive the bean.
        boolean isLiveType = cardBean.getContentType() == Content.Type.LIVEROOM.value();

        findViewById(R.id.card_one_shadow).setVisibility(isLiveType ? View.GONE : View.VISIBLE);
        findViewById(R.id.card_one_shadow).setOnClickListener(v -> {
            // The last argument picks the card style to open: 0, 1 and 2 match the first, second
            // and third previews.
            TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, cardBean, 0);
            ClickTracker.trackViewOnClick(v);
        });
        CardOneView cardOneView = findViewById(R.id.card_one_view);
        cardOneView.setCardBean(cardBean);

        findViewById(R.id.card_two_shadow).setVisibility(isLiveType ? View.GONE : View.VISIBLE);
        findViewById(R.id.card_two_shadow).setOnClickListener(v -> {
            TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, cardBean, 1);
            ClickTracker.trackViewOnClick(v);
        });
        CardTwoView cardTwoView = findViewById(R.id.card_two_view);
        cardTwoView.setCardBean(cardBean);

        findViewById(R.id.card_three_shadow).setVisibility(isLiveType ? View.GONE : View.VISIBLE);
        findViewById(R.id.card_three_shadow).setOnClickListener(v -> {
            TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, cardBean, 2);
            ClickTracker.trackViewOnClick(v);
        });
        CardThreeView cardThreeView = findViewById(R.id.card_three_view);
        cardThreeView.setCardBean(cardBean);

        findViewById(R.id.card_live_shadow).setVisibility(isLiveType ? View.VISIBLE : View.GONE);
        findViewById(R.id.card_live_shadow).setOnClickListener(v -> {
            // The live card opens with style 0, the same index as the first standard card.
            TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, cardBean, 0);
            ClickTracker.trackViewOnClick(v);
        });
        CardLiveView cardLiveView = findViewById(R.id.card_live_view);
        cardLiveView.setCardBean(cardBean);

    }

    /**
     * 分享到投诉
     */
    private void onReportClick() {

        // Only closes the dialog; nothing else happens for a report click here.
        dismiss();
    }

    /**
     * 分享到复制链接
     */
    private void onCopyClick() {

        // The count is recorded before the event is posted. Since startTime is taken just before,
        // the duration that addShareCount logs is close to zero.
        long startTime = System.currentTimeMillis();
        addShareCount(ShareEnum.COPY_LINK, ShareType.TYPE_COPY, startTime);

        // The copy itself happens in whoever subscribes to this EventBus event, which carries code
        // 2 and the copy-link label.
        NewsDetialEvent newsDetialEvent = new NewsDetialEvent(2, "复制链接");
        EventBus.getDefault().post(newsDetialEvent);

        dismiss();
    }

    /**
     * 分享到文字大小
     */
    private void onFontClick() {

        // Font changes are left to subscribers of this event, which carries code 1 and the font
        // label.
        NewsDetialEvent newsDetialEvent = new NewsDetialEvent(1, "调整字体");
        EventBus.getDefault().post(newsDetialEvent);
        dismiss();
    }

    /*新浪微博分享*/
    private void onSinaClick() {
        // The SDK share is started before dismiss; the later callbacks use the activity and
        // listeners held by this object, not the dialog window.
        onShareToSinaWeibo();
        dismiss();
    }

    /*朋友圈分享*/
    private void onCircleClick() {
        onShareToPengyouquan();
        dismiss();
    }

    /*微信分享*/
    private void onWXClick() {
        onShareToWeiXin();
        dismiss();
    }

    /*QQ分享*/
    private void onQQClick() {
        onShareToQQ();
        dismiss();
    }

    private void onCardClick() {
        onShareToCard();
        dismiss();
    }

    /**
     * Records one share in three places: the QianChuanBPHelper success event, the optional
     * QuickTracking result and the share-provider counter. The logged duration is the time from
     * the caller's startTime to this call.
     */
    private void addShareCount(ShareEnum shareEnum, int shareType, long startTime) {
        long endTime = System.currentTimeMillis();
        // getFanwenShareType turns the numeric type into the platform label sent with the event.
        QianChuanBPHelper.shareSuccess(shareable.getId(), shareable.getShareTitle(), shareable.getContentType(), shareable.getEditorId(), shareable.getEditor(), shareable.getContentId(), shareType, endTime - startTime, shareable.getChannelName(), shareable.getShareUrl(), shareable.getChannelId(), getFanwenShareType(shareType));
        // Tracking needs both a page and content; only the content is checked, so a content passed
        // with a null page still reaches the tracker.
        if (trackingContent != null) {
            QuickTrackingDetailTracker.trackListShareResult(context, trackingPage, trackingContent, shareType);
        }
        TJShareProviderImplWrap.getInstance().addShareCount(shareEnum, shareable.getId(), shareable.getContentType());
    }

    @Override
    public void onClick(View v) {
        // Only the close button is handled; any view that routes here is tracked below either way.
        switch (v.getId()) {
            case R.id.iv_share_close:
                dismiss();
                break;
        }
        ClickTracker.trackViewOnClick(v);
    }

    /**
     * 构建卡片数据
     *
     * @return shareCardBean
     */
    private ShareCardBean buildCardBean() {
        // Content items use their publish time for the card; other Shareables supply their own
        // share time.
        String shareTime;
        if (shareable instanceof Content) {
            shareTime = ((Content) shareable).getPublishTime();
        } else {
            shareTime = shareable.getShareTime();
        }
        return new ShareCardBean(
                shareable.getId(),
                shareable.getContentType(),
                getShareTitle(),
                getShareSubTitle(),
                shareTime,
                shareable.getShareImg(),
                handleShareUrl(),
                shareable.getShareLogo()
        );
    }

    /**
     * Opens the card screen with the provider's default style, unlike the previews, which pass an
     * explicit style index.
     */
    public void onShareToCard() {
        ShareCardBean shareCardBean = buildCardBean();
        TJShareProviderImplWrap.getInstance().launchNewsCardActivity(context, shareCardBean);
        dismiss();
    }

    public void onShareToQQ() {
        // If QQ is missing, a toast is shown and nothing is counted or shared.
        UMShareAPI shareUtil = UMShareAPI.get(activity);
        boolean isInstalled = shareUtil.isInstall(activity, SHARE_MEDIA.QQ);
        if (!isInstalled) {
            ToastTools.showToast(activity, "未安装QQ应用，无法使用该功能");
            return;
        }
        long startTime = System.currentTimeMillis();
        // The count and score request go out as soon as the share starts, before the SDK reports
        // any result.
        addShareCount(ShareEnum.QQ, ShareType.TYPE_QQ, startTime);
        loadAddScoreByShareContent();
        Bundle bundle = getShareBundle();
        // The result arrives in BaseUiListener, which passes it on to myHandler for a toast.
        mTencent.shareToQQ(activity, bundle, new BaseUiListener());
    }

    /**
     * Builds the QQ share bundle from the same title, subtitle and URL helpers used by the other
     * platforms.
     */
    private Bundle getShareBundle() {
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", getShareTitle());
        bundle.putString("summary", getShareSubTitle());
        // When the Shareable has no logo, a fixed default image address is used so QQ still gets a
        // thumbnail.
        bundle.putString("imageUrl", TextUtils.isEmpty(shareable.getShareLogo()) ? "http://media.example/caab1dee-a2ec-4371-a471-20d9b3c1b2f7.png" : shareable.getShareLogo());
        bundle.putString("targetUrl", handleShareUrl());
        bundle.putString("appName", context.getString(R.string.app_name));
        return bundle;
    }

    public void onShareToWeiXin() {
        // WeChat chat sharing: checks the install, counts the share, then sends the share with a
        // thumbnail.
        UMShareAPI shareUtil = UMShareAPI.get(activity);
        boolean isInstalled = shareUtil.isInstall(activity, SHARE_MEDIA.WEIXIN);
        if (!isInstalled) {
            ToastTools.showToast(activity, "未安装微信应用，无法使用该功能");
            return;
        }
        if (shareable == null) return;
        long stimeMillis = System.currentTimeMillis();
        addShareCount(ShareEnum.WECHAT, ShareType.TYPE_WX, stimeMillis);
        ToastUtils.showToast("加载中...");
        loadAddScoreByShareContent();
        // With no logo there is nothing to load, so the launcher icon is decoded and the share
        // goes out right away.
        if (TextUtils.isEmpty(shareable.getShareLogo())) {
            WeChatUtil weChatUtil = new WeChatUtil(context);
            Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round1);
            weChatUtil.shareToWXSceneSession(getShareTitle(), getShareSubTitle(), handleShareUrl(), bmp);
            return;
        }
        // The image loads asynchronously, so the share call happens in the listener after this
        // method returns.
        imageLoader.loadImage(shareable.getShareLogo(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                // A completed load can still give a null bitmap; the launcher icon is used then,
                // as it is when loading fails.
                if (loadedImage == null) {
                    loadedImage = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round1);
                    Log.e("TAG", "loadedImage=" + loadedImage);
                }
                weChatUtil.shareToWXSceneSession(getShareTitle(), getShareSubTitle(), handleShareUrl(), loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round1);
                weChatUtil.shareToWXSceneSession(getShareTitle(), getShareSubTitle(), handleShareUrl(), bmp);
            }
        });

    }

    /**
     * Moments sharing uses the WeChat install check and the same fallback icon, but always goes
     * through the image loader, even when the logo URL is empty.
     */
    public void onShareToPengyouquan() {
        UMShareAPI shareUtil = UMShareAPI.get(activity);
        boolean isInstalled = shareUtil.isInstall(activity, SHARE_MEDIA.WEIXIN);
        if (!isInstalled) {
            ToastTools.showToast(activity, "未安装微信应用，无法使用该功能");
            return;
        }
        if (shareable == null) return;
        long stimeMillis = System.currentTimeMillis();
        addShareCount(ShareEnum.WECHAT_CIRCLE, ShareType.TYPE_CIRCLE, stimeMillis);
        ToastUtils.showToast("加载中...");
        loadAddScoreByShareContent();
        // With an empty or broken logo URL the flow ends in onLoadingFailed, which shares with the
        // launcher icon.
        imageLoader.loadImage(shareable.getShareLogo(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                String summary = getShareSubTitle();
                weChatUtil.shareToWXSceneTimeline(getShareTitle(), summary, handleShareUrl(), loadedImage == null ? BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round1) : loadedImage);
            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
                WeChatUtil weChatUtil = new WeChatUtil(context);
                Bitmap bmp = BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher_round1);
                weChatUtil.shareToWXSceneTimeline(getShareTitle(), getShareSubTitle(), handleShareUrl(), bmp);
            }
        });
    }

    /**
     * Asks ShareHandler for the score tied to sharing this content; each platform calls it once
     * per share attempt, after counting.
     */
    private void loadAddScoreByShareContent() {
        ShareHandler.loadAddScoreByShareContent(shareable.getContentType(), shareable.getId(), getShareTitle());
    }

    /**
     * Weibo sharing posts one text made of the title, subtitle and URL on separate lines, with the
     * loaded logo attached when there is one.
     */
    public void onShareToSinaWeibo() {
        UMShareAPI shareUtil = UMShareAPI.get(activity);
        boolean isInstalled = shareUtil.isInstall(activity, SHARE_MEDIA.SINA);
        if (!isInstalled) {
            ToastTools.showToast(activity, "未安装新浪微博,无法使用该功能");
            return;
        }
        long stimeMillis = System.currentTimeMillis();
        addShareCount(ShareEnum.SINA, ShareType.TYPE_SINA, stimeMillis);
        // Created before the async load and captured by the listener below, which sets the
        // platform and text only when the image arrives.
        ShareAction shaAction = new ShareAction(activity);
        loadAddScoreByShareContent();
        imageLoader.loadImage(shareable.getShareLogo(), new SimpleImageLoadingListener() {
            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                super.onLoadingComplete(imageUri, view, loadedImage);
                String summary = getShareSubTitle();
                String title = getShareTitle();
                String url = handleShareUrl();
                // A null bitmap still shares, as text only.
                if (loadedImage != null) {
                    UMImage imgMedia = new UMImage(activity, loadedImage);
                    shaAction.setPlatform(SHARE_MEDIA.SINA)
                            .withText(title + "\n" + summary + "\n" + url)
                            .withMedia(imgMedia)
                            .setCallback(shareUtilCallBack).share();
                } else {
                    shaAction.setPlatform(SHARE_MEDIA.SINA)
                            .withText(title + "\n" + summary + "\n" + url)
                            .setCallback(shareUtilCallBack).share();
                }
            }

            // This override only calls super, so when the logo fails to load no Weibo post is
            // sent.
            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                super.onLoadingFailed(imageUri, view, failReason);
            }
        });

    }

    /*
     * 新浪微博分享结果回调
     */
    UMShareListener shareUtilCallBack = new UMShareListener() {

        // Weibo result callback: success, error and cancel each show a toast, and start does
        // nothing.
        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享成功");

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtils.showToast("分享失败");

        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtils.showToast("分享取消");

        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }
    };

    /**
     * Receives QQ share results from the Tencent SDK and turns them into myHandler messages, so
     * the toasts go out through the handler's looper.
     */
    private class BaseUiListener implements IUiListener {

        @Override
        public void onComplete(Object response) {
            // The response is cast to JSONObject, but doComplete ignores its contents and only
            // reports success.
            doComplete((JSONObject) response);
        }

        protected void doComplete(JSONObject values) {
            Message m = new Message();
            m.what = SHARE_RESULT_SUCESS;
            myHandler.sendMessage(m);

        }

        @Override
        public void onError(UiError e) {
            try {
                // The error message is shown inside a try, so a failure while toasting cannot stop
                // the failure message below from being sent.
                ToastUtils.showToast(e.errorMessage);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            Message m = new Message();
            m.what = SHARE_RESULT_FAILED;
            myHandler.sendMessage(m);

        }

        @Override
        public void onCancel() {

        }

        @Override
        public void onWarning(int i) {

        }
    }

    /**
     * Created with the no-argument Handler constructor, so it uses the looper of the thread that
     * builds the dialog. It reads the static resource field to look up the success and failure
     * strings.
     */
    Handler myHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SHARE_RESULT_SUCESS:
                    ToastUtils.showToast(resource.getString(R.string.share_ok));

                    break;
                case SHARE_RESULT_FAILED:
                    ToastUtils.showToast(resource.getString(R.string.share_failure));

                    break;
            }
        }
    };

    /**
     * Optional; when set it gets the first chance at every item click, see onShareItemClick.
     */
    private OnShareTypeClickListener onShareTypeClickListener;

    public void setOnShareTypeClickListener(OnShareTypeClickListener onShareTypeClickListener) {
        this.onShareTypeClickListener = onShareTypeClickListener;
    }

    /**
     * Returns "" when there is no Shareable or URL; otherwise the app provider may rewrite the URL
     * using the item's id and content type.
     */
    private String handleShareUrl() {
        if (shareable == null) return "";
        String shareUrl = shareable.getShareUrl();
        if (TextUtils.isEmpty(shareUrl)) return "";
        return TJAppProviderImplWrap.getInstance().handleShareUrl(shareable.getId(), shareable.getContentType(), shareUrl);
    }

    /**
     * Falls back to the app name when the Shareable or its title is missing.
     */
    private String getShareTitle() {
        if (shareable == null || TextUtils.isEmpty(shareable.getShareTitle())) {
            return context.getResources().getString(R.string.app_name);
        } else {
            return shareable.getShareTitle();
        }
    }

    /**
     * Falls back to a fixed tagline when the subtitle is missing or just repeats the title, so
     * shares never show the same text twice.
     */
    private String getShareSubTitle() {
        if (shareable == null ||
                TextUtils.isEmpty(shareable.getShareSubTitle()) ||
                TextUtils.equals(shareable.getShareTitle(), shareable.getShareSubTitle())) {
            return "更多内容详见示例新闻客户端";
        } else {
            return shareable.getShareSubTitle();
        }
    }

    /**
     * Maps a share type to the label passed with the success event; type 0 gives the system-share
     * label and unknown types give "".
     */
    private String getFanwenShareType(int shareType) {
        switch (shareType) {
            case ShareType.TYPE_QQ:
                return "QQ";
            case ShareType.TYPE_WX:
                return "微信";
            case ShareType.TYPE_CIRCLE:
                return "朋友圈";
            case ShareType.TYPE_SINA:
                return "微博";
            case 0:
                return "系统分享";
            default:
                return "";
        }
    }

    /**
     * Caches the icon and title views of one item layout, the same layout the hand-built grid
     * uses.
     */
    private static class ShareViewHolder extends RecyclerView.ViewHolder {
        ImageView ivShareIcon;
        TextView tvShareTitle;

        public ShareViewHolder(View itemView) {
            super(itemView);
            this.ivShareIcon = itemView.findViewById(R.id.share_item_icon);
            this.tvShareTitle = itemView.findViewById(R.id.share_item_title);
        }
    }

    private interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }

    /**
     * RecyclerView form of the share grid used by initRecyclerView. It keeps its own list, so
     * later changes to the list passed in do not reach it without another setShareItemList call.
     */
    private static class ShareRecyclerAdapter extends RecyclerView.Adapter<ShareViewHolder> {

        private final List<ShareItem> shareItemList = new ArrayList<>();
        private OnItemClickListener onItemClickListener;

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        /**
         * Replaces the contents, sending a removal for the old range and an insertion for the new
         * one; null or empty data just leaves the list cleared.
         */
        public void setShareItemList(List<ShareItem> data) {
            int oldSize = shareItemList.size();
            if (oldSize > 0) {
                shareItemList.clear();
                notifyItemRangeRemoved(0, oldSize);
            }
            if (data != null && !data.isEmpty()) {
                shareItemList.addAll(data);
                notifyItemRangeInserted(0, data.size());
            }
        }

        /**
         * Appends one item and notifies only its position, which is the old size.
         */
        public void addShareItem(ShareItem shareItem) {
            int shareItemCount = shareItemList.size();
            shareItemList.add(shareItem);
            notifyItemInserted(shareItemCount);
        }

        public ShareItem getItem(int position) {
            return shareItemList.get(position);
        }

        @Override
        public ShareViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.fragment_dialog_share_item, parent, false);
            return new ShareViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(ShareViewHolder holder, int position) {
            // A new listener is attached on every bind, holding the position bound at that moment.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null)
                        onItemClickListener.onItemClick(v, position);
                    ClickTracker.trackViewOnClick(v);
                }
            });
            // The title and icon come straight from the ShareItem at this position.
            ShareItem shareItem = shareItemList.get(position);
            holder.tvShareTitle.setText(shareItem.getTitle());
            holder.ivShareIcon.setImageResource(shareItem.getIconRes());
        }

        @Override
        public int getItemCount() {
            return shareItemList.size();
        }
    }
}
