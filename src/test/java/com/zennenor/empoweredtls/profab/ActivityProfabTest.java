/*
 * These tests drive the product catalogue screens against the test server: filtering by category,
 * a product's details with its features dialog and the launch of its tabs screen, comparing
 * exactly two products, the tabs screen itself, and the alert shown without a network. row finds
 * rows through findViewHolderForAdapterPosition, which returns null for rows that are not laid
 * out. That is why the tall-screen qualifier is used and why openCatalogue waits for the laid-out
 * row count to match the adapter's.
 */
package com.zennenor.empoweredtls.profab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.View;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** A tall screen, so that every product row is laid out. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class ActivityProfabTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        AppHost.signIn("alice", "Alice@123", "sampleorg");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** The catalogue as the dashboard's card opens it, once its products have loaded. */
    private ActivityProfab openCatalogue(int products) {
        // The catalogue opens the same way the dashboard's card opens it.
        ActivityProfab profab = (ActivityProfab) AppHost.launch(new Intent(app, ActivityProfab.class));
        // The wait holds until the adapter's count and the laid-out rows both equal the expected
        // count, and the category spinner has its adapter.
        AppHost.waitFor(() -> list(profab) != null && list(profab).getAdapter() != null
                && list(profab).getAdapter().getItemCount() == products && list(profab).getChildCount() == products
                && ((Spinner) profab.findViewById(R.id.selectCategory)).getAdapter() != null);
        // After idling further, the row count is checked again, so the rows that the tests tap are
        // still laid out once pending work has run.
        AppHost.idle(300);
        AppHost.waitFor(() -> list(profab).getChildCount() == products);
        return profab;
    }

    private static RecyclerView list(Activity profab) {
        return profab.findViewById(R.id.recycleProfabProducts);
    }

    /**
     * This throws if the position is not laid out, because there is no view holder for it.
     */
    private static View row(Activity profab, int position, int id) {
        return list(profab).findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    private static List<String> texts(Activity profab) {
        return AppHost.visibleTexts(profab.getWindow().getDecorView());
    }

    /**
     * The screen shows framework fragments, not androidx ones, so it is read through
     * getFragmentManager after a short idle.
     */
    private static android.app.Fragment shown(Activity profab) {
        AppHost.idle(50);
        return profab.getFragmentManager().findFragmentById(R.id.content_profab_frame);
    }

    @Test
    public void catalogueFiltersByCategory() {
        ActivityProfab profab = openCatalogue(3);
        assertTrue(texts(profab).containsAll(List.of("ProFAB", "Home Loan", "Gold Loan", "Fixed Deposit")));

        Spinner categories = profab.findViewById(R.id.selectCategory);
        // There are three entries: the "Select Category" prompt and two categories.
        assertEquals(3, categories.getCount());
        assertEquals("Select Category", categories.getAdapter().getItem(0));
        // Category position 2 holds a single product, Fixed Deposit.
        categories.setSelection(2, false);
        AppHost.waitFor(() -> list(profab).getAdapter().getItemCount() == 1 && list(profab).getChildCount() == 1);
        assertTrue(texts(profab).contains("Fixed Deposit"));
        assertFalse(texts(profab).contains("Home Loan"));

        // Going back to the prompt at position 0 brings back all three products.
        categories.setSelection(0, false);
        AppHost.waitFor(() -> list(profab).getAdapter().getItemCount() == 3);
    }

    @Test
    public void detailsShowTheProductAndBackReturnsToTheList() {
        ActivityProfab profab = openCatalogue(3);
        // Row 1 is Gold Loan, which is product id 102 in the intent checked below.
        row(profab, 1, R.id.cardProductDetails).performClick();
        AppHost.waitFor(() -> shown(profab) instanceof ProductDetailsFragment);
        assertTrue(texts(profab).contains("Gold Loan"));
        assertTrue(String.join("|", texts(profab)).contains("Loans against gold jewellery."));
        assertEquals(1, ((ViewPager) profab.findViewById(R.id.pager_product_images)).getAdapter().getCount());

        profab.findViewById(R.id.button_features).performClick();
        Dialog features = ShadowDialog.getLatestDialog();
        AppHost.idle(100);
        String featureTexts = String.join("|", AppHost.visibleTexts(features.getWindow().getDecorView()));
        // The dialog's texts appear in order: the heading, the item number, then the feature's
        // title and its description.
        assertTrue(featureTexts.contains("Features|1. |Same-day payout|Cash on the day of the visit."));
        features.findViewById(R.id.btnClose).performClick();
        assertFalse(features.isShowing());

        profab.findViewById(R.id.button_product_tabs).performClick();
        Intent tabs = AppHost.nextStarted();
        assertEquals(ActivityProfabProductDetails.class.getName(), tabs.getComponent().getClassName());
        assertEquals(102, tabs.getBundleExtra("productBundle").getInt("productID"));
        assertEquals("Gold Loan", tabs.getBundleExtra("productBundle").getString("productName"));

        // The first back returns from the details fragment to the product list, and the second
        // finishes the screen.
        profab.onBackPressed();
        AppHost.waitFor(() -> shown(profab) instanceof ProfabProductsFragment);
        profab.onBackPressed();
        assertTrue(profab.isFinishing());
    }

    @Test
    public void compareTakesTwoDifferentProducts() {
        ActivityProfab profab = openCatalogue(3);
        View compare = profab.findViewById(R.id.button_compare_products);
        row(profab, 0, R.id.radio_compare_products).performClick();
        // A second click on the same radio removes the pick, so the compare button stays hidden
        // with fewer than two picks.
        row(profab, 0, R.id.radio_compare_products).performClick();
        assertEquals(View.GONE, compare.getVisibility());

        // Rows 0 and 2 now form the pair, and that makes compare visible.
        row(profab, 2, R.id.radio_compare_products).performClick();
        assertEquals(View.VISIBLE, compare.getVisibility());
        View third = row(profab, 1, R.id.radio_compare_products);
        // A third pick is refused with a toast, and that row's radio is made unclickable.
        third.performClick();
        assertEquals("You can only compare 2 products.", ShadowToast.getTextOfLatestToast());
        assertFalse(third.isClickable());

        compare.performClick();
        AppHost.waitFor(() -> shown(profab) instanceof ProductComparisonFragment);
        AppHost.idle(100);
        List<String> shownTexts = texts(profab);
        // The comparison shows only the picked pair, Home Loan and Fixed Deposit, with their
        // feature and benefit lines.
        assertTrue(shownTexts.containsAll(List.of("Home Loan", "Fixed Deposit", "Features\nUp to 20 years",
                "Benefits\nSteady income")));
        assertFalse(shownTexts.contains("Gold Loan"));

        // back gives a fresh list whose pick starts empty
        profab.onBackPressed();
        // The list is rebuilt on back, so the wait holds until the new fragment shows all three
        // rows.
        AppHost.waitFor(() -> shown(profab) instanceof ProfabProductsFragment && list(profab) != null
                && list(profab).getAdapter() != null && list(profab).getChildCount() == 3);
        row(profab, 1, R.id.radio_compare_products).performClick();
        assertEquals(View.GONE, profab.findViewById(R.id.button_compare_products).getVisibility());
    }

    @Test
    public void productTabsLoadTheProduct() {
        Bundle bundle = new Bundle();
        // The bundle uses the same keys that the details screen puts in productBundle.
        bundle.putInt("productID", 201);
        bundle.putString("productName", "Fixed Deposit");
        Activity tabs = AppHost.launch(new Intent(app, ActivityProfabProductDetails.class).putExtra("productBundle", bundle));
        AppHost.waitFor(() -> texts(tabs).contains("7 days to 10 years"));
        assertTrue(texts(tabs).containsAll(List.of("Fixed Deposit", "Features", "Advantages", "Benefits", "Content")));

        ((ViewPager) tabs.findViewById(R.id.viewpager)).setCurrentItem(3);
        AppHost.waitFor(() -> String.join("|", texts(tabs)).contains("Savings at a fixed rate."));
    }

    @Test
    public void withoutNetworkTheAlertClosesTheCatalogue() {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes the app treat the device as offline.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Activity profab = AppHost.launch(new Intent(app, ActivityProfab.class));
        AppHost.idle(200);

        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.visibleTexts(alert.getWindow().getDecorView()).contains(app.getString(R.string.noInternet)));
        // No product rows are loaded while offline.
        assertEquals(0, list(profab).getChildCount());
        alert.findViewById(R.id.btnPositive).performClick();
        // Confirming the alert closes the catalogue.
        assertTrue(profab.isFinishing());
    }
}
