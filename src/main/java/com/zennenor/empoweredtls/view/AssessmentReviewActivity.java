/*
 * Fetches the review of an assessment attempt for the course and configuration named in the
 * starting intent, and lists one formatted line per reviewed question. onCreate sets up the window
 * and toolbar, reads the extras and the session token, then sends one request. Its callback hides
 * the progress bar and fills the list.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;

import com.zennenor.empoweredtls.model.ModelAssessmentReview;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Reviews the user's last submitted attempt of an assessment: each question with the given and the
 * correct answer. Started from the result screen with its extras (courseID, ModuleID,
 * assessmentConfigurationID, IsPreAssessment, IsContentAssessment, isAdaptive).
 */
public class AssessmentReviewActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_review);

        // FLAG_SECURE keeps the window out of screenshots and non-secure displays while the config
        // switch is on.
        if (AppConfig2.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(R.string.review_answers);
        }
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // Only these three extras go into the request. isAdaptive is false when absent, and the
        // string extras are null when absent.
        String courseId = getIntent().getStringExtra("courseID");
        String configId = getIntent().getStringExtra("assessmentConfigurationID");
        boolean adaptive = getIntent().getBooleanExtra("isAdaptive", false);
        // Token type and access token are joined by one space. UserSession.loginResponse must
        // already be set, or this line throws.
        String authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        ProgressBar progressBar = findViewById(R.id.progressBar);
        ListView reviewList = findViewById(R.id.reviewList);

        // Retrofit runs the call off the main thread and delivers both callbacks on it, so they
        // can touch the views directly.
        RetrofitClient.getClient().create(APIInterface.class).getAssessmentReview(authToken, courseId, configId, adaptive)
                .enqueue(new Callback<List<ModelAssessmentReview>>() {
                    @Override
                    public void onResponse(Call<List<ModelAssessmentReview>> call, Response<List<ModelAssessmentReview>> response) {
                        progressBar.setVisibility(View.GONE);
                        List<String> rows = new ArrayList<>();
                        // A null body, as on an error status, leaves rows empty, so the list shows
                        // nothing.
                        if (response.body() != null) {
                            for (ModelAssessmentReview review : response.body()) {
                                rows.add(getString(R.string.review_row, review.getQuestionText(),
                                        review.getGivenAnswer(), review.getCorrectAnswer()));
                            }
                        }
                        // Given only a layout id, ArrayAdapter requires item_assessment_review to
                        // be a TextView and sets each row's string as its text.
                        reviewList.setAdapter(new ArrayAdapter<>(AssessmentReviewActivity.this, R.layout.item_assessment_review, rows));
                    }

                    @Override
                    public void onFailure(Call<List<ModelAssessmentReview>> call, Throwable t) {
                        // On failure no adapter is set and no message is shown; only the spinner
                        // goes.
                        progressBar.setVisibility(View.GONE);
                    }
                });
    }
}
