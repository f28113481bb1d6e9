/*
 * Checks the full-screen wall video: tapping the newest post's inline video opens a player that
 * starts at the inline position and plays at once, and both the close icon and back release the
 * player. setUp signs in and waits for the wall feed; openVideoAt lays the feed out, seeks the
 * inline video and returns the Intent the tap starts. Release is proved by the player's playback
 * thread ending, so the thread is captured before closing.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A wall video in full screen, opened from its card on the wall tab.
 */
@RunWith(RobolectricTestRunner.class)
public class ActivityWallVideoFullScreenTest {

    /**
     * Set in setUp once the feed has an adapter, and laid out again by openVideoAt before each
     * tap.
     */
    private RecyclerView wall;

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
        Activity dashboard = AppHost.signIn("alice", "Alice@123", "sampleorg");
        dashboard.findViewById(R.id.bottom_nav_wall).performClick();
        // The wait checks that the feed view exists and has its adapter before the field is set.
        AppHost.waitFor(() -> {
            RecyclerView feed = dashboard.findViewById(R.id.recyclerFeed);
            return feed != null && feed.getAdapter() != null;
        });
        wall = dashboard.findViewById(R.id.recyclerFeed);
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** Opens bob's video post (the newest) after the inline video has played to the position. */
    private Intent openVideoAt(int position) {
        // Lays out the feed so the view holder for position 0 exists; without it the card lookup
        // returns null.
        wall.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        wall.layout(0, 0, 1080, 4000);
        // Position 0 is the newest post, the video post.
        View card = wall.findViewHolderForAdapterPosition(0).itemView;
        ((VideoView) card.findViewById(R.id.videoView)).seekTo(position);
        // Tapping the video container starts the full-screen player with the inline video's
        // position.
        card.findViewById(R.id.videoContainer).performClick();
        return AppHost.nextStarted();
    }

    private SimpleExoPlayer player(Activity video) {
        // The screen's PlayerView holds the ExoPlayer instance that the test inspects.
        return (SimpleExoPlayer) ((PlayerView) video.findViewById(R.id.idExoPlayerVIew)).getPlayer();
    }

    @Test
    public void playsThePostsVideoFromWhereItWasAndCloseOrBackReleasesIt() {
        Intent intent = openVideoAt(1500);
        Activity video = AppHost.launch(intent);
        SimpleExoPlayer player = player(video);
        // The media URI is the server's base URL from the lms.base.url system property plus the
        // video's path.
        assertEquals(System.getProperty("lms.base.url") + "media/wall/welcome.mp4",
                player.getCurrentMediaItem().playbackProperties.uri.toString());
        // The 1500 ms seek on the inline video carries over as the player's start position.
        assertEquals(1500, player.getCurrentPosition());
        assertTrue(player.getPlayWhenReady());

        // The playback thread is taken before closing, because once the player is released the
        // thread ends.
        Thread playback = player.getPlaybackLooper().getThread();
        assertTrue(playback.isAlive());
        video.findViewById(R.id.fullScreenExitIcon).performClick();
        assertTrue(video.isFinishing());
        // The thread ending shows that closing released the player, not just finished the screen.
        AppHost.waitFor(() -> !playback.isAlive());

        // A second open from position 0 checks the back path with a new player and a new playback
        // thread.
        video = AppHost.launch(openVideoAt(0));
        Thread second = player(video).getPlaybackLooper().getThread();
        assertEquals(0, player(video).getCurrentPosition());
        video.onBackPressed();
        assertTrue(video.isFinishing());
        // As with the close icon, back must release the player so that its thread ends.
        AppHost.waitFor(() -> !second.isAlive());
    }
}
