package com.tj.tjbase.utils;

import java.nio.charset.StandardCharsets;

/**
 * Base64 编码
 */
public class Base64Coder {

    /**
     * 字符串按 UTF-8 编码后转为 Base64
     */
    public static String encodeString(String s) {
        return java.util.Base64.getEncoder().encodeToString(s.getBytes(StandardCharsets.UTF_8));
    }
}
