/*
 * Adds tracking parameters to a news share link. handleShareUrl makes a random 8-character uik,
 * fixes the platform as "android", and derives an 8-character sec from the channel id, news id,
 * uik and platform. It then appends all three as query parameters.
 */
package com.zc.hubei_news.hepler;

import com.zc.hubei_news.utils.StrMd5;

import java.util.Random;
import java.util.UUID;

public class ShareUrlHandler {
    /**
     * 随机标识
     */
    private static final String UIK = "uik";
    /**
     * 分享平台
     */
    private static final String SHARE_PLAT = "share_plat";
    /**
     * 校验串
     */
    private static final String SEC = "sec";

    private static String getSec(int channelId, int newsId, String uik, String sharePlat) {
        // MD5(uik,$cid,$news_id,$share_platform).substr(0,8)
        String sec = String.format("%s%d%d%s", uik, channelId, newsId, sharePlat);
        sec = StrMd5.MD5(sec);
        // Keeps only the first 8 characters of the digest, so StrMd5.MD5 must return at least 8
        // characters or substring throws.
        sec = sec.substring(0, 8);
        return sec;
    }

    private static String getUik() {
        // A UUID with its dashes removed is 32 hex characters. nextInt(24) then gives a start from
        // 0 to 23. For example, a start of 5 takes characters 5 to 12.
        String uik = UUID.randomUUID().toString().replace("-", "");
        Random random = new Random();
        int randomStart = random.nextInt(uik.length() - 8);
        int randomEnd = randomStart + 8;
        return uik.substring(randomStart, randomEnd);
    }

    public static String handleShareUrl(int channelId, int newsId, String newsUrl) {
        String uik = getUik();
        String sharePlat = "android";
        String sec = getSec(channelId, newsId, uik, sharePlat);
        StringBuilder sb = new StringBuilder(newsUrl);
        // Picks the separator from the existing URL. A link that already has a query gets "&", and
        // any other link gets "?". Without this the appended parameters would break a query that
        // is already there.
        if (newsUrl.contains("?")) {
            sb.append("&");
        } else {
            sb.append("?");
        }
        sb.append(UIK).append("=").append(uik);
        sb.append("&").append(SHARE_PLAT).append("=").append(sharePlat);
        sb.append("&").append(SEC).append("=").append(sec);
        return sb.toString();
    }
}
