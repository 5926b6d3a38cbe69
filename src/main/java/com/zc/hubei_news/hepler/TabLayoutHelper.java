/*
 * Styles the custom views of a Material TabLayout's tabs for a channel strip. Each tab gets an
 * inflated layout whose title TextView shows either a channel name or a remote image. The selected
 * tab is drawn larger and in the selected text color, with a tinted arrow on the right when
 * ShortcutUtils accepts its title. The public onCompositeTab* methods first fill in a tab's
 * content from its Column and then apply the matching theme, because the theme step reads the
 * title text to decide on the arrow. setTextSizeScale ties title sizes to ViewPager scrolling,
 * setupCustomTabs installs a separate size-only scheme with a caller-given layout, and setTabSpace
 * spaces the tab views through margins.
 */
package com.zc.hubei_news.hepler;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.quick.qt.analytics.autotrack.ClickTracker;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.GlideApp;
import com.zc.hubei_news.bean.Column;
import com.zc.hubei_news.utils.BitmapUtils;
import com.zc.hubei_news.utils.ShortcutUtils;
import com.zc.hubei_news.utils.ViewUtils;

import java.io.File;
import java.util.List;

/**
 * TabLayoutHelper 工具类
 */
public class TabLayoutHelper {

    private static final String TAG = TabLayoutHelper.class.getSimpleName();

    /**
     * 选中和未选中时tab文字大小的尺寸资源
     */
    private static final int TEXT_SIZE_SELECTED = R.dimen.sp_19;
    private static final int TEXT_SIZE_NORMAL = R.dimen.sp_16;

    /**
     * Makes the title sizes follow a ViewPager drag: the tab being left shrinks from the selected
     * size toward the normal size, and the next tab grows by the same amount. For example, with
     * sizes resolving to 57px and 48px the offset is 9px, and at positionOffset 0.25 the current
     * title becomes 48 + 0.75 * 9 = 54.75px and the next 48 + 0.25 * 9 = 50.25px. Only sizes
     * change during the drag; colors and arrows are left to the other methods.
     */
    public static void setTextSizeScale(final TabLayout tabLayout, ViewPager viewPager) {
        final Context c = tabLayout.getContext();
        // Both constants are dimension resource ids, not sizes; getDimensionPixelOffset resolves
        // them to whole pixels, truncating any fraction.
        final float textSizeSelected = c.getResources().getDimensionPixelOffset(TEXT_SIZE_SELECTED);
        final float textSizeNormal = c.getResources().getDimensionPixelOffset(TEXT_SIZE_NORMAL);
        final float textSizeOffset = textSizeSelected - textSizeNormal;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                TabLayout.Tab tabCurrent = tabLayout.getTabAt(position);
                // On the last page position + 1 has no tab, getTabAt gives null, and
                // onCompositeTabScrollTextSize ignores it.
                TabLayout.Tab tabNext = tabLayout.getTabAt(position + 1);
                onCompositeTabScrollTextSize(tabCurrent, textSizeNormal + (1 - positionOffset) * textSizeOffset);
                onCompositeTabScrollTextSize(tabNext, textSizeNormal + positionOffset * textSizeOffset);
                Log.e(TAG, "onPageScrolled: ");
                //滚动停止时，将当前页之前的tab恢复为未选中样式
                if (positionOffset == 0) {
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        if (i == position) {
                            break;
                        }
                        onCompositeTabUnselected(tabLayout, tabLayout.getTabAt(i), null);
                    }
                }
            }
        });
    }


    /**
     * Silently skips a null tab, a tab without a custom view, or a layout without tv_tab_title.
     * The size is applied through post, so it takes effect on a later pass of the UI thread's
     * queue rather than inside the scroll callback.
     */
    private static void onCompositeTabScrollTextSize(TabLayout.Tab tab, final float textSize) {
        if (tab == null) return;
        final View customView = tab.getCustomView();
        if (customView == null) return;
        final TextView tvTabTitle = customView.findViewById(R.id.tv_tab_title);
        if (tvTabTitle == null) return;

        tvTabTitle.post(new Runnable() {
            @Override
            public void run() {
                tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            }
        });
    }

    /**
     * @param tab       需要修改的tab
     * @param textSize  文字大小（px）
     * @param textColor 文字颜色
     * @param arrow     tab的箭头。如果没有，请传递null
     */
    private static void onCompositeTabScroll(TabLayout.Tab tab, final float textSize, final int textColor, final Drawable arrow) {
        // Posts one update that sets the right compound drawable, the pixel size and the color
        // together; the left, top and bottom drawables are read back and kept.
        if (tab == null) return;
        final View customView = tab.getCustomView();
        if (customView == null) return;
        final TextView tvTabTitle = customView.findViewById(R.id.tv_tab_title);
        if (tvTabTitle == null) return;

        /**
         * 有些频道不需要显示带三角形图标的频道, 直接设置成null
         */
        Drawable arrow_ = arrow;
        // The arrow is chosen from the title text present at call time, before the posted update
        // runs.
        if (!ShortcutUtils.canShareAndShortcut(tvTabTitle.getText().toString())) {
            arrow_ = null;
        }
        final Drawable finalArrow = arrow_;
        tvTabTitle.post(new Runnable() {
            @Override
            public void run() {
                Drawable[] drawables = tvTabTitle.getCompoundDrawables();
                tvTabTitle.setCompoundDrawables(drawables[0], drawables[1], finalArrow, drawables[3]);
                tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                tvTabTitle.setTextColor(textColor);
            }
        });
    }

    /**
     * 更新复合tab的信息
     */
    private static void updateCompositeTabInfo(final Context context, TabLayout.Tab tab, Column column) {
        // Inflates the tab layout, with no parent and not attached, only when the tab has no
        // custom view yet, and reuses it afterwards. A null column returns after that inflation
        // and leaves the title as it was. isShowImageResource 1 with a non-empty image url loads
        // the image. Any other value, or 1 with an empty url, shows the name (a null name becomes
        // empty text) and clears the background.
        View customView = tab.getCustomView();
        if (tab.getCustomView() == null) {
            customView = LayoutInflater.from(context).inflate(R.layout.tjbase_s_flycotab_layout_tab,
                    null, false);
            tab.setCustomView(customView);
        }
        if (customView == null)
            return;

        TextView tvTabTitle = customView.findViewById(R.id.tv_tab_title);
        if (tvTabTitle == null) return;
        if (column == null) {
            return;
        }
        final int isShowImageResource = column.getIsShowImageResource();
        final String title = column.getName();
        final String url = column.getColumn_img();
        // 0 显示字样 1 显示图片
        if (isShowImageResource != 1) {
            tvTabTitle.setText(title == null ? "" : title);
            tvTabTitle.setBackground(null);
        } else {
            if (!TextUtils.isEmpty(url)) {
                // The title text is not set in this branch; loadTitleImg later puts the image into
                // the left drawable slot of the TextView.
                loadTitleImg(context, url, tvTabTitle);
            } else {
                tvTabTitle.setText(title == null ? "" : title);
                tvTabTitle.setBackground(null);
            }
        }
    }

    /**
     * 刷新tab新主题的UI信息
     */
    public static void updateCompositeTabTheme(TabLayout tabLayout) {
        // Restyles every tab without changing titles or images. getSelectedTabPosition gives -1
        // when nothing is selected, and then every tab gets the unselected theme.
        int allTabCount = tabLayout.getTabCount();
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        TabLayout.Tab tab;
        for (int i = 0; i < allTabCount; i++) {
            tab = tabLayout.getTabAt(i);
            if (tab == null) continue;
            if (i == selectedTabPosition) {
                onCompositeTabSelectedTheme(tabLayout, tab);
            } else {
                onCompositeTabUnselectedTheme(tabLayout, tab);
            }
        }
    }


    /**
     * 刷新tab的UI信息
     */
    public static void updateCompositeTabInfo(TabLayout tabLayout, List<Column> channels) {
        // channels is read by tab index before the null-tab check, so it must hold at least as
        // many entries as the TabLayout has tabs, or get throws IndexOutOfBoundsException. Entry i
        // styles tab i.
        int allTabCount = tabLayout.getTabCount();
        int selectedTabPosition = tabLayout.getSelectedTabPosition();
        TabLayout.Tab tab;
        Column channel;
        for (int i = 0; i < allTabCount; i++) {
            tab = tabLayout.getTabAt(i);
            channel = channels.get(i);
            if (tab == null) continue;

            if (i == selectedTabPosition) {
                onCompositeTabSelected(tabLayout, tab, channel);
            } else {
                onCompositeTabUnselected(tabLayout, tab, channel);
            }
        }
    }

    /**
     * 设置选中的tab的UI信息
     */
    private static void onCompositeTabSelectedTheme(TabLayout tabLayout, TabLayout.Tab tab) {
        // Sets the selected color and size. When ShortcutUtils.canShareAndShortcut accepts the
        // title text, it also adds a down arrow tinted to that same color; otherwise the right
        // drawable is cleared. setBounds is needed because setCompoundDrawables draws each
        // drawable with the bounds it already has.
        final Context c = tabLayout.getContext();
        final View customView = tab.getCustomView();
        if (customView == null) return;
        final TextView tvTabTitle = customView.findViewById(R.id.tv_tab_title);

        //1、设置选中的文字颜色和大小
        final int textColor = getTabSelectedTextColor(tabLayout);
        tvTabTitle.setTextColor(textColor);
        tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                c.getResources().getDimensionPixelOffset(TEXT_SIZE_SELECTED));

        /**
         * 有些频道不需要显示带三角形图标的频道, 直接设置成null
         */
        Drawable iconChannelArrow = null;
        if (ShortcutUtils.canShareAndShortcut(tvTabTitle.getText().toString())) {
            iconChannelArrow = ResourcesCompat.getDrawable(c.getResources(), R.drawable.icon_channel_arrow, null);
            if (iconChannelArrow != null) {
                iconChannelArrow.setBounds(0, 0, iconChannelArrow.getIntrinsicWidth(), iconChannelArrow.getIntrinsicHeight());
                iconChannelArrow.setTint(textColor);
            }
        }
        //2、为当前tabTitle添加箭头
        Drawable[] drawables = tvTabTitle.getCompoundDrawables();
        tvTabTitle.setCompoundDrawables(drawables[0], drawables[1], iconChannelArrow, drawables[3]);

        //3、修改当前的tabIndicator
        tabLayout.setSelectedTabIndicator(R.drawable.tab_indicator);
    }

    /**
     * Follows the same steps as the selected theme but uses the up arrow, for a repeat tap on the
     * tab that is already selected.
     */
    private static void onCompositeTabReselectedTheme(TabLayout tabLayout, TabLayout.Tab tab) {
        final Context c = tabLayout.getContext();
        final View customView = tab.getCustomView();
        if (customView == null) return;
        final TextView tvTabTitle = customView.findViewById(R.id.tv_tab_title);

        //1、设置选中的文字颜色和大小
        int textColor = getTabSelectedTextColor(tabLayout);
        tvTabTitle.setTextColor(textColor);
        tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                c.getResources().getDimensionPixelOffset(TEXT_SIZE_SELECTED));

        /**
         * 有些频道不需要显示带三角形图标的频道, 直接设置成null
         */
        Drawable iconChannelArrowUp = null;
        if (ShortcutUtils.canShareAndShortcut(tvTabTitle.getText().toString())) {
            iconChannelArrowUp = ResourcesCompat.getDrawable(c.getResources(), R.drawable.icon_channel_arrow_up, null);
            if (iconChannelArrowUp != null) {
                // 10000 is the top of the 0 to 10000 range that Drawable levels use, so the
                // drawable is shown at its full level.
                int maxLevel = 10000;
                iconChannelArrowUp.setLevel(maxLevel);
                iconChannelArrowUp.setBounds(0, 0, iconChannelArrowUp.getIntrinsicWidth(), iconChannelArrowUp.getIntrinsicHeight());
                iconChannelArrowUp.setTint(textColor);
            }
        }
        //2、为当前tabTitle添加箭头
        Drawable[] drawables = tvTabTitle.getCompoundDrawables();
        tvTabTitle.setCompoundDrawables(drawables[0], drawables[1], iconChannelArrowUp, drawables[3]);

        //3、修改当前的tabIndicator
        tabLayout.setSelectedTabIndicator(R.drawable.tab_indicator);
    }

    /**
     * 设置非选中的tab的UI信息
     */
    private static void onCompositeTabUnselectedTheme(TabLayout tabLayout, TabLayout.Tab tab) {
        // Applies the normal color and size and always removes the right arrow, whatever the title
        // is. Left, top and bottom drawables, such as a title image, are kept. The indicator
        // drawable is reset here as in the selected themes.
        final Context c = tabLayout.getContext();
        final View customView = tab.getCustomView();
        if (customView == null) return;
        final TextView tvTabTitle = customView.findViewById(R.id.tv_tab_title);
        tvTabTitle.setTextColor(getTabNormalTextColor(tabLayout));
        tvTabTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                c.getResources().getDimensionPixelOffset(TEXT_SIZE_NORMAL));
        Drawable[] drawables = tvTabTitle.getCompoundDrawables();
        tvTabTitle.setCompoundDrawables(drawables[0], drawables[1], null, drawables[3]);

        //3、修改当前的tabIndicator
        tabLayout.setSelectedTabIndicator(R.drawable.tab_indicator);
    }

    /**
     * Content is updated before the theme because the theme decides on the arrow from the title
     * text just set.
     */
    public static void onCompositeTabSelected(TabLayout tabLayout, TabLayout.Tab tab, Column column) {
        final Context c = tabLayout.getContext();
        updateCompositeTabInfo(c, tab, column);
        onCompositeTabSelectedTheme(tabLayout, tab);
    }

    public static void onCompositeTabUnselected(TabLayout tabLayout, TabLayout.Tab tab, Column column) {
        final Context c = tabLayout.getContext();
        updateCompositeTabInfo(c, tab, column);
        onCompositeTabUnselectedTheme(tabLayout, tab);
    }

    /**
     * Handles a repeat tap on the selected tab, which shows the up arrow instead of the down
     * arrow.
     */
    public static void onCompositeTabReselected(TabLayout tabLayout, TabLayout.Tab tab, Column column) {
        final Context c = tabLayout.getContext();
        updateCompositeTabInfo(c, tab, column);
        onCompositeTabReselectedTheme(tabLayout, tab);
    }

    /**
     * 获得被选择的文字的颜色
     */
    private static int getTabSelectedTextColor(TabLayout tabLayout) {
        // Looks up the color for the selected state in the TabLayout's text color list. It falls
        // back to opaque black 0xFF000000 when the list is null or has no matching entry.
        ColorStateList colorStates = tabLayout.getTabTextColors();
        if (colorStates == null) {
            return 0xFF000000;
        }
        return colorStates.getColorForState(new int[]{android.R.attr.state_selected}, 0xFF000000);
    }

    /**
     * 获得没有被选择的文字的颜色
     */
    private static int getTabNormalTextColor(TabLayout tabLayout) {
        // Returns the list's default color, or opaque black when no list is set.
        ColorStateList colorStates = tabLayout.getTabTextColors();
        if (colorStates == null) {
            return 0xFF000000;
        }
        return colorStates.getDefaultColor();
    }

    /**
     * Loads the url once as a file only to read its image type, then loads it a second time as
     * either an animated GifDrawable or a plain Drawable. Either way the image is scaled to half
     * the dp_38 height and keeps its aspect ratio. For example, a resolved height of 76px gives
     * 38px, and a 300 by 100 image becomes 114 by 38. The title's layout params are cast to
     * RelativeLayout.LayoutParams, so the title must sit in a RelativeLayout.
     */
    private static void loadTitleImg(final Context context, final String url, TextView tvTabTitle) {
        final int tabViewHeight = context.getResources()
                .getDimensionPixelOffset(R.dimen.dp_38);

        GlideApp.with(context).asFile().load(url).thumbnail(0.1f).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull final File resource, @Nullable Transition<? super File> transition) {
                String imageType = BitmapUtils.getImageType(resource);
                if ("gif".equals(imageType)) {
                    GlideApp.with(context)
                            .asGif()
                            .load(url)
                            .placeholder(R.mipmap.tjbase_default_bg)
                            .into(new SimpleTarget<GifDrawable>() {
                                @Override
                                public void onResourceReady(GifDrawable resource, @Nullable Transition<? super GifDrawable> transition) {
                                    int height = tabViewHeight / 2;
                                    int resWidth = resource.getIntrinsicWidth();
                                    int resHeight = resource.getIntrinsicHeight();
                                    // Bounds and layout width use the same integer formula, so the
                                    // view box matches the drawn image; the division truncates.
                                    resource.setBounds(0, 0, resWidth * height / resHeight, height);
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTabTitle.getLayoutParams();
                                    int width = resWidth * height / resHeight;
                                    params.width = width;
                                    params.height = height;
                                    // Margins are raw pixels, 20 on each side, not dp.
                                    params.setMargins(20, 0, 20, 0);
                                    Drawable[] compoundDrawables = tvTabTitle.getCompoundDrawables();
                                    // Width is added for an existing right-hand arrow so that it
                                    // stays visible next to the image.
                                    if (compoundDrawables[2] != null) {
                                        int drawableWidth = compoundDrawables[2].getIntrinsicWidth();
                                        params.width = params.width + drawableWidth;
                                    }
                                    tvTabTitle.setCompoundDrawables(resource, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
                                    // A GifDrawable only animates after start is called.
                                    resource.start();
                                    tvTabTitle.setLayoutParams(params);
                                }
                            });
                } else {
                    Glide.with(context)
                            .load(url)
                            .placeholder(R.mipmap.tjbase_default_bg)
                            .thumbnail(0.1f)
                            .into(new SimpleTarget<Drawable>() {
                                @Override
                                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                    int height = tabViewHeight / 2;
                                    int resWidth = resource.getIntrinsicWidth();
                                    int resHeight = resource.getIntrinsicHeight();
                                    resource.setBounds(0, 0, resWidth * height / resHeight, height);
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) tvTabTitle.getLayoutParams();
                                    int width = resWidth * height / resHeight;
                                    params.width = width;
                                    params.height = height;
                                    params.setMargins(20, 0, 20, 0);
                                    Drawable[] compoundDrawables = tvTabTitle.getCompoundDrawables();
                                    if (compoundDrawables[2] != null) {
                                        int drawableWidth = compoundDrawables[2].getIntrinsicWidth();
                                        params.width = params.width + drawableWidth;
                                    }
                                    // The image goes into the left slot, and the other three slots
                                    // are kept as they were.
                                    tvTabTitle.setCompoundDrawables(resource, compoundDrawables[1], compoundDrawables[2], compoundDrawables[3]);
                                    tvTabTitle.setLayoutParams(params);
                                }
                            });
                }
            }
        });
    }

    /**
     * 此方法必须在TabLayout.setupWithViewPager()之后调用。
     *
     * @param tabLayout        目标TabLayout
     * @param layoutResId      自定义tab的布局
     * @param textViewId       布局中标题TextView的id
     * @param textSize         未选中时的文字大小（px）
     * @param selectedTextSize 选中时的文字大小（px）
     */
    public static void setupCustomTabs(final TabLayout tabLayout,
                                       final int layoutResId, final int textViewId,
                                       final float textSize, final float selectedTextSize) {
        // The listener changes only sizes. Color comes from the TabLayout's whole color list,
        // which each TextView resolves from the selected state set below. The listener also
        // reports each selection to ClickTracker. Only tabs present at this call are given the
        // custom layout, and tabs whose custom view cannot be built are skipped.
        if (tabLayout == null) return;

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                TabLayoutHelper.setTabTextSize(tab, textViewId, selectedTextSize);
                ClickTracker.trackTabLayoutSelected(this, tab);

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                TabLayoutHelper.setTabTextSize(tab, textViewId, textSize);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        int tabCount = tabLayout.getTabCount();
        if (tabCount <= 0) {
            return;
        }
        TabLayout.Tab tab;
        for (int i = 0; i < tabCount; i++) {
            tab = tabLayout.getTabAt(i);
            if (tab == null) continue;
            // setCustomView with a layout id inflates a fresh view for the tab and replaces any
            // earlier one.
            tab.setCustomView(layoutResId);
            View customView = tab.getCustomView();
            if (customView == null) continue;
            TextView textView = customView.findViewById(textViewId);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, tab.isSelected() ? selectedTextSize : textSize);
            textView.setText(tab.getText());
            // Setting the whole ColorStateList together with setSelected lets the TextView pick
            // the selected or normal color by state.
            textView.setTextColor(tabLayout.getTabTextColors());
            textView.setSelected(tab.isSelected());
        }
    }

    /**
     * 设置tab文字的大小
     *
     * @param tab
     * @param textViewId
     */
    private static void setTabTextSize(TabLayout.Tab tab, int textViewId, float textSizeInDp) {
        // The size is applied as pixels whatever the parameter name says. A found view that is not
        // a TextView, or no view at all, is ignored.
        if (tab == null) {
            return;
        }
        View customView = tab.getCustomView();
        if (customView == null) {
            return;
        }
        View view = customView.findViewById(textViewId);
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizeInDp);
        }
    }

    /**
     * 设置TabLayout两个Tab之间的距离
     *
     * @param tabs
     * @param space
     */
    public static void setTabSpace(TabLayout tabs, int space) {
        // Uses the TabLayout's first child, the strip holding the tab views, and sets margins on
        // each tab view so that neighbours end up space pixels apart while the outer edges get
        // none. With space 20, the first tab gets a right margin of 10, middle tabs get 10 on both
        // sides and the last tab a left margin of 10. An odd space such as 21 still gives 10 per
        // side because of integer division, so the gaps are 20.
        if (tabs == null) {
            return;
        }

        if (tabs.getChildCount() <= 0) {
            return;
        }
        View child = tabs.getChildAt(0);
        if (!(child instanceof ViewGroup)) {
            return;
        }
        ViewGroup slidingTabStrip = (ViewGroup) child;

        final int allTabCount = slidingTabStrip.getChildCount();
        if (allTabCount <= 0) {
            return;
        }
        if (allTabCount == 1) { //只有一个tab的时候不给间隙
            View childAt = slidingTabStrip.getChildAt(0);
            ViewUtils.setMarginLeft(childAt, 0);
            ViewUtils.setMarginRight(childAt, 0);
            return;
        }
        for (int i = 0; i < allTabCount; i++) {
            View childAt = slidingTabStrip.getChildAt(i);
            if (i == 0) { //第一个右边设置，左边不用设置
                ViewUtils.setMarginLeft(childAt, 0);
                ViewUtils.setMarginRight(childAt, space / 2);
            } else if (i == (allTabCount - 1)) { //最后一个左边设置，右边不用设置
                ViewUtils.setMarginLeft(childAt, space / 2);
                ViewUtils.setMarginRight(childAt, 0);
            } else {
                ViewUtils.setMarginLeft(childAt, space / 2);
                ViewUtils.setMarginRight(childAt, space / 2);
            }
        }

    }
}
