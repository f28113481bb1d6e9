package com.zennenor.empoweredtls.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import android.webkit.MimeTypeMap;

import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.offline.entity.CourseSection;
import com.zennenor.empoweredtls.view.LoginActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import retrofit2.Response;

public class DateUtils<T> {

    /**
     * The organisation's database name: the customer code in lower case, then "_" and the
     * sub-organisation value when there is one. A null customer code throws.
     */
    public static String getDatabaseName(String customerCode, String subOrgValue) {
        String name = customerCode.trim().toLowerCase();
        if (subOrgValue != null && !subOrgValue.trim().isEmpty()) {
            name = name + "_" + subOrgValue.trim().toLowerCase();
        }
        return name;
    }

    /**
     * Checks a server reply before the caller reads it. An unsuccessful reply is logged; a 401
     * means the session's token is no longer accepted, so the session is dropped and the sign-in
     * screen opens in place of the app's screens.
     */
    public void validateResponse(Response<?> response, Context context) {
        if (response == null || response.isSuccessful()) {
            return;
        }
        Logger.logError("Response", response.code() + " " + response.message() + " " + response.raw().request().url());
        if (response.code() == 401 && context != null) {
            UserSession.loginResponse = null;
            Intent intent = new Intent(context, LoginActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);
            if (context instanceof Activity) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * Deletes a folder with everything in it; a missing folder is left as it is.
     */
    public static void deleteDirectory(File directory) {
        File[] children = directory.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDirectory(child);
            }
        }
        directory.delete();
    }

    public static String formatDate(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    /**
     * Opens a downloaded module from filesDir/Document: videos in VideoOpenerActivity, audio and
     * documents in OpenMediaActivity (documents by the MIME type of the file's extension).
     * Classroom modules have no file to show, so nothing opens for them.
     */
    public static void openSection(Activity activity, Object caller, CourseSection section, int courseId,
                                   ModelCourseDetails courseDetails) {
        String type = section.getModuleType().toLowerCase();
        String modulePath = section.getModulePath();
        String fileName = modulePath.substring(modulePath.lastIndexOf("/") + 1);
        Intent intent = new Intent();
        if (type.equals("video")) {
            intent.setClassName(activity, "com.zennenor.empoweredtls.view.VideoOpenerActivity");
            intent.putExtra("courseID", courseId);
        } else if (type.equals("audio")) {
            intent.setClassName(activity, "com.zennenor.empoweredtls.view.OpenMediaActivity");
        } else if (type.equals("document")) {
            intent.setClassName(activity, "com.zennenor.empoweredtls.view.OpenMediaActivity");
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(
                    fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase());
        } else {
            return;
        }
        intent.putExtra("Type", type);
        intent.putExtra("IsOnline", false);
        intent.putExtra("ModulePath", modulePath);
        intent.putExtra("ModuleName", section.getModuleTitle());
        intent.putExtra("FileName", fileName);
        activity.startActivity(intent);
    }
}
