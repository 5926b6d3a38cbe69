package com.tj.tjbase.config;

/**
 * 功能：module_code 公共参数常量
 */
public class ModuleCodeConstants {
    /**
     * 购物
     */
    public static final String MODULE_CODE_SHOPPING = "10412";
}
