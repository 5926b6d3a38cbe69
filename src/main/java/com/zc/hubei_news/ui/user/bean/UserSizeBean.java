/*
 * Mutable holder for one size option, pairing a display name and an int size with a click flag and
 * a font scale.
 */
package com.zc.hubei_news.ui.user.bean;

public class UserSizeBean {
   private String UserSizeName;
    private int UserSize;
    /**
     * UserSizeClick is a boxed Boolean that starts as null, so unboxing it in a condition before
     * it is set throws NullPointerException.
     */
    private Boolean UserSizeClick;
    private float fontScale;

    public String getUserSizeName() {
        return UserSizeName;
    }

    public void setUserSizeName(String userSizeName) {
        UserSizeName = userSizeName;
    }

    public int getUserSize() {
        return UserSize;
    }

    public void setUserSize(int userSize) {
        UserSize = userSize;
    }

    public Boolean getUserSizeClick() {
        return UserSizeClick;
    }

    public void setUserSizeClick(Boolean userSizeClick) {
        UserSizeClick = userSizeClick;
    }

    public float getFontScale() {
        return fontScale;
    }

    public void setFontScale(float fontScale) {
        this.fontScale = fontScale;
    }
}
