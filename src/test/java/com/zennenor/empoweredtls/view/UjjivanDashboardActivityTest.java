/*
 * Signs in as alice and checks the home screen: the fragment in the container, the side menu built
 * from server data and the bottom bar. rows() reads the menu by asking the adapter for each
 * position's view and keeping the visible text of one id. This tells the selected entry apart from
 * the others. DashboardConfig.dashboardType is static and chooses the home fragment, so it is set
 * to 1 before and after each test.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.utils.DashboardConfig;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.fragment.FragmentDashboardDesign2;
import com.zennenor.empoweredtls.view.fragment.FragmentNotification;
import com.zennenor.empoweredtls.view.fragment.FragmentUjjivanDashboard;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class UjjivanDashboardActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
        DashboardConfig.dashboardType = 1;
    }

    @After
    public void tearDown() {
        DashboardConfig.dashboardType = 1;
        AppHost.stopServer();
    }

    private UjjivanDashboardActivity signIn() {
        UjjivanDashboardActivity home = (UjjivanDashboardActivity) AppHost.signIn("alice", "Alice@123", "sampleorg");
        // Later reads of the menu need its adapter, so signIn returns only once one is set.
        AppHost.waitFor(() -> home.mListMenuItem.getAdapter() != null);
        return home;
    }

    /** The texts of the given view in the rows of the list that show it. */
    private static List<String> rows(ListView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // Rows come from the adapter rather than the ListView's children, so positions that
            // are not laid out on screen still count.
            TextView text = list.getAdapter().getView(i, null, list).findViewById(textId);
            if (text.getVisibility() == View.VISIBLE) {
                texts.add(text.getText().toString());
            }
        }
        return texts;
    }

    @Test
    public void homeShowsTheDashboardTheServersMenuAndOpensNotificationsFromIt() {
        UjjivanDashboardActivity home = signIn();

        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentUjjivanDashboard);
        assertEquals("alice", home.textUserName.getText().toString());
        ListView menu = home.mListMenuItem;
        // Five rows: four show menuName, and the selected Home shows menuNameSelected instead.
        assertEquals(5, menu.getAdapter().getCount());
        assertEquals("[My courses, To-do list, Notifications, Leaderboard]", rows(menu, R.id.menuName).toString());
        assertEquals("[Home]", rows(menu, R.id.menuNameSelected).toString());

        // Clicking position 3 moves the selection to Notifications and, after a short idle, puts
        // FragmentNotification in the container.
        menu.performItemClick(null, 3, 3);
        AppHost.idle(20);
        assertEquals("[Notifications]", rows(menu, R.id.menuNameSelected).toString());
        FragmentNotification notifications = (FragmentNotification) home.getSupportFragmentManager().findFragmentById(R.id.container);
        ListView list = notifications.getView().findViewById(R.id.listNotifications);
        AppHost.waitFor(() -> list.getAdapter() != null);
        assertEquals(4, list.getAdapter().getCount());

        // Position 4 with id 5 opens LeaderBoardActivity instead of changing the container.
        menu.performItemClick(null, 4, 5);
        assertEquals(LeaderBoardActivity.class.getName(), AppHost.nextStarted().getComponent().getClassName());
    }

    @Test
    public void bottomBarSwitchesTheContainerOrOpensItsScreens() {
        UjjivanDashboardActivity home = signIn();

        home.navigation_my_courses.performClick();
        Intent courses = AppHost.nextStarted();
        assertEquals(AllCoursesActivity.class.getName(), courses.getComponent().getClassName());
        assertEquals("My courses", courses.getStringExtra("PageTitle"));
        assertEquals("Yes", courses.getStringExtra("isTab"));

        home.navigation_lxp_home.performClick();
        Intent catalogue = AppHost.nextStarted();
        assertEquals("catalogue", catalogue.getStringExtra("isTab"));
        // The status extra is the four-letter text "null", not a missing extra.
        assertEquals("null", catalogue.getStringExtra("status"));

        home.navigation_todo.performClick();
        assertEquals("com.zennenor.empoweredtls.view.TODOListActivity", AppHost.nextStarted().getComponent().getClassName());
        home.navigation_profile.performClick();
        assertEquals("com.zennenor.empoweredtls.view.ActivityMyProfile", AppHost.nextStarted().getComponent().getClassName());

        // The type is read when home is clicked, so changing it here gives
        // FragmentDashboardDesign2 without signing in again; tearDown sets it back.
        DashboardConfig.dashboardType = 2;
        home.navigation_home.performClick();
        AppHost.idle(20);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.container) instanceof FragmentDashboardDesign2);
    }
}
