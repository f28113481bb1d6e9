/*
 * Covers taking a test under Robolectric against AppHost's local server. Each test signs in, then
 * builds the start intent by opening the details screen from a course intent and tapping its start
 * button, and launches the test activity and accepts its warning dialog. Helpers lay out the
 * options list and the question-index strip by hand to tap rows, and they read the cells'
 * background colours. The tests check each kind of question, jumps by index, the countdown that
 * submits by itself, scoring and the result screen, a refused submission, and the review of an
 * adaptive test.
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
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.service.CountdownTimerService;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/**
 * Taking a test: from the course screen's Intent (FragmentCourseDetails) through the details
 * screen's start button, answering, the timer, submitting and the result.
 */
@RunWith(RobolectricTestRunner.class)
public class AssessmentActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
        // The time-up flag is static on the service, so it is reset before each test; the timer
        // test expects it to turn true.
        CountdownTimerService.isTimeUp = false;
        AppHost.signIn("alice", "Alice@123", "sampleorg");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** The test's Intent, as the details screen's start button builds it. */
    private static Intent startIntent(String courseId, String moduleId, boolean isPre, boolean isContent, boolean isAdaptive) {
        // Opens the details screen through AssessmentDetailsActivityTest's helpers with the course
        // id, an optional module id and the pre, content and adaptive flags. The start tap's
        // intent is returned rather than launched, so it can be launched twice, as the
        // refused-submission test does.
        Activity details = AssessmentDetailsActivityTest.open(
                AssessmentDetailsActivityTest.courseIntent(courseId, moduleId, isPre, isContent, isAdaptive));
        details.findViewById(R.id.button_start_test).performClick();
        return AppHost.nextStarted();
    }

    static void tapDialog(int button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails unless the latest dialog is a CustomAlertDialog that is still on screen.
        assertTrue(dialog instanceof CustomAlertDialog && dialog.isShowing());
        dialog.findViewById(button).performClick();
    }

    /** Opens the test and accepts the warning; returns once the first question shows. */
    static AssessmentActivity takeTest(Intent intent) {
        AssessmentActivity test = (AssessmentActivity) AppHost.launch(intent);
        tapDialog(R.id.btnPositive);
        // Waits until the first question's text is not empty.
        AppHost.waitFor(() -> test.mQuestionText.getText().length() > 0);
        return test;
    }

    /** Taps the option at the position on the question shown (a radio button or a checkbox). */
    static void choose(AssessmentActivity test, int position) {
        ListView options = test.mListOptions;
        // ListView creates rows only during layout; a 480 by 2000 layout makes them exist for
        // getChildAt.
        options.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        options.layout(0, 0, 480, 2000);
        View row = options.getChildAt(position);
        // A single-choice row shows radioOption; otherwise its checkbox is tapped, so position
        // picks an option on either kind of question.
        View radio = row.findViewById(R.id.radioOption);
        (radio.getVisibility() == View.VISIBLE ? radio : row.findViewById(R.id.checkOption)).performClick();
    }

    /** Taps the cell of the index strip at the position. */
    private static View cell(AssessmentActivity test, int position) {
        // idle(0) runs pending main-looper work before the strip is laid out and read.
        AppHost.idle(0);
        RecyclerView strip = test.my_recycler_view;
        strip.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 1000, 100);
        return strip.findViewHolderForAdapterPosition(position).itemView;
    }

    private static void tapIndex(AssessmentActivity test, int position) {
        cell(test, position).performClick();
    }

    private static int colour(View cell) {
        // A cell whose background is not a ColorDrawable reads as 0, the value the tests expect
        // for a cell not yet answered.
        return cell.getBackground() instanceof ColorDrawable ? ((ColorDrawable) cell.getBackground()).getColor() : 0;
    }

    private static String text(TextView view) {
        return view.getText().toString();
    }

    @Test
    public void standardTestIsAnsweredQuestionByQuestionAndScoredByTheServer() {
        // Course 101's standard test has five questions, one cell each in the strip.
        AssessmentActivity test = takeTest(startIntent("101", null, false, false, false));
        RecyclerView strip = test.my_recycler_view;
        assertEquals(5, strip.getAdapter().getItemCount());

        assertEquals("1", text(test.mQuestionNumber));
        assertEquals("Objective", text(test.questionContentType));
        // Submit stays hidden until the last question.
        assertFalse(test.mButtonSubmit.isShown());
        choose(test, 0);

        test.mButtonNext.performClick();
        // The strip repaints: answered, active, not yet answered.
        assertEquals(app.getColor(R.color.colorPrimaryDark), colour(cell(test, 0)));
        assertEquals(app.getColor(R.color.colorAssessmentResultButtonRetake), colour(cell(test, 1)));
        assertEquals(0, colour(cell(test, 2)));
        assertEquals("2", text(test.mQuestionNumber));
        assertEquals("Look at the Image and Answer", text(test.questionContentType));
        assertEquals(View.VISIBLE, test.imageQuestion.getVisibility());
        // The image question takes two options, which gives it 2 marks in the score below.
        choose(test, 0);
        choose(test, 1);

        test.mButtonNext.performClick();
        assertEquals("Subjective", text(test.questionContentType));
        assertEquals(View.GONE, test.mListOptions.getVisibility());
        test.subjectiveAssessment.setText("It keeps fraud out");
        // The counter shows typed length over 500: "It keeps fraud out" is 18 characters.
        assertEquals("18/500", text(test.subjectivecountassessment));

        test.mButtonNext.performClick();
        assertEquals("Listen Audio & Answer", text(test.questionContentType));
        choose(test, 0);
        // Play does not play in place; it starts the media screen with the online audio path.
        test.mImgPlayAudioVideo.performClick();
        Intent media = AppHost.nextStarted();
        assertEquals(OpenMediaActivity.class.getName(), media.getComponent().getClassName());
        assertEquals("audio", media.getStringExtra("Type"));
        assertTrue(media.getStringExtra("OnLinePath").endsWith("/media/assessments/offer.mp3"));
        assertTrue(media.getBooleanExtra("IsOnline", false));

        test.mButtonNext.performClick();
        assertEquals("Watch Video & Answer", text(test.questionContentType));
        // On the fifth and last question the submit button shows.
        assertEquals(View.VISIBLE, test.mButtonSubmit.getVisibility());
        choose(test, 1);

        // Back asks to submit too; OK submits.
        test.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.go_back_from_assessment),
                ((TextView) confirm.findViewById(R.id.dialogMsg)).getText().toString());
        tapDialog(R.id.btnPositive);

        // 1 + 2 + 0 (subjective) + 1, and 0.25 off for the wrong video answer: 3.75 of 5.
        Intent result = AppHost.nextStarted();
        assertEquals(AssessmentResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("passed", result.getStringExtra("assessmentResult"));
        assertEquals(3.75f, result.getFloatExtra("marksObtained", 0), 0.001);
        assertEquals(5, result.getIntExtra("totalMarks", 0));
        // The server reports this submission as the second attempt.
        assertEquals(2, result.getIntExtra("attempts", 0));

        AssessmentResultActivity screen = (AssessmentResultActivity) AppHost.launch(result);
        AppHost.waitFor(() -> screen.mProgressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.mPassLayout.getVisibility());
        // The result screen shows 3.75 marks as "4" and 75 as the percentage (3.75 of 5 is 75
        // percent); a pass hides retake and offers the review.
        assertEquals("4", text(screen.mObtainedMarks));
        assertEquals("75", text(screen.mPercentage));
        assertEquals(View.GONE, screen.mButtonRetake.getVisibility());
        assertEquals(View.VISIBLE, screen.mButtonReviewAnswer.getVisibility());
    }

    @Test
    public void indexStripJumpsAndAnImageAfterAnAudioQuestionStillOpens() {
        AssessmentActivity test = takeTest(startIntent("101", null, false, false, false));

        // Tapping a strip cell jumps straight to that question without Next.
        tapIndex(test, 3);
        assertEquals("4", text(test.mQuestionNumber));
        assertEquals("Listen Audio & Answer", text(test.questionContentType));

        tapIndex(test, 1);
        assertEquals("Look at the Image and Answer", text(test.questionContentType));
        // Coming back from the audio question, the image stays enabled, and tapping it starts the
        // media screen with the image path.
        assertTrue(test.imageQuestion.isEnabled());
        test.imageQuestion.performClick();
        Intent media = AppHost.nextStarted();
        assertEquals("image", media.getStringExtra("Type"));
        assertTrue(media.getStringExtra("OnLinePath").endsWith("/media/assessments/cheque.png"));
    }

    @Test
    public void failedTestOffersARetakeWhileAttemptsRemain() {
        AssessmentActivity test = takeTest(startIntent("101", null, false, false, false));
        // Jumping to the last question and submitting with nothing answered scores 0 and fails.
        tapIndex(test, 4);
        test.mButtonSubmit.performClick();
        tapDialog(R.id.btnPositive);

        Intent result = AppHost.nextStarted();
        assertEquals("failed", result.getStringExtra("assessmentResult"));
        assertEquals(0f, result.getFloatExtra("marksObtained", -1), 0.001);
        AssessmentResultActivity screen = (AssessmentResultActivity) AppHost.launch(result);
        AppHost.waitFor(() -> screen.mProgressBar.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, screen.mFailLayout.getVisibility());
        assertEquals(app.getString(R.string.assessment_failed), text(screen.mFailResultText));
        assertEquals(View.VISIBLE, screen.mButtonRetake.getVisibility());

        // Retake finishes the result screen; a newly opened details screen then reads 2 in its
        // attempts field.
        screen.mButtonRetake.performClick();
        assertTrue(screen.isFinishing());

        // The details screen then shows the attempt used.
        Activity details = AssessmentDetailsActivityTest.open(
                AssessmentDetailsActivityTest.courseIntent("101", null, false, false, false));
        assertEquals("2", AssessmentDetailsActivityTest.text(details, R.id.text_attempts));
    }

    @Test
    public void timerShowsTheTimeLeftAndSubmitsByItselfAtZero() {
        AssessmentActivity test = takeTest(startIntent("101", null, false, false, false));
        // Starting the test asks for the countdown service with ten minutes in milliseconds; the
        // test runs that service itself from the same intent.
        Intent timer = shadowOf(app).getNextStartedService();
        assertEquals(10 * 60 * 1000, timer.getIntExtra("timeInMillis", 0));
        Robolectric.buildService(CountdownTimerService.class, timer).create().startCommand(0, 1);
        tapIndex(test, 0);
        choose(test, 0);

        // After 61 seconds of main-looper time the clock must read 00:08 or 00:09 followed by
        // seconds.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(text(test.mQuestionTime).matches("00:0[89]:\\d\\d"));

        // Ten more minutes pass zero: the service sets isTimeUp and the test submits by itself,
        // scoring the one option chosen as 1 mark.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMinutes(10));
        assertTrue(CountdownTimerService.isTimeUp);
        Intent result = AppHost.nextStarted();
        assertEquals(AssessmentResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(1f, result.getFloatExtra("marksObtained", 0), 0.001);
    }

    @Test
    public void submissionThatTheServerRefusesShowsTheErrorDialog() {
        // The pre-assessment allows one attempt: two screens open, the second submit is refused.
        Intent intent = startIntent("102", null, true, false, false);
        AssessmentActivity first = takeTest(intent);
        AssessmentActivity second = takeTest(intent);

        // The first submit is accepted and starts the result screen.
        first.mButtonSubmit.performClick();
        tapDialog(R.id.btnPositive);
        assertEquals(AssessmentResultActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());

        // The second submit is refused: the error dialog with msg_unabletosubmitAssement follows
        // the confirm dialog, and its OK finishes that test screen.
        second.mButtonSubmit.performClick();
        tapDialog(R.id.btnPositive);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg) != null
                && app.getString(R.string.msg_unabletosubmitAssement).equals(
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg)).getText().toString()));
        tapDialog(R.id.btnPositive);
        assertTrue(second.isFinishing());
    }

    @Test
    public void adaptiveTestSendsChoicesAndTypedAnswersAndTheReviewShowsThem() {
        // Course 103's adaptive test has three questions.
        AssessmentActivity test = takeTest(startIntent("103", null, false, false, true));
        assertEquals(3, test.my_recycler_view.getAdapter().getItemCount());
        choose(test, 0);

        test.mButtonNext.performClick();
        assertEquals("Subjective", text(test.questionContentType));
        test.subjectiveAssessment.setText("Only I receive it");

        test.mButtonNext.performClick();
        choose(test, 0);
        test.mButtonSubmit.performClick();
        tapDialog(R.id.btnPositive);

        Intent result = AppHost.nextStarted();
        assertEquals("passed", result.getStringExtra("assessmentResult"));
        // The adaptive test passes with 3 marks and carries the course title to the result screen.
        assertEquals(3f, result.getFloatExtra("marksObtained", 0), 0.001);
        assertEquals("KYC Essentials", result.getStringExtra("courseTitle"));
        AssessmentResultActivity screen = (AssessmentResultActivity) AppHost.launch(result);
        AppHost.waitFor(() -> screen.mProgressBar.getVisibility() == View.GONE);
        assertEquals(app.getString(R.string.assessment_cleared), text(screen.mPassResultText));
        assertEquals("KYC Essentials", text(screen.textCourseTitle));

        screen.mButtonReviewAnswer.performClick();
        Activity review = AppHost.follow();
        // Review rows are read as the adapter's items turned into strings, so no layout is needed;
        // row 1 holds the typed answer, and row 2 the chosen option without the "Your OTP" line.
        ListView rows = review.findViewById(R.id.reviewList);
        AppHost.waitFor(() -> rows.getAdapter() != null);
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            texts.add(String.valueOf(rows.getAdapter().getItem(i)));
        }
        assertTrue(texts.get(1).contains("Your answer: Only I receive it"));
        assertTrue(texts.get(2).contains("Your answer: Your account number"));
        assertFalse(texts.get(2).contains("Your OTP\n"));
    }

    @Test
    public void aTypedAnswerErasedAgainIsNotSubmitted() {
        AssessmentActivity test = takeTest(startIntent("103", null, false, false, true));
        test.mButtonNext.performClick();
        assertEquals("Subjective", text(test.questionContentType));
        test.subjectiveAssessment.setText("Only I receive it");
        // Erasing the typed text leaves the answer empty, and the review afterwards does not
        // contain the erased words.
        test.subjectiveAssessment.setText("");

        test.mButtonNext.performClick();
        test.mButtonSubmit.performClick();
        tapDialog(R.id.btnPositive);

        // the review shows the answers the server recorded
        AssessmentResultActivity screen = (AssessmentResultActivity) AppHost.launch(AppHost.nextStarted());
        AppHost.waitFor(() -> screen.mProgressBar.getVisibility() == View.GONE);
        screen.mButtonReviewAnswer.performClick();
        ListView rows = AppHost.follow().findViewById(R.id.reviewList);
        AppHost.waitFor(() -> rows.getAdapter() != null);
        assertFalse(String.valueOf(rows.getAdapter().getItem(1)).contains("Only I receive it"));
    }
}
