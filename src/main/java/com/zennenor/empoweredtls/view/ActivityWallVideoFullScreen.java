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
import com.google.android.exoplayer2.ExoPlayerFactory;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.e_2;
import com.google.android.exoplayer2.f_2;
import com.google.android.exoplayer2.n;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.source.ExtractorMediaSource;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;

/**
 * Plays the wall video named by the "videoUri" extra in full screen. The screen closes when the
 * URI is empty or when the video ends.
 */
public class ActivityWallVideoFullScreen extends AppCompatActivity {
    private String videoUri;
    private int currentPosition;
    SimpleExoPlayer player;
    private ExoPlayerBinding binding;

    private void readIntentExtras() {
        try {
            Bundle bundle = getIntent().getExtras();
            // With no extras bundle, this line throws. The exception is caught and videoUri stays
            // null, so onCreate then finishes the screen.
            videoUri = bundle.getString("videoUri");
            bundle.getInt("currentPosition", 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void setupClickListeners() {
        binding.fullScreenExitIcon.setOnClickListener(this::onCloseClick);
    }

    private void onCloseClick(View view) {
        player.a();
        finish();
    }

    private void initPlayer() throws Exception {
        try {
            binding.progressBar.setVisibility(View.VISIBLE);
            binding.exoPlayerView.setVisibility(View.VISIBLE);
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter();
            // The adaptive track selector uses the bandwidth meter to choose a quality level.
            player = ExoPlayerFactory.newSimpleInstance(ActivityWallVideoFullScreen.this, new DefaultTrackSelector(new AdaptiveTrackSelection.Factory(bandwidthMeter)));
            Uri mediaUri = Uri.parse(videoUri);
            // "exoplayer_video" is sent as the User-Agent on each HTTP request for the video.
            DefaultHttpDataSourceFactory mediaDataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
            DefaultExtractorsFactory extractorsFactory = new DefaultExtractorsFactory();
            // ExtractorMediaSource plays progressive files such as MP4, not adaptive HLS or DASH
            // streams.
            ExtractorMediaSource videoSource = new ExtractorMediaSource(mediaUri, mediaDataSourceFactory, extractorsFactory, null, null);
            ((TimeBar) binding.exoPlayerView.findViewById(R.id.exo_progress)).setListener(new TimeBar.OnScrubListener() {
                @Override
                public void onScrubStart(TimeBar timeBar) {
                }

                @Override
                public void onScrubMove(TimeBar timeBar, long position) {
                    currentPosition = (int) player.s();
                }

                @Override
                public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {

                }
            });
            // Zero increments remove the fast-forward and rewind buttons from the player controls.
            binding.exoPlayerView.setFastForwardIncrementMs(0);
            binding.exoPlayerView.setRewindIncrementMs(0);
            binding.exoPlayerView.setPlayer(player);
            player.prepare(videoSource);
            binding.exoPlayerView.setKeepScreenOn(true);
            player.b(true);
            player.c(new f_2.a() {
                @Override
                public void d(boolean isLoading) {
                }

                @Override
                public void c(boolean playWhenReady, int playbackState) {
                    // Buffering and ready keep the screen on; idle and ended release it
                    switch (playbackState) {
                        case SimpleExoPlayer.STATE_IDLE:
                            // Idle also follows a playback error, so the spinner is hidden in that
                            // case too.
                            binding.progressBar.setVisibility(View.GONE);
                            break;
                        case SimpleExoPlayer.STATE_ENDED:
                            // The message uses the application context, so it still shows after
                            // the activity finishes.
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.video_over), Toast.LENGTH_SHORT).show();
                            finish();
                            player.a();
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
                    binding.exoPlayerView.setKeepScreenOn(false);
                }

                @Override
                public void b() {
                }

                @Override
                public void h(TrackGroupArray trackGroups, TrackSelectionArray trackSelections) {
                }

                @Override
                public void i(n error) {
                }

                @Override
                public void f(e_2 parameters) {
                }

                @Override
                public void j(Timeline timeline, Object manifest) {
                }
            });
        } catch (Exception e) {
            String exceptionMsg = "Error : " + e.toString();
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press when setup failed before the player was created.
        super.onBackPressed();
        if (player != null) {
            player.a();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_video_full_screen);
        readIntentExtras();
        setupClickListeners();

        // An empty or missing URI closes the screen without building a player.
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
