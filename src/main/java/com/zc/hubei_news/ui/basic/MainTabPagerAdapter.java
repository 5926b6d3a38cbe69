/*
 * Pager adapter for the main tabs that takes both page titles and fragments from a list of
 * MainTabBean and also styles the TabLayout's tabs. setTabLayoutAndTitles must run first: it
 * inflates main_tab_item into each tab and records each tab's title, icon and Lottie view in three
 * parallel lists, indexed by tab position. The later methods look those views up by index to swap
 * colors and icons for the selected or unselected state, to play a per-tab animation downloaded by
 * URL, and to run a repeating refresh animation on the first tab. The stored context is needed by
 * stopRefresh.
 */
package com.zc.hubei_news.ui.basic;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieListener;
import com.bumptech.glide.Glide;
import com.google.android.material.tabs.TabLayout;
import com.tj.tjbase.config.apptheme.ben.MainTabBean;
import com.tj.tjbase.customview.JImageView;
import com.tj.tjbase.customview.JTextView;
import com.tj.tjbase.utils.StringUtil;
import com.zc.hubei_news.R;
import com.zc.hubei_news.view.GuideView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MainTabPagerAdapter extends FragmentPagerAdapter {

    /**
     * Filled in tab order by setTabLayout and read by index in every later method, so index i is
     * the view of tab i.
     */
    List<JTextView> mTabTextView = new ArrayList<>();
    List<JImageView> mTabImageView = new ArrayList<>();
    List<LottieAnimationView> mLottieAnimationView = new ArrayList<>();
    private Context context;
    private TabLayout tabLayout;
    private ArrayList<MainTabBean> mTabList = new ArrayList<>();
    private GuideView mGuideView;

    public MainTabPagerAdapter(FragmentManager fm, ArrayList<MainTabBean> mTabList) {
        // BEHAVIOR_SET_USER_VISIBLE_HINT makes the fragments get setUserVisibleHint calls when the
        // current page changes.
        super(fm, FragmentPagerAdapter.BEHAVIOR_SET_USER_VISIBLE_HINT);
        this.mTabList = mTabList;

    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTabList.get(position).getName();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when no fragment is already attached for the
        // position, so each bean's fragment instance is reused rather than rebuilt.
        return mTabList.get(position).getFragment();
    }

    @Override
    public int getCount() {
        return mTabList.size();
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // FragmentPagerAdapter detaches the fragment here instead of removing it, so its instance
        // and state survive for when the page returns.
        super.destroyItem(container, position, object);
    }

    /**
     * 静态设置tablayout样式
     *
     * @param tabLayout
     * @param selectTab
     */
    public void setTabLayoutAndTitles(Context context, final TabLayout tabLayout, boolean selectTab) {
        // Stored because stopRefresh later loads a composition through this context.
        this.context = context;
        this.tabLayout = tabLayout;
        setTabLayout(context, selectTab);
    }

    private void setTabLayout(Context context, boolean selectTab) {
        final List<MainTabBean> tabButtonList = mTabList;
        // Loops over the adapter count, so the TabLayout must already hold one tab per bean, for
        // example after being linked to the pager.
        for (int i = 0; i < getCount(); i++) {
            TabLayout.Tab tabAt = tabLayout.getTabAt(i);
            if (tabAt != null) {
                tabAt.setCustomView(R.layout.main_tab_item);
            }
            // The first tab's item view is marked selected whatever selectTab says.
            if (i == 0) {
                View customView = tabAt.getCustomView();
                if (customView != null) {
                    customView.findViewById(R.id.main_tab_item).setSelected(true);
                }
            }
            if (tabAt.getCustomView() != null) {
                // The tab's parent view is tagged with its index so that view carries its
                // position.
                View parent = (View) tabAt.getCustomView().getParent();
                parent.setTag(i);
            }
            //字体
            View customView = tabAt.getCustomView();
            if (customView != null) {
                JTextView textView = (JTextView) customView.findViewById(R.id.main_tab_title);
                JImageView tabImageView = (JImageView) customView.findViewById(R.id.main_tab_icon);
                LottieAnimationView animationView = customView.findViewById(R.id.main_tab_animation_view);
                // A repeat count of zero makes each selection animation play once.
                animationView.setRepeatCount(0);
                MainTabBean mainTabBean = tabButtonList.get(tabAt.getPosition());
                textView.setText(mainTabBean.getName());
                // selectTab applies to every tab in this loop, so all tabs start either in the
                // selected style or in the unselected style.
                if (selectTab) {
                    textView.setTextColor(tabImageView.getContext().getResources().getColor(R.color.main_color));
                    Object imageUrl = mainTabBean.getCheckedPicUrl();
                    int selectIcon = mainTabBean.getSelectIcon();
                    // When StringUtil reports the checked URL empty, Glide loads the local
                    // drawable id instead, so a bean without remote icons still shows a bundled
                    // one.
                    Glide.with(tabImageView.getContext()).load(StringUtil.isEmpty((String) imageUrl) ? selectIcon : imageUrl).into(tabImageView);
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal));
                    Object imageUrl = mainTabBean.getUncheckPicUrl();
                    int unSelectIcon = mainTabBean.getUnSelectIcon();
                    Glide.with(tabImageView.getContext()).load(StringUtil.isEmpty((String) imageUrl) ? unSelectIcon : imageUrl).into(tabImageView);
                }
                mTabTextView.add(textView);
                mTabImageView.add(tabImageView);
                mLottieAnimationView.add(animationView);
            }
        }
    }

    /**
     * Restyles one tab as selected or unselected. It relies on the view lists filled by
     * setTabLayout, so position must be below their size.
     */
    public void setTabLayoutPositionTitle(boolean selectTab, int position) {
        MainTabBean mainTabBean = mTabList.get(position);
        //字体
        JTextView textView = mTabTextView.get(position);
        textView.setText(mainTabBean.getName());

        //图片
        JImageView tabImageView = mTabImageView.get(position);
        LottieAnimationView animationView = mLottieAnimationView.get(position);
        Context context = textView.getContext();
        if (selectTab) {
            //文字颜色
            textView.setTextColor(context.getResources().getColor(R.color.main_color));
            Object imageUrl = mainTabBean.getCheckedPicUrl();
            int selectIcon = mainTabBean.getSelectIcon();
            // Glide is started only for an Activity that is neither finishing nor destroyed; with
            // any other context the icon is left as it was.
            if (canGlide(context)) {
                Glide.with(context).load(StringUtil.isEmpty((String) imageUrl) ? selectIcon : imageUrl).into(tabImageView);
            }
            // A selected tab shows the Lottie view instead of the static icon; the else branch
            // reverses this.
            animationView.setVisibility(View.VISIBLE);
            tabImageView.setVisibility(View.GONE);

            // Positions 0 to 4 each get their own animation; any other position falls back to this
            // default, which is the same as position 0's.
            String animationFileName = "https://media.example/FuxuZSZTKyUL392BgeOIZM2Lv1M9?attname=data1.json";
            if (position == 0) {
                animationFileName = "https://media.example/FuxuZSZTKyUL392BgeOIZM2Lv1M9?attname=data1.json";
            } else if (position == 1) {
                animationFileName = "https://media.example/FvQy04ZcDGPofkbhnj4fSGL8rZ-g?attname=data2.json";
            } else if (position == 2) {
                animationFileName = "https://media.example/FtaZ1yUurTH-iv5RmrTu6f1LlPP7?attname=data3.json";
            } else if (position == 3) {
                animationFileName = "https://media.example/FsIOYiP-xxeg9Qbz6xy1LkmkzQvC?attname=data4.json";
            } else if (position == 4) {
                animationFileName = "https://media.example/FhkrFKop2GMgccv4Vc9PJMBsXxZD?attname=data5.json";
            }
            // The URL's hashCode plus ".json" is the cache key, so the same tab reuses one cached
            // composition across selections.
            LottieCompositionFactory.fromUrl(context, animationFileName, animationFileName.hashCode() + ".json").addFailureListener(new LottieListener<Throwable>() {
                @Override
                public void onResult(Throwable result) {
                    result.printStackTrace();
                    Log.e("TAG", "onResult: " + result.getMessage());
                }
            }).addListener(new LottieListener<LottieComposition>() {
                @Override
                public void onResult(LottieComposition result) {
                    animationView.setComposition(result);
                    // The download finishes later; playing only while the view is still visible
                    // keeps a tab that was deselected meanwhile from animating.
                    if (animationView.getVisibility() == View.VISIBLE) {
                        animationView.playAnimation();
                    }
                }
            });
        } else {
            //文字颜色
            textView.setTextColor(context.getResources().getColor(R.color.main_tab_text_color_normal));
            Object imageUrl = mainTabBean.getUncheckPicUrl();
            int unSelectIcon = mainTabBean.getUnSelectIcon();
            if (canGlide(context)) {
                Glide.with(context).load(StringUtil.isEmpty((String) imageUrl) ? unSelectIcon : imageUrl).into(tabImageView);
            }
            // Hiding the Lottie view and showing the icon restores the static unselected look.
            animationView.clearAnimation();
            tabImageView.setVisibility(View.VISIBLE);
            animationView.setVisibility(View.GONE);
        }
    }

    /**
     * Returns true only for an Activity that is not finishing and not destroyed, and false for any
     * other context, for example an application context.
     */
    private boolean canGlide(Context context) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (!activity.isFinishing() && !activity.isDestroyed()) {
                return true;
            }
        }

        return false;
    }

    /**
     * @param mTabList tabLayout标题赋值
     */
    public void setAllTabLayoutTitle(ArrayList<MainTabBean> mTabList) {
        // Replaces the bean list but loops over the existing views, so the new list needs at least
        // as many entries as there are tabs.
        this.mTabList = mTabList;
        for (int i = 0; i < mTabTextView.size(); i++) {
            MainTabBean mainTabBean = mTabList.get(i);
            //图片
            Object imageUrl = mainTabBean.getUncheckPicUrl();
            int unSelectIcon = mainTabBean.getUnSelectIcon();
            mTabTextView.get(i).setText(mainTabBean.getName());
            // Every tab gets its unchecked icon and its new name, but text colors are not touched
            // here.
            Glide.with(mTabTextView.get(i).getContext()).load(StringUtil.isEmpty((String) imageUrl) ? unSelectIcon : imageUrl).into(mTabImageView.get(i));
        }
    }

    /**
     * Example with index 2: tab 2 gets main_color, and the other tabs keep the fixed literal color
     * when guide is true or get main_tab_text_color_normal when guide is false.
     */
    public void updateTabText(int index, boolean guide) {
        for (int i = 0; i < mTabTextView.size(); i++) {
            JTextView tv = mTabTextView.get(i);
            Resources resources = tv.getContext().getResources();
            int color = Color.parseColor("#999999");
            if (index == i) {
                color = resources.getColor(R.color.main_color);
            } else if (!guide) {
                color = resources.getColor(R.color.main_tab_text_color_normal);
            }
            tv.setTextColor(color);
        }
    }

    /**
     * Only the first tab is used, and only while its animation view is visible, that is while it
     * is selected.
     */
    public void startRefresh() {
        if (mLottieAnimationView == null || mLottieAnimationView.isEmpty()) {
            return;
        }
        LottieAnimationView animationView = mLottieAnimationView.get(0);
        if (animationView.getVisibility() == View.VISIBLE) {
            // An infinite repeat count is what stopRefresh checks to tell that a refresh is
            // running.
            animationView.setRepeatCount(ValueAnimator.INFINITE);
            // refresh.json is loaded from the app's assets, not from a URL.
            animationView.setAnimation("refresh.json");
            animationView.playAnimation();
        }
    }

    public void stopRefresh() {
        if (mLottieAnimationView == null || mLottieAnimationView.isEmpty()) {
            return;
        }
        LottieAnimationView animationView = mLottieAnimationView.get(0);
        // A repeat count of zero means startRefresh has not set it to infinite, so there is
        // nothing to stop.
        if (animationView.getRepeatCount() == 0) {
            return;
        }
        animationView.cancelAnimation();
        animationView.setRepeatCount(0);

        String animationFileName = "https://media.example/FuxuZSZTKyUL392BgeOIZM2Lv1M9?attname=data1.json";
        // Uses the context stored by setTabLayoutAndTitles; a new random cache key is made on
        // every stop.
        LottieCompositionFactory.fromUrl(context, animationFileName, "" + new Random().nextLong()).addFailureListener(new LottieListener<Throwable>() {
            @Override
            public void onResult(Throwable result) {
                result.printStackTrace();
                Log.e("TAG", "onResult: " + result.getMessage());
            }
        }).addListener(new LottieListener<LottieComposition>() {
            @Override
            public void onResult(LottieComposition result) {
                animationView.setComposition(result);
                if (animationView.getVisibility() == View.VISIBLE) {
                    animationView.playAnimation();
                }
            }
        });
        // Jumps the current composition to its last frame; when the download arrives the listener
        // swaps in the tab-0 composition and plays it once if the view is visible.
        animationView.setProgress(1f);
    }
}
