/*
 * Plays a module through VideoOpenerActivity against the stub server and checks the progress
 * reports the server keeps in PlayersApi.COMPLETIONS. videoIntent builds the extras a video module
 * opens with. open() creates the screen and keeps it in opened so that tearDown can release its
 * player. dialogSaying and recorded wait for the resume or exit dialog and for a stored report.
 * missing.mp4 is not on the server, so the player keeps any position it is given, while clip.wav
 * plays out in simulated time through playToTheEnd.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import lms.stub.LmsServer;
import lms.stub.PlayersApi;

@RunWith(RobolectricTestRunner.class)
public class VideoOpenerActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LmsServer server;
    private final List<VideoOpenerActivity> opened = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = AppHost.startServer();
        AppHost.signIn("alice", "Alice@123", "sampleorg");
    }

    @After
    public void tearDown() {
        // players left playing would report to the next test's server
        for (VideoOpenerActivity video : opened) {
            // A test may set player to null, so only players that still exist are released.
            if (video.player != null) {
                video.player.release();
            }
        }
        AppHost.stopServer();
    }

    /** The intent that FragmentCourseDetails builds for a video module. */
    private Intent videoIntent(String status, String seekedLocation) {
        return videoIntent(status, seekedLocation, "clip.wav");
    }

    private Intent videoIntent(String status, String seekedLocation, String file) {
        // The module is parsed from JSON with moduleId 201 and the given status, and the course id
        // is 101; the reports checked below must carry these same ids.
        ModelCourseModules module = new Gson().fromJson("{\"moduleId\":201,\"status\":\"" + status + "\"}", ModelCourseModules.class);
        Intent intent = new Intent(app, VideoOpenerActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("Module", module);
        intent.putExtra("IsOnline", true);
        intent.putExtra("Type", "video");
        intent.putExtra("videoSeekedLocation", seekedLocation);
        intent.putExtra("courseID", 101);
        intent.putExtra("OnLinePath", server.url() + "org-content/players/" + file);
        return intent;
    }

    private Dialog dialogSaying(int message) {
        // The message must match as well as the type, because the resume and exit dialogs are both
        // CustomAlertDialog and an older one may still be the latest.
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && app.getString(message).equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialogMsg)).getText().toString()));
        return ShadowDialog.getLatestDialog();
    }

    /** The first report of that status that the server recorded (the simulated audio output can end a clip at any time). */
    private PlayersApi.Completion recorded(String status) {
        AppHost.waitFor(() -> PlayersApi.COMPLETIONS.stream().anyMatch(c -> c.status.equals(status)));
        // This runs after the wait above has seen a match, so get() finds a report.
        return PlayersApi.COMPLETIONS.stream().filter(c -> c.status.equals(status)).findFirst().get();
    }

    private ActivityController<VideoOpenerActivity> open(Intent intent) {
        // setup() takes the screen through create, start and resume, so tests can use its player
        // as soon as open returns.
        ActivityController<VideoOpenerActivity> controller = Robolectric.buildActivity(VideoOpenerActivity.class, intent).setup();
        opened.add(controller.get());
        return controller;
    }

    /** Plays on in simulated time (the audio output's clock) until the screen closes. */
    private void playToTheEnd(VideoOpenerActivity video) {
        // At most 50 rounds of 500 ms, or 25 s of looper time, so a clip that never ends cannot
        // loop forever; the loop stops as soon as the screen finishes.
        for (int i = 0; i < 50 && !video.isFinishing(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            AppHost.idle(20);
        }
    }

    @Test
    public void resumesAtTheStoredSecondAndReportsProgressThenCompletion() {
        ActivityController<VideoOpenerActivity> controller = open(videoIntent("inprogress", "3.9/6"));
        VideoOpenerActivity video = controller.get();
        // held until the learner answers (the simulated audio output would play it out at once)
        video.player.setPlayWhenReady(false);

        dialogSaying(R.string.alert_msg_video_resume).findViewById(R.id.btnPositive).performClick();
        // only the whole seconds of the stored location count
        assertEquals(3000, video.player.getCurrentPosition());

        // Pausing reports the position as in progress; at 3000 ms the expected progress is
        // "3.3000/3.3000", the whole seconds and then the millisecond position, given twice.
        controller.pause();
        PlayersApi.Completion paused = recorded("inprogress");
        assertEquals("alice", paused.userId);
        assertEquals(101, paused.courseId);
        assertEquals(201, paused.moduleId);
        assertEquals("3.3000/3.3000", paused.progress);

        // Resuming asks the resume question again, and Yes lets the clip play on.
        controller.resume();
        dialogSaying(R.string.alert_msg_video_resume).findViewById(R.id.btnPositive).performClick();
        playToTheEnd(video);
        // The completion report starts with "6.", six whole seconds, and the screen closes with
        // the video_over toast.
        assertTrue(recorded("completed").progress.startsWith("6."));
        assertTrue(video.isFinishing());
        assertEquals(app.getString(R.string.video_over), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPauseOnceTheVideoEndedReportsNothingAfterCompletion() {
        // No stored location is given and no question is answered; the clip plays to the end
        // before the pause.
        ActivityController<VideoOpenerActivity> controller = open(videoIntent("notstarted", ""));
        playToTheEnd(controller.get());
        recorded("completed");

        // the screen finishes, and the system pauses it
        controller.pause();
        // Idling 500 ms gives a report from the pause time to reach the server before the statuses
        // are read.
        AppHost.idle(500);
        List<String> statuses = PlayersApi.COMPLETIONS.stream().filter(c -> c.moduleId == 201)
                .map(c -> c.status).collect(Collectors.toList());
        // no "inprogress" after the completion
        assertEquals("completed", statuses.get(statuses.size() - 1));
    }

    @Test
    public void answeringNoStartsOverAndALocationWithoutDurationIsRead() {
        // a file the server does not have: the player stays where it is put
        VideoOpenerActivity video = open(videoIntent("inprogress", "4.2/6", "missing.mp4")).get();
        dialogSaying(R.string.alert_msg_video_resume).findViewById(R.id.btnNegative).performClick();
        // No ignores the stored 4.2 seconds and leaves the player at 0.
        assertEquals(0, video.player.getCurrentPosition());

        // "2.7" has no "/duration" part; Yes still reads it and seeks to 2000 ms, whole seconds
        // only.
        video = open(videoIntent("inprogress", "2.7", "missing.mp4")).get();
        dialogSaying(R.string.alert_msg_video_resume).findViewById(R.id.btnPositive).performClick();
        assertEquals(2000, video.player.getCurrentPosition());

    }

    @Test
    public void backAsksFirstAndYesReportsAndCloses() {
        // a file the server does not have: the player stays where it is put
        VideoOpenerActivity video = open(videoIntent("notstarted", "", "missing.mp4")).get();
        // A position of 2500 ms becomes "2.2500/2.2500" in the report sent after Yes.
        video.player.seekTo(2500);

        video.onBackPressed();
        dialogSaying(R.string.exitModule).findViewById(R.id.btnNegative).performClick();
        // No dismisses the question and the screen stays open.
        assertFalse(video.isFinishing());

        video.onBackPressed();
        dialogSaying(R.string.exitModule).findViewById(R.id.btnPositive).performClick();
        assertTrue(video.isFinishing());
        // the position is read before the player is released
        assertEquals("2.2500/2.2500", recorded("inprogress").progress);

        // without a player (its setup failed) Yes still closes the screen
        video = open(videoIntent("notstarted", "", "missing.mp4")).get();
        video.player.release();
        video.player = null;
        video.onBackPressed();
        dialogSaying(R.string.exitModule).findViewById(R.id.btnPositive).performClick();
        assertTrue(video.isFinishing());
    }
}
