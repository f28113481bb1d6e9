/*
 * Drives OpenMediaActivity against the stub LMS server with a signed-in session, building the
 * intent a course module sends and checking which player view each Type value selects. The audio
 * test reads the activity's private mediaPlayer field by reflection to see whether playback is
 * running, and registers the clip's length with Robolectric's media shadow so the shadow player
 * can prepare the URL without real audio. setUp starts the server and signs in before any activity
 * is built, and tearDown stops the server.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.media.MediaPlayer;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;

import lms.stub.LmsServer;

@RunWith(RobolectricTestRunner.class)
public class OpenMediaActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LmsServer server;

    @Before
    public void setUp() throws Exception {
        // The returned server handle supplies the base URL that moduleIntent and the media
        // registration both build on.
        server = AppHost.startServer();
        AppHost.signIn("alice", "Alice@123", "sampleorg");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** The intent that FragmentCourseDetails builds for an audio or document module. */
    private Intent moduleIntent(String type, String file) {
        Intent intent = new Intent(app, OpenMediaActivity.class);
        // Gson fills only the fields present in the JSON (moduleId 204, status "notstarted");
        // every other field of the module keeps its default.
        intent.putExtra("Module", new Gson().fromJson("{\"moduleId\":204,\"status\":\"notstarted\"}", ModelCourseModules.class));
        intent.putExtra("IsOnline", true);
        intent.putExtra("Type", type);
        // The path is the server base plus "org-content/players/" plus the file, e.g. base +
        // "org-content/players/clip.wav"; the audio test registers its media info under exactly
        // this string, so the two must stay identical.
        intent.putExtra("OnLinePath", server.url() + "org-content/players/" + file);
        return intent;
    }

    /**
     * The field is looked up by name on every call, so the result is whatever player the activity
     * holds at that moment; renaming the field makes getDeclaredField throw NoSuchFieldException.
     */
    private MediaPlayer mediaPlayer(OpenMediaActivity media) throws Exception {
        Field field = OpenMediaActivity.class.getDeclaredField("mediaPlayer");
        field.setAccessible(true);
        return (MediaPlayer) field.get(media);
    }

    @Test
    public void audioPlaysPausesAndComesBackAfterThePause() throws Exception {
        // the device's audio output: the clip is 6 s long
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server.url() + "org-content/players/clip.wav"),
                new ShadowMediaPlayer.MediaInfo(6000, 0));
        // setup() runs create, start and resume, so playback is expected to be running before the
        // first assertion.
        ActivityController<OpenMediaActivity> controller = Robolectric.buildActivity(OpenMediaActivity.class,
                moduleIntent("audio", "clip.wav")).setup();
        OpenMediaActivity media = controller.get();
        assertEquals(View.VISIBLE, media.mAudioLayout.getVisibility());
        assertTrue(mediaPlayer(media).isPlaying());

        // Each click toggles the state: playing, then paused, then playing again.
        media.mPlayPause.performClick();
        assertFalse(mediaPlayer(media).isPlaying());
        media.mPlayPause.performClick();
        assertTrue(mediaPlayer(media).isPlaying());

        // leaving the screen pauses the audio; back on it, play goes on from there
        controller.pause().stop();
        // After start and resume the player is not playing on its own; the following click is what
        // starts it again, which the next assertion relies on.
        assertFalse(mediaPlayer(media).isPlaying());
        controller.start().resume();
        media.mPlayPause.performClick();
        assertTrue(mediaPlayer(media).isPlaying());

        media.mReplay.performClick();
        // Idling lets work posted by the replay click run before the state is read; position 0
        // with playing true means playback restarted from the start.
        AppHost.idle(0);
        assertTrue(mediaPlayer(media).isPlaying());
        assertEquals(0, mediaPlayer(media).getCurrentPosition());
    }

    @Test
    public void imagesDocumentsVideosAndUnknownTypes() throws Exception {
        // Each launch creates a new activity; the variable is reassigned and earlier instances are
        // left running.
        OpenMediaActivity media = (OpenMediaActivity) AppHost.launch(moduleIntent("image", "chart.png"));
        assertEquals(View.VISIBLE, media.mImageType.getVisibility());

        // Kept so the expected viewer URL can be built from the exact document address.
        String document = server.url() + "org-content/players/policy.pdf";
        media = (OpenMediaActivity) AppHost.launch(moduleIntent("application/pdf", "policy.pdf"));
        assertEquals(View.VISIBLE, media.pdfViewer.getVisibility());
        // A PDF is not rendered locally: the WebView must load a hosted viewer URL whose url
        // parameter is the raw document address, appended without encoding.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + document, shadowOf(media.pdfViewer).getLastLoadedUrl());

        // The video case reuses the wav file because only the Type extra picks the player; back
        // press must finish the activity.
        media = (OpenMediaActivity) AppHost.launch(moduleIntent("video", "clip.wav"));
        assertEquals(View.VISIBLE, media.exoPlayerView.getVisibility());
        assertNotNull(media.exoPlayer);
        media.onBackPressed();
        assertTrue(media.isFinishing());

        // A MIME type no handler accepts ends in the custom alert with no_app_aval; the wait is
        // needed because the alert appears asynchronously, and its positive button finishes the
        // activity.
        media = (OpenMediaActivity) AppHost.launch(moduleIntent("text/csv", "list.csv"));
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        assertEquals(app.getString(R.string.no_app_aval),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg)).getText().toString());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertTrue(media.isFinishing());
    }
}
