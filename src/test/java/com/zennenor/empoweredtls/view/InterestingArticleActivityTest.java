/*
 * Tests the article screen under Robolectric. setUp starts the test server, clears the static
 * login response and signs in, and tearDown stops the server, so the test starts with a fresh
 * session. The test opens a category, then an article, and presses back twice, which checks that
 * one list and one action bar are reused across both levels.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InterestingArticleActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        // The login response is static, so clearing it before sign-in keeps an earlier test's
        // session out of this one.
        UserSession.loginResponse = null;
        AppHost.signIn("alice", "Alice@123", "sampleorg");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private void tapRow(RecyclerView list, String text) {
        // Rows exist as children only after measure and layout, so the list is laid out in a fixed
        // 480 by 800 box first. The loop clicks the first child whose visible texts include the
        // text, and throws an AssertionError when no row matches.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (AppHost.visibleTexts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                return;
            }
        }
        throw new AssertionError("no row " + text);
    }

    @Test
    public void aCategoryListsItsArticlesAndAnArticleShowsItsText() {
        Activity activity = AppHost.launch(new Intent(app, InterestingArticleActivity.class));
        RecyclerView list = activity.findViewById(R.id.recyclerArticles);
        AppHost.waitFor(() -> list.getAdapter() != null);

        tapRow(list, "Fraud awareness");
        AppHost.idle(50);
        List<String> texts = AppHost.visibleTexts(activity.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("Phishing calls") && texts.contains("Fake notes"));
        // A title from another category must be absent, which shows that the category's articles
        // replaced the list rather than being added to it.
        assertTrue(!texts.contains("Customer care"));
        tapRow(list, "Fake notes");
        AppHost.idle(50);

        WebView page = activity.findViewById(R.id.WebView);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("Check the watermark"));
        assertEquals("Fake notes", ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar().getTitle());
        // The first back press leaves the article: the WebView is gone and the title returns to
        // the category. The second back press returns to the categories, so another one can be
        // tapped.
        activity.onBackPressed();
        AppHost.idle(50);
        assertEquals(null, activity.findViewById(R.id.WebView));
        assertEquals("Fraud awareness", ((androidx.appcompat.app.AppCompatActivity) activity).getSupportActionBar().getTitle());
        activity.onBackPressed();
        AppHost.idle(50);
        tapRow(list, "Customer care");
        AppHost.idle(50);
        assertTrue(AppHost.visibleTexts(activity.getWindow().getDecorView()).contains("Handling complaints"));
    }
}
