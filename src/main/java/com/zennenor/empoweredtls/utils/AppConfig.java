package com.zennenor.empoweredtls.utils;

/**
 * Values that WelcomeActivity reads from the native library at start.
 */
public class AppConfig {
    public static String algorithmMethod;
    public static String encryptionDecryptionMethod;
    public static String decodeKey;
    public static String hexKey;
    public static String key;
    public static String allowedToProceed;
    public static String allowedToProceedSha;
}
