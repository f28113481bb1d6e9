/*
 * Exercises the player for an interactive video module. setUp signs in, opens course 101, taps the
 * "Password safety video" row, follows to the player and waits until its page counter reads 1/3.
 * playTo plays the decoder's part: it hands the VideoView a prepared 6-second clip once, then
 * seeks and advances the main looper so the player's timed checks run. popup finds the interaction
 * sheet by its fragment tag, submit finds its action button, and error reads its message. The
 * tests follow the question and message popups by second, the page navigation, the exit dialog and
 * the completions PlayersApi collects.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

import lms.stub.PlayersApi;

@RunWith(RobolectricTestRunner.class)
public class AuthoringCoursePlayerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private AuthoringCoursePlayer player;
    /**
     * Becomes true once the VideoView has received a prepared MediaPlayer, so later playTo calls
     * only seek.
     */
    private boolean prepared;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        // an interactive video is declared microlearning; its actual type picks this player
        Activity course = AppHost.openCourse(101, "SB101", "Safe Banking Basics").get();
        AppHost.moduleRow(course, "Password safety video").findViewById(R.id.cardCourseModule).performClick();
        player = (AuthoringCoursePlayer) AppHost.follow();
        // Waiting for 1/3 means the player has loaded its three pages before any test touches the
        // views.
        AppHost.waitFor(() -> "1/3".equals(player.pageCount.getText().toString()));
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** The device's decoder: the video is ready, then plays to the given second. */
    private void playTo(int millis) throws Exception {
        if (!prepared) {
            String video = shadowOf(player.videoView).getVideoURIString();
            // Registers the clip's data source as 6000 ms long with no preparation delay, so the
            // shadow MediaPlayer prepares it at once.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(6000, 0));
            MediaPlayer mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(video);
            mediaPlayer.prepare();
            // Calls the VideoView's own prepared listener with this player, handing the screen the
            // ready clip the way the platform does after loading.
            shadowOf(player.videoView).getOnPreparedListener().onPrepared(mediaPlayer);
            prepared = true;
        }
        // Seeks, then lets one second of main-looper time pass so the player's position checks
        // run, then idles the host for 50 ms more.
        player.videoView.seekTo(millis);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        AppHost.idle(50);
    }

    private View popup() {
        Fragment sheet = player.getSupportFragmentManager().findFragmentByTag("AuthoringInteraction");
        // Returns null both when the sheet was never added and when it has been removed, so waits
        // can use null to mean no popup is showing.
        return sheet == null || !sheet.isAdded() ? null : sheet.getView();
    }

    private static Button submit(View view) {
        // RadioButton is itself a Button (through CompoundButton), so it is excluded to skip the
        // answer options; the search is depth-first and returns the first other Button it finds.
        if (view instanceof Button && !(view instanceof RadioButton)) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button button = submit(((ViewGroup) view).getChildAt(i));
                if (button != null) {
                    return button;
                }
            }
        }
        return null;
    }

    private String error() {
        // Requires a showing popup; with none, popup() returns null and this throws
        // NullPointerException.
        return ((TextView) popup().findViewById(R.id.errorMessage)).getText().toString();
    }

    @Test
    public void popupsAtTheirSecondThenPagesWithCompletion() throws Exception {
        assertEquals("Safe banking: passwords", player.title.getText().toString());
        assertTrue(shadowOf(player.videoView).getVideoURIString().endsWith("/org-content/players/clip.wav"));
        // Previous starts disabled on page 1.
        assertFalse(player.btnPrev.isEnabled());

        playTo(1000);
        // At second 1 no popup is due yet.
        assertNull(popup());
        // the question's timestamp 1.6 rounds to second 2
        playTo(2000);
        AppHost.waitFor(() -> popup() != null);
        assertTrue(AppHost.visibleTexts(popup()).contains("Which of these is a strong password?"));

        // Submitting with no option chosen is refused at once with a message; in the sheet, radio
        // id 0 is a wrong answer and id 1 the right one.
        submit(popup()).performClick();
        assertEquals("Please select any one option to submit", error());
        ((RadioButton) popup().findViewById(0)).setChecked(true);
        submit(popup()).performClick();
        // The wrong-answer message arrives only after a wait, unlike the empty-choice message
        // checked directly above.
        AppHost.waitFor(() -> "Please select correct option".equals(error()));
        ((RadioButton) popup().findViewById(1)).setChecked(true);
        submit(popup()).performClick();
        AppHost.waitFor(() -> popup() == null);

        // an answered popup does not come back within its second; the message comes at second 4
        playTo(2000);
        assertNull(popup());
        playTo(4000);
        AppHost.waitFor(() -> popup() != null);
        assertTrue(AppHost.visibleTexts(popup()).contains(app.getString(R.string.message)));
        // The message popup's first button reads Continue, and tapping it closes the sheet.
        Button proceed = submit(popup());
        assertEquals(app.getString(R.string._continue), proceed.getText().toString());
        proceed.performClick();
        AppHost.waitFor(() -> popup() == null);

        // Each Next advances one page: on page 2 Previous becomes enabled, and on page 3 Next is
        // disabled.
        player.btnNext.performClick();
        AppHost.waitFor(() -> "2/3".equals(player.pageCount.getText().toString()));
        assertEquals("Safe banking: phishing", player.title.getText().toString());
        assertTrue(player.btnPrev.isEnabled());
        player.btnNext.performClick();
        AppHost.waitFor(() -> "3/3".equals(player.pageCount.getText().toString()));
        assertFalse(player.btnNext.isEnabled());

        // close on the last page reports it, then asks
        player.close.performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        // Confirming the dialog finishes the player.
        assertTrue(player.isFinishing());

        // Three completions in page order: pages 1 and 2 were reported by Next and page 3 by
        // close, each marked completed for course 101 and module 1005, with the page number as
        // progress.
        assertEquals(3, PlayersApi.COMPLETIONS.size());
        for (int page = 1; page <= 3; page++) {
            PlayersApi.Completion completion = PlayersApi.COMPLETIONS.get(page - 1);
            assertEquals("completed", completion.status);
            assertEquals(101, completion.courseId);
            assertEquals(1005, completion.moduleId);
            assertEquals(String.valueOf(page), completion.progress);
        }
    }

    @Test
    public void closeBeforeTheLastPageAsksWithoutReportingAndPreviousGoesBack() {
        player.btnNext.performClick();
        AppHost.waitFor(() -> "2/3".equals(player.pageCount.getText().toString()));
        player.btnPrev.performClick();
        AppHost.waitFor(() -> "1/3".equals(player.pageCount.getText().toString()));
        // Back on page 1, Previous is disabled again.
        assertFalse(player.btnPrev.isEnabled());

        player.close.performClick();
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog && ShadowDialog.getLatestDialog().isShowing());
        // Closing before the last page asks with the exit_from_course message.
        assertEquals(app.getString(R.string.exit_from_course),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg)).getText().toString());
        // Declining the exit keeps the player open.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnNegative).performClick();
        assertFalse(player.isFinishing());
        // only the page left by Next was reported
        AppHost.idle(200);
        // Even after idling, only page 1's completion is held, so Previous and a declined close
        // added none.
        assertEquals(1, PlayersApi.COMPLETIONS.size());
        assertEquals("1", PlayersApi.COMPLETIONS.get(0).progress);
    }
}
