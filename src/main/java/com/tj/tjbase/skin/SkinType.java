/*
 * Lists the available skins, each with the file name of its skin package; only one, blue, is
 * defined.
 */
package com.tj.tjbase.skin;

/**
 * 皮肤：皮肤包名（assets 中的皮肤文件）
 */
public enum SkinType {
    SKIN_BLUE("blue.skin");

    private final String skinName;

    SkinType(String skinName) {
        this.skinName = skinName;
    }

    public String getSkinName() {
        return skinName;
    }
}
