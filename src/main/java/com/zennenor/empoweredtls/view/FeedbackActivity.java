/*
 * Loads the feedback questions of a course and collects one written answer for each. onCreate
 * parses the ids, hides the shared text box, builds the API service and token, and requests the
 * questions. The callback adds a label and an EditText per question, keeping questions and answers
 * in the same order. submitFeedback refuses any blank answer, copies each answer into its question
 * and posts them all; on status 200 the screen finishes.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.zennenor.empoweredtls.model.ModelFeedbackQuestion;
import com.zennenor.empoweredtls.model.ModelPostFeedback;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The feedback of a course, or of one of its modules when "moduleId" is given (extras courseID,
 * feedbackId, moduleId, all text). Each question takes a written answer; once the server has
 * recorded them the screen closes, and the course screen shows the feedback as given.
 */
public class FeedbackActivity extends ActivityBase {

    private APIInterface apiService;
    private String authToken;
    /**
     * moduleId stays 0 when the moduleId extra is absent, and that 0 is posted with the feedback.
     */
    private int courseId, moduleId, feedbackId;
    private List<ModelFeedbackQuestion> questions;
    /**
     * Runs parallel to questions: answers.get(i) is the box for questions.get(i), since the same
     * loop fills both.
     */
    private final List<EditText> answers = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_step);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.feedback);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // These extras are strings. A missing or non-numeric value makes parseInt throw
        // NumberFormatException, so onCreate fails.
        courseId = Integer.parseInt(getIntent().getStringExtra("courseID"));
        feedbackId = Integer.parseInt(getIntent().getStringExtra("feedbackId"));
        if (getIntent().hasExtra("moduleId"))
            moduleId = Integer.parseInt(getIntent().getStringExtra("moduleId"));
        // The layout's single text box is hidden because each question gets its own EditText.
        findViewById(R.id.editStepText).setVisibility(View.GONE);
        findViewById(R.id.btnStepSubmit).setOnClickListener(view -> submitFeedback());

        apiService = RetrofitClient.getClient().create(APIInterface.class);
        authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        apiService.getFeedbackQuestions(authToken, courseId, feedbackId).enqueue(new Callback<List<ModelFeedbackQuestion>>() {
            @Override
            public void onResponse(Call<List<ModelFeedbackQuestion>> call, Response<List<ModelFeedbackQuestion>> response) {
                if (response.code() != 200 || response.body() == null) {
                    Toast.makeText(FeedbackActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                questions = response.body();
                LinearLayout layout = findViewById(R.id.layoutStepItems);
                // For two questions the layout gets label, box, label, box, and answers holds the
                // two boxes in that order.
                for (ModelFeedbackQuestion question : questions) {
                    TextView text = new TextView(FeedbackActivity.this);
                    text.setText(question.getQuestion());
                    EditText answer = new EditText(FeedbackActivity.this);
                    layout.addView(text);
                    layout.addView(answer);
                    answers.add(answer);
                }
            }

            @Override
            public void onFailure(Call<List<ModelFeedbackQuestion>> call, Throwable t) {
                Toast.makeText(FeedbackActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void submitFeedback() {
        // Before the questions have loaded, or when loading failed, a tap does nothing.
        if (questions == null)
            return;
        for (int i = 0; i < questions.size(); i++) {
            String answer = answers.get(i).getText().toString().trim();
            // The first blank answer stops the submission. Answers already copied into earlier
            // questions stay there and are overwritten on the next tap.
            if (answer.isEmpty()) {
                Toast.makeText(this, R.string.answer_every_question, Toast.LENGTH_SHORT).show();
                return;
            }
            questions.get(i).setAnswer(answer);
        }
        apiService.postFeedback(authToken, new ModelPostFeedback(courseId, moduleId, feedbackId, questions)).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.code() == 200) {
                    // Only a 200 closes the screen; any other result keeps the typed answers for
                    // another try.
                    finish();
                } else {
                    Toast.makeText(FeedbackActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(FeedbackActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
