/*
 * Builds the bottom-tab descriptors from a server theme and reads theme colors stored in
 * ConfigKeep, falling back to built-in defaults. The static block fills five-entry default lists,
 * indexed by tab position, with titles, icon resources, Lottie file names and animated drawables.
 * buildTabBeanList walks the fragments by index and reads each theme list through optIndex, so a
 * short or null list gives the default. Color strings are checked with isColorValue before
 * parsing, and each color getter parses the stored theme JSON again on every call.
 */
package com.zc.hubei_news.hepler;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.tj.huodong.bean.AppThemeDataBean;
import com.tj.tjbase.common.ConfigKeep;
import com.tj.tjbase.config.apptheme.ben.MainTabBean1;
import com.zc.hubei_news.R;
import com.zc.hubei_news.base.App;
import com.zc.hubei_news.utils.ColorUtils;

import java.util.ArrayList;
import java.util.List;

public class AppThemeHelper {

    /**
     * The five default lists are parallel: index 0 to 4 describes the same tab in every list, and
     * buildTabBeanList reads them by fragment position.
     */
    private static final List<String> DEFAULT_TITLE_LIST = new ArrayList<>();
    private static final List<Integer> DEFAULT_SELECT_ICON_LIST = new ArrayList<>();
    private static final List<Integer> DEFAULT_UNSELECT_ICON_LIST = new ArrayList<>();
    private static final List<String> DEFAULT_LOTTIE_PATH_LIST = new ArrayList<>();
    private static final List<Integer> DEFAULT_WEBP_LIST = new ArrayList<>();
    private static final Integer DEFAULT_SELECT_TEXT_COLOR;
    private static final Integer DEFAULT_UNSELECT_TEXT_COLOR;

    static {
        DEFAULT_TITLE_LIST.add("新闻");
        DEFAULT_TITLE_LIST.add("视频");
        DEFAULT_TITLE_LIST.add("县市区");
        DEFAULT_TITLE_LIST.add("服务");
        DEFAULT_TITLE_LIST.add("我的");

        DEFAULT_SELECT_ICON_LIST.add(R.mipmap.tab_icon_news_press);
        DEFAULT_SELECT_ICON_LIST.add(R.mipmap.tab_icon_video_press);
        DEFAULT_SELECT_ICON_LIST.add(R.mipmap.tab_icon_district_press);
        DEFAULT_SELECT_ICON_LIST.add(R.mipmap.tab_icon_service_press);
        DEFAULT_SELECT_ICON_LIST.add(R.mipmap.tab_icon_mine_press);

        DEFAULT_UNSELECT_ICON_LIST.add(R.mipmap.tab_icon_news);
        DEFAULT_UNSELECT_ICON_LIST.add(R.mipmap.tab_icon_video);
        DEFAULT_UNSELECT_ICON_LIST.add(R.mipmap.tab_icon_district);
        DEFAULT_UNSELECT_ICON_LIST.add(R.mipmap.tab_icon_service);
        DEFAULT_UNSELECT_ICON_LIST.add(R.mipmap.tab_icon_mine);

        DEFAULT_LOTTIE_PATH_LIST.add("data1.json");
        DEFAULT_LOTTIE_PATH_LIST.add("data2.json");
        DEFAULT_LOTTIE_PATH_LIST.add("data3.json");
        DEFAULT_LOTTIE_PATH_LIST.add("data4.json");
        DEFAULT_LOTTIE_PATH_LIST.add("data5.bak.json");

        DEFAULT_WEBP_LIST.add(R.drawable.tab_icon_news_anim);
        DEFAULT_WEBP_LIST.add(R.drawable.tab_icon_video_anim);
        DEFAULT_WEBP_LIST.add(R.drawable.tab_icon_district_anim);
        DEFAULT_WEBP_LIST.add(R.drawable.tab_icon_service_anim);
        DEFAULT_WEBP_LIST.add(R.drawable.tab_icon_mine_anim);

        // Resolved once when the class loads, so App.getInstance() must already return an instance
        // the first time any member of this class is touched.
        DEFAULT_SELECT_TEXT_COLOR = App.getInstance().getResources().getColor(R.color.new_main_tab_text_color_checked);
        DEFAULT_UNSELECT_TEXT_COLOR = App.getInstance().getResources().getColor(R.color.new_main_tab_text_color_normal);
    }

    private static MainTabBean1 buildTabBean(
            String text,
            @DrawableRes int normalImage,
            @DrawableRes int checkedImage,
            String lottiePath,
            @ColorInt int textCheckedColor,
            @ColorInt int textNormalColor,
            String iconUrl,
            String selectedIconUrl,
            String animIconUrl,
            @DrawableRes Integer webpRes,
            String webpUrl
    ) {
        return new MainTabBean1(text, normalImage, checkedImage, lottiePath,
                textCheckedColor, textNormalColor, iconUrl, selectedIconUrl, animIconUrl, webpRes, webpUrl);
    }

    /**
     * Produces one MainTabBean1 per fragment, in fragment order. Each default list holds five
     * entries and is read with get(i), so more than five fragments throws
     * IndexOutOfBoundsException. A null styleJsonBean makes every themed value fall back.
     */
    public static List<MainTabBean1> buildTabBeanList(
            List<Fragment> fragments,
            AppThemeDataBean.StyleJsonBean styleJsonBean,
            String selectTextColor,
            String textColor,
            boolean isIgnoreDefault
    ) {
        List<MainTabBean1> tabBeanList = new ArrayList<>();

        for (int i = 0; i < fragments.size(); i++) {

            // A null styleJsonBean turns every list into null, which optIndex treats the same as a
            // missing entry.
            List<AppThemeDataBean.StyleJsonBean.TitleBean> titleList = styleJsonBean == null ? null : styleJsonBean.getTitle();
            List<AppThemeDataBean.StyleJsonBean.LottieIconBean> lottieIconList = styleJsonBean == null ? null : styleJsonBean.getLottieIcon();
            List<AppThemeDataBean.StyleJsonBean.IconBean> iconList = styleJsonBean == null ? null : styleJsonBean.getIcon();
            List<AppThemeDataBean.StyleJsonBean.SelectIconBean> selectIconList = styleJsonBean == null ? null : styleJsonBean.getSelectIcon();
            List<AppThemeDataBean.StyleJsonBean.AnimIconBean> animIconList = styleJsonBean == null ? null : styleJsonBean.getAnimIcon();

            String text = getText(titleList, i);
            Integer normalImage = DEFAULT_SELECT_ICON_LIST.get(i);//默认为官方常规tab选中态图标
            Integer checkedImage = DEFAULT_UNSELECT_ICON_LIST.get(i);//默认为官方常规tab未选中态图标
            // With isIgnoreDefault set, the local Lottie file and the animated drawable stay null,
            // so animIconUrl and webpUrl are the only animation sources passed to the bean.
            String lottiePath = isIgnoreDefault ? null : DEFAULT_LOTTIE_PATH_LIST.get(i);//默认为官方常规tab选中态动画
            // Both colors are the same for every tab. For example, selectTextColor null and
            // textColor "#333333" gives #333333 for both selected and unselected text.
            @ColorInt int textCheckedColor = getSelectedTextColor(selectTextColor, textColor);//默认为官方常规tab选中态文字颜色
            @ColorInt int textNormalColor = getTextColor(textColor);//默认为官方常规tab未选中态文字颜色

            String iconUrl = getCheckedPicUrl(selectIconList, i);
            String selectedIconUrl = getUnCheckedPicUrl(iconList, i);
            String animIconUrl = getLottieUrl(lottieIconList, i);
            @DrawableRes Integer webpRes = isIgnoreDefault ? null : DEFAULT_WEBP_LIST.get(i);// 默认为官方常规tab选中态动画
            String webpUrl = getAnimUrl(animIconList, i);

            MainTabBean1 tabBean = buildTabBean(text, normalImage, checkedImage, lottiePath,
                    textCheckedColor, textNormalColor, iconUrl, selectedIconUrl, animIconUrl, webpRes,
                    webpUrl);

            tabBeanList.add(tabBean);
        }

        return tabBeanList;
    }

    /**
     * The selected color falls back in order: the explicit select color, then the plain text
     * color, then the resource default. Each string is used only if isColorValue accepts it.
     */
    private static int getSelectedTextColor(String textSelectColor, String textColor) {
        if (isColorValue(textSelectColor)) {
            return Color.parseColor(textSelectColor);
        } else {
            return getTextColor(textColor, DEFAULT_SELECT_TEXT_COLOR);
        }
    }

    private static int getTextColor(String textColor, int defaultColor) {
        if (isColorValue(textColor)) {
            return Color.parseColor(textColor);
        } else {
            return defaultColor;
        }
    }

    private static int getTextColor(String textColor) {
        return getTextColor(textColor, DEFAULT_UNSELECT_TEXT_COLOR);
    }

    /**
     * Accepts only "#" followed by exactly 6 or 8 hex digits, so "#FF0000" and "#80FF0000" pass.
     * "FF0000", "#F00" and "red" fail, even though Color.parseColor would accept "red". Callers
     * check this before Color.parseColor, so that call never sees a string it would reject with
     * IllegalArgumentException.
     */
    public static boolean isColorValue(String color) {
        if (color == null) {
            return false;
        }
        return color.matches("^#([0-9a-fA-F]{6}|[0-9a-fA-F]{8})$");
    }

    /**
     * An absent title bean or an empty label falls back to the default title at the same index, so
     * positions 0 to 4 never give a null title.
     */
    private static String getText(List<AppThemeDataBean.StyleJsonBean.TitleBean> titleList, int position) {
        AppThemeDataBean.StyleJsonBean.TitleBean titleBean = optIndex(titleList, position, null);
        if (titleBean != null && !TextUtils.isEmpty(titleBean.getLabel())) {
            return titleBean.getLabel();
        }
        return DEFAULT_TITLE_LIST.get(position);
    }

    /**
     * Unlike titles, a missing or empty icon URL gives null rather than a default, so the bean
     * receives null for this field.
     */
    private static String getCheckedPicUrl(List<AppThemeDataBean.StyleJsonBean.SelectIconBean> selectIconList, int position) {
        AppThemeDataBean.StyleJsonBean.SelectIconBean selectIconBean = optIndex(selectIconList, position, null);
        if (selectIconBean != null && !TextUtils.isEmpty(selectIconBean.getUrl())) {
            return selectIconBean.getUrl();
        }
        return null;
    }

    private static String getUnCheckedPicUrl(List<AppThemeDataBean.StyleJsonBean.IconBean> iconList, int position) {
        AppThemeDataBean.StyleJsonBean.IconBean iconBean = optIndex(iconList, position, null);
        if (iconBean != null && !TextUtils.isEmpty(iconBean.getUrl())) {
            return iconBean.getUrl();
        }
        return null;
    }

    private static String getAnimUrl(List<AppThemeDataBean.StyleJsonBean.AnimIconBean> animIconList, int position) {
        AppThemeDataBean.StyleJsonBean.AnimIconBean animIconBean = optIndex(animIconList, position, null);
        if (animIconBean != null && !TextUtils.isEmpty(animIconBean.getUrl())) {
            return animIconBean.getUrl();
        }
        return null;
    }

    private static String getLottieUrl(List<AppThemeDataBean.StyleJsonBean.LottieIconBean> lottieIconList, int position) {
        AppThemeDataBean.StyleJsonBean.LottieIconBean lottieIconBean = optIndex(lottieIconList, position, null);
        if (lottieIconBean != null && !TextUtils.isEmpty(lottieIconBean.getUrl())) {
            return lottieIconBean.getUrl();
        }
        return null;
    }

    /**
     * Returns other for a null or empty list or a position past the end. A negative position is
     * not checked and would throw from list.get.
     */
    private static <T> T optIndex(List<T> list, int position, T other) {
        if (list == null || list.isEmpty() || position >= list.size()) {
            return other;
        } else {
            return list.get(position);
        }
    }

    /**
     * 获取下拉刷新主题色
     *
     * @return null 为默认
     */
    public static String getRefreshColor() {
        // The stored id chooses the source. A value of 1 gives null (the default color), values
        // above 1 read the forced theme JSON, and 0, absent or negative values read the regular
        // theme JSON.
        int current = ConfigKeep.getInt("force_theme_id_news_integration", 0);
        if (current == 1) {
            //默认颜色
            return null;
        } else if (current > 1) {
            String currentJson = ConfigKeep.getString("force_theme_bean_news_integration", null);
            if (TextUtils.isEmpty(currentJson)) return null;
            AppThemeDataBean currentBean = new Gson().fromJson(currentJson, AppThemeDataBean.class);
            String color = currentBean == null ? null : currentBean.getRefreshColor();
            // A stored color that fails isColorValue is returned as null, the same as no theme, so
            // callers get either a #RRGGBB or #AARRGGBB string or null.
            if (!isColorValue(color)) return null;
            return color;
        } else {
            String defaultJson = ConfigKeep.getString("theme_bean_news_integration", null);
            if (TextUtils.isEmpty(defaultJson)) return null;
            AppThemeDataBean defaultBean = new Gson().fromJson(defaultJson, AppThemeDataBean.class);
            String color = defaultBean == null ? null : defaultBean.getRefreshColor();
            if (!isColorValue(color)) return null;
            return color;
        }
    }

    /**
     * Reads only the regular theme JSON and does not consult the forced theme id that
     * getRefreshColor checks.
     */
    public static String getColumnTextColor() {
        String defaultJson = ConfigKeep.getString("theme_bean_news_integration", null);
        if (TextUtils.isEmpty(defaultJson)) return null;
        AppThemeDataBean defaultBean = new Gson().fromJson(defaultJson, AppThemeDataBean.class);
        String color = defaultBean == null ? null : defaultBean.getTextColor();
        if (!isColorValue(color)) return null;
        return color;
    }

    /**
     * Same lookup as getColumnTextColor, applied to the selected text color field.
     */
    public static String getColumnTextSelectColor() {
        String defaultJson = ConfigKeep.getString("theme_bean_news_integration", null);
        if (TextUtils.isEmpty(defaultJson)) return null;
        AppThemeDataBean defaultBean = new Gson().fromJson(defaultJson, AppThemeDataBean.class);
        String color = defaultBean == null ? null : defaultBean.getTextSelectColor();
        if (!isColorValue(color)) return null;
        return color;
    }

    /**
     * The demo resource has two roles: it stands in when the view has no background, and it
     * replaces the background outright when color does not parse.
     */
    public static void setBackgroundTint(View view, String color, @DrawableRes int demo) {
        Drawable drawable = view.getBackground();
        if (drawable == null) {
            drawable = view.getContext().getDrawable(demo);
            if (drawable == null) return;
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Integer nColor = ColorUtils.parseColor(color);
        if (nColor == null) {
            // Clearing the tint list first keeps an earlier tint from coloring the restored demo
            // background.
            view.setBackgroundTintList(null);
            view.setBackgroundResource(demo);
        } else {
            // mutate gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            drawable = DrawableCompat.wrap(drawable).mutate();
            DrawableCompat.setTint(drawable, nColor);
            view.setBackground(drawable);
        }
    }

    public static void setImageTint(ImageView imageView, String color, @DrawableRes int demo) {
        // The demo image is set only when the view has none, so an existing image keeps its
        // content and only its tint changes. A color that does not parse clears any earlier tint.
        if (imageView.getDrawable() == null) {
            imageView.setImageResource(demo);
        }
        Integer nColor = ColorUtils.parseColor(color);
        if (nColor == null) {
            imageView.setImageTintList(null);
        } else {
            imageView.setImageTintList(ColorStateList.valueOf(nColor));
        }
    }

}
