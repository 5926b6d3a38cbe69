/*
 * Hosts a multi-angle video-on-demand screen with one main player, up to three smaller sub
 * players, a horizontal cover list and a scrolling title that names every playing item. Tapping a
 * cover rebuilds everything around that item, and its add button appends a sub player. Tapping a
 * sub player swaps it with the main one, and a delete icon removes a player, promoting the first
 * sub player when the main one goes. lastMainMSV holds the current main player, and every swap,
 * delete and mute decision reads it. The host calls resume, pause, release, onConfigurationChanged
 * and onBackPressed from its own lifecycle.
 */
package com.tj.tjplayer.video.vod.noraml;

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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.tj.tjplayer.R;
import com.tj.tjplayer.video.OnPersonNumChangedListener;
import com.tj.tjplayer.video.ScrollTextView;
import com.tj.tjplayer.video.SquareView;
import com.tj.tjplayer.video.custom.CustomExoManager;
import com.tj.tjplayer.video.utils.SpacesInnerItemDecoration;
import com.tj.tjplayer.video.vod.adapter.VodVideoListAdapter;

import java.util.List;
import java.util.Locale;

/**
 * Custom layout that builds its whole UI in init. Every constructor runs init, but only the
 * (Context, int) one sets defaultImgRes first, so the other constructors give the adapter 0 as its
 * default image.
 */
public class MultiVodVideoPlayer extends FrameLayout {
    private static final String TAG = "MVodVideoPlayer";
    private FrameLayout mainPlayerContainer;
    private LinearLayoutCompat subPlayerContainer;
    private SquareView subPlayerSquare;
    private FrameLayout playerContainer;
    private SquareView myPlayer;
    private ImageView fullScreen;
    public View layout_person_number;
    public ImageView iv_live_state;
    public TextView tv_live_state;
    public TextView tv_person_number;
    private ImageView back;
    private ScrollTextView stvMultiTitle;
    private RecyclerView recyclerView;
    private ImageView ivMultiArrow;
    private TextView ivMultiArrowText;
    private LayoutInflater inflater;
    /**
     * Player currently in the main slot. It is null until resetVideoPlayer first runs, and it is
     * reassigned whenever a sub player is swapped in or promoted.
     */
    private MVodVideoPlayer lastMainMSV;
    private VodVideoListAdapter adapter;
    private OnPersonNumChangedListener onPersonNumChangedListener;
    private OrientationEventListener mOrientationEventListener;
    /**
     * Last value passed to onConfigurationChanged. It decides which way the fullscreen button
     * rotates, whether back is consumed and whether the person count may show.
     */
    private boolean isLand;
    /**
     * Quadrant the orientation listener last acted on, 0 to 3. The value -1 means none yet, so the
     * first usable reading always requests an orientation.
     */
    private int mLastOrientation = -1;
    private int defaultImgRes;

    public MultiVodVideoPlayer(@NonNull Context context, int defaultImgRes) {
        super(context);
        this.defaultImgRes = defaultImgRes;
        init(context);
    }

    public MultiVodVideoPlayer(@NonNull Context context) {
        super(context);
        init(context);
    }

    public MultiVodVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiVodVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    public MultiVodVideoPlayer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Builds and enables a sensor listener that sorts the device angle into four 90-degree
     * quadrants and requests the matching Activity orientation. Nothing is requested when the
     * context is not an Activity.
     */
    private void setUpOrientationListener(Context context) {
        mOrientationEventListener = new OrientationEventListener(context) {
            @Override
            public void onOrientationChanged(int orientation) {
                // ORIENTATION_UNKNOWN is reported when the device lies close to flat; returning
                // keeps the current orientation.
                if (orientation == ORIENTATION_UNKNOWN) {
                    return;
                }
                // Angles from 315 up through 44 form quadrant 0, so a reading of 20 or 340 both
                // request portrait.
                if ((orientation >= 0 && orientation < 45) || orientation >= 315) {//设置竖屏
                    // Each branch returns early when its quadrant is already current, so readings
                    // of 90, 95 and 100 request reverse landscape only once.
                    if (mLastOrientation == 0) {
                        return;
                    }
                    mLastOrientation = 0;
                    if (context instanceof Activity) {
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } else if (orientation >= 45 && orientation < 135) {
                    if (mLastOrientation == 1) {
                        return;
                    }
                    // Angles 45 to 134 request reverse landscape, while 225 to 314 request normal
                    // landscape; for example, 90 gives reverse landscape and 270 gives landscape.
                    mLastOrientation = 1;
                    if (context instanceof Activity) {
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
                    }
                } else if (orientation >= 135 && orientation < 225) {
                    if (mLastOrientation == 2) {
                        return;
                    }
                    // The upside-down quadrant, 135 to 224, still requests normal portrait.
                    mLastOrientation = 2;
                    if (context instanceof Activity) {
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    }
                } else if (orientation >= 225 && orientation < 315) {
                    if (mLastOrientation == 3) {
                        return;
                    }
                    mLastOrientation = 3;
                    if (context instanceof Activity) {
                        ((Activity) context).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                    }
                }
            }
        };
        // Enabled at construction, so rotation follows the sensor before resume is ever called.
        mOrientationEventListener.enable();
    }

    /**
     * Creates the orientation listener first, then inflates the layout and looks up its views. It
     * wires the fullscreen, back and list-toggle buttons and attaches the cover adapter with its
     * click handlers.
     */
    private void init(Context context) {
        setUpOrientationListener(context);
        inflater = LayoutInflater.from(context);
        // Inflated with attachToRoot false and then added explicitly, so view is the inflated
        // layout and not this FrameLayout.
        View view = inflater.inflate(R.layout.tjplayer_video_multi, this, false);
        addView(view);
        mainPlayerContainer = view.findViewById(R.id.main_player_container);
        subPlayerContainer = view.findViewById(R.id.sub_player_container);
        subPlayerSquare = view.findViewById(R.id.sub_player_square);
        playerContainer = view.findViewById(R.id.player_container);
        myPlayer = view.findViewById(R.id.my_player);
        fullScreen = view.findViewById(R.id.fullscreen);
        // Requests the orientation opposite to isLand. The layout itself changes only when the
        // host later calls onConfigurationChanged.
        fullScreen.setOnClickListener(v -> {
            if (context instanceof Activity) {
                ((Activity) context).setRequestedOrientation(isLand ?
                        ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            }
            ClickTracker.trackViewOnClick(v);
        });
        layout_person_number = view.findViewById(R.id.layout_person_number);
        tv_person_number = view.findViewById(R.id.tv_person_number);
        tv_live_state = view.findViewById(R.id.tv_live_state);
        iv_live_state = view.findViewById(R.id.iv_live_state);
        back = view.findViewById(R.id.back);
        back.setOnClickListener(v -> {
            if (context instanceof Activity) {
                ((Activity) context).onBackPressed();
            }
            ClickTracker.trackViewOnClick(v);
        });
        stvMultiTitle = view.findViewById(R.id.stv_multi_title);
        // Shared by the arrow and its label. It reads recyclerView and the arrow views at click
        // time, so it can be created before those fields are looked up below.
        View.OnClickListener tempListener = v -> {
            if (recyclerView.getVisibility() == View.VISIBLE) {
                ivMultiArrow.setImageResource(R.drawable.icon_multi_show);
                ivMultiArrowText.setText("展开");
                recyclerView.setVisibility(View.GONE);
            } else {
                ivMultiArrow.setImageResource(R.drawable.icon_multi_hide);
                ivMultiArrowText.setText("收起");
                recyclerView.setVisibility(View.VISIBLE);
            }
            ClickTracker.trackViewOnClick(v);
        };
        ivMultiArrow = view.findViewById(R.id.iv_multi_arrow);
        ivMultiArrowText = view.findViewById(R.id.iv_multi_arrow_text);
        ivMultiArrow.setOnClickListener(tempListener);
        ivMultiArrowText.setOnClickListener(tempListener);
        recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        recyclerView.addItemDecoration(new SpacesInnerItemDecoration(getContext().getResources()
                .getDimensionPixelOffset(R.dimen.multi_cover_spacing_width)));
        // The initial icon and label follow whatever visibility the layout gives the list, so they
        // agree before any click.
        ivMultiArrow.setImageResource(recyclerView.getVisibility() == View.VISIBLE
                ? R.drawable.icon_multi_hide : R.drawable.icon_multi_show);
        ivMultiArrowText.setText(recyclerView.getVisibility() == View.VISIBLE
                ? "收起" : "展开");
        // The adapter receives defaultImgRes as it is now, so a later setDefaultImgRes does not
        // reach it.
        adapter = new VodVideoListAdapter(defaultImgRes);
        adapter.setOnItemClickListener(new VodVideoListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Choosing a cover replaces the title with that item's name and rebuilds all
                // players around it.
                VodVideoModel vodVideoModel = adapter.getItem(position);
                resetMultiTitle(vodVideoModel, OPERATE_CLICK);
                resetVideoPlayer(position, vodVideoModel);
            }

            @Override
            public void onItemAddClick(View view, int position) {
                // Only sub players are children of subPlayerContainer, so three of them plus the
                // main player make the limit of four.
                if (subPlayerContainer.getChildCount() >= 3) {
                    Toast.makeText(getContext(), "最多只支持4个机位同时播放！", Toast.LENGTH_LONG).show();
                    return;
                }
                VodVideoModel vodVideoModel = adapter.getItem(position);
                resetMultiTitle(vodVideoModel, OPERATE_ADD);
                addVideoPlayer(position, vodVideoModel);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Affects only covers loaded by players created after this call.
     */
    public void setDefaultImgRes(int defaultImgRes) {
        this.defaultImgRes = defaultImgRes;
    }

    /**
     * Tell resetMultiTitle whether to replace the joined title, append to it or remove one entry
     * from it.
     */
    private static final int OPERATE_CLICK = 1;
    private static final int OPERATE_ADD = 2;
    private static final int OPERATE_REMOVE = 3;

    /**
     * Appends a sub player for the item at playPosition. lastMainMSV must already exist, because
     * this method updates the main player's bottom bar and delete icon.
     */
    private void addVideoPlayer(int playPosition, VodVideoModel vodVideoModel) {
        if (subPlayerSquare.getVisibility() == View.GONE) {
            subPlayerSquare.setVisibility(View.VISIBLE);
        }
        // Each sub player sits in its own inflated wrapper. The wrapper, not the player, becomes
        // the child of subPlayerContainer, and the delete handler relies on that.
        View view = inflater.inflate(R.layout.tjplayer_vod_item_sub_player, subPlayerContainer, false);
        final com.tj.tjplayer.video.vod.noraml.MVodVideoPlayer msv = view.findViewById(R.id.sub_player);
        view.setTag(playPosition);
        subPlayerContainer.addView(view);
        // In this class the first argument is true only for the main player, and the second tracks
        // whether any sub player exists.
        msv.handleBottomContainer(false, true);
        initVideoPlayer(msv, playPosition, vodVideoModel.getPath(), vodVideoModel.getTitle(), vodVideoModel.getThumb());
        lastMainMSV.handleBottomContainer(true, true);
        initDelete(msv);
        adapter.added(playPosition);
    }

    /**
     * The title is a list of item titles joined by a full-width semicolon. CLICK replaces it, ADD
     * appends, so "A" plus "B" gives "A；B", and REMOVE drops one entry.
     */
    private void resetMultiTitle(VodVideoModel vodVideoModel, int type) {
        if (type == OPERATE_CLICK) {
            stvMultiTitle.setScrollText(vodVideoModel.getTitle());
        } else if (type == OPERATE_ADD) {
            stvMultiTitle.setScrollText(String.format(Locale.getDefault(), "%s；%s", stvMultiTitle.getOrigText(), vodVideoModel.getTitle()));
        } else if (type == OPERATE_REMOVE) {
            // Blanking an entry leaves a doubled, leading or trailing separator. Removing "B" from
            // "A；B；C" gives "A；；C", which this replace turns into "A；C"; removing "A" gives
            // "；B；C", which the next step trims.
            String newTitle = removeTitle(stvMultiTitle.getOrigText(), vodVideoModel.getTitle()).replace("；；", "；");
            if (newTitle.startsWith("；")) {
                newTitle = newTitle.replaceFirst("；", "");
            }
            // Removing the last entry, for example "C" from "A；B；C", leaves "A；B；", which is cut
            // here to "A；B".
            if (newTitle.endsWith("；")) {
                newTitle = newTitle.substring(0, newTitle.length() - 1);
            }
            stvMultiTitle.setScrollText(newTitle);
        }
    }

    /**
     * Blanks only the first part equal to title, so when two items share a title only one name
     * goes. The -1 limit keeps empty trailing parts, so the join restores every separator.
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
     * Shows the delete icons of msv and of the main player only while sub players exist, refreshes
     * the main bottom bar and installs the delete handler on msv. Does nothing when msv has no
     * delete icon.
     */
    private void initDelete(final MVodVideoPlayer msv) {
        if (msv.getDeleteImage() != null) {
            final ImageView deleteImage = msv.getDeleteImage();
            int visibility = (subPlayerContainer.getChildCount() > 0) ? View.VISIBLE : View.GONE;
            deleteImage.setVisibility(visibility);
            lastMainMSV.getDeleteImage().setVisibility(visibility);
            lastMainMSV.handleBottomContainer(true, (subPlayerContainer.getChildCount() > 0));
            deleteImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Releases the media of the manager registered under this player's key, if one
                    // exists.
                    CustomExoManager videoManager = CustomExoManager.instance().get(msv.getKey());
                    if (videoManager != null) {
                        videoManager.releaseMediaPlayer();
                    }
                    // The position is read before any view moves, so the title and adapter are
                    // updated for the deleted item.
                    int playPosition = msv.getPlayPosition();
                    resetMultiTitle(adapter.getItem(playPosition), OPERATE_REMOVE);
                    ViewGroup parent = (ViewGroup) msv.getParent();
                    // msv's parent is its wrapper. When that wrapper sits in subPlayerContainer,
                    // this is a sub player and the whole wrapper is removed.
                    if (parent.getParent().equals(subPlayerContainer)) {
                        subPlayerContainer.removeView(parent);
                    } else {
                        // the main player is deleted: promote the first sub player to main
                        parent.removeView(msv);
                        // The first sub player is taken out of its wrapper and placed in the main
                        // player's old slot.
                        ViewGroup tagView = (ViewGroup) subPlayerContainer.getChildAt(0);
                        subPlayerContainer.removeView(tagView);
                        MVodVideoPlayer view = (MVodVideoPlayer) tagView.getChildAt(0);
                        tagView.removeView(view);
                        // Reusing the removed player's layout params gives the promoted player the
                        // main slot's size.
                        parent.addView(view, msv.getLayoutParams());
                        lastMainMSV = view;
                        if (lastMainMSV.getBackButton() != null) {
                            lastMainMSV.getBackButton().setVisibility(View.VISIBLE);
                        }
                        adapter.setMainPlayerPosition(lastMainMSV.getPlayPosition());
                        videoManager = CustomExoManager.instance().get(view.getKey());
                        if (videoManager != null) {
                            videoManager.setNeedMute(false);
                        }
                        lastMainMSV.handleBottomContainer(true, (subPlayerContainer.getChildCount() > 0));
                    }
                    // Runs again on the main player, so delete-icon visibility is recomputed from
                    // the new sub count and its handler is rebound.
                    initDelete(lastMainMSV);
                    if (subPlayerContainer.getChildCount() == 0) {
                        subPlayerSquare.setVisibility(View.GONE);
                    }
                    adapter.removed(playPosition);
                    ClickTracker.trackViewOnClick(v);
                }
            });
        }
    }

    /**
     * Clears every player from the manager, removes all player views and resets the adapter's
     * added state, then builds a single main player for position.
     */
    private void resetVideoPlayer(int position, VodVideoModel vodVideoModel) {
        CustomExoManager.clearAllVideo();
        mainPlayerContainer.removeAllViews();
        subPlayerContainer.removeAllViews();
        subPlayerSquare.setVisibility(View.GONE);
        adapter.resetAdded();
        // inflate with a root attaches the layout and returns mainPlayerContainer itself, so the
        // tag is set on the container.
        View mMainPlayerContainerView = inflater.inflate(R.layout.tjplayer_vod_item_main_player, mainPlayerContainer);
        mMainPlayerContainerView.setTag(position);
        MVodVideoPlayer mainMSV = mMainPlayerContainerView.findViewById(R.id.main_player);
        lastMainMSV = mainMSV;
        initVideoPlayer(mainMSV, position, vodVideoModel.getPath(),
                vodVideoModel.getTitle(), vodVideoModel.getThumb());
        adapter.setMainPlayerPosition(lastMainMSV.getPlayPosition());
        // There are no sub players yet, hence false as the second argument.
        lastMainMSV.handleBottomContainer(true, false);
        initDelete(lastMainMSV);
        adapter.added(position);
    }

    /**
     * Configures msv for url and starts it. The back button shows only on the main player, the
     * fullscreen button and title are hidden, and cover taps either start the main player or swap
     * a sub player in.
     */
    private void initVideoPlayer(final MVodVideoPlayer msv, int playPosition, String url, String title, String thumb) {
        msv.setPlayPosition(playPosition);
        msv.setPlayTag(TAG);
        msv.setUpLazy(url, false, null, null, title);

        if (msv.getBackButton() != null) {
            // Compares against lastMainMSV, so lastMainMSV must be assigned before this call for
            // the main player, as resetVideoPlayer does.
            msv.getBackButton().setVisibility(msv.equals(lastMainMSV) ? View.VISIBLE : View.GONE);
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
            msv.getFullscreenButton().setVisibility(View.GONE);
        }
        if (msv.getTitleTextView() != null) {
            msv.getTitleTextView().setVisibility(View.GONE);
        }
        msv.getThumbImageViewLayout().setOnClickListener(new OnClickListener() {
            // Per-player time of the last tap that was counted on the cover.
            private long mLastClickTime;

            @Override
            public void onClick(View v) {
                // Taps at 0 and 600 ms start playback, while taps at 0 and 1500 ms only restart
                // the timer.
                if (msv == lastMainMSV) {
                    // a second tap within one second starts playback
                    if (System.currentTimeMillis() - mLastClickTime > 1000) {
                        mLastClickTime = System.currentTimeMillis();
                    } else {
                        msv.startPlayLogic();
                    }
                    ClickTracker.trackViewOnClick(v);
                    return;
                }
                // Any other player is swapped into the main slot.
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
                // Only non-main players are muted once prepared, so only the main slot is heard.
                if (msv.equals(lastMainMSV)) return;
                CustomExoManager.getCustomManager(msv.getKey()).setNeedMute(true);
            }

            @Override
            public void onClickBlank(String url, Object... objects) {
                onMSVClick(msv);
            }
        });
        msv.setReleaseWhenLossAudio(false);
        msv.setIsTouchWiget(false);
        msv.setNeedLockFull(false);
        msv.loadCoverImage(thumb, defaultImgRes);
        msv.startPlayLogic();
    }

    /**
     * Swaps msv with the main player by exchanging their layout params and parent containers. The
     * old main is muted and loses its back button; msv becomes lastMainMSV, unmuted and with back
     * visible.
     */
    private void onMSVClick(MVodVideoPlayer msv) {
        if (msv.equals(lastMainMSV)) return;
        ViewGroup.LayoutParams lastLP = lastMainMSV.getLayoutParams();
        ViewGroup.LayoutParams newLP = msv.getLayoutParams();
        lastMainMSV.setLayoutParams(newLP);
        msv.setLayoutParams(lastLP);
        ViewGroup mNewViewGroup = (ViewGroup) msv.getParent();
        ViewGroup mLastViewGroup = (ViewGroup) lastMainMSV.getParent();
        // Both views are detached before either is added again, because Android rejects adding a
        // view that still has a parent.
        mLastViewGroup.removeView(lastMainMSV);
        mNewViewGroup.removeView(msv);
        mLastViewGroup.addView(msv);
        msv.handleBottomContainer(true, (subPlayerContainer.getChildCount() > 0));
        mNewViewGroup.addView(lastMainMSV);
        lastMainMSV.handleBottomContainer(false, (subPlayerContainer.getChildCount() > 0));
        if (lastMainMSV.getFullscreenButton() != null) {
            lastMainMSV.getFullscreenButton().setVisibility(View.GONE);
        }
        if (lastMainMSV.getBackButton() != null) {
            lastMainMSV.getBackButton().setVisibility(View.GONE);
        }
        CustomExoManager.getCustomManager(lastMainMSV.getKey()).setNeedMute(true);
        if (lastMainMSV.getDeleteImage() != null) {
            lastMainMSV.getDeleteImage().setVisibility(View.VISIBLE);
        }
        lastMainMSV = msv;
        // The adapter is told the new main position after the swap.
        adapter.setMainPlayerPosition(lastMainMSV.getPlayPosition());
        if (lastMainMSV.getFullscreenButton() != null) {
            lastMainMSV.getFullscreenButton().setVisibility(View.GONE);
        }
        if (lastMainMSV.getBackButton() != null) {
            lastMainMSV.getBackButton().setVisibility(View.VISIBLE);
        }
        CustomExoManager.getCustomManager(lastMainMSV.getKey()).setNeedMute(false);
        if (lastMainMSV.getDeleteImage() != null) {
            lastMainMSV.getDeleteImage().setVisibility(View.VISIBLE);
        }
    }

    /**
     * Enables the sensor listener again when the device supports it, and resumes every managed
     * player. After release the listener is null, so only the players resume.
     */
    public void resume() {
        if (mOrientationEventListener != null) {
            if (mOrientationEventListener.canDetectOrientation()) {
                mOrientationEventListener.enable();
            }
        }
        CustomExoManager.onResumeAll();
    }

    public void pause() {
        if (mOrientationEventListener != null) {
            if (mOrientationEventListener.canDetectOrientation()) {
                mOrientationEventListener.disable();
            }
        }
        CustomExoManager.onPauseAll();
    }

    /**
     * Disables and drops the sensor listener and clears every player from the manager. A later
     * resume cannot bring the listener back.
     */
    public void release() {
        if (mOrientationEventListener != null) {
            if (mOrientationEventListener.canDetectOrientation()) {
                mOrientationEventListener.disable();
            }
            mOrientationEventListener = null;
        }
        CustomExoManager.clearAllVideo();
    }

    /**
     * Hands list to the adapter and, when it has items, makes playPosition the main player.
     * Out-of-range positions fall back to 0, so 5 or -1 with three items both give 0.
     */
    public void setVideoList(List<VodVideoModel> list, int playPosition) {
        adapter.setVodModelList(list);
        // Runs once after the next layout: it pins the list's measured height as both its fixed
        // and minimum height, then unregisters itself.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int height = recyclerView.getMeasuredHeight();
                ViewGroup.LayoutParams params = recyclerView.getLayoutParams();
                params.height = height;
                recyclerView.setLayoutParams(params);
                recyclerView.setMinimumHeight(height);
            }
        });
        // For a null or empty list the adapter is still updated, but no player is built and
        // lastMainMSV keeps its value.
        if (list == null || list.isEmpty()) {
            return;
        }
        // Keeps one cached off-screen view per item.
        recyclerView.setItemViewCacheSize(list.size());
        if (playPosition < 0 || playPosition > list.size() - 1) {
            playPosition = 0;
        }
        VodVideoModel vodVideoModel = list.get(playPosition);
        resetMultiTitle(vodVideoModel, OPERATE_CLICK);
        resetVideoPlayer(playPosition, vodVideoModel);
    }

    /**
     * The host must call this on configuration changes. Landscape hides the cover list, shows the
     * back button, lets the player container fill the width and swaps the fullscreen icon.
     */
    public void onConfigurationChanged(boolean isLand) {
        this.isLand = isLand;
        recyclerView.setVisibility(isLand ? GONE : VISIBLE);
        back.setVisibility(isLand ? VISIBLE : INVISIBLE);
        myPlayer.setMaxHeight(isLand);
        ViewGroup.LayoutParams params = playerContainer.getLayoutParams();
        params.width = isLand ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT;
        playerContainer.setLayoutParams(params);
        fullScreen.setImageResource(isLand ? R.mipmap.tjplayer_shrink : R.mipmap.tjplayer_enlarge);
    }

    /**
     * Returns true after requesting portrait while in landscape, so the host can skip its own back
     * handling. Otherwise it returns false.
     */
    public boolean onBackPressed() {
        if (getContext() instanceof Activity) {
            if (isLand) {
                ((Activity) getContext()).setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return true;
            }
        }
        return false;
    }

    /**
     * The count never shows in landscape. A listener returning true takes over all rendering;
     * otherwise the live-state text is shown, its icon is hidden and the count shows only when
     * newShow is true.
     */
    public void updatePersonNumber(String liveState, String personNumber, boolean show) {
        boolean newShow = !isLand && show;
        if (onPersonNumChangedListener != null && onPersonNumChangedListener.onPersonNumChanged(layout_person_number,
                iv_live_state, tv_live_state, tv_person_number, liveState, personNumber, newShow)) {
            return;
        }
        iv_live_state.setVisibility(View.GONE);
        tv_person_number.setText(personNumber);
        tv_live_state.setVisibility(View.VISIBLE);
        tv_live_state.setText(liveState);
        tv_person_number.setVisibility(newShow ? VISIBLE : GONE);
        layout_person_number.setVisibility(newShow ? VISIBLE : GONE);
    }

    public void setOnPersonNumChangedListener(OnPersonNumChangedListener onPersonNumChangedListener) {
        this.onPersonNumChangedListener = onPersonNumChangedListener;
    }
}
