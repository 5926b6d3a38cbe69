/*
 * Three source flags with codes 0, 1 and 2. valueOf(int) maps 1 to SPECIAL and 2 to MEDIA, and any
 * other code, negatives included, to NORMAL.
 */
package com.tj.tjbase.bean;

public enum TypeFlag {
    // 普通
    NORMAL(0),
    // 专题
    SPECIAL(1),
    // 媒体
    MEDIA(2);


    private int mFromFlag;

    TypeFlag(int flag) {
        this.setmFromFlag(flag);
    }

    public int getmFromFlag() {
        return mFromFlag;
    }

    public void setmFromFlag(int mFromFlag) {
        this.mFromFlag = mFromFlag;
    }

    public static TypeFlag valueOf(int f) {
        switch (f) {
            case 1:
                return SPECIAL;
            case 2:
                return MEDIA;
        }
        return NORMAL;
    }
}
