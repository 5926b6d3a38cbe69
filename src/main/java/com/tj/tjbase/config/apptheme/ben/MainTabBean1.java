/*
 * Immutable description of one bottom tab, with every value fixed in the constructor: the text,
 * local selected and unselected icons, a lottie path, text colours for both states, and image and
 * animation addresses supplied by the theme.
 */
package com.tj.tjbase.config.apptheme.ben;

/**
 * 底部 tab：文字、本地图标、文字颜色，以及主题下发的图片和动画地址（为空时用本地图标/动画）
 */
public class MainTabBean1 {
    private final String text;
    private final int unSelectIcon;
    private final int selectIcon;
    private final String lottiePath;
    private final int selectTextColor;
    private final int unSelectTextColor;
    private final String uncheckPicUrl;
    private final String checkedPicUrl;
    private final String animIconUrl;
    /**
     * An Integer rather than an int, so null can mean there is no local animation.
     */
    private final Integer animIcon;
    private final String animUrl;

    /**
     * The arguments are positional and several share a type. The icon pair lists the unselected
     * icon first, the colour pair lists the selected colour first, and the picture pair lists the
     * unchecked picture first. Swapping two values of the same type compiles but mixes up the
     * states.
     */
    public MainTabBean1(String text, int unSelectIcon, int selectIcon, String lottiePath,
                        int selectTextColor, int unSelectTextColor, String uncheckPicUrl,
                        String checkedPicUrl, String animIconUrl, Integer animIcon, String animUrl) {
        this.text = text;
        this.unSelectIcon = unSelectIcon;
        this.selectIcon = selectIcon;
        this.lottiePath = lottiePath;
        this.selectTextColor = selectTextColor;
        this.unSelectTextColor = unSelectTextColor;
        this.uncheckPicUrl = uncheckPicUrl;
        this.checkedPicUrl = checkedPicUrl;
        this.animIconUrl = animIconUrl;
        this.animIcon = animIcon;
        this.animUrl = animUrl;
    }

    public String getText() {
        return text;
    }

    public int getUnSelectIcon() {
        return unSelectIcon;
    }

    public int getSelectIcon() {
        return selectIcon;
    }

    public int getSelectTextColor() {
        return selectTextColor;
    }

    public int getUnSelectTextColor() {
        return unSelectTextColor;
    }

    public String getUncheckPicUrl() {
        return uncheckPicUrl;
    }

    public String getCheckedPicUrl() {
        return checkedPicUrl;
    }

    /**
     * webp 动画资源，为 null 时没有本地动画
     */
    public Integer getAnimIcon() {
        return animIcon;
    }

    /**
     * webp 动画地址
     */
    public String getAnimUrl() {
        return animUrl;
    }
}
