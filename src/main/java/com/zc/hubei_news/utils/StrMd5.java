/*
 * Hashes a string to a 32-character lowercase hex MD5 digest, returning an empty string if hashing
 * fails, and reverses strings.
 */
package com.zc.hubei_news.utils;

import java.security.MessageDigest;

public class StrMd5 {

	/**
	 * 字符转换成32位的md5值
	 * @param str str
	 * @return str
	 */
	public static String MD5(String str) {
		MessageDigest md5 = null;
		String md5NewString = "";
		try {
			md5 = MessageDigest.getInstance("MD5");
			md5.update(str.getBytes());
			byte[] temp = md5.digest();
			StringBuffer sb = new StringBuffer("");
			for (int i = 0; i < temp.length; i++) {
				// Java bytes are signed, so adding 256 maps -1 to 255 ("ff"); values below 16 get
				// a leading zero, e.g. 10 becomes "0a", keeping two hex digits per byte.
				int b = temp[i];
				if (b < 0) {
					b += 256;
				}
				if (b < 16) {
					sb.append("0");
				}
				sb.append(Integer.toHexString(b));
			}
			md5NewString = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return md5NewString;
	}

	public static String reverse(String str) {
		return new StringBuilder(str).reverse().toString();
	}
}
