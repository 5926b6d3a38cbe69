/*
 * Hashes a string's UTF-8 bytes with SHA-512 and returns the digest as text.
 */
package com.tj.tjbase.http.safetyapi;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * 摘要工具
 */
public class EncryptUtils {

    /**
     * SHA-512 摘要，小写十六进制
     */
    public static String encryptDataWithSHA512(String data) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-512");
            byte[] hash = digest.digest(data.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff turns a negative byte into 0–255, e.g. -1 becomes ff rather
                // than ffffffff.
                String hex = Integer.toHexString(0xff & b);
                // Pads single-digit bytes, e.g. 0x0a becomes "0a", so the result is always 128
                // characters.
                if (hex.length() == 1) sb.append("0");
                sb.append(hex);
            }
            return sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure, including a null input, yields an empty string instead of an exception.
            return "";
        }
    }
}
