/*
 * Text and time helpers for disclose drafts. handlerDescriptionTrim strips outer whitespace and
 * then removes every carriage return, newline and space, while handlerDescription returns its
 * input unchanged. formatTime renders milliseconds through one shared yyyy-MM-dd HH:mm:ss
 * formatter, and formatFriendlyTime simply forwards to it.
 */
package com.tj.baoliao.utils;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class BaoLiaoHelper {
	
	/**
	 * One formatter shared by all calls, using the device's default locale and time zone.
	 */
	private static final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

	/**
	 * 爆料处理文本描述，去掉首尾空白及所有回车、换行和空格
	 */
	public static String handlerDescriptionTrim(String description) {
		// null and "" are returned as is. For " a b\r\nc ", trimming gives "a b\r\nc", and the
		// removals then give "abc". Tabs inside the text are kept.
		if (TextUtils.isEmpty(description)) return description;
		description = description.trim();
		description = replaceLoop(description, "\r", "");
		description = replaceLoop(description, "\n", "");
		description = replaceLoop(description, " ", "");
		return description;
	}
	
	public static String handlerDescription(String description) {
		return description;
	}

	// 反复替换，直到文本不再变化
	private static String replaceLoop(String description, String target, String replacement) {
		description = description.replace(target, replacement);
		while (!TextUtils.equals(description, description = description.replace(target, replacement)));
		return description;
	}

	/**
	 * 格式化系统时间为yyyy-MM-dd HH:mm:ss
	 */
	public static String formatTime(long timeStamp) {
		return sdf.format(new Date(timeStamp));
	}
	
	public static String formatFriendlyTime(long timeStamp) {
		return   formatTime(timeStamp);
	}

	private static String removeEmptyLines(String description) {
		if (TextUtils.isEmpty(description)) return description;
		StringBuilder sb = new StringBuilder();
		// Splits on \n or \r\n and skips blank or whitespace-only lines. "a\n\nb" becomes "a", a
		// separator, then "b". A separator still follows any kept line that is not the last split
		// entry, so "a\n " gives "a" plus a trailing separator.
		String[] lines = description.split("\\r?\\n");
		int len = lines.length;
		for (int i = 0; i < len; i++) {
			String line = lines[i];
			if (TextUtils.isEmpty(line)) continue;
			if (TextUtils.isEmpty(line.trim())) continue;
			sb.append(line);
			if (i < len -1) sb.append(System.lineSeparator());
		}
		return sb.toString();
	}
}
