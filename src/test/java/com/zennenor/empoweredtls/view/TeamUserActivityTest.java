/*
 * Drives the member-detail screen reached from My team for a seeded organisation, against the stub
 * server started before each test. member(row) opens My team through MyTeamActivityTest.myTeam and
 * clicks a row. It returns only once the progress percentage has text, so callers see loaded data.
 * The test then checks the header and status counts, the pager's second page, the course list
 * opened from showDetails, a completed course's modules and a reminder sent for an open course.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TeamUserActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        // Clears the static login response so that no session from an earlier test carries into
        // sign-in.
        UserSession.loginResponse = null;
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * Gives the view an exact 1000 px width and at most 20000 px of height, then lays it out at
     * its measured height, so a RecyclerView binds its rows and findViewByPosition can return
     * them.
     */
    static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1000, view.getMeasuredHeight());
    }

    /** From the start: My team, then the member in the given row. */
    public static Activity member(int row) {
        Activity team = MyTeamActivityTest.myTeam("alice", "Alice@123", "sampleorg");
        RecyclerView members = team.findViewById(R.id.recyclerMyTeam);
        // The seeded team has three members, so row must be 0, 1 or 2, and all three rows must
        // exist before one is clicked.
        AppHost.waitFor(() -> members.getChildCount() == 3);
        members.getChildAt(row).performClick();
        Activity user = AppHost.follow();
        AppHost.waitFor(() -> user.findViewById(R.id.text_completed_percent) != null
                && MyTeamActivityTest.text(user.findViewById(R.id.linearlay), R.id.text_completed_percent).length() > 0);
        return user;
    }

    @Test
    public void memberShowsProgressInfoAndCourseListWithModulesAndReminders() {
        Activity user = member(0);
        View root = user.getWindow().getDecorView();
        assertEquals("BOB MATHEW", MyTeamActivityTest.text(root, R.id.userName));
        List<String> status = AppHost.visibleTexts(user.findViewById(R.id.linearlay));
        // The counts add up to 12, the number of courses the list below must end with.
        assertEquals("[2 In Progress, 2 Completed, 8 Not Started]", status.toString());

        ((ViewPager) user.findViewById(R.id.container)).setCurrentItem(1);
        AppHost.waitFor(() -> user.findViewById(R.id.department) != null && user.findViewById(R.id.department).isShown());
        assertEquals("bob@sampleorg.example", MyTeamActivityTest.text(root, R.id.email_id));
        assertEquals("Branch Operations", MyTeamActivityTest.text(root, R.id.department));
        ((ViewPager) user.findViewById(R.id.container)).setCurrentItem(0);

        user.findViewById(R.id.showDetails).performClick();
        Intent intent = AppHost.nextStarted();
        assertEquals(LearningStatusCourseListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("bob", intent.getStringExtra("UserID"));
        assertTrue(intent.getBooleanExtra("fromTeam", false));
        Activity list = AppHost.launch(intent);
        RecyclerView courses = list.findViewById(R.id.recyclerCourses);
        // The first page holds ten courses; scrolling loads the other two.
        AppHost.waitFor(() -> courses.getAdapter().getItemCount() >= 10);
        // Laying out after the first page binds rows to the end of the list; the count is then
        // expected to reach 12, and the second layout binds the added rows.
        layout(courses);
        AppHost.waitFor(() -> courses.getAdapter().getItemCount() == 12);
        layout(courses);

        View completed = courses.getLayoutManager().findViewByPosition(3);
        assertEquals("100%", MyTeamActivityTest.text(completed, R.id.progress));
        // The completed course at position 3 shows 100% and has its team_layout disabled, while
        // the open course at position 1 takes the click below and yields the sent toast.
        assertFalse(completed.findViewById(R.id.team_layout).isEnabled());
        completed.findViewById(R.id.show_module).performClick();
        RecyclerView modules = completed.findViewById(R.id.module_recyclerview);
        AppHost.waitFor(() -> modules.getAdapter() != null);
        String count = MyTeamActivityTest.text(completed, R.id.module_count);
        // The label must match the adapter's count; the next check stops a "0 modules" label from
        // passing.
        assertEquals(modules.getAdapter().getItemCount() + " modules", count);
        assertTrue(modules.getAdapter().getItemCount() > 0);

        // Expanding the modules changes row heights, so the list is laid out again before position
        // 1 is looked up.
        layout(courses);
        View second = courses.getLayoutManager().findViewByPosition(1);
        second.findViewById(R.id.team_layout).performClick();
        AppHost.waitFor(() -> "Sent successfully.".equals(ShadowToast.getTextOfLatestToast()));
    }
}
