/*
 * Runs a single-choice survey against the server. loadQuestions fetches the questions,
 * showQuestion renders one question's options, onOptionChosen records the pick and reveals Next or
 * Submit, and submit posts the recorded picks. The fields current, questions and answers carry
 * state between these steps. Next and Submit stay hidden until an option is picked, so neither can
 * act before the questions have loaded. Any load or submit failure shows a toast and closes the
 * screen through failed.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import com.zennenor.empoweredtls.model.ModelNestedSurveyOptions;
import com.zennenor.empoweredtls.model.ModelNestedSurveyResultDetail;
import com.zennenor.empoweredtls.model.ModelRequestNestedSurvey;
import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.empoweredtls.model.ModelSurveyQuestion;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The screen of a survey that is not nested. It is started with the survey as the "ModelSurvey"
 * extra, and its toolbar shows the survey's subject. The survey's questions come one at a time, each
 * with its options; Next follows an answer, Submit the last one, and the answers go to the server.
 */
public class SurveyQuestionActivity extends ActivityBase {

    /**
     * Read from the extras; loadQuestions and submit both call getId() on it, so the activity
     * expects the extra to be present.
     */
    private ModelSurvey survey;
    private APIInterface apiService;
    private String authHeader;
    /**
     * Set only when the server returns a non-empty list, and null until then.
     */
    private List<ModelSurveyQuestion> questions;
    /**
     * Index into questions of the question now on screen.
     */
    private int current;
    /**
     * Maps question id to chosen option id. Insertion order is kept, so submit sends answers in
     * the order the questions were first answered; a new pick for the same question replaces its
     * option id without changing that order.
     */
    private final Map<Integer, Integer> answers = new LinkedHashMap<>();
    private ListView listOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_survey_question);

        // FLAG_SECURE keeps the window out of screenshots and screen recordings when the app
        // setting asks for it.
        if (AppConfig2.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        if (getIntent().getExtras() != null) {
            survey = getIntent().getExtras().getParcelable("ModelSurvey");
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(survey != null ? survey.getSurveySubject() : "");
        }
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        listOptions = findViewById(R.id.listOptions);
        listOptions.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        listOptions.setOnItemClickListener((parent, view, position, id) -> onOptionChosen(position));
        // Next advances by exactly one, and it is visible only after a pick on a question that is
        // not the last, so current + 1 stays inside the list.
        findViewById(R.id.buttonNext).setOnClickListener(view -> showQuestion(current + 1));
        findViewById(R.id.buttonSubmit).setOnClickListener(view -> submit());
        findViewById(R.id.button_goto_survey).setOnClickListener(view -> finish());

        // authHeader stays null when no login response is held; the requests below are still sent
        // with it.
        if (UserSession.loginResponse != null)
            authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        apiService = RetrofitClient.getClient().create(APIInterface.class);
        loadQuestions();
    }

    private void loadQuestions() {
        apiService.getSurvey(authHeader, survey.getId()).enqueue(new Callback<List<ModelSurveyQuestion>>() {
            @Override
            public void onResponse(Call<List<ModelSurveyQuestion>> call, Response<List<ModelSurveyQuestion>> response) {
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                // An empty list is handled like an error because showQuestion(0) would have
                // nothing to show; for example, a 200 response with [] gives the toast and closes
                // the screen.
                if (response.code() == 200 && response.body() != null && !response.body().isEmpty()) {
                    questions = response.body();
                    showQuestion(0);
                } else {
                    failed("Something went Wrong");
                }
            }

            @Override
            public void onFailure(Call<List<ModelSurveyQuestion>> call, Throwable t) {
                findViewById(R.id.progressBar).setVisibility(View.GONE);
                failed("Something went Wrong");
            }
        });
    }

    private void showQuestion(int index) {
        // Set before rendering so that onOptionChosen and Next work on the question actually
        // shown.
        current = index;
        ModelSurveyQuestion question = questions.get(index);
        ((AppCompatTextView) findViewById(R.id.questionNumber)).setText(String.valueOf(index + 1));
        ((AppCompatTextView) findViewById(R.id.questionText)).setText(question.getQuestion());
        List<String> texts = new ArrayList<>();
        for (ModelNestedSurveyOptions option : question.getOptions()) {
            texts.add(option.getOptionText());
        }
        // A new adapter per question, with rows in the same order as getOptions(); onOptionChosen
        // relies on this to turn a tapped row position into an option id.
        listOptions.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_single_choice, texts));
        // Clears the checked row so the previous question's choice does not carry over to this
        // one.
        listOptions.clearChoices();
        listOptions.setVisibility(View.VISIBLE);
        // Both buttons are hidden until an option is picked, so the user cannot move on without
        // answering.
        findViewById(R.id.buttonNext).setVisibility(View.INVISIBLE);
        findViewById(R.id.buttonSubmit).setVisibility(View.INVISIBLE);
    }

    /**
     * Keeps one answer per question; the last question shows Submit, the others Next.
     */
    private void onOptionChosen(int position) {
        ModelSurveyQuestion question = questions.get(current);
        answers.put(question.getId(), question.getOptions().get(position).getId());
        // Example: with 3 questions, current 2 is the last, so Submit shows; at current 0 or 1,
        // Next shows instead.
        boolean last = current == questions.size() - 1;
        findViewById(R.id.buttonNext).setVisibility(last ? View.INVISIBLE : View.VISIBLE);
        findViewById(R.id.buttonSubmit).setVisibility(last ? View.VISIBLE : View.INVISIBLE);
    }

    private void submit() {
        ModelRequestNestedSurvey request = new ModelRequestNestedSurvey();
        request.setSurveyId(survey.getId());
        List<ModelNestedSurveyResultDetail> details = new ArrayList<>();
        // One result detail per answered question, built from the map's entries.
        for (Map.Entry<Integer, Integer> answer : answers.entrySet()) {
            ModelNestedSurveyResultDetail detail = new ModelNestedSurveyResultDetail();
            detail.setSurveyQuestionId(answer.getKey());
            detail.setSurveyOptionId(answer.getValue());
            details.add(detail);
        }
        request.setApiNestedSurveyResultDetail(details);
        apiService.submitSurvey(authHeader, request).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Success needs both status 200 and a body. The question, option and button areas
                // are then swapped for the success layout, whose button finishes the activity.
                if (response.code() == 200 && response.body() != null) {
                    findViewById(R.id.question_layout).setVisibility(View.GONE);
                    findViewById(R.id.option_layout).setVisibility(View.GONE);
                    findViewById(R.id.buttonsLayout).setVisibility(View.GONE);
                    findViewById(R.id.layout_survey_success).setVisibility(View.VISIBLE);
                } else {
                    failed(getString(R.string.surveySubmittedFailed));
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                failed(getString(R.string.surveySubmittedFailed));
            }
        });
    }

    /**
     * Finishing after the toast means any failure ends the survey, and the answers already picked
     * are dropped.
     */
    private void failed(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        finish();
    }
}
