/*
 * These tests drive the course filter dialog on the all-courses screen against the local test
 * server, using list helpers shared from AllCoursesActivityTest. Choices applied with Go reload
 * the list, and the dialog reopens with those choices still set. Choosing type 0 after a narrower
 * type brings back all 23 courses. A user from another organisation does not see the catalogue
 * toggle. When the category request fails, the loading dialog closes and no filter dialog is
 * shown.
 */
package com.zennenor.empoweredtls.dialog;

import static com.zennenor.empoweredtls.view.AllCoursesActivityTest.app;
import static com.zennenor.empoweredtls.view.AllCoursesActivityTest.catalogue;
import static com.zennenor.empoweredtls.view.AllCoursesActivityTest.scrollUntil;
import static com.zennenor.empoweredtls.view.AllCoursesActivityTest.titles;
import static com.zennenor.empoweredtls.view.AllCoursesActivityTest.waitForRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.widget.Spinner;
import android.widget.TextView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CourseFilterDialogTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        // Clearing the static login response stops a session left by an earlier test from carrying
        // over.
        UserSession.loginResponse = null;
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * The method waits for a CourseFilterDialog instead of taking the first dialog shown, because
     * the filter button first shows a ProgressDialog while categories load.
     */
    private static Dialog openFilter(AllCoursesActivity activity) {
        activity.findViewById(R.id.filterCourses).performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CourseFilterDialog);
        return ShadowDialog.getLatestDialog();
    }

    private static int selected(Dialog dialog, int spinner) {
        return ((Spinner) dialog.findViewById(spinner)).getSelectedItemPosition();
    }

    /**
     * Passing false selects the position without animation.
     */
    private static void select(Dialog dialog, int spinner, int position) {
        ((Spinner) dialog.findViewById(spinner)).setSelection(position, false);
    }

    @Test
    public void theListReloadsWithTheChosenFiltersAndTheDialogKeepsThem() {
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        AllCoursesActivity activity = catalogue();
        // Scrolling until 23 rows are listed loads the whole unfiltered catalogue before any
        // filter is applied.
        scrollUntil(activity, 23);

        Dialog filter = openFilter(activity);
        // The sort spinner starts at position 3 before anything is chosen.
        assertEquals(3, selected(filter, R.id.sortBySpinner));
        select(filter, R.id.typeSpinner, 1);
        filter.findViewById(R.id.goButton).performClick();
        // Type 1 reloads the list: 10 rows arrive first and scrolling brings the total to 14.
        waitForRows(activity, 10);
        scrollUntil(activity, 14);
        assertEquals("Account Opening", titles(activity).get(0));

        filter = openFilter(activity);
        assertEquals(1, selected(filter, R.id.typeSpinner));
        assertEquals(3, selected(filter, R.id.sortBySpinner));
        select(filter, R.id.allCategoriesSpinner, 1);
        select(filter, R.id.statusSpinner, 1);
        ((TextView) filter.findViewById(R.id.searchBox)).setText("safe");
        // The No tab is chosen together with category 1, status 1 and the search "safe", and that
        // combination narrows the list to a single course.
        filter.findViewById(R.id.tabNo).performClick();
        filter.findViewById(R.id.goButton).performClick();
        AppHost.waitFor(() -> titles(activity).equals(Arrays.asList("Safe Banking Basics")));

        filter = openFilter(activity);
        assertEquals("safe", ((TextView) filter.findViewById(R.id.searchBox)).getText().toString());
        assertEquals(1, selected(filter, R.id.allCategoriesSpinner));
        assertEquals(1, selected(filter, R.id.statusSpinner));
        select(filter, R.id.statusSpinner, 2);
        ((TextView) filter.findViewById(R.id.searchBox)).setText("");
        filter.findViewById(R.id.tabYes).performClick();
        filter.findViewById(R.id.goButton).performClick();
        AppHost.waitFor(() -> titles(activity).equals(
                Arrays.asList("Account Opening", "Gold Loan Products", "Microfinance Lending")));
    }

    @Test
    public void choosingAllTypesAfterATypeListsEveryCourseAgain() {
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        AllCoursesActivity activity = catalogue();
        scrollUntil(activity, 23);

        Dialog filter = openFilter(activity);
        // Type 4 alone narrows the list to two courses.
        select(filter, R.id.typeSpinner, 4);
        filter.findViewById(R.id.goButton).performClick();
        AppHost.waitFor(() -> titles(activity).equals(Arrays.asList("KYC Essentials", "Service Recovery")));

        filter = openFilter(activity);
        select(filter, R.id.typeSpinner, 0);
        filter.findViewById(R.id.goButton).performClick();
        // Type 0 lists everything again, first 10 rows and then up to 23 after scrolling.
        waitForRows(activity, 10);
        scrollUntil(activity, 23);
    }

    @Test
    public void theCatalogueChoiceIsHiddenFromSubOrganisationUsers() {
        AppHost.signIn("erin", "Erin@123", "harbourbank");
        Dialog filter = openFilter(catalogue());
        // isShown is false when the view or any of its ancestors is hidden.
        assertFalse(filter.findViewById(R.id.layoutToggleShowinCatelogue).isShown());
    }

    @Test
    public void theLoadingDialogClosesWhenTheCategoriesCannotLoad() {
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        AllCoursesActivity activity = catalogue();
        // Stopping the server after the screen has loaded makes the category request that the
        // filter button sends fail.
        AppHost.stopServer();
        activity.findViewById(R.id.filterCourses).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        assertEquals(ProgressDialog.class, loading.getClass());
        AppHost.waitFor(() -> !loading.isShowing());
        // After the loading dialog closes, the filter dialog never replaces it as the latest
        // dialog.
        assertFalse(ShadowDialog.getLatestDialog() instanceof CourseFilterDialog);
    }
}
