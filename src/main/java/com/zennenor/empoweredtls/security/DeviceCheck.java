/*
 * Offers two checks of the device the app runs on: one asks the keyguard service whether a
 * lock-screen credential is set, and one matches build properties against emulator markers.
 */
package com.zennenor.empoweredtls.security;

import android.app.KeyguardManager;
import android.content.Context;
import android.os.Build;

public class DeviceCheck {

    /**
     * True when the device is protected by a PIN, pattern or password.
     */
    public boolean isDeviceSecure(Context context) {
        KeyguardManager keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
        // A missing keyguard service counts as not secure; KeyguardManager.isDeviceSecure needs
        // API level 23.
        return keyguardManager != null && keyguardManager.isDeviceSecure();
    }

    public boolean isEmulator(Context context) {
        // Any single match among the fingerprint, model and hardware strings returns true.
        return Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.contains("emulator")
                || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for")
                || Build.HARDWARE.contains("goldfish") || Build.HARDWARE.contains("ranchu");
    }
}
