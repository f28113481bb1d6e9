/*
 * Stand-in for Play Core's AppUpdateInfo (Play Core is not served here). Availability 1 is
 * UPDATE_NOT_AVAILABLE, 2 UPDATE_AVAILABLE; install status 0 is UNKNOWN; update type 1 is
 * IMMEDIATE and 0 FLEXIBLE.
 */
package com.google.android.play.core.appupdate;

public class AppUpdateInfo {

    private final int updateAvailability;
    private final int installStatus;
    AppUpdateInfo(int updateAvailability, int installStatus) {
        this.updateAvailability = updateAvailability;
        this.installStatus = installStatus;
    }

    public int updateAvailability() {
        return updateAvailability;
    }

    public int installStatus() {
        return installStatus;
    }

    /**
     * Both update types are allowed when an update is available.
     */
    public boolean isUpdateTypeAllowed(int appUpdateType) {
        return updateAvailability == 2 && (appUpdateType == 0 || appUpdateType == 1);
    }
}
