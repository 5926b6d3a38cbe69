package com.tj.baoliao.config;

/**
 * 报料模块配置
 */
public class Config {
    /**
     * 报料的分类id; every other category is 投稿
     */
    public static final int CATEGORY_BAOLIAO = 2;
    /**
     * 默认报料频道
     */
    public static final int CHANNEL_BAOLIAO = 4;

    /**
     * 根据分类判断是报料还是投稿
     *
     * @return true 报料, false 投稿
     */
    public static boolean isBaoLiaoByCategory(int categoryId) {
        return categoryId == CATEGORY_BAOLIAO;
    }
}
