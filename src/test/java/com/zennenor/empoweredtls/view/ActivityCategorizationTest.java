/*
 * Drives the categorization screen end to end against the test server. A signed-in user taps the
 * dashboard's categorization card, and the categories list loads. Tapping a category opens
 * SubCategoryDialog with that category's subcategories. Tapping a subcategory starts the course
 * list with the category and subcategory ids. A second test stops the server before the tap and
 * expects a server-error toast and no adapter. setUp clears the static session and sets
 * dashboardType to 2, and tearDown puts it back to 1, so each test starts from the same static
 * values.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.dialog.SubCategoryDialog;
import com.zennenor.empoweredtls.utils.DashboardConfig;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ActivityCategorizationTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
        UserSession.userDetails = null;
        // Set before sign-in, so the dashboard built afterwards reads it.
        DashboardConfig.dashboardType = 2;
    }

    @After
    public void tearDown() {
        DashboardConfig.dashboardType = 1;
        AppHost.stopServer();
    }

    /** The texts of the given view in each row of the list, laid out in full. */
    private static List<String> rows(RecyclerView list, int textId) {
        // Measuring and laying out at a fixed 480x1600 makes the RecyclerView bind holders for its
        // rows. Without it, findViewHolderForAdapterPosition returns null and the cast below
        // fails. Every row must also fit within 1600 pixels, since rows off screen get no holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            texts.add(((TextView) list.findViewHolderForAdapterPosition(i).itemView.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    private static RecyclerView loaded(RecyclerView list) {
        // The adapter is set only once the data has arrived, so its presence marks the list as
        // loaded.
        AppHost.waitFor(() -> list.getAdapter() != null);
        AppHost.idle(50);
        return list;
    }

    @Test
    public void theCategorizationTileListsCategoriesTheirSubcategoriesAndOpensASubcategorysCourses() {
        Activity home = AppHost.signIn("alice", "Alice@123", "sampleorg");
        AppHost.waitFor(() -> home.findViewById(R.id.cardCategorization) != null);
        home.findViewById(R.id.cardCategorization).performClick();
        Activity categories = AppHost.follow();

        RecyclerView list = loaded(categories.findViewById(R.id.recyclerCategories));
        assertEquals("[Banking Operations, Customer Service, Compliance, Leadership]", rows(list, R.id.textTitle).toString());

        // Position 2 is Compliance, the third title above, which the dialog's header then
        // confirms.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof SubCategoryDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Compliance", ((TextView) dialog.findViewById(R.id.textCategory)).getText().toString());
        RecyclerView subcategories = loaded(dialog.findViewById(R.id.recycleSubCategory));
        assertEquals("[KYC and AML, Data Privacy]", rows(subcategories, R.id.subcategoryName).toString());

        subcategories.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent courses = AppHost.nextStarted();
        // The extras carry ids, not names: category 3 for Compliance and subcategory 32 for its
        // second entry, Data Privacy.
        assertEquals(3, courses.getIntExtra("category", 0));
        assertEquals(32, courses.getIntExtra("subcategory", 0));
        Activity list2 = AppHost.launch(courses);
        // waitForRows and titles come from AllCoursesActivityTest, so the course list is checked
        // the same way there and here.
        AllCoursesActivityTest.waitForRows(list2, 3);
        assertEquals("[Data Privacy at Work, Record Keeping Rules, Cyber Hygiene]", AllCoursesActivityTest.titles(list2).toString());
    }

    @Test
    public void categoriesThatCannotLoadShowTheServerError() {
        Activity home = AppHost.signIn("alice", "Alice@123", "sampleorg");
        AppHost.waitFor(() -> home.findViewById(R.id.cardCategorization) != null);
        // Stopping the server after the dashboard has loaded makes only the categories request
        // fail.
        AppHost.stopServer();
        home.findViewById(R.id.cardCategorization).performClick();
        Activity categories = AppHost.follow();

        // The progress bar going away marks the end of the failed request, so the toast and the
        // missing adapter are checked only after it.
        AppHost.waitFor(() -> categories.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertEquals(categories.getString(R.string.server_error), ShadowToast.getTextOfLatestToast());
        assertNull(((RecyclerView) categories.findViewById(R.id.recyclerCategories)).getAdapter());
    }
}
