/*
 * Drives the assessment details screen under Robolectric against the server AppHost starts,
 * signing in before each test and stopping the server after it. courseIntent builds the extras the
 * course screen sends, and open launches the screen and waits until either the details panel or
 * the previous-result panel is visible. shown and text then read its views. The tests check which
 * panel appears for course, module, content and adaptive assessments, how previous results are
 * rounded, the order of the start checks, and the extras on the Intent that starts the test
 * screen.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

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
import org.robolectric.shadows.ShadowDialog;

/**
 * The assessment details screen, opened (after signing in) with the Intents that the course screen
 * (FragmentCourseDetails) builds.
 */
@RunWith(RobolectricTestRunner.class)
public class AssessmentDetailsActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        // Clears the static login response left by any earlier test in the same process, so the
        // sign-in below starts with no session.
        UserSession.loginResponse = null;
        AppHost.signIn("alice", "Alice@123", "sampleorg");
    }

    @After
    public void tearDown() {
        // Stops the server started in setUp, because each test starts its own.
        AppHost.stopServer();
    }

    /** The Intent of FragmentCourseDetails for a course, module or content assessment. */
    static Intent courseIntent(String courseId, String moduleId, boolean isPre, boolean isContent, boolean isAdaptive) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AssessmentDetailsActivity.class);
        intent.putExtra("CourseId", courseId);
        intent.putExtra("isPreAssessment", isPre);
        intent.putExtra("isContentAssessment", isContent);
        intent.putExtra("isAdaptiveLearning", isAdaptive);
        // moduleId is put only when given, so a course-level Intent carries no moduleId extra at
        // all; for that case the course assessment test expects the started test to receive "0" as
        // moduleID.
        if (moduleId != null) {
            intent.putExtra("moduleId", moduleId);
        }
        return intent;
    }

    static Activity open(Intent intent) {
        Activity details = AppHost.launch(intent);
        // The screen fills in asynchronously and is ready once either course_detail_content
        // (details and Start) or packageDetail (a previous result) is visible, so open serves both
        // outcomes and each test then asserts which one appeared.
        AppHost.waitFor(() -> shown(details, R.id.course_detail_content) || shown(details, R.id.packageDetail));
        return details;
    }

    static boolean shown(Activity activity, int id) {
        // findViewById must find the id; on a layout without it this throws NullPointerException
        // rather than returning false.
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Used where Start must be refused: it asserts that the refusal is a showing
     * CustomAlertDialog, reads its message, closes it with the positive button and returns the
     * message for comparison.
     */
    private static String tapStartForDialog(Activity details) {
        details.findViewById(R.id.button_start_test).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CustomAlertDialog && dialog.isShowing());
        String message = ((TextView) dialog.findViewById(R.id.dialogMsg)).getText().toString();
        dialog.findViewById(R.id.btnPositive).performClick();
        return message;
    }

    @Test
    public void courseAssessmentShowsItsDetailsAndStartsTheTest() {
        Activity details = open(courseIntent("101", null, false, false, false));

        assertTrue(shown(details, R.id.course_detail_content));
        assertFalse(shown(details, R.id.packageDetail));
        assertEquals("Safe Banking Basics", text(details, R.id.text_course_name));
        assertEquals("5", text(details, R.id.text_ques));
        assertEquals("10", text(details, R.id.text_duration));
        assertEquals("3", text(details, R.id.text_attempts));
        assertEquals("60", text(details, R.id.text_passing_p));
        assertTrue(text(details, R.id.text_isNegative_marking).contains("0.25 marks will be deducted"));
        assertFalse(shown(details, R.id.module_layout));

        // With every check passing, Start launches AssessmentActivity; the extras carry
        // configuration id 11, the course id, and the attempts and duration shown above as ints.
        details.findViewById(R.id.button_start_test).performClick();

        Intent test = AppHost.nextStarted();
        assertEquals(AssessmentActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("11", test.getStringExtra("assessmentConfigurationID"));
        assertEquals("101", test.getStringExtra("courseID"));
        assertEquals("0", test.getStringExtra("moduleID"));
        assertEquals(3, test.getIntExtra("attempts", -1));
        assertEquals(10, test.getIntExtra("duration", -1));
        assertEquals("Safe Banking Basics", test.getStringExtra("courseTitle"));
        assertFalse(test.getBooleanExtra("isAdaptiveLearning", true));
    }

    @Test
    public void previousResultShowsRoundedMarksAndPercentage() {
        // Module 6's content assessment is already passed, so the result panel replaces the
        // details and no retake button is offered.
        Activity details = open(courseIntent("101", "6", false, true, false));

        assertTrue(shown(details, R.id.packageDetail));
        assertFalse(shown(details, R.id.course_detail_content));
        assertTrue(shown(details, R.id.passed_layout));
        assertFalse(shown(details, R.id.btn_re_take_ass));
        // 2.75 of 3 marks: the marks rounded, the percentage to two decimals.
        assertEquals("3", text(details, R.id.tv_obtained_marks));
        assertEquals("3", text(details, R.id.tv_total_marks));
        // 2.75 / 3 × 100 = 91.666…, shown as 91.67, while the obtained 2.75 marks show as 3.
        assertEquals("91.67", text(details, R.id.tv_percentage));

        details.findViewById(R.id.btn_back_to_course).performClick();
        // Back to course finishes this screen instead of starting another.
        assertTrue(details.isFinishing());
    }

    @Test
    public void expertEvaluatedAssessmentsShowReviewPendingOrOfferARetake() {
        // Module 5's content assessment of course 102 is submitted but not yet evaluated, so the
        // review-pending layout shows and neither Start nor a result panel does.
        Activity pending = open(courseIntent("102", "5", false, true, false));
        assertTrue(shown(pending, R.id.sub_review_layout));
        assertFalse(shown(pending, R.id.button_start_test));
        assertFalse(shown(pending, R.id.packageDetail));

        // The course-level assessment of the same course has been evaluated and failed, so its
        // result panel offers a retake.
        Activity reviewed = open(courseIntent("102", null, false, false, false));
        assertTrue(shown(reviewed, R.id.packageDetail));
        assertTrue(shown(reviewed, R.id.failed_layout));
        assertTrue(shown(reviewed, R.id.btn_re_take_ass));

        // Retake swaps the result panel for the details panel in place, without a new launch, and
        // the attempts field then reads 1.
        reviewed.findViewById(R.id.btn_re_take_ass).performClick();

        assertTrue(shown(reviewed, R.id.course_detail_content));
        assertTrue(shown(reviewed, R.id.button_start_test));
        assertFalse(shown(reviewed, R.id.packageDetail));
        assertEquals("1", text(reviewed, R.id.text_attempts));
    }

    @Test
    public void startChecksQuestionsThenDurationThenAttempts() {
        Application app = RuntimeEnvironment.getApplication();
        // Modules 7, 8 and 9 each fail one start check, and the expected messages are no
        // questions, no time and no attempts in that order; because tapStartForDialog asserts that
        // a dialog appears, a module that started its test instead would fail here.
        assertEquals(app.getString(R.string.noQuestions), tapStartForDialog(open(courseIntent("101", "7", false, true, false))));
        assertEquals(app.getString(R.string.noTime), tapStartForDialog(open(courseIntent("101", "8", false, true, false))));
        assertEquals(app.getString(R.string.noAttempts), tapStartForDialog(open(courseIntent("101", "9", false, true, false))));
        // None of the three refused starts queued an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void adaptiveAssessmentShowsDetailsOrThePreviousResult() {
        Activity details = open(courseIntent("103", null, false, false, true));
        assertTrue(shown(details, R.id.course_detail_content));
        assertEquals("KYC Essentials", text(details, R.id.text_course_name));
        assertEquals("3", text(details, R.id.text_ques));
        // The adaptive passing percentage shows one decimal and a percent sign, unlike the plain
        // 60 of the course assessment.
        assertEquals("50.0%", text(details, R.id.text_passing_p));

        details.findViewById(R.id.button_start_test).performClick();

        Intent test = AppHost.nextStarted();
        assertEquals(AssessmentActivity.class.getName(), test.getComponent().getClassName());
        assertTrue(test.getBooleanExtra("isAdaptiveLearning", false));
        assertEquals("103", test.getStringExtra("courseID"));
        assertEquals("KYC Essentials", test.getStringExtra("courseTitle"));

        // 1.5 of 4 marks: 37.5 rounded up.
        Activity result = open(courseIntent("104", null, false, false, true));
        assertTrue(shown(result, R.id.packageDetail));
        assertTrue(shown(result, R.id.failed_layout));
        // Here the obtained marks keep their decimal, 1.5, while 1.5 / 4 × 100 = 37.5 is shown as
        // 38.
        assertEquals("1.5", text(result, R.id.tv_obtained_marks));
        assertEquals("38", text(result, R.id.tv_percentage));
    }
}
