/*
 * Shows one assignment of a course and lets the learner send a written answer to it. onCreate
 * reads both ids, wires the submit button, and builds the API service and token that the other
 * methods share, then calls loadAssignment. submit posts the trimmed text and, on status 200,
 * calls loadAssignment again so the screen shows what the server now holds. Once the loaded
 * assignment carries a submission, the text box and button are hidden.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.zennenor.empoweredtls.model.ModelAssignment;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A course's assignment (extras ASSIGNMENT_ID, COURSE_CODE: the course id): its task and the
 * learner's written submission, or the submission once sent.
 */
public class AssignmentActivity extends ActivityBase {

    /**
     * Set once in onCreate and shared by loadAssignment and submit.
     */
    private APIInterface apiService;
    private String authToken;
    private int courseId, assignmentId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_step);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.assignment);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // Both ids default to 0 when the extra is absent, and are sent as given.
        assignmentId = getIntent().getIntExtra("ASSIGNMENT_ID", 0);
        courseId = getIntent().getIntExtra("COURSE_CODE", 0);
        ((EditText) findViewById(R.id.editStepText)).setHint(R.string.write_submission);
        // Reuses the course step layout: editStepText holds the answer, btnStepSubmit sends it,
        // and layoutStepItems lists the texts.
        findViewById(R.id.btnStepSubmit).setOnClickListener(view -> submit());
        apiService = RetrofitClient.getClient().create(APIInterface.class);
        authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        loadAssignment();
    }

    private void loadAssignment() {
        apiService.getAssignment(authToken, courseId, assignmentId).enqueue(new Callback<ModelAssignment>() {
            @Override
            public void onResponse(Call<ModelAssignment> call, Response<ModelAssignment> response) {
                // Any status other than 200, including other 2xx codes, or a missing body is shown
                // as a server error and leaves the screen as it was.
                if (response.code() != 200 || response.body() == null) {
                    Toast.makeText(AssignmentActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                ModelAssignment assignment = response.body();
                LinearLayout layout = findViewById(R.id.layoutStepItems);
                // Clearing first means a reload after submitting replaces the old title,
                // description and submission instead of adding to them.
                layout.removeAllViews();
                addText(layout, assignment.getTitle());
                addText(layout, assignment.getDescription());
                // A null submission leaves the input visible; nothing here shows the input again
                // once it is hidden.
                if (assignment.getSubmission() != null) {
                    addText(layout, getString(R.string.assignment_submitted) + ": " + assignment.getSubmission());
                    findViewById(R.id.editStepText).setVisibility(View.GONE);
                    findViewById(R.id.btnStepSubmit).setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(Call<ModelAssignment> call, Throwable t) {
                Toast.makeText(AssignmentActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Appends a plain TextView holding the text to the end of the layout.
     */
    private void addText(LinearLayout layout, String text) {
        TextView view = new TextView(this);
        view.setText(text);
        layout.addView(view);
    }

    private void submit() {
        // The answer is read and trimmed at tap time; the text box is not cleared.
        String submission = ((EditText) findViewById(R.id.editStepText)).getText().toString().trim();
        apiService.submitAssignment(authToken, courseId, new ModelAssignment(assignmentId, submission))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        // On 200 the assignment is fetched again, which hides the input if the
                        // server now returns the new submission.
                        if (response.code() == 200) {
                            loadAssignment();
                        } else {
                            Toast.makeText(AssignmentActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Toast.makeText(AssignmentActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
