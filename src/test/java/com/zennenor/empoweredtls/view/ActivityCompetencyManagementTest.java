/*
 * Opens ActivityCompetencyManagement directly by its Intent after sign-in and checks its skills
 * and dream-roles lists. It then works the career sheet: the add-dream-role dialog searches as
 * text is typed and adds the tapped result, and the positions dialog lists each dream role with
 * its open positions. fromSheet is the shared path into either dialog. It taps the career button,
 * finds the sheet fragment by its "CAREER" tag, taps one of the sheet's items and returns the
 * newest dialog. The second test covers a search whose server results are narrowed by the list's
 * own filter, so the role added must be the row shown, not the first server result.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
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
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ActivityCompetencyManagementTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * Each idle(20) lets the sheet, then the dialog, be shown before it is looked up. The returned
     * dialog is whatever ShadowDialog saw last, so the tapped item must open one.
     */
    private static Dialog fromSheet(ActivityCompetencyManagement screen, int item) {
        screen.findViewById(R.id.btnCareerAdvancement).performClick();
        AppHost.idle(20);
        DialogFragment sheet = (DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("CAREER");
        sheet.getDialog().findViewById(item).performClick();
        AppHost.idle(20);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Nothing in the app starts the screen: it opens by its Intent, signed in. A dream role found
     * by a search is added and listed, and the positions show it.
     */
    @Test
    public void dreamRoleFoundBySearchIsAddedAndPositionsShowIt() {
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        ActivityCompetencyManagement screen = (ActivityCompetencyManagement) AppHost.launch(
                new Intent(RuntimeEnvironment.getApplication(), ActivityCompetencyManagement.class));
        RecyclerView skills = screen.findViewById(R.id.recyclerCompetencySkills);
        RecyclerView roles = screen.findViewById(R.id.recyclerDreamRoles);
        // Waiting on both child counts covers both loads, whichever finishes last.
        AppHost.waitFor(() -> skills.getChildCount() == 3 && roles.getChildCount() == 1);
        assertEquals("[Customer service, Cash management, Team leadership]", AppHost.visibleTexts(skills).toString());
        assertEquals("[Cluster Manager]", AppHost.visibleTexts(roles).toString());

        // One keystroke's results show with that keystroke.
        Dialog add = fromSheet(screen, R.id.add_dream_role);
        ListView results = add.findViewById(R.id.add_dream_list);
        ((EditText) add.findViewById(R.id.editText)).setText("man");
        // The adapter is checked for null before rows are counted, since it may be set only when
        // the first results return.
        AppHost.waitFor(() -> results.getAdapter() != null && results.getChildCount() == 4);
        assertEquals("[Assistant Branch Manager, Branch Manager, Cluster Manager, Credit Manager]",
                AppHost.visibleTexts(results).toString());
        ((EditText) add.findViewById(R.id.editText)).setText("cre");
        // The wait is on the new count, so a list still showing the four earlier results does not
        // pass.
        AppHost.waitFor(() -> results.getChildCount() == 1);
        assertEquals("[Credit Manager]", AppHost.visibleTexts(results).toString());
        // The tap closes the dialog at once, and the roles list then grows to two, with Credit
        // Manager after Cluster Manager.
        results.performItemClick(results.getChildAt(0), 0, 0);
        assertTrue(!add.isShowing());
        AppHost.waitFor(() -> roles.getChildCount() == 2);
        assertEquals("[Cluster Manager, Credit Manager]", AppHost.visibleTexts(roles).toString());

        Dialog positions = fromSheet(screen, R.id.view_position);
        RecyclerView list = positions.findViewById(R.id.view_position_list);
        AppHost.waitFor(() -> list.getChildCount() == 2);
        // Each position row gives two texts, the role and its count, so two rows flatten into four
        // strings.
        assertEquals("[Cluster Manager, 1 open positions, Credit Manager, 3 open positions]",
                AppHost.visibleTexts(list).toString());
        positions.findViewById(R.id.btnClosePositionDialog).performClick();
        assertTrue(!positions.isShowing());
    }

    /**
     * The server finds "Assistant Branch Manager" and "Branch Manager" for "branch man"; the
     * list's prefix filter shows only the second, and tapping it adds that one.
     */
    @Test
    public void tappingARoleShownByTheFilterAddsThatRole() {
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        ActivityCompetencyManagement screen = (ActivityCompetencyManagement) AppHost.launch(
                new Intent(RuntimeEnvironment.getApplication(), ActivityCompetencyManagement.class));
        RecyclerView roles = screen.findViewById(R.id.recyclerDreamRoles);
        AppHost.waitFor(() -> roles.getChildCount() == 1);

        Dialog add = fromSheet(screen, R.id.add_dream_role);
        ListView results = add.findViewById(R.id.add_dream_list);
        ((EditText) add.findViewById(R.id.editText)).setText("branch man");
        // Two roles come back from the server but only one row is shown. Index 0 is Branch
        // Manager; if the tap went by the server's order it would add Assistant Branch Manager,
        // and the check below would fail.
        AppHost.waitFor(() -> results.getAdapter() != null && results.getChildCount() == 1);
        assertEquals("[Branch Manager]", AppHost.visibleTexts(results).toString());
        results.performItemClick(results.getChildAt(0), 0, 0);
        AppHost.waitFor(() -> roles.getChildCount() == 2);
        assertEquals("[Cluster Manager, Branch Manager]", AppHost.visibleTexts(roles).toString());
    }
}
