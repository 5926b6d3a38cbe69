/*
 * Shows one photo gallery as swipeable pages and wires its bottom bar for collect, comment,
 * publish, share and like. initEventAndData registers for share events, builds the pager and
 * listeners, then reads the intent extras. Every onResume calls requestData, whose callback
 * replaces content, refills mImageList (which the adapter was given) and starts a one-shot score
 * timer. Stay-time events go out from onResume and onStop, and only after content has loaded.
 * Overscrolling past the last page opens the related-gallery screen; this relies on the pager's
 * private right edge effect, which init reads by reflection.
 */
package com.zc.hubei_news.ui.gallery.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.EdgeEffect;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.widget.EdgeEffectCompat;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ImageUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.gyf.immersionbar.ImmersionBar;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.basesharelibrary.bean.ShareType;
import com.tj.basesharelibrary.listener.OnShareTypeClickListener;
import com.tj.tjbase.bean.User;
import com.tj.tjbase.buryingpoint.BuryingPointHelper;
import com.tj.tjbase.http.BaseApi;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjshare.Share;
import com.tj.tjshare.ShareResultEvent;
import com.zc.hubei_news.R;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailPageTracker;
import com.zc.hubei_news.analytics.qt.QuickTrackingDetailTracker;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Image;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.listener.SimplePageChangeListener;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.base.BaseActivityByDust;
import com.zc.hubei_news.ui.base.CollectCallback;
import com.zc.hubei_news.ui.gallery.adapter.GalleryDetailViewPagerAdapter;
import com.zc.hubei_news.ui.handler.CollectHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.utils.AddScoreTask;
import com.zc.hubei_news.utils.BitmapUtils;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.L;
import com.zc.hubei_news.utils.ToastUtils;
import com.zc.hubei_news.view.NewsDetailBottomLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.xutils.common.Callback;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Serves as the listener for every bottom-bar action and as the like-completion callback. init
 * registers all of them on bottomCommentLayout.
 */
public class GalleryDetailActivity extends BaseActivityByDust implements NewsDetailBottomLayout.OnCollectClickListener, NewsDetailBottomLayout.OnCommentClickListener, NewsDetailBottomLayout.OnShareClickListener, NewsDetailBottomLayout.OnCommentPublishClickListener, NewsDetailBottomLayout.OnPraiseClickListener, TopHandler.OnTopCompletedCallback {

    private static final String TAG = GalleryDetailActivity.class.getSimpleName();

    /**
     * initIntent reads the content id and the count id under these keys; a missing content id
     * defaults to 0, so requestData returns without sending a request.
     */
    public static final String EXTRA_CONTENTID = "contentId";
    public static final String EXTRA_COUNTID = "countID";

    // 来自哪里的flag
    public static final String INTENT_KEY_FROM_FLAG = "from_flag";

    /**
     * The request id is passed to the view, collect and share reports. The special topic name is
     * read from getIntent() only when a detail response arrives.
     */
    public static final String INTENT_KEY_REQUEST_ID = "request_id";
    public static final String INTENT_KEY_INTO_METHOD = "into_method";

    public static final String INTENT_KEY_SPECIAL_TOPIC_NAME = "special_topic_name";

    /**
     * Reset on each new intent, resumed and paused with the activity, and given the content each
     * time a detail response parses.
     */
    private final QuickTrackingDetailPageTracker quickTrackingDetailPageTracker = new QuickTrackingDetailPageTracker();

    @Override
    protected int getLayout() {
        return R.layout.activity_gallery_detail;
    }

    private int id; // 图集的内容id
    private int countId; // 图集的计数id
    /**
     * Raw text of the latest detail response; the points toast and both parsers read it.
     */
    private String json;
    private Content content;
    /**
     * Set only when the loaded content supports likes. Otherwise it keeps its previous value,
     * which is null before the first such load; onPraiseClick passes it to TopHandler.
     */
    private Top top;

    /**
     * startTime and endTime feed the "in" event and are zeroed in onStop. inTime and outTime
     * bracket one foreground visit for the "out" event.
     */
    private long startTime;
    private long endTime;
    private long inTime;
    private long outTime;
    public final static String EXTRA_IS_SPECIAL_CONTENT = "is_special_content";
    private boolean isSpecialContent = false;

    //来自哪里
    private int fromFlag;
    /**
     * Fallback entry name; initIntent restores it whenever the extra is null or empty.
     */
    private String intoMethod = "文章列表点击";
    private String requestId;

    @ViewInject(R.id.gallery_detail_viewpager)
    private ViewPager viewPager;  //图片

    @ViewInject(R.id.gallery_detail_img_index)
    private TextView picIndexText;  //当前图片的位置

    @ViewInject(R.id.gallery_detail_img_nums)
    private TextView picAllNumText;  //图片的总数数量

    @ViewInject(R.id.gallery_detail_img_detail_title)
    private TextView titleTextView; //内容标题

    @ViewInject(R.id.gallery_detail_img_description)
    private TextView introduceView;  // 图集介绍

    @ViewInject(R.id.loading_layout)
    private RelativeLayout loading;

    @ViewInject(R.id.bottom_comment_layout)
    NewsDetailBottomLayout bottomCommentLayout;

    @ViewInject(R.id.gallery_detail_download_btn)
    private ImageView  gallery_detail_share_btn;

    @ViewInject(R.id.gallery_detail_back_btn)
    private ImageView backBtn;

    @ViewInject(R.id.gallery_detail_imag_content_layout)
    private LinearLayout contentLayout;

    @ViewInject(R.id.kg_head)
    private LinearLayout kg_head;          //标题栏背景

    private GalleryDetailViewPagerAdapter adapter;

    /**
     * Written by onPageSelected; getImageBitmap uses it to pick the image to save.
     */
    int currentPosition = 0;  // viewpager 选择的当前位置
    /**
     * Stays 0 until the feedback request succeeds and is set to -1 when the response lacks the
     * key. openShareDialog offers the feedback entry when the value is not below 0, so 0 counts as
     * shown and -1 as hidden.
     */
    private int  feedbackGroupId ;  // 反馈组Id，不小于0时分享面板显示反馈入口
    /**
     * At most one of these is set, chosen by the runtime type of the pager's mRightEdge field. If
     * the reflection fails, both stay null and swiping past the last page never opens related
     * galleries.
     */
    private EdgeEffectCompat rightEdge;
    private EdgeEffect rightEdge1;

    /**
     * Overwritten by the isSupportRelatedAtlas flag in each response's templateStyle.
     */
    private boolean isSupportRelative = true;  //默认支持相关图集
    /**
     * Nothing in this class changes it; it is reported as-is in the "out" event.
     */
    private boolean isScrollBottom = true;

    @Override
    protected void initEventAndData() {
        // Needed so onShareResult receives events; onDestroy unregisters.
        EventBus.getDefault().register(this);
        inTime = System.currentTimeMillis();
        // init only touches injected views and fields, so it can run before the extras are read.
        // The detail request is not sent here; it is sent from onResume, which follows creation.
        init();
        initIntent(getIntent());
        setStatusBarColor(this);
    }

    @Override
    protected void initStatusBar() {
        ImmersionBar.with(this)
                .statusBarColor(R.color.black).init();
    }

    @SuppressLint("ResourceAsColor")
    private void initIntent(Intent intent) {
        // A missing or zero id leaves requestData with nothing to fetch.
        id = intent.getIntExtra(EXTRA_CONTENTID, 0);
        countId = intent.getIntExtra(EXTRA_COUNTID, 0);
        fromFlag = intent.getIntExtra(INTENT_KEY_FROM_FLAG, 0);
        intoMethod = intent.getStringExtra(INTENT_KEY_INTO_METHOD);
        if (TextUtils.isEmpty(intoMethod)) {
            intoMethod = "文章列表点击";
        }
        requestId = intent.getStringExtra(INTENT_KEY_REQUEST_ID);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The tracker is cleared before the new extras are read. content still holds the old
        // gallery until the request from the next onResume replaces it.
        quickTrackingDetailPageTracker.reset();
        initIntent(intent);
    }

    /**
     * 图集详情 上报QianChuan 事件
     *
     * @param status
     */
    private void QianChuanFun(String status) {
        // Any status other than "in" sends the "out" event. Both branches dereference content, so
        // callers check it for null first.
        if (status.equals("in")) {
            // The duration argument is endTime - startTime in milliseconds, and the two timestamps
            // are converted to seconds by integer division.
            QianChuanBPHelper.contentDetailIn(content.getEditorId()   // 作者ID
                    , content.getEditor()         // 作者
                    , content.getContentId()      // 资讯ID
                    , content.getSource()           // 资讯来源
                    , content.getContentType()      // 资讯类型
                    , endTime - startTime                  // 停留时长
                    , content.getChannelName()        // 频道名称
                    , fromFlag                      // 频道属性
                    , intoMethod                     // 入口名称
                    , content.getTitle()          // 资讯标题
                    , content.getShareUrl()       //  资讯链接
                    , content.getChannelId()          // 频道ID
                    , startTime / 1000              //  开始时间
                    , endTime / 1000                //   结束时间
                    , "否", "标准");                 //  推荐流     语音阅读
        } else {
            // Example: inTime 10000 and outTime 25000 give a duration of 15000 ms, a start of 10
            // and an end of 25 seconds.
            QianChuanBPHelper.contentDetailOut(content.getEditorId()   // 作者ID
                    , content.getEditor()         // 作者
                    , content.getContentId()      // 资讯ID
                    , content.getSource()           // 资讯来源
                    , content.getContentType()      // 资讯类型
                    , outTime - inTime                  // 停留时长
                    , isScrollBottom                      // 是否滑动底部
                    , content.getChannelName()        // 频道名称
                    , fromFlag                      // 频道属性
                    , intoMethod                     // 入口名称
                    , content.getTitle()          // 资讯标题
                    , content.getShareUrl()       //  资讯链接
                    , content.getChannelId()          // 频道ID
                    , inTime / 1000              //  开始时间
                    , outTime / 1000                //   结束时间
                    , "否", "标准");                 //  推荐流     语音阅读
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        quickTrackingDetailPageTracker.onResume(this);
        // Restarting inTime on each resume makes the next "out" duration cover only this
        // foreground stretch.
        inTime = System.currentTimeMillis();
        // Skipped on the first resume, when content is still null. The first "in" event is sent
        // from requestData's callback, where firstLoad is true.
        if (content != null) {
            QianChuanFun("in");
        }
        // Refetches on every resume, so content, counts and the image list are replaced each time
        // the screen returns to the foreground.
        requestData();
    }

    @Override
    protected void onPause() {
        quickTrackingDetailPageTracker.onPause();
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // outTime is taken before the null check, so it is current even when content never loaded.
        outTime = System.currentTimeMillis();
        if (content != null) {
            startTime = 0;
            endTime = 0;
            QianChuanFun("out");
        }
    }

    /**
     * 初始化数据
     */
    public void init() {
        bottomCommentLayout.setOnCollectClickListener(this);
        bottomCommentLayout.setOnCommentClickListener(this);
        bottomCommentLayout.setOnShareClickListener(this);
        bottomCommentLayout.setOnCommentPublishClickListener(this);
        bottomCommentLayout.setOnPraiseClickListener(this);
        bottomCommentLayout.setOnTopCompletedCallback(this);
        // Lets captions longer than the view's visible lines scroll within it.
        introduceView.setMovementMethod(ScrollingMovementMethod.getInstance()); //图集介绍  添加滚动条  当数据大于两行的时候

        viewPager.addOnPageChangeListener(new OnPageChangeListeners());

        // mImageList is a field initializer, so it already exists here. requestData clears and
        // refills it, then calls notifyDataSetChanged.
        adapter = new GalleryDetailViewPagerAdapter(context, mImageList, new OnViewPagerListener());
        viewPager.setAdapter(adapter);

        // Keeps up to three pages on each side of the current one alive, so nearby images are not
        // reloaded while swiping.
        viewPager.setOffscreenPageLimit(3);

        // 反射获取ViewPager的右边缘效果，用于判断是否滑过最后一页

        try {
            // getDeclaredField looks only at fields declared on the pager's own runtime class. Any
            // exception here is printed and leaves both edge fields null.
            Field mRightEdge = viewPager.getClass().getDeclaredField("mRightEdge");

            if (mRightEdge != null) {
                mRightEdge.setAccessible(true);
                Object obj = mRightEdge.get(viewPager);
                // Keeps whichever edge object the pager actually holds, so
                // onPageScrollStateChanged can check whether its glow is still running.
                if (obj instanceof EdgeEffect) {
                    rightEdge1 = (EdgeEffect) obj;
                } else if (obj instanceof EdgeEffectCompat) {
                    rightEdge = (EdgeEffectCompat) obj;
                }

            }
        }catch (Exception e){
            e.printStackTrace();
        }

    }

    /**
     * ViewPager 滑动监听
     */
     class OnPageChangeListeners extends SimplePageChangeListener {
        /**
         * Updates the caption and index labels for the new page. An exception from the item lookup
         * or from HTML rendering is printed, and the labels keep their old text.
         */
        @Override
        public void onPageSelected(int position) {
            currentPosition = position;
            try {
                Image image = adapter.getItem(position);
                introduceView.setText("  " + Html.fromHtml(image.getDesc()));
                // The index is 1-based: position 0 of an 8-image gallery shows "1" and "/8".
                picIndexText.setText((position + 1) + "");
                picAllNumText.setText("/" + adapter.getCount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {
            try {
                L.i(TAG, "onPageScrollStateChanged  state " + i);
                // 手动滑动到最后一页
                if (rightEdge!=null && !rightEdge.isFinished() && isSupportRelative) {
                    Intent intent = new Intent(context, GalleryRelatedActivity.class);
                    ArrayList<Content> list = (ArrayList<Content>) content.getRelatedContents();
                    intent.putExtra("related_contents", list);
                    context.startActivity(intent);
                } else if (rightEdge1!=null && !rightEdge1.isFinished() && isSupportRelative){
                    Intent intent = new Intent(context, GalleryRelatedActivity.class);
                    ArrayList<Content> list = (ArrayList<Content>) content.getRelatedContents();
                    intent.putExtra("related_contents", list);
                    context.startActivity(intent);
                }

            }catch (Exception e){
                e.printStackTrace();
            }

        }
    }

    @SuppressLint("NonConstantResourceId")
    @Event({R.id.gallery_detail_back_btn})
    private void onClickBack(View v) {
        // Back button: closes the screen.
        this.finish();
    }

    @SuppressLint("NonConstantResourceId")
    @Event(value = {R.id.gallery_detail_download_btn},type = android.view.View.OnClickListener.class)
    private void onClick(View v) {
        // Ignores taps until a detail response has produced content.
        if (content == null) {
            return;
        }
        int id = v.getId();
        if (id == R.id.gallery_detail_download_btn) {
            int currentItem = viewPager.getCurrentItem();

            // Uses the pager's current item to index mImageList, the same list the adapter
            // displays.
            String url = mImageList.get(currentItem).getImgUrl();

            // The image is first downloaded as a file so that its real format can be checked
            // before choosing how to save it.
            GlideApp.with(context).asFile().load(url).into(new SimpleTarget<File>() {
                @Override
                public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                    String imageType = BitmapUtils.getImageType(resource);
                    // GIFs are saved from the downloaded file path, which keeps the animation.
                    // Other images are reloaded as a bitmap and saved to the album as JPEG, and
                    // the toast reports success when save2Album returns non-null.
                    if ("gif".equals(imageType)) {
                        new AlertDialog.Builder(GalleryDetailActivity.this.context).setItems(new String[]{"保存图片到本地"}, (dialog, which) -> {
                            dialog.dismiss();
                            BitmapUtils.saveGifFile(context, resource.getAbsolutePath());
                            ClickTracker.trackDialog(dialog, which);
                        }).create().show();
                    } else {
                        GlideApp.with(GalleryDetailActivity.this.context).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                new AlertDialog.Builder(GalleryDetailActivity.this.context).setItems(new String[]{"保存图片到本地"}, (dialog, which) -> {
                                    dialog.dismiss();
                                    ToastUtils.showToast(ImageUtils.save2Album(resource, Bitmap.CompressFormat.JPEG) != null ? "保存成功" : "保存失败");
                                    ClickTracker.trackDialog(dialog, which);
                                }).create().show();
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Saves the image at currentPosition to the album through addBitmapToAlbum. The loading dialog
     * is dismissed in onResourceReady, and the load-failure listener does nothing.
     */
    private void getImageBitmap() {
        // Returns early when content is missing or has no images, so get(currentPosition) below is
        // only reached with at least one image.
        if (content == null || (content != null && content.getImages().size() < 1)) {
            return;
        }
        String url = content.getImages().get(currentPosition).getImgUrl();
        showDialog("加载中。。。");
        RequestOptions options = new RequestOptions().dontAnimate();
        Glide.with(this).asBitmap().load(url).listener(new RequestListener<Bitmap>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Bitmap> target, boolean b) {
                return false;
            }

            @Override
            public boolean onResourceReady(Bitmap resource, Object o, Target<Bitmap> target, DataSource dataSource, boolean b) {
                dismissDialog();
                addBitmapToAlbum(context, resource);
                return false;
            }
        });

    }

    // Drawable→Bitmap
    Bitmap drawable2Bitmap(Drawable drawable) {
        // A BitmapDrawable hands back its own bitmap. A NinePatchDrawable is drawn into a new
        // bitmap of its intrinsic size, using RGB_565 when opaque and ARGB_8888 otherwise. Any
        // other drawable type gives null.
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();


        } else if (drawable instanceof NinePatchDrawable) {
            Bitmap bitmap = Bitmap
                    .createBitmap(
                            drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(),
                            drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                                    : Bitmap.Config.RGB_565);
            Canvas canvas = new Canvas(bitmap);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable
                    .getIntrinsicHeight());
            drawable.draw(canvas);
            return bitmap;
        } else {
            return null;
        }
    }

    /**
     * Runs on the main thread. It updates the share count and tracks the result only when the
     * event's content id and type match the gallery on screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onShareResult(ShareResultEvent event) {
        if (content == null) {
            return;
        }
        Share share = event.getShare();
        if (content.getRealId() == share.getContentId() && content.getContentType() == share.getContentType()) {
            if (bottomCommentLayout != null) {
                QuickTrackingDetailTracker.trackShareResult(this, content, share.getShareType());
                bottomCommentLayout.updateShare(share);
            }
        }
    }

    /**
     * 请求图集详情数据
     */
    private void requestData() {
        // Captured before the request, so the callback sends the "in" event only for the first
        // load; reloads leave it to onResume.
        boolean firstLoad = content == null;

        try {
            // With no valid id, the loading view is never shown and no request is sent.
            if (id <= 0) {
                return;
            }

            loading.setVisibility(View.VISIBLE);
            final User user = User.getInstance();

            Api.getAtlasContentById(id, countId, fromFlag, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String s) {
                    json = s;
                    // The points toast is shown before the response is checked for emptiness.
                    ToastUtils.showToastCustom(GalleryDetailActivity.this.context.getString(R.string.look_content), JsonParser.getPoints(json));

                    if (!TextUtils.isEmpty(s)) {
                        try {
                            // Any JSONException from here on is caught below and skips the rest of
                            // this response, leaving content and the image list unchanged.
                            JSONObject jsonObj = JsonParser.filterData(json);

                            JSONObject templateStyle = jsonObj.getJSONObject("templateStyle");

                            if (!TextUtils.isEmpty(templateStyle.toString())){
                                isSupportRelative = templateStyle.getBoolean("isSupportRelatedAtlas");
                            }

                            content = JsonParser.getAtlasContentById(json);

                            if (content != null) {
                                // fromFlag is stored twice on the content: once as the
                                // special-content marker and once as the source flag.
                                content.setIsSpecialContent(fromFlag);
                                content.setFromFlag(fromFlag);

                                String specialTopicName = getIntent().getStringExtra(INTENT_KEY_SPECIAL_TOPIC_NAME);
                                if (!TextUtils.isEmpty(specialTopicName)) {
                                    content.setQuickTrackingSpecialName(specialTopicName);
                                }

                                quickTrackingDetailPageTracker.onContentReady(GalleryDetailActivity.this, content);

                                // Restarts the score timer for the newly loaded content; see
                                // startTimer.
                                startTimer();

                                if (fromFlag == FromFlag.NORMAL) {
                                    //上报内容播放量
                                    BuryingPointHelper.view(content.getContentId(), requestId);
                                }

                                String createTime = content.getContentCreationTime();
                                // The content creation time is used when present, otherwise the
                                // publish time.
                                BaseApi.clickPlayCountForDistrict(content.getChannelId(),
                                        content.getChannelName(), StringUtil.isEmpty(createTime) ? content.getPublishTime() : createTime,
                                        content.getRealId(), content.getTitle(), content.getContentType(), content.getEditor(), content.getEditorId(), content.getCode(), null);

                                titleTextView.setText(content.getTitle());

                                bottomCommentLayout.setCommentEnabled(content.isAllowComment());
                                bottomCommentLayout.updateComment(false, content.getCommentCount());

                                // 设置点赞样式
                                boolean isSupportPraise = content.getLikesSupport() == 1;
                                bottomCommentLayout.setPraiseEnabled(isSupportPraise);

                                Top top = content.toTop();

                                // An empty like type becomes "093"; otherwise "3" is appended, so
                                // "01" becomes "013".
                                String likeType = TextUtils.isEmpty(content.getLikeType()) ? "093" : content.getLikeType() + "3";

                                top.setLikeType(likeType);

                                TopHandler.registerFanwenContext(top, content.getContentId(), content.getTitle(), content.getShareUrl(), content.getChannelId(), intoMethod);

                                // Keeping top only for galleries that allow likes means
                                // onPraiseClick works with the like object of a gallery that
                                // supports them.
                                if (isSupportPraise) {
                                    GalleryDetailActivity.this.top = top;
                                }

                                bottomCommentLayout.updateTop(top);

                                bottomCommentLayout.updateCollect(content.getIsCollect());

                                Share share = Share.share(content.getContentType(), content.getRealId());
                                bottomCommentLayout.updateShare(share);

                                // The labels are reset to the first image here because the pager
                                // is refreshed below without a page-selected callback.
                                if (content.getImages() != null && content.getImages().size() > 0) {
                                    introduceView.setText("  " + Html.fromHtml(content.getImages().get(0).getDesc()));
                                    picIndexText.setText(1 + "");
                                    picAllNumText.setText("/" + content.getImages().size());
                                } else {
                                    showToast("该图集内没有图片");
                                }

                                addHistory(content);

                                // Any failure or parse error here is ignored, so feedbackGroupId
                                // keeps its previous value.
                                Api.getFeedbackGroupId(content.getRealId(), content.getContentType(), new Callback.CommonCallback<String>() {
                                    @Override
                                    public void onCancelled(CancelledException arg0) {

                                    }

                                    @Override
                                    public void onError(Throwable arg0, boolean arg1) {

                                    }

                                    @Override
                                    public void onFinished() {

                                    }

                                    @Override
                                    public void onSuccess(String arg0) {
                                        JSONObject jsonObj;
                                        try {
                                            jsonObj = JsonParser.filterData(arg0);
                                            feedbackGroupId = jsonObj.optInt("feedbackGroupId", -1);
                                        } catch (Exception e) {

                                        }
                                    }
                                });
                                if (firstLoad) {
                                    QianChuanFun("in");
                                }
                            }
                            // The image list is replaced only when the parsed content has one, but
                            // the adapter is notified in every case.
                            List<Image> images = content != null ? content.getImages() : null;
                            if (images != null) {
                                mImageList.clear();
                                mImageList.addAll(images);
                            }
                            adapter.notifyDataSetChanged();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onError(Throwable throwable, boolean b) {

                }

                @Override
                public void onCancelled(CancelledException e) {

                }

                @Override
                public void onFinished() {
                    // Runs after success, error or cancellation, so the loading view always hides.
                    loading.setVisibility(View.GONE);
                }
            });
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }

    }

    private void addHistory(Content content) {
        // Records this gallery in browsing history with an empty extra argument and no callback.
        Api.addHistoryRecord(content.getContentType(), content.getContentId(), content.getImgUrl(), content.getTitle(), fromFlag, "", null);
    }

    @Override
    public boolean onCollectClick(View v) {
        if (null == content) {
            return true;
        }
        // Sends a reduced copy to CollectHelper. Its id comes from the intent's content id, not
        // from the parsed content.
        Content bean = new Content();
        bean.setContentId(id);
        bean.setContentType(content.getContentType());
        bean.setTitle(content.getTitle());
        bean.setIsCollect(content.getIsCollect());
        bean.setChannelName(content.getChannelName());
        bean.setChannelId(content.getChannelId());
        bean.setShareUrl(content.getShareUrl());
        bean.setEditorId(content.getEditorId());
        bean.setEditor(content.getEditor());
        bean.setFromFlag(content.getFromFlag());
        CollectHelper.collecteHandler(bean, fromFlag, intoMethod, new CollectCallback() {
            @Override
            public void onAdd(boolean b) {
                // Local state and the bar change only when the helper reports success. The collect
                // report is sent only for normal-source content.
                if (b) {
                    if (fromFlag == FromFlag.NORMAL) {
                        //上报内容收藏
                        BuryingPointHelper.collect(content.getContentId(), requestId);
                    }
                    content.setIsCollect(1);
                    bottomCommentLayout.updateCollect(1);
                }
            }

            @Override
            public void oncancel(boolean b) {
                if (b) {
                    content.setIsCollect(0);
                    bottomCommentLayout.updateCollect(0);
                }
            }
        });

        return true;
    }

    @Override
    public boolean onCommentClick(View v) {
        // Opens the comment list for the loaded content, passing content even if it is still null.
        OpenHandler.openCommentActivity(this, content);
        return true;
    }

    @Override
    public boolean onShareClick(View v) {
        // The share report is sent only for normal-source content, and the dialog opens only once
        // content has loaded.
        if (fromFlag == FromFlag.NORMAL && content != null) {
            //上报内容分享
            BuryingPointHelper.share(content.getContentId(), requestId);
        }
        if (content != null) {
            QuickTrackingDetailTracker.trackShareClick(this, content);
            openShareDialog();
        }
        return true;
    }

    private void openShareDialog() {
        // The feedback entry is shown when feedbackGroupId is 0 or greater. Choosing report opens
        // the report screen for this content; other share types are left to the dialog.
        OpenHandler.openShareDialog(this, content, ShareItem.getSimpleShareList(true, feedbackGroupId < 0 ? false : true)).setOnShareTypeClickListener(new OnShareTypeClickListener() {
            @Override
            public boolean onShareTypeClick(int shareType) {
                switch (shareType) {
                    case ShareType.TYPE_REPORT:
                        OpenHandler.openReportActivity(GalleryDetailActivity.this, content);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });
    }

    @Override
    public boolean onCommentPublishClick(View v) {
        if (content == null) {
            return true;
        }
        OpenHandler.openCommentPublish(this, content, false, requestId, intoMethod);
        return true;
    }

    /**
     * Updates the UI before the server answers, then sends the add or cancel request. With count
     * 5: a current isTop of 0 becomes 1 with count 6, and a current isTop of 1 becomes 0 with
     * count 4. Unliking at count 0 stays at 0.
     */
    @Override
    public boolean onPraiseClick(View v) {
        if (content != null) {
            QuickTrackingDetailTracker.trackLikeClick(this, content);
            TopHandler.clickTop(top);

            boolean isTop = content.getIsTop() != 1;

            int count = content.getTopCount();

            int newCount = isTop ? count + 1 : Math.max(count - 1, 0);

            content.setIsTop(isTop ? 1 : 0);

            content.setTopCount(newCount);

            bottomCommentLayout.updateTopView(false, top.getLikeType(), isTop, newCount);

            if (isTop) {
                TopHandler.addTopImageText(top, null);
            } else {
                TopHandler.cancelTopImageText(top, null);
            }
        }
        return true;
    }

    // 点赞完成回调
    @Override
    public void onCompleted(boolean success, boolean iszan, int newCount) {
        // Calls the like-result tracker only when success is false. It then overwrites the local
        // state with the callback's values, so a server answer replaces the count guessed in
        // onPraiseClick.
        if (!success && content != null) {
            QuickTrackingDetailTracker.trackLikeResult(this, content, iszan);
        }

        if (content != null) {
            content.setIsTop(iszan ? 1 : 0);
            content.setTopCount(newCount);
        }

    }

    /**
     * 保存图片到本地
     *
     * @param bmp
     */
    private void saveLoad(Bitmap bmp) {
        // Writes to a folder under external storage, creating it if needed; the file name is the
        // current time in milliseconds.
        File appDir = new File(Environment.getExternalStorageDirectory(), "HuBeiNew");
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);

        try {
            FileOutputStream fos = new FileOutputStream(file);
            // The JPEG is written at quality 100. If writing fails, the error is printed and the
            // code still goes on to the MediaStore insert.
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

        try {
            // insertImage copies the file into the media store and throws FileNotFoundException
            // when the file is missing, which shows the failure toast. The scan broadcast asks the
            // media scanner to index the file.
            MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, "图集图片");
            Uri uri = Uri.fromFile(file);
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            Toast.makeText(GalleryDetailActivity.this, "图片已保存到相册", Toast.LENGTH_LONG).show();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Toast.makeText(GalleryDetailActivity.this, "图片保存失败", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * 保存图片到相册
     *
     * @param context
     * @param bitmap
     * @return
     */
    private boolean addBitmapToAlbum(Context context, Bitmap bitmap) {
        // insertImage returns a content URI string, or null when the insert fails, in which case
        // false is returned.
        String bitmPath = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap, "", "");
        if (bitmPath == null) {
            return false;
        }
        // The file path is needed to fill the DATA column of the second insert and to build the
        // scan URI. If it cannot be resolved, false is returned before anything else is written.
        String filePath =getFilePathByContentResolver(context,Uri.parse(bitmPath));
        if (filePath == null) {
            return false;
        }
        ContentResolver contentResolver = context.getContentResolver();
        // Capacity 4 matches the four columns put below.
        ContentValues values = new ContentValues(4);

        values.put(MediaStore.Images.Media.DATE_TAKEN, System.currentTimeMillis());
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.ImageColumns.ORIENTATION, 0);
        values.put(MediaStore.Images.Media.DATA, filePath);
        contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);

        // Asks the media scanner to index the resolved file, then confirms with a toast before
        // returning true.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(filePath))));
        Toast.makeText(GalleryDetailActivity.this, "图片保存成功！",Toast.LENGTH_SHORT).show();
        return true;
    }

    private String getFilePathByContentResolver(Context context, Uri uri) {
        // A null uri gives null. A null cursor is treated as a bad URI and throws
        // IllegalArgumentException instead.
        if (null == uri) {
            return null;
        }
        Cursor c = context.getContentResolver().query(uri, null,null, null, null);
        if (null == c) {
            throw new IllegalArgumentException("Query on " + uri + " returns null result.");
        }
        String result = null;
        try {
            // A path is read only when the query matches exactly one row; zero or several rows
            // return null. The cursor is closed in every case.
            if ((c.getCount() != 1) || !c.moveToFirst()) {
            } else {
                result = c.getString(c.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
        } finally {
            c.close();
        }
        return result;
    }

    /**
     * Shared between the adapter and requestData, and also read by the download handler at the
     * current pager index.
     */
    List<Image> mImageList = new ArrayList<>();

    @Override
    protected void onDestroy() {
        // Unregisters the share-event subscriber and stops a pending score task before teardown.
        EventBus.getDefault().unregister(this);
        stopTimer();
        super.onDestroy();
    }

    private Timer timer;
    private TimerTask timerTask;

    /**
     * Any earlier timer is stopped first, so a reload never leaves two tasks running. The task is
     * scheduled at 5000 ms with a 5000 ms period, but run stops the timer after one run, so the
     * score task fires once, five seconds after content loads. It runs on the Timer's background
     * thread, and it is skipped if a reload or onDestroy stops it first.
     */
    private void startTimer() {
        stopTimer();
        timer = new Timer();
        timerTask = new AddScoreTask("lnr", content.getContentType(),
                content.getContentId(), content.getTitle(), "浏览内容") {
            @Override
            public void run() {
                super.run();
                stopTimer();
            }
        };
        timer.schedule(timerTask, 5000, 5000);
    }

    /**
     * Can be called repeatedly and from the timer thread. Nulling both fields lets the next
     * startTimer create fresh objects, since a cancelled Timer cannot schedule again.
     */
    private void stopTimer() {
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * 内部类 ViewPager的监听事件
     */

    class OnViewPagerListener implements PhotoViewAttacher.OnPhotoTapListener {
        /**
         * 点击切换 返回键、下载按钮、内容和底部评论栏的显示
         */

        @Override
        public void onPhotoTap(View view, float v, float v1) {
            // The visibility of contentLayout decides the direction: hide all chrome when it is
            // visible, show it all otherwise. The header background is set to black in both
            // branches.
            if (contentLayout.getVisibility() == View.VISIBLE) {
                contentLayout.setVisibility(View.GONE);
                bottomCommentLayout.setVisibility(View.GONE);
                backBtn.setVisibility(View.GONE);
                gallery_detail_share_btn.setVisibility(View.GONE); //下载按钮
                kg_head.setBackgroundColor(getResources().getColor(R.color.black));
            } else {
                contentLayout.setVisibility(View.VISIBLE);
                bottomCommentLayout.setVisibility(View.VISIBLE);
                backBtn.setVisibility(View.VISIBLE);
                gallery_detail_share_btn.setVisibility(View.VISIBLE);
                kg_head.setBackgroundColor(getResources().getColor(R.color.black));
            }



        }
    }

}
