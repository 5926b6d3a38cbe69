/*
 * Encrypts text with an RSA public key given as Base64 X.509 bytes and returns the ciphertext as
 * Base64.
 */
package com.tj.tjbase.utils;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA 公钥加密
 */
public class RSA2Util {

    /**
     * 用 Base64 编码的 X.509 公钥加密，结果为 Base64 字符串
     */
    public static String encryptByPublicKey(String data, String publicKey) throws Exception {
        byte[] keyBytes = java.util.Base64.getDecoder().decode(publicKey);
        PublicKey key = KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(keyBytes));
        // PKCS#1 v1.5 padding adds randomness, so the same input gives different output on each
        // call. The UTF-8 data can be at most the key size minus 11 bytes (245 bytes for a
        // 2048-bit key); longer input makes doFinal throw.
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encrypted = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
        return java.util.Base64.getEncoder().encodeToString(encrypted);
    }
}
