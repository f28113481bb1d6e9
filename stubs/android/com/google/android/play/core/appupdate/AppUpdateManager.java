/*
 * Stand-in for Play Core's AppUpdateManager (Play Core and the Play Store are not here). It
 * answers "no update available" until a test's own call to setUpdateAvailable offers one; the
 * update flow then opens the app's store page for result.
 */
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;

import com.google.android.play.core.tasks.Task;

public class AppUpdateManager {

    private int availableVersionCode = 0;

    AppUpdateManager() {
    }

    public void setUpdateAvailable(int availableVersionCode) {
        this.availableVersionCode = availableVersionCode;
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        return Task.forResult(new AppUpdateInfo(availableVersionCode > 0 ? 2 : 1, 0));
    }

    public boolean startUpdateFlowForResult(AppUpdateInfo appUpdateInfo, int appUpdateType, Activity activity,
                                            int requestCode) throws IntentSender.SendIntentException {
        if (!appUpdateInfo.isUpdateTypeAllowed(appUpdateType)) {
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
        activity.runOnUiThread(() -> activity.startActivityForResult(intent, requestCode));
        return true;
    }
}
