/*
 * Binds one video row of a recycler list: it sizes the frame, fills title, time, comment and like
 * views, and, when play info exists, sets up the inline player with a Glide-loaded cover as its
 * thumbnail. A single Content built from the bean is shared by every click handler in the row.
 * Title, comment icon, comment count and the whole row all go through onItemClick, which reports
 * to the optional BP listener first, then opens the content and marks the title read. The
 * fullscreen button goes through resolveFullBtn, and when playback finishes in fullscreen the
 * full-window player's own fullscreen button is clicked.
 */
package com.zc.hubei_news.ui.subcribe_horn.binder;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.binder.QuickItemBinder;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.utils.GSYVideoHelper;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;
import com.tj.basesharelibrary.bean.ShareItem;
import com.tj.tjbase.bean.TypeFlag;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.RoundedCornerLayout;
import com.tj.tjbase.utils.FontScaleUtil;
import com.tj.tjbase.utils.StringUtil;
import com.tj.tjbase.utils.StringUtils;
import com.tj.tjplayer.video.vod.noraml.VodVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.bean.Content;
import com.zc.hubei_news.hepler.QianChuanBPHelper;
import com.zc.hubei_news.ui.handler.OpenHandler;
import com.zc.hubei_news.ui.handler.TopHandler;
import com.zc.hubei_news.ui.subcribe_horn.bean.ContentBeanVideo;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaDetailListener;
import com.zc.hubei_news.ui.subcribe_horn.listeners.OnClickMediaNewsDetailListener;
import com.zc.hubei_news.ui.video.bean.PlayInfoBean;
import com.zc.hubei_news.utils.GrayUitls;
import com.zc.hubei_news.utils.ViewUtils;

import java.util.HashMap;
import java.util.Map;

public class MediaRecommedListVideoBinder extends QuickItemBinder<ContentBeanVideo> {

  /**
   * Used both as the log tag and as the play tag given to the option builder, so every row this
   * binder builds carries the same tag.
   */
  public static final String TAG = "MediaRecommedListVideoBinder";
  private GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder;
  private GSYVideoHelper smallVideoHelper;
  private OnClickMediaNewsDetailListener clickMediaNewsDetailListener;
  private OnClickMediaDetailListener clickMediaDetailListener;


  public void setVideoHelper(GSYVideoHelper smallVideoHelper, GSYVideoHelper.GSYVideoHelperBuilder gsySmallVideoHelperBuilder) {
    this.smallVideoHelper = smallVideoHelper;
    this.gsySmallVideoHelperBuilder = gsySmallVideoHelperBuilder;
  }

  @Override
  public int getLayoutId() {
    return R.layout.common_video_item;
  }

  /**
   * Both fields are overwritten on every convert call, so they only ever hold the objects made for
   * the row bound most recently.
   */
  ImageView imageView ;
  GSYVideoOptionBuilder gsyVideoOptionBuilder ;
  @Override
  public void convert(BaseViewHolder holder, ContentBeanVideo data) {
    RoundedCornerLayout ff_layout1 = holder.getView(R.id.ff_layout1);
    TextView tv_title = holder.getView(R.id.tv_title);
    TextView tv_time = holder.getView(R.id.tv_time);
    TextView tv_comment = holder.getView(R.id.tv_comment);
    VodVideoPlayer videoPlayer = holder.getView(R.id.video_player);
    JImageView tv_share = holder.getView(R.id.tv_share);
    TextView tv_zan = holder.getView(R.id.tv_zan);
    JImageView video_item_sb = holder.getView(R.id.video_item_sb);
    ImageView iv_pl = holder.getView(R.id.iv_pl);
    // A new thumbnail view and builder are made on each bind, so no cover view is shared between
    // rows.
    imageView = new ImageView(getContext());
    gsyVideoOptionBuilder = new GSYVideoOptionBuilder();

    // Asks ViewUtils to size the frame with the ratio 16 by 9.
    ViewUtils.setViewRate(ff_layout1, 16, 9);

    // With null data nothing below runs, so a recycled row keeps the texts and listeners of
    // whatever it showed before.
    if (data != null) {
      tv_title.setText(StringUtils.getTitle(data.getTitle(), data.getHlTitle()));
      FontScaleUtil.setFontScaleStandardSize(tv_title);
      // Final so that the lambdas and anonymous listeners below can all capture the same instance.
      final Content content = new Content();
      int duration = data.getDuration();
      tv_comment = holder.getView(R.id.tv_comment);
      int commentCount = 0;
      ViewUtils.commentAcountShow(commentCount, tv_comment);
      PlayInfoBean playInfo = data.getPlayInfo();
      // Without play info the player gets no URL, thumbnail or callbacks, but the texts,
      // visibility and click handlers below are still bound.
      if(playInfo!=null){
        String imageUrl = playInfo.getCoverUrl();
        String url = playInfo.getPlayUrl();
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        RequestOptions centerCrop = new RequestOptions().centerCrop();
        centerCrop.placeholder(R.mipmap.tjbase_default_bg)
                .dontAnimate()
                .priority(Priority.NORMAL);
        GrayUitls.setGray(imageView);
        // An empty cover URL falls back to the bean's small picture, and the placeholder shows
        // until loading ends.
        Glide.with(getContext()).load(StringUtil.isEmpty(imageUrl) ? data.getSmallPicUrl() : imageUrl).apply(centerCrop).into(imageView);

        // A view may have only one parent, so any existing parent is dropped before the view is
        // handed to the player as its thumbnail.
        if (imageView.getParent() != null) {
          ((ViewGroup)imageView.getParent()).removeView(imageView);
        }
        Map<String, String> headers = new HashMap<>();
        headers.put("ee", "33");

        // The play position is the holder's adapter position, which ties this row to its playback.
        // Touch gestures, auto-rotate and full-lock are turned off, and a Wi-Fi tip is requested.
        gsyVideoOptionBuilder.setIsTouchWiget(false)
                .setThumbImageView(imageView)
                .setUrl(url)
                .setVideoTitle(data.getTitle())
                .setCacheWithPlay(false)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setNeedLockFull(false)
                .setPlayTag(TAG)
                .setMapHeadData(headers)
                .setShowFullAnimation(false)
                .setNeedShowWifiTip(true)
                .setPlayPosition(holder.getAdapterPosition())
                .build(videoPlayer);
        videoPlayer.setVideoAllCallBack(new GSYSampleCallBack() {
          @Override
          public void onAutoComplete(String url, Object... objects) {
            super.onAutoComplete(url, objects);
            Log.e(TAG, "onAutoComplete: ");
            // The full-window player is non-null only while in fullscreen; clicking its fullscreen
            // button then leaves fullscreen when the video ends.
            GSYVideoPlayer full = videoPlayer.getFullWindowPlayer();
            if (full != null) {
              full.getFullscreenButton().performClick();
            }
          }

          @Override
          public void onEnterFullscreen(String url, Object... objects) {
            super.onEnterFullscreen(url, objects);
            //界面背景
            ViewParent parent = ((GSYVideoPlayer) objects[1]).getParent();
            if (parent instanceof FrameLayout) {
              FrameLayout frameLayout = (FrameLayout) parent;
              Log.e(TAG, "onEnterFullscreen: ");
              frameLayout.setBackgroundColor(Color.BLACK);
            }
          }
        });
        // Title and back button are hidden in the inline row.
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // Replaces the player's default fullscreen click with resolveFullBtn.
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            resolveFullBtn(videoPlayer);
          }
        });

      }

      // Only the value 1 shows the comment count; any other value hides it.
      int showComment = data.getAllowComment();
      if (showComment == 1) {
        tv_comment.setVisibility(View.VISIBLE);
      } else {
        tv_comment.setVisibility(View.GONE);
      }
      // The same flag controls both the like icon and the like count.
      int likesSupport = data.getLikesSupport();
      if (likesSupport == 1) {
        video_item_sb.setVisibility(View.VISIBLE);
      } else {
        video_item_sb.setVisibility(View.GONE);
      }

      if (likesSupport == 1) {
        tv_zan.setVisibility(View.VISIBLE);
      } else {
        tv_zan.setVisibility(View.GONE);
      }

      content.setTitle(data.getTitle());
      content.setSubtitle(data.getSubtitle());
      content.setId(data.getId());
      content.setContentId(data.getContentId());
      content.setFromFlag(TypeFlag.MEDIA.getmFromFlag());
      content.setContentType(data.getContentType());
      content.setTopCount(data.getTopCount());
      content.setPublishTime(data.getPublishTimeStr());
      content.setSubtitle(data.getSubtitle());
      content.setShareUrl(data.getShareUrl());
      content.setSource(data.getSource());
      content.setImgUrl(data.getSmallPicUrl());
      content.setLikesSupport(likesSupport);
      String likeType = data.getLikeType();
      // An empty like type falls back to "09".
      content.setLikeType(StringUtil.isEmpty(likeType) ? "09" : likeType);
      tv_time.setText(data.getPublishTimeStr());
      // TopHandler wires the like icon and the count text to the content's like data.
      TopHandler.easyTop(getContext(), content.toTop(), video_item_sb, tv_zan, null);

      // A count of zero shows empty text rather than "0".
      if (content.getCommentCount() == 0) {
        tv_comment.setText("");
      } else {
        tv_comment.setText("" + content.getCommentCount());

      }
      tv_title.setTag(content);
      tv_title.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // The player is released before leaving the row, so playback stops when the detail page
          // opens.
          if (null != videoPlayer) {
            videoPlayer.release();
          }
          onItemClick(v, content, tv_title);
        }
      });
      videoPlayer.setmBottomLayoutShowListener(new VodVideoPlayer.BottomLayoutShowListener() {
        @Override
        public void shown(View view, boolean value) {
          Log.e(TAG, "shown: ====" + value);
        }
      });

      // The centre start button starts playback directly through the player's start logic.
      videoPlayer.centerStartListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          videoPlayer.startPlayLogic();
        }
      });
      iv_pl.setTag(content);
      iv_pl.setOnClickListener(v -> {
        if (null != videoPlayer) {
          videoPlayer.release();
        }
        onItemClick(v, content, tv_title);
      });
      tv_comment.setTag(content);
      tv_comment.setOnClickListener(v -> {
        if (null != videoPlayer) {
          videoPlayer.release();
        }
        onItemClick(v, content, tv_title);
      });
      tv_share.setTag(content);
      tv_share.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Opens the share dialog for this content with the simple share list that includes a
          // card.
          OpenHandler.openShareDialog(getContext(), content, ShareItem.getSimpleShareListWithCard());
        }
      });
      holder.itemView.setTag(content);
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          onItemClick(v, content, tv_title);
        }
      });
    }

  }


  /**
   * 处理全屏
   *
   * @param player The player.
   */
  private void resolveFullBtn(final StandardGSYVideoPlayer player) {
    // In the GSY player, both true flags hide the action bar and status bar while the player is in
    // the full window.
    player.startWindowFullscreen(getContext(), true, true);
  }

  /**
   * Reports the click first, then opens the content, then marks the title as read.
   */
  private void onItemClick(View view, Content content, TextView tv_title) {
    if (onBPItemClickListener != null) {
      Map<String, Object> extMap = new HashMap<>();
      // The author fields are fixed at 0 and empty for every video row.
      extMap.put("authorId", 0);
      extMap.put("authorName", "");
      onBPItemClickListener.onBPItemClick(content.getRealId(), content.getTitle(), content.getContentId(), content.getContentType(), extMap);
    }
    OpenHandler.openContent(getContext(), content);
    ViewUtils.titleAreadyRead(content, tv_title);
  }

  /**
   * Returns this so the call can be chained after construction.
   */
  public MediaRecommedListVideoBinder setOnBPItemClickListener(QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener) {
    this.onBPItemClickListener = onBPItemClickListener;
    return this;
  }

  private QianChuanBPHelper.OnBPItemClickListener onBPItemClickListener;
}
