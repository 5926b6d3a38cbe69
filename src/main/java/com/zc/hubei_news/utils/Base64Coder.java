/*
 * Converts strings to and from standard Base64 of their UTF-8 bytes, with NO_WRAP so the encoded
 * text has no line breaks.
 */
package com.zc.hubei_news.utils;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * 字符串的 Base64 编码与解码（UTF-8，标准字符集，不换行）
 */
public class Base64Coder {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int FLAGS = Base64.NO_WRAP;

    public static String encodeString(String s) {
        return new String(Base64.encode(s.getBytes(UTF_8), FLAGS), UTF_8);
    }

    public static String decodeString(String s) {
        // android.util.Base64.decode throws IllegalArgumentException on malformed input, and that
        // exception reaches the caller.
        return new String(Base64.decode(s, FLAGS), UTF_8);
    }
}
