/*
 * Connects SplashActivity's view fields to the views in its layout, ButterKnife-style, and later
 * clears them. The constructor looks up each id under a root view, checks its type, and assigns it
 * to the matching field of the activity. unbind nulls the same fields so the views are no longer
 * referenced through the activity. It can run only once per binding.
 */
package com.zc.hubei_news.ui.basic;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjplayer.video.ad.AdVideoPlayer;
import com.zc.hubei_news.R;
import com.zc.hubei_news.view.CenteredTextView;
import com.zhpan.indicator.IndicatorView;

import pl.droidsonroids.gif.GifImageView;

public class SplashActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; a null value marks the binding as already
   * cleared.
   */
  private SplashActivity target;

  /**
   * Searches the activity's whole window through its decor view, so the content view must already
   * be set when this runs.
   */
  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Utils.findRequiredViewAsType throws if an id is missing under source or if the view is not of
   * the given class. The quoted field name appears in that error message.
   */
  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.video_progress_bar = Utils.findRequiredViewAsType(source, R.id.video_progress_bar, "field 'video_progress_bar'", ProgressBar.class);
    target.daojishiRl = Utils.findRequiredViewAsType(source, R.id.daojishi_ll, "field 'daojishiRl'", RelativeLayout.class);
    target.daojishiMiaoshu = Utils.findRequiredViewAsType(source, R.id.daojishi_miaoshu, "field 'daojishiMiaoshu'", CenteredTextView.class);
    target.staticConvenientBanner = Utils.findRequiredViewAsType(source, R.id.convenientBanner, "field 'staticConvenientBanner'", ConvenientBanner.class);
    target.staticConvenientIndicator = Utils.findRequiredViewAsType(source, R.id.convenientIndicator, "field 'staticConvenientIndicator'", IndicatorView.class);
    target.dynamicConvenientBanner = Utils.findRequiredViewAsType(source, R.id.dynamic_convenientBanner, "field 'dynamicConvenientBanner'", ConvenientBanner.class);
    target.llCoverLayout = Utils.findRequiredViewAsType(source, R.id.ll_cover_layout, "field 'llCoverLayout'", LinearLayout.class);
    // Bound as a plain View with no type check, unlike most of the fields here.
    target.viewBgBottom = Utils.findRequiredView(source, R.id.view_bg_bottom, "field 'viewBgBottom'");
    target.ivCenterIcon = Utils.findRequiredViewAsType(source, R.id.iv_center_icon, "field 'ivCenterIcon'", ImageView.class);
    target.adVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ad_video, "field 'adVideoPlayer'", AdVideoPlayer.class);
    target.adClickHint = Utils.findRequiredViewAsType(source, R.id.ad_click_hint, "field 'adClickHint'", JTextView.class);
    target.scrollUpHintView = Utils.findRequiredView(source, R.id.ad_scroll_up_hint, "field 'scrollUpHintView'");
    target.iv_bg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'iv_bg'", GifImageView.class);
    target.iv_center_icon_bg = Utils.findRequiredViewAsType(source, R.id.iv_center_icon_bg, "field 'iv_center_icon_bg'", ImageView.class);
    target.adVolumeSwitch = Utils.findRequiredViewAsType(source, R.id.ad_volume_switch, "field 'adVolumeSwitch'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.video_progress_bar = null;
    target.daojishiRl = null;
    target.daojishiMiaoshu = null;
    target.staticConvenientBanner = null;
    target.staticConvenientIndicator = null;
    target.dynamicConvenientBanner = null;
    target.llCoverLayout = null;
    target.viewBgBottom = null;
    target.ivCenterIcon = null;
    target.adVideoPlayer = null;
    target.adClickHint = null;
    target.scrollUpHintView = null;
    target.iv_bg = null;
    target.iv_center_icon_bg = null;
    target.adVolumeSwitch = null;
  }
}
