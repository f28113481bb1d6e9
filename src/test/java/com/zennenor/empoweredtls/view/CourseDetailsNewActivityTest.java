/*
 * Tests the course screen end to end under Robolectric on a tall 480 by 2000 dp screen, signing in
 * before each test. openCourse keeps the ActivityController, so returnToCourse can replay the
 * return from another screen and wait until the screen holds a new courseDetails object; this is
 * how tests see what the screens they opened changed on the server. alertMessage waits for a
 * showing CustomAlertDialog, reads it and dismisses it. The tests cover how assessments, modules,
 * feedback and assignments are gated, the Intent each module type starts, downloads recorded in
 * the offline database, multilingual playback, the discussion forum and ratings.
 */
package com.zennenor.empoweredtls.view;

import static com.zennenor.empoweredtls.AppHost.moduleRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class CourseDetailsNewActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Holds the controller of the screen that openCourse opened last, so in tests that open two
     * courses returnToCourse drives the second one.
     */
    private ActivityController<CourseDetailsNewActivity> course;
    /**
     * Kept so that expected URLs can be built from server.url().
     */
    private lms.stub.LmsServer server;

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        UserSession.loginResponse = null;
        AppHost.signIn("alice", "Alice@123", "sampleorg");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private Activity openCourse(int courseId, String code, String title) {
        course = AppHost.openCourse(courseId, code, title);
        return course.get();
    }

    /** Back on the course screen from the screen it opened: it reloads the course. */
    static void returnToCourse(ActivityController<CourseDetailsNewActivity> course) {
        CourseDetailsNewActivity activity = course.get();
        // Compared by identity: the wait ends only when the screen has replaced its courseDetails
        // object, meaning the reload has finished.
        Object before = activity.courseDetails;
        // Replays the lifecycle calls of coming back from another screen, which starts the reload
        // this helper waits for.
        course.pause().stop().restart().start().resume();
        AppHost.waitFor(() -> activity.courseDetails != before);
        // Idles 50 ms more so the rows show the new data before the caller reads them.
        AppHost.idle(50);
    }

    private String alertMessage() {
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg)).getText().toString();
        // Dismissed so that a later wait, which needs a showing dialog, is not met by this one.
        ShadowDialog.getLatestDialog().dismiss();
        return message;
    }

    @Test
    public void showsTheCourseWithItsStepsSectionsAndModules() {
        Activity activity = openCourse(101, "SB101", "Safe Banking Basics");

        // Collects the visible texts of the whole window; the first assert prints the list on
        // failure to show what was on screen.
        List<String> texts = AppHost.visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Safe Banking Basics"));
        assertTrue(texts.contains("SB101"));
        assertTrue(texts.contains("Getting started"));
        assertTrue(texts.contains("Live sessions"));
        assertTrue(texts.contains("Branch safety guide"));
        moduleRow(activity, "Cash handling lesson");
        // Course 101 has pre-assessment, assessment and feedback steps, but neither an assignment
        // nor adaptive learning.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_pre_ass).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_ass).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_feedback).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_assignment).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_adaptive_learning).getVisibility());
    }

    @Test
    public void assessmentWaitsForTheCourseContent() {
        Activity activity = openCourse(101, "SB101", "Safe Banking Basics");

        activity.findViewById(R.id.buttonAssessment).performClick();

        // The course assessment is refused while the course content is incomplete.
        assertEquals(app.getString(R.string.completeCourse), alertMessage());
    }

    /** The modules wait for the course pre-assessment; once it is passed, the course reloaded opens them. */
    @Test
    public void modulesWaitForTheCoursePreAssessmentAndOpenOnceItIsPassed() {
        Activity activity = openCourse(102, "KYC102", "Know Your Customer");
        // The module is refused until the course pre-assessment is passed.
        moduleRow(activity, "KYC welcome").findViewById(R.id.cardCourseModule).performClick();
        assertEquals(app.getString(R.string.completePreAssessment), alertMessage());

        // The pre-assessment runs through the real screens: details, Start, the test taken with
        // option 0, the confirmed submit, and a result marked passed.
        activity.findViewById(R.id.buttonPreAssessment).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(AssessmentDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("CourseId"));
        assertTrue(next.getBooleanExtra("isPreAssessment", false));
        AssessmentDetailsActivityTest.open(next).findViewById(R.id.button_start_test).performClick();
        AssessmentActivity test = AssessmentActivityTest.takeTest(AppHost.nextStarted());
        AssessmentActivityTest.choose(test, 0);
        test.mButtonSubmit.performClick();
        AssessmentActivityTest.tapDialog(R.id.btnPositive);
        assertEquals("passed", AppHost.nextStarted().getStringExtra("assessmentResult"));
        returnToCourse(course);

        // Only after the reload does the module open OpenMediaActivity.
        moduleRow(activity, "KYC welcome").findViewById(R.id.cardCourseModule).performClick();
        assertEquals(OpenMediaActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    /** Course 101's assessment rows (alice passed Accounts) and course 104's adaptive test open from the course screen. */
    @Test
    public void assessmentRowsAndTheAdaptiveTestOpenTheirAssessments() {
        Activity activity = openCourse(101, "SB101", "Safe Banking Basics");
        // Accounts shows its completed mark, and Deposits opens its content assessment with module
        // id 8 as a string.
        assertEquals(View.VISIBLE, moduleRow(activity, "Accounts").findViewById(R.id.moduleCompleted).getVisibility());
        moduleRow(activity, "Deposits").findViewById(R.id.cardCourseModule).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(AssessmentDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("8", next.getStringExtra("moduleId"));
        assertTrue(next.getBooleanExtra("isContentAssessment", false));

        // Course 104 has an adaptive button whose Intent carries the course id and the adaptive
        // flag.
        openCourse(104, "CC104", "Cash Counting").findViewById(R.id.buttonAdaptive).performClick();
        next = AppHost.nextStarted();
        assertEquals("104", next.getStringExtra("CourseId"));
        assertTrue(next.getBooleanExtra("isAdaptiveLearning", false));
    }

    @Test
    public void aModuleOutOfSequenceNamesItsPrerequisite() {
        Activity activity = openCourse(101, "SB101", "Safe Banking Basics");

        moduleRow(activity, "Spotting fraud").findViewById(R.id.cardCourseModule).performClick();

        // Spotting fraud comes after Branch safety guide, which is not yet completed, so the
        // message is the prerequisite string, a space and that module's title.
        assertEquals(app.getString(R.string.complete_prerequisite) + " Branch safety guide", alertMessage());
    }

    @Test
    public void webinarOpensItsOwnModuleInASectionedCourse() {
        Activity activity = openCourse(101, "SB101", "Safe Banking Basics");

        moduleRow(activity, "Q and A webinar").findViewById(R.id.cardCourseModule).performClick();

        Intent next = AppHost.nextStarted();
        assertEquals(ActivityWebinarSchedules.class.getName(), next.getComponent().getClassName());
        ModelCourseModules sent = next.getParcelableExtra("moduleDetailsList");
        // In a course with sections the webinar row sends its own module, id 1003, as a
        // parcelable.
        assertEquals(1003, sent.getModuleId());
    }

    @Test
    public void feedbackWaitsForTheContentThenIsRecordedAndOpensTheAssignment() {
        Activity sb101 = openCourse(101, "SB101", "Safe Banking Basics");
        sb101.findViewById(R.id.buttonFeedback).performClick();
        // Feedback in course 101 waits for the course content, just like the assessment.
        assertEquals(app.getString(R.string.completeCourse), alertMessage());

        Activity activity = openCourse(104, "CC104", "Cash Counting");
        activity.findViewById(R.id.buttonAssignment).performClick();
        // Course 104's assignment is refused until its feedback is given.
        assertEquals(app.getString(R.string.assignment_fail_message), alertMessage());
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.buttonFeedback).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        // feedbackId 8 is course 104's feedback form.
        assertEquals("8", next.getStringExtra("feedbackId"));
        Activity feedback = AppHost.launch(next);
        AppHost.waitFor(() -> AppHost.visibleTexts(feedback.getWindow().getDecorView()).contains("Was the course useful?"));
        feedback.findViewById(R.id.btnStepSubmit).performClick();
        // Submitting with a question unanswered is refused with a toast.
        assertEquals(app.getString(R.string.answer_every_question), ShadowToast.getTextOfLatestToast());
        android.widget.LinearLayout questions = feedback.findViewById(R.id.layoutStepItems);
        ((TextView) questions.getChildAt(1)).setText("Yes, the counting drill");
        // With the answer field (child 1 of the step items) filled in, the submit finishes the
        // feedback screen.
        feedback.findViewById(R.id.btnStepSubmit).performClick();
        AppHost.waitFor(feedback::isFinishing);

        returnToCourse(course);
        activity.findViewById(R.id.buttonFeedback).performClick();
        // After the reload, feedback counts as given: a second attempt is refused with
        // completed_Feedback, and the assignment now opens.
        assertEquals(app.getString(R.string.completed_Feedback), alertMessage());
        ShadowDialog.getLatestDialog().dismiss();
        activity.findViewById(R.id.buttonAssignment).performClick();
        next = AppHost.nextStarted();
        assertEquals(AssignmentActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(41, next.getIntExtra("ASSIGNMENT_ID", 0));
        Activity assignment = AppHost.launch(next);
        AppHost.waitFor(() -> AppHost.visibleTexts(assignment.getWindow().getDecorView()).contains("Count a till"));
        ((TextView) assignment.findViewById(R.id.editStepText)).setText("4,350 in six minutes");
        // The submitted answer is shown back after the assignment_submitted string and a colon,
        // and the submit button is hidden.
        assignment.findViewById(R.id.btnStepSubmit).performClick();
        AppHost.waitFor(() -> AppHost.visibleTexts(assignment.getWindow().getDecorView())
                .contains(app.getString(R.string.assignment_submitted) + ": 4,350 in six minutes"));
        assertEquals(View.GONE, assignment.findViewById(R.id.btnStepSubmit).getVisibility());
    }

    @Test
    public void certificateOpensForACompletedCourse() {
        Activity activity = openCourse(104, "CC104", "Cash Counting");

        activity.findViewById(R.id.buttonCertificate).performClick();

        Intent next = AppHost.nextStarted();
        assertEquals(CertificateActivity.class.getName(), next.getComponent().getClassName());
        // The certificate button passes the course id as the int extra CourseID.
        assertEquals(104, next.getIntExtra("CourseID", 0));
    }

    @Test
    public void discussionShowsThePostsAndTakesANewOne() {
        Activity activity = openCourse(101, "SB101", "Safe Banking Basics");

        activity.findViewById(R.id.discussionForum).performClick();
        Activity discussion = AppHost.launch(AppHost.nextStarted());
        // Each post shows as name, date in parentheses, a colon and the text.
        AppHost.waitFor(() -> AppHost.visibleTexts(discussion.getWindow().getDecorView())
                .contains("Bob Mathew (2026-11-02): Is the guide up to date?"));
        ((TextView) discussion.findViewById(R.id.editStepText)).setText("Yes, since October.");
        discussion.findViewById(R.id.btnStepSubmit).performClick();

        // The new post's date isn't fixed, so only its start and end are matched; the input is
        // cleared after posting.
        AppHost.waitFor(() -> AppHost.visibleTexts(discussion.getWindow().getDecorView()).stream()
                .anyMatch(text -> text.startsWith("Alice Fernandes (") && text.endsWith("): Yes, since October.")));
        assertEquals("", ((TextView) discussion.findViewById(R.id.editStepText)).getText().toString());
    }

    @Test
    public void aCompletedCourseIsRatedAndTheReviewListed() {
        Activity activity = openCourse(104, "CC104", "Cash Counting");

        activity.findViewById(R.id.points).performClick();
        Intent next = AppHost.nextStarted();
        // The points view opens the reviews screen with courseStatus "completed" for a completed
        // course.
        assertEquals("completed", next.getStringExtra("courseStatus"));
        Activity reviews = AppHost.launch(next);
        AppHost.waitFor(() -> AppHost.visibleTexts(reviews.getWindow().getDecorView()).contains("Clear and short."));
        reviews.findViewById(R.id.btnRateCourse).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btn_submit_review).performClick();
        // Submitting with no stars is refused with a toast; a rating of 4 with a comment then
        // shows the success layout.
        assertEquals("Please give rating.", ShadowToast.getTextOfLatestToast());
        ((android.widget.RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(4);
        ((TextView) dialog.findViewById(R.id.edit_comment_review)).setText("Useful drills");
        dialog.findViewById(R.id.btn_submit_review).performClick();
        AppHost.waitFor(() -> dialog.findViewById(R.id.success_layout).getVisibility() == View.VISIBLE);
        dialog.findViewById(R.id.btnCloseReview).performClick();

        // After the dialog closes, the list shows the new review along with the reviewer's name.
        AppHost.waitFor(() -> AppHost.visibleTexts(reviews.getWindow().getDecorView()).contains("Useful drills"));
        assertTrue(AppHost.visibleTexts(reviews.getWindow().getDecorView()).contains("Alice Fernandes"));
    }

    @Test
    public void aLaunchedModuleIsPostedCompletedAndShownSoOnReturn() {
        Activity activity = openCourse(101, "SB101", "Safe Banking Basics");

        moduleRow(activity, "Branch safety guide").findViewById(R.id.cardCourseModule).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(OpenMediaActivity.class.getName(), next.getComponent().getClassName());
        // An online PDF module gives OpenMediaActivity its type and the server path of the file.
        assertEquals("application/pdf", next.getStringExtra("Type"));
        assertTrue(next.getStringExtra("OnLinePath").endsWith("media/coursedetails/safety-guide.pdf"));
        // Idles so the completion post for the launched module reaches the server before the
        // reload.
        AppHost.idle(500);
        returnToCourse(course);

        // After one completed module, progress reads 20; the completion also unlocks Spotting
        // fraud, which opens the YouTube player with its video id.
        assertEquals(20, ((android.widget.ProgressBar) activity.findViewById(R.id.courseProgress)).getProgress());
        assertEquals(View.VISIBLE, moduleRow(activity, "Branch safety guide").findViewById(R.id.moduleCompleted).getVisibility());
        moduleRow(activity, "Spotting fraud").findViewById(R.id.cardCourseModule).performClick();
        next = AppHost.nextStarted();
        assertEquals(ActivityYouTubePlayer.class.getName(), next.getComponent().getClassName());
        assertEquals("fraud101", next.getStringExtra("youTubeVideoId"));
    }

    @Test
    public void aCompletedMultilingualModuleIsPlayedInTheChosenLanguage() {
        Activity activity = openCourse(103, "CO-103", "KYC Essentials");

        moduleRow(activity, "Greeting customers").findViewById(R.id.cardCourseModule).performClick();
        // The first launch plays the video greet-en.
        assertEquals("greet-en", AppHost.nextStarted().getStringExtra("youTubeVideoId"));
        AppHost.idle(500);
        returnToCourse(course);
        // Once the module is completed, launching shows a choice dialog whose neutral button leads
        // to the language picker.
        moduleRow(activity, "Greeting customers").findViewById(R.id.btnLaunch).performClick();
        androidx.appcompat.app.AlertDialog change = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(change.isShowing());
        change.getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.zennenor.empoweredtls.dialog.SelectModuleLanguageDialog);
        android.app.Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btnLangGo).performClick();
        // Go with no language chosen is refused with a toast.
        assertEquals(app.getString(R.string.err_msg_select_lang), ShadowToast.getTextOfLatestToast());
        android.widget.ListView languages = picker.findViewById(R.id.language_list);
        // A ListView creates its row views only during layout, so it is measured and laid out at
        // 480 by 800 pixels before the rows are searched for Hindi.
        languages.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        languages.layout(0, 0, 480, 800);
        for (int i = 0; i < languages.getChildCount(); i++) {
            TextView language = languages.getChildAt(i).findViewById(R.id.radioOptionModuleLanguage);
            if ("Hindi".equals(language.getText().toString())) {
                language.performClick();
            }
        }
        picker.findViewById(R.id.btnLangGo).performClick();

        Intent next = AppHost.nextStarted();
        assertEquals(ActivityYouTubePlayer.class.getName(), next.getComponent().getClassName());
        assertEquals("greet-hi", next.getStringExtra("youTubeVideoId"));

        // Continue, on the course opened again, plays the language last played.
        moduleRow(openCourse(103, "CO-103", "KYC Essentials"), "Greeting customers").findViewById(R.id.btnLaunch).performClick();
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // The language choice outlives the screen instance that made it.
        assertEquals("greet-hi", AppHost.nextStarted().getStringExtra("youTubeVideoId"));
    }

    /**
     * Reads a module's status from the offline database, returning -1 when there is no row for the
     * pair; the tests expect 1 once a download finishes and 0 after a delete.
     */
    private int offlineStatus(int courseId, int moduleId) {
        try (android.database.Cursor cursor = new com.zennenor.empoweredtls.offline.database.OfflineDatabase(app).getReadableDatabase()
                .rawQuery("SELECT status FROM module WHERE course_id = ? AND module_id = ?",
                        new String[]{String.valueOf(courseId), String.valueOf(moduleId)})) {
            return cursor.moveToFirst() ? cursor.getInt(0) : -1;
        }
    }

    @Test
    public void aModuleIsDownloadedOpenedFromTheFileAndDeleted() {
        Activity activity = openCourse(101, "SB101", "Safe Banking Basics");
        java.io.File file = new java.io.File(app.getFilesDir(), "Document/101_1001.pdf");
        // The download is refused while isDownloadAllowed is false; commit stores the value before
        // the tap.
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isDownloadAllowed", false).commit();
        moduleRow(activity, "Branch safety guide").findViewById(R.id.btnDownload).performClick();
        assertEquals(app.getString(R.string.download_preference_permit_message), alertMessage());
        ShadowDialog.getLatestDialog().dismiss();
        android.preference.PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("isDownloadAllowed", true).commit();

        moduleRow(activity, "Branch safety guide").findViewById(R.id.btnDownload).performClick();
        // The file is saved as Document/<course>_<module>.pdf under the files folder, here
        // 101_1001.pdf.
        AppHost.waitFor(() -> offlineStatus(101, 1001) == 1);
        assertTrue(file.length() > 0);
        AppHost.idle(50);
        assertEquals(View.VISIBLE, moduleRow(activity, "Branch safety guide").findViewById(R.id.btnDelete).getVisibility());
        moduleRow(activity, "Branch safety guide").findViewById(R.id.btnLaunch).performClick();
        OpenMediaActivity media = (OpenMediaActivity) AppHost.follow();
        // The downloaded module opens with the local path and IsOnline false, yet the PDF view
        // still loads the viewer URL built from the server's file.
        assertEquals(file.getPath(), media.getIntent().getStringExtra("ModulePath"));
        assertEquals(false, media.getIntent().getBooleanExtra("IsOnline", true));
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + server.url() + "media/coursedetails/safety-guide.pdf",
                org.robolectric.Shadows.shadowOf(media.pdfViewer).getLastLoadedUrl());

        // Delete asks first; confirming removes the file, sets the status back to 0 and shows the
        // download button again.
        moduleRow(activity, "Branch safety guide").findViewById(R.id.btnDelete).performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        AppHost.idle(50);
        assertEquals(false, file.exists());
        assertEquals(0, offlineStatus(101, 1001));
        assertEquals(View.VISIBLE, moduleRow(activity, "Branch safety guide").findViewById(R.id.btnDownload).getVisibility());
    }

    /** A zip package is unpacked beside the zip when it downloads, plays from that folder, and both go with the delete. */
    @Test
    public void aDownloadedZipPackagePlaysFromItsFolderAndIsDeleted() throws Exception {
        Activity activity = openCourse(105, "BO105", "Branch Operations");
        // The zip is saved as Document/105_5008.zip and unpacked into the folder Document/105_5008
        // beside it.
        java.io.File zip = new java.io.File(app.getFilesDir(), "Document/105_5008.zip");
        java.io.File index = new java.io.File(app.getFilesDir(), "Document/105_5008/index.html");
        moduleRow(activity, "Opening checklist").findViewById(R.id.btnDownload).performClick();
        AppHost.waitFor(() -> offlineStatus(105, 5008) == 1);
        AppHost.idle(50);
        assertTrue(new String(java.nio.file.Files.readAllBytes(index.toPath())).contains("<h1>Opening checklist</h1>"));
        moduleRow(activity, "Opening checklist").findViewById(R.id.btnLaunch).performClick();
        Activity player = AppHost.follow();
        // The player's content root holds a WebView as its first child, which loads the unpacked
        // index.html.
        android.webkit.WebView page = (android.webkit.WebView) ((android.view.ViewGroup) player.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals(android.net.Uri.fromFile(index).toString(), org.robolectric.Shadows.shadowOf(page).getLastLoadedUrl());

        moduleRow(activity, "Opening checklist").findViewById(R.id.btnDelete).performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        AppHost.idle(50);
        assertEquals(false, zip.exists());
        // The delete removes the unpacked folder as well as the zip.
        assertEquals(false, index.getParentFile().exists());
    }

    @Test
    public void eachModuleTypeOpensItsPlayer() {
        Activity activity = openCourse(105, "BO105", "Branch Operations");
        // Pairs each row with the class its Intent targets; the external page has no component, so
        // ACTION_VIEW is expected instead.
        String[][] expected = {
                {"Opening the branch", CoursePlayerActivity.class.getName()},
                {"Vault drill", ILTCourseActivity.class.getName()},
                {"Live Q and A", ActivityWebinarSchedules.class.getName()},
                {"Regulator's page", Intent.ACTION_VIEW},
                {"Counter walkthrough", VideoOpenerActivity.class.getName()}};
        for (String[] module : expected) {
            moduleRow(activity, module[0]).findViewById(R.id.cardCourseModule).performClick();
            Intent next = AppHost.nextStarted();
            // The module title serves as the assertion message, to name a failing row.
            assertEquals(module[0], module[1], next.getComponent() != null ? next.getComponent().getClassName() : next.getAction());
            if (module[0].equals("Opening the branch")) {
                assertTrue(next.getBooleanExtra("isOnLinePlay", false));
                assertEquals(5001, next.getIntExtra("ModuleID", 0));
            } else if (module[0].equals("Vault drill")) {
                assertEquals("At the head office", next.getStringExtra("ModuleDescription"));
            } else if (module[0].equals("Live Q and A")) {
                assertEquals(105, next.getIntExtra("courseId", 0));
            } else if (module[0].equals("Regulator's page")) {
                assertEquals("https://regulator.example/rules", next.getDataString());
            } else {
                assertEquals("video", next.getStringExtra("Type"));
            }
        }
        // Idles so that any later start would already be queued when the check below runs.
        AppHost.idle(200);
        // VILT no longer falls through into the microlearning player: nothing else started.
        assertEquals(null, org.robolectric.Shadows.shadowOf(app).peekNextStartedActivity());
    }

    /** A module's own steps from its row: pre-assessment, assessment and feedback, each behind the one before. */
    @Test
    public void moduleAssessmentsOpenInTurn() {
        // Empty code and title are enough here, since only module rows are used.
        Activity activity = openCourse(105, "", "");
        View check = moduleRow(activity, "Cash register check");
        // Cash register check shows a module pre-assessment card, and its post-assessment waits
        // for it.
        assertEquals(View.VISIBLE, check.findViewById(R.id.card_pre_ass).getVisibility());

        check.findViewById(R.id.card_pre_ass).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(AssessmentDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("105", next.getStringExtra("CourseId"));
        assertEquals("5006", next.getStringExtra("moduleId"));
        assertTrue(next.getBooleanExtra("isPreAssessment", false));
        check.findViewById(R.id.card_post_ass).performClick();
        assertEquals(app.getString(R.string.completeModulePreAssessment), alertMessage());

        // Till balancing's feedback waits for its module assessment, which opens with neither the
        // pre-assessment nor the content flag set.
        View till = moduleRow(activity, "Till balancing");
        till.findViewById(R.id.card_feedback).performClick();
        assertEquals(app.getString(R.string.complete_moduleAssessment), alertMessage());
        till.findViewById(R.id.card_post_ass).performClick();
        next = AppHost.nextStarted();
        assertEquals(AssessmentDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5007", next.getStringExtra("moduleId"));
        assertEquals(false, next.getBooleanExtra("isPreAssessment", true));
        assertEquals(false, next.getBooleanExtra("isContentAssessment", true));
        // past its pre-assessment, the module's own document opens
        till.findViewById(R.id.cardCourseModule).performClick();
        assertEquals(server.url() + "media/coursedetails/till-balancing.pdf", AppHost.nextStarted().getStringExtra("OnLinePath"));
    }

    @Test
    public void moduleFeedbackIsGivenOnce() {
        Activity activity = openCourse(104, "", "");

        // Module feedback sends the course id, form id 9 and module id 4001, all as strings.
        moduleRow(activity, "Counting notes").findViewById(R.id.card_feedback).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("104", next.getStringExtra("courseID"));
        assertEquals("9", next.getStringExtra("feedbackId"));
        assertEquals("4001", next.getStringExtra("moduleId"));
        Activity feedback = AppHost.launch(next);
        AppHost.waitFor(() -> AppHost.visibleTexts(feedback.getWindow().getDecorView()).contains("Was the course useful?"));
        android.widget.LinearLayout questions = feedback.findViewById(R.id.layoutStepItems);
        ((TextView) questions.getChildAt(1)).setText("The counting drill");
        feedback.findViewById(R.id.btnStepSubmit).performClick();
        AppHost.waitFor(feedback::isFinishing);

        returnToCourse(course);
        moduleRow(activity, "Counting notes").findViewById(R.id.card_feedback).performClick();
        // After the reload the module's feedback is refused with module_feedback_completed.
        assertEquals(app.getString(R.string.module_feedback_completed), alertMessage());
    }
}
