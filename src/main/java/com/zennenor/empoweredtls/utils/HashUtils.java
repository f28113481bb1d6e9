package com.zennenor.empoweredtls.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The encodings that the app and the LMS server share for values sent over the wire: Base64 for
 * encrypt and decode, and a SHA-256 digest for the per-user salt. They hold no key.
 */
public class HashUtils {

    /**
     * Base64 (no line breaks) of the UTF-8 bytes.
     */
    public static String encrypt(String value) {
        return Base64.encodeToString(value.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * The UTF-8 text of a Base64 value; the reverse of encrypt.
     */
    public static String decode(String value) {
        return new String(Base64.decode(value, Base64.DEFAULT), StandardCharsets.UTF_8);
    }

    /**
     * The user's salt: the upper-case hex SHA-256 digest of the user id.
     */
    public static String getSalt(String userId) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(userId.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02X", b));
        }
        return hex.toString();
    }

    /**
     * The role code as the server compares it: the lower-case hex SHA-256 digest of the role.
     */
    public static String hashRole(String role) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("SHA-256").digest(role.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            hex.append(String.format("%02x", b));
        }
        return hex.toString();
    }
}
