/*
 * Tests the leaderboard screen and its filter dialog. setUp starts the test server, clears the
 * static login and sets the dashboard type before any sign-in. leaderBoard signs in, clicks the
 * leaders link in the dashboard's container fragment and follows to the board. openFilter and rank
 * open the dialog and read its rank field. One test checks that choosing an attribute or a rank
 * count reloads the list; the other checks the counter's bounds and the reset button.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.dialog.LeadershipFilterDialog;
import com.zennenor.empoweredtls.utils.DashboardConfig;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeaderBoardActivityTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
        // The dashboard type is static and must be set before sign-in, because leaderBoard casts
        // the signed-in activity to this dashboard and finds the link in its fragment.
        DashboardConfig.dashboardType = 1;
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** Signs alice in and follows the dashboard's "view all" leaders link. */
    private static LeaderBoardActivity leaderBoard() {
        UjjivanDashboardActivity home = (UjjivanDashboardActivity) AppHost.signIn("alice", "Alice@123", "sampleorg");
        AppHost.idle(20);
        home.getSupportFragmentManager().findFragmentById(R.id.container).getView()
                .findViewById(R.id.text_view_all_leaders).performClick();
        LeaderBoardActivity board = (LeaderBoardActivity) AppHost.follow();
        AppHost.waitFor(() -> board.recyclerLeaderBoard.getAdapter() != null);
        return board;
    }

    private static String rows(LeaderBoardActivity board) {
        RecyclerView list = board.recyclerLeaderBoard;
        // A tall 800 by 4000 box lays out every row of these short lists. Each child's visible
        // texts become one bracketed entry of the form [rank, name, score].
        list.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 800, 4000);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(AppHost.visibleTexts(list.getChildAt(i)).toString());
        }
        return rows.toString();
    }

    private static Dialog openFilter(LeaderBoardActivity board) {
        board.findViewById(R.id.leaderFilter).performClick();
        Dialog filter = ShadowDialog.getLatestDialog();
        assertTrue(filter instanceof LeadershipFilterDialog);
        // The dialog fills its attribute spinner after it opens, so the helper waits for that
        // adapter before returning the dialog.
        AppHost.waitFor(() -> ((Spinner) filter.findViewById(R.id.leaderattributesSpinner)).getAdapter() != null);
        return filter;
    }

    private static String rank(Dialog filter) {
        return ((TextView) filter.findViewById(R.id.edit_rank_value)).getText().toString();
    }

    @Test
    public void theFilterReloadsTheRanksOfTheChosenAttributeAndCount() {
        LeaderBoardActivity board = leaderBoard();
        // With no filter applied, all seven leaders are listed in rank order.
        assertEquals("[[1, Bob Mathew, 340], [2, Dave Kumar, 210], [3, Grace Nair, 160], [4, Alice Fernandes, 120], "
                + "[5, Carol Dsouza, 90], [6, Frank Pinto, 75], [7, Heidi Rao, 45]]", rows(board));

        Dialog filter = openFilter(board);
        Spinner attributes = filter.findViewById(R.id.leaderattributesSpinner);
        // configured typeahead attributes only, after the placeholder
        assertEquals(3, attributes.getAdapter().getCount());
        assertEquals("Region", ((TextView) attributes.getAdapter().getView(2, null, attributes)).getText().toString());
        // Position 1 is the first attribute after the placeholder. Go closes the dialog, and the
        // reload narrows the list to three rows.
        attributes.setSelection(1, false);
        filter.findViewById(R.id.button_go).performClick();
        assertFalse(filter.isShowing());
        AppHost.waitFor(() -> board.recyclerLeaderBoard.getAdapter().getItemCount() == 3);
        assertEquals("[[1, Bob Mathew, 340], [2, Dave Kumar, 210], [3, Alice Fernandes, 120]]", rows(board));

        filter = openFilter(board);
        // In the reopened dialog, one step down takes the count from ten to five, so the reload
        // returns five rows.
        filter.findViewById(R.id.btn_decrement_rank).performClick();
        filter.findViewById(R.id.button_go).performClick();
        AppHost.waitFor(() -> board.recyclerLeaderBoard.getAdapter().getItemCount() == 5);
        assertEquals("[[1, Bob Mathew, 340], [2, Dave Kumar, 210], [3, Grace Nair, 160], [4, Alice Fernandes, 120], "
                + "[5, Carol Dsouza, 90]]", rows(board));
    }

    @Test
    public void theRankCountStepsByFiveFromFiveToFiftyAndResetRestoresTen() {
        Dialog filter = openFilter(leaderBoard());
        View up = filter.findViewById(R.id.btn_increment_rank);
        View down = filter.findViewById(R.id.btn_decrement_rank);
        // The count starts at ten, so eight steps of five reach fifty. The increment button stays
        // enabled until one more tap, which leaves fifty unchanged and disables it.
        for (int i = 0; i < 8; i++) {
            up.performClick();
        }
        assertEquals("50", rank(filter));
        assertTrue(up.isEnabled());
        up.performClick();
        assertEquals("50", rank(filter));
        assertFalse(up.isEnabled());
        // One step down gives 45 and enables increment again. Of the ten further steps, eight
        // reach 5 and the last two leave it at 5, the lower bound.
        down.performClick();
        assertEquals("45", rank(filter));
        assertTrue(up.isEnabled());
        for (int i = 0; i < 10; i++) {
            down.performClick();
        }
        assertEquals("5", rank(filter));

        Spinner attributes = filter.findViewById(R.id.leaderattributesSpinner);
        attributes.setSelection(2, false);
        // Reset sets the count back to ten and the spinner back to its placeholder at position 0.
        filter.findViewById(R.id.button_reset).performClick();
        assertEquals("10", rank(filter));
        assertEquals(0, attributes.getSelectedItemPosition());
    }
}
