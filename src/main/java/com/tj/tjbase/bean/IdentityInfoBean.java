/*
 * Serializable data holder with two int fields and two String fields, each with a plain getter and
 * setter and no checks. Unset ints read 0 and unset strings read null.
 */
package com.tj.tjbase.bean;

import java.io.Serializable;

/**
 * 用户身份标识
 */
public class IdentityInfoBean implements Serializable {

    private int topLeftResourceId;
    private int isUsed;
    private String identification;
    private String bottomResourceUrl;

    public int getTopLeftResourceId() {
        return topLeftResourceId;
    }

    public void setTopLeftResourceId(int topLeftResourceId) {
        this.topLeftResourceId = topLeftResourceId;
    }

    public int getIsUsed() {
        return isUsed;
    }

    public void setIsUsed(int isUsed) {
        this.isUsed = isUsed;
    }

    public String getIdentification() {
        return identification;
    }

    public void setIdentification(String identification) {
        this.identification = identification;
    }

    public String getBottomResourceUrl() {
        return bottomResourceUrl;
    }

    public void setBottomResourceUrl(String bottomResourceUrl) {
        this.bottomResourceUrl = bottomResourceUrl;
    }
}
