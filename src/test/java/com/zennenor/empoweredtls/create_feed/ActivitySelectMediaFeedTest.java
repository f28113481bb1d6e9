/*
 * Drives the media picker opened from the post screen over eleven seeded media rows. setUp signs
 * in and reaches the post screen. openPicker launches the picker from the given button and keeps
 * its grid, tap lays out the grid and clicks one cell, and preview reads the picker's preview bar
 * through its data binding. One test fills the image selection to its limit of ten, drops one,
 * cancels, then confirms, and nine files reach the crop screen. The other switches the video
 * folder and hands one video back to the post screen.
 */
package com.zennenor.empoweredtls.create_feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.binding.ItemGridImageBinding;
import com.zennenor.empoweredtls.binding.VideoPagerBinding;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/**
 * Picking images or videos for a post from the device's media, opened from the post screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivitySelectMediaFeedTest {

    private Activity create;
    private Intent pickIntent;
    private Activity picker;
    private RecyclerView grid;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
        FileMediaCache.clearInstance();
        MediaStoreRows.seed(11);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION);
        Activity dashboard = AppHost.signIn("alice", "Alice@123", "sampleorg");
        dashboard.findViewById(R.id.bottom_nav_wall).performClick();
        AppHost.waitFor(() -> dashboard.findViewById(R.id.btnCreateFeed) != null);
        dashboard.findViewById(R.id.btnCreateFeed).performClick();
        // create holds the post screen that the create button started.
        create = AppHost.follow();
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private void openPicker(int button) {
        create.findViewById(button).performClick();
        pickIntent = AppHost.nextStarted();
        picker = AppHost.launch(pickIntent);
        grid = picker.findViewById(R.id.imageList);
    }

    private void tap(int position) {
        // Without this layout the grid has no holder at the requested position and the lookup
        // returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 4000);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        AppHost.idle(10);
    }

    private VideoPagerBinding preview() {
        // The preview bar's binding is found through its close button, which belongs to that
        // binding.
        return DataBindingUtil.findBinding(picker.findViewById(R.id.btnClose));
    }

    @Test
    public void picksUpToTenImagesOfAFolderAndSendsThemToCropping() {
        openPicker(R.id.hintText);
        assertEquals("Camera", ((TextView) picker.findViewById(R.id.folderLabel)).getText().toString());
        assertEquals(11, grid.getAdapter().getItemCount());
        // the newest image is previewed at first
        assertEquals(1, preview().pager.getAdapter().getCount());

        // the first tap replaces the selection, later taps add
        for (int i = 1; i <= 10; i++) {
            tap(i);
        }
        // Ten taps on positions 1 to 10 give ten selected images, shown as "10/10".
        assertEquals("10/10", preview().currentPageLabel.getText().toString());
        tap(0);
        // An eleventh pick is refused with the maximum-images message, and the count stays at ten.
        assertEquals(picker.getString(R.string.max_image_msg), ShadowToast.getTextOfLatestToast());
        assertEquals(10, preview().pager.getAdapter().getCount());
        // a selected image is dropped again; the last one always stays
        tap(10);
        // Tapping an already selected image removes it, leaving nine.
        assertEquals(9, preview().pager.getAdapter().getCount());

        // cancel asks first; "Cancel" keeps the picker
        preview().btnClose.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.visibleTexts(dialog.getWindow().getDecorView()).contains("Discard post?"));
        // The negative button closes the dialog and keeps the picker open.
        dialog.findViewById(R.id.btnNegative).performClick();
        assertFalse(picker.isFinishing());

        preview().btnEnter.performClick();
        assertTrue(picker.isFinishing());
        // Confirming finishes the picker with 1001 and puts the selection in the
        // "selectedMediaFiles" extra.
        assertEquals(1001, shadowOf(picker).getResultCode());
        Intent result = shadowOf(picker).getResultIntent();
        ArrayList<FileMediaDetails> files = result.getParcelableArrayListExtra("selectedMediaFiles");
        assertEquals(9, files.size());
        // The first file is the one tapped first, at grid position 1.
        assertEquals("img2.png", files.get(0).getName());

        shadowOf(create).receiveResult(pickIntent, 1001, result);
        Intent crop = AppHost.nextStarted();
        assertEquals(ActivityCropImages.class.getName(), crop.getComponent().getClassName());
        // The post screen puts all nine files into the shared cache before it starts cropping.
        assertEquals(9, FileMediaCache.getInstance().getFiles().size());
    }

    @Test
    public void picksOneVideoFromAnotherFolderForThePost() {
        // Opened from countText, the picker lists videos, and its first folder may be either of
        // two.
        openPicker(R.id.countText);
        String first = ((TextView) picker.findViewById(R.id.folderLabel)).getText().toString();
        picker.findViewById(R.id.folderLabel).performClick();
        Dialog folders = ShadowDialog.getLatestDialog();
        RecyclerView list = folders.findViewById(R.id.folderList);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        AppHost.idle(10);
        // The folder dialog lists exactly two folders.
        assertEquals(2, list.getAdapter().getItemCount());
        // The target folder is whichever of the two is not shown first, so the test works in
        // either order.
        String other = first.equals("Movies") ? "Download" : "Movies";
        for (int i = 0; i < 2; i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            // Only the row that shows the target folder's name is clicked.
            if (AppHost.visibleTexts(row).contains(other)) {
                row.performClick();
            }
        }
        AppHost.idle(10);
        assertEquals(other, ((TextView) picker.findViewById(R.id.folderLabel)).getText().toString());
        tap(0);
        ItemGridImageBinding item = DataBindingUtil.getBinding(grid.findViewHolderForAdapterPosition(0).itemView);
        // Each folder's first video has a known name, so the bound name shows which folder's
        // contents are listed.
        String name = other.equals("Movies") ? "tour.mp4" : "drill.mp4";
        assertEquals(name, item.getMediaDetails().getName());

        preview().btnEnter.performClick();
        Intent result = shadowOf(picker).getResultIntent();
        // The extra defaults to true here, so the test fails if the picker leaves it out or marks
        // the pick as images.
        assertFalse(result.getBooleanExtra("isImageSelection", true));
        shadowOf(create).receiveResult(pickIntent, 1001, result);
        AppHost.idle(10);
        RecyclerView chosen = create.findViewById(R.id.feedList);
        // The post grid holds the single chosen video.
        assertEquals(1, chosen.getAdapter().getItemCount());
    }
}
