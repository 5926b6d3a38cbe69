/*
 * Supports third-party activity pages: it decides whether a URL belongs to one of the listed
 * third-party hosts and builds a JSON user-info payload for them. The payload's code field is the
 * platform name and user id joined by an underscore, encrypted with triple-DES in CBC mode with
 * PKCS5 padding and Base64-encoded without line breaks; decode reverses that chain.
 */
package com.tj.huodong.utils;

import android.text.TextUtils;
import android.util.Base64;

import com.google.gson.Gson;
import com.tj.tjbase.bean.User;

import java.net.URI;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 第三方活动页面工具类
 */
public class ThirdPlatformHuoDongUtils {

    /**
     * These bytes are the fixed CBC initialisation vector for both encode and decode; DES-based
     * CBC needs exactly 8 bytes.
     */
    private final static String iv = "01234567";
    private final static String encoding = "utf-8";
    /**
     * DESedeKeySpec takes the first 24 bytes of this string's default-charset bytes as the key,
     * and throws if there are fewer.
     */
    private final static String secretKey = "YOUR_DESEDE_SECRET_KEY_PLACEHOLDER";

    private final static String PLATFORM = "Android";

    /**
     * A host matches an entry exactly or as a subdomain of it.
     */
    private static final String[] HOST_THIRD_PLATFORMS = {
        "vote.daily-news.example",
        "common.daily-news.example",
        "news.daily-news.example"
    };


    /**
     * URLs containing this fragment anywhere are excluded even when their host matches.
     */
    private final static String SHARE_URL_PREFIX = "news.daily-news.example/sharenew";

    /**
     * 加密
     */
    private static String encode(String plainText) throws Exception {
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey deskey = keyFactory.generateSecret(spec);
        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, deskey, ips);
        // The plain text is encoded as UTF-8, while the key and IV use the platform default
        // charset.
        byte[] encryptData = cipher.doFinal(plainText.getBytes(encoding));
        return Base64.encodeToString(encryptData, Base64.NO_WRAP);
    }

    /**
     * 解密
     */
    private static String decode(String encryptText) throws Exception {
        DESedeKeySpec spec = new DESedeKeySpec(secretKey.getBytes());
        SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("desede");
        SecretKey deskey = keyFactory.generateSecret(spec);

        Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
        IvParameterSpec ips = new IvParameterSpec(iv.getBytes());
        cipher.init(Cipher.DECRYPT_MODE, deskey, ips);
        byte[] decryptData = cipher.doFinal(Base64.decode(encryptText, Base64.NO_WRAP));
        return new String(decryptData, encoding);
    }

    /**
     * 根据userId生成code
     */
    public static String generateCode(int userId) {
        // Example: user id 42 gives Android_42 before encryption.
        String code = PLATFORM + "_" + userId;
        try {
            code = encode(code);
        } catch (Exception e) {
            // 加密失败时返回未加密的code
        }
        return code;
    }

    public static boolean isThirdPlatformHuoDong(String url) {
        if (TextUtils.isEmpty(url)) {
            return false;
        }

        // Only the prefix is checked, so both http and https pass.
        if (!url.startsWith("http")) {
            return false;
        }

        if (url.contains(SHARE_URL_PREFIX)) {
            return false;
        }

        String urlHost = parseHost(url);
        if (TextUtils.isEmpty(urlHost)) {
            return false;
        }

        for (String host : HOST_THIRD_PLATFORMS) {
            // Example: a.vote.daily-news.example ends with .vote.daily-news.example and matches,
            // while xvote.daily-news.example does not, because the dot is required.
            if (urlHost.equals(host) || urlHost.endsWith("." + host)) {
                return true;
            }
        }

        return false;
    }

    private static String parseHost(String url) {
        try {
            // The host is lower-cased so matching ignores case; a malformed URI or one without a
            // host gives null, which the caller treats as no match.
            String host = new URI(url.trim()).getHost();
            return host == null ? null : host.toLowerCase(Locale.ROOT);
        } catch (Exception e) {
            return null;
        }
    }

    public static String generateUserInfo() {
        Map<String, Object> params = new HashMap<>();

        User user = User.getInstance();
        // Logged-out users get status 204 with null data; logged-in users get status 200 with id,
        // encrypted code, phone, sex label, nickname and photo URL.
        if (!user.isLogined()) {
            params.put("status", 204);
            params.put("message", "用户信息为空！");
            params.put("data", null);
        } else {
            params.put("status", 200);
            params.put("message", "获取用户信息成功！");
            Map<String, Object> data = new HashMap<>();
            int userId = user.getUserId();
            data.put("userId", userId);
            data.put("code", generateCode(userId));
            data.put("phone", user.getPhone());
            data.put("sex", User.Sex.parse(user.getGender()).label());
            data.put("nickName", user.getUsername());
            data.put("profilePhoto", user.getPhotoUrl());
            params.put("data", data);
        }

        // Gson skips null map values by default, so the logged-out JSON has no data key.
        return new Gson().toJson(params);
    }
}
