package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.fragment.FragmentCourseDetails;
import com.zennenor.ujjivan.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The details screen of one course. It is started with the course's extras (CourseId, CourseCode,
 * CourseTitle, ...); its toolbar shows the course title, and it loads the course's details
 * (steps, sections and modules) for FragmentCourseDetails. Coming back to it from a step or a
 * player reloads them and sends "value_changed_refresh" so the fragment redraws, and
 * "course_list_refresh" with the course's status for the list row it was opened from.
 */
public class CourseDetailsNewActivity extends ActivityBase {

    public ModelCourseDetails courseDetails;
    public String languageCode;
    public boolean assessmentEnabled, preAssessmentEnabled, feedbackEnabled, assignmentEnabled, certificateEnabled;
    private int courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details_new);

        if (AppConfig2.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        String courseTitle = getIntent().getStringExtra("CourseTitle");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(courseTitle != null ? courseTitle : "");
        }
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        courseId = getIntent().getIntExtra("CourseId", 0);
        if (courseId == 0 && getIntent().getStringExtra("CourseID") != null)
            courseId = Integer.parseInt(getIntent().getStringExtra("CourseID"));
        loadCourseDetails();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        loadCourseDetails();
    }

    /**
     * The first load adds the course screen; later loads replace courseDetails and tell the
     * screen to redraw.
     */
    private void loadCourseDetails() {
        String authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        RetrofitClient.getClient().create(APIInterface.class).getCourseDetails(authToken, courseId)
                .enqueue(new Callback<ModelCourseDetails>() {
                    @Override
                    public void onResponse(Call<ModelCourseDetails> call, Response<ModelCourseDetails> response) {
                        new DateUtils<ModelCourseDetails>().validateResponse(response, CourseDetailsNewActivity.this);
                        if (response.code() != 200 || response.body() == null || isFinishing()) {
                            return;
                        }
                        boolean first = courseDetails == null;
                        courseDetails = response.body();
                        if (first) {
                            Bundle arguments = new Bundle();
                            arguments.putParcelable("courseDetails", courseDetails);
                            FragmentCourseDetails fragment = new FragmentCourseDetails();
                            fragment.setArguments(arguments);
                            getSupportFragmentManager().beginTransaction().replace(R.id.courseDetailsContainer, fragment).commit();
                        } else {
                            sendBroadcast(new Intent("value_changed_refresh"));
                            sendBroadcast(new Intent("course_list_refresh").putExtra("ProgressStatus", courseDetails.getStatus()));
                        }
                    }

                    @Override
                    public void onFailure(Call<ModelCourseDetails> call, Throwable t) {
                        Toast.makeText(CourseDetailsNewActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
