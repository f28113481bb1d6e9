/*
 * Stand-in for Play Core's AppUpdateManagerFactory (Play Core is not served here). The app has one
 * update manager, so a test can reach the one the app uses.
 */
package com.google.android.play.core.appupdate;

import android.content.Context;

public class AppUpdateManagerFactory {

    private static AppUpdateManager appUpdateManager;

    public static AppUpdateManager create(Context context) {
        if (appUpdateManager == null) {
            appUpdateManager = new AppUpdateManager();
        }
        return appUpdateManager;
    }
}
