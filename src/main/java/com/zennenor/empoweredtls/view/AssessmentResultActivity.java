/*
 * Shows the outcome of a finished assessment. onCreate reads the score, result, attempt count and
 * course identifiers from the launching Intent's extras, then asks the server whether answer
 * review is allowed. Both callbacks of that request store an answer in reviewAllowed and call
 * updateResultUi, which picks the pass, fail or submitted layout and fills in marks and
 * percentage. The three buttons lead back to course details, close the screen, or open the review
 * screen with the same identifiers forwarded.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NavUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.ujjivan.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All screen state lives in fields filled once from the Intent extras. updateResultUi reads them
 * together with reviewAllowed, which only the network callbacks assign.
 */
public class AssessmentResultActivity extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.passLayout)
    LinearLayout mPassLayout;
    @BindView(R.id.failLayout)
    LinearLayout mFailLayout;
    @BindView(R.id.obtainedMarks)
    AppCompatTextView mObtainedMarks;
    @BindView(R.id.totalMarks)
    AppCompatTextView mTotalMarks;
    @BindView(R.id.percentage)
    AppCompatTextView mPercentage;
    @BindView(R.id.buttonBackToCourse)
    AppCompatButton mButtonBackToCourse;
    @BindView(R.id.buttonRetake)
    AppCompatButton mButtonRetake;
    @BindView(R.id.buttonReviewAnswer)
    AppCompatButton mButtonReviewAnswer;
    @BindView(R.id.failResultText)
    AppCompatTextView mFailResultText;
    @BindView(R.id.passResultText)
    AppCompatTextView mPassResultText;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.marksLayout)
    LinearLayout marksLayout;
    @BindView(R.id.courseTitleValue)
    AppCompatTextView textCourseTitle;
    @BindView(R.id.moduleTitleValue)
    AppCompatTextView textModuleTitle;
    @BindView(R.id.scoreText)
    AppCompatTextView scoreText;

    /**
     * Compared case-insensitively with "passed" and "failed"; it defaults to "failed" when the
     * extra is absent.
     */
    String assessmentResult;
    float marksObtained;
    /**
     * In non-adaptive mode, attempts > 0 is what shows the retake button for a result that is not
     * "passed".
     */
    int totalMarks, attempts;
    /**
     * Set only in the review-permission callbacks, to the response body or to "no". Only "yes",
     * ignoring case, shows the review button.
     */
    String reviewAllowed;

    private String courseId;
    private String moduleId;
    private String courseTitle;
    private String moduleTitle;

    String assessmentConfigId;
    private boolean preAssesment;
    private boolean contentAssessment;
    /**
     * When true, a failed result, and outside adaptive mode a passed one too, shows the subjective
     * submission message with the marks hidden instead of a score.
     */
    private boolean isEvaluationBySme = false;
    boolean adaptive = false;

    private APIInterface apiService;
    private String authToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_result);

        // Must run after setContentView, because the binding looks up each view in the inflated
        // layout; every @BindView field is null before this call.
        ButterKnife.bind(this);
        // Block screenshots and screen recording when enabled
        if (AppConfig2.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // The token is read once here, so UserSession.loginResponse must already be set when this screen
        // opens. The header value is "<token type> <access token>".
        apiService = RetrofitClient.getClient().create(APIInterface.class);
        authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // If there is no action bar, the call throws here; the catch logs it and the screen
        // carries on without the up arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);

        } catch (Exception e) {
            Logger.logException(e);
        }

        // getExtras() is dereferenced with no null check, so the launching Intent must carry a
        // Bundle. An absent key falls back to a default: "failed" for the result, 0 for numbers,
        // false for flags, "0" for identifiers and "" for titles.
        assessmentResult = (getIntent().getExtras().containsKey("assessmentResult")) ? getIntent().getExtras().getString("assessmentResult") : "failed";
        if (getIntent().getExtras().containsKey("postAssessmentStatus")) {
            getIntent().getExtras().getString("postAssessmentStatus");
        }
        marksObtained = (getIntent().getExtras().containsKey("marksObtained")) ? getIntent().getExtras().getFloat("marksObtained") : 0;
        totalMarks = (getIntent().getExtras().containsKey("totalMarks")) ? getIntent().getExtras().getInt("totalMarks") : 0;
        attempts = (getIntent().getExtras().containsKey("attempts")) ? getIntent().getExtras().getInt("attempts") : 0;
        isEvaluationBySme = (getIntent().getExtras().containsKey("isEvaluationBySME")) ? getIntent().getExtras().getBoolean("isEvaluationBySME") : false;
        if (getIntent().getExtras().containsKey("newattempts")) {
            getIntent().getExtras().getInt("newattempts");
        }
        adaptive = (getIntent().getExtras().containsKey("IsAdaptive")) ? getIntent().getExtras().getBoolean("IsAdaptive") : false;

        courseId = (getIntent().getExtras().containsKey("courseID")) ? getIntent().getExtras().getString("courseID") : "0";
        moduleId = (getIntent().getExtras().containsKey("ModuleID")) ? getIntent().getExtras().getString("ModuleID") : "0";
        courseTitle = (getIntent().getExtras().containsKey("courseTitle")) ? getIntent().getExtras().getString("courseTitle") : "";
        moduleTitle = (getIntent().getExtras().containsKey("moduleTitle")) ? getIntent().getExtras().getString("moduleTitle") : "";
        assessmentConfigId = (getIntent().getExtras().containsKey("assessmentConfigurationID")) ? getIntent().getExtras().getString("assessmentConfigurationID") : "0";
        preAssesment = (getIntent().getExtras().containsKey("IsPreAssessment")) ? getIntent().getExtras().getBoolean("IsPreAssessment") : false;
        contentAssessment = (getIntent().getExtras().containsKey("IsContentAssessment")) ? getIntent().getExtras().getBoolean("IsContentAssessment") : false;

        Logger.debug("TAG", "Completed CourseName--> " + courseTitle + "\n Completed Module Name--> " + moduleTitle);

        // Method references let the handlers stay private while still matching
        // View.OnClickListener.
        mButtonBackToCourse.setOnClickListener(this::openCourseDetails);
        mButtonRetake.setOnClickListener(this::closeScreen);
        mButtonReviewAnswer.setOnClickListener(this::openAssessmentReview);

        // When offline, no request is made, so updateResultUi never runs and the inflated layout
        // stays as it is behind the dialog.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadAssessmentReview();

        } else {
            ModelAlertDialog plog = new ModelAlertDialog();
            plog.setSuccess(false);
            plog.setInfo(false);
            plog.setAlertTitle(getResources().getString(R.string.noConnection));
            plog.setAlertMsg(getResources().getString(R.string.noInternet));
            plog.setPositiveEnabled(true);
            plog.setNegativeEnabled(false);
            plog.setNeutralEnabled(false);
            plog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(this, plog);
            // -2 is WRAP_CONTENT in both directions. The transparent background lets the custom
            // dialog layout show without the default window frame.
            alertDialog.getWindow().setLayout(-2, -2);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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


    /**
     * Fetches the review permission as a plain string. Retrofit on Android delivers callbacks on
     * the main thread, so the callbacks touch views directly.
     */
    private void loadAssessmentReview() {

        apiService.isAssessmentReview(authToken).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                try {
                    mProgressBar.setVisibility(View.GONE);
                    // A null body is treated as review not allowed, so the result is still drawn.
                    if (response.body() != null) {
                        reviewAllowed = response.body();
                        updateResultUi();
                    } else {
                        reviewAllowed = "no";
                        updateResultUi();
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

                try {
                    // The failure path matches a null body: review is denied and the result is
                    // still drawn. Only then is the error toasted and logged.
                    mProgressBar.setVisibility(View.GONE);
                    reviewAllowed = "no";
                    updateResultUi();
                    Toast.makeText(AssessmentResultActivity.this, "fail :" + t.getMessage(), Toast.LENGTH_SHORT).show();
                    Logger.logException((Exception) t);
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        });
    }


    /**
     * navigateUpTo with an explicit intent brings course details forward and clears the activities
     * above it when it is already in the task.
     */
    private void openCourseDetails(View view) {
        Intent intent = new Intent(AssessmentResultActivity.this, CourseDetailsNewActivity.class);
        NavUtils.navigateUpTo(AssessmentResultActivity.this, intent);
        finish();
    }

    /**
     * Only finishes this activity, which returns to whatever launched it.
     */
    private void closeScreen(View view) {
        finish();
    }

    /**
     * Forwards the identifiers read in onCreate so that the review screen loads the same
     * assessment. It then finishes, so pressing back on the review screen does not come back here.
     */
    private void openAssessmentReview(View view) {
        Intent intent = new Intent(AssessmentResultActivity.this, AssessmentReviewActivity.class);
        intent.putExtra("courseID", courseId);
        intent.putExtra("ModuleID", moduleId);
        intent.putExtra("assessmentConfigurationID", assessmentConfigId);
        intent.putExtra("IsPreAssessment", preAssesment);
        intent.putExtra("IsContentAssessment", contentAssessment);
        intent.putExtra("isAdaptive", adaptive);
        startActivity(intent);
        finish();
    }

    /**
     * Has three paths: non-adaptive with a result that is not "passed" and attempts left, the
     * other non-adaptive cases, and adaptive. Each branch sets the pass layout, fail layout, marks
     * and score text together. A result string matching neither "passed" nor "failed" leaves those
     * views as inflated. The last two paths read reviewAllowed, so this must run only after the
     * review request has answered.
     */
    public void updateResultUi() {
        if (!adaptive) {
            textCourseTitle.setText(courseTitle);
            textModuleTitle.setText(moduleTitle);

            // For example, "failed" with attempts 2 lands here: retake is shown and review is
            // hidden, whatever reviewAllowed holds.
            if (!assessmentResult.equalsIgnoreCase("passed") && attempts > 0) {
                mButtonRetake.setVisibility(View.VISIBLE);
                mButtonReviewAnswer.setVisibility(View.GONE);

                if (assessmentResult.equalsIgnoreCase("failed") && isEvaluationBySme) {

                    mPassLayout.setVisibility(View.VISIBLE);
                    // INVISIBLE, unlike GONE, keeps the space of the hidden marks and score.
                    marksLayout.setVisibility(View.INVISIBLE);
                    scoreText.setVisibility(View.INVISIBLE);
                    mFailLayout.setVisibility(View.GONE);
                    mPassResultText.setText(R.string.subjective_ass_success_submit);
                    // Overrides the VISIBLE set above, so an SME-evaluated failure never offers a
                    // retake.
                    mButtonRetake.setVisibility(View.GONE);


                } else if (assessmentResult.equalsIgnoreCase("failed")) {

                    mPassLayout.setVisibility(View.GONE);
                    marksLayout.setVisibility(View.VISIBLE);
                    scoreText.setVisibility(View.VISIBLE);
                    mFailLayout.setVisibility(View.VISIBLE);
                    mFailResultText.setText(R.string.assessment_failed);
                }
            } else {
                // Reached for "passed", or for any result once attempts is 0, so no retake is
                // offered here.
                mButtonRetake.setVisibility(View.GONE);

                if (reviewAllowed.equalsIgnoreCase("yes")) {

                    mButtonReviewAnswer.setVisibility(View.VISIBLE);
                } else {
                    mButtonReviewAnswer.setVisibility(View.GONE);
                }

                if (assessmentResult.equalsIgnoreCase("passed") && !isEvaluationBySme) {

                    mPassLayout.setVisibility(View.VISIBLE);
                    marksLayout.setVisibility(View.VISIBLE);
                    scoreText.setVisibility(View.VISIBLE);
                    mFailLayout.setVisibility(View.GONE);
                    mPassResultText.setText(R.string.adaptive_passed);


                } else if (assessmentResult.equalsIgnoreCase("passed") && isEvaluationBySme ||
                        assessmentResult.equalsIgnoreCase("failed") && isEvaluationBySme) {
                    // Under SME evaluation both results show the submission message with the marks
                    // hidden. A non-SME pass was already taken by the branch above.
                    mPassLayout.setVisibility(View.VISIBLE);
                    marksLayout.setVisibility(View.INVISIBLE);
                    scoreText.setVisibility(View.INVISIBLE);
                    mFailLayout.setVisibility(View.GONE);
                    mPassResultText.setText(R.string.subjective_ass_success_submit);
                    mButtonRetake.setVisibility(View.GONE);

                } else if (assessmentResult.equalsIgnoreCase("failed")) {
                    // A non-SME failure with no attempts left uses assessment_fail_result, rather
                    // than the assessment_failed text shown while retakes remain.
                    mPassLayout.setVisibility(View.GONE);
                    marksLayout.setVisibility(View.VISIBLE);
                    scoreText.setVisibility(View.VISIBLE);
                    mFailLayout.setVisibility(View.VISIBLE);
                    mFailResultText.setText(R.string.assessment_fail_result);

                }
            }
        } else {
            // Adaptive assessments never offer a retake.
            mButtonRetake.setVisibility(View.GONE);
            if (reviewAllowed.equalsIgnoreCase("yes")) {

                mButtonReviewAnswer.setVisibility(View.VISIBLE);
            } else {
                mButtonReviewAnswer.setVisibility(View.GONE);
            }
            textCourseTitle.setText(courseTitle);
            textModuleTitle.setText(moduleTitle);

            // This check comes before the SME one, so an adaptive pass shows assessment_cleared
            // even under SME evaluation.
            if (assessmentResult.equalsIgnoreCase("passed")) {
                mPassLayout.setVisibility(View.VISIBLE);
                marksLayout.setVisibility(View.VISIBLE);
                scoreText.setVisibility(View.VISIBLE);
                mFailLayout.setVisibility(View.GONE);
                mPassResultText.setText(R.string.assessment_cleared);

            } else if (assessmentResult.equalsIgnoreCase("failed") && isEvaluationBySme) {
                mPassLayout.setVisibility(View.VISIBLE);
                marksLayout.setVisibility(View.INVISIBLE);
                scoreText.setVisibility(View.INVISIBLE);
                mFailLayout.setVisibility(View.GONE);
                mPassResultText.setText(R.string.subjective_ass_success_submit);
                mButtonRetake.setVisibility(View.GONE);

            } else if (assessmentResult.equalsIgnoreCase("failed")) {
                mPassLayout.setVisibility(View.GONE);
                mFailLayout.setVisibility(View.VISIBLE);
                marksLayout.setVisibility(View.VISIBLE);
                scoreText.setVisibility(View.VISIBLE);
                mFailResultText.setText(R.string.adaptive_fails);
            }
        }

        // Math.round of a float gives an int, so for example 7.5 marks shows as 8.
        mObtainedMarks.setText(String.valueOf(Math.round(marksObtained)));
        mTotalMarks.setText(String.valueOf(totalMarks));
        // The division is done in float and then ceiled: 7.5 of 9 gives 750/9 = 83.33, shown as
        // 84. A totalMarks of 0 does not throw. 0/0 gives NaN, whose intValue is 0, and a positive
        // score over 0 gives infinity, whose intValue is Integer.MAX_VALUE.
        Double percentage_value = Math.ceil((marksObtained * 100) / totalMarks);
        int percentage = percentage_value.intValue();
        mPercentage.setText(String.valueOf(percentage));

    }

    @Override
    protected void onApplyThemeResource(Resources.Theme theme, int resid, boolean first) {

        super.onApplyThemeResource(theme, resid, first);
    }

    @Override
    public void onBackPressed() {
        // After the default back handling, this brings course details forward the same way the
        // back-to-course button does.
        super.onBackPressed();
        Intent intent = new Intent(AssessmentResultActivity.this, CourseDetailsNewActivity.class);
        NavUtils.navigateUpTo(AssessmentResultActivity.this, intent);
        finish();
    }

}
