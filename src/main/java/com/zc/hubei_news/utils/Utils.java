/*
 * Grab-bag of static helpers. Date strings are handled with SimpleDateFormat in Locale.CHINA, or
 * split by hand into a midnight Calendar through parseYMd for the week, day and six-day helpers.
 * Alongside these sit phone and e-mail regex checks, dp conversion, a raw stream copy, JPEG size
 * reduction, bitmap sample-size maths and a MediaStore video path lookup. Many parsers return the
 * input, 0, 1 or an empty list on unparsable input instead of throwing.
 */
package com.zc.hubei_news.utils;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 常用工具：日期时间格式化、尺寸换算、手机号和邮箱校验、图片压缩
 */
public class Utils {

    /**
     * Each call builds its own formatter from these patterns, because SimpleDateFormat holds
     * mutable parsing state.
     */
    private static final String FORMAT_DATE = "yyyy-MM-dd";
    private static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm:ss";

    /**
     * 手机号：1 开头的 11 位数字
     */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1\\d{10}$");

    private static final Pattern EMAIL_PATTERN = Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    private Utils() {
    }

    public static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Uses the same rounding as ScreenUtils.dp2px: 10 dp at density 2.75 becomes 28 px.
        return (int) (dpValue * scale + 0.5f);
    }

    public static boolean isAllMobileNumber(String mobile) {
        return !TextUtils.isEmpty(mobile) && MOBILE_PATTERN.matcher(mobile).matches();
    }

    public static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && EMAIL_PATTERN.matcher(email).matches();
    }

    /**
     * 截取日期部分：2024-05-01 10:20:30 -> 2024-05-01；不足 10 位的原样返回，null 返回空字符串
     */
    public static String cutDate(String time) {
        if (time == null) {
            return "";
        }
        // A string of exactly 10 characters comes back unchanged, and longer ones keep their first
        // 10, which is the yyyy-MM-dd part only when the input starts that way.
        if (time.length() > 10) {
            return time.substring(0, 10);
        }
        return time;
    }

    /**
     * 精确到分钟：2024-05-01 10:20:30 -> 2024-05-01 10:20；无法解析时原样返回
     */
    public static String getTimeMM(String time) {
        if (TextUtils.isEmpty(time)) {
            return time;
        }
        try {
            // The default lenient parse accepts any string that begins with a full date-time. A
            // date-only string such as 2024-05-01 fails and is returned unchanged.
            Date date = new SimpleDateFormat(FORMAT_DATE_TIME, Locale.CHINA).parse(time);
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /**
     * 毫秒时长格式化为 mm:ss，满一小时为 HH:mm:ss
     */
    public static String formatTime(long millis) {
        // Integer division drops sub-second parts: 3,725,000 ms is 3725 s, which gives 1 h, 2 min
        // and 5 s, so "01:02:05". Likewise, 125,000 ms gives "02:05".
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = (totalSeconds % 3600) / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * 毫秒时间戳格式化为 yyyy-MM-dd HH:mm:ss
     */
    public static String formatData(long millis) {
        return new SimpleDateFormat(FORMAT_DATE_TIME, Locale.CHINA).format(new Date(millis));
    }

    public static String formatData(Date date, String format) {
        return new SimpleDateFormat(format, Locale.CHINA).format(date);
    }

    /**
     * 日期格式化为 MM-dd
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("MM-dd", Locale.CHINA).format(date);
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getNowDateYMd() {
        return new SimpleDateFormat(FORMAT_DATE, Locale.CHINA).format(new Date());
    }

    /**
     * 两个 yyyy-MM-dd 日期，前者晚于后者时为 true；无法解析时为 false
     */
    public static boolean compareDate(String date1, String date2) {
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT_DATE, Locale.CHINA);
        try {
            // Equal dates give false, because after() is strict.
            return sdf.parse(date1).after(sdf.parse(date2));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 把日期字符串转换成指定格式；按 yyyy-MM-dd HH:mm:ss、yyyy-MM-dd、yyyyMMdd 依次尝试解析，都不行时原样返回
     */
    public static String getTimeFromFromat(String time, String format) {
        if (TextUtils.isEmpty(time)) {
            return time;
        }
        // Order matters: parse(String) ignores trailing text, so yyyy-MM-dd tried first would
        // accept a full date-time and lose its time. A string without dashes fails the first two
        // patterns and reaches yyyyMMdd. Strict mode rejects out-of-range fields such as month 13
        // instead of rolling them over.
        String[] patterns = {FORMAT_DATE_TIME, FORMAT_DATE, "yyyyMMdd"};
        for (String pattern : patterns) {
            SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.CHINA);
            sdf.setLenient(false);
            try {
                Date date = sdf.parse(time);
                return new SimpleDateFormat(format, Locale.CHINA).format(date);
            } catch (ParseException ignored) {
            }
        }
        return time;
    }

    /**
     * 报料时间人性化显示：刚刚、N分钟前、N小时前、N天前（一周内），更早的显示日期
     */
    public static String getHumanizationTimeBL(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        Date date;
        try {
            date = new SimpleDateFormat(FORMAT_DATE_TIME, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return time;
        }
        // A future time gives a negative diff and therefore shows as 刚刚.
        long diff = System.currentTimeMillis() - date.getTime();
        long minute = 60 * 1000L;
        long hour = 60 * minute;
        long day = 24 * hour;
        if (diff < minute) {
            return "刚刚";
        } else if (diff < hour) {
            return diff / minute + "分钟前";
        } else if (diff < day) {
            // Division truncates, so 150 minutes gives 2小时前; seven days or more falls through to
            // cutDate and shows only the date.
            return diff / hour + "小时前";
        } else if (diff < 7 * day) {
            return diff / day + "天前";
        }
        return cutDate(time);
    }

    /**
     * 当天已过去的秒数
     */
    public static int getCurrentSeconds() {
        Calendar calendar = Calendar.getInstance();
        // For example, 10:20:30 gives 36000 + 1200 + 30 = 37230.
        return calendar.get(Calendar.HOUR_OF_DAY) * 3600 + calendar.get(Calendar.MINUTE) * 60
                + calendar.get(Calendar.SECOND);
    }

    /**
     * HH:mm:ss 或 HH:mm 转成秒数；无法解析时为 0
     */
    public static int timeToSeconds(String time) {
        if (TextUtils.isEmpty(time)) {
            return 0;
        }
        String[] parts = time.trim().split(":");
        int seconds = 0;
        try {
            // At most three parts are folded as base-60 digits, so 10:20:30 gives 37230. For 10:20
            // the fold gives 620, which the scaling below turns into 37200, reading it as hours
            // and minutes. A single number is taken as seconds.
            for (int i = 0; i < parts.length && i < 3; i++) {
                seconds = seconds * 60 + Integer.parseInt(parts[i].trim());
            }
            if (parts.length == 2) {
                seconds *= 60;
            }
        } catch (NumberFormatException e) {
            // Any non-numeric part, including an empty one from 10::30, makes the whole result 0.
            return 0;
        }
        return seconds;
    }

    /**
     * 某月的天数，参数为 yyyy-M（如 2024-2 为 29）
     */
    public static int getMonthDayNum(String yearAndMonth) {
        String[] parts = yearAndMonth.split("-");
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, so the day defaults to 1 and getActualMaximum sees only the
        // given year and month. The input month is 1-based, while Calendar's is 0-based.
        calendar.clear();
        calendar.set(Calendar.YEAR, Integer.parseInt(parts[0].trim()));
        calendar.set(Calendar.MONTH, Integer.parseInt(parts[1].trim()) - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 某天是星期几：星期日为 1，星期六为 7（Calendar.DAY_OF_WEEK）；参数为 yyyy-M-d
     */
    public static int getWeek(String date) {
        Calendar calendar = parseYMd(date);
        // Unparsable input falls back to 1, the same value as Sunday.
        return calendar == null ? 1 : calendar.get(Calendar.DAY_OF_WEEK);
    }

    /**
     * 某天是当月第几天；参数为 yyyy-MM-dd
     */
    public static int getTodayPosition(String date) {
        Calendar calendar = parseYMd(date);
        return calendar == null ? 1 : calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 给定日期（yyyy-MM-dd）之后的六天
     */
    public static List<Date> getNewSixDaysDate(String date) {
        List<Date> list = new ArrayList<Date>();
        Calendar calendar = parseYMd(date);
        if (calendar == null) {
            return list;
        }
        for (int i = 0; i < 6; i++) {
            // The list starts the day after the given date: 2024-02-27 gives Feb 28, Feb 29, then
            // Mar 1 to Mar 4, each as a separate Date.
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            list.add(calendar.getTime());
        }
        return list;
    }

    private static Calendar parseYMd(String date) {
        if (TextUtils.isEmpty(date)) {
            return null;
        }
        String[] parts = date.trim().split("-");
        if (parts.length < 3) {
            return null;
        }
        try {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            // Only the first two characters of the day part are used, so "01 10:20:30" still
            // yields day 1, and a one-digit day such as 5 is kept whole.
            calendar.set(Integer.parseInt(parts[0].trim()), Integer.parseInt(parts[1].trim()) - 1,
                    Integer.parseInt(parts[2].trim().substring(0, Math.min(2, parts[2].trim().length()))));
            return calendar;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Copies in 1 KB chunks until read returns -1. Neither stream is closed here, and an
     * IOException is rethrown unchecked.
     */
    public static void CopyStream(InputStream is, OutputStream os) {
        final int bufferSize = 1024;
        try {
            byte[] bytes = new byte[bufferSize];
            for (; ; ) {
                int count = is.read(bytes, 0, bufferSize);
                if (count == -1) {
                    break;
                }
                os.write(bytes, 0, count);
            }
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * 计算解码图片的 inSampleSize：minSideLength 为 -1 表示不限最短边，maxNumOfPixels 为 -1 表示不限像素数；
     * 结果不大于 8 时取 2 的幂
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeInitialSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        // Small sizes round up to a power of two and larger ones up to a multiple of 8, so an
        // initial 5 becomes 8 and an initial 10 becomes 16.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    private static int computeInitialSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        // lowerBound is the smallest factor that keeps the pixel count at or under the cap, and
        // upperBound is the largest that keeps both sides at least minSideLength. For example,
        // 4000 x 3000 with a 1,000,000-pixel cap gives ceil(sqrt(12)) = 4.
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        // When the two bounds conflict, the pixel cap wins.
        if (upperBound < lowerBound) {
            return lowerBound;
        }
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * 把图片压缩成不超过 maxKb 的 JPEG 字节（如微信分享缩略图限 32KB），质量降到 10 仍超出时按最低质量返回
     */
    public static byte[] bmpToByteArraySize(Bitmap bmp, boolean needRecycle, int maxKb) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        // Quality steps down by 10 from 100, so at most ten encodings run. The limit is maxKb *
        // 1024, so 32 KB means 32768 bytes.
        while (output.toByteArray().length > maxKb * 1024 && quality > 10) {
            output.reset();
            quality -= 10;
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
        }
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 文件大小显示：不足 1MB 显示 KB，否则显示 MB，保留一位小数
     */
    public static String byteToKbOrMb(long size) {
        if (size < 1024 * 1024) {
            // For example, 1536 bytes gives 1.5KB and 1048576 bytes gives 1.0MB.
            return String.format(Locale.CHINA, "%.1fKB", size / 1024f);
        }
        return String.format(Locale.CHINA, "%.1fMB", size / (1024f * 1024f));
    }

    /**
     * 选中视频的文件路径：file:// 直接取路径，content:// 查 MediaStore 的 DATA 列；查不到时为 null
     */
    public static String getVideoPathForUri(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = null;
        try {
            String[] projection = {MediaStore.Video.Media.DATA};
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst()) {
                int index = cursor.getColumnIndex(MediaStore.Video.Media.DATA);
                // getColumnIndex returns -1 when the provider lacks the DATA column, and path then
                // stays null.
                if (index >= 0) {
                    path = cursor.getString(index);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return path;
    }
}
