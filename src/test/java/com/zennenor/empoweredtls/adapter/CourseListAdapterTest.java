/*
 * Checks the share button on a course row. A handler for plain-text sends is registered, the user
 * signs in through the fake server and the catalogue opens through AllCoursesActivityTest's
 * helpers. Then the first row's share icon is clicked. The test reads the chooser intent that this
 * starts, unwraps the send intent inside it, and checks the subject and the dynamic link in its
 * text, down to the course address carried in the link's query parameter.
 */
package com.zennenor.empoweredtls.adapter;

import static com.zennenor.empoweredtls.view.AllCoursesActivityTest.app;
import static com.zennenor.empoweredtls.view.AllCoursesActivityTest.catalogue;
import static com.zennenor.empoweredtls.view.AllCoursesActivityTest.row;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CourseListAdapterTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        // The login response is a static field, so a value left by an earlier test is cleared
        // before signIn runs.
        UserSession.loginResponse = null;
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void sharingACourseSendsItsDynamicLink() {
        // An app on the device that takes shared text.
        ResolveInfo chat = new ResolveInfo();
        chat.activityInfo = new ActivityInfo();
        chat.activityInfo.packageName = "org.example.chat";
        chat.activityInfo.name = "org.example.chat.ShareActivity";
        // The shadow package manager resolves nothing by default, so this registers one activity
        // for plain-text sends and the send intent has at least one match.
        shadowOf(app().getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), chat);

        AppHost.signIn("alice", "Alice@123", "sampleorg");
        AllCoursesActivity activity = catalogue();
        row(activity, 0).findViewById(R.id.share).performClick();

        // The click starts a chooser rather than the send intent itself; the intent that is
        // actually shared sits in its EXTRA_INTENT.
        Intent chooser = AppHost.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Share Course", shared.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = shared.getStringExtra(Intent.EXTRA_TEXT);
        Uri link = Uri.parse(text.substring(text.indexOf("https://")));
        assertEquals("portal.links.example", link.getHost());
        // getQueryParameter decodes the percent-encoded value, so the course address nested inside
        // the link compares equal to its plain form.
        assertEquals("https://portal.learning.example/course?coursename=BO-121", link.getQueryParameter("link"));
    }
}
