/*
 * Opens the to-do list, which holds three items for the signed-in user, and checks row text,
 * status icons, and what tapping each kind of item does: a course opens its details, a survey
 * opens its questions, and a completed item shows an alert. It also checks the two ways back to
 * the dashboard, the toolbar arrow and the skip text shown only after login. setUp signs in and
 * then drains every recorded started intent, so later getNextStartedActivity calls see only what
 * the to-do screen starts.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TODOListActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        // getNextStartedActivity removes each intent it returns, so looping until null empties the
        // queue.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the dashboard's own starts are not this test's
        }
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** The to-do list as the dashboard's To-do menu opens it (no extras), with its rows laid out. */
    private RecyclerView open(Intent intent) {
        Activity todo = AppHost.launch(intent);
        RecyclerView list = todo.findViewById(R.id.recycleToDoList);
        // Three items come from the stub data; any other count never ends the wait.
        AppHost.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        // Measuring and laying out at a fixed 480 by 1200 px creates the row views that getChildAt
        // reads below.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1200);
        return list;
    }

    @Test
    public void listsItemsAndOpensCourseSurveyOrCompletedAlert() {
        RecyclerView list = open(new Intent(app, TODOListActivity.class));
        List<String> texts = AppHost.visibleTexts(list.getChildAt(0));
        // The list is passed as the failure message so a miss shows every text found; priority
        // text starts with a space, as " High" and " Low".
        assertTrue(texts.toString(), texts.containsAll(List.of("Safe Banking Basics", "Course", " High", "2026-03-01", "2026-03-31")));
        assertTrue(AppHost.visibleTexts(list.getChildAt(1)).contains(" Low"));
        // Row 0 shows the in-progress icon and row 2 the checked one.
        assertEquals(shadowOf(((ImageView) list.getChildAt(0).findViewById(R.id.statusImage)).getDrawable()).getCreatedFromResId(), R.mipmap.ic_todo_inprogress);
        assertEquals(shadowOf(((ImageView) list.getChildAt(2).findViewById(R.id.statusImage)).getDrawable()).getCreatedFromResId(), R.mipmap.checked_circle);

        // A course row opens CourseDetailsNewActivity with CourseID as the string "101" and
        // isNotification true.
        list.getChildAt(0).performClick();
        Intent course = shadowOf(app).getNextStartedActivity();
        assertEquals(CourseDetailsNewActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("101", course.getStringExtra("CourseID"));
        assertTrue(course.getBooleanExtra("isNotification", false));

        // A survey row opens SurveyQuestionActivity with the parcelled survey, id 7.
        list.getChildAt(1).performClick();
        Intent survey = shadowOf(app).getNextStartedActivity();
        assertEquals(SurveyQuestionActivity.class.getName(), survey.getComponent().getClassName());
        assertEquals(7, ((ModelSurvey) survey.getParcelableExtra("ModelSurvey")).getId());

        // A completed row starts nothing and shows the completedCourse alert instead.
        list.getChildAt(2).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        assertEquals(app.getString(R.string.completedCourse),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg)).getText().toString());
        assertEquals(null, shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void backArrowOrSkipLeadToTheDashboard() {
        RecyclerView list = open(new Intent(app, TODOListActivity.class));
        Activity todo = (Activity) list.getContext();
        // Skip stays INVISIBLE when the screen was not opened from login; toolbar child 1 is
        // clicked as the back arrow, so this depends on the toolbar's child order.
        assertEquals(View.INVISIBLE, todo.findViewById(R.id.tv_skip_todo).getVisibility());
        ((Toolbar) todo.findViewById(R.id.toolbar)).getChildAt(1).performClick();
        assertEquals(UjjivanDashboardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(todo.isFinishing());

        // With isLaunchFromLogin true the skip text is used; draining the queue first makes the
        // next intent read belong to the skip click.
        Activity fromLogin = (Activity) open(new Intent(app, TODOListActivity.class).putExtra("isLaunchFromLogin", true)).getContext();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // nothing else of this screen's own
        }
        fromLogin.findViewById(R.id.tv_skip_todo).performClick();
        assertEquals(UjjivanDashboardActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
