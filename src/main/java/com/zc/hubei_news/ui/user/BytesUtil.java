/*
 * Byte helpers: SHA-256 digests of strings or byte arrays, and conversion of a hex string into
 * signed bytes.
 */
package com.zc.hubei_news.ui.user;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class BytesUtil {
    /**
     * 算法名称 SHA-256
     */
    private static final String ALGORITHM_SHA256 = "SHA-256";

    /**
     * 生成一个SHA-256摘要
     */
    static byte[] sha256(String src, String charsetName) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        // The string is encoded with the named charset first. An unknown charset throws
        // UnsupportedEncodingException.
        return sha256(src.getBytes(charsetName));
    }

    /**
     * 生成一个SHA-256摘要
     */
    static byte[] sha256(byte[] src)
            throws NoSuchAlgorithmException {
        MessageDigest md = MessageDigest.getInstance(ALGORITHM_SHA256);
        // Each call uses a new MessageDigest, so no state carries over between calls.
        md.reset();
        md.update(src);
        return md.digest();
    }

    public static byte[] hexToBytes(String rawHex) {
        return hexToBytes(rawHex.toCharArray());
    }

    public static byte[] hexToBytes(char[] rawHex) {
        // Two hex characters make one byte. An odd trailing character is ignored, so "abc" yields
        // one byte.
        byte[] res = new byte[rawHex.length / 2];
        for (int i = 0; i < res.length; ++i) {
            int n = Character.digit(rawHex[i * 2], 16) << 4 | Character.digit(rawHex[i * 2 + 1], 16);
            // Values above 127 are shifted into the signed byte range: "7f" gives 127 and "ff"
            // gives 255 - 256 = -1.
            if (n > 0x7F) {
                n -= 0x100;
            }
            res[i] = (byte) n;
        }
        return res;
    }

}
