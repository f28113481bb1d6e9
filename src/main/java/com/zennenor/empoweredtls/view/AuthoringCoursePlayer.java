/*
 * Plays an authoring module as a series of video pages fetched one at a time from the API, pausing
 * at timed interactive popups and reporting page completion. onCreate reads the page count and ids
 * from the intent, builds the auth header and loads page 1. Each successful response replaces
 * moduleDetails, rebuilds the popup index and restarts playback. Once the video is prepared,
 * popupChecker polls the position every second on the handler. When it reaches an unfinished popup
 * it pauses the player, stops polling and shows a dialog whose listener marks that second done and
 * resumes both. Next, and close on the last page, post completion; the exit dialog ends the
 * activity.
 */
package com.zennenor.empoweredtls.view;

import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAuthoringInteractiveVideoPopup;
import com.zennenor.empoweredtls.model.ModelContentCompletion;
import com.zennenor.empoweredtls.model.ModuleAuthoringDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.HashUtils;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.fragment.InteractiveVideoPopupFragment;
import com.zennenor.empoweredtls.view.interactive.InteractivePopupListener;
import com.zennenor.ujjivan.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AuthoringCoursePlayer extends ActivityBase
{
    /**
     * Details of the page now playing: the first element of the latest successful page response,
     * replaced on every load.
     */
    ModuleAuthoringDetails moduleDetails;

    /**
     * Created in onCreate after the token is built; if reading the token throws first, this stays
     * null.
     */
    APIInterface apiService;

    private MediaController mediaController;

    /**
     * Set only in onVideoPrepared, so it is null until the first video is ready, and pausing or
     * resuming before then is skipped.
     */
    private MediaPlayer mediaPlayer;

    /**
     * Keyed by popup timestamp rounded to whole seconds, so it matches the truncated playback
     * second in popupChecker; when two popups round to the same second only the first is kept.
     * Rebuilt for each page.
     */
    HashMap<Integer, ModelAuthoringInteractiveVideoPopup> popupsByTime = new HashMap<>();

    /**
     * Sent as "<token_type> <access_token>" with every API call.
     */
    String authToken;

    /**
     * Comes from the "pageCount" intent extra and stays 0 if extras are missing.
     */
    private int pageTotal = 0;

    private int authoringId = 0;
    private int moduleId = 0;
    private int courseId = 0;

    /**
     * One-based page number, changed only in loadAuthoringPage's onResponse, so it lags behind a
     * request until the server answers.
     */
    private int currentPage = 1;


    @BindView(R.id.videoView)
    VideoView videoView;

    @BindView(R.id.close)
    AppCompatImageView close;

    @BindView(R.id.btnPrevious)
    AppCompatImageView btnPrev;

    @BindView(R.id.btnNext)
    AppCompatImageView btnNext;

    @BindView(R.id.title)
    AppCompatTextView title;

    @BindView(R.id.pageCount)
    AppCompatTextView pageCount;

    @BindView(R.id.authProgressbar)
    ProgressBar authProgress;

    /**
     * Seconds whose popups were answered or closed on the current page; cleared on each page load.
     * Only membership is checked, so duplicates are harmless.
     */
    private List<Integer> completedTimes = new ArrayList<>();
    /**
     * Created with the activity, so it posts to the activity's thread, and popupChecker can touch
     * the views directly.
     */
    private final Handler handler = new Handler();

    @Override
    public boolean isFinishing() {
        return super.isFinishing();
    }

    /**
     * Each run ends in exactly one of two ways: it shows a popup and stops scheduling itself, or
     * it reposts itself after 1000 ms. Position is truncated to whole seconds, e.g. 12,900 ms
     * gives 12. With a popup at 12 s and a poll landing at 13,200 ms, second 13 has no entry while
     * 12 is pending, so currentTime drops back to 12 and that popup is shown.
     */
    public Runnable popupChecker = new Runnable() {
        @Override
        public void run() {

            int currentTime =  videoView.getCurrentPosition()/1000;
            // A poll can land slightly more than a second after the previous one, so the
            // preceding second is checked as well when the current one has nothing pending.
            if ((!popupsByTime.containsKey(currentTime) || isPopupDone(currentTime))
                    && popupsByTime.containsKey(currentTime - 1) && !isPopupDone(currentTime - 1)) {
                currentTime = currentTime - 1;
            }
            if (popupsByTime.containsKey(currentTime)) {
                if(!isPopupDone(currentTime)){

                    // Guards the window before onVideoPrepared, when no player has been stored
                    // yet.
                    if(mediaPlayer != null){
                        mediaPlayer.pause();
                    }

                    // Show interactive popup now
                    stopPopupCheck();
                    // Polling stays stopped while the dialog is up; it restarts only through
                    // popupListener calling resumeVideo.
                    showInteractionDialog(popupsByTime.get(currentTime));
                }else{
                    handler.postDelayed(popupChecker, 1000); // run every second
                }

            }else{
                handler.postDelayed(popupChecker, 1000); // run every second
            }
      }
    };


    /**
     * Answering and closing are handled alike: the popup's second is marked done so the checker
     * does not show it again on this page, then the video and polling resume.
     */
    private InteractivePopupListener popupListener = new InteractivePopupListener() {
        @Override
        public void onPopupAnswered(ModelAuthoringInteractiveVideoPopup popup) {
            // Rounds with the same parseTimeStamp used by indexPopups, so the recorded second
            // equals the popup's map key.
            completedTimes.add(parseTimeStamp(popup.getTimeStamp()));
            resumeVideo();
        }

        @Override
        public void onPopupClosed(ModelAuthoringInteractiveVideoPopup popup) {
            completedTimes.add(parseTimeStamp(popup.getTimeStamp()));
            resumeVideo();
        }

    };


    /**
     * A new controller is built for each page played and anchored to the video view so its bar
     * appears over it.
     */
    private void setupMediaController() {
        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        mediaController.setMediaPlayer(videoView);
        mediaController.setAnchorView(videoView);
    }

    /**
     * The spinner shown here is hidden by onVideoInfo once buffering ends or rendering starts.
     * Listeners are attached before start so the prepared callback, which begins popup polling, is
     * not missed.
     */
    private void startVideoPlayback() {
        title.setText(moduleDetails.getTitle());
        authProgress.setVisibility(View.VISIBLE);

        String path = moduleDetails.getPath();
        videoView.setVideoURI(Uri.parse(path));

        videoView.setOnInfoListener((mp, what, extra) -> onVideoInfo(mp, what, extra));
        setupMediaController();
        videoView.setOnPreparedListener(mp -> onVideoPrepared(mp));
        videoView.start();
    }

    /**
     * Not cancelable, so the user cannot dismiss it by back or outside tap; resuming happens only
     * through popupListener.
     */
    private void showInteractionDialog(ModelAuthoringInteractiveVideoPopup popup) {

        InteractiveVideoPopupFragment popupFragment = new InteractiveVideoPopupFragment();
        popupFragment.setPopup(popup);
        popupFragment.setCancelable(false);
        popupFragment.setListener(popupListener);
        popupFragment.setCourseId(courseId);
        popupFragment.show(getSupportFragmentManager(), "AuthoringInteraction");

    }

    private void runPopupCheck() {
        // Runs the first check at once on the caller's thread; later checks come from the handler.
        popupChecker.run();
    }

    /**
     * Example with pageTotal 3: on page 1 the inner branch disables Previous and Next stays
     * enabled, showing "1/3"; on page 3 Next is disabled and Previous enabled, showing "3/3". With
     * pageTotal 1 both are disabled.
     */
    private void updatePageControls() {

        if (pageTotal == 1) {
            btnPrev.setEnabled(false);
            btnPrev.setColorFilter(getResources().getColor(R.color.button_disabled));
        } else {
            btnPrev.setEnabled(true);
            btnPrev.setColorFilter(Color.WHITE);
        }

        if (currentPage == pageTotal) {
            btnNext.setEnabled(false);
            btnNext.setColorFilter(getResources().getColor(R.color.button_disabled));
        } else {
            if (currentPage == 1) {
                btnPrev.setEnabled(false);
                btnPrev.setColorFilter(getResources().getColor(R.color.button_disabled));
            }
            btnNext.setEnabled(true);
            btnNext.setColorFilter(Color.WHITE);
        }
         pageCount.setText(currentPage+"/"+pageTotal);
    }


    /**
     * Yes finishes the activity and Cancel only dismisses the dialog; neither posts completion.
     */
    private void showExitDialog() {
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.exit));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.exit_from_course));
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(true);
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        modelAlertDialog.setNegativeEnabled(true);
        modelAlertDialog.setTextNegativeBtn(getResources().getString(R.string.cancel));
        CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                (AuthoringCoursePlayer.this).finish();

            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * Every caller passes contentTypeId 1. On any server response, even an error or an empty list,
     * currentPage becomes the requested page and the controls refresh. On a network failure only
     * the spinner is hidden and currentPage is left unchanged.
     */
    private void loadAuthoringPage(final int authoringId, final int page, int contentTypeId) {

        authProgress.setVisibility(View.VISIBLE);
        Call<List<ModuleAuthoringDetails>> call = apiService.getAuthoringDetail(authToken, authoringId, page, contentTypeId);
        call.enqueue(new Callback<List<ModuleAuthoringDetails>>() {
            @Override
            public void onResponse(Call<List<ModuleAuthoringDetails>> call, Response<List<ModuleAuthoringDetails>> response) {
                try {
                    authProgress.setVisibility(View.GONE);

                    if (response.body() != null && response.code() == HttpsURLConnection.HTTP_OK) {
                        List<ModuleAuthoringDetails> data = response.body();
                        // An empty list leaves the previous page's video and popups in place.
                        if (data != null && data.size() > 0) {
                            moduleDetails = data.get(0);
                            // Clearing the done seconds and the index before indexing keeps a
                            // second finished on the last page from hiding a popup at the same
                            // second on this one.
                            completedTimes = new ArrayList<>();
                            popupsByTime = new HashMap<>();
                            indexPopups();
                            startVideoPlayback();
                        }
                    } else {
                        Toast.makeText(AuthoringCoursePlayer.this, getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Logger.logException(e);
                }

                currentPage = page;
                updatePageControls();
            }

            @Override
            public void onFailure(Call<List<ModuleAuthoringDetails>> call, Throwable t) {

                authProgress.setVisibility(View.GONE);
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_aothoring_course_player);
        ButterKnife.bind(this);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings.
        if (AppConfig2.screenCaptureBlocked) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // On the last page, completion is posted first; its response shows the exit dialog because
        // the posted page equals pageTotal. For example, pageTotal 4 and currentPage 4 post "4",
        // then 4 == 4 opens the dialog. On earlier pages the dialog opens directly.
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(currentPage == pageTotal){
                    postCompletion("completed", String.valueOf(currentPage));
                }else{
                    showExitDialog();
                }

            }
        });

        // A missing extra unboxes null and throws, as does a missing login; the exception is
        // logged, and any values not yet read stay at 0.
        try {
            authToken = UserSession.loginResponse.getToken_type()
                    + " "
                    + UserSession.loginResponse.getAccess_token();

            apiService = RetrofitClient.getClient().create(APIInterface.class);

            if (getIntent().getExtras() != null) {
                pageTotal = (int) getIntent().getExtras().get("pageCount");
                authoringId = (int) getIntent().getExtras().get("authoringId");
                courseId = (int) getIntent().getExtras().get("courseId");
                moduleId = (int) getIntent().getExtras().get("moduleId");

                Logger.debug("AuthAct", "--> "+pageTotal+"--> "+authoringId);
            }

        } catch (Exception e) {
            Logger.logException(e);
        }

        // Without a network nothing is loaded and the page controls are not refreshed.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadAuthoringPage(authoringId, currentPage, 1);
        } else {
            Toast.makeText(this, "NO Internet Connection", Toast.LENGTH_SHORT).show();
        }

        btnPrev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentPage == 1) {
                    btnPrev.setEnabled(false);
                } else {
                    // The following updatePageControls still sees the old currentPage, since the
                    // page number changes only when the response arrives.
                    loadAuthoringPage(authoringId, currentPage - 1, 1);
                    updatePageControls();
                }
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Has no upper bound of its own; it relies on updatePageControls disabling Next on
                // the last page. Completion is posted for the page being left: from page 2 of 5 it
                // requests page 3 and posts "2".
                loadAuthoringPage(authoringId, currentPage + 1, 1);
                postCompletion("completed", String.valueOf(currentPage));
                updatePageControls();
            }
        });
    }

    /**
     * Rounds half up: "12.5" gives 13 and "12.4" gives 12. A null or non-numeric timestamp throws;
     * inside onResponse that exception is logged and playback of the page does not start.
     */
    private int parseTimeStamp(String timeStamp) {
        float seconds = Float.parseFloat(timeStamp);
        return Math.round(seconds);
    }

    /**
     * A popup counts as done if it was handled in this session or its model already reports
     * completed. For a second with no popup, only completedTimes is consulted.
     */
    private boolean isPopupDone(int triggerTime) {
        boolean v = completedTimes.contains(triggerTime);
        ModelAuthoringInteractiveVideoPopup popup = popupsByTime.get(triggerTime);
        boolean popupCompleted = popup != null ? popup.isCompleted() : false;

        return popupCompleted || v;
    }

    /**
     * Returning true marks each info event as handled. Buffering start shows the spinner and the
     * controller bar, so the user sees playback has stalled.
     */
    private boolean onVideoInfo(android.media.MediaPlayer mp, int what, int extra) {

        if (MediaPlayer.MEDIA_INFO_BUFFERING_END == what ||
                MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START == what) {
            authProgress.setVisibility(View.GONE);
        } else if (MediaPlayer.MEDIA_INFO_BUFFERING_START == what) {
            authProgress.setVisibility(View.VISIBLE);
            if (!mediaController.isShowing()) {
                mediaController.show();
            }
        }
        return true;
    }

    private void onVideoPrepared(MediaPlayer mp) {
        // Stored before polling starts so popupChecker can pause this player.
        mediaPlayer = mp;
        runPopupCheck();
    }

    /**
     * Insertion order decides collisions: timestamps "9.8" and "10.2" both round to 10, and
     * whichever comes first in the list is kept. A null list throws, which onResponse catches and
     * logs.
     */
    private void indexPopups() {
        List<ModelAuthoringInteractiveVideoPopup> list = moduleDetails.getModelAuthoringInteractiveVideoPopup();
        for (ModelAuthoringInteractiveVideoPopup p : list) {
            int triggerTime = parseTimeStamp(p.getTimeStamp());
            if (!popupsByTime.containsKey(triggerTime)) {
                popupsByTime.put(triggerTime, p);
            }
        }
    }

    private void stopPopupCheck() {
        try {
            // Handler.hasCallbacks exists only from API 29; older versions call removeCallbacks
            // directly, which does nothing when none is queued.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (handler.hasCallbacks(popupChecker)) {
                    handler.removeCallbacks(popupChecker);
                }
            } else {
                handler.removeCallbacks(popupChecker);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Polling restarts only with a stored player; before preparation this does nothing.
     */
    private void resumeVideo() {
        if (mediaPlayer != null) {
            mediaPlayer.start();
            runPopupCheck();
        }
    }

    /**
     * action is the page number as text and must parse as an int in the response handler. The
     * hashed value is built from the concatenation of courseId and type, e.g. 7 and "completed"
     * give "7completed". Network failures are ignored.
     */
    private void postCompletion(String type, String action){
        try {
            ModelContentCompletion contentCompletion = new ModelContentCompletion(courseId,moduleId,HashUtils.encrypt(courseId + type),action);
            Call<ModelContentCompletion> call = apiService.postContentCompletion(authToken, contentCompletion);

            call.enqueue(new Callback<ModelContentCompletion>() {
                @Override
                public void onResponse(Call<ModelContentCompletion> call, Response<ModelContentCompletion> response) {

                    try {
                        new DateUtils<>().validateResponse(response, AuthoringCoursePlayer.this);
                        // Only a post for the final page opens the exit dialog; posts from Next do
                        // not.
                        if (Integer.parseInt(action) == pageTotal) {
                            showExitDialog();
                        }
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<ModelContentCompletion> call, Throwable t) {
                }
            });
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    @Override
    protected void onStop() {
        // Removes any queued poll so the checker does not keep running while the activity is
        // stopped; polling restarts only on a new prepare or a popup resume.
        stopPopupCheck();
        super.onStop();
    }
}
