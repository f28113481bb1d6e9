/*
 * Android screen that shows either the details of one course or module assessment, with a start
 * button, or the learner's result for it. onCreate reads the launch extras and builds the auth
 * header. Each onResume then loads data when online: one adaptive-header request, or a config-id
 * request chained to an assessment-header request. The returned header picks which panel is
 * visible: details, result, or the pending subject-expert review notice. The start button opens
 * AssessmentActivity only after network, question, duration and attempt checks pass. The fields
 * assessmentHeader, assessmentConfigId and attemptCount are set in the network callbacks and read
 * later by the button handlers and resetForRetake.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NavUtils;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAdaptiveHeader;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelAssessmentHeader;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.text.DecimalFormat;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * All view updates run in Retrofit callbacks, which Retrofit delivers on the Android main thread,
 * so no extra thread hand-off is needed.
 */
public class AssessmentDetailsActivity extends ActivityBase
{
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressbar)
    ProgressBar mProgressBar;

    /**
     * Details panel: test facts plus the start button; it and mResult_content are switched so that
     * normally only one shows.
     */
    @BindView(R.id.course_detail_content)
    ConstraintLayout mDetail_content;

    /**
     * courseId and moduleId are sent as strings to every request and forwarded to
     * AssessmentActivity; moduleId "0" means a course-level test and hides the module row.
     */
    private String authToken, courseId, moduleId, thumbnailPath;
    /**
     * These three launch flags choose the request path in onResume and are passed unchanged to
     * both header requests and the start intent.
     */
    private boolean isPreAssessment, isContentAssessment, isAdaptiveLearning;
    /**
     * assessmentConfigId is set only by loadAssessmentConfigId, so on the adaptive path it stays 0
     * and is forwarded as "0". attemptCount is rewritten by each bindAssessmentHeader call.
     */
    private int assessmentConfigId, attemptCount = 0;
    private APIInterface apiService;
    /**
     * Last assessment header from loadAssessmentHeader; resetForRetake rebinds from it,
     * showAssessmentResult reads titles from it, and the adaptive start button reads its SME flag
     * (false while it is null).
     */
    ModelAssessmentHeader assessmentHeader;

    @BindView(R.id.text_course_title)
    AppCompatTextView textCourseTitle;
    @BindView(R.id.tv_Mod_name)
    AppCompatTextView textModuleTitle;

    @BindView(R.id.text_ques)
    AppCompatTextView mNumberOfQues;
    @BindView(R.id.text_duration)
    AppCompatTextView mCourseDuration;
    @BindView(R.id.text_attempts)
    AppCompatTextView mCourseAttempts;
    @BindView(R.id.text_passing_p)
    AppCompatTextView mPassingPercentage;

    @BindView(R.id.module_layout)
    LinearLayout mModuleLayout;

    @BindView(R.id.text_module_name)
    AppCompatTextView mModuleTitle;
    @BindView(R.id.text_course_name)
    AppCompatTextView mCourseTitle;

    @BindView(R.id.image_course)
    AppCompatImageView mCourseImage;

    @BindView(R.id.button_start_test)
    AppCompatButton mButtonStart;
    /**
     * Result panel with pass or fail layout, marks, percentage, back and retake buttons.
     */
    @BindView(R.id.packageDetail)
    RelativeLayout mResult_content;
    @BindView(R.id.passed_layout)
    LinearLayout mPassLayout;
    @BindView(R.id.total_layout)
    LinearLayout mTotalLayout;
    @BindView(R.id.failed_layout)
    LinearLayout mFailLayout;

    @BindView(R.id.tv_obtained_marks)
    AppCompatTextView mObtainedMarks;
    @BindView(R.id.tv_total_marks)
    AppCompatTextView mTotalMarks;
    @BindView(R.id.btn_back_to_course)
    AppCompatButton mButtonBackToCourse;
    @BindView(R.id.tv_percentage)
    AppCompatTextView mPercentage;

    @BindView(R.id.text_isNegative_marking)
    AppCompatTextView textIsNegativeMarking;

    /**
     * Notice shown while a subject-expert-evaluated attempt still awaits review; the start button
     * is hidden alongside it.
     */
    @BindView(R.id.sub_review_layout)
    LinearLayout subjectiveReviewLayout;

    /**
     * Made visible only by showAssessmentResult for a failed expert-evaluated test with attempts
     * left.
     */
    @BindView(R.id.btn_re_take_ass)
    AppCompatButton btnRetakeAss;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_assessment_details);
        ButterKnife.bind(this);
        // FLAG_SECURE also keeps this window's content out of the recent-apps preview, not only
        // out of screenshots.
        if(AppConfig2.screenCaptureBlocked)
        {
            //disable screenshot
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // A failure while styling the action bar is only logged; the screen keeps working without
        // the back arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }
        catch (Exception e)
        {
            Logger.logException(e);
        }
        // Both panels start hidden; the first header response decides which one appears, so
        // offline or failed loads leave only the progress bar and toolbar.
        mResult_content.setVisibility(View.GONE);
        mDetail_content.setVisibility(View.GONE);

        // The intent must carry extras, since every read here calls getExtras() directly. A
        // missing CourseId becomes the literal text "null", not a null reference, and that text is
        // sent to the server.
        courseId = getIntent().getExtras().containsKey("CourseId") ? getIntent().getExtras().getString("CourseId") : "null";
        moduleId = getIntent().getExtras().containsKey("moduleId") ? getIntent().getExtras().getString("moduleId") : "0";
        // A missing key gives false because of the containsKey short-circuit.
        isPreAssessment = getIntent().getExtras().containsKey("isPreAssessment") && getIntent().getExtras().getBoolean("isPreAssessment");
        isContentAssessment = getIntent().getExtras().containsKey("isContentAssessment") && getIntent().getExtras().getBoolean("isContentAssessment");
        isAdaptiveLearning = getIntent().getExtras().containsKey("isAdaptiveLearning") && getIntent().getExtras().getBoolean("isAdaptiveLearning");

        // thumbnailPath stays null when the extra is absent; Glide then shows the error image
        // configured below.
        if(getIntent().getExtras().containsKey("ThumbnailPath"))
            thumbnailPath = getIntent().getExtras().getString("ThumbnailPath");

        RequestOptions reqOpt = new RequestOptions();
        // The same default course image serves as the placeholder while loading and as the
        // replacement for a failed load.
        reqOpt.error(R.mipmap.default_course_image)
                .placeholder(R.mipmap.default_course_image);

        com.bumptech.glide.Glide.with(this)
                .load(thumbnailPath)
                .apply(reqOpt)
                .into(mCourseImage);

        try{
            apiService = RetrofitClient.getClient().create(APIInterface.class);
        }catch (Exception e) {
            e.printStackTrace();
        }

        // Forms the Authorization header value as "<type> <token>", for example "Bearer abc123".
        // UserSession.loginResponse must already be set when this screen opens.
        authToken = UserSession.loginResponse.getToken_type() + " " +UserSession.loginResponse.getAccess_token();

        // Navigates up to the course details screen, then finishes this one so it is not left on
        // the back stack; showAdaptiveResult installs an identical listener.
        mButtonBackToCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AssessmentDetailsActivity.this, CourseDetailsNewActivity.class);
                NavUtils.navigateUpTo(AssessmentDetailsActivity.this, intent);
                finish();
            }
        });

        // Retake is handled locally: the result is swapped back to the details view without a new
        // request.
        btnRetakeAss.setOnClickListener(view -> resetForRetake(view));
    }

    /**
     * Restores the details panel with the course image and start button, then rebinds from the
     * stored assessmentHeader. That rebind recomputes attemptCount and replaces the start
     * listener, so the next start uses the stored header's counts.
     */
    private void resetForRetake(View view) {
        // Reset UI state to normal
        mPassLayout.setVisibility(View.GONE);
        mFailLayout.setVisibility(View.GONE);
        mDetail_content.setVisibility(View.VISIBLE);
        mResult_content.setVisibility(View.GONE);
        subjectiveReviewLayout.setVisibility(View.GONE);
        mCourseImage.setVisibility(View.VISIBLE);
        mButtonStart.setVisibility(View.VISIBLE);
        bindAssessmentHeader(assessmentHeader);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, including coming back from AssessmentActivity, so
        // the header is fetched again and the panel re-chosen from the latest status.
        if (NetworkUtils.isNetworkAvailable(this)) {
            if(isAdaptiveLearning)
                loadAdaptiveHeader();
            else
                loadAssessmentConfigId();
        } else {
            // Offline: a single-button alert whose OK also closes this screen, because nothing can
            // be shown without data.
            ModelAlertDialog alertModel = new ModelAlertDialog();
            alertModel.setSuccess(false);
            alertModel.setInfo(false);
            alertModel.setAlertTitle(getResources().getString(R.string.noConnection));
            alertModel.setAlertMsg(getResources().getString(R.string.noInternet));
            alertModel.setPositiveEnabled(true);
            alertModel.setNegativeEnabled(false);
            alertModel.setNeutralEnabled(false);
            alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

            CustomAlertDialog alert = new CustomAlertDialog(this, alertModel);

            alert.getWindow().setLayout(DrawerLayout.LayoutParams.WRAP_CONTENT, DrawerLayout.LayoutParams.WRAP_CONTENT);
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert.setCancelable(true);
            alert.setCanceledOnTouchOutside(true);
            alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alert.dismiss();
                    AssessmentDetailsActivity.this.finish();
                }
            });
            alert.show();
        }
    }

    /**
     * Single request: the adaptive header carries both test details and status, so no config id is
     * fetched on this path.
     */
    private void loadAdaptiveHeader() {
        Call<ModelAdaptiveHeader> call = apiService.getAdaptiveHeader(authToken, courseId);
        call.enqueue(new Callback<ModelAdaptiveHeader>() {
            @Override
            public void onResponse(final Call<ModelAdaptiveHeader> call, final Response<ModelAdaptiveHeader> response)
            {
                // A null body, such as from a non-success HTTP response, is treated like no data:
                // short message, then the screen closes.
                if(response.body() != null)
                {
                    final ModelAdaptiveHeader header = response.body();

                    showAdaptiveHeader(header);

                } else {
                    Toast.makeText(AssessmentDetailsActivity.this,R.string.noData, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }

            // On a network failure a short message is shown and the screen closes.
            @Override
            public void onFailure(final Call<ModelAdaptiveHeader> call, final Throwable t) {
                Toast.makeText(AssessmentDetailsActivity.this,R.string.noData, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    /**
     * First step of the non-adaptive path; only a non-zero id leads on to loadAssessmentHeader.
     */
    private void loadAssessmentConfigId() {
        Call<String> call = apiService.getAssessmentConfigID(authToken, courseId, moduleId, isPreAssessment, isContentAssessment);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try
                {
                    // Integer.parseInt throws on a null or non-numeric body. That, like a zero id,
                    // is only logged: no header is loaded and both panels stay hidden.
                    int responseInt = Integer.parseInt(response.body());
                    if (responseInt != 0) {
                        // Stored for the start intent's assessmentConfigurationID extra; the
                        // header request below does not send it.
                        assessmentConfigId=responseInt;
                        loadAssessmentHeader();
                    }
                }
                catch (Exception e)
                {
                    Logger.logException(e);
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(AssessmentDetailsActivity.this,R.string.noData, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    private void loadAssessmentHeader() { ;
        // Sends the same course, module and flag parameters as the config-id call, plus
        // isAdaptiveLearning.
        Call<ModelAssessmentHeader> call = apiService.getAssessmentHeader(authToken,courseId, moduleId, isPreAssessment, isContentAssessment, isAdaptiveLearning);
        call.enqueue(new Callback<ModelAssessmentHeader>() {
            @Override
            public void onFailure(Call<ModelAssessmentHeader> call, Throwable e) {
                Logger.logError("Error", String.valueOf(e));
                Toast.makeText(AssessmentDetailsActivity.this,R.string.noData, Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onResponse(Call<ModelAssessmentHeader> call, Response<ModelAssessmentHeader> response) {
                try{
                    // A null body is ignored silently, unlike in the failure callback, which
                    // closes the screen.
                    if(response.body() != null){
                        // Kept in the field before routing so that resetForRetake and
                        // showAssessmentResult can read it later.
                        assessmentHeader = response.body();

                        routeAssessmentHeader(assessmentHeader);
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Fills the details panel from an adaptive header and installs the start handler. Unlike the
     * non-adaptive binding, passing percentage gets a "%" suffix and attempts are shown as given.
     */
    private void bindAdaptiveHeader(final ModelAdaptiveHeader header) {
        {
            toolbar.setVisibility(View.GONE);

            mCourseTitle.setText(header.getCourseTitle());
            mPassingPercentage.setText(header.getPassingPercentage()+"%");
            mNumberOfQues.setText(String.valueOf(header.getNoofQuestion()));
            mCourseDuration.setText(String.valueOf(header.getDurationInMins()));
            mCourseAttempts.setText(String.valueOf(header.getNoOfAttempts()));

            // Compares text, so only exactly "0" (any case is irrelevant for digits) hides the
            // module row; any other value, including an empty string, shows it.
            if (moduleId.equalsIgnoreCase("0")) {
                mModuleLayout.setVisibility(View.GONE);
            } else {
                mModuleTitle.setText(header.getModuleTitle());
                mModuleLayout.setVisibility(View.VISIBLE);
            }

            mProgressBar.setVisibility(View.GONE);
            mTotalLayout.setVisibility(View.VISIBLE);

            mButtonStart.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Checks run in a fixed order: network, then question count, then duration,
                    // then attempts; the first failing check shows its own one-button alert and
                    // stops.
                    if (NetworkUtils.isNetworkAvailable(AssessmentDetailsActivity.this)) {

                        if (header.getNoofQuestion() > 0) {
                            if (header.getDurationInMins() > 0) {
                                if (header.getNoOfAttempts() > 0) {
                                    Intent intent = new Intent(AssessmentDetailsActivity.this, AssessmentActivity.class);
                                    intent.putExtra("assessmentConfigurationID", String.valueOf(assessmentConfigId));
                                    intent.putExtra("isPreAssessment", isPreAssessment);
                                    intent.putExtra("isContentAssessment", isContentAssessment);
                                    intent.putExtra("isAdaptiveLearning", isAdaptiveLearning);
                                    // The adaptive path never loads assessmentHeader itself, so
                                    // this is false unless an earlier non-adaptive load set the
                                    // field.
                                    intent.putExtra("isEvaluationBySME", assessmentHeader != null && assessmentHeader.isEvaluationBySME());
                                    intent.putExtra("moduleID", String.valueOf(moduleId));
                                    intent.putExtra("courseID", String.valueOf(courseId));
                                    // Attempts come straight from the adaptive header here; no
                                    // fallback to a total count is applied as in
                                    // bindAssessmentHeader.
                                    intent.putExtra("attempts", header.getNoOfAttempts());
                                    intent.putExtra("duration", header.getDurationInMins());
                                    intent.putExtra("courseTitle", header.getCourseTitle());
                                    intent.putExtra("moduleTitle", header.getModuleTitle());

                                    startActivity(intent);

                                } else {
                                    final ModelAlertDialog alertModel = new ModelAlertDialog();
                                    alertModel.setSuccess(false);
                                    alertModel.setInfo(false);
                                    alertModel.setAlertTitle("");
                                    alertModel.setAlertMsg(getResources().getString(R.string.noAttempts));
                                    alertModel.setPositiveEnabled(true);
                                    alertModel.setNegativeEnabled(false);
                                    alertModel.setNeutralEnabled(false);
                                    alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                                    final CustomAlertDialog alert = new CustomAlertDialog(AssessmentDetailsActivity.this, alertModel);

                                    alert.getWindow().setLayout(DrawerLayout.LayoutParams.WRAP_CONTENT, DrawerLayout.LayoutParams.WRAP_CONTENT);
                                    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    alert.setCancelable(true);
                                    alert.setCanceledOnTouchOutside(true);
                                    alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            alert.dismiss();
                                        }
                                    });
                                    alert.show();
                                }
                            } else {
                                final ModelAlertDialog alertModel = new ModelAlertDialog();
                                alertModel.setSuccess(false);
                                alertModel.setInfo(false);
                                alertModel.setAlertTitle("");
                                alertModel.setAlertMsg(getResources().getString(R.string.noTime));
                                alertModel.setPositiveEnabled(true);
                                alertModel.setNegativeEnabled(false);
                                alertModel.setNeutralEnabled(false);
                                alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                                final CustomAlertDialog alert = new CustomAlertDialog(AssessmentDetailsActivity.this, alertModel);

                                alert.getWindow().setLayout(DrawerLayout.LayoutParams.WRAP_CONTENT, DrawerLayout.LayoutParams.WRAP_CONTENT);
                                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                alert.setCancelable(true);
                                alert.setCanceledOnTouchOutside(true);
                                alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        alert.dismiss();
                                    }
                                });
                                alert.show();
                            }
                        } else {
                            final ModelAlertDialog alertModel = new ModelAlertDialog();
                            alertModel.setSuccess(false);
                            alertModel.setInfo(false);
                            alertModel.setAlertTitle("");
                            alertModel.setAlertMsg(getResources().getString(R.string.noQuestions));
                            alertModel.setPositiveEnabled(true);
                            alertModel.setNegativeEnabled(false);
                            alertModel.setNeutralEnabled(false);
                            alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                            final CustomAlertDialog alert = new CustomAlertDialog(AssessmentDetailsActivity.this, alertModel);

                            alert.getWindow().setLayout(DrawerLayout.LayoutParams.WRAP_CONTENT, DrawerLayout.LayoutParams.WRAP_CONTENT);
                            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            alert.setCancelable(true);
                            alert.setCanceledOnTouchOutside(true);
                            alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    alert.dismiss();
                                }
                            });
                            alert.show();
                        }
                    } else {
                        final ModelAlertDialog alertModel = new ModelAlertDialog();
                        alertModel.setSuccess(false);
                        alertModel.setInfo(false);
                        alertModel.setAlertTitle(getResources().getString(R.string.noConnection));
                        alertModel.setAlertMsg(getResources().getString(R.string.noInternet));
                        alertModel.setPositiveEnabled(true);
                        alertModel.setNegativeEnabled(false);
                        alertModel.setNeutralEnabled(false);
                        alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                        final CustomAlertDialog alert = new CustomAlertDialog(AssessmentDetailsActivity.this, alertModel);

                        alert.getWindow().setLayout(DrawerLayout.LayoutParams.WRAP_CONTENT, DrawerLayout.LayoutParams.WRAP_CONTENT);
                        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alert.setCancelable(true);
                        alert.setCanceledOnTouchOutside(true);
                        alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                            @Override
                            public void onPositiveClick() {
                                alert.dismiss();
                            }
                        });
                        alert.show();
                    }
                }
            });
        }
    }

    /**
     * Shows the adaptive result: pass or fail layout, marks, and a whole-number percentage rounded
     * up.
     */
    private void showAdaptiveResult(ModelAdaptiveHeader header) {
        mProgressBar.setVisibility(View.GONE);

        toolbar.setTitle(getResources().getString(R.string.myProgressTitle));
        toolbar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorWhite));

        // Status matching ignores case; any other status leaves both layouts as they were.
        if (header.getStatus().equalsIgnoreCase("Passed")) {
            mFailLayout.setVisibility(View.GONE);
            mPassLayout.setVisibility(View.VISIBLE);
        } else if (header.getStatus().equalsIgnoreCase("failed")) {
            mPassLayout.setVisibility(View.GONE);
            mFailLayout.setVisibility(View.VISIBLE);
        }

        float obtainedMarks = header.getObtainedMarks();
        int totalMarks = header.getTotalMarks();
        mObtainedMarks.setText(String.valueOf(obtainedMarks));
        mTotalMarks.setText(String.valueOf(totalMarks));

        // Float division then ceiling: 7.5 of 12 gives 62.5, shown as 63. A total of 0 gives
        // Infinity, which intValue turns into Integer.MAX_VALUE, or NaN for 0 of 0, which becomes
        // 0.
        float percentage = ((obtainedMarks * 100) / totalMarks);
        int result = Double.valueOf(Math.ceil(percentage)).intValue();
        mPercentage.setText(String.valueOf(result));

        mButtonBackToCourse.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(AssessmentDetailsActivity.this, CourseDetailsNewActivity.class);
                NavUtils.navigateUpTo(AssessmentDetailsActivity.this, intent);
                finish();
            }
        });
    }

    /**
     * Failed or Passed means a finished attempt, so the result panel is shown; a null or any other
     * status shows the details panel for starting the test.
     */
    private void showAdaptiveHeader(ModelAdaptiveHeader header) {
        try
        {
            if (header.getStatus() != null
                    && (header.getStatus().equalsIgnoreCase("Failed")
                    || header.getStatus().equalsIgnoreCase("Passed"))) {

                mResult_content.setVisibility(View.VISIBLE);
                mDetail_content.setVisibility(View.GONE);
                showAdaptiveResult(header);
            } else {
                mDetail_content.setVisibility(View.VISIBLE);
                mResult_content.setVisibility(View.GONE);
                bindAdaptiveHeader(header);
            }
        }
        catch (Exception e)
        {
            Logger.logException(e);
        }
    }

    /**
     * Fills the details panel from a non-adaptive header, works out attemptCount, and installs the
     * start handler. It is called from several routing branches and from resetForRetake.
     */
    private void bindAssessmentHeader(ModelAssessmentHeader header) {
        toolbar.setVisibility(View.GONE);

        mCourseTitle.setText(header.getCourseTitle());
        // Rounded to a whole number with no "%" sign, for example 62.5 shows as 63.
        mPassingPercentage.setText("" + Math.round(header.getPassingPercentage()));

        mNumberOfQues.setText(String.valueOf(header.getNoOfQuestion()));
        mCourseDuration.setText(String.valueOf(header.getDurationInMins()));

        // When the remaining count is 0 and the test is not expert-evaluated, the total is used
        // instead. For example, 0 remaining with a total of 3 shows 3 and lets the learner start.
        // For an expert-evaluated test, 0 stays 0 and start shows the no-attempts alert.
        if (header.getNoOfAttempts() == 0) {
            if (!header.isEvaluationBySME()) {
                mCourseAttempts.setText(String.valueOf(header.getTotalNumberOfAttempts()));
                attemptCount = header.getTotalNumberOfAttempts();
            } else {
                mCourseAttempts.setText(String.valueOf(header.getNoOfAttempts()));
                attemptCount = header.getNoOfAttempts();
            }
        } else {
            // Both branches show the same remaining count; with a non-zero count, the SME flag
            // does not change the display.
            if (!header.isEvaluationBySME()) {
                mCourseAttempts.setText(String.valueOf(header.getNoOfAttempts()));
            } else {
                mCourseAttempts.setText(String.valueOf(header.getNoOfAttempts()));
            }
            attemptCount = header.getNoOfAttempts();
        }

        if(header.isNegativeMarking())
        {
            // The deduction value is inserted as the header returns it, with no unit or rounding.
            textIsNegativeMarking.setText("** There will be negative marking for this test," + header.getNegativeMarkingPercentage() +" marks will be deducted for each wrong answer");
            textIsNegativeMarking.setVisibility(View.VISIBLE);
        }
        else
            textIsNegativeMarking.setVisibility(View.GONE);


        if (moduleId.equalsIgnoreCase("0")) {
            mModuleLayout.setVisibility(View.GONE);
        } else {
            mModuleTitle.setText(header.getModuleTitle());
            mModuleLayout.setVisibility(View.VISIBLE);
        }

        mProgressBar.setVisibility(View.GONE);
        mTotalLayout.setVisibility(View.VISIBLE);
        // The lambda receives a copy fixed at bind time. startAssessment gates on this copy but
        // puts the field in the intent; both match because each rebind also replaces the listener.
        int finalAttemptCount = attemptCount;

        mButtonStart.setOnClickListener(view -> startAssessment(header, finalAttemptCount, view));
    }

    /**
     * Same check order and alerts as the adaptive start. The intent additionally carries
     * isReviewBySME, and the attempt gate uses the passed snapshot rather than the header's raw
     * count.
     */
    private void startAssessment(ModelAssessmentHeader header, int finalAttemptCount, View view)
    {
        if (NetworkUtils.isNetworkAvailable(AssessmentDetailsActivity.this)) {
            if (header.getNoOfQuestion() > 0) {

                if (header.getDurationInMins() > 0) {

                    if (finalAttemptCount > 0) {
                        Intent intent = new Intent(AssessmentDetailsActivity.this, AssessmentActivity.class);
                        intent.putExtra("assessmentConfigurationID", String.valueOf(assessmentConfigId));
                        intent.putExtra("isPreAssessment", isPreAssessment);
                        intent.putExtra("isContentAssessment", isContentAssessment);
                        intent.putExtra("isAdaptiveLearning", isAdaptiveLearning);
                        intent.putExtra("moduleID", String.valueOf(moduleId));
                        intent.putExtra("courseID", String.valueOf(courseId));
                        // Reads the field, not finalAttemptCount; both hold the value from the
                        // bind that installed this listener.
                        intent.putExtra("attempts", attemptCount);
                        intent.putExtra("duration", header.getDurationInMins());
                        intent.putExtra("isEvaluationBySME", header.isEvaluationBySME());
                        Logger.logDebug("TAG","isEvaluationBySME--> "+header.isEvaluationBySME());
                        intent.putExtra("isReviewBySME", header.isReviewedBySME());
                        intent.putExtra("courseTitle", header.getCourseTitle());
                        intent.putExtra("moduleTitle", header.getModuleTitle());
                        Logger.logDebug("TAG","CourseName--> "+header.getCourseTitle()+"\n Module Name--> "+header.getModuleTitle());
                        startActivity(intent);
                    } else {
                        final ModelAlertDialog alertModel = new ModelAlertDialog();
                        alertModel.setSuccess(false);
                        alertModel.setInfo(false);
                        alertModel.setAlertTitle("");
                        alertModel.setAlertMsg(getResources().getString(R.string.noAttempts));
                        alertModel.setPositiveEnabled(true);
                        alertModel.setNegativeEnabled(false);
                        alertModel.setNeutralEnabled(false);
                        alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                        final CustomAlertDialog alert = new CustomAlertDialog(AssessmentDetailsActivity.this, alertModel);

                        alert.getWindow().setLayout(DrawerLayout.LayoutParams.WRAP_CONTENT, DrawerLayout.LayoutParams.WRAP_CONTENT);
                        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        alert.setCancelable(true);
                        alert.setCanceledOnTouchOutside(true);
                        alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                            @Override
                            public void onPositiveClick() {
                                alert.dismiss();
                            }
                        });
                        alert.show();
                    }
                } else {
                    final ModelAlertDialog alertModel = new ModelAlertDialog();
                    alertModel.setSuccess(false);
                    alertModel.setInfo(false);
                    alertModel.setAlertTitle("");
                    alertModel.setAlertMsg(getResources().getString(R.string.noTime));
                    alertModel.setPositiveEnabled(true);
                    alertModel.setNegativeEnabled(false);
                    alertModel.setNeutralEnabled(false);
                    alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                    final CustomAlertDialog alert = new CustomAlertDialog(AssessmentDetailsActivity.this, alertModel);

                    alert.getWindow().setLayout(DrawerLayout.LayoutParams.WRAP_CONTENT, DrawerLayout.LayoutParams.WRAP_CONTENT);
                    alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    alert.setCancelable(true);
                    alert.setCanceledOnTouchOutside(true);
                    alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            alert.dismiss();
                        }
                    });
                    alert.show();
                }
            } else {
                final ModelAlertDialog alertModel = new ModelAlertDialog();
                alertModel.setSuccess(false);
                alertModel.setInfo(false);
                alertModel.setAlertTitle("");
                alertModel.setAlertMsg(getResources().getString(R.string.noQuestions));
                alertModel.setPositiveEnabled(true);
                alertModel.setNegativeEnabled(false);
                alertModel.setNeutralEnabled(false);
                alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                final CustomAlertDialog alert = new CustomAlertDialog(AssessmentDetailsActivity.this, alertModel);

                alert.getWindow().setLayout(DrawerLayout.LayoutParams.WRAP_CONTENT, DrawerLayout.LayoutParams.WRAP_CONTENT);
                alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                alert.setCancelable(true);
                alert.setCanceledOnTouchOutside(true);
                alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        alert.dismiss();
                    }
                });
                alert.show();
            }
        } else {
            final ModelAlertDialog alertModel = new ModelAlertDialog();
            alertModel.setSuccess(false);
            alertModel.setInfo(false);
            alertModel.setAlertTitle(getResources().getString(R.string.noConnection));
            alertModel.setAlertMsg(getResources().getString(R.string.noInternet));
            alertModel.setPositiveEnabled(true);
            alertModel.setNegativeEnabled(false);
            alertModel.setNeutralEnabled(false);
            alertModel.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alert = new CustomAlertDialog(AssessmentDetailsActivity.this, alertModel);

            alert.getWindow().setLayout(DrawerLayout.LayoutParams.WRAP_CONTENT, DrawerLayout.LayoutParams.WRAP_CONTENT);
            alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alert.setCancelable(true);
            alert.setCanceledOnTouchOutside(true);
            alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alert.dismiss();
                }
            });
            alert.show();
        }
    }

    /**
     * Shows the non-adaptive result panel with titles, marks and a two-decimal percentage. It also
     * sets retake visibility; one routing branch hides retake again after this call.
     */
    private void showAssessmentResult(ModelAssessmentHeader header) {
        mProgressBar.setVisibility(View.GONE);
        toolbar.setBackgroundColor(androidx.core.content.ContextCompat.getColor(this, R.color.colorWhite));
        toolbar.setTitle(getResources().getString(R.string.myProgressTitle));
        // Titles come from the field rather than the parameter; routeAssessmentHeader is only
        // called with that same object.
        textCourseTitle.setText(assessmentHeader.getCourseTitle());
        textModuleTitle.setText(assessmentHeader.getModuleTitle());

        // Only one layout is shown. An SME-evaluated "Failed" with no attempts left shows the
        // fail layout without retake. Retake is offered only when SME
        // evaluation failed and attempts remain.
        if (header.getStatus().equalsIgnoreCase("passed")) {
            mFailLayout.setVisibility(View.GONE);
            mPassLayout.setVisibility(View.VISIBLE);
            btnRetakeAss.setVisibility(View.GONE);
        } else if (!header.isEvaluationBySME()
                && header.getStatus().equalsIgnoreCase("failed")) {
            mPassLayout.setVisibility(View.GONE);
            mFailLayout.setVisibility(View.VISIBLE);
            btnRetakeAss.setVisibility(View.GONE);
        } else if (header.isEvaluationBySME()
                && header.getStatus().equalsIgnoreCase("failed")) {

                mPassLayout.setVisibility(View.GONE);
                mFailLayout.setVisibility(View.VISIBLE);
                // Uses the stored header's remaining count: with one or more left, retake appears;
                // with 0, it stays hidden.
                btnRetakeAss.setVisibility(assessmentHeader.getNoOfAttempts() > 0 ? View.VISIBLE : View.GONE);
        }

        float obtainedMarks = header.getObtainedMarks();
        int totalMarks = header.getTotalMarks();

        // Obtained marks are displayed rounded to a whole number, while the percentage below uses
        // the unrounded value.
        mObtainedMarks.setText(String.valueOf(Math.round(obtainedMarks)));
        mTotalMarks.setText(String.valueOf(totalMarks));

        // Float division: 17.5 of 24 gives 72.9166…, which "#.##" formats as "72.92"; 18 of 24
        // gives 75.0, shown as "75" because trailing zeros are dropped. A total of 0 gives an
        // infinity or NaN symbol instead of a number.
        float percentage = ((obtainedMarks * 100) / totalMarks);

        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        String rounded = decimalFormat.format(percentage);

        mPercentage.setText(rounded);
    }

    // Chooses between the result, the pending SME review notice and the test details
    private void routeAssessmentHeader(ModelAssessmentHeader header)
    {
        // Branches are tested top to bottom and the first match wins; a null status fails every
        // branch's null check and falls through to the final details view.
        if (header.getStatus() != null && header.getNoOfAttempts() > 0 && header.getStatus().equalsIgnoreCase("Failed")) {

            // Expert evaluation is pending: details panel with the review notice and no start
            // button, so the learner cannot retake before the review.
            if(header.isEvaluationBySME() && !header.isReviewedBySME())
            {
                mDetail_content.setVisibility(View.VISIBLE);
                mCourseImage.setVisibility(View.GONE);
                subjectiveReviewLayout.setVisibility(View.VISIBLE);
                mResult_content.setVisibility(View.GONE);
                mButtonStart.setVisibility(View.GONE);
                bindAssessmentHeader(header);
            }
            else if(header.isEvaluationBySME() && header.isReviewedBySME())
            {
                mDetail_content.setVisibility(View.VISIBLE);
                mCourseImage.setVisibility(View.GONE);
                subjectiveReviewLayout.setVisibility(View.GONE);
                mResult_content.setVisibility(View.VISIBLE);
                mButtonStart.setVisibility(View.GONE);
                showAssessmentResult(header);
            }
            else if (!header.isEvaluationBySME()) {
                mDetail_content.setVisibility(View.VISIBLE);
                subjectiveReviewLayout.setVisibility(View.GONE);
                mCourseImage.setVisibility(View.VISIBLE);
                mResult_content.setVisibility(View.GONE);
                bindAssessmentHeader(header);
            }

        }
        else if (header.getStatus() != null && header.getNoOfAttempts() > 0 && header.getStatus().equalsIgnoreCase("Passed")) {

            // A non-expert pass with attempts left still goes to the result panel, not to the
            // details view.
            if(!header.isEvaluationBySME())
            {
                mResult_content.setVisibility(View.VISIBLE);
                mCourseImage.setVisibility(View.VISIBLE);
                subjectiveReviewLayout.setVisibility(View.GONE);
                mDetail_content.setVisibility(View.GONE);
                showAssessmentResult(header);
            }
            else if(header.isEvaluationBySME() && !header.isReviewedBySME())
            {
                mDetail_content.setVisibility(View.VISIBLE);
                mCourseImage.setVisibility(View.GONE);
                subjectiveReviewLayout.setVisibility(View.VISIBLE);
                mResult_content.setVisibility(View.GONE);
                mButtonStart.setVisibility(View.GONE);
                bindAssessmentHeader(header);
            }
            else if(header.isEvaluationBySME() && header.isReviewedBySME())
            {
                mDetail_content.setVisibility(View.VISIBLE);
                mCourseImage.setVisibility(View.GONE);
                subjectiveReviewLayout.setVisibility(View.GONE);
                mResult_content.setVisibility(View.VISIBLE);
                mButtonStart.setVisibility(View.GONE);
                showAssessmentResult(header);
            }

        }
        else if (header.getStatus() != null && header.getNoOfAttempts() == 0 && (header.getStatus().equalsIgnoreCase("Passed")
                || header.getStatus().equalsIgnoreCase("Failed"))
                && header.isEvaluationBySME() && !header.isReviewedBySME()) {

                mDetail_content.setVisibility(View.VISIBLE);
                mCourseImage.setVisibility(View.GONE);
                subjectiveReviewLayout.setVisibility(View.VISIBLE);
                mResult_content.setVisibility(View.GONE);
                mButtonStart.setVisibility(View.GONE);
                bindAssessmentHeader(header);

        }
        else if (header.getStatus() != null && header.getNoOfAttempts() == 0 && (header.getStatus().equalsIgnoreCase("Passed")
                || header.getStatus().equalsIgnoreCase("Failed"))
                && header.isEvaluationBySME() && header.isReviewedBySME()) {

                // Zero attempts left and review done: result panel, and retake is hidden after
                // showAssessmentResult in case a failed result had turned it on.
                mResult_content.setVisibility(View.VISIBLE);
                mDetail_content.setVisibility(View.GONE);
                showAssessmentResult(header);
                btnRetakeAss.setVisibility(View.GONE);

        }
        else if (header.getStatus() != null &&(header.getStatus().equalsIgnoreCase("Failed")

                || header.getStatus().equalsIgnoreCase("Passed")

        )&& header.getAssessmentStatus().equalsIgnoreCase("completed")

        ) {

            mResult_content.setVisibility(View.VISIBLE);
            mDetail_content.setVisibility(View.GONE);
            showAssessmentResult(header);

        }

        else {

            // Fallback for a null or other status, or a final status not marked completed: details
            // panel with course image and start button.
            mDetail_content.setVisibility(View.VISIBLE);
            mCourseImage.setVisibility(View.VISIBLE);
            subjectiveReviewLayout.setVisibility(View.GONE);
            mResult_content.setVisibility(View.GONE);
            bindAssessmentHeader(header);
        }
    }
}
