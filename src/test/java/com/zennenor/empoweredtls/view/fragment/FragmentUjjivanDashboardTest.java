/*
 * Robolectric tests of the dashboard fragment held in the container of UjjivanDashboardActivity.
 * Each test signs a user in against the server AppHost starts, reaches the fragment's root view
 * through dashboard(), then reads its texts and lists or taps its tiles and checks the Intent read
 * back with AppHost.nextStarted(). UserSession.loginResponse and DashboardConfig.dashboardType are
 * static fields shared with the app. Each test first clears the saved login and sets the design to
 * 1, so the two design-2 tests must change it before calling dashboard().
 */
package com.zennenor.empoweredtls.view.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.CompoundButton;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.utils.DashboardConfig;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.ActivityUserProgress;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.empoweredtls.view.ILTScheduleList;
import com.zennenor.empoweredtls.view.LeaderBoardActivity;
import com.zennenor.empoweredtls.view.MyTeamActivity;
import com.zennenor.empoweredtls.view.UjjivanDashboardActivity;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FragmentUjjivanDashboardTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
        // Type 1 is the design the first test expects; the design-2 tests overwrite it before they
        // sign in.
        DashboardConfig.dashboardType = 1;
    }

    @After
    public void tearDown() {
        // Resetting here as well as in setUp keeps a design-2 test that fails midway from leaving
        // type 2 behind in the static field for the next test in the same JVM.
        DashboardConfig.dashboardType = 1;
        AppHost.stopServer();
    }

    /**
     * Signs in to the organisation "sampleorg". When the first screen is not the dashboard, it is
     * treated as the terms screen and accepted, and the screen that follows is used. If that
     * screen is still not the dashboard, the cast below throws ClassCastException. The returned
     * view is the root of the fragment in R.id.container, so later lookups stay inside the
     * fragment.
     */
    private View dashboard(String user, String password) {
        Activity screen = AppHost.signIn(user, password, "sampleorg");
        if (!(screen instanceof UjjivanDashboardActivity)) {
            // bob accepts the terms first
            Activity terms = screen;
            AppHost.waitFor(() -> terms.findViewById(R.id.acceptButton).isEnabled());
            ((CompoundButton) terms.findViewById(R.id.radioAccept)).setChecked(true);
            terms.findViewById(R.id.acceptButton).performClick();
            // The screen reached after accepting replaces the terms activity, so the cast below
            // applies to it and not to the terms screen.
            screen = AppHost.follow();
        }
        UjjivanDashboardActivity home = (UjjivanDashboardActivity) screen;
        AppHost.idle(20);
        return home.getSupportFragmentManager().findFragmentById(R.id.container).getView();
    }

    /**
     * Clicks the view with this id and returns the next started intent from AppHost. Each call
     * takes one intent, so the test checks its taps one at a time, in order.
     */
    private static Intent tap(View root, int id) {
        root.findViewById(id).performClick();
        return AppHost.nextStarted();
    }

    @Test
    public void ranksExcludeMineAndTilesOpenTheirScreens() {
        View root = dashboard("alice", "Alice@123");
        RecyclerView ranks = root.findViewById(R.id.recyclerHDFCLeaderboard);
        AppHost.waitFor(() -> ranks.getAdapter() != null);

        // Alice's own rank, 4, appears here and is missing from the list checked below.
        assertEquals("4", AppHost.visibleTexts(root.findViewById(R.id.textMyRank)).get(0));
        assertEquals("[120 Points]", AppHost.visibleTexts(root.findViewById(R.id.textPointsEarned)).toString());
        // The list is measured and laid out by hand so that it creates child rows to read. The
        // width is fixed at exactly 2000 px. A height spec of 0 is UNSPECIFIED mode with size 0,
        // and layout then gives the list 400 px.
        ranks.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY), 0);
        ranks.layout(0, 0, 2000, 400);
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < ranks.getChildCount(); i++) {
            shown.add(AppHost.visibleTexts(ranks.getChildAt(i)).toString());
        }
        // Five rows with ranks 1, 2, 3, 5 and 6: the row for rank 4, the signed-in user, is left
        // out of the leaderboard list.
        assertEquals("[[1, Bob, 340 Points], [2, Dave, 210 Points], [3, Grace, 160 Points], [5, Carol, 90 Points], [6, Frank, 75 Points]]",
                shown.toString());
        RecyclerView banners = root.findViewById(R.id.recyclerviewimages);
        AppHost.waitFor(() -> banners.getAdapter() != null);
        assertEquals(2, banners.getAdapter().getItemCount());

        Intent continueLearning = tap(root, R.id.card_continue_learning);
        assertEquals(AllCoursesActivity.class.getName(), continueLearning.getComponent().getClassName());
        assertEquals("inprogress", continueLearning.getStringExtra("status"));
        assertEquals("Continue learning", continueLearning.getStringExtra("PageTitle"));
        assertEquals("No", continueLearning.getStringExtra("isTab"));
        // Only the title extra is checked for the classroom tile; its target class is not.
        Intent classroom = tap(root, R.id.layoutILT);
        assertEquals("Classroom", classroom.getStringExtra("PageTitle"));
        assertEquals(ActivityUserProgress.class.getName(), tap(root, R.id.cardMyProgress).getComponent().getClassName());
        assertEquals(LeaderBoardActivity.class.getName(), tap(root, R.id.text_view_all_leaders).getComponent().getClassName());
        assertEquals("com.zennenor.empoweredtls.view.ActivityMyCalender", tap(root, R.id.card_calender).getComponent().getClassName());
        assertEquals("com.zennenor.empoweredtls.profab.ActivityProfab", tap(root, R.id.card_survey).getComponent().getClassName());
        // This tile opens a Play Store details link, so the check is on the intent's data string
        // rather than on a component class.
        assertEquals("https://play.google.com/store/apps/details?id=com.darwinbox.darwinbox",
                tap(root, R.id.layout_HR_saathi).getDataString());
    }

    @Test
    public void attendanceOnTheSecondDesignNeedsTheIltaPermission() {
        DashboardConfig.dashboardType = 2;
        View root = dashboard("alice", "Alice@123");
        AppHost.idle(500);
        // For alice on design 2, attendance opens the ILT schedule list and does not show the
        // refusal toast that bob gets in the next test.
        assertEquals(ILTScheduleList.class.getName(), tap(root, R.id.cardAttendance).getComponent().getClassName());
        assertEquals(MyTeamActivity.class.getName(), tap(root, R.id.cardMyTeam).getComponent().getClassName());
    }

    @Test
    public void attendanceIsRefusedWhenIltaIsDenied() {
        DashboardConfig.dashboardType = 2;
        // Bob is signed in to check that attendance is refused on design 2. He also goes through
        // the terms screen inside dashboard().
        View root = dashboard("bob", "Bob@1234");
        AppHost.idle(500);
        root.findViewById(R.id.cardAttendance).performClick();
        // The refusal is checked only through the toast text. Nothing here checks that no activity
        // was started.
        assertEquals("You do not have access to attendance.", ShadowToast.getTextOfLatestToast());
    }
}
