/*
 * Robolectric tests drive the classroom-module screen against the server that AppHost starts.
 * Before each test, setUp signs in again. Each test launches the screen with module extras and
 * waits until the schedule progress view is gone. It then clicks radio buttons and buttons and
 * checks visibility, texts and toasts. Module 5001 answers with a list of schedules the learner
 * can request. Module 5002 answers with an approved-schedule card and an availability form. The
 * tests read and set the activity's hasRequested, requestedScheduleId and scheduleIdToRequest
 * fields directly, so those fields must stay reachable from this package.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ILTCourseActivityTest {

    /**
     * Builds intents and resolves string resources, so the expected texts follow the app's
     * resources instead of fixed copies.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        // Clears the static login before signing in, so no session left by an earlier test in the
        // same run is reused.
        UserSession.loginResponse = null;
        AppHost.signIn("alice", "Alice@123", "sampleorg");
    }

    @After
    public void tearDown() {
        // Pairs with startServer in setUp, so every test gets its own server.
        AppHost.stopServer();
    }

    /** The classroom module's screen, with the extras the course screen puts for a classroom module. */
    private Activity open(int moduleId) {
        Intent intent = new Intent(app, ILTCourseActivity.class);
        intent.putExtra("ModuleTitle", "Branch operations workshop");
        intent.putExtra("ModuleDescription", "Two days in class");
        intent.putExtra("CourseID", 101);
        intent.putExtra("ModuleID", moduleId);
        Activity activity = AppHost.launch(intent);
        // The list is filled only after loading ends, so assertions made before the progress view
        // hides would see an empty adapter.
        AppHost.waitFor(() -> activity.findViewById(R.id.progressSchedules).getVisibility() == View.GONE);
        return activity;
    }

    private View row(Activity activity, int position) {
        ListView list = activity.findViewById(R.id.listSchedules);
        // Builds the row straight from the adapter, so no layout pass is needed. Each call makes a
        // new view, which is why row 0 is fetched again after a request to see its new state.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private void waitForToast(String text) {
        AppHost.waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void requestsAPickedScheduleAndShowsTheServersRefusal() {
        ILTCourseActivity activity = (ILTCourseActivity) open(5001);
        assertEquals(2, ((ListView) activity.findViewById(R.id.listSchedules)).getAdapter().getCount());
        View shown = row(activity, 0);
        assertEquals("CR-51 North Academy 09:00 - 17:00 Apr 06 2026 - Apr 07 2026", text(shown, R.id.scheduleCode) + " "
                + text(shown, R.id.academy) + " " + text(shown, R.id.scheduleTime) + " " + text(shown, R.id.scheduleDate));
        View request = activity.findViewById(R.id.buttonRequest);
        assertEquals(View.GONE, request.getVisibility());

        // No seats left on the second: the server's description is shown.
        row(activity, 1).findViewById(R.id.radioPending).performClick();
        // The request button appears only once a schedule is picked.
        assertEquals(View.VISIBLE, request.getVisibility());
        request.performClick();
        waitForToast("No seats are left on this schedule");

        row(activity, 0).findViewById(R.id.radioPending).performClick();
        request.performClick();
        // The request is asynchronous, so the test waits for the flag before reading the requested
        // id, which is 51 for the first row.
        AppHost.waitFor(() -> activity.hasRequested);
        assertEquals(51, activity.requestedScheduleId);
        assertEquals(View.GONE, request.getVisibility());
        View first = row(activity, 0);
        assertEquals(app.getString(R.string.requested), text(first, R.id.requestedText));
        assertEquals(View.VISIBLE, first.findViewById(R.id.radioRequested).getVisibility());
    }

    @Test
    public void requestGuardsHoldBackAnUnpickedOrSecondRequest() {
        ILTCourseActivity activity = (ILTCourseActivity) open(5001);
        activity.findViewById(R.id.buttonRequest).performClick();
        // Gives any background call time to finish, so a missing toast really means nothing
        // happened.
        AppHost.idle(300);
        assertEquals(null, ShadowToast.getTextOfLatestToast());
        assertTrue(!activity.hasRequested);

        // With a request already flagged, the button must not post even though schedule 51 is
        // picked.
        activity.hasRequested = true;
        activity.scheduleIdToRequest = 51;
        activity.findViewById(R.id.buttonRequest).performClick();
        AppHost.idle(300);
        // Nothing was posted: a fresh screen still offers both schedules unrequested.
        ILTCourseActivity again = (ILTCourseActivity) open(5001);
        assertTrue(!again.hasRequested);
    }

    @Test
    public void registeredLearnerSubmitsAvailability() {
        Activity activity = open(5002);
        // An approved module shows its schedule card in place of the schedule list.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.cardApproved).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.listSchedules).getVisibility());
        assertTrue(AppHost.visibleTexts(activity.findViewById(R.id.cardApproved)).containsAll(java.util.List.of("CR-61", "City Academy", "May 04 2026 - May 04 2026")));

        activity.findViewById(R.id.buttonSubmit).performClick();
        // Submitting without a choice toasts straight away, so the check needs no wait.
        assertEquals(app.getString(R.string.selectOneOption), ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.radioAvailable).performClick();
        activity.findViewById(R.id.buttonSubmit).performClick();
        // The availability goes to the server, so the confirmation layout shows only after the
        // reply.
        AppHost.waitFor(() -> activity.findViewById(R.id.availabilityConfirmationLayout).getVisibility() == View.VISIBLE);
        assertEquals(app.getString(R.string.available), ((TextView) activity.findViewById(R.id.availabilityConfirmation)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.buttonSubmit).getVisibility());
    }
}
