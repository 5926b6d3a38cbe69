/*
 * Mirrors one theme record field for field, with a getter and setter each and no logic or checks.
 * Every colour is kept as the raw string it arrives in; nothing here parses or validates it, so
 * callers must handle null or malformed values themselves. StyleJsonBean nests the bottom-tab
 * styles as five separate lists, each element wrapping a single string. Gson fills fields by name,
 * so a key missing from the JSON leaves the default: 0, false or null.
 */
package com.tj.huodong.bean;

import java.util.List;

/**
 * An app theme: its colours, pictures and the bottom-tab styles, read with Gson from the theme
 * list and kept as JSON in ConfigKeep.
 */
public class AppThemeDataBean {
    /**
     * id and appThemeId are kept side by side; nothing in this class ties one to the other.
     */
    private int id;
    private int appThemeId;
    private String name;
    /**
     * isShow is an int, not a boolean, so callers compare numbers rather than test a flag.
     */
    private int isShow;
    /**
     * logoType is stored as a bare int with no named values here.
     */
    private int logoType;
    /**
     * themeChecked is an ordinary field, so it goes into the stored JSON along with every other
     * field.
     */
    private boolean themeChecked;
    private String backgroundPicUrl1x;
    /**
     * From here down, every field ending in Color holds a colour string exactly as received.
     */
    private String textColor;
    private String textSelectColor;
    private String frontColor;
    private String navIconColor;
    private String logoTintColor;
    private String paperAndAiTextColor;
    private String searchTextColor;
    /**
     * The three search background strings are independent fields; nothing checks that they are set
     * together.
     */
    private String searchBgStartColor;
    private String searchBgEndColor;
    private String searchBgBorderColor;
    private String columnManagerTintColor;
    private String columnIndicatorTintColor;
    private String refreshColor;
    /**
     * This is a picture URL, not a colour, even though it sits among the tab colour fields.
     */
    private String tabBackgroundPicUrl;
    private String tabTextColor;
    private String tabTextSelectColor;
    /**
     * This is a nested object that is null when absent from the JSON, so check it before reading
     * its lists.
     */
    private StyleJsonBean styleJson;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAppThemeId() {
        return appThemeId;
    }

    public void setAppThemeId(int appThemeId) {
        this.appThemeId = appThemeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getIsShow() {
        return isShow;
    }

    public void setIsShow(int isShow) {
        this.isShow = isShow;
    }

    public int getLogoType() {
        return logoType;
    }

    public void setLogoType(int logoType) {
        this.logoType = logoType;
    }

    public boolean isThemeChecked() {
        return themeChecked;
    }

    public void setThemeChecked(boolean themeChecked) {
        this.themeChecked = themeChecked;
    }

    public String getBackgroundPicUrl1x() {
        return backgroundPicUrl1x;
    }

    public void setBackgroundPicUrl1x(String backgroundPicUrl1x) {
        this.backgroundPicUrl1x = backgroundPicUrl1x;
    }

    public String getTextColor() {
        return textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public String getTextSelectColor() {
        return textSelectColor;
    }

    public void setTextSelectColor(String textSelectColor) {
        this.textSelectColor = textSelectColor;
    }

    public String getFrontColor() {
        return frontColor;
    }

    public void setFrontColor(String frontColor) {
        this.frontColor = frontColor;
    }

    public String getNavIconColor() {
        return navIconColor;
    }

    public void setNavIconColor(String navIconColor) {
        this.navIconColor = navIconColor;
    }

    public String getLogoTintColor() {
        return logoTintColor;
    }

    public void setLogoTintColor(String logoTintColor) {
        this.logoTintColor = logoTintColor;
    }

    public String getPaperAndAiTextColor() {
        return paperAndAiTextColor;
    }

    public void setPaperAndAiTextColor(String paperAndAiTextColor) {
        this.paperAndAiTextColor = paperAndAiTextColor;
    }

    public String getSearchTextColor() {
        return searchTextColor;
    }

    public void setSearchTextColor(String searchTextColor) {
        this.searchTextColor = searchTextColor;
    }

    public String getSearchBgStartColor() {
        return searchBgStartColor;
    }

    public void setSearchBgStartColor(String searchBgStartColor) {
        this.searchBgStartColor = searchBgStartColor;
    }

    public String getSearchBgEndColor() {
        return searchBgEndColor;
    }

    public void setSearchBgEndColor(String searchBgEndColor) {
        this.searchBgEndColor = searchBgEndColor;
    }

    public String getSearchBgBorderColor() {
        return searchBgBorderColor;
    }

    public void setSearchBgBorderColor(String searchBgBorderColor) {
        this.searchBgBorderColor = searchBgBorderColor;
    }

    public String getColumnManagerTintColor() {
        return columnManagerTintColor;
    }

    public void setColumnManagerTintColor(String columnManagerTintColor) {
        this.columnManagerTintColor = columnManagerTintColor;
    }

    public String getColumnIndicatorTintColor() {
        return columnIndicatorTintColor;
    }

    public void setColumnIndicatorTintColor(String columnIndicatorTintColor) {
        this.columnIndicatorTintColor = columnIndicatorTintColor;
    }

    public String getRefreshColor() {
        return refreshColor;
    }

    public void setRefreshColor(String refreshColor) {
        this.refreshColor = refreshColor;
    }

    public String getTabBackgroundPicUrl() {
        return tabBackgroundPicUrl;
    }

    public void setTabBackgroundPicUrl(String tabBackgroundPicUrl) {
        this.tabBackgroundPicUrl = tabBackgroundPicUrl;
    }

    public String getTabTextColor() {
        return tabTextColor;
    }

    public void setTabTextColor(String tabTextColor) {
        this.tabTextColor = tabTextColor;
    }

    public String getTabTextSelectColor() {
        return tabTextSelectColor;
    }

    public void setTabTextSelectColor(String tabTextSelectColor) {
        this.tabTextSelectColor = tabTextSelectColor;
    }

    public StyleJsonBean getStyleJson() {
        return styleJson;
    }

    public void setStyleJson(StyleJsonBean styleJson) {
        this.styleJson = styleJson;
    }

    /**
     * Bottom tab styles, one entry per tab position.
     */
    public static class StyleJsonBean {
        /**
         * The five lists are independent: nothing here keeps their lengths equal. Each may be null
         * or shorter than the tab count, so index each one against its own size.
         */
        private List<TitleBean> title;
        private List<IconBean> icon;
        private List<SelectIconBean> selectIcon;
        private List<AnimIconBean> animIcon;
        private List<LottieIconBean> lottieIcon;

        /**
         * The getters return the stored list itself, so changes made through them show up in this
         * bean.
         */
        public List<TitleBean> getTitle() {
            return title;
        }

        public void setTitle(List<TitleBean> title) {
            this.title = title;
        }

        public List<IconBean> getIcon() {
            return icon;
        }

        public void setIcon(List<IconBean> icon) {
            this.icon = icon;
        }

        public List<SelectIconBean> getSelectIcon() {
            return selectIcon;
        }

        public void setSelectIcon(List<SelectIconBean> selectIcon) {
            this.selectIcon = selectIcon;
        }

        public List<AnimIconBean> getAnimIcon() {
            return animIcon;
        }

        public void setAnimIcon(List<AnimIconBean> animIcon) {
            this.animIcon = animIcon;
        }

        public List<LottieIconBean> getLottieIcon() {
            return lottieIcon;
        }

        public void setLottieIcon(List<LottieIconBean> lottieIcon) {
            this.lottieIcon = lottieIcon;
        }

        /**
         * Holds one tab's label text.
         */
        public static class TitleBean {
            private String label;

            public String getLabel() {
                return label;
            }

            public void setLabel(String label) {
                this.label = label;
            }
        }

        /**
         * IconBean, SelectIconBean, AnimIconBean and LottieIconBean have the same single-url shape
         * but are distinct types, so an element of one list can't be put into another.
         */
        public static class IconBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * This is the selected-state counterpart of IconBean, kept in its own list.
         */
        public static class SelectIconBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * This is the same url wrapper again, kept in the animIcon list.
         */
        public static class AnimIconBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }

        /**
         * This is the url wrapper kept in the lottieIcon list.
         */
        public static class LottieIconBean {
            private String url;

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
