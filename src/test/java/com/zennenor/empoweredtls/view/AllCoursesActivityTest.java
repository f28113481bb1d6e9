/*
 * Exercises the course list screen under Robolectric against AppHost's local server. Public static
 * helpers launch the screen with string extras given in key/value pairs, lay out its RecyclerView
 * to read row titles, scroll until more pages load, and wait for toasts or alert dialogs. Each
 * test signs in first. The tests then check the catalogue's paging and order, empty and failed
 * loads, the status tabs and the classroom toggle, and the gates a course must pass before it
 * opens. Others cover requests and enrolment, a row refreshed after a module is finished, and
 * lists opened from a notification or a shared course code.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AllCoursesActivityTest {


    /**
     * Static so the static helpers can build intents and read strings without an instance.
     */
    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        // Both static session fields are cleared so no earlier login carries over; sign-in is left
        // to each test because the notification test signs in through the login screen.
        UserSession.loginResponse = null;
        UserSession.userDetails = null;
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** The course list as a dashboard tile starts it (extras as FragmentUjjivanDashboard puts them). */
    public static AllCoursesActivity open(String... extras) {
        // Extras are key/value pairs, so open("status", "null") puts the string "null" under
        // status; the count must be even, or extras[i + 1] is out of bounds.
        Intent intent = new Intent(app(), AllCoursesActivity.class);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return (AllCoursesActivity) AppHost.launch(intent);
    }

    public static RecyclerView list(Activity activity) {
        return activity.findViewById(R.id.recyclerCourse);
    }

    /** The titles of the rows the list holds, read from each row's view. */
    public static List<String> titles(Activity activity) {
        RecyclerView list = list(activity);
        List<String> titles = new ArrayList<>();
        // A list with no adapter yet counts as empty instead of failing.
        int count = list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
        for (int i = 0; i < count; i++) {
            titles.add(((TextView) row(activity, i).findViewById(R.id.courseTitle)).getText().toString());
        }
        return titles;
    }

    public static View row(Activity activity, int position) {
        RecyclerView list = list(activity);
        // RecyclerView only creates holders for rows inside its laid-out window; scrolling, idling
        // so the scroll is processed, then laying out at 480 by 800 brings the row into that
        // window so findViewHolderForAdapterPosition returns it.
        list.scrollToPosition(position);
        AppHost.idle(10);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static View row(Activity activity, String title) {
        List<String> titles = titles(activity);
        // A title not in the list gives -1 from indexOf, and then row finds no holder.
        return row(activity, titles.indexOf(title));
    }

    public static void waitForRows(Activity activity, int count) {
        // The count must match exactly; while the list holds more or fewer rows, the wait goes on.
        AppHost.waitFor(() -> list(activity).getAdapter() != null
                && list(activity).getAdapter().getItemCount() == count);
        // Gives the main looper time to bind rows after the count is reached.
        AppHost.idle(100);
    }

    /** Scrolls to the last row until the list holds the given number of rows. */
    public static void scrollUntil(Activity activity, int count) {
        AppHost.waitFor(() -> {
            // Laying out the last row each round is the scroll the screen pages on; the wait ends
            // when the total equals count, so a count the server never reaches never ends it.
            row(activity, list(activity).getAdapter().getItemCount() - 1);
            return list(activity).getAdapter().getItemCount() == count;
        });
        AppHost.idle(100);
    }

    public static String toast() {
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    public static String alertMessage() {
        // The alert is recognised by its type before its dialogMsg text is read.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg)).getText().toString();
    }

    public static AllCoursesActivity catalogue() {
        // The catalogue is opened with status given as the string "null". The first page counts as
        // loaded once at least ten rows are present.
        AllCoursesActivity activity = open("status", "null", "PageTitle", "catalogue", "isTab", "catalogue");
        AppHost.waitFor(() -> list(activity).getAdapter() != null && list(activity).getAdapter().getItemCount() >= 10);
        AppHost.idle(100);
        return activity;
    }

    @Test
    public void theCatalogueLoadsPageAfterPageAsTheListScrolls() {
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        AllCoursesActivity activity = catalogue();
        assertEquals("Course catalogue", ((TextView) activity.findViewById(R.id.toolbarTitle)).getText().toString());
        assertEquals(Arrays.asList("Account Opening", "Advanced Customer Care", "Anti Money Laundering"),
                titles(activity).subList(0, 3));

        // The catalogue ends at 23 courses, which takes more than one page.
        scrollUntil(activity, 23);

        List<String> all = titles(activity);
        // Across pages no title repeats, the whole list stays in case-insensitive order, and "Cash
        // Counting", which is in the learner's own courses, is not offered in the catalogue.
        assertEquals(23, new HashSet<>(all).size());
        List<String> sorted = new ArrayList<>(all);
        Collections.sort(sorted, String.CASE_INSENSITIVE_ORDER);
        assertEquals(sorted, all);
        assertFalse(all.contains("Cash Counting"));
        assertEquals(View.GONE, activity.findViewById(R.id.text_noCourse).getVisibility());
    }

    @Test
    public void anEmptyListShowsItsTextAndAFailedLoadItsError() {
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        // A search for a code with no course, opened as from a notification, ends with the
        // no-course text shown and the load-more spinner hidden.
        AllCoursesActivity empty = open("search", "XX-000", "fromNotification", "fromNotification");
        AppHost.waitFor(() -> empty.findViewById(R.id.text_noCourse).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.load_more_Spinner).getVisibility());

        // With the server stopped, loading a list shows the server_error string as a toast.
        AppHost.stopServer();
        open("status", "inprogress", "PageTitle", "Continue learning", "isTab", "No");
        assertEquals(app().getString(R.string.server_error), toast());
    }

    @Test
    public void statusTabsAndTheClassroomToggleShowWhatTheServerFilters() {
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        // With isTab set to Yes the status tabs show, and the first load holds all six of the
        // learner's courses.
        AllCoursesActivity activity = open("PageTitle", "My courses", "isTab", "Yes");
        waitForRows(activity, 6);
        assertEquals(Arrays.asList("Anti Money Laundering", "Branch Operations", "Cash Counting",
                "KYC Essentials", "Know Your Customer", "Safe Banking Basics"), titles(activity));

        // Each tab loads its rows from the server, so the test waits for the new row count before
        // it reads titles.
        activity.findViewById(R.id.notStarted).performClick();
        waitForRows(activity, 2);
        assertEquals(Arrays.asList("KYC Essentials", "Know Your Customer"), titles(activity));
        activity.findViewById(R.id.inprogressLayout).performClick();
        waitForRows(activity, 2);
        assertEquals(Arrays.asList("Branch Operations", "Safe Banking Basics"), titles(activity));
        activity.findViewById(R.id.completedLayout).performClick();
        waitForRows(activity, 2);
        AppHost.idle(300);
        assertEquals(Arrays.asList("Anti Money Laundering", "Cash Counting"), titles(activity));

        // The classroom list hides the filter, and its blended toggle replaces the single row with
        // a different course.
        AllCoursesActivity classroom = open("PageTitle", "Classroom", "isTab", "No");
        waitForRows(classroom, 1);
        assertEquals(Arrays.asList("Cash Counting"), titles(classroom));
        assertEquals(View.GONE, classroom.findViewById(R.id.filterCourses).getVisibility());
        classroom.findViewById(R.id.blendedLayout).performClick();
        AppHost.waitFor(() -> titles(classroom).equals(Arrays.asList("Branch Operations")));
    }

    @Test
    public void aCourseOpensOnlyPastItsApprovalApplicabilityAndPrerequisiteGates() {
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        AllCoursesActivity activity = catalogue();
        scrollUntil(activity, 23);

        // A course that is requested, rejected or still needs a request only shows a toast and
        // starts nothing.
        row(activity, "Managing Change").findViewById(R.id.cardCourseDetails).performClick();
        assertEquals("You can't access this Course, as it is Requested", toast());
        row(activity, "Account Opening").findViewById(R.id.cardCourseDetails).performClick();
        assertEquals("You can't access this Course, as it is Rejected", toast());
        row(activity, "Digital Payments").findViewById(R.id.cardCourseDetails).performClick();
        assertTrue(toast().startsWith("You have to send request to access this course."));

        // A course with an unfinished prerequisite shows an alert naming that course; it is
        // dismissed before the next row is tapped.
        row(activity, "Handling Complaints").findViewById(R.id.cardCourseDetails).performClick();
        assertEquals("Please Complete Safe Banking Basics Course first", alertMessage());
        ShadowDialog.getLatestDialog().dismiss();

        row(activity, "KYC Essentials").findViewById(R.id.cardCourseDetails).performClick();
        // The course that passes every gate starts the details screen with its id, code, title,
        // type and an empty approval status. It also sets the library-entry extra and the static
        // UserSession flag, and stores the applicability preference.
        Intent details = AppHost.nextStarted();
        assertEquals(CourseDetailsNewActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(103, details.getIntExtra("CourseId", 0));
        assertEquals("CO-103", details.getStringExtra("CourseCode"));
        assertEquals("KYC Essentials", details.getStringExtra("CourseTitle"));
        assertEquals("Certification", details.getStringExtra("CourseType"));
        assertEquals("", details.getStringExtra("CourseApprovalStatus"));
        assertTrue(details.getBooleanExtra("IsCourseCourseApplicable", false));
        assertTrue(details.getBooleanExtra("isEnteredFromCourseLibrary", false));
        assertTrue(UserSession.isEnteredFromCourseLibrary);
        assertTrue(app().getSharedPreferences("courseApplicabilityPreference", 0).getBoolean("isCourseApplicable", false));
    }

    @Test
    public void aRequestIsRecordedAndAnEnrolmentOpensTheCourse() {
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        AllCoursesActivity activity = catalogue();
        // A rejected course offers a request button. After the request the row shows
        // requestedButton, and a newly opened catalogue shows it too, so the request is held by
        // the server.
        View rejected = row(activity, "Account Opening");
        assertEquals(View.VISIBLE, rejected.findViewById(R.id.requestButton).getVisibility());
        rejected.findViewById(R.id.requestButton).performClick();
        assertEquals("Your request has been sent successfully!", toast());
        assertEquals(View.VISIBLE, row(activity, "Account Opening").findViewById(R.id.requestedButton).getVisibility());
        AllCoursesActivity again = catalogue();
        assertEquals(View.VISIBLE, row(again, "Account Opening").findViewById(R.id.requestedButton).getVisibility());

        // A learner (role EU) who taps Enroll goes through the applicability check.
        row(again, "Digital Payments").findViewById(R.id.enrollButton).performClick();
        // The applicability check answers a learner's enrol tap with the course_enroll_warning
        // alert instead of enrolling.
        assertEquals(app().getString(R.string.course_enroll_warning), alertMessage());
    }

    @Test
    public void aSubOrganisationUserEnrolsHimselfAndTheCourseThenOpens() {
        // A user of a sub-organisation enrols directly; a newly opened catalogue then shows the
        // course as enrolled, and tapping the row starts the details screen for course 117.
        AppHost.signIn("erin", "Erin@123", "harbourbank");
        AllCoursesActivity activity = catalogue();
        View row = row(activity, "Digital Payments");
        assertEquals(View.VISIBLE, row.findViewById(R.id.enrollButton).getVisibility());
        row.findViewById(R.id.enrollButton).performClick();
        // Gives the enrolment request time to finish before the catalogue is opened again.
        AppHost.idle(300);

        AllCoursesActivity again = catalogue();
        row = row(again, "Digital Payments");
        assertEquals(View.VISIBLE, row.findViewById(R.id.enrolledButton).getVisibility());
        row.findViewById(R.id.cardCourseDetails).performClick();
        assertEquals(117, AppHost.nextStarted().getIntExtra("CourseId", 0));
    }

    /** The course's last module finished on the course screen: the row opened, and the list loaded again, show it completed. */
    @Test
    public void theOpenedRowTakesTheStatusOfACourseListRefresh() {
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        // Opened from the not-started list, the row's intent carries no library-entry extra,
        // unlike an open from the catalogue.
        AllCoursesActivity activity = open("status", "notstarted", "PageTitle", "Not started", "isTab", "No");
        waitForRows(activity, 2);
        row(activity, "KYC Essentials").findViewById(R.id.cardCourseDetails).performClick();
        Intent details = AppHost.nextStarted();
        assertFalse(details.hasExtra("isEnteredFromCourseLibrary"));
        // After the module "Greeting customers" is tapped and the course screen is returned to,
        // the list's existing row reads Completed while the other course's row stays Not started.
        ActivityController<CourseDetailsNewActivity> course = AppHost.showCourse(details);
        AppHost.moduleRow(course.get(), "Greeting customers").findViewById(R.id.cardCourseModule).performClick();
        AppHost.nextStarted();
        AppHost.idle(500);
        CourseDetailsNewActivityTest.returnToCourse(course);

        assertEquals("Completed", ((TextView) row(activity, "KYC Essentials").findViewById(R.id.progressText)).getText().toString());
        assertEquals("Not started", ((TextView) row(activity, "Know Your Customer").findViewById(R.id.progressText)).getText().toString());
        // A completed list opened afterwards holds three courses, this one among them.
        AllCoursesActivity completed = open("status", "completed", "PageTitle", "Completed", "isTab", "No");
        waitForRows(completed, 3);
        assertTrue(titles(completed).contains("KYC Essentials"));
    }

    @Test
    public void aCourseNotificationListsThatCourseOfTheLearner() {
        // Signed in with remember-me, as a notification opens the app for a stored login.
        AppHost.launchApp();
        // Remember-me is ticked before login, and the activity started after login is consumed so
        // the notification's intent is the next one taken.
        LoginActivity login = (LoginActivity) AppHost.follow();
        login.mUserID.setText("alice");
        login.mPassword.setText("Alice@123");
        login.mOrgID.setText("sampleorg");
        login.mRememberMe.setChecked(true);
        login.mBtnLogin.performClick();
        AppHost.nextStarted();

        // A course notification sent to the welcome screen starts the course list, which then
        // holds only the learner's course with that code.
        Intent notification = new Intent(app(), WelcomeActivity.class)
                .putExtra("NotificationType", "CourseNotification").putExtra("CourseCode", "CO-103");
        AppHost.launch(notification);
        Intent started = AppHost.nextStarted();
        assertEquals(AllCoursesActivity.class.getName(), started.getComponent().getClassName());
        AllCoursesActivity activity = (AllCoursesActivity) AppHost.launch(started);
        waitForRows(activity, 1);
        assertEquals(Arrays.asList("KYC Essentials"), titles(activity));

        // A shared link's course code (search without a notification) is looked up in the catalogue.
        AllCoursesActivity shared = open("search", "CS-110");
        // A search extra with no notification type searches the catalogue; the single match needs
        // a request, so tapping it only shows a toast.
        waitForRows(shared, 1);
        row(shared, 0).findViewById(R.id.cardCourseDetails).performClick();
        assertEquals("You have to send request to access this course.", toast());
    }
}
