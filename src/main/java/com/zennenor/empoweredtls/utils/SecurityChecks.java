package com.zennenor.empoweredtls.utils;

import android.content.Context;

import java.io.File;

/**
 * Wipes what the app keeps on the device, for a device found unsafe.
 */
public class SecurityChecks {

    public static void clearCache(Context context) {
        deleteChildren(context.getCacheDir());
    }

    /**
     * The app's files and cache on external storage.
     */
    public static void clearAppData(Context context) {
        delete(context.getExternalFilesDir(null));
        delete(context.getExternalCacheDir());
    }

    public static void clearDatabases(Context context) {
        for (String database : context.databaseList()) {
            context.deleteDatabase(database);
        }
    }

    public static void clearSharedPreferences(Context context) {
        File[] files = new File(context.getApplicationInfo().dataDir, "shared_prefs").listFiles();
        if (files != null) {
            for (File file : files) {
                String name = file.getName().replace(".xml", "");
                context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().commit();
                file.delete();
            }
        }
    }

    public static void clearFiles(Context context) {
        deleteChildren(context.getFilesDir());
    }

    public static void clearWebViewData(Context context) {
        delete(new File(context.getApplicationInfo().dataDir, "app_webview"));
    }

    private static void deleteChildren(File dir) {
        File[] children = dir == null ? null : dir.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
    }

    private static void delete(File file) {
        if (file != null) {
            deleteChildren(file);
            file.delete();
        }
    }
}
