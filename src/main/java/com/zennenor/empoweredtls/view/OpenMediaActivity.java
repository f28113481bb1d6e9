/*
 * Shows one item of content (image, audio, video or office document) named by intent extras, in a
 * single layout where the views not needed are hidden. onCreate reads the extras and may rewrite
 * the online URL. When the item is not online, it resolves a local file under the app's private
 * "Document" folder. It then dispatches on the lowercased type to one show or play method; unknown
 * types get a dialog that finishes the activity on OK. Audio runs on a MediaPlayer and video on an
 * ExoPlayer, both kept in fields so onPause, onBackPressed and onDestroy can pause or release
 * them.
 */
package com.zennenor.empoweredtls.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;
import com.google.android.exoplayer2.upstream.DefaultBandwidthMeter;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSourceFactory;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.exoplayer2.ui.TimeBar;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.ortiz.touchview.TouchImageView;

import java.io.File;
import java.io.IOException;

public class OpenMediaActivity extends AppCompatActivity {

    /**
     * Filled from the "ModulePath", "ModuleName" and "Type" extras; a missing Type makes
     * onCreate's switch throw inside its try, so the user sees the error toast instead of content.
     */
    String modulePath, moduleName, mediaType;

    @BindView(R.id.videoView)
    VideoView mVideoView;
    @BindView(R.id.audioName)
    AppCompatTextView mAudioName;
    @BindView(R.id.btnPlayPause)
    AppCompatImageView mPlayPause;
    @BindView(R.id.btnReplay)
    AppCompatImageView mReplay;
    @BindView(R.id.audioLayout)
    RelativeLayout mAudioLayout;
    @BindView(R.id.videoPlayerProgressBar)
    ProgressBar mVideoPlayerProgressBar;
    @BindView(R.id.pdfwebView)
    WebView pdfViewer;
    @BindView(R.id.layoutAudioImg)
    LinearLayout audioLayoutImg;
    @BindView(R.id.imageType)
    TouchImageView mImageType;

    @BindView(R.id.idExoPlayerVIew)
    PlayerView exoPlayerView;
    /**
     * Set by playVideo, either from onlineUrl or from the local file's absolute path.
     */
    Uri mediaUri;

    /**
     * Created only by playAudio, so it stays null for every other type; onPause and onDestroy
     * check for that.
     */
    private MediaPlayer mediaPlayer;
    /**
     * Resolved by prepareLocalFile only when isOnline is false; the offline branches of showImage,
     * playAudio and playVideo read it.
     */
    private File mediaFile;
    /**
     * Taken from the "OnLinePath" extra and possibly rewritten in onCreate; the online branches
     * and showDocument load it.
     */
    private String onlineUrl;
    /**
     * Stays false when the "IsOnline" extra is absent, which sends playback to the local file.
     */
    private boolean isOnline = false;
    private String fileName;
    /**
     * Written with the player's position on each scrub move in playVideo.
     */
    int currentPosition;
    /**
     * Created only by playVideo; onBackPressed, onDestroy and the STATE_ENDED callback call
     * release on it.
     */
    SimpleExoPlayer exoPlayer;

    /**
     * Builds a failure alert with only a positive button. Pressing OK dismisses it and finishes
     * the activity. Cancelling by back or by an outside touch closes only the dialog and leaves
     * the empty screen open.
     */
    private void showNoAppDialog(Context context) {
        ModelAlertDialog model = new ModelAlertDialog();
        model.setSuccess(false);
        model.setInfo(false);
        model.setAlertTitle(context.getResources().getString(R.string.failure));
        model.setAlertMsg(context.getResources().getString(R.string.no_app_aval));
        model.setPositiveEnabled(true);
        model.setNegativeEnabled(false);
        model.setNeutralEnabled(false);
        model.setTextPositiveBtn(context.getResources().getString(R.string.ok));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(context, model);
        // Wrap-content sizing with a transparent window background lets the dialog's own layout
        // set its size and shape.
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                finish();
            }
        });
        alertDialog.show();
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_media);
        // Must follow setContentView, because the binding looks up each view in the inflated
        // layout and a missing one throws.
        ButterKnife.bind(this);
        // FLAG_SECURE blocks screenshots and display on non-secure screens, only when
        // AppConfig2.screenCaptureBlocked is set.
        if (AppConfig2.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        modulePath = getIntent().getStringExtra("ModulePath");
        moduleName = getIntent().getStringExtra("ModuleName");
        mediaType = getIntent().getStringExtra("Type");
        if (getIntent().hasExtra("IsOnline"))
            isOnline = getIntent().getBooleanExtra("IsOnline", false);

        if (getIntent().hasExtra("OnLinePath")) {
            onlineUrl = getIntent().getStringExtra("OnLinePath");
            if (UserSession.useContentPath) {
                if (onlineUrl.contains(RetrofitClient.contentPath)) {
                    onlineUrl = getIntent().getStringExtra("OnLinePath");
                }else if (onlineUrl.contains(":10000")){
                    onlineUrl = onlineUrl.replaceAll(":10000/",RetrofitClient.contentPath);
                } else if (onlineUrl.contains("/org-content/")){
                    onlineUrl = onlineUrl.replaceAll("/org-content/",RetrofitClient.contentPath);
                }
            }
        }

        if (getIntent().hasExtra("FileName"))
            fileName = getIntent().getStringExtra("FileName");

        // Runs before the dispatch because the offline branches below read mediaFile.
        if (!isOnline) {
            prepareLocalFile();
        }

        try {

            // Lowercasing lets "Video" or "IMAGE" match. Every listed document MIME type goes to
            // showDocument, and any other value goes to the dialog. An exception thrown by the
            // chosen method is logged and shown as a toast, and the activity stays open.
            switch (mediaType.toLowerCase()) {
                case "image":
                    showImage();
                    break;
                case "audio":
                    playAudio();
                    break;
                case "video":
                    playVideo();
                    break;
                case "application/pdf":
                case "application/vnd.openxmlformats-officedocument.presentationml.presentation":
                case "application/vnd.ms-powerpoint":
                case "application/vnd.openxmlformats-officedocument.wordprocessingml.document":
                case "application/msword":
                case "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet":
                case "application/vnd.ms-excel":
                    showDocument();
                    break;
                default:
                    showNoAppDialog(this);
                    break;
            }
        } catch (Exception ex) {
            Logger.logException(ex);
            Toast.makeText(this, "Something went wrong.", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Hides the image, video and document views, then shows the audio panel titled with
     * moduleName. It wires play/pause, replay and completion handlers to the one mediaPlayer
     * field.
     */
    private void playAudio() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        mImageType.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        pdfViewer.setVisibility(View.GONE);
        mAudioLayout.setVisibility(View.VISIBLE);
        mAudioName.setText(moduleName);

        // prepareAsync() returns at once, so start() runs from the prepared callback once the
        // source is ready. Any failure is printed and leaves the player unstarted.
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(isOnline ? onlineUrl : mediaFile.getAbsolutePath());
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // A screen left before the source is ready stays silent, as onPause leaves it.
                    if (getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.RESUMED)) {
                        mp.start();
                    }
                }
            });
            mediaPlayer.prepareAsync();

        } catch (Exception ex) {
            ex.printStackTrace();
        }


        // Toggles on the player's current state; the icon is switched to show the action that the
        // next tap will take.
        mPlayPause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                try {
                    if (mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        mPlayPause.setImageDrawable(ContextCompat.getDrawable(OpenMediaActivity.this, R.drawable.ic_play));
                    } else {
                        mediaPlayer.start();
                        mPlayPause.setImageDrawable(ContextCompat.getDrawable(OpenMediaActivity.this, R.drawable.ic_pause));
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        });

        mReplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // stop() can throw IllegalStateException when the player was never prepared, so it
                // is caught on its own and reset() still runs. reset() returns the player to the
                // idle state that setDataSource requires.
                try {
                    try {
                        mediaPlayer.stop();
                    } catch (IllegalStateException e) {
                        e.printStackTrace();
                    }
                    mediaPlayer.reset();
                    if (isOnline)
                        mediaPlayer.setDataSource(onlineUrl);
                    else
                        mediaPlayer.setDataSource(mediaFile.getAbsolutePath());
                    mediaPlayer.prepareAsync();
                    // The pause icon is shown ahead of playback, while preparation is still
                    // asynchronous.
                    mPlayPause.setImageDrawable(ContextCompat.getDrawable(OpenMediaActivity.this, R.drawable.ic_pause));

                } catch (IOException e) {
                    e.printStackTrace();
                }

            }
        });

        // After completion, the icon goes back to play; a later start() from the play/pause
        // handler plays the track again from the beginning.
        mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                mPlayPause.setImageDrawable(ContextCompat.getDrawable(OpenMediaActivity.this, R.drawable.ic_play));
            }
        });

    }

    /**
     * Shows the progress bar and the player view, and builds an ExoPlayer with a bandwidth meter
     * and an adaptive track selector. Online content is read over HTTP, with "exoplayer_video" as
     * the user agent, and local content through DefaultDataSourceFactory on the file path. Both
     * are wrapped in a progressive media source. Exceptions inside are caught here and not
     * rethrown to onCreate.
     */
    private void playVideo() throws Exception {
        try {
            mVideoPlayerProgressBar.setVisibility(View.VISIBLE);

            mImageType.setVisibility(View.GONE);
            exoPlayerView.setVisibility(View.VISIBLE);
            mAudioLayout.setVisibility(View.GONE);

            DefaultBandwidthMeter bandwidthMeter = new DefaultBandwidthMeter.Builder(this).build();

            //create an instence of exoplayer
            exoPlayer = new SimpleExoPlayer.Builder(this).setBandwidthMeter(bandwidthMeter).setTrackSelector(
                    new com.google.android.exoplayer2.trackselection.DefaultTrackSelector(this, new com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection.Factory())).build();

            com.google.android.exoplayer2.source.MediaSource mediaSource = null;

            if (isOnline) {
                mediaUri = Uri.parse(onlineUrl);

                DefaultHttpDataSourceFactory dataSourceFactory = new DefaultHttpDataSourceFactory("exoplayer_video");
                com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();

                mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(
                        dataSourceFactory,
                        extractorsFactory).createMediaSource(
                        com.google.android.exoplayer2.MediaItem.fromUri(mediaUri));


            } else {

                mediaUri = Uri.parse(mediaFile.getAbsolutePath());

                DefaultDataSourceFactory dataSourceFactory =
                        new DefaultDataSourceFactory(this,
                                "exoplayer_video");

                com.google.android.exoplayer2.extractor.DefaultExtractorsFactory extractorsFactory = new com.google.android.exoplayer2.extractor.DefaultExtractorsFactory();

                mediaSource = new com.google.android.exoplayer2.source.ProgressiveMediaSource.Factory(
                        dataSourceFactory,
                        extractorsFactory).createMediaSource(
                        com.google.android.exoplayer2.MediaItem.fromUri(mediaUri));

            }

            // Uses the PlayerView's built-in time bar; only scrub moves are handled, to record the
            // current position.
            TimeBar exoProgress = (TimeBar) exoPlayerView.findViewById(R.id.exo_progress);
            exoProgress.addListener(new TimeBar.OnScrubListener() {
                @Override
                public void onScrubStop(TimeBar timeBar, long position, boolean canceled) {
                }

                @Override
                public void onScrubMove(TimeBar timeBar, long position) {
                    currentPosition = (int) exoPlayer.getCurrentPosition();
                }
                @Override
                public void onScrubStart(TimeBar timeBar, long position) {
                }
            });

            // PlayerView hides the fast-forward and rewind buttons when their increment is zero or
            // less.
            exoPlayerView.setFastForwardIncrementMs(0);
            exoPlayerView.setRewindIncrementMs(0);
            //bind player view exoplayer
            exoPlayerView.setPlayer(exoPlayer);

            //mediasource
            exoPlayer.prepare(mediaSource);

            // The screen stays on from the start. The state callback clears this only for
            // STATE_IDLE and STATE_ENDED, which break out of the switch to the call after it.
            // STATE_BUFFERING and STATE_READY return early and keep the screen on.
            exoPlayerView.setKeepScreenOn(true);
            exoPlayer.setPlayWhenReady(true);

            exoPlayer.addListener(new Player.EventListener() {
                @Override
                public void onPositionDiscontinuity(int reason) {

                }

                @Override
                public void onTracksChanged(TrackGroupArray trackGroups, com.google.android.exoplayer2.trackselection.TrackSelectionArray trackSelections) {

                }

                @Override
                public void onPlayerError(com.google.android.exoplayer2.ExoPlaybackException error) {
                }

                @Override
                public void onTimelineChanged(Timeline timeline, int reason) {

                }

                @Override
                public void onPlaybackParametersChanged(PlaybackParameters playbackParameters) {

                }

                @Override
                public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {
                    switch (playbackState) {
                        case Player.STATE_IDLE:
                            mVideoPlayerProgressBar.setVisibility(View.GONE);
                            break;
                        case Player.STATE_BUFFERING:
                            mVideoPlayerProgressBar.setVisibility(View.VISIBLE);
                            exoPlayerView.setKeepScreenOn(true);
                            return;
                        // finish() returns at once, so the player is still released within this
                        // callback, before the activity is destroyed.
                        case Player.STATE_ENDED:
                            Toast.makeText(getApplicationContext(), getResources().getString(R.string.video_over), Toast.LENGTH_SHORT).show();
                            finish();
                            exoPlayer.release();
                            break;
                        case Player.STATE_READY:
                            mVideoPlayerProgressBar.setVisibility(View.GONE);
                            exoPlayerView.setKeepScreenOn(true);
                            return;
                        default:
                            return;
                    }
                    exoPlayerView.setKeepScreenOn(false);
                }

                @Override
                public void onLoadingChanged(boolean isLoading) {

                }
            });
        } catch (Exception e) {
        }

    }

    /**
     * Online images load through Glide, with the placeholder shown while loading and on error.
     * Offline images are decoded at full size straight from mediaFile, and a file that does not
     * exist leaves the view blank.
     */
    private void showImage() {

        mImageType.setVisibility(View.VISIBLE);
        mVideoView.setVisibility(View.GONE);
        pdfViewer.setVisibility(View.GONE);
        mAudioLayout.setVisibility(View.GONE);


        if (isOnline) {
            com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                    .placeholder(R.mipmap.category_placeholder)
                    .error(R.mipmap.category_placeholder);

            com.bumptech.glide.Glide.with(this)
                    .load(onlineUrl)
                    .apply(options)
                    .into(mImageType);


        } else {

            if (mediaFile.exists()) {
                Bitmap image = BitmapFactory.decodeFile(mediaFile.getAbsolutePath());
                mImageType.setImageBitmap(image);
            }

        }


    }

    /**
     * Hides the other views and empties both audio containers, then shows the WebView. The WebView
     * loads an external viewer page with onlineUrl appended as its url parameter, and JavaScript
     * is enabled so that page can render.
     */
    private void showDocument() {

        mVideoPlayerProgressBar.setVisibility(View.GONE);
        mImageType.setVisibility(View.GONE);
        mVideoView.setVisibility(View.GONE);
        mAudioLayout.setVisibility(View.GONE);
        mAudioLayout.removeAllViews();
        audioLayoutImg.removeAllViews();
        pdfViewer.setVisibility(View.VISIBLE);
        try {
            pdfViewer.invalidate();
            pdfViewer.getSettings().setJavaScriptEnabled(true);
            pdfViewer.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
            pdfViewer.getSettings().setPluginState(WebSettings.PluginState.ON);

            pdfViewer.loadUrl("https://docs.google.com/gview?embedded=true&url=" + onlineUrl);

            pdfViewer.setWebViewClient(new WebViewClient() {

                @Override
                public void onPageFinished(WebView view, String url) {
                    // the viewer sometimes renders an empty page; retry until content shows
                    if (view.getContentHeight() == 0) {
                        view.reload();
                    } else {
                        super.onPageFinished(view, url);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    view.loadUrl(url);
                    return true;
                }
            });

        } catch (Exception e) {
            Logger.logException(e);
            String msg = "" + e;
        }
    }

    /**
     * Makes sure the "Document" folder exists under the app's private files directory and points
     * mediaFile at fileName inside it. For example, "lesson1.mp4" becomes
     * filesDir/Document/lesson1.mp4. Any failure is printed and leaves mediaFile unset.
     */
    private void prepareLocalFile() {
        try {
            ContextWrapper cw = new ContextWrapper(this);
            File directory = cw.getFilesDir();
            File appDirectory = new File(directory, "Document");
            if (!appDirectory.exists()) {
                appDirectory.mkdirs();
            }

            String[] pathArr = modulePath.split("/");
            mediaFile = new File(appDirectory + "/" + fileName);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * super finishes the activity; the video player is released here as well.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if (exoPlayer!=null){
            exoPlayer.release();
        }
    }

    @Override
    protected void onPause() {
        try {
            // Audio is paused on every pause, so it does not keep playing while the activity is
            // hidden; play resumes it on return, and onDestroy releases it.
            if (mediaType.equalsIgnoreCase("audio")) {
                try {
                    if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                        mediaPlayer.pause();
                        mPlayPause.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_play));
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();

                }
            }
        } catch (Exception ex) {
            Logger.logException(ex);
        }
        super.onPause();
    }

    /**
     * Only one player exists per launch, so each release is guarded by a null check.
     */
    @Override
    protected void onDestroy() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        if (exoPlayer != null) {
            exoPlayer.release();
        }
        super.onDestroy();
    }
}
