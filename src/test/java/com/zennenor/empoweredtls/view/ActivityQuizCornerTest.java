/*
 * Opens the quiz corner as a quiz notification would and checks that the signed-in user's
 * organisation's quizzes are listed in order. The test builds the notification's Intent by hand
 * and waits until the list has loaded rows from the stub server.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.view.View;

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

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ActivityQuizCornerTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        // Clears the shared login result so every test signs in again instead of reusing a
        // previous test's session.
        UserSession.loginResponse = null;
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void aQuizNotificationListsTheOrgsQuizzes() {
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        Intent intent = new Intent(app, ActivityQuizCorner.class);
        // These extras and the flag below build the same Intent shape as a quiz notification.
        intent.putExtra("search", "1");
        intent.putExtra("fromNotification", "fromNotification");
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        ActivityQuizCorner quizzes = (ActivityQuizCorner) AppHost.launch(intent);
        RecyclerView list = quizzes.findViewById(R.id.recyclerList);
        // Waits until the list is both visible and filled, so that its texts are read only after
        // the server's answer arrives.
        AppHost.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 0);

        // The order counts: the test expects the titles exactly as listed, not just that they are
        // present.
        assertEquals(Arrays.asList("Know your savings products", "Customer service basics"), AppHost.visibleTexts(list));
    }
}
