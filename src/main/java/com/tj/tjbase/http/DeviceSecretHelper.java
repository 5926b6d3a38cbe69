/*
 * Builds and persists a per-install device identifier and a request signature, and holds the
 * header-name constants used to send them. getDeviceSecretId returns the stored id, or on first
 * use derives it from a random UUID that is generated and saved if absent. Both values live in one
 * private SharedPreferences file cached in sPref. getSign joins the stored UUID, the fixed
 * source-type text and the current time, then encrypts the result with the embedded RSA public key
 * through RSA2Util.
 */
package com.tj.tjbase.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.tj.tjbase.TJBase;
import com.tj.tjbase.utils.RSA2Util;
import com.zc.hubei_news.utils.StrMd5;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.UUID;

public class DeviceSecretHelper {

    public static final String HEADER_KEY_SIGN = "reqsign";

    public static final String TAG = "DeviceSecretHelper";
    private static final String SP_NAME = "device_secret_hbrb";
    private static final String SP_KEY_SECRET_DEVICE_ID = "secret_device_id_hbrb";
    private static final String SP_KEY_SECRET_DEVICE_UUID = "secret_device_uuid_hbrb";

    public static final String HEADER_KEY_DEVICE_ID = "reqdeviceid";


    private static SharedPreferences sPref;

    public static String getDeviceSecretId() {
        Context context = TJBase.getInstance().getContext();
        String deviceId = _getDeviceSecretId(context);
        if (!TextUtils.isEmpty(deviceId)) {
            return deviceId;
        }
        // The id is computed only when none is stored, so later calls return the saved value and
        // it stays stable until the preferences are cleared.
        return _generateSecretDeviceId(context);
    }

    private static String _getDeviceSecretId(Context context) {
        return getPref(context).getString(SP_KEY_SECRET_DEVICE_ID, "");
    }

    private static String _getDeviceSecretUUID(Context context) {
        return getPref(context).getString(SP_KEY_SECRET_DEVICE_UUID, "");
    }

    private static String _generateSecretDeviceId(Context context) {
        String deviceUUID = _getDeviceSecretUUID(context);
        if (TextUtils.isEmpty(deviceUUID)) {
            deviceUUID = _generateSecretDeviceUUID(context);
        }
        String char1 = generateChar1(deviceUUID);
        String char2 = generateSourceType(deviceUUID);
        String char3 = generateChar3(deviceUUID);
        String char4 = generateChar4(deviceUUID);
        // The id is 32 characters: 8 uppercase hex characters from the UUID's start, "AD", the
        // first 20 hex characters of the UUID's SHA-256, and the last 2 characters of an MD5 of
        // UUID characters 8 to 11. For a UUID beginning 0123456789ab, char1 is 01234567 and char4
        // hashes 89AB.
        String deviceId = char1 + char2 + char3 + char4;
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so an immediate re-read sees the new id.
        getPref(context).edit().putString(SP_KEY_SECRET_DEVICE_ID, deviceId).apply();
        return deviceId;
    }

    private static String _generateSecretDeviceUUID(Context context) {
        String deviceUUID = generateUUID();
        getPref(context).edit().putString(SP_KEY_SECRET_DEVICE_UUID, deviceUUID).apply();
        return deviceUUID;
    }

    /**
     * Synchronized so concurrent first calls create one instance; only the first caller's Context
     * is used.
     */
    private static synchronized SharedPreferences getPref(Context context) {
        if (sPref == null) {
            sPref = context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
        }
        return sPref;
    }

    private static String generateUUID() {
        // Removing the dashes leaves 32 lowercase hex characters, which the substring ranges in
        // generateChar1 and generateChar4 rely on.
        String uuid = UUID.randomUUID().toString().replace("-", "");
        log("generateUUID: " + uuid);
        return uuid;
    }

    private static String generateChar1(String uuid) {
        String output = uuid.substring(0, 8).toUpperCase();
        log("generateChar1: " + output);
        return output;
    }

    private static String generateSourceType(String uuid) {
        String output = "AD";
        log("generateChar2: " + output);
        return output;
    }

    private static String generateChar3(String uuid) {
        String output = sha256Hex(uuid).substring(0, 20).toUpperCase();
        log("generateChar3: " + output);
        return output;
    }

    private static String generateChar4(String uuid) {
        String output = uuid.substring(8, 12).toUpperCase();
        // The slice is uppercased before hashing, so the MD5 input is, for example, 89AB rather
        // than 89ab.
        output = StrMd5.MD5(output).toUpperCase();
        output = output.substring(output.length() - 2);
        log("generateChar4: " + output);
        return output;
    }

    private static String sha256Hex(String input) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            byte[] hash = digest.digest(input.getBytes(StandardCharsets.UTF_8));
            StringBuilder hexString = new StringBuilder();
            for (byte b : hash) {
                // Masking with 0xff stops negative bytes from sign-extending, and the zero padding
                // keeps each byte at two digits, giving 64 characters for the 32-byte hash.
                String hex = Integer.toHexString(0xff & b);
                if (hex.length() == 1) hexString.append("0");
                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            // If SHA-256 is unavailable, the raw UUID is returned instead; its 32 characters still
            // cover the 20 that generateChar3 takes.
            return input;
        }
    }


    /**
     * 公钥加密，私钥解密
     */
    private static final String PUBLIC_KEY = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAsrpKV3KIkUtkw1+Betqv2ROuiBZWQ9ndbpAD3O2fjzHOnxiG8BepQlzzKg0x6aaU4XlDI3/js36NfLla31EUmMRlnpDTLDwUr4v9qFyvvKOD5uzdLrhTR8Ddgu2YEFdk3WnL/1XFXHwNWVaEacjklSrHDsMdaEa5wf1+tHKRRqSS/n13jxQfF5oZ/N5pY2taOsSG7L7xt2TP4Ed8iJKqPDyQYxr/fB7Ly/t147ACNYdB+DwN53ud5P91vJp85x6GNrbG8NirxL7zYdm/VyQt0tbPeWNc4DhlI0OCAtx/QGyghyzrWsb4H67hbvtB+Skkd5Bp3UKV8h1KcZJNDT2WqQIDAQAB";

    public static String getSign() {
        String uuid =_getDeviceSecretUUID(TJBase.getInstance().getContext());
        // The millisecond timestamp makes the plaintext differ from call to call.
        String input = uuid + generateSourceType(uuid) + generateTimestamp(uuid);
        try {
            input = RSA2Util.encryptByPublicKey(input, PUBLIC_KEY);
        } catch (Exception e) {
        }
        return input;
    }

    private static String generateTimestamp(String uuid) {
        return String.valueOf(System.currentTimeMillis());
    }

    private static void log(String uuid) {
    }

}
