package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Dialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.TextView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.offline.database.OfflineDatabase;
import com.zennenor.empoweredtls.offline.entity.BookmarkData;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ActivityOfflineTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private OfflineDatabase offline;

    /**
     * Alice signed in with one downloaded course of two sections: a video and a SCORM package,
     * whose files lie in filesDir/Document; bob has a course of his own.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        offline = new OfflineDatabase(app);
        SQLiteDatabase db = offline.getWritableDatabase();
        db.insert("course", null, course(7, "alice", "SAFE-01", "Branch safety"));
        db.insert("course", null, course(8, "bob", "SALE-02", "Selling"));
        db.insert("module", null, module(1, "Basics", 11, "Fire drill", "video", "http://lms/content/7_11.mp4"));
        db.insert("module", null, module(2, "Practice", 12, "Evacuation", "Scorm", "http://lms/content/7_12.zip"));
        File documents = new File(app.getFilesDir(), "Document");
        new File(documents, "7_12").mkdirs();
        new File(documents, "7_12.zip").createNewFile();
        new File(documents, "7_12/index.html").createNewFile();
    }

    private static ContentValues course(long id, String userId, String code, String title) {
        ContentValues values = new ContentValues();
        values.put("course_id", id);
        values.put("user_id", userId);
        values.put("course_code", code);
        values.put("course_title", title);
        values.put("course_description", title + " for every branch");
        values.put("course_type", "ELearning");
        return values;
    }

    private static ContentValues module(int sectionId, String section, int moduleId, String title, String type, String path) {
        ContentValues values = new ContentValues();
        values.put("course_id", 7);
        values.put("section_id", sectionId);
        values.put("section_title", section);
        values.put("section_item_count", 1);
        values.put("module_id", moduleId);
        values.put("module_title", title);
        values.put("module_description", title + " steps");
        values.put("module_type", type);
        values.put("module_path", path);
        values.put("module_path_online", path);
        return values;
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private ActivityOfflineCourseDetails openCourse() {
        ActivityOffline list = (ActivityOffline) AppHost.launch(new Intent(app, ActivityOffline.class));
        AppHost.idle(50);
        assertEquals(1, list.mRecycleCourses.getAdapter().getItemCount());
        assertTrue(AppHost.visibleTexts(list.mRecycleCourses).containsAll(java.util.List.of(
                "SAFE-01", app.getString(R.string.elearning), "Branch safety", "Branch safety for every branch")));
        list.mRecycleCourses.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent details = AppHost.nextStarted();
        assertEquals(7L, details.getLongExtra("CourseID", 0));
        ActivityOfflineCourseDetails course = (ActivityOfflineCourseDetails) AppHost.launch(details);
        AppHost.idle(50);
        return course;
    }

    @Test
    public void aVideoModulePlaysFromTheDeviceAndIsBookmarked() {
        ActivityOfflineCourseDetails course = openCourse();
        assertEquals("Branch safety", course.courseTitleText.getText().toString());
        assertEquals(2, course.moduleRecycleView.getAdapter().getItemCount());

        course.moduleRecycleView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.playLayout).performClick();
        Intent video = AppHost.nextStarted();
        assertEquals("com.zennenor.empoweredtls.view.VideoOpenerActivity", video.getComponent().getClassName());
        assertFalse(video.getBooleanExtra("IsOnline", true));
        assertEquals("7_11.mp4", video.getStringExtra("FileName"));
        assertEquals("video", video.getStringExtra("Type"));
        assertEquals(7, video.getIntExtra("courseID", 0));
        assertTrue(offline.hasBookmark(new BookmarkData("alice", null, 7, 11, "", "", 0, "")));

        course.moduleRecycleView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.playLayout).performClick();
        Intent scorm = AppHost.nextStarted();
        assertEquals("com.zennenor.empoweredtls.view.CoursePlayerActivity", scorm.getComponent().getClassName());
        assertEquals("http://lms/content/7_12.zip", scorm.getStringExtra("ModulePath"));
        assertEquals(12, scorm.getIntExtra("ModuleID", 0));
    }

    @Test
    public void deletingModulesRemovesTheirFilesAndRowsUntilNoneIsLeft() {
        ActivityOfflineCourseDetails course = openCourse();
        course.moduleRecycleView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deleteLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        AppHost.idle(50);

        File documents = new File(app.getFilesDir(), "Document");
        assertFalse(new File(documents, "7_12.zip").exists());
        assertFalse(new File(documents, "7_12").exists());
        assertEquals(1, offline.getModules(7).size());
        assertEquals(1, course.moduleRecycleView.getAdapter().getItemCount());
        // the rebound row shows its section title once
        assertEquals("Basics", ((TextView) course.moduleRecycleView.findViewHolderForAdapterPosition(0)
                .itemView.findViewById(R.id.sectionTitle)).getText().toString());

        course.moduleRecycleView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        Dialog none = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.visibleTexts(none.getWindow().getDecorView()).contains(app.getString(R.string.noOfflineModule)));
        none.findViewById(R.id.btnPositive).performClick();
        assertTrue(course.isFinishing());
        assertFalse(offline.hasModules(7));
    }

    @Test
    public void logoutClearsTheSessionAndOpensTheSignIn() {
        app.getSharedPreferences("offlinePreference", Context.MODE_PRIVATE).edit().putString("userId", "alice").commit();
        ActivityOffline list = (ActivityOffline) AppHost.launch(new Intent(app, ActivityOffline.class));
        list.onOptionsItemSelected(new RoboMenuItem(R.id.logoff));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();

        assertNull(UserSession.loginResponse);
        assertNull(UserSession.userId);
        assertTrue(app.getSharedPreferences("offlinePreference", Context.MODE_PRIVATE).getAll().isEmpty());
        Intent login = AppHost.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(list.isFinishing());
    }
}
