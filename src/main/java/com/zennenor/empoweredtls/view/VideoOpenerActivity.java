/*
 * Runs full-screen video playback for one course module and reports watch progress to the server.
 * onCreate reads the module, paths, online flag and resume point from the launching intent, then
 * initPlayer builds an ExoPlayer that streams over HTTP or reads a file under the app's "Document"
 * folder, and starts playback at once. Progress is posted as "inprogress" on every pause and on a
 * confirmed exit, and as "completed" when playback ends, after which the screen closes. Whenever
 * the module status is "inprogress", each resume asks whether to continue from the stored location
 * or restart. The player field is shared by all of these paths, and each path checks it for null.
 */
package com.zennenor.empoweredtls.view;

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelContentCompletion;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.HashUtils;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.source.TrackGroupArray;

import java.io.File;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds two player paths: a VideoView started from the play button, and the ExoPlayer shown in
 * exoPlayerView, which initPlayer starts without user action.
 */
public class VideoOpenerActivity extends AppCompatActivity {

    //Intializing variables
    SharedPreferences prefs;
    /**
     * authToken is "<token type> <access token>" and is sent with every progress call; modulePath
     * comes from the "ModulePath" extra.
     */
    String authToken, modulePath;
    /**
     * Stays null if building the token or the client throws in onCreate; reportProgress then fails
     * inside its own try and posts nothing.
     */
    APIInterface apiService;
    @BindView(R.id.videoView)
    VideoView mVideoView;
    @BindView(R.id.videoPlayerProgressBar)
    ProgressBar mVideoPlayerProgressBar;
    @BindView(R.id.play_video_button)
    ImageButton mPlayVideoButton;

    @BindView(R.id.idExoPlayerVIew)
    PlayerView exoPlayerView;
    SimpleExoPlayer player;

    //Handling online-offline states
    private boolean isOnline = false;
    /**
     * Local video at filesDir/Document/fileName, set by prepareLocalFile only when offline and
     * read by initPlayer.
     */
    private File videoFile;
    private String fileName;
    private String onlineUrl;
    /**
     * An Integer rather than an int, so it stays null when the intent carries no "courseID" extra.
     */
    private Integer courseId;

    /**
     * Resume point as text: seconds, optionally followed by "/" and more text, e.g. "12.5/300";
     * the empty string means there is no stored point.
     */
    private String seekedLocation = "";
    /**
     * Millisecond target that resumeSeekedPosition derives from seekedLocation.
     */
    private int seekPosition = 0;

    /**
     * Position in milliseconds, taken on pause or exit and used to build the progress text.
     */
    private long savedPosition;

    private ModelCourseModules module;
    /**
     * Copied from the player's current position, not the scrub position, while the user drags the
     * time bar.
     */
    int playerPosition;
    Uri videoUri;

    /**
     * Creating and initializing onCreate method.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws; the
        // fullscreen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_video_opener);
        // Fills the annotated view fields. It has to follow setContentView so that the ids exist
        // in the layout.
        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window's frames out of screenshots and recordings.
        if (AppConfig2.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();

        try {
            // If there is no login response, the exception is logged and both authToken and
            // apiService stay null.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            apiService = RetrofitClient.getClient().create(APIInterface.class);
        } catch (Exception e) {
            Logger.logException(e);
        }

        // module can be null when the extra is missing; the status check in onResume then throws
        // and is logged.
        module = getIntent().getParcelableExtra("Module");
        modulePath = getIntent().getStringExtra("ModulePath");

        // Playback defaults to offline unless the intent says otherwise.
        if (getIntent().hasExtra("IsOnline"))
            isOnline = getIntent().getBooleanExtra("IsOnline", false);
        if (getIntent().hasExtra("OnLinePath")) {
            onlineUrl = getIntent().getStringExtra("OnLinePath");
            // For org content the URL is moved onto RetrofitClient.contentPath, and only the
            // first matching rule applies. replaceAll takes a regex, but these patterns have no
            // metacharacters, so they match literally.
            if (UserSession.useContentPath) {
                if (onlineUrl.contains(RetrofitClient.contentPath)) {
                    onlineUrl = getIntent().getStringExtra("OnLinePath");
                } else if (onlineUrl.contains(":10000")) {
                    onlineUrl = onlineUrl.replaceAll(":10000/", RetrofitClient.contentPath);
                } else if (onlineUrl.contains("/org-content/")) {
                    onlineUrl = onlineUrl.replaceAll("/org-content/", RetrofitClient.contentPath);
                }
            }
        }

        if (getIntent().hasExtra("FileName"))
            fileName = getIntent().getStringExtra("FileName");
        if (getIntent().hasExtra("videoSeekedLocation"))
            seekedLocation = getIntent().getStringExtra("videoSeekedLocation");
        if (getIntent().hasExtra("courseID"))
            courseId = getIntent().getIntExtra("courseID", 0);

        // Offline setup has to run before initPlayer, which parses videoFile's path.
        if (isOnline == false) {
            mPlayVideoButton.setVisibility(View.VISIBLE);
            prepareLocalFile();
        }

        // A failure here is printed and can leave player null, which every later use checks.
        try {
            mVideoView.setSecure(true);
            initPlayer();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The play button drives only the VideoView, not the ExoPlayer.
        mPlayVideoButton.setOnClickListener(view -> playVideo(view));

        // A restored location replaces the one from the intent. It is read later, when the resume
        // dialog is accepted.
        if (savedInstanceState != null) {
            // Restore the saved video location
            seekedLocation = savedInstanceState.getString("videolocation");
            Logger.debug("VideoPlayerActivity", "saved" + seekedLocation);
        }
    }

    private String formatTime(Integer milss) {
        long timeInmillis = TimeUnit.MILLISECONDS.toMillis(milss);

        return "" + TimeUnit.MILLISECONDS.toSeconds(milss) + "." + timeInmillis;
    }

    /**
     * Starts the VideoView and hides the play button; any exception is printed and the button
     * stays visible.
     */
    private void playVideo(View view) {
        try {
            mVideoView.start();
            mPlayVideoButton.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns seekedLocation into a millisecond seek and resumes playback. Only the text before the
     * first "/" counts, and the fractional seconds are cut off by the long cast. Example:
     * "12.5/300" gives 12.5, then 12 s, then seekPosition 12000.
     */
    private void resumeSeekedPosition() {
        Logger.debug("VideoPlayerActivity", "moduleVideoLocation at resume" + seekedLocation);
        // With no stored point, playback simply continues from where the player is.
        if (!seekedLocation.equalsIgnoreCase("")) {
            float timFormatInSec;
            if (seekedLocation.contains("/")) {
                int i = seekedLocation.indexOf("/");
                String frmtInSec = "";
                // Always true, because the branch already checked that "/" is present.
                if (i != -1) {
                    frmtInSec = seekedLocation.substring(0, i);
                }
                timFormatInSec = Float.parseFloat(frmtInSec);
            } else
                timFormatInSec = Float.parseFloat(seekedLocation);

            // Non-numeric text makes Float.parseFloat throw a NumberFormatException, which this
            // method does not catch.
            seekPosition = (int) TimeUnit.SECONDS.toMillis((long) timFormatInSec);

            // The player is null after playback has ended. seekPosition is still updated, but
            // nothing seeks.
            if (player == null) {
                return;
            }
            player.seekTo(seekPosition);
            player.setPlayWhenReady(true);

        } else {
            if (player == null) {
                return;
            }
            player.setPlayWhenReady(true);
        }
    }

    /**
     * Posts one completion record asynchronously. It carries courseId, the module id,
     * HashUtils.encrypt of courseId concatenated with status (course 7 and "completed" give the
     * input "7completed"), and the progress text. Any exception while building or queuing the call
     * is printed and nothing is sent.
     */
    private void reportProgress(ModelCourseModules module, String status, String progress) {
        try {
            ModelContentCompletion model = new ModelContentCompletion(courseId, module.getModuleId(), HashUtils.encrypt(courseId + status), progress);
            Call<ModelContentCompletion> call1 = apiService.postContentCompletion(authToken, model);
            call1.enqueue(new Callback<ModelContentCompletion>() {
                @Override
                public void onResponse(Call<ModelContentCompletion> call1, Response<ModelContentCompletion> response) {
                    try {
                        // The response is checked by DateUtils against this activity on the
                        // callback thread; a validation error is only logged.
                        new DateUtils<ModelContentCompletion>().validateResponse(response,
                                VideoOpenerActivity.this);
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }

                // A network failure is dropped, and the call is not retried.
                @Override
                public void onFailure(Call<ModelContentCompletion> call1, Throwable t) {
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the ExoPlayer with adaptive track selection, picks an HTTP or local data source from
     * isOnline, attaches the player to the view and starts playback. The progress bar stays
     * visible until the player reports it is ready or idle.
     */
    private void initPlayer() throws Exception {
        try {

            mVideoPlayerProgressBar.setVisibility(View.VISIBLE);
            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();
            player = new SimpleExoPlayer.Builder(this).setBandwidthMeter(bandwidthMeter).setTrackSelector(
                    new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(this, new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory())).build();
            com.google.android.exoplayer2.source.MediaSource videoSource;

            if (isOnline) {
                // onlineUrl may already have been rewritten onto RetrofitClient.contentPath in
                // onCreate.
                videoUri = Uri.parse(onlineUrl);
                com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory dataSourceFactory = new com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory("exoplayer_video");
                com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
                videoSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory,
                        extractorsFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(videoUri));
            } else {
                // A bare absolute path with no scheme, which ExoPlayer's default data source reads
                // as a local file.
                videoUri = Uri.parse(videoFile.getAbsolutePath());
                DefaultDataSourceFactory dataSourceFactory = new DefaultDataSourceFactory(this, "exoplayer_video");
                com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();
                videoSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(dataSourceFactory,
                        extractorsFactory).createMediaSource(com.google.android.exoplayer2.MediaItem.fromUri(videoUri));
            }
            TimeBar exoProgress = exoPlayerView.findViewById(R.id.exo_progress);
            exoProgress.addListener(new TimeBar.OnScrubListener() {
                @Override
                public void onScrubMove(TimeBar timeBar, long position) {

                    playerPosition = (int) player.getCurrentPosition();
                }

                @Override
                public void onScrubStart(TimeBar timeBar, long position) {
                }

                @Override
                public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                }
            });

            // With a zero forward increment the controls allow no skipping ahead; rewind steps
            // back 5 seconds.
            exoPlayerView.setFastForwardIncrementMs(0);
            exoPlayerView.setRewindIncrementMs(5000);
            exoPlayerView.setPlayer(player);
            // prepare comes before setPlayWhenReady, so playback begins as soon as data is
            // buffered, even before any resume dialog choice.
            player.prepare(videoSource);
            exoPlayerView.setKeepScreenOn(true);
            player.setPlayWhenReady(true);
            player.addListener(new com.google.android.exoplayer2.Player.EventListener() {
                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onLoadingChanged(boolean isLoading) {
                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    // The numbers are ExoPlayer's state constants: 1 idle, 2 buffering, 3 ready, 4
                    // ended. Ready and buffering return early and keep the screen on. Ended and
                    // idle fall through and let it turn off.
                    switch (playbackState) {
                        case 3:
                            mVideoPlayerProgressBar.setVisibility(View.GONE);
                            exoPlayerView.setKeepScreenOn(true);
                            return;
                        case 2:
                            mVideoPlayerProgressBar.setVisibility(View.VISIBLE);
                            exoPlayerView.setKeepScreenOn(true);
                            return;
                        case 4:
                            // At the end, the current position is used as both watched and total
                            // time, so the text reads "X/X".
                            String videoFinishedDuration = formatTime((int) player.getCurrentPosition());
                            reportProgress(module, "completed", videoFinishedDuration + "/" + videoFinishedDuration);
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.video_over), Toast.LENGTH_SHORT).show();
                            // The player is released and nulled before finish, so onPause and
                            // onDestroy skip it and no "inprogress" report follows the completion.
                            player.release();
                            player = null;
                            finish();
                            break;
                        case 1:
                            mVideoPlayerProgressBar.setVisibility(View.GONE);
                            break;
                        default:
                            return;
                    }
                    exoPlayerView.setKeepScreenOn(false);
                }

                @Override
                public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
                }


                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {
                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {
                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {
                }
            });
        } catch (Exception exp) {
            String exceptionStackStrace = "";
            exceptionStackStrace = "Error : " + exp.toString();
        }
    }

    /**
     * Creates filesDir/Document if it is absent and points videoFile at fileName inside it. The
     * video file itself is not checked. An exception, such as one from a missing ModulePath extra,
     * is printed and leaves videoFile null.
     */
    private void prepareLocalFile() {
        try {
            ContextWrapper cw = new ContextWrapper(this);
            File directory = cw.getFilesDir();
            File myDir = new File(directory, "Document");
            if (!myDir.exists())
                myDir.mkdirs();

            String[] parsedName = modulePath.split("/");
            videoFile = new File(myDir + "/" + fileName);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Yes/no confirmation shown on back press. Yes closes the screen; No resumes playback.
     */
    private void showExitDialog() {
        ModelAlertDialog dialog = new ModelAlertDialog();
        dialog.setSuccess(true);
        dialog.setInfo(true);
        dialog.setAlertTitle("");
        dialog.setAlertMsg(getResources().getString(R.string.exitModule));
        dialog.setPositiveEnabled(true);
        dialog.setNegativeEnabled(true);
        dialog.setNeutralEnabled(false);
        dialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        dialog.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(VideoOpenerActivity.this, dialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {

                // Progress is reported only when the network is up and the player exists. The
                // screen closes in every case.
                if (NetworkUtils.isNetworkAvailable(VideoOpenerActivity.this)) {
                    try {
                        alertDialog.dismiss();

                        if (player != null) {
                            // The position is read before release so the progress text reflects
                            // where the user stopped.
                            savedPosition = player.getCurrentPosition();
                            player.setPlayWhenReady(false);
                            player.release();

                            // Watched and total are both the stopping point, e.g. "X/X".
                            String videoFinishedDuration = formatTime((int) savedPosition) + "/" + formatTime((int) savedPosition);
                            reportProgress(module, "inprogress", videoFinishedDuration);
                        }

                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                    finish();
                } else {
                    alertDialog.dismiss();
                    finish();
                }
            }
        });

        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                // No: the dialog closes and playback continues from the current position.
                alertDialog.dismiss();
                if (player != null) {
                    savedPosition = player.getCurrentPosition();
                    player.seekTo(savedPosition);
                    player.setPlayWhenReady(true);
                }
            }
        });

        alertDialog.show();

    }

    /**
     * Yes/no prompt for an in-progress module. Yes seeks to the stored location, and No restarts
     * from zero.
     */
    private void showResumeDialog() {
        ModelAlertDialog dialog = new ModelAlertDialog();
        dialog.setSuccess(true);
        dialog.setInfo(true);
        dialog.setAlertTitle("");
        dialog.setAlertMsg(getResources().getString(R.string.alert_msg_video_resume));
        dialog.setPositiveEnabled(true);
        dialog.setNegativeEnabled(true);
        dialog.setNeutralEnabled(false);
        dialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        dialog.setTextNegativeBtn(getResources().getString(R.string.no));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(VideoOpenerActivity.this, dialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                // The stored location is used only while the network is up; offline, playback
                // continues from the current position.
                if (NetworkUtils.isNetworkAvailable(VideoOpenerActivity.this)) {
                    resumeSeekedPosition();
                    alertDialog.dismiss();
                } else {
                    alertDialog.dismiss();
                    if (player != null) {
                        player.setPlayWhenReady(true);
                    }
                }
            }
        });

        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
                if (player != null) {
                    // No: playback restarts from the beginning.
                    player.seekTo(0);
                    player.setPlayWhenReady(true);
                }
            }
        });

        alertDialog.show();

    }

    /**
     * Creating onBackPressed event for VideoOpenerActivity
     */
    @Override
    public void onBackPressed() {
        // Back never closes the screen directly; it always goes through the exit dialog.
        showExitDialog();
    }

    /**
     * Creating and initializing onPause event for VideoOpenerActivity
     */
    @Override
    protected void onPause() {
        // Every pause that finds a live player stops playback and reports the position as
        // "inprogress", including when the screen turns off or another activity comes to the
        // front.
        Logger.debug("VideoPlayerActivity", "OnPause" + seekedLocation);
        try {
            if (player != null) {

                savedPosition = player.getCurrentPosition();
                if (player != null)
                    player.setPlayWhenReady(false);

                String videoFinishedDuration = formatTime((int) savedPosition) + "/" + formatTime((int) savedPosition);
                reportProgress(module, "inprogress", videoFinishedDuration);
            }
        } catch (Exception e) {
            Logger.debug("VideoPlayerActivity", "err--> " + e.toString());
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Frees the player if it is still held; the end-of-playback path has already nulled it.
        if (player != null) {
            player.release();
        }
        super.onDestroy();
    }

    /**
     * Creating and initializing onResume event for VideoOpenerActivity
     */
    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Runs on every resume, including the first one after onCreate, so an in-progress
            // module prompts each time the screen comes back while playback is already running.
            if (module.getStatus().equalsIgnoreCase("inprogress"))
                showResumeDialog();
        } catch (Exception e) {
            Logger.debug("VideoPlayerActivity", "Exception" + e.toString());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        Logger.debug("VideoPlayerActivity", "savedinstancestate" + seekedLocation);
        // Saves seekedLocation, not the player's current position, under the key that onCreate
        // reads back.
        savedInstanceState.putString("videolocation", seekedLocation);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

}
