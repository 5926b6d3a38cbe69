/*
 * Encodes bytes as standard Base64 with padding and no line breaks, via java.util.Base64.
 */
package com.tj.tjbase.http.safetyapi.binary;

/**
 * Base64 编码
 */
public class Base64 {

    public static byte[] encodeBase64(byte[] binaryData) {
        return java.util.Base64.getEncoder().encode(binaryData);
    }
}
