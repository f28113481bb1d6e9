/*
 * Starts the app through its launcher intent with a shared course link attached, signs in through
 * the login form, and checks that the dashboard then starts the catalogue searched for that
 * course. setUp clears the static session and sets the static dashboard type to 1 before anything
 * launches, so the dashboard this path expects is the one that opens.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.widget.TextView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.utils.DashboardConfig;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shared course link that started the app opens the catalogue searched for its course once signed in. */
@RunWith(RobolectricTestRunner.class)
public class SharedCourseLinkTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
        DashboardConfig.dashboardType = 1;
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void theDashboardOpensTheLinkedCourseInTheCatalogue() {
        Application app = RuntimeEnvironment.getApplication();
        // The package manager's launcher intent makes the test enter through the same first
        // activity as a real start.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The course name is percent-encoded in the query; the expected "Cash Counting" extra
        // shows it reaches the catalogue decoded.
        launch.setData(Uri.parse("https://portal.learning.example/course?coursename=Cash%20Counting"));
        // The activity the launch settles on is the login screen, whose fields are then filled by
        // id.
        Activity login = AppHost.settle(AppHost.launch(launch));
        ((TextView) login.findViewById(R.id.inputUserID)).setText("alice");
        ((TextView) login.findViewById(R.id.inputPassword)).setText("Alice@123");
        ((TextView) login.findViewById(R.id.inputOrg)).setText("sampleorg");
        login.findViewById(R.id.btnLogin).performClick();
        assertEquals(UjjivanDashboardActivity.class, AppHost.follow().getClass());

        // The dashboard's next started intent must be the catalogue, carrying the course name as
        // its search extra.
        Intent next = AppHost.nextStarted();
        assertEquals(AllCoursesActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("Cash Counting", next.getStringExtra("search"));
    }
}
