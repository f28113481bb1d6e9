/*
 * Checks the My progress screen reached from the dashboard tile: a pie chart with one slice per
 * status count, a details link to the course list, and the results of finishing a course, having
 * no courses, and a failed sync. progress signs in and calls myProgress, which taps the tile and
 * waits for loading to end. The chart's data is read through reflection from its private data
 * field. Each test resets the login result and dashboard type before signing in.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.utils.DashboardConfig;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.fragment.FragmentUjjivanDashboard;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ActivityUserProgressTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
        // Dashboard type 1 is set before sign-in so the dashboard with the My progress tile is
        // built.
        DashboardConfig.dashboardType = 1;
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** Signs in and taps the dashboard's My progress tile. */
    private ActivityUserProgress progress(String user, String password) {
        return myProgress((UjjivanDashboardActivity) AppHost.signIn(user, password, "sampleorg"));
    }

    /** Taps the dashboard's My progress tile. */
    private static ActivityUserProgress myProgress(UjjivanDashboardActivity home) {
        AppHost.idle(20);
        // The tile is in the fragment hosted in the container, so it is looked up in that
        // fragment's view.
        home.getSupportFragmentManager().findFragmentById(R.id.container).getView().findViewById(R.id.cardMyProgress).performClick();
        ActivityUserProgress progress = (ActivityUserProgress) AppHost.follow();
        // The progress bar turning GONE marks the end of loading; reading the chart before then
        // would see no data.
        AppHost.waitFor(() -> progress.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        return progress;
    }

    @Test
    public void eachCountIsASliceAndDetailsOpenTheCourseList() {
        ActivityUserProgress activity = progress("alice", "Alice@123");
        View chart = activity.findViewById(R.id.pieChart);
        assertEquals(View.VISIBLE, chart.getVisibility());
        // The chart's data is read by reflection from its private data field.
        PieDataSet slices = (PieDataSet) ((PieData) ReflectionHelpers.getField(chart, "data")).getDataSet();
        assertEquals(3, slices.getEntries().size());
        // The expected count and colour of each slice, by slice index, for this user's courses on
        // the stub server.
        int[] counts = {3, 2, 2};
        int[] colours = {Color.rgb(252, 181, 61), Color.rgb(27, 170, 226), Color.rgb(216, 66, 39)};
        for (int i = 0; i < 3; i++) {
            PieEntry slice = slices.getEntries().get(i);
            assertEquals(counts[i], (int) slice.getY());
            assertEquals(colours[i], slices.getColor(i));
            // The value formatter must print each count as a plain integer, so 3 shows as "3".
            assertEquals(String.valueOf(counts[i]), slices.getValueFormatter().getFormattedValue(slice.getY(), slice, 0, null));
        }

        activity.findViewById(R.id.showDetails).performClick();
        Intent details = AppHost.nextStarted();
        assertEquals(LearningStatusCourseListActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(UserSession.userId, details.getStringExtra("UserID"));
        // Without this, a null user id would also pass the equality check above it.
        assertTrue(UserSession.userId != null);
    }

    @Test
    public void aCourseFinishedOnItsScreenCountsCompletedAndShowsFullInTheDetails() {
        UjjivanDashboardActivity home = (UjjivanDashboardActivity) AppHost.signIn("alice", "Alice@123", "sampleorg");
        // Opening a module of course 103 and then idling lets the course's completion be recorded
        // before progress is read.
        Activity course = AppHost.openCourse(103, "CO-103", "KYC Essentials").get();
        AppHost.moduleRow(course, "Greeting customers").findViewById(R.id.cardCourseModule).performClick();
        AppHost.nextStarted();
        AppHost.idle(500);

        ActivityUserProgress activity = myProgress(home);
        PieDataSet slices = (PieDataSet) ((PieData) ReflectionHelpers.getField(activity.findViewById(R.id.pieChart), "data")).getDataSet();
        // Compared with the first test, slice 1 goes from 2 to 3 and slice 2 from 2 to 1, so one
        // course has moved from slice 2 into slice 1.
        assertEquals(3, (int) slices.getEntries().get(1).getY());
        assertEquals(1, (int) slices.getEntries().get(2).getY());
        activity.findViewById(R.id.showDetails).performClick();
        RecyclerView courses = AppHost.follow().findViewById(R.id.recyclerCourses);
        // The details list must reach all seven courses before a row can be read.
        AppHost.waitFor(() -> courses.getAdapter().getItemCount() == 7);
        TeamUserActivityTest.layout(courses);
        // Position 2 is the finished course, which shows at 100%.
        View row = courses.getLayoutManager().findViewByPosition(2);
        assertEquals("KYC Essentials", MyTeamActivityTest.text(row, R.id.courseTitle));
        assertEquals("100%", MyTeamActivityTest.text(row, R.id.progress));
    }

    @Test
    public void noCoursesYetLeaveTheChartHidden() {
        // This user's sign-in lands on the password-change screen, so the new password has to be
        // saved before the dashboard opens.
        Activity change = AppHost.signIn("carol", "Carol@123", "sampleorg");
        ((EditText) change.findViewById(R.id.oldPassword)).setText("Carol@123");
        ((EditText) change.findViewById(R.id.newPassword)).setText("Carol@2026");
        ((EditText) change.findViewById(R.id.retypePassword)).setText("Carol@2026");
        change.findViewById(R.id.saveButton).performClick();
        ActivityUserProgress activity = myProgress((UjjivanDashboardActivity) AppHost.follow());

        // With no courses the chart stays hidden instead of showing empty slices.
        assertEquals(View.GONE, activity.findViewById(R.id.pieChart).getVisibility());
    }

    @Test
    public void syncThatFailsShowsTheDashboardInPlace() throws Exception {
        ActivityUserProgress activity = progress("alice", "Alice@123");
        // The server this screen talks to goes away.
        AppHost.startServer();

        // With the server this screen uses gone, the sync request fails.
        activity.findViewById(R.id.syncData).performClick();

        // A load-failed toast marks the failure; the container is checked only after it has shown.
        AppHost.waitFor(() -> ShadowToast.showedToast(app.getString(R.string.loadFailed)));
        AppHost.idle(20);
        // After the failure the screen shows the dashboard fragment in its own container, and the
        // first back-stack entry is named "HOME".
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentUjjivanDashboard);
        assertEquals("HOME", activity.getSupportFragmentManager().getBackStackEntryAt(0).getName());
    }
}
