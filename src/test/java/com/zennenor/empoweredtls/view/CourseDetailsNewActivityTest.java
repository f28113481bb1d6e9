package com.zennenor.empoweredtls.view;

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
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w480dp-h2000dp")
public class CourseDetailsNewActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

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

    /** The course screen as AllCoursesActivity opens it (after its applicability check). */
    private Activity openCourse(int courseId, String code, String title) {
        app.getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE).edit()
                .putBoolean("isCourseApplicable", true).commit();
        Intent intent = new Intent(app, CourseDetailsNewActivity.class);
        intent.putExtra("ThumbnailPath", "");
        intent.putExtra("CourseCode", code);
        intent.putExtra("CourseTitle", title);
        intent.putExtra("CourseDescription", "");
        intent.putExtra("CourseId", courseId);
        intent.putExtra("CourseType", "elearning");
        intent.putExtra("IsCourseCourseApplicable", true);
        intent.putExtra("CourseApprovalStatus", "Enrolled");
        Activity activity = AppHost.launch(intent);
        AppHost.waitFor(() -> activity.findViewById(R.id.expandableModuleList) != null);
        ExpandableListView list = activity.findViewById(R.id.expandableModuleList);
        for (int i = 0; i < list.getExpandableListAdapter().getGroupCount(); i++) {
            list.expandGroup(i);
        }
        AppHost.idle(50);
        return activity;
    }

    /** The row view of a module in the list, by its title. */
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
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg)).getText().toString();
    }

    @Test
    public void showsTheCourseWithItsStepsSectionsAndModules() {
        Activity activity = openCourse(101, "SB101", "Safe Banking Basics");

        List<String> texts = AppHost.visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Safe Banking Basics"));
        assertTrue(texts.contains("SB101"));
        assertTrue(texts.contains("Getting started"));
        assertTrue(texts.contains("Live sessions"));
        assertTrue(texts.contains("Branch safety guide"));
        assertTrue(texts.contains("Cash handling lesson"));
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

        assertEquals(app.getString(R.string.completeCourse), alertMessage());
    }

    @Test
    public void modulesWaitForTheCoursePreAssessment() {
        Activity activity = openCourse(102, "KYC102", "Know Your Customer");

        row(activity, "KYC welcome").findViewById(R.id.cardCourseModule).performClick();

        assertEquals(app.getString(R.string.completePreAssessment), alertMessage());
    }

    @Test
    public void preAssessmentOpensTheAssessmentScreen() {
        Activity activity = openCourse(102, "KYC102", "Know Your Customer");

        activity.findViewById(R.id.buttonPreAssessment).performClick();

        Intent next = AppHost.nextStarted();
        assertEquals(AssessmentDetailsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("102", next.getStringExtra("CourseId"));
        assertTrue(next.getBooleanExtra("isPreAssessment", false));
    }

    @Test
    public void aModuleOutOfSequenceNamesItsPrerequisite() {
        Activity activity = openCourse(101, "SB101", "Safe Banking Basics");

        row(activity, "Spotting fraud").findViewById(R.id.cardCourseModule).performClick();

        assertEquals(app.getString(R.string.complete_prerequisite) + " Branch safety guide", alertMessage());
    }

    @Test
    public void webinarOpensItsOwnModuleInASectionedCourse() {
        Activity activity = openCourse(101, "SB101", "Safe Banking Basics");

        row(activity, "Q and A webinar").findViewById(R.id.cardCourseModule).performClick();

        Intent next = AppHost.nextStarted();
        assertEquals(ActivityWebinarSchedules.class.getName(), next.getComponent().getClassName());
        ModelCourseModules sent = next.getParcelableExtra("moduleDetailsList");
        assertEquals(1003, sent.getModuleId());
    }
}
