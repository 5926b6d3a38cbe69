/*
 * Shows a first-launch guide of six local images in a ConvenientBanner, with an IndicatorView kept
 * in step through the banner's page listener. Whether the guide was shown is a flag in
 * SharedPreferences. The flag's key includes GUIDE_VERSION, so raising that number makes the guide
 * appear once more for every install. showSplashGuide returns false without touching any view when
 * the flag is set. Otherwise it sets up the views and records the flag at once, and the listener
 * later learns which page was clicked and whether it was the last.
 */
package com.zc.hubei_news.hepler;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.zc.hubei_news.R;
import com.zc.hubei_news.utils.ViewUtils;
import com.zhpan.indicator.IndicatorView;

import java.util.Arrays;
import java.util.List;

public class SplashGuideHelper {
    /**
     * Cached on first use by either private prefs method. Both methods then read and write the
     * same "pref_mask_guide" file.
     */
    private static SharedPreferences sPrefs;
    private static final int GUIDE_VERSION = 9;
    /**
     * Evaluates to "mask_guide_showed9". Flags stored under keys for earlier versions are ignored.
     */
    private static final String KEY_GUIDE_VERSION = "mask_guide_showed" + GUIDE_VERSION;

    public static boolean showSplashGuide(RelativeLayout containerGestureDiscovery,
                                          ImageView imgOrVideoContainer,
                                          ConvenientBanner splash_guide_banner,
                                          IndicatorView convenientIndicator,
                                          OnSplashGuideItemClickListener listener) {
        Context context = splash_guide_banner.getContext();
        if (SplashGuideHelper.isSplashGuideShowed(context)) {
            return false;
        }
        containerGestureDiscovery.setVisibility(View.GONE);
        ViewUtils.setParentVisibility(imgOrVideoContainer, View.GONE);
        // With looping off, swiping stops at the sixth image, so the last position really is the
        // end of the guide.
        splash_guide_banner.setCanLoop(false);
        splash_guide_banner.setShowBottomShade(false);

        final List<Integer> list = Arrays.asList(R.drawable.splash_guide_1,
                R.drawable.splash_guide_2,
                R.drawable.splash_guide_3,
                R.drawable.splash_guide_4,
                R.drawable.splash_guide_5,
                R.drawable.splash_guide_6);

        int sliderColor = Color.parseColor("#FF7764");
        convenientIndicator.setSliderColor(sliderColor, sliderColor);

        float indicatorHeight = context.getResources().getDimensionPixelOffset(R.dimen.dp_4);
        int indicatorSliderWidth = context.getResources().getDimensionPixelOffset(R.dimen.dp_22);

        //当前选中的宽度
        convenientIndicator.setSliderWidth(indicatorHeight, indicatorSliderWidth);

        convenientIndicator.setSliderHeight(indicatorHeight);

        int indicatorGap = context.getResources().getDimensionPixelOffset(R.dimen.dp_6);
        convenientIndicator.setSliderGap(indicatorGap);

        convenientIndicator.setOrientation(0);

        convenientIndicator.setSlideMode(4);

        convenientIndicator.setIndicatorStyle(4);
        // The indicator is told there are six pages and redrawn before paging begins. Otherwise it
        // would not match the banner's page count.
        convenientIndicator.setPageSize(list.size());
        convenientIndicator.notifyDataChanged();
        //添加页码监听
        splash_guide_banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                convenientIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                convenientIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                convenientIndicator.onPageScrollStateChanged(state);
            }
        });
        // cbViewHolder builds one LocalImageHolderView per page, and each page shows the drawable
        // id taken from list.
        splash_guide_banner.setPages(cbViewHolder, list);
        splash_guide_banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                if (listener != null) {
                    // isLast is true only for position 5, the sixth image, which is where the
                    // caller can leave the guide.
                    listener.onSplashGuideItemClick(position, position == list.size() - 1);
                }
            }
        });
        // The flag is written as soon as the guide is set up, not when it is finished. A user who
        // leaves partway will not see it again.
        SplashGuideHelper.setSplashGuideShowed(context);
        return true;
    }

    private static boolean isSplashGuideShowed(Context context) {
        if (null == sPrefs) {
            sPrefs = context.getSharedPreferences("pref_mask_guide", Context.MODE_PRIVATE);
        }
        return sPrefs.getBoolean(KEY_GUIDE_VERSION, false);
    }

    private static void setSplashGuideShowed(Context context) {
        if (null == sPrefs) {
            sPrefs = context.getSharedPreferences("pref_mask_guide", Context.MODE_PRIVATE);
        }
        // apply() writes to disk in the background. The cached sPrefs already returns true for the
        // key straight away.
        sPrefs.edit().putBoolean(KEY_GUIDE_VERSION, true).apply();
    }

    private static final CBViewHolderCreator<LocalImageHolderView> cbViewHolder = LocalImageHolderView::new;

    /**
     * createView must run before UpdateUI, because UpdateUI uses the two ImageViews that
     * createView caches.
     */
    public static class LocalImageHolderView implements Holder<Integer> {
        private ImageView imageView;
        private ImageView imageBg;

        @Override
        public View createView(Context context) {
            View view = LayoutInflater.from(context).inflate(R.layout.splash_layout, null);
            imageView = view.findViewById(R.id.image_view);
            imageBg = view.findViewById(R.id.image_bg);
            return view;
        }

        @Override
        public void UpdateUI(Context context, int position, Integer data) {
            imageView.setImageResource(data);
            // Only the sixth guide image gets its own background, and every other page shares the
            // common one.
            imageBg.setImageResource(data == R.drawable.splash_guide_6 ? R.drawable.splash_guide_6_bg : R.drawable.splash_guide_bg_common);
        }
    }

    /**
     * Receives the clicked page index and whether it is the final guide page.
     */
    public interface OnSplashGuideItemClickListener {
        void onSplashGuideItemClick(int position, boolean isLast);
    }
}
