package com.zennenor.empoweredtls.utils;
import java.util.HashMap;

/**
 * App-wide switches. screenCaptureBlocked adds FLAG_SECURE to the screens; the admin settings
 * store it in prefs myPreference/isScreenCaptureBlocked and WelcomeActivity reads it back.
 */
public class AppConfig2 {
    public static boolean screenCaptureBlocked = true;
    public static boolean securityCheckEnabled = false;
    public static boolean deviceAllowed = true;
    public static boolean dashboardLoaded = false;
    /**
     * Modules whose content this run has seen completed, by module id.
     */
    public static HashMap<Integer, Boolean> completedModules = new HashMap<>();
}
