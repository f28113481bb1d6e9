/*
 * Tests the micro-learning player opened from a course module. It covers paging through HTML pages
 * with next and previous, the full-screen video hooks of its chrome client, and closing. setUp
 * signs in against the test server, and page reads each page's HTML from the WebView's last
 * loadDataWithBaseURL call.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebChromeClient;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MicroLearningCoursePlayerTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        AppHost.signIn("alice", "Alice@123", "sampleorg");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private String page(MicroLearningCoursePlayer player) {
        return shadowOf(player.mWebView).getLastLoadDataWithBaseURL().data;
    }

    @Test
    public void pagesOfHtmlWithPrevNextAndClose() {
        Activity course = AppHost.openCourse(101, "SB101", "Safe Banking Basics").get();
        AppHost.moduleRow(course, "Cash handling lesson").findViewById(R.id.cardCourseModule).performClick();
        MicroLearningCoursePlayer player = (MicroLearningCoursePlayer) AppHost.follow();
        // The counter reads current over total. The first of three pages shows "1/3" with previous
        // disabled; the last shows "3/3" with next disabled.
        AppHost.waitFor(() -> "1/3".equals(player.pageCount.getText().toString()));
        assertTrue(page(player).contains("Know your customer"));
        assertFalse(player.btnPrev.isEnabled());

        player.btnNext.performClick();
        AppHost.waitFor(() -> "2/3".equals(player.pageCount.getText().toString()));
        assertTrue(page(player).contains("passport"));
        player.btnNext.performClick();
        AppHost.waitFor(() -> "3/3".equals(player.pageCount.getText().toString()));
        assertTrue(page(player).contains("two years"));
        assertFalse(player.btnNext.isEnabled());
        assertTrue(player.btnPrev.isEnabled());
        player.btnPrev.performClick();
        AppHost.waitFor(() -> "2/3".equals(player.pageCount.getText().toString()));

        // a page's full-screen video gets the poster drawable pinned at 2130837573
        WebChromeClient chrome = shadowOf(player.mWebView).getWebChromeClient();
        // A custom view is shown with an empty callback and then hidden. The test checks only that
        // the client supplies a poster and that both calls complete.
        chrome.onShowCustomView(new View(player), () -> { });
        assertNotNull(chrome.getDefaultVideoPoster());
        chrome.onHideCustomView();

        player.close.performClick();
        // Close finishes the player activity.
        assertTrue(player.isFinishing());
    }
}
