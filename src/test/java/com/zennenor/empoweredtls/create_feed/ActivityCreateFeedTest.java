/*
 * Signs in through the fake server, opens the wall tab, presses its create button and launches the
 * post screen from the intent that press started. Each test then enters text and possibly
 * documents, publishes, and checks the toast and whether the screen finishes. On success it also
 * checks the first wall card after the result is handed back to the dashboard. The fields hold the
 * dashboard, its wall list, the create intent and the post screen; open sets them and the helpers
 * read them, so every test must call open first.
 */
package com.zennenor.empoweredtls.create_feed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.binding.ItemGridImageBinding;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

/**
 * Creating a wall post from the wall tab's button: text, documents, the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityCreateFeedTest {

    private Activity dashboard;
    private RecyclerView wall;
    private Intent createIntent;
    private Activity create;

    private void open(String user, String password, String org) throws Exception {
        AppHost.startServer();
        // The static login response and the shared media cache are reset, so files or a session
        // from an earlier test do not carry over.
        UserSession.loginResponse = null;
        FileMediaCache.clearInstance();
        // Granting these permissions up front means reading picked media needs no permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.ACCESS_MEDIA_LOCATION);
        dashboard = AppHost.signIn(user, password, org);
        dashboard.findViewById(R.id.bottom_nav_wall).performClick();
        // The wall list and its adapter are filled in some time after the tab click, so the test
        // waits for both before keeping the list.
        AppHost.waitFor(() -> {
            RecyclerView feed = dashboard.findViewById(R.id.recyclerFeed);
            return feed != null && feed.getAdapter() != null;
        });
        wall = dashboard.findViewById(R.id.recyclerFeed);
        dashboard.findViewById(R.id.btnCreateFeed).performClick();
        createIntent = AppHost.nextStarted();
        // The started intent must target the post screen before it is launched.
        assertEquals(ActivityCreateFeed.class.getName(), createIntent.getComponent().getClassName());
        create = AppHost.launch(createIntent);
        AppHost.idle(20);
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    private void publish(String text) {
        ((TextView) create.findViewById(R.id.contentEdit)).setText(text);
        create.findViewById(R.id.publishButton).performClick();
    }

    /** The finished screen's result, handed back to the wall as the system does. */
    private View firstWallCardAfterReturn(int posts) {
        // Waits for the post screen to finish, then delivers its result code to the dashboard by
        // hand, since Robolectric does not pass results between activities.
        AppHost.waitFor(create::isFinishing);
        assertEquals(110, shadowOf(create).getResultCode());
        shadowOf(dashboard).receiveResult(createIntent, 110, null);
        // posts is the wall size expected after the reload; the tests pass 5, one more than
        // before.
        AppHost.waitFor(() -> wall.getAdapter().getItemCount() == posts);
        wall.scrollToPosition(0);
        // Exact 1080 by 4000 specs lay out enough rows for position 0 to have a holder; without a
        // layout, findViewHolderForAdapterPosition returns null.
        wall.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        wall.layout(0, 0, 1080, 4000);
        return wall.findViewHolderForAdapterPosition(0).itemView;
    }

    /** A document as the system picker returns it. */
    private Uri pickDocument(String name) throws Exception {
        create.findViewById(R.id.attachImage).performClick();
        Intent picker = AppHost.nextStarted();
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, picker.getAction());
        assertTrue(Arrays.asList(picker.getStringArrayExtra(Intent.EXTRA_MIME_TYPES)).contains("application/pdf"));
        File file = new File(create.getFilesDir(), name);
        // The PDF header is followed by the file name, so each picked file has different content.
        Files.write(file.toPath(), ("%PDF-1.4 " + name).getBytes());
        Uri uri = Uri.fromFile(file);
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(uri));
        AppHost.idle(20);
        return uri;
    }

    @Test
    public void aTextPostIsPublishedAndTheWallReloads() throws Exception {
        open("alice", "Alice@123", "sampleorg");
        // On this screen the cancelButton view shows the signed-in user's full name.
        assertEquals("Alice Fernandes", ((TextView) create.findViewById(R.id.cancelButton)).getText().toString());
        publish("Branch opening on Monday");
        View card = firstWallCardAfterReturn(5);
        assertEquals("Post published successfully...", ShadowToast.getTextOfLatestToast());
        assertTrue(AppHost.visibleTexts(card).contains("Branch opening on Monday"));
    }

    @Test
    public void aPickedDocumentIsUploadedWithTheText() throws Exception {
        open("alice", "Alice@123", "sampleorg");
        pickDocument("first.pdf");
        Uri second = pickDocument("rota.pdf");
        RecyclerView grid = create.findViewById(R.id.feedList);
        // Two picks leave one item, because the second document replaces the first rather than
        // being added.
        assertEquals(1, grid.getAdapter().getItemCount());
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1000);
        // The grid needs a layout before the holder at position 0 exists, and its binding exposes
        // the media details bound to it.
        ItemGridImageBinding item = DataBindingUtil.getBinding(grid.findViewHolderForAdapterPosition(0).itemView);
        // the second document keeps its own address
        assertEquals(second, item.getMediaDetails().getContentUri());

        publish("The new rota");
        View card = firstWallCardAfterReturn(5);
        assertEquals("File uploaded successfully...", ShadowToast.getTextOfLatestToast());
        // A card for an uploaded document offers an "Open PDF" action.
        assertEquals("Open PDF", ((TextView) card.findViewById(R.id.openContent)).getText().toString());
        assertTrue(AppHost.visibleTexts(card).contains("The new rota"));
    }

    @Test
    public void refusedPostsSayWhyAndStay() throws Exception {
        // harbourbank allows no files on its wall
        open("erin", "Erin@123", "harbourbank");
        pickDocument("leave.pdf");
        publish("Leave form");
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        // The refusal text comes from a string resource. The screen stays open and the progress
        // bar is hidden again, so the user can edit and retry.
        assertEquals(create.getString(R.string.msg_file_upload_restriction_on_feed), ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());
        assertEquals(View.GONE, create.findViewById(R.id.progressBar).getVisibility());
    }

    @Test
    public void anEmptyPostFailsAndCancelAsksBeforeDiscarding() throws Exception {
        open("alice", "Alice@123", "sampleorg");
        // Publishing empty text draws the upload-failure toast and leaves the screen open.
        publish("");
        AppHost.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Failed to upload file...Please Try again", ShadowToast.getTextOfLatestToast());
        assertFalse(create.isFinishing());

        // Tapping the label asks before discarding; the dialog's positive button is what finishes
        // the screen.
        create.findViewById(R.id.labelText).performClick();
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(AppHost.visibleTexts(dialog.getWindow().getDecorView()).contains("Discard post?"));
        dialog.findViewById(R.id.btnPositive).performClick();
        assertTrue(create.isFinishing());
    }
}
