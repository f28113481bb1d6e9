/*
 * Process-wide, lazily created singleton that holds the media list being composed and decoded
 * bitmaps keyed by absolute path, so separate screens share them. clearInstance drops both, and
 * the next getInstance call returns a fresh, empty cache. Access is not synchronized.
 */
package com.zennenor.empoweredtls.create_feed;

import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class FileMediaCache {

    private static FileMediaCache instance = null;

    private ArrayList<FileMediaDetails> files;
    /**
     * Keyed by absolute path, so two detail objects with the same path share one bitmap.
     */
    private Map<String, Bitmap> bitmaps = new HashMap<>();

    private FileMediaCache() { }

    public static FileMediaCache getInstance() {

        if (instance == null)
            instance = new FileMediaCache();

        return instance;
    }

    public static void clearInstance() {
        if (instance != null) {
            instance.bitmaps = null;
            instance.files = null;
            instance = null;
        }
    }

    public void putBitmap(FileMediaDetails file, Bitmap bitmap) {
        bitmaps.put(file.getAbsolutePath(), bitmap);
    }

    public Bitmap getBitmap(FileMediaDetails file) {

        // Returns null both for an absent path and for a null bitmap stored under it.
        if (bitmaps.containsKey(file.getAbsolutePath())) {
            return bitmaps.get(file.getAbsolutePath());
        }
        else
            return null;
    }

    public ArrayList<FileMediaDetails> getFiles() {
        return instance.files;
    }

    /**
     * True when every file has a bitmap entry; an empty list gives true.
     */
    public boolean allBitmapsLoaded() {

        for (FileMediaDetails file : files) {
            if (!bitmaps.containsKey(file.getAbsolutePath())) {
                return false;
            }
        }
        return true;
    }

    public void setFiles(ArrayList<FileMediaDetails> files) {
        instance.files = files;
    }
}
