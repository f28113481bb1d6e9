/*
 * Runs the offline flow end to end under Robolectric against the local LMS stub server. Each test
 * signs in, downloads course modules from the course screen, then goes through the offline list
 * into the offline course details screen to play, delete or log out. download fills the offline
 * store and openCourse reads it back through the UI. The OfflineDatabase field reads the same
 * store the app writes, so tests can check bookmarks and module rows directly after a UI action.
 * setUp must start the server before signing in, and tearDown stops it after each test.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityOfflineTest {

    /**
     * Field initialisers run when JUnit builds the test instance, before setUp, so the database
     * handle exists before the server starts or anyone signs in.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final OfflineDatabase offline = new OfflineDatabase(app);

    @Before
    public void setUp() throws Exception {
        // The server comes first because the sign-in on the next line talks to it.
        AppHost.startServer();
        AppHost.signIn("alice", "Alice@123", "sampleorg");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** Alice downloads the course's modules on the course screen. */
    private Activity download(int courseId, String code, String title, String... modules) {
        // get() yields the opened course screen, whose module rows the loop below clicks.
        Activity course = AppHost.openCourse(courseId, code, title).get();
        for (String module : modules) {
            // The app finds the button inside the row matched by the module's title, so the titles
            // passed in must match the titles the server returns.
            AppHost.moduleRow(course, module).findViewById(R.id.btnDownload).performClick();
            // The test treats the launch button turning visible as the download being finished;
            // without this wait the next download or the offline list could see the module before
            // it is stored.
            AppHost.waitFor(() -> AppHost.moduleRow(course, module).findViewById(R.id.btnLaunch).getVisibility() == View.VISIBLE);
        }
        return course;
    }

    /** Course 101's guide (first section) and floor plan (second section, an image). */
    private Activity download() {
        // This is the shared fixture for course 101: the guide in the first section and the image
        // in the second, so the offline details screen later shows two rows.
        return download(101, "SB101", "Safe Banking Basics", "Branch safety guide", "Branch floor plan");
    }

    /** The offline list's only course, which shows the texts, opened. */
    private ActivityOfflineCourseDetails openCourse(long courseId, String... texts) {
        ActivityOffline list = (ActivityOffline) AppHost.launch(new Intent(app, ActivityOffline.class));
        // Gives the list time to load its courses from the offline store before the assertions
        // read the adapter.
        AppHost.idle(50);
        // Exactly one course is required, so position 0 below is the downloaded course.
        assertEquals(1, list.mRecycleCourses.getAdapter().getItemCount());
        assertTrue(AppHost.visibleTexts(list.mRecycleCourses).containsAll(List.of(texts)));
        // The row's view holder exists only if the list has been laid out by this point; otherwise
        // this call returns null.
        list.mRecycleCourses.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The click only starts an Intent; nextStarted captures it so the CourseID extra can be
        // checked before the details screen is built from that same Intent.
        Intent details = AppHost.nextStarted();
        // getLongExtra falls back to 0 when the extra is missing, so a missing id fails here
        // instead of passing.
        assertEquals(courseId, details.getLongExtra("CourseID", 0));
        ActivityOfflineCourseDetails course = (ActivityOfflineCourseDetails) AppHost.launch(details);
        AppHost.idle(50);
        return course;
    }

    private static String sectionTitle(ActivityOfflineCourseDetails course, int position) {
        // Reads the section header of an already laid-out row; for a position with no view holder
        // this throws a NullPointerException instead of returning text.
        return ((TextView) course.moduleRecycleView.findViewHolderForAdapterPosition(position)
                .itemView.findViewById(R.id.sectionTitle)).getText().toString();
    }

    @Test
    public void aDownloadedImageShowsFromTheCourseScreenAndFromTheOfflineList() {
        Activity screen = download();
        AppHost.moduleRow(screen, "Branch floor plan").findViewById(R.id.btnLaunch).performClick();
        // follow builds the activity the click just started, so the image is checked as it was
        // opened from the course screen.
        OpenMediaActivity media = (OpenMediaActivity) AppHost.follow();
        assertNotNull(media.mImageType.getDrawable());

        // The row texts expected on the list: the course code, the e-learning label, the title and
        // the description.
        ActivityOfflineCourseDetails course = openCourse(101, "SB101", app.getString(R.string.elearning),
                "Safe Banking Basics", "How to keep customers and their money safe at the branch.");
        assertEquals("Safe Banking Basics", course.courseTitleText.getText().toString());
        assertEquals(2, course.moduleRecycleView.getAdapter().getItemCount());
        assertEquals("Getting started", sectionTitle(course, 0));
        assertEquals("Live sessions", sectionTitle(course, 1));
        // Position 1 is the floor-plan image in the second section; playing it from offline also
        // records a bookmark for that module.
        course.moduleRecycleView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.playLayout).performClick();
        media = (OpenMediaActivity) AppHost.follow();
        assertNotNull(media.mImageType.getDrawable());
        // The test expects a bookmark for this user, course 101 and module 1006; the blank text
        // fields and the 0 are the values it builds the lookup with.
        assertTrue(offline.hasBookmark(new BookmarkData("alice", null, 101, 1006, "", "", 0, "")));
    }

    @Test
    public void aDownloadedPackageAndVideoPlayFromTheOfflineList() {
        download(105, "BO105", "Branch Operations", "Opening the branch", "Counter walkthrough");
        ActivityOfflineCourseDetails course = openCourse(105, "BO105", "Branch Operations");
        assertEquals(2, course.moduleRecycleView.getAdapter().getItemCount());

        // Row 0 is the package module; it opens the course player with its module id, 5001,
        // instead of a media screen.
        course.moduleRecycleView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.playLayout).performClick();
        Intent scorm = AppHost.nextStarted();
        assertEquals(CoursePlayerActivity.class.getName(), scorm.getComponent().getClassName());
        assertEquals(5001, scorm.getIntExtra("ModuleID", 0));
        course.moduleRecycleView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.playLayout).performClick();
        Intent video = AppHost.nextStarted();
        assertEquals(VideoOpenerActivity.class.getName(), video.getComponent().getClassName());
        // The default is true, so the extra must be present and false for the video to be treated
        // as offline.
        assertFalse(video.getBooleanExtra("IsOnline", true));
        // The expected file name is the course id and module id joined by an underscore, 105 and
        // 5005 here, the same pattern as the deleted files checked below.
        assertEquals("105_5005.mp3", video.getStringExtra("FileName"));
        assertEquals("video", video.getStringExtra("Type"));
        assertTrue(offline.hasBookmark(new BookmarkData("alice", null, 105, 5005, "", "", 0, "")));
    }

    @Test
    public void deletingModulesRemovesTheirFilesAndRowsUntilNoneIsLeft() {
        download();
        ActivityOfflineCourseDetails course = openCourse(101, "SB101");
        // Deletes the second row, the image module, and confirms on the dialog's positive button.
        course.moduleRecycleView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.deleteLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        AppHost.idle(50);

        // The stored file sits under Document in the app's files directory, named after the course
        // id and module id, 101 and 1006 here.
        assertFalse(new File(app.getFilesDir(), "Document/101_1006.png").exists());
        assertEquals(1, offline.getModules(101).size());
        assertEquals(1, course.moduleRecycleView.getAdapter().getItemCount());
        // the rebound row shows its section title once
        assertEquals("Getting started", sectionTitle(course, 0));

        // Deleting the last remaining module shows a second dialog saying no offline modules are
        // left; confirming it must close the details screen.
        course.moduleRecycleView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.deleteLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        Dialog none = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.visibleTexts(none.getWindow().getDecorView()).contains(app.getString(R.string.noOfflineModule)));
        none.findViewById(R.id.btnPositive).performClick();
        assertTrue(course.isFinishing());
        // Both downloaded files are gone and the course has no module rows left.
        assertFalse(new File(app.getFilesDir(), "Document/101_1001.pdf").exists());
        assertFalse(offline.hasModules(101));
    }

    @Test
    public void logoutClearsTheSessionAndOpensTheSignIn() {
        // Seeds the offline preferences so the isEmpty check after logout proves that they were
        // cleared.
        app.getSharedPreferences("offlinePreference", Context.MODE_PRIVATE).edit().putString("userId", "alice").commit();
        ActivityOffline list = (ActivityOffline) AppHost.launch(new Intent(app, ActivityOffline.class));
        // Calls the menu handler directly with a fake item instead of opening the options menu.
        list.onOptionsItemSelected(new RoboMenuItem(R.id.logoff));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();

        assertNull(UserSession.loginResponse);
        assertNull(UserSession.userId);
        assertTrue(app.getSharedPreferences("offlinePreference", Context.MODE_PRIVATE).getAll().isEmpty());
        Intent login = AppHost.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // Masks off every other flag, so the check needs both NEW_TASK and CLEAR_TASK set whatever
        // else is present.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                login.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
        assertTrue(list.isFinishing());
    }
}
