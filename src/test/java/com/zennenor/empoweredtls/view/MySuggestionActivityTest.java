/*
 * Tests the suggestion list screen: its page-size spinner, text search, empty result, the add
 * screen and a refused load. setUp starts the server, clears the static login and sets the
 * dashboard type. Each test signs in itself, which lets the refusal test restart the server after
 * sign-in. Helpers launch the screen directly, read each row's suggestion text after laying out
 * the list, and wait until the adapter holds a given row count.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MySuggestionActivityTest {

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

    /** Nothing in the sources starts the screen: it opens with its caller's Intent, no extras. */
    private static MySuggestionActivity suggestions() {
        return (MySuggestionActivity) AppHost.launch(new Intent(RuntimeEnvironment.getApplication(), MySuggestionActivity.class));
    }

    private static List<String> rows(MySuggestionActivity screen) {
        RecyclerView list = screen.mRecycleMySuggestion;
        // A tall 800 by 4000 box lays out every row, so each child is one row in adapter order.
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(((TextView) list.getChildAt(i).findViewById(R.id.suggestionArea)).getText().toString());
        }
        return rows;
    }

    private static void waitForRows(MySuggestionActivity screen, int count) {
        // The adapter field stays null until the first load, so the wait checks it before counting
        // rows.
        AppHost.waitFor(() -> screen.adapter != null && screen.adapter.getItemCount() == count);
    }

    @Test
    public void pageSizeAndSearchReloadTheListAndTheUpArrowCloses() {
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        MySuggestionActivity screen = suggestions();
        waitForRows(screen, 10);

        // Position 1 of the page-size spinner is 25. The reload returns 12 rows while the count
        // field reads 25.
        screen.mEntrySpinner.setSelection(1, false);
        waitForRows(screen, 12);
        assertEquals("25", screen.mEntryCount.getText().toString());

        // The search reloads the list with four matching rows. Tapping the third row toasts its
        // text and status on two lines.
        screen.mSuggestionEditText.setText("branch");
        screen.mSearchImage.performClick();
        waitForRows(screen, 4);
        assertEquals("[Branch queue management, Branch opening hours, Branch signage, Branch security drills]", rows(screen).toString());
        screen.mRecycleMySuggestion.getChildAt(2).performClick();
        assertEquals("Branch signage\nSubmitted", ShadowToast.getTextOfLatestToast());

        // An empty query is refused with a toast.
        screen.mSuggestionEditText.setText("");
        screen.mSearchImage.performClick();
        assertEquals("Please enter text", ShadowToast.getTextOfLatestToast());

        // A query with no match shows the no-suggestion view.
        screen.mSuggestionEditText.setText("insurance");
        screen.mSearchImage.performClick();
        AppHost.waitFor(() -> screen.mNoSuggestion.getVisibility() == View.VISIBLE);

        screen.onSupportNavigateUp();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aNewSuggestionIsSentAndListedFirst() {
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        MySuggestionActivity screen = suggestions();
        waitForRows(screen, 10);
        // The add screen finishes after submitting. A fresh launch of the list then shows the new
        // suggestion as its first row.
        screen.mAddNewSuggestion.performClick();
        AddSuggestionActivity add = (AddSuggestionActivity) AppHost.follow();
        ((TextView) add.findViewById(R.id.suggestionAreaInput)).setText("Doorstep banking");
        add.findViewById(R.id.submitSuggestion).performClick();
        AppHost.waitFor(add::isFinishing);

        MySuggestionActivity again = suggestions();
        waitForRows(again, 10);
        assertEquals("Doorstep banking", rows(again).get(0));
    }

    @Test
    public void aRefusedListClosesTheScreenWithTheServerError() throws Exception {
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        // a fresh server knows no session: the list is refused
        AppHost.startServer();
        MySuggestionActivity screen = suggestions();
        // On the refused load, the screen finishes itself and toasts the server error text.
        AppHost.waitFor(screen::isFinishing);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
    }
}
