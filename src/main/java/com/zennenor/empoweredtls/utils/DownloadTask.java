package com.zennenor.empoweredtls.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.zennenor.empoweredtls.offline.database.OfflineDatabase;
import com.zennenor.empoweredtls.offline.entity.Course;
import com.zennenor.empoweredtls.offline.entity.CourseSection;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.model.ModelSection;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Fetches a module's file into the given local path off the main thread, stores the course (for
 * the signed-in user) and the module's row with its section in OfflineDatabase, for the offline
 * course list, and sends "download_file_refresh" so the course screen redraws its rows. A SCORM or
 * nonSCORM zip package is also unpacked into the folder beside it (its name without ".zip"),
 * where CoursePlayerActivity opens its index.html.
 */
public class DownloadTask {
    private final Context context;
    private final String localPath;
    private final String url;
    private final ModelCourseModules module;
    private final ModelCourseDetails courseDetails;
    private final int courseId;
    private final String moduleType;

    public DownloadTask(Context context, String localPath, String url, ModelCourseModules module,
                        ModelCourseDetails courseDetails, int courseId, String moduleType) {
        this.context = context;
        this.localPath = localPath;
        this.url = url;
        this.module = module;
        this.courseDetails = courseDetails;
        this.courseId = courseId;
        this.moduleType = moduleType;
    }

    public void startDownload() {
        new Thread(() -> {
            boolean done = download();
            new Handler(Looper.getMainLooper()).post(() -> {
                if (done) {
                    store(new OfflineDatabase(context));
                    context.sendBroadcast(new Intent("download_file_refresh"));
                } else {
                    Toast.makeText(context, "Download failed.", Toast.LENGTH_SHORT).show();
                }
            });
        }).start();
    }

    private void store(OfflineDatabase offline) {
        offline.insertCourse(UserSession.userId, UserSession.userName, new Course(courseId, courseDetails.getCode(),
                courseDetails.getTitle(), courseDetails.getDescription(), courseDetails.getCourseType(),
                courseDetails.getThumbnailPath()));
        ModelSection section = new ModelSection(0, "", "", 0, new ArrayList<>());
        if (courseDetails.getSections() != null) {
            for (ModelSection s : courseDetails.getSections()) {
                for (ModelCourseModules m : s.getModulesList()) {
                    if (m.getModuleId() == module.getModuleId()) {
                        section = s;
                    }
                }
            }
        }
        offline.insertModule(new CourseSection(courseId, section.getSectionId(), section.getSectionTitle(),
                section.getModulesList().size(), module.getModuleId(), module.getModuleName(), module.getDescription(),
                moduleType, localPath, url));
    }

    private boolean download() {
        File target = new File(localPath);
        File part = new File(localPath + ".part");
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (connection.getResponseCode() != 200) {
                return false;
            }
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                copy(in, out);
            }
            if (!part.renameTo(target)) {
                return false;
            }
            if ((moduleType.equalsIgnoreCase("SCORM") || moduleType.equalsIgnoreCase("nonSCORM"))
                    && localPath.toLowerCase().endsWith(".zip")) {
                unzip(target, new File(localPath.substring(0, localPath.length() - 4)));
            }
            return true;
        } catch (Exception e) {
            Logger.logException(e);
            part.delete();
            return false;
        }
    }

    private static void unzip(File zip, File folder) throws IOException {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            ZipEntry entry;
            while ((entry = in.getNextEntry()) != null) {
                File file = new File(folder, entry.getName());
                if (!(file.getCanonicalPath() + File.separator).startsWith(folder.getCanonicalPath() + File.separator)) {
                    throw new IOException("Entry is outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    file.mkdirs();
                    continue;
                }
                file.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    copy(in, out);
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
