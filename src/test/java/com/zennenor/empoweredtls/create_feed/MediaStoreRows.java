package com.zennenor.empoweredtls.create_feed;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store for the tests: image and video rows (id, name, type, date, size,
 * path), served through Robolectric's content resolver; each image's content is a PNG file.
 */
public class MediaStoreRows extends ContentProvider {

    /**
     * Each row holds seven values in the same order as the columns array in query. The lists are
     * static, so rows filled by seed are seen by the provider instance that Robolectric creates.
     */
    private static final List<Object[]> images = new ArrayList<>();
    private static final List<Object[]> videos = new ArrayList<>();

    /** Images img1..imgN in DCIM/Camera (img1 newest) and two videos in two folders. */
    public static void seed(int cameraImages) throws Exception {
        // Clearing first lets seed run once per test without rows from an earlier call piling up.
        images.clear();
        videos.clear();
        byte[] png = Files.readAllBytes(new File("stubs/server/media/wall/harbour.png").toPath());
        for (int i = 1; i <= cameraImages; i++) {
            // The date added is 2000 - i, so seed(3) gives 1999, 1998 and 1997, and img1 is the
            // newest. The size is the PNG's byte count, so it matches what the content stream
            // returns.
            images.add(new Object[]{i, "img" + i + ".png", "image/png", 2000 - i, png.length,
                    "/storage/emulated/0/DCIM/Camera/img" + i + ".png", "DCIM/Camera/"});
            // The URI ends in the same id as the row, and each open gets a new stream over the
            // same PNG bytes.
            Uri uri = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, i);
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStreamSupplier(uri, () -> new ByteArrayInputStream(png));
        }
        // Dates of 1500 and 1400 sort below every image while cameraImages is under 500, because
        // 2000 - 499 = 1501.
        videos.add(new Object[]{101, "tour.mp4", "video/mp4", 1500, 2048, "/storage/emulated/0/Movies/tour.mp4", "Movies/"});
        videos.add(new Object[]{102, "drill.mp4", "video/mp4", 1400, 4096, "/storage/emulated/0/Download/drill.mp4", "Download/"});
        Robolectric.setupContentProvider(MediaStoreRows.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        String[] columns = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DISPLAY_NAME,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.DATE_ADDED,
                MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.RELATIVE_PATH};
        // The cursor's columns are exactly the caller's projection, in the caller's order.
        MatrixCursor cursor = new MatrixCursor(projection);
        // Any URI with a "video" path segment reads the video rows, and every other URI reads the
        // images. Selection, arguments and sort order are ignored.
        for (Object[] row : uri.getPathSegments().contains("video") ? videos : images) {
            Object[] values = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                // Each requested name is looked up by its position in columns, so only those seven
                // column names can be asked for.
                values[i] = row[java.util.Arrays.asList(columns).indexOf(projection[i])];
            }
            cursor.addRow(values);
        }
        return cursor;
    }

    @Override
    public String getType(Uri uri) {
        // The write and type methods are inert: they return null or 0 and change no rows.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
