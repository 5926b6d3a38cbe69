/*
 * Shows several live camera streams at once: a main player plus up to three sub-players, with a
 * horizontal list of available streams, a danmaku layer, a scrolling title and orientation
 * handling. Choosing a list item replaces every player with a new main player, and the add action
 * on an item appends a sub-player. Tapping a sub-player swaps it with the main one, and deleting
 * the main player promotes the first sub-player. lastMainMSV holds the current main player: only
 * that player keeps its sound and its back button, and the adapter is told its position. The host
 * must call setVideoList to start playback and forward configuration, pause, resume and release
 * events.
 */
package com.tj.tjplayer.video.live;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.OrientationEventListener;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tj.tjplayer.R;
import com.tj.tjplayer.video.OnPersonNumChangedListener;
import com.tj.tjplayer.video.ScrollTextView;
import com.tj.tjplayer.video.SquareView;
import com.tj.tjplayer.video.custom.CustomManager;
import com.tj.tjplayer.video.danmaku.DanmakuLayout;
import com.tj.tjplayer.video.danmaku.DanmakuShowListener;
import com.tj.tjplayer.video.live.adapter.LiveVideoListAdapter;
import com.tj.tjplayer.video.utils.SpacesInnerItemDecoration;

import java.util.List;
import java.util.Locale;

/**
 * 多机位播放器
 */
public class MultiLiveVideoPlayer extends FrameLayout {

    /**
     * Play tag shared by every player created here, set through setPlayTag in initVideoPlayer.
     */
    private static final String TAG = "MLiveVideoPlayer";

    /**
     * Operation codes for resetMultiTitle: click replaces the title, add appends one, and remove
     * deletes one.
     */
    private static final int OPERATE_CLICK = 1;
    private static final int OPERATE_ADD = 2;
    private static final int OPERATE_REMOVE = 3;

    private LayoutInflater inflater;

    private ImageView danmaToggle;
    private ImageView fullScreen;
    private FrameLayout playerContainer;
    private FrameLayout mainPlayerContainer;
    private LinearLayoutCompat subPlayerContainer;
    private SquareView subPlayerSquare;
    private ImageView back;

    private SquareView myPlayer;
    private ScrollTextView stvMultiTitle;
    private ImageView ivMultiArrow;
    private TextView ivMultiArrowText;
    private RecyclerView recyclerView;

    private LiveVideoListAdapter adapter;
    /**
     * The player currently shown as main. initDelete dereferences it, so it must be assigned
     * before the first delete button is set up; resetVideoPlayer assigns it first.
     */
    private MLiveVideoPlayer lastMainMSV;
    /**
     * Placeholder image for covers. It is read when the adapter is built in init and on each
     * loadCoverImage call, so a later setDefaultImgRes only affects players created after it.
     */
    private int defaultImgRes;

    private OrientationEventListener mOrientationEventListener;

    /**
     * Last orientation bucket (0 to 3) that was applied. It starts at -1, which matches no bucket,
     * so the first valid reading always requests an orientation.
     */
    private int mLastOrientation = -1;
    /**
     * Set only by onConfigurationChanged. The fullscreen button, onBackPressed and
     * updatePersonNumber read it.
     */
    private boolean isLand;

    public View layout_person_number;
    public TextView tv_person_number;
    public TextView tv_live_state;
    private ImageView iv_live_state;
    private DanmakuShowListener mDanmakuShowListener;
    private OnPersonNumChangedListener onPersonNumChangedListener;
    private DanmakuLayout danmakuLayout;

    /**
     * The only constructor that sets defaultImgRes before init, so only this one builds the
     * adapter with a non-zero placeholder.
     */
    public MultiLiveVideoPlayer(Context context, int defaultImgRes) {
        super(context);
        this.defaultImgRes = defaultImgRes;
        init(context);
    }

    public MultiLiveVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public MultiLiveVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiLiveVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MultiLiveVideoPlayer(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Maps sensor degrees to four buckets and requests an orientation only when the bucket
     * changes. For example, 100° gives bucket 1 and reverse landscape, 270° gives bucket 3 and
     * landscape, and 180° gives bucket 2 but still portrait.
     */
    private void setUpOrientationListener(final Context context) {
        mOrientationEventListener = new OrientationEventListener(context) {
            /**
             * Called when the orientation of the device has changed.
             * orientation parameter is in degrees, ranging from 0 to 359.
             * orientation is 0 degrees when the device is oriented in its natural position,
             * 90 degrees when its left side is at the top,
             * 180 degrees when it is upside down,
             * and 270 degrees when its right side is to the top.
             * {@link #ORIENTATION_UNKNOWN} is returned when the device is close to flat
             * and the orientation cannot be determined.
             *
             * @param orientation The new orientation of the device.
             */
            @Override
            public void onOrientationChanged(int orientation) {
                // Skips readings taken when the device lies nearly flat, so the last orientation
                // stays as it is.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                if ((orientation >= 0 && orientation < 45) || (orientation >= 315)) { //设置竖屏
                    // Early return when the bucket has not changed, which avoids re-requesting the
                    // same orientation on every small sensor update.
                    if (mLastOrientation == 0) return;
                    mLastOrientation = 0;
                    if (context instanceof Activity) {
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } else if (orientation >= 45 && orientation < 135) { //设置横屏
                    if (mLastOrientation == 1) return;
                    mLastOrientation = 1;
                    if (context instanceof Activity) {
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                } else if (orientation >= 135 && orientation < 225) { //倒置时仍设置为竖屏
                    if (mLastOrientation == 2) return;
                    mLastOrientation = 2;
                    if (context instanceof Activity) {
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } else if (orientation >= 225 && orientation < 315) { //设置反向横屏
                    if (mLastOrientation == 3) return;
                    mLastOrientation = 3;

                    if (context instanceof Activity) {
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }

                }
            }
        };
        // The listener is enabled as soon as the view is built, before any resume call.
        mOrientationEventListener.enable();
    }

    /**
     * Inflates the layout, looks up the views and wires the click handlers, the stream list and
     * the danmaku layer. Nothing plays until setVideoList is called.
     */
    private void init(final Context context) {
        setUpOrientationListener(context);
        inflater = LayoutInflater.from(context);
        addView(inflater.inflate(R.layout.tjplayer_video_multi, this, false));
        mainPlayerContainer = findViewById(R.id.main_player_container);
        subPlayerContainer = findViewById(R.id.sub_player_container);
        subPlayerSquare = findViewById(R.id.sub_player_square);
        playerContainer = findViewById(R.id.player_container);
        myPlayer = findViewById(R.id.my_player);
        fullScreen = findViewById(R.id.fullscreen);
        layout_person_number = findViewById(R.id.layout_person_number);
        tv_person_number = findViewById(R.id.tv_person_number);
        tv_live_state = findViewById(R.id.tv_live_state);
        iv_live_state = findViewById(R.id.iv_live_state);

        fullScreen.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between portrait and landscape based on isLand. isLand only changes when
                // the host forwards onConfigurationChanged.
                if (context instanceof Activity) {
                    ((Activity) context).setRequestedOrientation(isLand ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT :
                            ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                ClickTracker.trackViewOnClick(v);
            }
        });

        back = findViewById(R.id.back);
        back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (getContext() instanceof Activity) {
                    ((Activity) getContext()).onBackPressed();
                }
                ClickTracker.trackViewOnClick(v);
            }
        });
        stvMultiTitle = findViewById(R.id.stv_multi_title);
        // Shared by the arrow icon and its label. It collapses or expands the stream list and
        // keeps the icon and text matching the new visibility.
        View.OnClickListener onClickListener = (View v) -> {
            if (recyclerView.getVisibility() == VISIBLE) {
                ivMultiArrow.setImageResource(R.drawable.icon_multi_show);
                ivMultiArrowText.setText("展开");
                recyclerView.setVisibility(GONE);
            } else {
                ivMultiArrow.setImageResource(R.drawable.icon_multi_hide);
                ivMultiArrowText.setText("收起");
                recyclerView.setVisibility(VISIBLE);
            }
            ClickTracker.trackViewOnClick(v);
        };
        ivMultiArrow = findViewById(R.id.iv_multi_arrow);
        ivMultiArrowText = findViewById(R.id.iv_multi_arrow_text);
        ivMultiArrow.setOnClickListener(onClickListener);
        ivMultiArrowText.setOnClickListener(onClickListener);

        recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpacesInnerItemDecoration(getContext().getResources()
                .getDimensionPixelOffset(R.dimen.multi_cover_spacing_width)));
        // Sets the arrow and label from the list's starting visibility in the layout, so they
        // agree before the first tap.
        ivMultiArrow.setImageResource(recyclerView.getVisibility() == VISIBLE ? R.drawable.icon_multi_hide
                : R.drawable.icon_multi_show);
        ivMultiArrowText.setText(recyclerView.getVisibility() == VISIBLE ? "收起" : "展开");

        adapter = new LiveVideoListAdapter(defaultImgRes);
        adapter.setOnItemClickListener(new LiveVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                LiveVideoModel model = adapter.getItem(position);
                resetMultiTitle(model, OPERATE_CLICK);
                resetVideoPlayer(position, model);
            }

            @Override
            public void onItemAddClick(View view, int position) {
                // Caps sub-players at three, which with the main player makes four streams at
                // once.
                if (subPlayerContainer.getChildCount() >= 3) {
                    Toast.makeText(getContext(), "最多只支持4个机位同时播放！", Toast.LENGTH_LONG).show();
                    return;
                }
                LiveVideoModel model = adapter.getItem(position);
                // The title is updated before the player is added, so the new stream's title is
                // appended with the separator.
                resetMultiTitle(model, OPERATE_ADD);
                addVideoPlayer(position, model);
            }
        });
        recyclerView.setAdapter(adapter);
        danmaToggle = findViewById(R.id.danmuku_toggle);
        danmaToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the show flag and then applies it. The danmakuLayout field is assigned
                // further down in init, but it is only read when the button is clicked.
                danmakuLayout.setDanmaKuShow(!danmakuLayout.getDanmaKuShow());
                danmakuLayout.resolveDanmakuShow();
                ClickTracker.trackViewOnClick(v);
            }
        });

        danmakuLayout = findViewById(R.id.danmuku_layout);
        danmakuLayout.setDanmaKuShow(true);
        danmakuLayout.onPrepareDanmaku();
        // Keeps the toggle icon in step with the danmaku state and passes the change on to any
        // outside listener.
        danmakuLayout.setDanmakuShowListener(new DanmakuShowListener() {
            @Override
            public void onClickDanmakuShowListener(boolean isDanmakuShow) {
                danmaToggle.setImageResource(isDanmakuShow ? R.mipmap.icon_danmu_show : R.mipmap.icon_danmu_hide);
                if (mDanmakuShowListener != null) {
                    mDanmakuShowListener.onClickDanmakuShowListener(isDanmakuShow);
                }
            }
        });
    }

    /**
     * Returns true when the press was consumed by switching landscape back to portrait. The host
     * should then skip its own back handling.
     */
    public boolean onBackPressed() {
        //横屏时返回先切回竖屏
        if (getContext() instanceof Activity && isLand) {
            ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return true;
        }
        return false;
    }

    public void setDanmakuShowListener(DanmakuShowListener danmakuShowListener) {
        mDanmakuShowListener = danmakuShowListener;
    }

    public void setDefaultImgRes(int defaultImgRes) {
        this.defaultImgRes = defaultImgRes;
    }

    /**
     * Makes the sub area visible if needed, then inflates a sub-player wrapper tagged with the
     * list position and starts its stream.
     */
    private void addVideoPlayer(int position, LiveVideoModel model) {
        if (subPlayerSquare.getVisibility() == GONE) {
            subPlayerSquare.setVisibility(VISIBLE);
        }
        View view = inflater.inflate(R.layout.tjplayer_live_item_sub_player, subPlayerContainer, false);
        final MLiveVideoPlayer player = view.findViewById(R.id.sub_player);
        view.setTag(position);
        // The wrapper must be added before initDelete runs, so the child count is at least one and
        // the delete buttons are shown.
        subPlayerContainer.addView(view);
        //设置播放URL
        initVideoPlayer(player, position, model.getPath(), model.getTitle(), model.getThumb());
        initDelete(player);
        adapter.added(position);
    }

    /**
     * The title is a full-width-semicolon-joined list of the titles now playing. For example, with
     * "A；B", an add of C gives "A；B；C", and a click on D gives just "D".
     */
    private void resetMultiTitle(LiveVideoModel model, int operate) {
        if (operate == OPERATE_CLICK) {
            stvMultiTitle.setScrollText(model.getTitle());
        } else if (operate == OPERATE_ADD) {
            stvMultiTitle.setScrollText(String.format(Locale.getDefault(), "%s；%s",
                    stvMultiTitle.getOrigText(), model.getTitle()));
        } else if (operate == OPERATE_REMOVE) {
            // Removing B from "A；B；C" leaves "A；；C", and the doubled separator collapses to "A；C".
            // Removing A leaves "；B；C", and removing C leaves "A；B；". The two checks below trim
            // those edge separators.
            String newTitle = removeTitle(stvMultiTitle.getOrigText(), model.getTitle())
                    .replace("；；", "；");
            if (newTitle.startsWith("；")) {
                newTitle = newTitle.replaceFirst("；", "");
            }
            if (newTitle.endsWith("；")) {
                newTitle = newTitle.substring(0, newTitle.length() - 1);
            }
            stvMultiTitle.setScrollText(newTitle);
        }
    }

    /**
     * Split with limit -1 keeps trailing empty parts, so the join rebuilds the same separators.
     * Only the first part equal to the title is blanked, so with duplicate titles one copy stays.
     * If nothing matches, the text comes back unchanged.
     */
    private static String removeTitle(String text, String title) {
        String[] parts = text.split("；", -1);
        for (int i = 0; i < parts.length; i++) {
            if (parts[i].equals(title)) {
                parts[i] = "";
                break;
            }
        }
        return TextUtils.join("；", parts);
    }

    /**
     * Shows delete buttons on this player and the main player only while at least one sub-player
     * exists. With a single stream it cannot be deleted, so the main-removal branch below always
     * finds a sub-player to promote.
     */
    private void initDelete(final MLiveVideoPlayer msv) {
        if (msv.getDeleteImage() != null) {
            ImageView delete = msv.getDeleteImage();
            delete.setVisibility(subPlayerContainer.getChildCount() > 0 ? VISIBLE : GONE);
            lastMainMSV.getDeleteImage().setVisibility(subPlayerContainer.getChildCount() > 0 ? VISIBLE : GONE);

            delete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Releases this player's media first. A player with no registered manager is
                    // simply skipped.
                    CustomManager manager = CustomManager.instance().get(msv.getKey());
                    if (manager != null) {
                        manager.releaseMediaPlayer();
                    }
                    // The position is read before the views are detached, because the title update
                    // and adapter.removed both need it.
                    int playPosition = msv.getPlayPosition();
                    resetMultiTitle(adapter.getItem(playPosition), OPERATE_REMOVE);

                    ViewGroup removedContainer = (ViewGroup) msv.getParent();

                    // A sub-player sits in an inflated wrapper whose parent is subPlayerContainer.
                    // This test goes by the current parent, so it still holds after onMSVClick has
                    // swapped players.
                    if (removedContainer.getParent().equals(subPlayerContainer)) {
                        subPlayerContainer.removeView(removedContainer);
                    } else {//删除main player时，将第一个sub插入main
                        // Main-removal branch: the deleted player leaves the main slot, and the
                        // first sub-player is taken out of its wrapper and placed there with the
                        // main layout params.
                        removedContainer.removeView(msv);

                        //添加sub中的第一个视频到main
                        ViewGroup topContainer = (ViewGroup) subPlayerContainer.getChildAt(0);
                        subPlayerContainer.removeView(topContainer);
                        MLiveVideoPlayer topPlayer = (MLiveVideoPlayer) topContainer.getChildAt(0);
                        topContainer.removeView(topPlayer);
                        topPlayer.setLayoutParams(msv.getLayoutParams());
                        removedContainer.addView(topPlayer);

                        //切换正在播放的主播放器，并将舒适静音状态还原
                        lastMainMSV = topPlayer;
                        if (topPlayer.getBackButton() != null) {
                            topPlayer.getBackButton().setVisibility(VISIBLE);
                        }
                        adapter.setMainPlayerPosition(lastMainMSV.getPlayPosition());
                        CustomManager manager1 = CustomManager.instance().get(topPlayer.getKey());
                        if (manager1 != null) {
                            manager1.setNeedMute(false);
                        }
                    }

                    //刷新主播放器的删除按钮
                    initDelete(lastMainMSV);
                    if (subPlayerContainer.getChildCount() == 0) {
                        subPlayerSquare.setVisibility(GONE);
                    }
                    adapter.removed(playPosition);
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Releases every existing video, clears both containers and the adapter's added marks, then
     * builds a fresh main player for the chosen stream.
     */
    private void resetVideoPlayer(int position, LiveVideoModel model) {
        CustomManager.clearAllVideo();
        mainPlayerContainer.removeAllViews();
        subPlayerContainer.removeAllViews();
        subPlayerSquare.setVisibility(GONE);
        adapter.resetAdded();

        // Because a root is passed, inflate attaches the layout and returns mainPlayerContainer
        // itself, so the tag below is set on that container.
        View view = inflater.inflate(R.layout.tjplayer_live_item_main_player, mainPlayerContainer);
        view.setTag(position);
        final MLiveVideoPlayer player = view.findViewById(R.id.main_player);
        initVideoPlayer(player, position, model.getPath(), model.getTitle(), model.getThumb());
        // Assigned before initDelete, which dereferences lastMainMSV. Both containers are empty
        // now, so the main delete button hides.
        lastMainMSV = player;
        if (player.getBackButton() != null) {
            player.getBackButton().setVisibility(VISIBLE);
        }
        adapter.setMainPlayerPosition(lastMainMSV.getPlayPosition());
        initDelete(player);
        adapter.added(position);
    }

    /**
     * Gives a player its position and play tag and sets up its stream lazily. It configures the
     * buttons, the cover-tap behavior and the mute callback, loads the cover and starts playback.
     */
    private void initVideoPlayer(final MLiveVideoPlayer msv, final int position, final String url,
                                 final String title, final String cover) {
        msv.setPlayPosition(position);
        msv.setPlayTag(TAG);

        msv.setUpLazy(url, false, null, null, title);
        if (msv.getBackButton() != null) {
            // The back button shows only on the main player. For a new sub-player, lastMainMSV is
            // still the existing main, so its button is hidden.
            msv.getBackButton().setVisibility(msv.equals(lastMainMSV) ? VISIBLE : GONE);
            msv.getBackButton().setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getContext() instanceof Activity) {
                        ((Activity) getContext()).onBackPressed();
                    }
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }

        if (msv.getFullscreenButton() != null) {
            msv.getFullscreenButton().setVisibility(GONE);
        }

        if (msv.getTitleTextView() != null) {
            msv.getTitleTextView().setVisibility(GONE);
        }

        //点击封面：主播放器双击重新播放，其它播放器切换为主播放器
        msv.getThumbImageViewLayout().setOnClickListener(new OnClickListener() {
            // Per-player time of the last single tap on the cover, used for double-tap detection.
            private long mLastClickTime;

            @Override
            public void onClick(View v) {
                if (msv == lastMainMSV) {
                    // Taps on the main player's cover: a tap at 0 ms records the time, and a
                    // second tap at 600 ms restarts playback. A tap at 1500 ms starts a new
                    // window. The time is not updated on a restart, so a third tap within one
                    // second of the first restarts again.
                    if (System.currentTimeMillis() - mLastClickTime > 1000) {
                        mLastClickTime = System.currentTimeMillis();
                    } else {
                        msv.startPlayLogic();
                    }
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                onMSVClick(msv);
                ClickTracker.trackViewOnClick(v);
            }
        });

        msv.setRotateViewAuto(false);
        msv.setLockLand(false);
        msv.setShowFullAnimation(false);
        msv.setAutoFullWithSize(true);
        msv.setVideoAllCallBack(new GSYSampleCallBack() {
            @Override
            public void onPrepared(String url, Object... objects) {
                // The main player keeps its sound. Every other player is muted once prepared,
                // because the mute flag only takes effect after playback has begun.
                if (msv.equals(lastMainMSV)) {//此处根据是否为当前正在播放的状态，来切换最新音频状态
                    return;
                }
                //开始播放了才能调用声音
                CustomManager.getCustomManager(msv.getKey()).setNeedMute(true);
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
                // Tapping a blank area of a non-main player promotes it, the same as tapping its
                // cover.
                onMSVClick(msv);
            }

        });

        msv.setReleaseWhenLossAudio(false);
        //是否可以滑动调整
        msv.setIsTouchWiget(false);
        //全屏时不显示锁屏按钮
        msv.setNeedLockFull(false);

        // The cover is loaded with defaultImgRes as it stands at this call.
        msv.loadCoverImage(cover, defaultImgRes);

        //手动开始自动播放
        msv.startPlayLogic();
    }

    /**
     * Swaps a sub-player with the main player by exchanging their layout params and parent
     * containers. It then mutes the old main and unmutes the new one, and moves the back button to
     * the new main.
     */
    private void onMSVClick(MLiveVideoPlayer msv) {
        if (msv.equals(lastMainMSV)) {
            return;
        }

        //交换两个播放器的布局参数和位置
        ViewGroup.LayoutParams mainParams = lastMainMSV.getLayoutParams();
        ViewGroup.LayoutParams msvParams = msv.getLayoutParams();
        lastMainMSV.setLayoutParams(msvParams);
        msv.setLayoutParams(mainParams);

        ViewGroup msvParent = (ViewGroup) msv.getParent();
        ViewGroup mainParent = (ViewGroup) lastMainMSV.getParent();
        // Both players are detached before either is re-added, since a view that still has a
        // parent cannot be added to another group.
        mainParent.removeView(lastMainMSV);
        msvParent.removeView(msv);
        mainParent.addView(msv);
        msvParent.addView(lastMainMSV);

        if (lastMainMSV.getFullscreenButton() != null) {
            lastMainMSV.getFullscreenButton().setVisibility(GONE);
        }
        if (lastMainMSV.getBackButton() != null) {
            lastMainMSV.getBackButton().setVisibility(GONE);
        }
        // The old main becomes a sub-player: it is muted and keeps its delete button visible. A
        // sub-player existed for this swap to happen.
        CustomManager.getCustomManager(lastMainMSV.getKey()).setNeedMute(true);
        if (lastMainMSV.getDeleteImage() != null) {
            lastMainMSV.getDeleteImage().setVisibility(VISIBLE);
        }

        // From here lastMainMSV is the promoted player, which gets the back button and is unmuted.
        lastMainMSV = msv;
        adapter.setMainPlayerPosition(msv.getPlayPosition());
        if (lastMainMSV.getFullscreenButton() != null) {
            lastMainMSV.getFullscreenButton().setVisibility(GONE);
        }
        if (lastMainMSV.getBackButton() != null) {
            lastMainMSV.getBackButton().setVisibility(VISIBLE);
        }
        CustomManager.getCustomManager(lastMainMSV.getKey()).setNeedMute(false);
        if (lastMainMSV.getDeleteImage() != null) {
            lastMainMSV.getDeleteImage().setVisibility(VISIBLE);
        }
    }

    /**
     * 播放
     */
    public void resume() {
        // The orientation listener is re-enabled only if it still exists. After release it is
        // null, so resume no longer turns it back on.
        if (mOrientationEventListener != null && mOrientationEventListener.canDetectOrientation()) {
            mOrientationEventListener.enable();
        }
        // Danmaku resumes only when it is set to be shown, so a hidden layer stays paused.
        if (danmakuLayout != null && danmakuLayout.getDanmaKuShow()) {
            danmakuLayout.danmakuOnResume();
        }
        CustomManager.onResumeAll();
    }

    /**
     * 暂停
     */
    public void pause() {
        // Stops orientation-driven rotation while paused, and pauses the danmaku and all players.
        if (mOrientationEventListener != null) {
            if (mOrientationEventListener.canDetectOrientation()) {
                mOrientationEventListener.disable();
            }
        }
        if (danmakuLayout != null && danmakuLayout.getDanmaKuShow()) {
            danmakuLayout.danmakuOnPause();
        }
        CustomManager.onPauseAll();
    }

    /**
     * 释放
     */
    public void release() {
        // Disables the listener and drops it, then frees the danmaku and every video. After this,
        // resume only restarts the players.
        if (mOrientationEventListener != null) {
            if (mOrientationEventListener.canDetectOrientation()) {
                mOrientationEventListener.disable();
            }
            mOrientationEventListener = null;
        }
        if (danmakuLayout != null) {
            danmakuLayout.releaseDanmaku();
        }
        CustomManager.clearAllVideo();
    }

    /**
     * video列表
     *
     * @param videoList ...
     */
    public void setVideoList(List<LiveVideoModel> videoList, int mainPosition) {
        // Installs the list, then freezes the stream list's height at its first measured value.
        // The listener removes itself, so this runs once per call.
        adapter.setLiveModelList(videoList);
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = recyclerView.getMeasuredHeight();
                ViewGroup.LayoutParams layoutParams = recyclerView.getLayoutParams();
                layoutParams.height = height;
                recyclerView.setLayoutParams(layoutParams);
                recyclerView.setMinimumHeight(height);
            }
        });
        if (videoList != null && !videoList.isEmpty()) {
            recyclerView.setItemViewCacheSize(videoList.size());
            // An out-of-range main position falls back to the first stream. For example, with
            // three streams, a position of 5 or -1 becomes 0.
            if (mainPosition < 0 || mainPosition > (videoList.size() - 1)) {
                mainPosition = 0;
            }
            //设置视频
            LiveVideoModel model = videoList.get(mainPosition);
            // A null or empty list skips this block, so no player is created and the current ones
            // keep playing.
            resetMultiTitle(model, OPERATE_CLICK);
            resetVideoPlayer(mainPosition, model);
        }
    }

    /**
     * 配置横竖屏显示
     *
     * @param isLand
     */
    public void onConfigurationChanged(boolean isLand) {
        // Must be forwarded by the host on each configuration change. In landscape, the stream
        // list is hidden, the back arrow is shown, the container fills the width and danmaku
        // margins grow from 20 to 40.
        this.isLand = isLand;
        recyclerView.setVisibility(isLand ? GONE : VISIBLE);
        back.setVisibility(isLand ? VISIBLE : View.INVISIBLE);
        myPlayer.setMaxHeight(isLand);
        ViewGroup.LayoutParams layoutParams = playerContainer.getLayoutParams();
        layoutParams.width = isLand ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        playerContainer.setLayoutParams(layoutParams);
        fullScreen.setImageResource(isLand ? R.mipmap.tjplayer_shrink : R.mipmap.tjplayer_enlarge);
        danmakuLayout.getDanmakuView().getConfig()
                .setDanmakuMargin(isLand ? 40 : 20);
    }

    /**
     * 发送弹幕
     *
     * @param text  弹幕内容
     * @param color 弹幕颜色
     */
    public void sendDanmu(CharSequence text, long color) {
        // Adds the text with the given color to the danmaku layer, if the layer exists.
        if (null != danmakuLayout) {
            danmakuLayout.addDanmaku(true, text, color);
        }
    }

    public void setNeedDanmu(boolean needDanmu) {
        // Hiding danmaku also makes the toggle invisible and pauses the layer, so the user cannot
        // turn it back on.
        if (needDanmu) {
            danmakuLayout.setDanmaKuShow(true);
            danmakuLayout.danmakuOnResume();
            danmaToggle.setVisibility(View.VISIBLE);
        } else {
            danmaToggle.setVisibility(View.INVISIBLE);
            danmakuLayout.setDanmaKuShow(false);
            danmakuLayout.danmakuOnPause();
        }
    }

    /**
     * Person counts show only in portrait. A listener that returns true has drawn the views
     * itself, and the default rendering below is skipped.
     */
    public void updatePersonNumber(String stateStr, String personNumber, boolean isPersonNumber) {
        boolean changeIsPersonNumber = !isLand && isPersonNumber;
        if (onPersonNumChangedListener != null &&
                onPersonNumChangedListener.onPersonNumChanged(layout_person_number, iv_live_state, tv_live_state,
                        tv_person_number, stateStr, personNumber, changeIsPersonNumber)) {
            return;
        }

        // Default rendering: the state icon is hidden and the state text shown. The count and its
        // container show only when changeIsPersonNumber is true.
        iv_live_state.setVisibility(View.GONE);
        tv_person_number.setText(personNumber);
        tv_live_state.setVisibility(View.VISIBLE);
        tv_live_state.setText(stateStr);
        tv_person_number.setVisibility(changeIsPersonNumber ? View.VISIBLE : View.GONE);
        layout_person_number.setVisibility(changeIsPersonNumber ? View.VISIBLE : View.GONE);
    }

    public void setOnPersonNumChangedListener(OnPersonNumChangedListener onPersonNumChangedListener) {
        this.onPersonNumChangedListener = onPersonNumChangedListener;
    }
}
