/*
 * A looping, auto-playing image carousel built on a ViewPager; padding plus turned-off clipping
 * lets slices of the neighbouring pages show. Callers chain the setters and then call init, which
 * applies the padding, installs the page listener and a new adapter, and starts the timer. With
 * more than one image the adapter has count+2 positions. Both the auto-play Runnable and the
 * idle-state listener move the pager off the two extra positions, so scrolling looks endless.
 * Auto-play runs on the main-thread Handler and stops when the view is detached.
 */
package com.tj.tjbase.utils.banner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：两侧可露出相邻页面，循环滑动并自动播放。
 * 多于一张时首尾各加一页（最后一张在最前，第一张在最后），滑到加的页面时跳到对应的真实页面。
 */
public class Banner extends FrameLayout {

    private final ViewPager viewPager;
    private final List<Object> imageUrls = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private ViewPager.OnPageChangeListener onPageChangeListener;
    private int delayTime = BannerConfig.DELAY_TIME;
    private boolean isAutoPlay = BannerConfig.IS_AUTO_PLAY;
    private int leftPageWidth;
    private int rightPageWidth;
    /**
     * Number of real images. With more than one, pager positions 1..count show them, and positions
     * 0 and count+1 are the extra copies.
     */
    private int count;
    /**
     * The pager position last selected, written by onPageSelected and by the auto-play task.
     */
    private int currentItem;
    private final Handler handler = new Handler(Looper.getMainLooper());

    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            // The task stops rescheduling itself when there is at most one image or auto-play is
            // off; after that, startAutoPlay must be called to resume.
            if (count > 1 && isAutoPlay) {
                // Moves ahead one position and wraps count+1 back to 1. With count 3 the steps are
                // 1→2→3→4, and from 4 it computes 4%4+1 = 1.
                currentItem = currentItem % (count + 1) + 1;
                // Landing on 1 by wrapping happens without animation, and the task is posted again
                // right away, so the visible slide goes on to 2 with no extra wait.
                if (currentItem == 1) {
                    viewPager.setCurrentItem(currentItem, false);
                    handler.post(task);
                } else {
                    viewPager.setCurrentItem(currentItem);
                    handler.postDelayed(task, delayTime);
                }
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Turning off clipping here and on the pager lets the side pages show inside the padding
        // that init sets.
        setClipChildren(false);
        viewPager = new ViewPager(context);
        viewPager.setClipChildren(false);
        viewPager.setClipToPadding(false);
        viewPager.setOffscreenPageLimit(BannerConfig.PAGE_LIMIT);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public Banner setImages(List<?> imageUrls) {
        // Copies the items into the view's own list so later changes to the caller's list do not
        // reach the adapter. count is recomputed for getRealPosition and getCount.
        this.imageUrls.clear();
        if (imageUrls != null) {
            this.imageUrls.addAll(imageUrls);
        }
        this.count = this.imageUrls.size();
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setPageTransformer(boolean reverseDrawingOrder, ViewPager.PageTransformer transformer) {
        viewPager.setPageTransformer(reverseDrawingOrder, transformer);
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        this.delayTime = delayTime;
        return this;
    }

    public Banner setPageMargin(int pageMargin) {
        viewPager.setPageMargin(pageMargin);
        return this;
    }

    public Banner setLeftPageWidth(int leftPageWidth) {
        this.leftPageWidth = leftPageWidth;
        return this;
    }

    public Banner setRightPageWidth(int rightPageWidth) {
        this.rightPageWidth = rightPageWidth;
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        this.isAutoPlay = isAutoPlay;
        return this;
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener onPageChangeListener) {
        this.onPageChangeListener = onPageChangeListener;
    }

    /**
     * ViewPager 的位置转为图片列表的位置
     */
    public int getRealPosition(int position) {
        // With 0 or 1 image there are no extra pages, so 0 is returned.
        if (count <= 1) {
            return 0;
        }
        // Shifts past the leading extra page. With count 3, position 0 gives -1, which wraps to 2
        // (the last image), and position 4 gives 0 (the first).
        int realPosition = (position - 1) % count;
        if (realPosition < 0) {
            realPosition += count;
        }
        return realPosition;
    }

    /**
     * 按前面的设置生成页面并开始轮播
     */
    public Banner init() {
        // Clearing pending ticks first keeps a repeated init from running two timers.
        handler.removeCallbacks(task);
        viewPager.setPadding(leftPageWidth, 0, rightPageWidth, 0);
        // Removes listeners left by an earlier init, so only one wrapper forwards events to
        // onPageChangeListener.
        viewPager.clearOnPageChangeListeners();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                // Keeps currentItem in step with swipes, so auto-play continues from the page the
                // user left.
                currentItem = position;
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // Jumps happen only once scrolling settles, so the slide onto an extra page
                // finishes before the swap, without animation, to the matching real page: 0 goes
                // to count and count+1 goes to 1.
                if (count > 1 && state == ViewPager.SCROLL_STATE_IDLE) {
                    if (currentItem == 0) {
                        viewPager.setCurrentItem(count, false);
                    } else if (currentItem == count + 1) {
                        viewPager.setCurrentItem(1, false);
                    }
                }
                if (onPageChangeListener != null) {
                    onPageChangeListener.onPageScrollStateChanged(state);
                }
            }
        });
        // The adapter has to be set before setCurrentItem, which otherwise has no pages to select.
        viewPager.setAdapter(new BannerPagerAdapter());
        // When extra pages exist, the pager starts on position 1, the first real image.
        currentItem = count > 1 ? 1 : 0;
        viewPager.setCurrentItem(currentItem, false);
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        // Removing first means at most one tick is ever pending.
        handler.removeCallbacks(task);
        if (isAutoPlay) {
            handler.postDelayed(task, delayTime);
        }
    }

    public void stopAutoPlay() {
        handler.removeCallbacks(task);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Keeps the Handler from moving a pager that is no longer on screen; startAutoPlay or init
        // restarts it after the view is attached again.
        stopAutoPlay();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            // For example, 3 images give 5 positions, while 0 or 1 image gets no extra pages.
            return count > 1 ? count + 2 : count;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // This holds because instantiateItem returns the page view itself as the key object.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // Every position gets a new view, and the extra pages load the same path as their
            // matching real page.
            Object path = imageUrls.get(getRealPosition(position));
            View view;
            if (imageLoader != null) {
                view = imageLoader.createImageView(getContext());
                imageLoader.displayImage(getContext(), path, view);
            } else {
                // Without an image loader, an empty View fills the page so the pager still has a
                // page object.
                view = new View(getContext());
            }
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }
    }
}
