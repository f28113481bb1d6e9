package com.zennenor.empoweredtls.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.AssessmentDetailsActivity;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.empoweredtls.view.FeedbackActivity;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * A module's own steps, started from its row: pre-assessment, assessment and feedback, each behind
 * the steps before it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class FragmentCourseDetailsModuleStepsTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<CourseDetailsNewActivity> course;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
        AppHost.signIn("alice", "Alice@123", "sampleorg");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** The course screen as AllCoursesActivity opens it, every section expanded. */
    private Activity openCourse(int courseId) {
        app.getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE).edit()
                .putBoolean("isCourseApplicable", true).commit();
        Intent intent = new Intent(app, CourseDetailsNewActivity.class);
        intent.putExtra("ThumbnailPath", "");
        intent.putExtra("CourseCode", "");
        intent.putExtra("CourseTitle", "");
        intent.putExtra("CourseDescription", "");
        intent.putExtra("CourseId", courseId);
        intent.putExtra("CourseType", "elearning");
        intent.putExtra("IsCourseCourseApplicable", true);
        intent.putExtra("CourseApprovalStatus", "Enrolled");
        course = Robolectric.buildActivity(CourseDetailsNewActivity.class, intent).setup();
        Activity activity = course.get();
        AppHost.waitFor(() -> activity.findViewById(R.id.expandableModuleList) != null);
        ExpandableListView list = activity.findViewById(R.id.expandableModuleList);
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            list.expandGroup(i);
        }
        AppHost.idle(50);
        return activity;
    }

    private View row(Activity activity, String moduleName) {
        ExpandableListView list = activity.findViewById(R.id.expandableModuleList);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.title_module);
            if (title != null && moduleName.equals(title.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + moduleName);
    }

    private String alertMessage() {
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        String message = ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg)).getText().toString();
        ShadowDialog.getLatestDialog().dismiss();
        return message;
    }

    @Test
    public void moduleAssessmentsOpenInTurn() {
        Activity activity = openCourse(105);
        View check = row(activity, "Cash register check");
        assertEquals(View.VISIBLE, check.findViewById(R.id.card_pre_ass).getVisibility());

        check.findViewById(R.id.card_pre_ass).performClick();
        Intent next = AppHost.nextStarted();
        assertEquals(AssessmentDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("105", next.getStringExtra("CourseId"));
        assertEquals("5006", next.getStringExtra("moduleId"));
        assertTrue(next.getBooleanExtra("isPreAssessment", false));
        check.findViewById(R.id.card_post_ass).performClick();
        assertEquals(app.getString(R.string.completeModulePreAssessment), alertMessage());

        View till = row(activity, "Till balancing");
        till.findViewById(R.id.card_feedback).performClick();
        assertEquals(app.getString(R.string.complete_moduleAssessment), alertMessage());
        till.findViewById(R.id.card_post_ass).performClick();
        next = AppHost.nextStarted();
        assertEquals(AssessmentDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("5007", next.getStringExtra("moduleId"));
        assertEquals(false, next.getBooleanExtra("isPreAssessment", true));
        assertEquals(false, next.getBooleanExtra("isContentAssessment", true));
    }

    @Test
    public void moduleFeedbackIsGivenOnce() {
        Activity activity = openCourse(104);

        row(activity, "Counting notes").findViewById(R.id.card_feedback).performClick();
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

        Object before = ((CourseDetailsNewActivity) activity).courseDetails;
        course.pause().stop().restart().start().resume();
        AppHost.waitFor(() -> ((CourseDetailsNewActivity) activity).courseDetails != before);
        AppHost.idle(50);
        row(activity, "Counting notes").findViewById(R.id.card_feedback).performClick();
        assertEquals(app.getString(R.string.module_feedback_completed), alertMessage());
    }
}
