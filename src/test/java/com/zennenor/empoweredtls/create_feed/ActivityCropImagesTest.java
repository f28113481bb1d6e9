/*
 * Takes two device images through the picker, the crop screen and the upload. Three media rows are
 * seeded, grid positions 1 and 2 are tapped in the picker, and the picker's result is handed to
 * the post screen, which starts the crop screen. The test drives the crop screen with three icons.
 * Left crops the shown image and hides itself, top moves to the next image or finishes, and bottom
 * moves back. Finishing requires every image to be cropped; it then returns 1002 and leaves square
 * bitmaps in FileMediaCache, and the post appears on the wall with a two-image caption.
 */
package com.zennenor.empoweredtls.create_feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.binding.CropImageBinding;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * Cropping the images picked for a post to squares, then posting them.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCropImagesTest {

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * Exact specs lay out the list so that holders exist for the positions the test reads.
     */
    private static void layout(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
    }

    @Test
    public void everyImageMustBeCroppedBeforeTheSquaresArePosted() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
        FileMediaCache.clearInstance();
        // Three rows go into the media store, so the picker grid has positions 0 to 2.
        MediaStoreRows.seed(3);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION);
        Activity dashboard = AppHost.signIn("alice", "Alice@123", "sampleorg");
        dashboard.findViewById(R.id.bottom_nav_wall).performClick();
        AppHost.waitFor(() -> dashboard.findViewById(R.id.btnCreateFeed) != null);
        dashboard.findViewById(R.id.btnCreateFeed).performClick();
        Intent createIntent = AppHost.nextStarted();
        Activity create = AppHost.launch(createIntent);

        // two images picked: img2 and img3
        create.findViewById(R.id.hintText).performClick();
        Intent pickIntent = AppHost.nextStarted();
        Activity picker = AppHost.launch(pickIntent);
        RecyclerView grid = picker.findViewById(R.id.imageList);
        for (int i = 1; i <= 2; i++) {
            // The grid is laid out again before each tap so that the holder at that position
            // exists after the previous tap's update.
            layout(grid);
            grid.findViewHolderForAdapterPosition(i).itemView.performClick();
            AppHost.idle(10);
        }
        picker.findViewById(R.id.btnEnter).performClick();
        // The picker's result code and intent are handed to the post screen by hand; the post
        // screen answers by starting the crop screen.
        shadowOf(create).receiveResult(pickIntent, 1001, shadowOf(picker).getResultIntent());
        Intent cropIntent = AppHost.nextStarted();
        Activity crop = AppHost.launch(cropIntent);
        // The binding found from the crop view gives the test the three icons.
        CropImageBinding icons = DataBindingUtil.findBinding(crop.findViewById(R.id.cropImage));

        // crop the first, then skip the second: not all are square yet
        icons.imageLeft.performClick();
        AppHost.idle(10);
        // Cropping the shown image hides the left icon.
        assertEquals(View.GONE, icons.imageLeft.getVisibility());
        icons.imageTop.performClick();
        AppHost.idle(10);
        // Moving on to the second image, which is not yet cropped, shows the left icon again.
        assertEquals(View.VISIBLE, icons.imageLeft.getVisibility());
        icons.imageTop.performClick();
        // Pressing top on the last image while one image is still uncropped shows a toast instead
        // of finishing.
        assertEquals("Please crop All images to SQUARE size", ShadowToast.getTextOfLatestToast());
        assertFalse(crop.isFinishing());

        // back to the first and forth again, crop the second
        icons.imageBottom.performClick();
        icons.imageTop.performClick();
        icons.imageLeft.performClick();
        icons.imageTop.performClick();
        // Once both images are cropped, top on the last image finishes with result 1002.
        assertTrue(crop.isFinishing());
        assertEquals(1002, shadowOf(crop).getResultCode());
        for (FileMediaDetails file : FileMediaCache.getInstance().getFiles()) {
            Bitmap square = FileMediaCache.getInstance().getBitmap(file);
            // Each cached image is now square, 8 by 8 pixels for these seeded images.
            assertEquals(8, square.getWidth());
            assertEquals(8, square.getHeight());
        }

        // the grid shows the cropped images, which are posted
        shadowOf(create).receiveResult(cropIntent, 1002, null);
        AppHost.idle(10);
        // The post grid holds both cropped images.
        assertEquals(2, ((RecyclerView) create.findViewById(R.id.feedList)).getAdapter().getItemCount());
        ((TextView) create.findViewById(R.id.contentEdit)).setText("Harbour views");
        create.findViewById(R.id.publishButton).performClick();
        AppHost.waitFor(create::isFinishing);
        assertEquals("File uploaded successfully...", ShadowToast.getTextOfLatestToast());
        shadowOf(dashboard).receiveResult(createIntent, 110, null);
        RecyclerView wall = dashboard.findViewById(R.id.recyclerFeed);
        AppHost.waitFor(() -> wall.getAdapter().getItemCount() == 5);
        layout(wall);
        View card = wall.findViewHolderForAdapterPosition(0).itemView;
        // The first card's caption "1/2" shows the first of its two images.
        assertEquals("1/2", ((TextView) card.findViewById(R.id.captionText)).getText().toString());
    }
}
