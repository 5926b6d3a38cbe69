/*
 * Shows related videos as a list where each row is an inline player that starts muted, with title,
 * duration, publish date, praise and comment counts and a share button. The adapter only inflates
 * rows and passes each Content to its holder. setContent fills the text views and wires share and
 * praise, then initVideoPlayer configures the row's ListVideoPlayer through a reused option
 * builder. A player state listener shows the overlay layout while the player is idle, paused,
 * finished or failed, and onVideoPause reads that visibility to decide whether to pause. Cover
 * images go through Glide into setImageDrawable, which picks a scale type from the image's aspect
 * ratio.
 */
package com.zc.hubei_news.ui.video.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.GSYStateUiListener;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.DialogSingleCallBack;
import com.tj.tjbase.utils.DialogUtils;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.Utils;
import com.tj.tjplayer.video.utils.GlideRoundTransform;
import com.tj.tjplayer.video.vod.noraml.ListVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.ui.base.ComZanStateCallback;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.ui.video.utils.DurationUtils;
import com.zc.hubei_news.utils.GrayUitls;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class VideoRelatedVideoListAdapter extends RecyclerView.Adapter<VideoRelatedVideoListAdapter.VideoRelatedVideoListViewHolder> {
  private Context              context;
  /**
   * Held by reference. A null list reports zero rows, but binding assumes both the list and its
   * items are non-null.
   */
  private List<Content> data;

  public VideoRelatedVideoListAdapter(Context context, List<Content> data) {
    this.context = context;
    this.data = data;
  }

  @NonNull
  @Override
  public VideoRelatedVideoListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View layoutView = LayoutInflater.from(context).inflate(R.layout.video_related_video_item, parent, false);
    return new VideoRelatedVideoListViewHolder(layoutView);
  }

  @Override
  public void onBindViewHolder(@NonNull VideoRelatedVideoListViewHolder holder, int position) {
    // Each bind fully reconfigures the holder, including its player, so a recycled row takes on
    // the new item's video.
    holder.setContent(data.get(position));
  }

  @Override
  public int getItemCount() {
    return data == null ? 0 : data.size();
  }

  public static class VideoRelatedVideoListViewHolder extends RecyclerView.ViewHolder {
    /**
     * Used as the builder's play tag, so every row shares one tag and rows differ only by the play
     * position set in initVideoPlayer.
     */
    public static final String                 TAG = "VideoRelatedVideoListViewHolder";
    @SuppressLint("StaticFieldLeak")
    private              ListVideoPlayer       listVideoPlayer;
    @SuppressLint("StaticFieldLeak")
    private              GSYVideoOptionBuilder gsyVideoOptionBuilder;
    private              View                  layoutOnVideo;
    private              JTextView             tvTitle;
    private              JTextView             tvDuration;
    private              JTextView             tvPublishDate;
    private              ImageView             ivPlayOrPause;
    private              View                  llShare;
    private              JTextView             tvComment;
    private              JTextView             tvPraise;
    private              JImageView            ivPraise;
    private              JImageView            ivCover;
    @SuppressLint("StaticFieldLeak")
    private              JImageView            imageView;
    private              Context               context;

    public VideoRelatedVideoListViewHolder(View itemView) {
      super(itemView);
      context = itemView.getContext();
      listVideoPlayer = itemView.findViewById(R.id.list_video_player);
      layoutOnVideo = itemView.findViewById(R.id.layout_on_video);
      tvTitle = itemView.findViewById(R.id.tv_title);
      tvDuration = itemView.findViewById(R.id.tv_duration);
      tvPublishDate = itemView.findViewById(R.id.tv_publish_date);
      ivPlayOrPause = itemView.findViewById(R.id.iv_play_or_pause);
      llShare = itemView.findViewById(R.id.ll_share);
      tvComment = itemView.findViewById(R.id.tv_comment);
      tvPraise = itemView.findViewById(R.id.tv_praise);
      ivPraise = itemView.findViewById(R.id.iv_praise);
      ivCover = itemView.findViewById(R.id.iv_cover);
      imageView = new JImageView(context);
      imageView.setBackgroundResource(R.drawable.shape_gradient_center_translate_horizontal);
      gsyVideoOptionBuilder = new GSYVideoOptionBuilder();
    }

    public void setContent(Content content) {
      tvTitle.setText(content.getTitle());
      tvDuration.setText(DurationUtils.formatDuration(content.getDuration()));
      tvPublishDate.setText(content.getPublishTime());
      // Counts above 999 are capped, e.g. 1000 shows "999+" while 999 shows "999".
      tvPraise.setText(content.getTopCount() > 999 ? "999+" : "" + content.getTopCount());
      TopHandler.easyComment(content.getCommentCount(), tvComment);
      TopHandler.easyTop(context, content.toTop(), ivPraise, tvPraise, new ComZanStateCallback() {
        @Override
        public void onComplete(boolean isSuccess, boolean success, int count) {

          // Whatever the praise result, the count text is made visible again.
          tvPraise.setVisibility(View.VISIBLE);
        }
      });

      llShare.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          OpenHandler.openShareDialog(context, content, ShareItem.getSimpleShareListWithCard());

          ClickTracker.trackViewOnClick(v);
        }
      });

      //绑定视频
      initVideoPlayer(content);

    }

    private void initVideoPlayer(Content content) {
      PlayInfoBean playInfoBean=content.getPlayInfoBean();
      // A missing PlayInfoBean gives an empty URL rather than null, so the builder always receives
      // a string.
      String       url        = playInfoBean!=null?playInfoBean.getPlayUrl():"";
       String       videoPic   = content.getVideoImgUrlBig();
      // The same cover is loaded twice: into the player's thumb view and into the separate ivCover
      // view from the layout.
      setThumbImage(videoPic, imageView);
      setThumbImage(videoPic, ivCover);

      // The thumb view is reused across binds, and a view can have only one parent. It is detached
      // from the previous player before the builder attaches it again, otherwise adding it would
      // throw.
      if (imageView.getParent() != null) {
        ViewGroup parent = (ViewGroup) imageView.getParent();
        parent.removeView(imageView);
      }

      Map<String, String> header = new HashMap<>();
      header.put("ee", "33");

      // The holder has a single builder that is overwritten on each bind and then applied to this
      // row's player by build, so every setting here replaces the previous item's.
      gsyVideoOptionBuilder
              .setIsTouchWiget(false)
              .setThumbImageView(imageView)
              .setUrl(url)
              .setVideoTitle(content.getTitle()) // 设置标题
              .setCacheWithPlay(false)  //缓存异步并播放
              .setRotateViewAuto(false)//默认退出后，自动旋转角度恢复
              .setLockLand(false)//设置是否锁屏
              .setPlayTag(TAG) //设置播放tag
              .setMapHeadData(header)
              .setShowFullAnimation(true)//打开动画
              .setNeedLockFull(false)//设置是否需要全屏锁定屏幕功能
              .setNeedShowWifiTip(true)
              .setPlayPosition(getAbsoluteAdapterPosition()) //缓存异步引用必须
              .setEnlargeImageRes(R.drawable.btn_player_fullscreen)
              .setShrinkImageRes(R.drawable.btn_player_exit_fullscreen)
              .setAutoFullWithSize(true)
              .setGSYStateUiListener(new GSYStateUiListener() {
                @Override
                public void onStateChanged(int state) {
                  // Negative states, normal, auto-complete and error all show the overlay, so the
                  // user can start or restart from it.
                  if ((state < 0 || state == GSYBaseVideoPlayer.CURRENT_STATE_NORMAL)
                          || state == GSYBaseVideoPlayer.CURRENT_STATE_AUTO_COMPLETE
                          || state == GSYBaseVideoPlayer.CURRENT_STATE_ERROR
                  ) {
                    layoutOnVideo.setVisibility(View.VISIBLE);
                  } else {
                    // Among the remaining states only pause keeps the overlay. Playing, preparing
                    // or buffering hide it, and onVideoPause relies on that.
                    layoutOnVideo.setVisibility(state == GSYBaseVideoPlayer.CURRENT_STATE_PAUSE ? View.VISIBLE : View.GONE);
                  }
                }
              })
              .setVideoAllCallBack(new GSYSampleCallBack() {
                @Override
                public void onPrepared(String url, Object... objects) {
                  super.onPrepared(url, objects);
                  // Inline playback starts muted; only a player that is already full screen keeps
                  // its sound.
                  if (!listVideoPlayer.isIfCurrentIsFullscreen()) {
                    //静音
                    listVideoPlayer.changeToMute(true);
                  }
                }

                @Override
                public void onQuitFullscreen(String url, Object... objects) {
                  super.onQuitFullscreen(url, objects);
                  // Leaving full screen clears the title text that onEnterFullscreen filled in.
                  listVideoPlayer.getCurrentPlayer().getTitleTextView().setText("");
                }

                @Override
                public void onEnterFullscreen(String url, Object... objects) {
                  super.onEnterFullscreen(url, objects);
                  // Full screen turns the sound on and shows the first extra callback argument,
                  // cast to String, as the title.
                  listVideoPlayer.changeToMute(false);
                  listVideoPlayer.getCurrentPlayer().getTitleTextView().setText((String) objects[0]);
                }
              }).build(listVideoPlayer);

      // Inline rows show the title in tvTitle, so the player's own title and back button stay
      // hidden.
      listVideoPlayer.getTitleTextView().setVisibility(View.GONE);
      listVideoPlayer.getBackButton().setVisibility(View.GONE);
      // The fullscreen button is rebound on each bind so it opens this row's player full screen
      // via resolveFullBtn.
      listVideoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          resolveFullBtn(listVideoPlayer);

          ClickTracker.trackViewOnClick(v);
        }
      });
      // Captured after build; both click listeners below act on this instance.
      GSYBaseVideoPlayer currentPlayer = listVideoPlayer.getCurrentPlayer();

      final View.OnClickListener open = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Tapping the title opens the content through OpenHandler.openContent with 2 as its
          // third argument instead of playing inline.
          OpenHandler.openContent(context, content, 2);

          ClickTracker.trackViewOnClick(v);
        }
      };

      final View.OnClickListener startPlay = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // If mobile playback is allowed, the tap toggles play directly. Otherwise a confirm
          // dialog asks first; confirming toggles playback and records consent via
          // ConfigKeep.setAllowPlay(true), and cancelling does nothing.
          if (Utils.isCanMobileNetPlay(itemView.getContext())) {
            togglePlay(currentPlayer);
          } else {
            DialogUtils.showConfirmDialog(itemView.getContext(), "温馨提示", "当前为非WIFI状态，继续观看会使用您的移动流量", "继续观看", "取消", new DialogSingleCallBack() {
              @Override
              public void confirm(int id) {
                togglePlay(currentPlayer);
                ConfigKeep.setAllowPlay(true);
              }

              @Override
              public void cancle() {

              }
            });
          }

          ClickTracker.trackViewOnClick(v);
        }
      };

      // The builder enabled the player's built-in Wi-Fi tip, but it is switched off here after
      // build, which leaves the mobile-data prompt to startPlay's dialog.
      listVideoPlayer.setNeedShowWifiTip(false);

      tvTitle.setOnClickListener(open);
      // The thumb area and the overlay share one toggle listener, so tapping either can start,
      // pause or resume.
      currentPlayer.getThumbImageViewLayout().setOnClickListener(startPlay);
      layoutOnVideo.setOnClickListener(startPlay);
    }

    private void resolveFullBtn(final StandardGSYVideoPlayer standardGSYVideoPlayer) {
      standardGSYVideoPlayer.startWindowFullscreen(context, true, true);
    }

    /**
     * Pauses only while the overlay is hidden, which by the state listener means an active state
     * such as playing or buffering. Idle, paused, finished or failed rows are left alone.
     */
    public void onVideoPause() {
      if (layoutOnVideo.getVisibility() == View.GONE) {
        listVideoPlayer.onVideoPause();
      }
    }

    private void togglePlay(GSYBaseVideoPlayer gsyBaseVideoPlayer) {
      if (gsyBaseVideoPlayer == null) {
        return;
      }
      //开始播放了才能暂停
      if (gsyBaseVideoPlayer.isInPlayingState()) {
        // Inside the playing-state group, only CURRENT_STATE_PLAYING pauses and any other such
        // state, e.g. paused, resumes. Outside that group, startPlayLogic begins playback.
        if (gsyBaseVideoPlayer.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING) {
          gsyBaseVideoPlayer.onVideoPause();
        } else {
          gsyBaseVideoPlayer.onVideoResume();
        }

      } else {
        gsyBaseVideoPlayer.startPlayLogic();
      }
    }

    private void setThumbImage(String imgUrl, final ImageView imageView) {
      // An empty URL first cancels any pending Glide load on the view, so a late result from a
      // previous item cannot replace the default background.
      if (StringUtil.isEmpty(imgUrl)) {
        Glide.with(imageView.getContext()).clear(imageView);
        Drawable drawable = ResourcesCompat.getDrawable(itemView.getContext().getResources(), R.mipmap.tjbase_default_bg, null);
        Objects.requireNonNull(drawable);
        setImageDrawable(imageView, drawable);
      } else {
        // Corners are rounded with radius 4, the default background serves as placeholder and
        // error image, and there is no fade. The custom target sends every drawable through
        // setImageDrawable so the scale type follows each image.
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .transform(new GlideRoundTransform(imageView.getContext(), 4))
                .placeholder(R.mipmap.tjbase_default_bg)
                .error(R.mipmap.tjbase_default_bg)
                .dontAnimate()
                .into(new CustomViewTarget<ImageView, Drawable>(imageView) {
                  @Override
                  public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // Null error or placeholder drawables are ignored, which leaves the current
                    // image in place.
                    if (errorDrawable != null) {
                      setImageDrawable(view, errorDrawable);
                    }
                  }

                  @Override
                  public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                    setImageDrawable(view, resource);
                  }

                  @Override
                  protected void onResourceCleared(Drawable placeholder) {
                    if (placeholder != null) {
                      setImageDrawable(view, placeholder);
                    }
                  }
                });
        // The gray filter is applied only on the non-empty URL path.
        GrayUitls.setGray(imageView);
      }
    }

    private void setImageDrawable(ImageView imageView, Drawable drawable) {
      // The ratio is width over height, compared with 9/16 = 0.5625. A 1280x720 image (1.78) is
      // cropped to fill; a 720x1280 image (exactly 0.5625), or anything narrower, is fitted whole.
      int width  = drawable.getIntrinsicWidth();
      int height = drawable.getIntrinsicHeight();
      float ratio = width * 1.0f / height;
      if (ratio > 9f / 16) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
      } else {
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
      }
      drawable.setBounds(0, 0, width, height);
      imageView.setImageDrawable(drawable);
    }
  }
}
