/*
 * Runs a timed assessment screen. After the user accepts a warning dialog, it fetches either a
 * standard or an adaptive question list from the API and shows one question at a time: a list of
 * options, a free-text box, or an image, audio or video item. The user moves between questions
 * with the previous and next buttons or with a horizontal index strip. Option selections are kept
 * per question id, and free text is kept in a per-id map; submitting turns both into a request
 * body, posts it, and opens AssessmentResultActivity with the returned marks. A
 * CountdownTimerService is started once questions load, and its broadcasts drive the on-screen
 * clock and an automatic submission when time runs out.
 */
package com.zennenor.empoweredtls.view;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.PowerManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.adapter.AdaptiveQuestionAdapter;
import com.zennenor.empoweredtls.adapter.MyQuestionIndexAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAdaptiveOption;
import com.zennenor.empoweredtls.model.ModelAdaptiveQuestion;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAssessmentQuestions;
import com.zennenor.empoweredtls.model.ModelOptions;
import com.zennenor.empoweredtls.model.ModelPostAssessmentResponse;
import com.zennenor.empoweredtls.model.ModelSubmitAdaptiveAssessment;
import com.zennenor.empoweredtls.model.ModelSubmitAdaptiveOption;
import com.zennenor.empoweredtls.model.ModelSubmitAssessment;
import com.zennenor.empoweredtls.model.ModelSubmitAssessmentOptions;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.CountdownTimerService;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Two flows share this screen, chosen by isAdaptive: the standard one uses questions,
 * optionsByQuestion, OptionsAdapter and submitAnswers, and the adaptive one uses
 * adaptiveQuestions, adaptiveOptionsByQuestion, AdaptiveOptionsAdapter and submitAdaptiveAnswers.
 * In both flows currentIndex selects the question on screen, subjectiveAnswers holds typed text,
 * and the same views, buttons and dialogs are reused.
 */
public class AssessmentActivity extends ActivityBase {

    /**
     * Read from the launching intent and defaulted to "0" when the extra is absent. submitAnswers
     * parses it with Integer.parseInt, so a non-numeric value throws there and nothing is posted.
     */
    private String assessmentConfigId;
    /**
     * Kept as strings from the intent extras and parsed to int only while building submissions.
     * Both are also forwarded unchanged to the result screen.
     */
    private String courseId, courseTitle;
    private String moduleId, moduleTitle;
    /**
     * Null until loadQuestions receives a response body. It is then numbered 1..n in list order
     * and indexed by currentIndex from that point on.
     */
    private List<ModelAssessmentQuestions> questions;
    private List<ModelAdaptiveQuestion> adaptiveQuestions;
    private MyQuestionIndexAdapter questionIndexAdapter;
    /**
     * Minutes taken from the intent, defaulting to 0. It is converted to milliseconds with int
     * arithmetic before being passed to the timer service, so 30 becomes 1,800,000. Values up to
     * 35,791 stay inside the int range.
     */
    private int duration;
    /**
     * The result screen receives this count reduced by one; an extra of 3 arrives there as 2.
     */
    private int attempts;
    /**
     * Set by onBackPressed so that the submit dialog shows the leave-assessment message instead of
     * the normal one. Cancelling that dialog resets it to false.
     */
    private boolean isBackPressed;
    private String authToken;
    /**
     * Both flags default to false when their extras are missing. They are sent with the question
     * request and the submission, and forwarded to the result screen.
     */
    private boolean isPreAssessment, isContentAssessment;
    private boolean isAdaptive;
    private APIInterface apiService;
    private AdaptiveQuestionAdapter adaptiveIndexAdapter;
    /**
     * The question on screen in the standard flow. The prev/next handlers and the index click
     * clear its active flag before a display method replaces it, so the index strip highlights
     * only one question.
     */
    ModelAssessmentQuestions currentQuestion;
    ModelAdaptiveQuestion currentAdaptiveQuestion;
    private int currentQuestionId = 0;
    /**
     * Filled lazily: the first time a question is displayed, its own options list is stored under
     * its id. OptionsAdapter flips the selected flags inside that same list, so choices survive
     * navigation, and submitAnswers later reads them from here. Questions never shown have no
     * entry.
     */
    private HashMap<Integer, List<ModelOptions>> optionsByQuestion = new HashMap<>();
    private HashMap<Integer, List<ModelAdaptiveOption>> adaptiveOptionsByQuestion = new HashMap<>();
    /**
     * Zero-based position into questions or adaptiveQuestions. The prev/next buttons and the index
     * strip change it, and the option adapters also read it in getView to find the question being
     * bound.
     */
    private int currentIndex = 0;
    /**
     * Recomputed by each display method from currentIndex and the list size. Prev and next do
     * nothing while the matching flag is true, which keeps currentIndex inside the list.
     */
    private boolean isFirstQuestion = false;
    private boolean isLastQuestion = false;
    /**
     * The drawables are swapped to disabled-looking icons at the ends of the list, but the clicks
     * are still delivered. The first and last flags are what actually stop navigation.
     */
    @BindView(R.id.btPrev)
    AppCompatImageView mButtonPrev;
    @BindView(R.id.btNext)
    AppCompatImageView mButtonNext;
    /**
     * Shown only on the last question, or when there is a single question. onBackPressed also
     * triggers it programmatically, so its click handler runs even while it is hidden.
     */
    @BindView(R.id.btSubmit)
    AppCompatButton mButtonSubmit;

    @BindView(R.id.questionContentType)
    AppCompatTextView questionContentType;
    /**
     * Receives the remaining time as HH:MM:SS from handleCountdownBroadcast.
     */
    @BindView(R.id.mQuestionTime)
    AppCompatTextView mQuestionTime;

    /**
     * Horizontal strip of question numbers. Its adapter is swapped in once the questions arrive,
     * and clicking an entry jumps to that question.
     */
    @BindView(R.id.firstRecyclerview)
    RecyclerView my_recycler_view;

    /**
     * Besides showing the text, its tag carries currentIndex. The option click listeners use that
     * tag as their key into questionStatusMap.
     */
    @BindView(R.id.tvQuestion)
    AppCompatTextView mQuestionText;
    @BindView(R.id.tvQuestnNo)
    AppCompatTextView mQuestionNumber;
    @BindView(R.id.listOptions)
    ListView mListOptions;

    @BindView(R.id.lytMediaContent)
    RelativeLayout mLayoutMediaContent;
    @BindView(R.id.imgPlayAudioVideo)
    AppCompatImageView mImgPlayAudioVideo;

    /**
     * Hidden when a load or a submission completes or fails. postAssessment makes it visible again
     * while the standard submission is in flight.
     */
    @BindView(R.id.pb)
    ProgressBar mProgressBar;
    @BindView(R.id.imgQueIcon)
    AppCompatImageView imageQuestion;

    @BindView(R.id.videoViewQuestion)
    VideoView mVideoQuestionView;

    /**
     * Media path of the question on screen, refreshed by every display call. The image and play
     * click handlers strip its leading slashes and append it to the base URL, optionally after
     * RetrofitClient.contentPath.
     */
    private String contentPath = "";
    /**
     * Set only by the TextAudio and TextVideo branches. It decides whether the play button opens
     * the media viewer as "audio" or as "video".
     */
    private boolean isAudio = false;
    @BindView(R.id.subjectivecountassessment)
    AppCompatTextView subjectivecountassessment;
    /**
     * Its tag holds the current question's id, not its index. The text watcher uses that id as its
     * key into subjectiveAnswers and questionStatusMap.
     */
    @BindView(R.id.subjectiveAssessment)
    AppCompatEditText subjectiveAssessment;
    /**
     * Maps question id to typed text. Only non-blank text is kept, and both submit builders read
     * it per question.
     */
    private HashMap<Integer, String> subjectiveAnswers = new HashMap<>();
    /**
     * Read from the intent. postAssessment uses it to choose the section "subjective" or
     * "objective" and sends it along to the result screen.
     */
    private boolean isEvaluationBySME = false;
    /**
     * Starts true and is set false by loadQuestions when any question's section equals
     * "objective", ignoring case. Only the adaptive result intent carries it, as
     * isAllSubjectiveQuestions.
     */
    private boolean allSubjective = true;
    /**
     * Shared with each question through setQuestionStatusMap. The option clicks key it by question
     * index (the mQuestionText tag), while the subjective watcher keys it by question id (the
     * subjectiveAssessment tag).
     */
    private LinkedHashMap<Integer, Boolean> questionStatusMap = new LinkedHashMap<>();

    /**
     * Registered in onResume only while time remains, and unregistered in onPause.
     */
    private BroadcastReceiver countdownReceiver = new BroadcastReceiver() {
        // Registered without a handler, so this runs on the main thread. handleCountdownBroadcast
        // may therefore update views and start a submission directly.
        @Override
        public void onReceive(Context context, Intent intent) {
            Logger.debug("AssessmentActivity", "Service Running");
            handleCountdownBroadcast(intent);
        }
    };

    /**
     * Registered in onCreate and unregistered in onDestroy. Every display call sends
     * "ass_que_index_refresh", which lands here and tells whichever index adapter exists to redraw
     * the active and answered states; an adapter that is still null is skipped.
     */
    private final BroadcastReceiver refreshReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    try {

                        if (questionIndexAdapter != null)
                            questionIndexAdapter.refresh();
                        if (adaptiveIndexAdapter != null)
                            adaptiveIndexAdapter.refresh();

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            };

    /**
     * Fetches adaptive questions by courseId alone. With a response body it numbers the questions,
     * installs the index adapter, shows the question at currentIndex, wires up index clicks and
     * starts the timer. A failure only hides the progress bar, with no message to the user.
     */
    private void loadAdaptiveQuestions() {

        apiService.getAdaptiveQuestion(authToken, courseId).enqueue(new Callback<List<ModelAdaptiveQuestion>>() {

            @Override
            public void onResponse(Call<List<ModelAdaptiveQuestion>> call, Response<List<ModelAdaptiveQuestion>> response1) {
                // Only a response with a body is used; a missing body leaves the screen unloaded.
                mProgressBar.setVisibility(View.GONE);
                if (response1.body() != null) {
                    adaptiveQuestions = response1.body();
                    int i = 0;
                    for (ModelAdaptiveQuestion que : adaptiveQuestions) {
                        // The pre-increment numbers the questions from 1: a list of three gets 1,
                        // 2 and 3, which is what mQuestionNumber shows.
                        que.setQuestionIndex(++i);
                    }

                    adaptiveIndexAdapter = new AdaptiveQuestionAdapter(AssessmentActivity.this, adaptiveQuestions);
                    my_recycler_view.setAdapter(adaptiveIndexAdapter);

                    // This must run before the click listener is attached, because that listener
                    // dereferences currentAdaptiveQuestion, which this call is the first to set.
                    displayAdaptiveQuestion();

                    adaptiveIndexAdapter.setOnQuestionClickListener(new AdaptiveQuestionAdapter.OnQuestionClickListener() {

                        @Override
                        public void onQuestionClick(ModelAdaptiveQuestion question, int questionIndex, View view) {
                            // Clears the active flag on the question being left.
                            // displayAdaptiveQuestionAt then sets currentIndex and activates the
                            // clicked one.
                            currentAdaptiveQuestion.setActiveQuestion(false);
                            displayAdaptiveQuestionAt(questionIndex);
                        }
                    });

                    // Resetting the shared flag before starting the service keeps a leftover true
                    // value from making onResume submit straight away.
                    CountdownTimerService.isTimeUp = false;
                    Intent serviceIntent = new Intent(AssessmentActivity.this, CountdownTimerService.class);
                    // The extra is an int number of milliseconds; a 45-minute duration sends
                    // 2,700,000. This adaptive path uses startService on every API level.
                    serviceIntent.putExtra("timeInMillis", duration * 60 * 1000);
                    startService(serviceIntent);
                }
            }

            @Override
            public void onFailure(Call<List<ModelAdaptiveQuestion>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
            }
        });

    }

    /**
     * Fetches standard questions for the course, module and configuration, and sends the three
     * assessment flags as query data. On success the flow mirrors the adaptive one, plus the
     * allSubjective scan and a foreground-service start on newer platforms.
     */
    private void loadQuestions(String assessmentConfigId) {

        apiService.getAssessmentQuestions(authToken, courseId, moduleId, assessmentConfigId, isPreAssessment, isContentAssessment, isAdaptive).enqueue(new Callback<List<ModelAssessmentQuestions>>() {
            @Override
            public void onResponse(Call<List<ModelAssessmentQuestions>> call, Response<List<ModelAssessmentQuestions>> response) {

                // Any exception while processing the body is only printed. Because the service
                // start comes last, a throw earlier in the block (for example a question with a
                // null section in the scan below) leaves the timer unstarted.
                try {
                    if (response.body() != null) {
                        questions = response.body();
                        int i = 0;
                        for (ModelAssessmentQuestions que : questions) {
                            que.setQuestionIndex(++i);
                        }

                        questionIndexAdapter = new MyQuestionIndexAdapter(AssessmentActivity.this, questions);
                        my_recycler_view.setAdapter(questionIndexAdapter);

                        displayQuestion();

                        questionIndexAdapter.setClickListener(new MyQuestionIndexAdapter.QuestionClickListener() {

                            @Override
                            public void onQuestionClick(ModelAssessmentQuestions question, int questionIndex, View view) {

                                currentQuestion.setActiveQuestion(false);
                                displayQuestionAt(questionIndex);
                            }
                        });

                        CountdownTimerService.isTimeUp = false;
                        Intent serviceIntent = new Intent(AssessmentActivity.this, CountdownTimerService.class);
                        serviceIntent.putExtra("timeInMillis", duration * 60 * 1000);

                        // Scans every question. A single section equal to "objective", ignoring
                        // case, is enough to make allSubjective false.
                        for (ModelAssessmentQuestions assesmentQuestion : questions) {
                            if (assesmentQuestion.getSection().equalsIgnoreCase("objective"))
                                allSubjective = false;
                        }

                        // From API 26 the platform requires startForegroundService here. The
                        // service must then call startForeground within the platform's time limit,
                        // or the system stops it.
                        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            startForegroundService(serviceIntent);
                        }
                        else {
                            startService(serviceIntent);
                        }
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelAssessmentQuestions>> call, Throwable t) {
                // A network failure hides the spinner and shows the no-internet toast. The screen
                // remains without questions.
                mProgressBar.setVisibility(View.GONE);
                Toast.makeText(AssessmentActivity.this, getResources().getString(R.string.noInternet), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Used by the warning dialog's Cancel button: the activity closes without loading any
     * questions.
     */
    private void dismissAndFinish(CustomAlertDialog alertDialog) {
        alertDialog.dismiss();
        finish();
    }

    /**
     * Moves one question back unless the current one is first. currentIndex is decremented before
     * the display method runs, so the display method reads the new position.
     */
    private void onPreviousClicked(View view) {
        try {

            if (!isFirstQuestion) {
                currentIndex--;
                if (isAdaptive) {
                    // currentAdaptiveQuestion still points to the question being left, because
                    // display has not yet run for the new index; clearing it here un-highlights it
                    // in the strip.
                    currentAdaptiveQuestion.setActiveQuestion(false);
                    displayAdaptiveQuestion();
                    Intent intent = new Intent("ass_que_index_refresh");
                    sendBroadcast(intent);
                } else {
                    currentQuestion.setActiveQuestion(false);
                    displayQuestion();
                    Intent intent = new Intent("ass_que_index_refresh");
                    sendBroadcast(intent);
                }

            }

        } catch (Exception e) {
            // Errors such as a click arriving before questions have loaded, when currentQuestion
            // is still null, are logged and the click is ignored.
            Logger.logError(e);
        }
    }

    /**
     * Moves one question forward unless the current one is last; otherwise it works the same way
     * as onPreviousClicked.
     */
    private void onNextClicked(View view) {
        try {
            if (!isLastQuestion) {
                currentIndex++;
                if (isAdaptive) {
                    currentAdaptiveQuestion.setActiveQuestion(false);
                    displayAdaptiveQuestion();
                    Intent intent = new Intent("ass_que_index_refresh");
                    sendBroadcast(intent);
                } else {

                    currentQuestion.setActiveQuestion(false);
                    displayQuestion();
                    Intent intent = new Intent("ass_que_index_refresh");
                    sendBroadcast(intent);
                }
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Posts the adaptive answers. A response body opens AssessmentResultActivity and finishes this
     * screen; a missing body shows the error dialog, which also closes the screen. A network
     * failure only hides the progress bar, so the user stays on the questions.
     */
    private void postAdaptiveAssessment(ModelSubmitAdaptiveAssessment assessment) {
        apiService.postAdaptiveQuestionOption(authToken, assessment).enqueue(new Callback<ModelPostAssessmentResponse>() {
            @Override
            public void onResponse(Call<ModelPostAssessmentResponse> call, Response<ModelPostAssessmentResponse> response) {
                mProgressBar.setVisibility(View.GONE);
                if (response.body() != null) {

                    ModelPostAssessmentResponse assessment_response = response.body();
                    Intent intent = new Intent(AssessmentActivity.this, AssessmentResultActivity.class);
                    intent.putExtra("assessmentResult", assessment_response.getAssessmentResult());
                    intent.putExtra("postAssessmentStatus", assessment_response.getPostAssessmentStatus());
                    intent.putExtra("marksObtained", assessment_response.getMarksObtained());
                    intent.putExtra("totalMarks", assessment_response.getTotalMarks());

                    // The result screen gets the attempt count minus one; an incoming 3 is sent as
                    // 2.
                    intent.putExtra("attempts", attempts - 1);

                    // Tells the result screen which flow produced the result. The standard path
                    // sends false.
                    intent.putExtra("IsAdaptive", true);
                    intent.putExtra("courseID", courseId);
                    intent.putExtra("ModuleID", moduleId);
                    intent.putExtra("courseTitle", courseTitle);
                    intent.putExtra("moduleTitle", moduleTitle);
                    Logger.debug("TAG", "Passed Started CourseName--> " + courseTitle + "\n Passed Started Module Name--> " + moduleTitle);
                    intent.putExtra("assessmentConfigurationID", assessmentConfigId);
                    intent.putExtra("IsPreAssessment", isPreAssessment);
                    intent.putExtra("isAllSubjectiveQuestions", allSubjective);
                    intent.putExtra("IsContentAssessment", isContentAssessment);

                    startActivity(intent);
                    finish();
                } else {
                    // The error dialog's OK finishes this activity, so the answers given are not
                    // kept.
                    showSubmitErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<ModelPostAssessmentResponse> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the progress bar, fills in the section and the SME flag, and posts. The response
     * handling matches the adaptive path, except that isEvaluationBySME is forwarded in place of
     * the all-subjective flag, and a failure is also logged.
     */
    private void postAssessment(ModelSubmitAssessment assessment) {
        mProgressBar.setVisibility(View.VISIBLE);
        String section = "";
        if (!isEvaluationBySME)
            section = "objective";
        else
            section = "subjective";
        // Replaces the empty section that submitAnswers set with "objective", or with "subjective"
        // when isEvaluationBySME is true.
        assessment.setSection(section);
        assessment.setEvaluationBySME(isEvaluationBySME);
        apiService.postAssessmentQuestion(authToken, assessment).enqueue(new Callback<ModelPostAssessmentResponse>() {
            @Override
            public void onResponse(Call<ModelPostAssessmentResponse> call, Response<ModelPostAssessmentResponse> response) {

                mProgressBar.setVisibility(View.GONE);
                if (response.body() != null) {

                    ModelPostAssessmentResponse assessment_response = response.body();
                    Intent intent = new Intent(AssessmentActivity.this, AssessmentResultActivity.class);
                    intent.putExtra("assessmentResult", assessment_response.getAssessmentResult());
                    intent.putExtra("postAssessmentStatus", assessment_response.getPostAssessmentStatus());
                    intent.putExtra("marksObtained", assessment_response.getMarksObtained());
                    intent.putExtra("totalMarks", assessment_response.getTotalMarks());

                    intent.putExtra("attempts", attempts - 1);

                    intent.putExtra("IsAdaptive", false);
                    intent.putExtra("courseID", courseId);
                    intent.putExtra("ModuleID", moduleId);
                    intent.putExtra("courseTitle", courseTitle);
                    intent.putExtra("moduleTitle", moduleTitle);
                    Logger.debug("TAG", "Passed Started CourseName--> " + courseTitle + "\n Passed Started Module Name--> " + moduleTitle);
                    intent.putExtra("assessmentConfigurationID", assessmentConfigId);
                    intent.putExtra("IsPreAssessment", isPreAssessment);
                    intent.putExtra("IsContentAssessment", isContentAssessment);
                    intent.putExtra("isEvaluationBySME", isEvaluationBySME);

                    startActivity(intent);
                    finish();
                } else {
                    showSubmitErrorDialog();
                }
            }

            @Override
            public void onFailure(Call<ModelPostAssessmentResponse> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Logger.logError((Exception) t);
            }
        });
    }

    /**
     * Binds the options of one standard question. Its list is the same instance stored in
     * optionsByQuestion, so a selection made here changes what submitAnswers reads later.
     */
    private class OptionsAdapter extends BaseAdapter {

        /**
         * getCount, getItem and positions all come from the shared list, so a null list (no map
         * entry) would throw on the first call.
         */
        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * options and question are set once in the constructor. getView still reads the question
         * at currentIndex, which is the same object while this adapter is the one installed.
         */
        List<ModelOptions> options;
        ModelAssessmentQuestions question;
        private LayoutInflater inflater;

        public OptionsAdapter(int question_id, ModelAssessmentQuestions question) {

            // The display methods put the question's list into the map before creating this
            // adapter, so the lookup finds it.
            options = optionsByQuestion.get(question_id);
            this.question = question;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh holder is created on every call, but on recycled rows it is replaced by the
            // one stored in the view's tag.
            OptionViewHolder holder = new OptionViewHolder();

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_options, parent, false);
                holder.checkBox = (AppCompatCheckBox) convertView.findViewById(R.id.checkOption);
                holder.radioButton = (AppCompatRadioButton) convertView.findViewById(R.id.radioOption);
                holder.cardContainer = convertView.findViewById(R.id.cardContainer);
                holder.imageView = convertView.findViewById(R.id.imgQueOption);

                convertView.setTag(holder);
            } else {
                holder = (OptionViewHolder) convertView.getTag();
            }

            // Shadows the field with the question at currentIndex. The option type checks below
            // and in the click listeners use this local.
            final ModelAssessmentQuestions question = questions.get(currentIndex);
            final ModelOptions option = options.get(position);

            // "SingleSelection", in any letter case, shows radio buttons. Every other option type,
            // including unknown values, shows checkboxes and gets toggle behaviour.
            if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                holder.checkBox.setVisibility(View.GONE);
                holder.radioButton.setVisibility(View.VISIBLE);
                if (option.getOptionContentPath() == null || option.getOptionContentPath().isEmpty()) {
                    holder.imageView.setVisibility(View.GONE);
                    holder.radioButton.setText(option.getOptionText());
                } else {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.radioButton.setText("");
                    // The content-path setting decides the URL form. That form joins baseUrl,
                    // contentPath and the path; the other form uses baseUrl and the path.
                    if (!UserSession.useContentPath)
                        Glide.with(AssessmentActivity.this).load(RetrofitClient.baseUrl + StringUtils.stripStart(option.getOptionContentPath(), "/")).into(holder.imageView);
                    else
                        Glide.with(AssessmentActivity.this).load(RetrofitClient.baseUrl + "" + RetrofitClient.contentPath + "" + StringUtils.stripStart(option.getOptionContentPath(), "/")).into(holder.imageView);
                }
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.radioButton.setVisibility(View.GONE);
                if (option.getOptionContentPath() == null || option.getOptionContentPath().isEmpty()) {
                    holder.imageView.setVisibility(View.GONE);
                    holder.checkBox.setText(option.getOptionText());
                    holder.radioButton.setText(option.getOptionText());
                } else {
                    holder.imageView.setVisibility(View.VISIBLE);
                    holder.checkBox.setText("");
                    // For an image option the label is cleared and the picture is loaded into the
                    // row's image view, using the same two URL forms as the single-selection
                    // branch.
                    if (!UserSession.useContentPath)
                        Glide.with(AssessmentActivity.this).load(RetrofitClient.baseUrl + StringUtils.stripStart(option.getOptionContentPath(), "/")).into(holder.imageView);
                    else
                        Glide.with(AssessmentActivity.this).load(RetrofitClient.baseUrl + "" + RetrofitClient.contentPath + "" + StringUtils.stripStart(option.getOptionContentPath(), "/")).into(holder.imageView);
                }
            }

            // Rows are recycled, so the checked state must be set from the model on every bind.
            // Without this, a reused row would show the previous option's tick.
            if (option.isSelected()) {
                holder.checkBox.setChecked(true);
                holder.radioButton.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
                holder.radioButton.setChecked(false);
            }

            // Both the radio button and the checkbox have the same selection logic. Only one of
            // them is visible, depending on the option type.
            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ModelOptions option = options.get(position);

                    // Single selection: the loop marks only the clicked position as selected. With
                    // three options and a click on position 1, the flags become false, true,
                    // false.
                    if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int i = 0; i < options.size(); i++) {
                            ModelOptions tempOption = options.get(i);

                            if (i == position)
                                tempOption.setSelected(true);
                            else
                                tempOption.setSelected(false);

                            // Removing and re-inserting the same object at the same index leaves
                            // the list's order and size as they were. The flag change made above
                            // is what matters.
                            options.remove(i);
                            options.add(i, tempOption);
                        }

                    } else {

                        // Multiple selection flips only the clicked option and leaves the others
                        // as they are.
                        if (option.isSelected()) {
                            option.setSelected(false);
                        } else
                            option.setSelected(true);

                        options.remove(position);
                        options.add(position, option);
                    }

                    // The tag is the currentIndex written by the display method, unboxed to int.
                    // The answered status is therefore recorded under the question's position, not
                    // its id.
                    int tag = (int) mQuestionText.getTag();

                    questionStatusMap.put(tag, true);
                    OptionsAdapter.this.question.setQuestionStatusMap(questionStatusMap);
                    OptionsAdapter.this.question.setAnswered(true);
                    // Rebinding all rows makes the radio-style exclusivity visible, since other
                    // rows' checked states are only refreshed in getView.
                    notifyDataSetChanged();
                }
            });

            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ModelOptions option = options.get(position);

                    if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int i = 0; i < options.size(); i++) {
                            ModelOptions tempOption = options.get(i);

                            if (i == position)
                                tempOption.setSelected(true);
                            else
                                tempOption.setSelected(false);

                            options.remove(i);
                            options.add(i, tempOption);
                        }

                    } else {

                        if (option.isSelected()) {
                            option.setSelected(false);
                        } else
                            option.setSelected(true);

                        options.remove(position);
                        options.add(position, option);
                    }

                    int tag = (int) mQuestionText.getTag();
                    questionStatusMap.put(tag, true);
                    OptionsAdapter.this.question.setAnswered(true);
                    OptionsAdapter.this.question.setQuestionStatusMap(questionStatusMap);

                    notifyDataSetChanged();
                }
            });

            // Opens the option's image in OpenMediaActivity. The full URL is built the same way as
            // the Glide load above and passed as an online image.
            holder.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    Intent intent = new Intent(AssessmentActivity.this, OpenMediaActivity.class);

                    if (UserSession.useContentPath)
                        intent.putExtra("OnLinePath", RetrofitClient.baseUrl + "" + RetrofitClient.contentPath + StringUtils.stripStart(option.getOptionContentPath(), "/"));
                    else
                        intent.putExtra("OnLinePath", RetrofitClient.baseUrl + StringUtils.stripStart(option.getOptionContentPath(), "/"));

                    intent.putExtra("Type", "image");
                    intent.putExtra("IsOnline", true);
                    startActivity(intent);
                }
            });
            return convertView;
        }

        private class OptionViewHolder {

            private AppCompatCheckBox checkBox;
            private AppCompatRadioButton radioButton;
            private CardView cardContainer;
            private AppCompatImageView imageView;
        }
    }

    /**
     * Adaptive counterpart of OptionsAdapter. It uses the per-id lists in
     * adaptiveOptionsByQuestion, shows text only with no option images, and marks the question
     * answered without touching questionStatusMap.
     */
    private class AdaptiveOptionsAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        List<ModelAdaptiveOption> options;
        ModelAdaptiveQuestion question;
        private LayoutInflater inflater;

        public AdaptiveOptionsAdapter(int question_id, ModelAdaptiveQuestion question) {

            options = adaptiveOptionsByQuestion.get(question_id);
            this.question = question;
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            AdaptiveOptionViewHolder holder = new AdaptiveOptionViewHolder();

            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_options, parent, false);
                holder.checkBox = (AppCompatCheckBox) convertView.findViewById(R.id.checkOption);
                holder.radioButton = (AppCompatRadioButton) convertView.findViewById(R.id.radioOption);
                holder.cardContainer = convertView.findViewById(R.id.cardContainer);
                convertView.setTag(holder);
            } else {
                holder = (AdaptiveOptionViewHolder) convertView.getTag();
            }

            // Reads the question at currentIndex, as the standard adapter does, and uses it for
            // the option type checks.
            final ModelAdaptiveQuestion question = adaptiveQuestions.get(currentIndex);
            final ModelAdaptiveOption option = options.get(position);

            if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                holder.checkBox.setVisibility(View.GONE);
                holder.radioButton.setVisibility(View.VISIBLE);

                holder.radioButton.setText(option.getOptionText());
            } else {
                holder.checkBox.setVisibility(View.VISIBLE);
                holder.radioButton.setVisibility(View.GONE);
                holder.checkBox.setText(option.getOptionText());
            }

            // Setting the checked state on every bind keeps recycled rows from carrying an earlier
            // option's state.
            if (option.isSelected()) {
                holder.checkBox.setChecked(true);
                holder.radioButton.setChecked(true);
            } else {
                holder.checkBox.setChecked(false);
                holder.radioButton.setChecked(false);
            }

            holder.radioButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ModelAdaptiveOption option = options.get(position);

                    // As in OptionsAdapter: single selection keeps exactly the clicked option
                    // selected, and any other type toggles the clicked one.
                    if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int i = 0; i < options.size(); i++) {
                            ModelAdaptiveOption tempOption = options.get(i);

                            if (i == position) {
                                tempOption.setSelected(true);

                            } else {
                                tempOption.setSelected(false);
                            }

                            options.remove(i);
                            options.add(i, tempOption);
                        }

                    } else {

                        if (option.isSelected()) {
                            option.setSelected(false);
                        } else
                            option.setSelected(true);

                        options.remove(position);
                        options.add(position, option);
                    }
                    // Marks the question answered for the index strip. The flag stays set even if
                    // the user later clears every option.
                    AdaptiveOptionsAdapter.this.question.setAnswered(true);
                    notifyDataSetChanged();
                }
            });

            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    ModelAdaptiveOption option = options.get(position);

                    if (question.getOptionType().equalsIgnoreCase("SingleSelection")) {
                        for (int i = 0; i < options.size(); i++) {
                            ModelAdaptiveOption tempOption = options.get(i);

                            if (i == position)
                                tempOption.setSelected(true);
                            else
                                tempOption.setSelected(false);

                            options.remove(i);
                            options.add(i, tempOption);
                        }

                    } else {

                        if (option.isSelected()) {
                            option.setSelected(false);
                        } else
                            option.setSelected(true);

                        options.remove(position);
                        options.add(position, option);
                    }
                    AdaptiveOptionsAdapter.this.question.setAnswered(true);
                    notifyDataSetChanged();
                }
            });
            return convertView;
        }

        private class AdaptiveOptionViewHolder {

            private AppCompatCheckBox checkBox;
            private AppCompatRadioButton radioButton;
            private CardView cardContainer;
        }
    }

    /**
     * Builds one entry per adaptive question, in list order. Questions that were displayed carry
     * their selected option ids plus their own course and module; those never displayed carry only
     * the id, the type, the course from the intent and the module of the first question. Any
     * exception is printed and nothing is sent.
     */
    public void submitAdaptiveAnswers() {

        try {
            ModelSubmitAdaptiveAssessment<ModelSubmitAdaptiveOption> submitAssessment = new ModelSubmitAdaptiveAssessment<>();
            List<ModelSubmitAdaptiveOption> optionsList = new ArrayList<>();

            for (int i = 0; i < adaptiveQuestions.size(); i++) {
                ModelAdaptiveQuestion question = adaptiveQuestions.get(i);
                ModelSubmitAdaptiveOption submitOptions = new ModelSubmitAdaptiveOption();

                // A map entry exists only for questions that were displayed at least once, because
                // entries are added in the display methods.
                if (adaptiveOptionsByQuestion.containsKey(question.getId())) {
                    submitOptions.setReferenceQuestionID(question.getId());
                    submitOptions.setOptionType(question.getOptionType());
                    submitOptions.setCourseId(question.getCourseId());
                    submitOptions.setModuleId(question.getModuleId());

                    List<ModelAdaptiveOption> adaptiveOptions = adaptiveOptionsByQuestion.get(question.getId());

                    List<Integer> optionsId = new ArrayList<>();

                    for (int j = 0; j < adaptiveOptions.size(); j++) {
                        ModelAdaptiveOption option = adaptiveOptions.get(j);
                        if (option.isSelected()) {
                            // Only selected options contribute ids. For example, options 11
                            // (selected), 12 and 13 (selected) give [11, 13], and nothing selected
                            // gives an empty list.
                            optionsId.add(option.getAssessmentOptionID());
                        }
                    }
                    submitOptions.setOptionAnswerId(optionsId);
                } else {
                    // Question never displayed: no option ids are attached to its entry.
                    submitOptions.setReferenceQuestionID(question.getId());
                    submitOptions.setOptionType(question.getOptionType());
                    // Integer.parseInt throws on a non-numeric courseId. The outer catch then
                    // swallows it and nothing is submitted.
                    submitOptions.setCourseId(Integer.parseInt(courseId));
                    submitOptions.setModuleId(adaptiveQuestions.get(0).getModuleId());
                }
                // Attached to every entry. It is null when no non-blank text was stored for the
                // question.
                submitOptions.setSelectedAnswer(subjectiveAnswers.get(question.getId()));
                optionsList.add(submitOptions);
            }
            submitAssessment.setaPIPostQuestionDetails(optionsList);
            Logger.logInfo("adaptive submit", "exxex");
            postAdaptiveAssessment(submitAssessment);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Builds the standard submission: a header from the intent values and flags, then one entry
     * per question in list order. Each entry has the selected option ids (empty for questions
     * never displayed) and any typed text. The configuration, course and module ids are parsed as
     * ints first, so a non-numeric value throws and is only printed.
     */
    public void submitAnswers() {
        try {
            ModelSubmitAssessment<ModelSubmitAssessmentOptions> submitAssessment = new ModelSubmitAssessment<>();
            submitAssessment.setAssessmentSheetConfigID(Integer.parseInt(assessmentConfigId));
            submitAssessment.setCourseID(Integer.parseInt(courseId));
            submitAssessment.setModuleID(Integer.parseInt(moduleId));
            // Left empty here; postAssessment fills in the section just before posting.
            submitAssessment.setSection("");
            submitAssessment.setPreAssessment(isPreAssessment);
            submitAssessment.setAdaptiveLearning(isAdaptive);
            submitAssessment.setContentAssessment(isContentAssessment);
            List<ModelSubmitAssessmentOptions> optionsList = new ArrayList<>();
            for (int i = 0; i < questions.size(); i++) {
                ModelAssessmentQuestions question = questions.get(i);
                ModelSubmitAssessmentOptions submitOptions = new ModelSubmitAssessmentOptions();

                List<Integer> optionsId = new ArrayList<>();
                // Only questions that were displayed have an options entry, so only their
                // selections can be sent.
                if (optionsByQuestion.containsKey(question.getId())) {
                    submitOptions.setReferenceQuestionID(question.getId());
                    submitOptions.setOptionType(question.getOptionType());

                    List<ModelOptions> options = optionsByQuestion.get(question.getId());

                    // Collects the ids of the selected options in list order; options 21 and 23
                    // selected out of 21, 22 and 23 give [21, 23].
                    for (int j = 0; j < options.size(); j++) {
                        ModelOptions option = options.get(j);
                        if (option.isSelected()) {
                            optionsId.add(option.getAssessmentOptionID());
                        }
                    }
                    submitOptions.setOptionAnswerId(optionsId);

                    // Scans every stored text and attaches the one whose key equals the question
                    // id. A question without text is left with no selected answer.
                    for (Map.Entry<Integer, String> entry : subjectiveAnswers.entrySet()) {
                        int key = entry.getKey();
                        String value = entry.getValue();

                        if (key == question.getId()) {
                            submitOptions.setSelectedAnswer(value);
                        }
                    }
                } else {
                    submitOptions.setReferenceQuestionID(question.getId());
                    submitOptions.setOptionType(question.getOptionType());
                    // Questions never displayed still get an entry, with an empty id list rather
                    // than none.
                    submitOptions.setOptionAnswerId(optionsId);

                    for (Map.Entry<Integer, String> entry : subjectiveAnswers.entrySet()) {
                        int key = entry.getKey();
                        String value = entry.getValue();

                        if (key == question.getId()) {
                            submitOptions.setSelectedAnswer(value);
                        }
                    }
                }
                optionsList.add(submitOptions);
            }
            submitAssessment.setaPIPostQuestionDetails(optionsList);

            Logger.logInfo("xex", "exxex");
            postAssessment(submitAssessment);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does not call super, so Back never closes the screen directly. Instead it sets isBackPressed
     * and runs the submit button's handler, which asks for confirmation and submits on OK.
     */
    @Override
    public void onBackPressed() {
        isBackPressed = true;
        mButtonSubmit.performClick();
    }

    /**
     * Reads the intent extras, registers the index refresh receiver, creates the API service and
     * auth header, and shows the warning dialog. Questions are loaded only after the user accepts
     * that dialog. It also wires up the subjective text watcher, the navigation and submit
     * buttons, and the media click handlers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment);
        ButterKnife.bind(this);
        mQuestionText.setMovementMethod(new ScrollingMovementMethod());
        ModelSubmitAssessmentOptions<ModelSubmitAssessmentOptions> submitAssessmentOptions = new ModelSubmitAssessmentOptions<>();
        List<ModelSubmitAssessmentOptions> optionsList = new ArrayList<>();

        // FLAG_SECURE stops screenshots and screen recording of this window while the config flag
        // is on.
        if (AppConfig2.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Assumes the launching intent carries an extras bundle; with none, getExtras() is null
        // and onCreate throws.
        if (getIntent().getExtras().containsKey("assessmentConfigurationID"))
            assessmentConfigId = getIntent().getExtras().getString("assessmentConfigurationID");
        else
            assessmentConfigId = "0";


        if (getIntent().getExtras().containsKey("courseID"))
            courseId = getIntent().getExtras().getString("courseID");
        else
            courseId = "0";

        if (getIntent().getExtras().containsKey("moduleID"))
            moduleId = getIntent().getExtras().getString("moduleID");
        else
            moduleId = "0";

        if (getIntent().getExtras().containsKey("courseTitle"))
            courseTitle = getIntent().getExtras().getString("courseTitle");
        else
            courseTitle = "";

        if (getIntent().getExtras().containsKey("moduleTitle"))
            moduleTitle = getIntent().getExtras().getString("moduleTitle");
        else
            moduleTitle = "";

        if (getIntent().getExtras().containsKey("attempts"))
            attempts = getIntent().getExtras().getInt("attempts");
        else
            attempts = 0;

        if (getIntent().getExtras().containsKey("newattempts"))
            getIntent().getExtras().getInt("newattempts");

        if (getIntent().getExtras().containsKey("duration"))
            duration = getIntent().getExtras().getInt("duration");
        else
            duration = 0;

        if (getIntent().getExtras().containsKey("isEvaluationBySME"))
            isEvaluationBySME = getIntent().getExtras().getBoolean("isEvaluationBySME");
        else
            isEvaluationBySME = false;

        // Clears a time-up flag left by an earlier session. onResume runs right after onCreate and
        // would otherwise auto-submit at once.
        CountdownTimerService.isTimeUp = false;

        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

        // RECEIVER_NOT_EXPORTED limits this receiver to broadcasts from this app, and the display
        // methods here are what send them.
        ContextCompat.registerReceiver(this, refreshReceiver,
                new IntentFilter("ass_que_index_refresh"), ContextCompat.RECEIVER_NOT_EXPORTED);

        // Each flag is true only when its extra is present and true; a missing key gives false.
        isPreAssessment = getIntent().getExtras().containsKey("isPreAssessment") && getIntent().getExtras().getBoolean("isPreAssessment");

        isContentAssessment = getIntent().getExtras().containsKey("isContentAssessment") && getIntent().getExtras().getBoolean("isContentAssessment");


        isAdaptive = getIntent().getExtras().containsKey("isAdaptiveLearning") && getIntent().getExtras().getBoolean("isAdaptiveLearning");

        Logger.debug("TAG", "Started CourseName--> " + courseTitle + "\n Started Module Name--> " + moduleTitle);

        // Requires UserSession.loginResponse to be set. The header is the token type, a space,
        // then the access token.
        apiService = RetrofitClient.getClient().create(APIInterface.class);
        authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        // The index strip scrolls horizontally. questionIndexAdapter is still null at this point,
        // and the load callbacks install the real adapter.
        LinearLayoutManager horizontalLayoutManagaer = new LinearLayoutManager(AssessmentActivity.this, LinearLayoutManager.HORIZONTAL, false);
        my_recycler_view.setLayoutManager(horizontalLayoutManagaer);
        my_recycler_view.setAdapter(questionIndexAdapter);

        // Warning shown before anything loads. OK loads the question flow chosen by isAdaptive,
        // and Cancel closes the screen through dismissAndFinish.
        ModelAlertDialog alertDialog1 = new ModelAlertDialog();
        alertDialog1.setSuccess(false);
        alertDialog1.setInfo(false);
        alertDialog1.setAlertTitle(getResources().getString(R.string.warningTitle));
        alertDialog1.setAlertMsg(getResources().getString(R.string.assessment_warning));
        alertDialog1.setPositiveEnabled(true);
        alertDialog1.setNegativeEnabled(true);
        alertDialog1.setNeutralEnabled(false);
        alertDialog1.setTextPositiveBtn(getResources().getString(R.string.ok));
        alertDialog1.setTextNegativeBtn(getResources().getString(R.string.cancel));

        CustomAlertDialog alertDialog = new CustomAlertDialog(this, alertDialog1);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);

        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                // The network check happens only when OK is pressed. Offline, a second dialog
                // appears whose OK closes the activity via finishAfterTransition.
                if (NetworkUtils.isNetworkAvailable(AssessmentActivity.this)) {
                    if (isAdaptive)
                        loadAdaptiveQuestions();
                    else
                        loadQuestions(assessmentConfigId);
                } else {
                    final ModelAlertDialog alertDialog1 = new ModelAlertDialog();
                    alertDialog1.setSuccess(false);
                    alertDialog1.setInfo(false);
                    alertDialog1.setAlertTitle(getResources().getString(R.string.noConnection));
                    alertDialog1.setAlertMsg(getResources().getString(R.string.noInternet));
                    alertDialog1.setPositiveEnabled(true);
                    alertDialog1.setNegativeEnabled(false);
                    alertDialog1.setNeutralEnabled(false);
                    alertDialog1.setTextPositiveBtn(getResources().getString(R.string.ok));
                    CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentActivity.this, alertDialog1);
                    alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(
                            new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);

                    alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            alertDialog.dismiss();
                            ActivityCompat.finishAfterTransition(AssessmentActivity.this);
                        }
                    });
                    alertDialog.show();
                }
            }
        });

        // Saves typed subjective text under the question id held in the edit box's tag, and keeps
        // the character counter current.
        subjectiveAssessment.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                AppCompatTextView mChars = subjectivecountassessment;

                try {
                    // The counter shows the current length against 500; typing "hello" displays
                    // "5/500".
                    mChars.setText(editable.toString().length() + "/500");
                    // The tag is set by the subjective display branches before they call setText.
                    // That setText itself triggers this watcher, which stores the same text again
                    // or, for an empty box, removes any entry.
                    int key = (int) subjectiveAssessment.getTag();

                    // Whitespace-only text counts as empty. Clearing the box removes the status
                    // entry and the stored text, and the question stays flagged as answered.
                    if (subjectiveAssessment.getText().toString().trim().length() > 0) {
                        subjectiveAnswers.put(key, subjectiveAssessment.getText().toString());
                        questionStatusMap.put(key, true);
                        // Marks the question answered for the index strip, using the flow's own
                        // current question.
                        if (isAdaptive)
                            currentAdaptiveQuestion.setAnswered(true);
                        else
                            questions.get(currentIndex).setAnswered(true);
                    } else {
                        questionStatusMap.remove(key);
                        subjectiveAnswers.remove(key);
                    }
                } catch (Exception e) {
                    Logger.logError(e);
                }
            }
        });

        // Cancel on the warning dialog leaves the assessment without loading anything.
        alertDialog.setNegativeListener(() -> dismissAndFinish(alertDialog));
        alertDialog.show();

        mButtonPrev.setOnClickListener(this::onPreviousClicked);
        mButtonNext.setOnClickListener(this::onNextClicked);

        // With a connection, asks for confirmation and, on OK, calls the submit builder for the
        // active flow. Without one, shows a no-connection dialog whose OK only closes it, so the
        // user stays on the questions.
        mButtonSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (NetworkUtils.isNetworkAvailable(AssessmentActivity.this)) {
                    ModelAlertDialog alertDialog1 = new ModelAlertDialog();
                    alertDialog1.setSuccess(true);
                    alertDialog1.setInfo(false);
                    alertDialog1.setAlertTitle(getResources().getString(R.string.submit));
                    // Back presses reach here through performClick, and they get the
                    // leave-assessment wording instead of the normal submit prompt.
                    alertDialog1.setAlertMsg(isBackPressed ? getString(R.string.go_back_from_assessment) : getResources().getString(R.string.submitAssessmentAlert));
                    alertDialog1.setPositiveEnabled(true);
                    alertDialog1.setNegativeEnabled(true);
                    alertDialog1.setNeutralEnabled(false);
                    alertDialog1.setTextPositiveBtn(getResources().getString(R.string.ok));
                    alertDialog1.setTextNegativeBtn(getResources().getString(R.string.cancel));
                    CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentActivity.this, alertDialog1);
                    alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(
                            new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);

                    alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            alertDialog.dismiss();
                            if (!isAdaptive)
                                submitAnswers();
                            else
                                submitAdaptiveAnswers();
                        }
                    });

                    alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
                        @Override
                        public void onNegativeClick() {
                            // Cancelling restores the normal prompt for the next submit tap.
                            isBackPressed = false;
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                } else {
                    ModelAlertDialog alertDialog1 = new ModelAlertDialog();
                    alertDialog1.setSuccess(false);
                    alertDialog1.setInfo(false);
                    alertDialog1.setAlertTitle(getResources().getString(R.string.noConnection));
                    alertDialog1.setAlertMsg(getResources().getString(R.string.noInternet));
                    alertDialog1.setPositiveEnabled(true);
                    alertDialog1.setNegativeEnabled(false);
                    alertDialog1.setNeutralEnabled(false);
                    alertDialog1.setTextPositiveBtn(getResources().getString(R.string.ok));
                    CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentActivity.this, alertDialog1);
                    alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    alertDialog.getWindow().setBackgroundDrawable(
                            new ColorDrawable(android.graphics.Color.TRANSPARENT));
                    alertDialog.setCancelable(true);
                    alertDialog.setCanceledOnTouchOutside(true);

                    alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            alertDialog.dismiss();
                        }
                    });
                    alertDialog.show();
                }
            }

        });

        // Opens the current question's audio or video in OpenMediaActivity. The URL comes from
        // contentPath and the type from isAudio, both set by the last display call.
        mImgPlayAudioVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    Intent intent = new Intent(AssessmentActivity.this, OpenMediaActivity.class);

                    String onlinePath;
                    if (UserSession.useContentPath)
                        onlinePath = RetrofitClient.baseUrl + "" + RetrofitClient.contentPath + StringUtils.stripStart(contentPath, "/");
                    else
                        onlinePath = RetrofitClient.baseUrl + StringUtils.stripStart(contentPath, "/");

                    intent.putExtra("OnLinePath", onlinePath);
                    intent.putExtra("IsOnline", true);
                    intent.putExtra("Type", isAudio ? "audio" : "video");
                    startActivity(intent);
                } catch (Exception e) {
                    Logger.logError(e);
                }
            }
        });

        // Opens the question image full-screen. In the standard flow's audio branch this view is
        // disabled and not clickable, so this handler does not fire there.
        imageQuestion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AssessmentActivity.this, OpenMediaActivity.class);
                if (UserSession.useContentPath)
                    intent.putExtra("OnLinePath", RetrofitClient.baseUrl + "" + RetrofitClient.contentPath + "" + StringUtils.stripStart(contentPath, "/"));
                else
                    intent.putExtra("OnLinePath", RetrofitClient.baseUrl + "" + StringUtils.stripStart(contentPath, "/"));
                intent.putExtra("Type", "image");
                intent.putExtra("IsOnline", true);
                startActivity(intent);
            }
        });

    }

    /**
     * Shown when a submission response has no body. Its only button finishes the activity.
     */
    private void showSubmitErrorDialog() {
        ModelAlertDialog alertDialog1 = new ModelAlertDialog();
        alertDialog1.setSuccess(false);
        alertDialog1.setInfo(false);
        alertDialog1.setAlertTitle(getResources().getString(R.string.errorTitle));
        alertDialog1.setAlertMsg(getResources().getString(R.string.msg_unabletosubmitAssement));
        alertDialog1.setPositiveEnabled(true);
        alertDialog1.setNegativeEnabled(false);
        alertDialog1.setNeutralEnabled(false);
        alertDialog1.setTextPositiveBtn(getResources().getString(R.string.ok));
        CustomAlertDialog alertDialog = new CustomAlertDialog(AssessmentActivity.this, alertDialog1);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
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

    /**
     * Renders adaptiveQuestions[currentIndex]: it marks the question active, shows its number,
     * refreshes the strip, then lays out views by content type (matched ignoring case). A null or
     * unmatched type leaves the previous layout's visibility unchanged. It always installs an
     * options adapter and recomputes the navigation state; an exception is logged.
     */
    private void displayAdaptiveQuestion() {
        try {
            currentAdaptiveQuestion = adaptiveQuestions.get(currentIndex);
            // Index tag for the option click listeners; the subjective branch separately tags the
            // edit box with the question id.
            mQuestionText.setTag(currentIndex);
            currentAdaptiveQuestion.setActiveQuestion(true);
            mQuestionNumber.setText(String.valueOf(currentAdaptiveQuestion.getQuestionIndex()));

            Intent intent = new Intent("ass_que_index_refresh");
            sendBroadcast(intent);

            String questionContentType = currentAdaptiveQuestion.getContentType();
            contentPath = currentAdaptiveQuestion.getContentPath();

            // Objective questions hide the media area and the text box and show the options list.
            if (questionContentType != null && questionContentType.equalsIgnoreCase("objective")) {
                mLayoutMediaContent.setVisibility(View.GONE);
                this.questionContentType.setText("Objective");
                mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());
                mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
            } else if (questionContentType != null && questionContentType.equalsIgnoreCase("subjective")) {
                subjectiveAssessment.setVisibility(View.VISIBLE);
                subjectivecountassessment.setVisibility(View.VISIBLE);
                // Subjective questions clear and hide the options list. The adapter installed
                // after the branches is still set, but the list stays hidden.
                mListOptions.setAdapter(null);
                mLayoutMediaContent.setVisibility(View.GONE);
                mListOptions.setVisibility(View.GONE);

                int id = currentAdaptiveQuestion.getId();
                currentQuestionId = id;
                subjectiveAssessment.setTag(id);

                this.questionContentType.setText("Subjective");
                mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());

                // Restores saved text when going back to a question. Setting the text fires the
                // watcher, which re-saves it or, for an empty box, clears the status entry.
                if (subjectiveAnswers.containsKey(currentAdaptiveQuestion.getId()))
                    subjectiveAssessment.setText(subjectiveAnswers.get((int) currentAdaptiveQuestion.getId()));
                else
                    subjectiveAssessment.setText("");

            } else if (questionContentType != null && (questionContentType.equalsIgnoreCase("ImageText") || questionContentType.equalsIgnoreCase("Image"))) {
                imageQuestion.setVisibility(View.VISIBLE);
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.GONE);
                mVideoQuestionView.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
                this.questionContentType.setText("Look at the Image and Answer");
                mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());

                // A placeholder is shown while loading and on error, so a bad path still shows an
                // image.
                RequestOptions requestOptions = new RequestOptions();
                requestOptions.error(R.mipmap.category_placeholder);
                requestOptions.placeholder(R.mipmap.category_placeholder);

                if (UserSession.useContentPath)
                    Glide.with(this).load(RetrofitClient.baseUrl + "" + RetrofitClient.contentPath + StringUtils.stripStart(contentPath, "/")).apply(requestOptions).into(imageQuestion);
                else
                    Glide.with(this).load(RetrofitClient.baseUrl + StringUtils.stripStart(contentPath, "/")).apply(requestOptions).into(imageQuestion);
            } else if (questionContentType != null && questionContentType.equalsIgnoreCase("TextAudio")) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.ic_audio_media).into(imageQuestion);
                imageQuestion.setVisibility(View.VISIBLE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                isAudio = true;
                this.questionContentType.setText("Listen Audio & Answer");
                mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());
            } else if (questionContentType != null && questionContentType.equalsIgnoreCase("TextVideo")) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                imageQuestion.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.VISIBLE);
                mListOptions.setVisibility(View.VISIBLE);
                isAudio = false;
                this.questionContentType.setText("Watch Video & Answer");
                mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());

                if (UserSession.useContentPath)
                    mVideoQuestionView.setVideoPath(RetrofitClient.baseUrl + "" + RetrofitClient.contentPath + StringUtils.stripStart(contentPath, "/"));
                else
                    mVideoQuestionView.setVideoPath(RetrofitClient.baseUrl + StringUtils.stripStart(contentPath, "/"));

                // Seeks to 5 milliseconds into the video after the path is set; playback itself
                // starts only through the play button.
                mVideoQuestionView.seekTo(5);

            }
            if (!adaptiveOptionsByQuestion.containsKey(currentAdaptiveQuestion.getId())) {
                adaptiveOptionsByQuestion.put(currentAdaptiveQuestion.getId(), currentAdaptiveQuestion.getaPIassessmentOptions());
            }
            // On the first visit the question's own options list is stored. Later visits reuse the
            // same list, so earlier selections reappear.
            AdaptiveOptionsAdapter optionsAdapter = new AdaptiveOptionsAdapter(currentAdaptiveQuestion.getId(), currentAdaptiveQuestion);
            mListOptions.setAdapter(optionsAdapter);
            mProgressBar.setVisibility(View.GONE);
            // Navigation state example with five questions: index 0 is first and the submit button
            // is hidden, index 4 is last and submit is shown, indexes 1 to 3 are neither.
            if (adaptiveQuestions.size() != 1) {
                if (currentIndex == 0) {
                    isFirstQuestion = true;
                    isLastQuestion = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                    mButtonSubmit.setVisibility(View.GONE);
                } else if (currentIndex == adaptiveQuestions.size() - 1) {
                    isFirstQuestion = false;
                    isLastQuestion = true;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_next_disable));
                    mButtonSubmit.setVisibility(View.VISIBLE);
                } else {
                    isFirstQuestion = false;
                    isLastQuestion = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                    mButtonSubmit.setVisibility(View.GONE);
                }
            } else {
                // A single question is both first and last, so both arrows do nothing and submit
                // is shown at once.
                isFirstQuestion = true;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Same rendering as displayAdaptiveQuestion, but it first sets currentIndex from the index
     * strip click, so the buttons and adapters continue from the chosen position.
     */
    private void displayAdaptiveQuestionAt(int questionIndex) {
        try {
            currentIndex = questionIndex;
            currentAdaptiveQuestion = adaptiveQuestions.get(currentIndex);
            mQuestionText.setTag(currentIndex);

            currentAdaptiveQuestion.setActiveQuestion(true);
            mQuestionNumber.setText(String.valueOf(currentAdaptiveQuestion.getQuestionIndex()));

            Intent intent = new Intent("ass_que_index_refresh");
            sendBroadcast(intent);

            String questionContentType = currentAdaptiveQuestion.getContentType();
            contentPath = currentAdaptiveQuestion.getContentPath();

            if (questionContentType != null && questionContentType.equalsIgnoreCase("objective")) {
                mLayoutMediaContent.setVisibility(View.GONE);
                this.questionContentType.setText("Objective");
                mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());
                mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
            } else if (questionContentType != null && questionContentType.equalsIgnoreCase("subjective")) {
                subjectiveAssessment.setVisibility(View.VISIBLE);
                subjectivecountassessment.setVisibility(View.VISIBLE);
                mListOptions.setAdapter(null);
                mLayoutMediaContent.setVisibility(View.GONE);
                mListOptions.setVisibility(View.GONE);

                int id = currentAdaptiveQuestion.getId();
                currentQuestionId = id;
                subjectiveAssessment.setTag(id);

                this.questionContentType.setText("Subjective");
                mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());

                if (subjectiveAnswers.containsKey(currentAdaptiveQuestion.getId()))
                    subjectiveAssessment.setText(subjectiveAnswers.get((int) currentAdaptiveQuestion.getId()));
                else
                    subjectiveAssessment.setText("");

            } else if (questionContentType != null && (questionContentType.equalsIgnoreCase("ImageText") || questionContentType.equalsIgnoreCase("Image"))) {
                imageQuestion.setVisibility(View.VISIBLE);
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.GONE);
                mVideoQuestionView.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
                this.questionContentType.setText("Look at the Image and Answer");
                mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());

                RequestOptions requestOptions = new RequestOptions();
                requestOptions.error(R.mipmap.category_placeholder);
                requestOptions.placeholder(R.mipmap.category_placeholder);

                if (UserSession.useContentPath)
                    Glide.with(this).load(RetrofitClient.baseUrl + "" + RetrofitClient.contentPath + StringUtils.stripStart(contentPath, "/")).apply(requestOptions).into(imageQuestion);
                else
                    Glide.with(this).load(RetrofitClient.baseUrl + StringUtils.stripStart(contentPath, "/")).apply(requestOptions).into(imageQuestion);
            } else if (questionContentType != null && questionContentType.equalsIgnoreCase("TextAudio")) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.ic_audio_media).into(imageQuestion);
                imageQuestion.setVisibility(View.VISIBLE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                isAudio = true;
                this.questionContentType.setText("Listen Audio & Answer");
                mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());
            } else if (questionContentType != null && questionContentType.equalsIgnoreCase("TextVideo")) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                imageQuestion.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.VISIBLE);
                mListOptions.setVisibility(View.VISIBLE);
                isAudio = false;
                this.questionContentType.setText("Watch Video & Answer");
                mQuestionText.setText(currentAdaptiveQuestion.getQuestionText());

                if (UserSession.useContentPath)
                    mVideoQuestionView.setVideoPath(RetrofitClient.baseUrl + "" + RetrofitClient.contentPath + StringUtils.stripStart(contentPath, "/"));
                else
                    mVideoQuestionView.setVideoPath(RetrofitClient.baseUrl + StringUtils.stripStart(contentPath, "/"));

                mVideoQuestionView.seekTo(5);

            }
            if (!adaptiveOptionsByQuestion.containsKey(currentAdaptiveQuestion.getId())) {
                adaptiveOptionsByQuestion.put(currentAdaptiveQuestion.getId(), currentAdaptiveQuestion.getaPIassessmentOptions());
            }
            AdaptiveOptionsAdapter optionsAdapter = new AdaptiveOptionsAdapter(currentAdaptiveQuestion.getId(), currentAdaptiveQuestion);
            mListOptions.setAdapter(optionsAdapter);
            mProgressBar.setVisibility(View.GONE);
            if (adaptiveQuestions.size() != 1) {
                if (currentIndex == 0) {
                    isFirstQuestion = true;
                    isLastQuestion = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                    mButtonSubmit.setVisibility(View.GONE);
                } else if (currentIndex == adaptiveQuestions.size() - 1) {
                    isFirstQuestion = false;
                    isLastQuestion = true;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_next_disable));
                    mButtonSubmit.setVisibility(View.VISIBLE);
                } else {
                    isFirstQuestion = false;
                    isLastQuestion = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                    mButtonSubmit.setVisibility(View.GONE);
                }
            } else {
                isFirstQuestion = true;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }


    /**
     * Renders questions[currentIndex] for the standard flow, working the same way as the adaptive
     * renderer. It differs in three ways: a fallback branch for unmatched types, a different audio
     * icon, and an image view disabled for audio questions. The progress bar is also hidden when
     * an exception is caught.
     */
    private void displayQuestion() {
        try {
            currentQuestion = questions.get(currentIndex);
            StringBuilder stringBuilder = new StringBuilder();

            currentQuestion.setActiveQuestion(true);
            mQuestionNumber.setText(String.valueOf(currentQuestion.getQuestionIndex()));
            /*question content type*/

            String questionContentType = currentQuestion.getContentType();
            // Index tag read by OptionsAdapter's click listeners to key questionStatusMap.
            mQuestionText.setTag(currentIndex);
            Logger.debug("TAG", "--> " + currentIndex);
            contentPath = currentQuestion.getContentPath();

            Intent intent = new Intent("ass_que_index_refresh");
            sendBroadcast(intent);

            if (questionContentType != null && questionContentType.equalsIgnoreCase("objective")) {
                mLayoutMediaContent.setVisibility(View.GONE);
                this.questionContentType.setText("Objective");
                mQuestionText.setText(currentQuestion.getQuestionText());
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
            } else if (questionContentType != null && questionContentType.equalsIgnoreCase("subjective")) {
                subjectiveAssessment.setVisibility(View.VISIBLE);
                subjectivecountassessment.setVisibility(View.VISIBLE);

                mListOptions.setAdapter(null);
                mListOptions.setVisibility(View.GONE);
                mLayoutMediaContent.setVisibility(View.GONE);


                int key = currentQuestion.getId();
                currentQuestionId = key;
                subjectiveAssessment.setTag(key);

                this.questionContentType.setText("Subjective");
                mQuestionText.setText(currentQuestion.getQuestionText());

                if (subjectiveAnswers.containsKey(key))
                    subjectiveAssessment.setText(subjectiveAnswers.get(key));
                else
                    subjectiveAssessment.setText("");

            } else if (questionContentType != null && (questionContentType.equalsIgnoreCase("ImageText") || questionContentType.equalsIgnoreCase("Image"))) {
                imageQuestion.setVisibility(View.VISIBLE);
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mImgPlayAudioVideo.setVisibility(View.GONE);
                mVideoQuestionView.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
                this.questionContentType.setText("Look at the Image and Answer");
                mQuestionText.setText(currentQuestion.getQuestionText());
                imageQuestion.setEnabled(true);
                imageQuestion.setClickable(true);

                RequestOptions requestOptions = new RequestOptions();
                requestOptions.error(R.mipmap.category_placeholder);
                requestOptions.placeholder(R.mipmap.category_placeholder);

                if (UserSession.useContentPath)
                    Glide.with(this).load(RetrofitClient.baseUrl + "" + RetrofitClient.contentPath + StringUtils.stripStart(contentPath, "/")).apply(requestOptions).into(imageQuestion);
                else
                    Glide.with(this).load(RetrofitClient.baseUrl + StringUtils.stripStart(contentPath, "/")).apply(requestOptions).into(imageQuestion);
            } else if (questionContentType != null && questionContentType.equalsIgnoreCase("TextAudio")) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.GONE);
                // The audio branch shows only an icon, so the image is made non-clickable here.
                // The image branches re-enable it when an image question is displayed.
                imageQuestion.setEnabled(false);
                imageQuestion.setClickable(false);
                Glide.with(this).load(R.mipmap.ic_audio).into(imageQuestion);
                imageQuestion.setVisibility(View.VISIBLE);
                mListOptions.setVisibility(View.VISIBLE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                isAudio = true;
                this.questionContentType.setText("Listen Audio & Answer");
                mQuestionText.setText(currentQuestion.getQuestionText());
            } else if (questionContentType != null && questionContentType.equalsIgnoreCase("TextVideo")) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                imageQuestion.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.VISIBLE);
                mListOptions.setVisibility(View.VISIBLE);
                isAudio = false;
                this.questionContentType.setText("Watch Video & Answer");
                mQuestionText.setText(currentQuestion.getQuestionText());
                if (UserSession.useContentPath)
                    mVideoQuestionView.setVideoPath(RetrofitClient.baseUrl + "" + RetrofitClient.contentPath + StringUtils.stripStart(contentPath, "/"));
                else
                    mVideoQuestionView.setVideoPath(RetrofitClient.baseUrl + StringUtils.stripStart(contentPath, "/"));

                mVideoQuestionView.seekTo(5);

            } else {
                // Fallback for a null or unmatched content type: hides the media area, replaces
                // the question number with the empty builder text, and shows the question text.
                mLayoutMediaContent.setVisibility(View.GONE);
                mQuestionNumber.setText(stringBuilder.toString());
                mQuestionText.setText(currentQuestion.getQuestionText());
            }
            mProgressBar.setVisibility(View.GONE);
            // On the first visit the question's own options list is stored. OptionsAdapter then
            // mutates that list, and submitAnswers reads it.
            if (!optionsByQuestion.containsKey(currentQuestion.getId())) {
                optionsByQuestion.put(currentQuestion.getId(), currentQuestion.getOptionsList());
            }
            OptionsAdapter optionsAdapter = new OptionsAdapter(currentQuestion.getId(), currentQuestion);
            mListOptions.setAdapter(optionsAdapter);
            if (questions.size() != 1) {
                if (currentIndex == 0) {
                    isFirstQuestion = true;
                    isLastQuestion = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                    mButtonSubmit.setVisibility(View.GONE);
                } else if (currentIndex == questions.size() - 1) {
                    isFirstQuestion = false;
                    isLastQuestion = true;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_next_disable));
                    mButtonSubmit.setVisibility(View.VISIBLE);
                } else {
                    isFirstQuestion = false;
                    isLastQuestion = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                    mButtonSubmit.setVisibility(View.GONE);
                }
            } else {
                isFirstQuestion = true;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            // Hiding the spinner here keeps a failed render from leaving the loading indicator on
            // screen.
            mProgressBar.setVisibility(View.GONE);
            Logger.logError(e);
        }
    }

    /**
     * Same rendering as displayQuestion, entered from an index strip click, after currentIndex is
     * set to the clicked position.
     */
    private void displayQuestionAt(int questionIndex) {
        try {
            currentIndex = questionIndex;
            currentQuestion = questions.get(currentIndex);
            StringBuilder stringBuilder = new StringBuilder();
            mQuestionText.setTag(currentIndex);

            currentQuestion.setActiveQuestion(true);
            mQuestionNumber.setText(String.valueOf(currentQuestion.getQuestionIndex()));
            /*question content type*/

            String questionContentType = currentQuestion.getContentType();
            contentPath = currentQuestion.getContentPath();

            Intent intent = new Intent("ass_que_index_refresh");
            sendBroadcast(intent);

            if (questionContentType != null && questionContentType.equalsIgnoreCase("objective")) {
                mLayoutMediaContent.setVisibility(View.GONE);
                this.questionContentType.setText("Objective");
                mQuestionText.setText(currentQuestion.getQuestionText());
                mQuestionText.setText(currentQuestion.getQuestionText());

                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
            } else if (questionContentType != null && questionContentType.equalsIgnoreCase("subjective")) {
                subjectiveAssessment.setVisibility(View.VISIBLE);
                subjectivecountassessment.setVisibility(View.VISIBLE);
                mListOptions.setAdapter(null);
                mLayoutMediaContent.setVisibility(View.GONE);
                mListOptions.setVisibility(View.GONE);

                int id = currentQuestion.getId();
                currentQuestionId = id;
                subjectiveAssessment.setTag(id);

                this.questionContentType.setText("Subjective");
                mQuestionText.setText(currentQuestion.getQuestionText());

                if (subjectiveAnswers.containsKey(currentQuestion.getId()))
                    subjectiveAssessment.setText(subjectiveAnswers.get((int) currentQuestion.getId()));
                else
                    subjectiveAssessment.setText("");

            } else if (questionContentType != null && (questionContentType.equalsIgnoreCase("ImageText") || questionContentType.equalsIgnoreCase("Image"))) {
                imageQuestion.setVisibility(View.VISIBLE);
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.GONE);
                mVideoQuestionView.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
                this.questionContentType.setText("Look at the Image and Answer");
                mQuestionText.setText(currentQuestion.getQuestionText());
                imageQuestion.setEnabled(true);
                imageQuestion.setClickable(true);

                RequestOptions requestOptions = new RequestOptions();
                requestOptions.error(R.mipmap.category_placeholder);
                requestOptions.placeholder(R.mipmap.category_placeholder);

                if (UserSession.useContentPath)
                    Glide.with(this).load(RetrofitClient.baseUrl + "" + RetrofitClient.contentPath + StringUtils.stripStart(contentPath, "/")).apply(requestOptions).into(imageQuestion);
                else
                    Glide.with(this).load(RetrofitClient.baseUrl + StringUtils.stripStart(contentPath, "/")).apply(requestOptions).into(imageQuestion);
            } else if (questionContentType != null && questionContentType.equalsIgnoreCase("TextAudio")) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mListOptions.setVisibility(View.VISIBLE);
                Glide.with(this).load(R.mipmap.ic_audio_media).into(imageQuestion);
                imageQuestion.setVisibility(View.VISIBLE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                isAudio = true;
                this.questionContentType.setText("Listen Audio & Answer");
                mQuestionText.setText(currentQuestion.getQuestionText());
            } else if (questionContentType != null && questionContentType.equalsIgnoreCase("TextVideo")) {
                mLayoutMediaContent.setVisibility(View.VISIBLE);
                imageQuestion.setVisibility(View.GONE);
                subjectiveAssessment.setVisibility(View.GONE);
                subjectivecountassessment.setVisibility(View.GONE);
                mImgPlayAudioVideo.setVisibility(View.VISIBLE);
                mVideoQuestionView.setVisibility(View.VISIBLE);
                mListOptions.setVisibility(View.VISIBLE);
                isAudio = false;
                this.questionContentType.setText("Watch Video & Answer");
                mQuestionText.setText(currentQuestion.getQuestionText());
                if (UserSession.useContentPath)
                    mVideoQuestionView.setVideoPath(RetrofitClient.baseUrl + "" + RetrofitClient.contentPath + StringUtils.stripStart(contentPath, "/"));
                else
                    mVideoQuestionView.setVideoPath(RetrofitClient.baseUrl + StringUtils.stripStart(contentPath, "/"));

                mVideoQuestionView.seekTo(5);

            } else {
                mLayoutMediaContent.setVisibility(View.GONE);
                mQuestionNumber.setText(stringBuilder.toString());
                mQuestionText.setText(currentQuestion.getQuestionText());
            }
            mProgressBar.setVisibility(View.GONE);
            if (!optionsByQuestion.containsKey(currentQuestion.getId())) {
                optionsByQuestion.put(currentQuestion.getId(), currentQuestion.getOptionsList());
            }
            OptionsAdapter optionsAdapter = new OptionsAdapter(currentQuestion.getId(), currentQuestion);
            mListOptions.setAdapter(optionsAdapter);
            if (questions.size() != 1) {
                if (currentIndex == 0) {
                    isFirstQuestion = true;
                    isLastQuestion = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                    mButtonSubmit.setVisibility(View.GONE);
                } else if (currentIndex == questions.size() - 1) {
                    isFirstQuestion = false;
                    isLastQuestion = true;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_next_disable));
                    mButtonSubmit.setVisibility(View.VISIBLE);
                } else {
                    isFirstQuestion = false;
                    isLastQuestion = false;
                    mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_back));
                    mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                    mButtonSubmit.setVisibility(View.GONE);
                }
            } else {
                isFirstQuestion = true;
                isLastQuestion = true;
                mButtonPrev.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_arrow_prev_disable));
                mButtonNext.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_baseline_arrow_forward));
                mButtonSubmit.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            mProgressBar.setVisibility(View.GONE);
            Logger.logError(e);
        }
    }

    /**
     * Unregisters the index refresh receiver and stops the countdown service before the activity
     * is destroyed.
     */
    @Override
    public void onDestroy() {
        try {
            // unregisterReceiver throws IllegalArgumentException when the receiver was never
            // registered. The empty catch absorbs that so that super.onDestroy() still runs.
            unregisterReceiver(refreshReceiver);
            // Shares the try with the unregister call, so it runs only when unregistering did not
            // throw.
            stopService(new Intent(this, CountdownTimerService.class));
        } catch (Exception e) {

        }
        super.onDestroy();
    }

    /**
     * While paused the countdown receiver is detached, so the clock and time-up broadcasts are not
     * handled. onResume checks isTimeUp to catch an expiry that happened meanwhile.
     */
    @Override
    public void onPause() {
        super.onPause();
        try {
            // Throws when onResume took the exhausted branch and registered nothing.
            unregisterReceiver(countdownReceiver);
        } catch (Exception e) {

        }
    }

    /**
     * Runs after onCreate and after every return to the foreground. It either re-attaches the
     * countdown receiver or, when the service has already marked time up, shows the toast and
     * submits.
     */
    @Override
    public void onResume() {
        super.onResume();
        try {
            // isTimeUp is a static flag shared with CountdownTimerService; loading and onCreate
            // reset it to false.
            if (!CountdownTimerService.isTimeUp)
                ContextCompat.registerReceiver(this, countdownReceiver, new IntentFilter("com.zennenor.ujjivan.countdown_br"), ContextCompat.RECEIVER_NOT_EXPORTED);
            else {
                // On an expired timer the answers are submitted without the confirmation dialog.
                Toast toast = Toast.makeText(this, getResources().getString(R.string.timeExhausted), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                if (!isAdaptive)
                    submitAnswers();
                else if (isAdaptive)
                    submitAdaptiveAnswers();
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Handles broadcasts from the countdown service. A broadcast without extras is ignored, an
     * "isFinished" extra triggers submission, and anything else updates the clock.
     */
    private void handleCountdownBroadcast(Intent intent) {
        Bundle bundle = intent.getExtras();

        if (bundle != null) {
            // Only the presence of the extra is checked; its value is not read.
            if (intent.hasExtra("isFinished")) {

                Toast toast = Toast.makeText(this, getResources().getString(R.string.timeExhausted), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                if (!isAdaptive)
                    submitAnswers();
                else if (isAdaptive)
                    submitAdaptiveAnswers();
            } else {
                // A missing countdown extra reads as 0 and displays "00:00:00".
                long countdown = intent.getLongExtra("countdown", 0);
                // Splits milliseconds into hours, minutes modulo 60 and seconds modulo 60. For
                // example 3,725,000 ms gives 1 hour, 62 % 60 = 2 minutes and 3,725 % 60 = 5
                // seconds, shown as "01:02:05".
                String timeInEnglish = String.format("%02d:%02d:%02d",
                        TimeUnit.MILLISECONDS.toHours(countdown),
                        TimeUnit.MILLISECONDS.toMinutes(countdown) % TimeUnit.HOURS.toMinutes(1),
                        TimeUnit.MILLISECONDS.toSeconds(countdown) % TimeUnit.MINUTES.toSeconds(1));
                mQuestionTime.setText(timeInEnglish);
                Logger.debug("Countdown Service", "Time Elapsed--> " + timeInEnglish);
            }
        }
    }
}
