/*
 * Drives the webinar module screen under Robolectric against a local server that AppHost starts
 * and stops around each test. Each test signs in, opens a course's details screen with the extras
 * a catalogue entry carries, expands its modules, taps one by its title and follows the activity
 * that the tap starts. The helpers read text views and bind meeting rows by hand. The tests then
 * check the schedule fields, the meeting links, and the request and availability answers the
 * server keeps. After opening a module and after answering the request question, the test waits
 * for the progress dialog to close before it reads the screen.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityWebinarSchedulesTest {

    /**
     * The Robolectric application, used to build the intent and to reach shared preferences.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        // The server has to be running before sign-in; the static login response is cleared first
        // so no session from an earlier test stays in it.
        AppHost.startServer();
        UserSession.loginResponse = null;
        AppHost.signIn("alice", "Alice@123", "sampleorg");
    }

    @After
    public void tearDown() {
        // Stopped after each test; setUp starts it again for the next one.
        AppHost.stopServer();
    }

    /** The course screen as the catalogue opens it, then the module's row tapped. */
    private Activity openModule(int courseId, String moduleName) {
        // The same preference the catalogue sets when it opens a course; commit, unlike apply,
        // stores it before the activity is launched.
        app.getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE).edit()
                .putBoolean("isCourseApplicable", true).commit();
        Intent intent = new Intent(app, CourseDetailsNewActivity.class);
        intent.putExtra("CourseId", courseId);
        intent.putExtra("CourseType", "elearning");
        intent.putExtra("IsCourseCourseApplicable", true);
        intent.putExtra("CourseApprovalStatus", "Enrolled");
        Activity course = AppHost.launch(intent);
        // Waits for the module list to exist before reading it.
        AppHost.waitFor(() -> course.findViewById(R.id.expandableModuleList) != null);
        ExpandableListView list = course.findViewById(R.id.expandableModuleList);
        // Every group is expanded so the module rows of all sections become children that can be
        // searched by title.
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            list.expandGroup(i);
        }
        // A ListView creates child views only during layout, so a 480 by 4000 pixel layout gives
        // room for all rows to be created and seen by getChildAt.
        AppHost.idle(50);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        // Every child whose title matches is clicked, not only the first; a row whose layout has
        // no title_module view is skipped.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title_module);
            if (title != null && moduleName.equals(title.getText().toString())) {
                list.getChildAt(i).findViewById(R.id.cardCourseModule).performClick();
            }
        }
        // AppHost.follow returns the activity started by the click.
        Activity webinar = AppHost.follow();
        waitForServer();
        return webinar;
    }

    private static void waitForServer() {
        // With no dialog at all, getLatestDialog gives null, instanceof is false and the wait ends
        // at once; otherwise it ends when the progress dialog is gone from the screen.
        AppHost.waitFor(() -> !(ShadowDialog.getLatestDialog() instanceof ProgressDialog) || !ShadowDialog.getLatestDialog().isShowing());
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Creates and binds a holder for the position by hand, so rows that were never laid out can
     * still be read; the row's root view is the TextView.
     */
    private static TextView meeting(Activity activity, int position) {
        RecyclerView list = activity.findViewById(R.id.recycler_webinar_schedules);
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return (TextView) holder.itemView;
    }

    @Test
    public void webinarShowsItsScheduleAndMeetingsAndIsRequested() {
        // Course 101's module has two meetings with links and one without scheduling.
        Activity activity = openModule(101, "Q and A webinar");
        assertEquals("Q and A webinar", text(activity, R.id.textTitle));
        assertEquals("WB-71", text(activity, R.id.scheduleCodeText));
        assertEquals("20 Nov 2026, 10:00 AM", text(activity, R.id.scheduleDate));
        assertEquals("10:00 - 11:00", text(activity, R.id.scheduleTime));
        assertEquals(": Online, Pune", text(activity, R.id.venueDetails));

        // Teams first, then Zoom; a meeting without scheduling shows no link.
        assertEquals(3, ((RecyclerView) activity.findViewById(R.id.recycler_webinar_schedules)).getAdapter().getItemCount());
        TextView teams = meeting(activity, 0);
        assertEquals("Click here to Join 10:00 - 11:00", teams.getText().toString());
        // The link's address is read from the URLSpan over the first five characters of the row's
        // text.
        assertEquals("https://teams.example/meet/wb71", ((Spanned) teams.getText()).getSpans(0, 5, URLSpan.class)[0].getURL());
        TextView zoom = meeting(activity, 1);
        // The second meeting wraps the time in quotes and ends with a space, unlike the first.
        assertEquals("Click here to Join \"10:00 - 11:00\" ", zoom.getText().toString());
        assertEquals("https://zoom.example/j/7171", ((Spanned) zoom.getText()).getSpans(0, 5, URLSpan.class)[0].getURL());
        assertEquals(View.GONE, meeting(activity, 2).getVisibility());

        // The question waits for the server's answer of whom the request comes from.
        activity.findViewById(R.id.requestschedule).performClick();
        // The request tap shows a progress dialog first; the yes/no question appears only after
        // the server answers.
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_no) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_no).performClick();
        waitForServer();
        // Answering no leaves the availability form showing.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.submitavailableLayout).getVisibility());

        activity.findViewById(R.id.requestschedule).performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes) != null);
        Dialog question = ShadowDialog.getLatestDialog();
        question.findViewById(R.id.btn_yes).performClick();
        // Yes closes the question at once, before the server's reply changes the status.
        assertFalse(question.isShowing());
        // The status becomes Requested only after the reply, and the request button and the form
        // are then both hidden.
        AppHost.waitFor(() -> "Requested".equals(text(activity, R.id.availableStatus)));
        assertEquals(View.GONE, activity.findViewById(R.id.requestschedule).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.submitavailableLayout).getVisibility());
    }

    @Test
    public void registeredLearnerAnswersAvailability() {
        // The learner is registered for this module, so the availability form shows and the
        // answered-status layout does not.
        Activity activity = openModule(105, "Live Q and A");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.submitavailableLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.availableLayout).getVisibility());

        activity.findViewById(R.id.submit).performClick();
        // Submitting with no option chosen only shows this toast and sends nothing.
        assertEquals("Please select your availability", ShadowToast.getTextOfLatestToast());

        activity.findViewById(R.id.radioWebinarNotAvailable).performClick();
        activity.findViewById(R.id.submit).performClick();
        AppHost.waitFor(() -> "Unavailable".equals(text(activity, R.id.availableStatus)));
        assertEquals(View.GONE, activity.findViewById(R.id.submitavailableLayout).getVisibility());

        // The answer is the server's: the module opens with it again.
        Activity again = openModule(105, "Live Q and A");
        // The status is read from a newly opened screen, so it comes from the server and not from
        // the first screen's state.
        assertEquals("Unavailable", text(again, R.id.availableStatus));
    }
}
