/*
 * Plays one video full screen with ExoPlayer, starting at a position chosen by the caller.
 * onCreate inflates the data-bound layout, reads the "videoUri" and "currentPosition" extras and
 * wires the exit icon. It builds the player only when the URI is non-empty and finishes otherwise.
 * initPlayer creates the player over an HTTP progressive source, attaches it to the view, seeks to
 * the position and starts playback. A state listener toggles the spinner and closes the screen
 * when the video ends. The player is released from the exit icon, back, the end of the video and
 * onDestroy.
 */
package com.zennenor.empoweredtls.view;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.zennenor.empoweredtls.binding.ExoPlayerBinding;
import com.zennenor.ujjivan.R;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

public class ActivityWallVideoFullScreen extends AppCompatActivity {
    private String videoUri;
    /**
     * Holds a position in milliseconds, the unit seekTo takes. The scrub listener updates it, but
     * it is read only once, by the seekTo in initPlayer.
     */
    private int currentPosition;
    SimpleExoPlayer player;
    private ExoPlayerBinding binding;

    private void readIntentExtras() {
        try {
            // getExtras() returns null when the intent has no extras. The exception that follows
            // is caught, videoUri stays null and onCreate then finishes.
            Bundle bundle = getIntent().getExtras();
            videoUri = bundle.getString("videoUri");
            currentPosition = bundle.getInt("currentPosition", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupClickListeners() {
        binding.fullScreenExitIcon.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        // The player is released before finishing; onDestroy then runs its own release as well.
        player.release();
        finish();
    }

    private void initPlayer() throws Exception {
        try {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.exoPlayerView.setVisibility(View.VISIBLE);
            // The bandwidth meter gives AdaptiveTrackSelection its throughput estimates.
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            player = new SimpleExoPlayer.Builder(ActivityWallVideoFullScreen.this).setBandwidthMeter(bandwidthMeter).setTrackSelector(new DefaultTrackSelector(ActivityWallVideoFullScreen.this, new AdaptiveTrackSelection.Factory())).build();
            Uri mediaUri = Uri.parse(videoUri);
            // The string is the User-Agent sent with each HTTP request for the video.
            DefaultHttpDataSourceFactory mediaDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // A progressive source plays files such as MP4, not adaptive HLS or DASH streams.
            MediaSource videoSource = new ProgressiveMediaSource.Factory(mediaDataSourceFactory, extractorsFactory).createMediaSource(mediaUri);
            ((TimeBar) binding.exoPlayerView.findViewById(R.id.exo_progress)).addListener(new TimeBar.OnScrubListener() {
                @Override
                public void onScrubStart(TimeBar timeBar, long position) {
                }

                @Override
                public void onScrubMove(TimeBar timeBar, long position) {
                    currentPosition = (int) player.getCurrentPosition();
                }

                @Override
                public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {

                }
            });
            // Increments of zero or less disable the view's fast-forward and rewind buttons.
            binding.exoPlayerView.setFastForwardIncrementMs(0);
            binding.exoPlayerView.setRewindIncrementMs(0);
            binding.exoPlayerView.setPlayer(player);
            player.prepare(videoSource);
            // Resumes where the inline video was paused (a new source starts at 0, so after it).
            player.seekTo(currentPosition);
            binding.exoPlayerView.setKeepScreenOn(true);
            // Playback begins as soon as enough data has buffered.
            player.setPlayWhenReady(true);
            player.addListener(new Player.EventListener() {
                @Override
                public void onLoadingChanged(boolean isLoading) {
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // Buffering and ready keep the screen on; idle and ended release it
                    switch (playbackState) {
                        // Idle and ended break out of the switch and reach the keep-screen-on
                        // reset below. Buffering and ready return before it.
                        case SimpleExoPlayer.STATE_IDLE:
                            binding.progressBar.setVisibility(View.GONE);
                            break;
                        case SimpleExoPlayer.STATE_ENDED:
                            // The toast uses the application context because the activity finishes
                            // right after.
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.video_over), Toast.LENGTH_SHORT).show();
                            finish();
                            player.release();
                            break;
                        case SimpleExoPlayer.STATE_BUFFERING:
                            binding.progressBar.setVisibility(View.VISIBLE);
                            binding.exoPlayerView.setKeepScreenOn(true);
                            return;
                        case SimpleExoPlayer.STATE_READY:
                            binding.progressBar.setVisibility(View.GONE);
                            binding.exoPlayerView.setKeepScreenOn(true);
                            return;
                        default:
                            return;
                    }
                    // Only the idle and ended states reach this line.
                    binding.exoPlayerView.setKeepScreenOn(false);
                }

                @Override
                public void onPositionDiscontinuity(int reason) {
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                }

                @Override
                public void onPlayerError(ExoPlaybackException error) {
                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters parameters) {
                }

                @Override
                public void onTimelineChanged(Timeline timeline, Object manifest, int reason) {
                }
            });
        } catch (Exception e) {
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the player is then released. The null check covers
        // the case where initPlayer never built a player.
        super.onBackPressed();
        if (player != null) {
            player.release();
        }
    }

    @Override
    protected void onDestroy() {
        // Covers the activity being destroyed without the exit icon or back, such as when the
        // system finishes it.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_full_screen);
        readIntentExtras();
        setupClickListeners();

        // A null or empty URI finishes at once with no player created. That is why onBackPressed
        // and onDestroy check player for null.
        if (!TextUtils.isEmpty(videoUri)) {
            try {
                initPlayer();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            finish();
        }
    }
}
