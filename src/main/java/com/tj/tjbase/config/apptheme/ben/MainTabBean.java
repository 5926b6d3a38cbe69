/*
 * One bottom tab of a theme. The name and the selected and unselected image addresses come from
 * theme data. The local icon resources and the page fragment are set by the app after the object
 * is built. The transient fields are skipped by serialization, so on every parsed object they are
 * 0 or null until set.
 */
package com.tj.tjbase.config.apptheme.ben;

import androidx.fragment.app.Fragment;

/**
 * 主题里的底部 tab：名称、选中/未选中的图片地址（主题下发），本地图标和对应的页面
 */
public class MainTabBean {
    private String name;
    //选中状态图片
    private String checkedPicUrl;
    //默认状态图片
    private String uncheckPicUrl;
    /**
     * 本地图标和页面不来自主题数据，Gson 不处理
     */
    private transient int selectIcon;
    private transient int unSelectIcon;
    private transient Fragment fragment;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCheckedPicUrl() {
        return checkedPicUrl;
    }

    public String getUncheckPicUrl() {
        return uncheckPicUrl;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public void setSelectIcon(int selectIcon) {
        this.selectIcon = selectIcon;
    }

    public int getUnSelectIcon() {
        return unSelectIcon;
    }

    public void setUnSelectIcon(int unSelectIcon) {
        this.unSelectIcon = unSelectIcon;
    }

    public Fragment getFragment() {
        return fragment;
    }

    public void setFragment(Fragment fragment) {
        this.fragment = fragment;
    }
}
