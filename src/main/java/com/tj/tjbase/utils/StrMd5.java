package com.tj.tjbase.utils;

import java.security.MessageDigest;

public class StrMd5 {

    /**
     * 字符转换成32位的md5值（小写十六进制）
     */
    public static String MD5(String str) {
        String md5NewString = "";
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(str.getBytes());
            byte[] temp = md5.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : temp) {
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) {
                    sb.append("0");
                }
                sb.append(hex);
            }
            md5NewString = sb.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return md5NewString;
    }
}
