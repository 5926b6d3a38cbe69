/*
 * String constants naming font files; FontsManage.getFont loads a given name from the assets
 * fonts/ folder, so each value has to match a file there exactly, including the case of the
 * extension.
 */
package com.tj.tjbase.font;

public class FontConfig {
    /**
     * 隶书
     */
    public static final String SIMLI = "SIMLI.TTF";
    /**
     * 华文行楷
     */
    public static final String STXING_KA = "STXINGKA.TTF";
    /**
     * 华文琥珀
     */
    public static final String STHUPO = "STHUPO.TTF";
    /**
     * 方正舒体
     */
    public static final String FZSTK = "FZSTK.TTF";
    /**
     * 方正姚体
     */
    public static final String FZYTK = "FZYTK.TTF";
    /**
     * 方正准圆_简
     */
    public static final String FZZYS = "FZZhunYS-YS.ttf";
    public static final String SIMKAI = "simkai.ttf";
    /**
     * 仿宋
     */
    public static final String FANG_SONG = "fangsong.TTF";
    /**
     * 手写体
     */
    public static final String BRUSHSCI = "BRUSHSCI.TTF";
    public static final String SIMYOU = "SIMYOU.TTF";
    /**
     * Unlike the other entries, this one is an OpenType .otf file; Typeface.createFromAsset loads
     * it the same way.
     */
    public static final String AN_QING = "SourceHanSerifCN-Regular.otf";
}
