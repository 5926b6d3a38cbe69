/*
 * Shows a content item's banner list as a swiping pager that mixes image pages with auto-playing
 * video pages, and puts a title and type icon below it. setContent builds an
 * ImageVideoBannerAdapter over the list and sets up the indicator and auto-scroll. It also
 * registers a page listener that updates the title and switches between timed scrolling for image
 * pages and play-to-end for video pages. The adapter records each bound page holder by real
 * position so that the listener can find it. Each video page forwards its completion to
 * gsySampleCallBack, which moves the banner on, and every video player in one holder carries the
 * random playTag made in the constructor.
 */
package com.zc.hubei_news.ui.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.player.IPlayerManager;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoView;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjplayer.video.vod.NoControlVideoPlayer;
import com.youth.banner.Banner;
import com.youth.banner.adapter.BannerAdapter;
import com.youth.banner.config.IndicatorConfig;
import com.youth.banner.indicator.BaseIndicator;
import com.youth.banner.listener.OnPageChangeListener;
import com.youth.banner.util.BannerUtils;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.xutils.view.annotation.ViewInject;
import org.xutils.x;

/**
 * 焦点图和头条图片视频混播
 */
public class ImageVideoBannerViewHolder extends RecyclerView.ViewHolder {
    @ViewInject(R.id.banner)
    public Banner<Content, ImageVideoBannerAdapter> banner;
    @ViewInject(R.id.item_View)
    public RoundedCornerLayout item_View;
    @ViewInject(R.id.bottom_view)
    public View bottomView;
    @ViewInject(R.id.recommend_icon)
    public TextView icon;
    @ViewInject(R.id.recommend_title)
    public TextView mTvTitle;

    /**
     * The banner list from the latest setContent. The completion callback and the page listener
     * check it to see whether there is more than one page to move between.
     */
    private List<Content> contents;
    private ImageVideoBannerAdapter adapter;

    /**
     * This tag is random for each holder, so the video players in this banner are tagged apart
     * from those of other banner holders.
     */
    private final String playTag;

    public ImageVideoBannerViewHolder(@NonNull View itemView, Context context) {
        super(itemView);
        x.view().inject(this, itemView);
        playTag = UUID.randomUUID().toString();
    }

    public void setContent(Content content) {
        // content itself must be non-null. A null or empty banner list falls through to the hiding
        // branch at the end.
        contents = content.getContentBanner();
        if (contents != null) {
            final int size = contents.size();
            if (size > 0) {
                item_View.setVisibility(View.VISIBLE);
                final Content content1 = contents.get(0);
                updateUI(content1);
                // A new adapter is made on each call, over the same list object held in contents.
                adapter = new ImageVideoBannerAdapter(playTag, contents, gsySampleCallBack);
                if (size > 1) {
                    // With more than one page, the adapter is set with infinite looping and a
                    // drawable indicator is added. The two drawable ids are passed as the normal
                    // and the selected image, in that order.
                    banner.setAdapter(adapter, true).setIndicator(new DrawableIndicator(itemView.getContext(),
                            R.drawable.base_recommed_shape_dian, R.drawable.base_recommed_shape_line_dian));
                    banner.setIndicatorSpace(BannerUtils.dp2px(5));
                    banner.setIndicatorGravity(0);
                    banner.setIndicatorSelectedColor(Color.WHITE);
                    banner.setIndicatorNormalColor(Color.WHITE);
                    // While auto-loop is on, image pages advance every 7000 ms.
                    banner.setLoopTime(7000);
                    banner.setIndicatorMargins(new IndicatorConfig.Margins(BannerUtils.dp2px(15),
                            0, BannerUtils.dp2px(15), BannerUtils.dp2px(10)));
                    // If the first page is a video, auto-scroll stays off so that the video's
                    // completion moves the banner on. The first item's type decides this, as its
                    // page is not bound yet.
                    if (content1.getContentType() == Content.Type.VIDEO.value()) {
                        stopBannerLoop();
                    } else {
                        startBannerLoop();
                    }
                    bottomView.setVisibility(View.VISIBLE);
                } else {
                    // A single page gets no looping and no auto-scroll. Even a lone video moves
                    // nothing on completion, because gsySampleCallBack requires more than one
                    // page.
                    banner.setAdapter(adapter, false);
                    stopBannerLoop();
                    bottomView.setVisibility(View.VISIBLE);
                }
                banner.addOnPageChangeListener(new OnBannerChangeListener(icon, mTvTitle, contents) {
                    @Override
                    public void onPageSelected(int position) {
                        super.onPageSelected(position);
                        // Looks up the holder bound for the selected position. If that page has
                        // not been bound yet the result is null, neither branch below runs, and
                        // auto-scroll stays as it was.
                        final RecyclerView.ViewHolder viewHolder = ((ImageVideoBannerAdapter) banner.getAdapter()).viewHolderMap.get(position);
                        // A video page halts auto-scroll and restarts playback, so the banner
                        // leaves it only through gsySampleCallBack when the video ends.
                        if (viewHolder instanceof VideoBannerViewHolder) {
                            stopBannerLoop();
                            ((VideoBannerViewHolder) viewHolder).video.startPlayLogic();
                        }
                        if (viewHolder instanceof ImageBannerViewHolder) {
                            // An image page resumes timed scrolling, but only when there is more
                            // than one page to scroll to.
                            if (contents != null && contents.size() > 1) {
                                startBannerLoop();
                            }
                        }
                    }
                });
                itemView.setVisibility(View.VISIBLE);
                // The first page's title and icon are set here directly, the same way
                // OnBannerChangeListener sets them for each newly selected page.
                String firstTitle = content1.getTitle();
                mTvTitle.setText(firstTitle);
                icon.setVisibility(View.GONE);
                content1.setIconTypeWhite(icon);
                return;
            }
        }
        // Emptying the old adapter's data before detaching it stops it from holding on to the
        // previous list. The adapter is detached from the banner's pager, as the banner itself
        // throws on a null adapter.
        if (adapter != null) {
            adapter.setDatas(new ArrayList<Content>());
        }
        banner.getViewPager2().setAdapter(null);
        itemView.setVisibility(View.GONE);
        item_View.setVisibility(View.GONE);
    }

    private final GSYSampleCallBack gsySampleCallBack = new GSYSampleCallBack() {
        @Override
        public void onAutoComplete(String url, Object... objects) {
            super.onAutoComplete(url, objects);
            // Runs when a video page plays to its end. With two or more pages it moves to the next
            // item and wraps to 0 from the last one. For example, with getItemCount() of 5, item 4
            // goes to 0 and item 2 goes to 3.
            if (contents != null && contents.size() > 1) {
                final int currentItem = banner.getCurrentItem();
                if (currentItem == banner.getItemCount() - 1) {
                    banner.setCurrentItem(0);
                } else {
                    banner.setCurrentItem(currentItem + 1);
                }
            }
        }
    };

    /**
     * Returns the big banner URL when it is set, and falls back to the item's big image URL when
     * that value is null or empty.
     */
    private static String updateUI(Content item) {
        final String bannerUrl = item.getBigBanner();
        return TextUtils.isEmpty(bannerUrl) ? item.getImgUrlBig() : bannerUrl;
    }

    private static class VideoBannerViewHolder extends RecyclerView.ViewHolder {
        private final NoControlVideoPlayer video;
        private final Context context;
        private final JImageView cover;
        private final String playTag;

        public VideoBannerViewHolder(@NonNull ViewGroup parent, String playTag) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_home_video, parent, false));
            this.playTag = playTag;
            // The root of banner_home_video must be a NoControlVideoPlayer, as it is cast directly
            // and used as the player.
            video = (NoControlVideoPlayer) itemView;
            video.setShowPauseCover(false);
            video.setIsTouchWiget(false);
            video.setPlayTag(playTag);
            video.setIfCurrentIsFullscreen(false);
            // Looping is off so that each video reaches completion, which is what lets
            // gsySampleCallBack move the banner on.
            video.setLooping(false);
            video.setGSYStateUiListener(new GSYStateUiListener() {
                @Override
                public void onStateChanged(int state) {
                    // On every state change the current player, when one exists, is set to mute
                    // again.
                    final IPlayerManager player = video.getGSYVideoManager().getPlayer();
                    if (null != player) {
                        player.setNeedMute(true);
                    }
                }
            });
            context = parent.getContext();
            // One cover view is made per holder and reused as the thumbnail on every bind.
            cover = new JImageView(context);
        }

        public void setData(final Content data, final GSYSampleCallBack gsySampleCallBack,
                            final View.OnClickListener listener) {
            video.setPlayPosition(getAbsoluteAdapterPosition());
            // The open-content listener goes on the player's mask, because the video holder's
            // itemView has its own listener cleared in onBindView.
            video.getMask().setOnClickListener(listener);
            final PlayInfoBean playInfoBean = data.getPlayInfoBean();
            // With no PlayInfoBean the player is set up with an empty URL.
            final String playUrl = playInfoBean != null ? playInfoBean.getPlayUrl() : "";
            // The reused cover is taken out of its current parent before setThumbImageView adds it
            // again, because an Android view cannot be added while it still has a parent.
            if (cover.getParent() != null) {
                ((ViewGroup) cover.getParent()).removeView(cover);
            }
            final String imgUrlBig = data.getVideoImgUrlBig();
            GlideUtils.loaderGifORImage(context, imgUrlBig, cover);
            video.setUp(playUrl, true, data.getTitle());
            // Only completion is forwarded to the holder-wide callback; the player's other events
            // go to the sample callback's empty defaults.
            video.setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onAutoComplete(String url, Object... objects) {
                    gsySampleCallBack.onAutoComplete(url, objects);
                }
            });
            video.setThumbImageView(cover);
            video.startPlayLogic();
        }
    }

    /**
     * Page holder for an image item. The root of banner_home_image must be a JImageView, and
     * setData loads the URL that updateUI picks.
     */
    private static class ImageBannerViewHolder extends RecyclerView.ViewHolder {
        private final JImageView image;

        public ImageBannerViewHolder(@NonNull ViewGroup parent) {
            super(LayoutInflater.from(parent.getContext()).inflate(R.layout.banner_home_image, parent, false));
            image = (JImageView) itemView;
        }

        public void setData(Content data) {
            final String imgUrlBig = updateUI(data);
            GlideUtils.loaderGifORImage(itemView.getContext(), imgUrlBig, image);
        }
    }

    public static class ImageVideoBannerAdapter extends BannerAdapter<Content, RecyclerView.ViewHolder> {

        private static final int TYPE_IMAGE = 0;
        private static final int TYPE_VIDEO = 1;
        private final String playTag;
        private final GSYSampleCallBack gsySampleCallBack;
        /**
         * Maps each real data position to the holder last bound to it. A position bound again
         * overwrites its entry, and nothing here removes entries.
         */
        private final SparseArray<RecyclerView.ViewHolder> viewHolderMap = new SparseArray<>();

        public ImageVideoBannerAdapter(String playTag, List<Content> dataList, GSYSampleCallBack gsySampleCallBack) {
            super(dataList);
            this.playTag = playTag;
            this.gsySampleCallBack = gsySampleCallBack;
        }

        @Override
        public int getItemViewType(int position) {
            final Content content = getRealData(position);
            // A null item, or any type other than video, is shown as an image page.
            return content != null && content.getContentType() == Content.Type.VIDEO.value() ? TYPE_VIDEO : TYPE_IMAGE;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHolder(ViewGroup parent, int viewType) {
            final RecyclerView.ViewHolder holder;
            if (viewType == TYPE_VIDEO) {
                holder = new VideoBannerViewHolder(parent, playTag);
            } else {
                holder = new ImageBannerViewHolder(parent);
            }
            return holder;
        }

        @Override
        public void onBindView(RecyclerView.ViewHolder holder, final Content data, final int position, int size) {
            // The key is the real data position rather than the looped adapter position, so the
            // page listener and getViewHolder look pages up by data index.
            viewHolderMap.put(getRealPosition(position), holder);
            if (holder instanceof VideoBannerViewHolder) {
                holder.itemView.setOnClickListener(null);
                ((VideoBannerViewHolder) holder).setData(data, gsySampleCallBack, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(v.getContext(), data);
                        ClickTracker.trackViewOnClick(v);
                    }
                });
            } else if (holder instanceof ImageBannerViewHolder) {
                ((ImageBannerViewHolder) holder).setData(data);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        OpenHandler.openContent(v.getContext(), data);
                        ClickTracker.trackViewOnClick(v);
                    }
                });
            }
        }

        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            if (holder instanceof VideoBannerViewHolder) {
                final NoControlVideoPlayer video = ((VideoBannerViewHolder) holder).video;
                final int currentState = video.getCurrentState();
                // 未处于播放或缓冲状态时延迟开始播放
                if (currentState != GSYVideoView.CURRENT_STATE_PLAYING && currentState != GSYVideoView.CURRENT_STATE_PLAYING_BUFFERING_START) {
                    video.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            video.startPlayLogic();
                        }
                    }, 500);
                }
            }
        }

        @Override
        public void onViewDetachedFromWindow(RecyclerView.ViewHolder holder) {
            // A video page that leaves the window stops the player's video manager, so it does not
            // keep playing off screen.
            super.onViewDetachedFromWindow(holder);
            if (holder instanceof VideoBannerViewHolder) {
                ((VideoBannerViewHolder) holder).video.getGSYVideoManager().stop();
            }
        }

        /**
         * index is an adapter position and is turned into its real data position before the
         * lookup. The result is null if that page has not been bound.
         */
        public RecyclerView.ViewHolder getViewHolder(int index) {
            return viewHolderMap.get(getRealPosition(index));
        }
    }

    /**
     * Auto-loop is turned on before start; stopBannerLoop does the same two steps in the reverse
     * order.
     */
    public void startBannerLoop() {
        if (banner != null) {
            banner.isAutoLoop(true).start();
        }
    }

    public void stopBannerLoop() {
        if (banner != null) {
            banner.stop().isAutoLoop(false);
        }
    }

    /**
     * Updates the title and type icon under the banner for the selected page. position is used as
     * a direct index into contents, so it must be a real data position below contents.size().
     */
    public static class OnBannerChangeListener implements OnPageChangeListener {
        private final TextView icon;
        private final TextView title;
        private final List<Content> contents;

        public OnBannerChangeListener(TextView icon, TextView title, List<Content> contents) {
            this.icon = icon;
            this.title = title;
            this.contents = contents;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            if (contents != null) {
                final Content item = contents.get(position);
                title.setText(item.getTitle());
                // The icon is hidden first, and setIconTypeWhite then decides whether to show it
                // for this item.
                icon.setVisibility(View.GONE);
                item.setIconTypeWhite(icon);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    public static class DrawableIndicator extends BaseIndicator {
        private Bitmap selectedBitmap;
        private Bitmap normalBitmap;

        /**
         * Decodes a resource to a bitmap. For resources that BitmapFactory cannot decode, it draws
         * the drawable onto a new ARGB_8888 bitmap of the drawable's intrinsic size. Returns null
         * if neither path gives a bitmap.
         */
        public static Bitmap getDrawable(Resources res, int resid) {
            Bitmap bitmap = BitmapFactory.decodeResource(res, resid);
            if (bitmap == null) {
                //支持vector svg，所以使用support库ResourcesCompat.getDrawable
                Drawable drawable = ResourcesCompat.getDrawable(res, resid, null);
                if (drawable != null) {
                    bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(),
                            drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                    drawable.draw(canvas);
                }
            }
            return bitmap;
        }

        public DrawableIndicator(Context context, int normalDrawableId, int selectedDrawableId) {
            super(context);

            normalBitmap = getDrawable(getResources(), normalDrawableId);
            selectedBitmap = getDrawable(getResources(), selectedDrawableId);
            mPaint.setColor(Color.WHITE);
        }

        public DrawableIndicator(Context context) {
            this(context, null);
        }

        public DrawableIndicator(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public DrawableIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);

            // Styleable indexes 0 and 1 are read as the normal and the selected drawable. Each
            // must be a BitmapDrawable, as it is cast to one.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, com.youth.banner.R.styleable.DrawableIndicator);
            BitmapDrawable normalDrawable = (BitmapDrawable) typedArray.getDrawable(0);
            BitmapDrawable selectedDrawable = (BitmapDrawable) typedArray.getDrawable(1);
            if (normalDrawable != null) {
                normalBitmap = normalDrawable.getBitmap();
            }
            if (selectedDrawable != null) {
                selectedBitmap = selectedDrawable.getBitmap();
            }
            typedArray.recycle();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            int count = config.getIndicatorSize();

            // With zero or one page, the size measured by super is kept.
            if (count <= 1)
                return;
            int selectedIndicatorWidth = selectedBitmap.getWidth();
            int normalIndicatorWidth = normalBitmap.getWidth();

            // Width is one selected image, normal images for the rest, and a gap between each
            // pair. For example, 4 pages with a 20 px selected image, 6 px normal images and a 10
            // px gap give 20 + 3*6 + 3*10 = 68 px.
            int totalWidth = selectedIndicatorWidth + normalIndicatorWidth * (count - 1) + (count - 1) * config.getIndicatorSpace();
            int maxHeight = Math.max(normalBitmap.getHeight(), selectedBitmap.getHeight());

            setMeasuredDimension(totalWidth, maxHeight);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);

            int count = config.getIndicatorSize();

            if (count <= 1 || normalBitmap == null || selectedBitmap == null)
                return;

            float left = 0;

            for (int i = 0; i < count; i++) {
                boolean isCurrentItem = config.getCurrentPosition() == i;
                Bitmap drawBitmap = isCurrentItem ? selectedBitmap : normalBitmap;
                canvas.drawBitmap(drawBitmap, left, 0, mPaint);
                // Each step moves by the width of the bitmap just drawn plus the gap, which adds
                // up to the width measured in onMeasure.
                left += drawBitmap.getWidth() + config.getIndicatorSpace();
            }
        }
    }
}
