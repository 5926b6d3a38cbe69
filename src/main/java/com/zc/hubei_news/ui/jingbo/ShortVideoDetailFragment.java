/*
 * Shows one short video in a vertical player, with its title, publish time, like, comment, share,
 * collect and report controls. initEventAndData reads the ShortVideoBean from the arguments, then
 * finds the player and views, then fills them from the bean and requests fuller content data. The
 * bean stays in mShortVideoBean; the player, the share dialog, the like handler mTop and the
 * collect button all read it through the getCurrent helpers. A host can swap in another bean
 * through updateVideoDetailBean, and the lifecycle methods pause, resume or release playback and
 * ask before using mobile data.
 */
package com.zc.hubei_news.ui.jingbo;

import android.animation.ObjectAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.tj.basesharelibrary.DialogShare;
import com.tj.basesharelibrary.ShareEnum;
import com.tj.basesharelibrary.ShareUtilCallBack;
import com.tj.basesharelibrary.ToastTools;
import com.tj.tjbase.base.JBaseFragment;
import com.tj.tjbase.bean.TypeContent;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.function.collection.CollectionBean;
import com.tj.tjbase.function.collection.CollectionLayout;
import com.tj.tjbase.route.tjreport.wrap.TJReportProviderImplWrap;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.NetworkType;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjbase.utils.gilde.GlideUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoModel;
import com.tj.tjplayer.video.vod.vertical.VerticalVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.api.Api;
import com.zc.hubei_news.api.JsonParser;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.bean.Top;
import com.zc.hubei_news.styletype.FromFlag;
import com.zc.hubei_news.ui.comment.HtmlCommentFragment;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.shortVideo.bean.ShortVideoBean;
import com.zc.hubei_news.utils.JSONObject;
import com.zc.hubei_news.utils.ScreenUtils;
import com.zc.hubei_news.view.view.ShineButton;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;

public class ShortVideoDetailFragment extends JBaseFragment {
    private static final String TAG = ShortVideoDetailFragment.class.getSimpleName();

    /**
     * Argument key under which newInstance stores the Serializable bean and initEventAndData reads
     * it back.
     */
    private static final String KEY_SHORT_VIDEO ="KEY_SHORT_VIDEO";
    private static final String KEY_SHORT_VIDEO_ID = "KEY_SHORT_VIDEO_ID";

    private VerticalVideoPlayer verticalVideoPlayer;
    private VodVideoModel vodVideoModel;


    TextView mTextTitle;
    TextView mTextTime;
    TextView mTextShareCount;
    TextView mTextPraiseCount;
    TextView mTextCommentCount;

    View mBtnShare;
    View mBtnStart;
    View mBtnPraise;
    ShineButton mSbPraise;
    View mBtnComment;
    ImageView mBtnReport;
    CollectionLayout mBtnCollect;

    private boolean isPraise = false;

    private View llComment;
    private View comment_iv_close;
    private View comment_fragment_container;

    private DialogShare dialogShare;

    private ShortVideoBean mShortVideoBean;
    private ShortVideoBean.PlayInfoBean mShortVideoDetailBean;
    private int mShortVideoId;

    private Content content;

    //顶
    private Top mTop;

    /**
     * One listener shared by the like, comment, share, report and comment-close views, dispatching
     * on the clicked view's id; ids not listed fall through and do nothing.
     */
    private View.OnClickListener mViewOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.short_video_praise:
                    // A like tap runs the same TopHandler.easyTop call used to set up the like
                    // state, passing mTop, the icon and the count view.
                    initPraiseState();
                    break;
                case R.id.short_video_comment:
                    handleCommentClick();
                    break;
                case R.id.short_video_share:
                    handleShareClick();
                    break;
                case R.id.short_video_report:
                    handleReportClick();
                    break;
                case R.id.iv_close:
                    closeLayout();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Only puts the bean in the arguments; the views are filled later in initEventAndData, once
     * the layout exists.
     */
    public static ShortVideoDetailFragment newInstance(ShortVideoBean bean) {
        ShortVideoDetailFragment fragment = new ShortVideoDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_SHORT_VIDEO,bean);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected int getLayout() {
        return R.layout.fragment_short_video_detail_layout;
    }


    @Override
    protected void initEventAndData() {
        // The bean must be read before initView, because initView copies its id, content id and
        // content type into mTop.
        if (getArguments()!=null&&getArguments().containsKey(KEY_SHORT_VIDEO)){
            mShortVideoBean = (ShortVideoBean) getArguments().getSerializable(KEY_SHORT_VIDEO);
        }
        // The player and views are looked up first so that updateCurrentVideoDetail can write into
        // them.
        initVideoPlayer();
        initView();
        if (mShortVideoBean!=null){
            updateCurrentVideoDetail();
            loadShortVideoDetialData();
        }
    }

    /**
     * Fetches the full content record by content id and id, then overwrites the comment and like
     * counts that updateShortVideoDetailView took from the bean.
     */
    private void loadShortVideoDetialData() {
        Log.e(TAG, "mShortVidenId=="+mShortVideoBean.getContentId() );
        // Skips the request when the bean's id is zero or negative.
        if (getCurrentShortVideoId() <= 0){
            return;
        }
        try {
            Api.getVideoContentById(mShortVideoBean.getContentId(), mShortVideoBean.getId(), FromFlag.NORMAL, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    content = JsonParser.getVideoContentById(result);

                    // Counts of zero from the server are ignored, so the values already shown from
                    // the bean stay on screen in that case.
                    if (content.getCommentCount() != 0)
                        mTextCommentCount.setText(content.getCommentCount()+"");

                    if (content.getTopCount() != 0)
                        mTextPraiseCount.setText(content.getTopCount()+"");

                    // Runs the like handler again with mTop once the server counts are in place.
                    TopHandler.easyTop(mTop, mSbPraise, mTextPraiseCount, null);

                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        } catch (Throwable throwable) {
            // Exceptions thrown while starting the request are printed; those raised later arrive
            // on the callbacks.
            throwable.printStackTrace();
        }

    }

    /**
     * Configures the player once: it loops, ignores touch gestures, hides its controls 1000 ms
     * after showing them, shows a Wi-Fi tip and skips the full-screen animation.
     */
    private void initVideoPlayer() {
        verticalVideoPlayer = findViewById(R.id.vod_player);

        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        gsyVideoOption.setLooping(true)
                .setAutoFullWithSize(true)
                .setIsTouchWiget(false)
                .setDismissControlTime(1000)
                .setThumbPlay(false)
                .setNeedShowWifiTip(true)
                .setShowFullAnimation(false)
                .build(verticalVideoPlayer);



        // Every callback either does nothing or only logs; playback state is driven from the
        // lifecycle methods and updateVideoDetailBean instead.
        verticalVideoPlayer.setVideoAllCallBack(new VideoAllCallBack() {
            @Override
            public void onStartPrepared(String url, Object... objects) {

            }

            @Override
            public void onPrepared(String url, Object... objects) {

            }

            @Override
            public void onClickStartIcon(String url, Object... objects) {
                Log.e(TAG, "onClickStartIcon: " );

            }

            @Override
            public void onClickStartError(String url, Object... objects) {

            }

            @Override
            public void onClickStop(String url, Object... objects) {
                Log.e(TAG, "onClickStop: " );
            }

            @Override
            public void onClickStopFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickResume(String url, Object... objects) {
                Log.e(TAG, "onClickResume: " );

            }

            @Override
            public void onClickResumeFullscreen(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbar(String url, Object... objects) {

            }

            @Override
            public void onClickSeekbarFullscreen(String url, Object... objects) {

            }

            @Override
            public void onAutoComplete(String url, Object... objects) {

            }

            @Override
            public void onEnterFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitFullscreen(String url, Object... objects) {

            }

            @Override
            public void onQuitSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onEnterSmallWidget(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekVolume(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekPosition(String url, Object... objects) {

            }

            @Override
            public void onTouchScreenSeekLight(String url, Object... objects) {

            }

            @Override
            public void onPlayError(String url, Object... objects) {

            }

            @Override
            public void onClickStartThumb(String url, Object... objects) {
                Log.e(TAG, "onClickStartThumb: " );
            }

            @Override
            public void onClickBlank(String url, Object... objects) {

            }

            @Override
            public void onClickBlankFullscreen(String url, Object... objects) {

            }
        });

    }


    /**
     * Binds each view and routes its clicks to mViewOnClickListener; the collect button gets no
     * listener here and receives its data later through setCollectionBean.
     */
    private void initView() {
        mTextTitle = findViewById(R.id.short_video_title);
        mTextTime = findViewById(R.id.short_video_time);

        mBtnPraise = findViewById(R.id.short_video_praise);
        mSbPraise = findViewById(R.id.short_video_praise_icon);
        mTextPraiseCount = findViewById(R.id.short_video_praise_count);
        mBtnPraise.setOnClickListener(mViewOnClickListener);

        mBtnComment = findViewById(R.id.short_video_comment);
        mTextCommentCount = findViewById(R.id.short_video_comment_count);
        mBtnComment.setOnClickListener(mViewOnClickListener);

        mBtnShare = findViewById(R.id.short_video_share);
        mTextShareCount = findViewById(R.id.short_video_share_count);
        mBtnShare.setOnClickListener(mViewOnClickListener);

        mBtnCollect = findViewById(R.id.short_video_collect);

        mBtnReport = findViewById(R.id.short_video_report);
        mBtnReport.setOnClickListener(mViewOnClickListener);

        llComment = findViewById(R.id.ll_comment);
        comment_iv_close = findViewById(R.id.iv_close);
        comment_iv_close.setOnClickListener(mViewOnClickListener);
        comment_fragment_container =findViewById(R.id.fragment_container);

        // mTop is built only here, from the bean present at start. A bean swapped in later through
        // updateVideoDetailBean reuses this same instance with its ids updated.
        mTop = new Top();
        mTop.setId(mShortVideoBean.getId());
        mTop.setContentId(mShortVideoBean.getContentId());
        mTop.setContentType(mShortVideoBean.getContentType());
    }

    /**
     * Builds a new VodVideoModel for each call, so onResume can use a non-null vodVideoModel as
     * proof that a source has been set up.
     */
    private void setPlayerModel(String title, String playUrl, String coverUrl) {
        vodVideoModel = new VodVideoModel(title, playUrl,"", true);

        if (verticalVideoPlayer!=null){
            verticalVideoPlayer.setVisibility(View.VISIBLE);
            // A fresh cover ImageView is made per video, cropped to fill, loaded through Glide
            // with a black drawable as placeholder.
            ImageView mIvCoverImg = new ImageView(mContext);
            mIvCoverImg.setScaleType(ImageView.ScaleType.CENTER_CROP);
            GlideUtils.loadImage(mIvCoverImg, coverUrl, R.drawable.drawable_color_black);
            verticalVideoPlayer.setThumbImageView(mIvCoverImg);
            verticalVideoPlayer.setUp(vodVideoModel,true);
        }

    }


    /**
     * Re-reads the play info from the current bean and fills the player and text only when that
     * play info exists; with no play info nothing on screen changes.
     */
    private void updateCurrentVideoDetail() {

        if (mShortVideoBean !=null){
            mShortVideoDetailBean = mShortVideoBean.getPlayInfo();
            if (mShortVideoDetailBean!=null){
                setPlayerModel(mShortVideoBean.getTitle(),mShortVideoDetailBean.getPlayUrl(),mShortVideoDetailBean.getCoverUrl());
                mTextTitle.setText(mShortVideoBean.getTitle());

                // An empty publish time clears the label; otherwise the string is parsed with the
                // yyyy-MM-dd HH:mm:ss pattern into milliseconds and shown in humanized form.
                if (StringUtil.isEmpty(mShortVideoBean.getAppPublishTime())){
                    mTextTime.setText("");
                }else {
                    long longTime = Utils.getLongTime(mShortVideoBean.getAppPublishTime(), "yyyy-MM-dd HH:mm:ss");
                    mTextTime.setText(Utils.getHumanizationTimeBL48(longTime, true));
                }

                updateShortVideoDetailView();
            }
        }
    }

    /**
     * Same steps as updateCurrentVideoDetail, but reuses the play info already held in
     * mShortVideoDetailBean instead of reading it again from the bean.
     */
    private void updateCurrentSingleVideoDetail(){
        if (mShortVideoDetailBean!=null){
            setPlayerModel(mShortVideoBean.getTitle(),mShortVideoDetailBean.getPlayUrl(),mShortVideoDetailBean.getCoverUrl());
            mTextTitle.setText(mShortVideoBean.getTitle());

            if (StringUtil.isEmpty(mShortVideoBean.getAppPublishTime())){
                mTextTime.setText("");
            }else {
                long longTime = Utils.getLongTime(mShortVideoBean.getAppPublishTime(), "yyyy-MM-dd HH:mm:ss");
                mTextTime.setText(Utils.getHumanizationTimeBL48(longTime, true));
            }

            updateShortVideoDetailView();
        }
    }

    /**
     * Comment and like counts come from the bean here; loadShortVideoDetialData may later replace
     * them with server values.
     */
    private void updateShortVideoDetailView(){
        if (mShortVideoDetailBean!=null){
            mTextCommentCount.setText(mShortVideoBean.getCommentCount()+"");
            mTextPraiseCount.setText(mShortVideoBean.getTopCount()+"");
            initPraiseState();
            initCollectState();
        }
    }

    private void initPraiseState() {
        TopHandler.easyTop(mTop,mSbPraise,mTextPraiseCount,null);
    }

    /**
     * Gives the collect button a CollectionBean for the current id with the short-video type,
     * title and image; when the id is zero or negative the button keeps whatever bean it had.
     */
    private void initCollectState(){
        int currentShortVideoId = getCurrentShortVideoId();
        String itemTitle = null;
        String itemImgUrl = null;
        int mCount = mShortVideoId;
        if (mShortVideoBean!=null){
            itemTitle = mShortVideoBean.getTitle();
            itemImgUrl = mShortVideoBean.getImgUrl();
        }

        if (currentShortVideoId>0){
            CollectionBean collectionBean = new CollectionBean(0, currentShortVideoId, TypeContent.SHORTVIDEO.value(),
                    0, false);
            collectionBean.setTitle(itemTitle);
            collectionBean.setImageUrl(itemImgUrl);
            if (mShortVideoDetailBean!=null){
                collectionBean.setPublishTime(mShortVideoBean.getAppPublishTime());
            }
            mBtnCollect.setCollectionBean(collectionBean);
        }
    }

    private void loadShortVideoData(){
        if (mShortVideoId<=0){

        }
    }


    /**
     * Opens comments only for a positive id: builds a Content marked as a video with comments
     * allowed, puts the comment fragment into the container, then slides the panel up.
     */
    private void handleCommentClick() {
        int currentShortVideoId = getCurrentShortVideoId();
        if (currentShortVideoId>0){
            Content content = new Content();
            content.setContentType(TypeContent.VIDEO.value());
            content.setId(currentShortVideoId);
            content.setIsAllowComment(true);
            content.setTitle(""+getCurrentShortVideoTitle());
            showComment(content);
            openLayout();
        }
    }

    private void handleReportClick() {
        // Passes the title, id and short-video type to the report screen.
        TJReportProviderImplWrap.getInstance().launchReportActivity(getContext(),getCurrentShortVideoTitle(),getCurrentShortVideoId(),TypeContent.SHORTVIDEO.value());
    }

    /**
     * The share dialog is built on first use and reused afterwards, so its callbacks and target
     * list (QQ, WeChat, WeChat Moments, Sina) are fixed from the first tap.
     */
    private void handleShareClick() {
        if (dialogShare == null) {
            List<ShareEnum> shareEnumList = new ArrayList<>();
            shareEnumList.add(ShareEnum.QQ);
            shareEnumList.add(ShareEnum.WECHAT);
            shareEnumList.add(ShareEnum.WECHAT_CIRCLE);
            shareEnumList.add(ShareEnum.SINA);

            dialogShare = new DialogShare(getActivity(), shareEnumList, new ShareUtilCallBack() {
                @Override
                public void shareSuccess() {
                    ToastTools.showToast(getContext(), "分享成功");
                }

                @Override
                public void shareFailed() {
                    ToastTools.showToast(getContext(), "分享失败");
                }

                @Override
                public void shareCancel() {
                    ToastTools.showToast(getContext(), "分享取消");
                }
            });
        }

        // The dialog is shown only while the fragment has a context, which avoids showing it after
        // detach.
        if (getContext()!=null){
            dialogShare.showDialog(getCurrentShortVideoTitle(),"",getCurrentShortPic(),getShareUrl());
        }

    }

    /**
     * Posts a forward for the current id and, on success, reads forwardCount from the filtered
     * response into the share count and the bean.
     */
    private void shareSuccessUpCount(){
        int currentShortVideoId = getCurrentShortVideoId();
        if (currentShortVideoId>0){

            Api.forwardShortVideo(currentShortVideoId, new Callback.CommonCallback<String>() {
                @Override
                public void onSuccess(String result) {
                    try {
                        // Parsing failures, including a missing forwardCount, are caught and
                        // ignored, leaving the shown count unchanged.
                        JSONObject filterData = JsonParser.filterData(result);
                        if (filterData!=null){
                            int forwardCount = filterData.getInt("forwardCount");
                            mTextShareCount.setText(forwardCount+"");
                            if (mShortVideoBean !=null){
                                mShortVideoBean.setTopCount(forwardCount);
                            }
                        }
                    } catch (Exception e) {
                    }
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {

                }

                @Override
                public void onCancelled(CancelledException cex) {

                }

                @Override
                public void onFinished() {

                }
            });
        }

    }



    /**
     * A null model means no play info was available when the views were filled, so the detail
     * setup is retried; otherwise playback restarts if the network rule allows it, or the user is
     * asked.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (vodVideoModel==null){
            updateCurrentVideoDetail();
        }else {
            if (isCanMobileNetPlay()){
                if (verticalVideoPlayer!=null){
                    verticalVideoPlayer.startPlayLogic();
                }
            }else {
                confirmStartPlay();
            }
        }
    }



    /**
     * Hides the player, then releases the current player and resets it; called from onDestroy
     * before super.
     */
    private void releaseVerticalVideo() {
        if (verticalVideoPlayer!=null){
            verticalVideoPlayer.setVisibility(View.GONE);
            verticalVideoPlayer.getCurrentPlayer().release();
            verticalVideoPlayer.onVideoReset();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (verticalVideoPlayer!=null){
            // Pauses the current player object rather than the view itself.
            verticalVideoPlayer.getCurrentPlayer().onVideoPause();
        }
    }

    @Override
    public void onDestroy() {
        releaseVerticalVideo();
        super.onDestroy();
    }

    /**
     * Returns true when the stored setting allows playback, or else when the network is not
     * mobile; for example, setting off on mobile gives false, setting off on Wi-Fi gives true.
     */
    public boolean isCanMobileNetPlay(){
        boolean canPlay = false;
        boolean allowPlay = ConfigKeep.isAllowPlay(false);
        NetworkType network = Utils.getNetworkType(getContext());

        if (allowPlay){
            canPlay = true;
        }else {
            canPlay = !(network == NetworkType.MOBILE);
        }

        return canPlay;
    }

    /**
     * Confirming starts playback and stores the setting as true, so later isCanMobileNetPlay calls
     * return true without asking again; cancelling releases the player.
     */
    private void confirmStartPlay(){
        DialogUtils.showConfirmDialog(mContext, "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
            @Override
            public void confirm(int position) {
                if (verticalVideoPlayer!=null){
                    verticalVideoPlayer.startPlayLogic();
                }
                ConfigKeep.setAllowPlay(true);

                boolean allowPlay = ConfigKeep.isAllowPlay(false);
                Log.e(TAG, "confirmStartPlay: isAllowPlay=="+allowPlay );

            }

            @Override
            public void cancle() {
                if (verticalVideoPlayer!=null){
                    verticalVideoPlayer.release();
                }
            }
        });
    }

    /**
     * Uses the bean's id when a bean is present, else falls back to mShortVideoId.
     */
    private int getCurrentShortVideoId(){
        if (mShortVideoBean!=null){
            return mShortVideoBean.getId();
        }
        return mShortVideoId;
    }

    /**
     * Returns the bean's title, or null when there is no bean; the later branch repeats the same
     * bean check.
     */
    private String getCurrentShortVideoTitle(){
        if (mShortVideoBean!=null){
            return mShortVideoBean.getTitle();
        }
        int currentShortVideoId = getCurrentShortVideoId();
        if (currentShortVideoId>0){
            if (mShortVideoBean!=null){
                return mShortVideoBean.getTitle();
            }
        }
        return null;
    }


    /**
     * Share image for the dialog: the bean's image URL, or null when there is no bean.
     */
    private String getCurrentShortPic(){
        if (mShortVideoBean!=null){
            return mShortVideoBean.getImgUrl();
        }
        int currentShortVideoId = getCurrentShortVideoId();
        if (currentShortVideoId>0){
            if (mShortVideoBean!=null){
                return mShortVideoBean.getImgUrl();
            }
        }
        return null;
    }

    /**
     * Share link for the dialog: the bean's share URL, or null when there is no bean.
     */
    private String getShareUrl(){
        if (mShortVideoBean!=null){
            return mShortVideoBean.getShareUlr();
        }
        int currentShortVideoId = getCurrentShortVideoId();
        if (currentShortVideoId>0){
            if (mShortVideoBean!=null){
                return mShortVideoBean.getShareUlr();
            }
        }
        return null;
    }


    /**
     * Forwards activity results to the share dialog, if one has been built, so a platform's single
     * sign-on result can finish the share.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (dialogShare != null) {
            dialogShare.initActivityResultSsoHandler(requestCode, resultCode, data);
        }
    }

    /**
     * Replaces the container's content, so repeated opens show one comment fragment; committing
     * while allowing state loss lets the commit go through even after the activity's state has
     * been saved.
     */
    public void showComment(Content content) {
        FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.fragment_container, HtmlCommentFragment.newInstance(content));
        ft.commitAllowingStateLoss();
    }

    /**
     * Makes the panel visible and slides it from 500 dp below its place up to 0 over 500 ms.
     */
    private void openLayout() {
        llComment.setVisibility(View.VISIBLE);
        int mHeight = ScreenUtils.dp2px(mContext, 500);
        ObjectAnimator animator = ObjectAnimator.ofFloat(llComment, "translationY",mHeight, 0);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Slides the panel from 0 down 500 dp over 500 ms; it moves the panel by translation only and
     * does not change its visibility.
     */
    private void closeLayout() {
        int mHeight = ScreenUtils.dp2px(mContext, 500);
        ObjectAnimator animator = ObjectAnimator.ofFloat(llComment, "translationY", 0,mHeight);
        animator.setDuration(500);
        animator.start();
    }

    /**
     * Swaps in another video: null and a bean with the same id as the current one are ignored, so
     * repeated calls for the same video do not reset the player.
     */
    public void updateVideoDetailBean(ShortVideoBean shortVideoDetailBean,boolean isPlay){
        if (shortVideoDetailBean==null){
            return;
        }
        if (mShortVideoBean!=null){

            if (mShortVideoBean.getId()==shortVideoDetailBean.getId()){
                return;
            }

        }

        this.mShortVideoBean = shortVideoDetailBean;
        // mTop exists only after initView, so a call before the views are bound skips the
        // like-handler update.
        if (mTop!=null){
            mTop.setId(mShortVideoBean.getId());
            mTop.setContentId(mShortVideoBean.getContentId());
            mTop.setContentType(mShortVideoBean.getContentType());
        }
        updateCurrentVideoDetail();
        // Starts playback only when asked and when the network rule already allows it; unlike
        // onResume, no confirmation dialog is shown here.
        if (isPlay){
            if (isCanMobileNetPlay()){
                if (verticalVideoPlayer!=null){
                    verticalVideoPlayer.startPlayLogic();
                }
            }
        }
    }
}
