/*
 * Shows one module's schedule (code, date, time, venue, course image and a list of online
 * meetings) and lets the user request the schedule or submit their availability. onCreate reads
 * the module and course id from the intent, fills the views, then loadScheduleStatus fetches the
 * status and toggles availableLayout, submitavailableLayout and the requestschedule icon. The
 * request icon leads through fetchCourseRequested to a yes/no dialog whose yes posts an enrollment
 * request, and a radio choice plus submit posts availability. Both posts end by reloading status,
 * which redraws the same three views. All calls share apiService, authToken and a single
 * progressDialog field that each loading call replaces.
 */
package com.zennenor.empoweredtls.view;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.adapter.MeetingsAdapter;
import com.zennenor.empoweredtls.model.EnrollmentRequestResponseModel;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.model.ModelCourseRequested;
import com.zennenor.empoweredtls.model.ModelEnrollmentRequest;
import com.zennenor.empoweredtls.model.ModelILTSchedule;
import com.zennenor.empoweredtls.model.ModelPostAvailability;
import com.zennenor.empoweredtls.model.ModelRequestScheduleDetails;
import com.zennenor.empoweredtls.model.ModelRequestScheduleDetailsForRegistered;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityWebinarSchedules extends AppCompatActivity {

    @BindView(R.id.recycler_webinar_schedules)
    RecyclerView recyclerWebinarSchedules;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.scheduleCodeText)
    AppCompatTextView scheduleCode;
    @BindView(R.id.scheduleTime)
    AppCompatTextView scheduleTime;
    @BindView(R.id.scheduleDate)
    AppCompatTextView scheduleDate;
    @BindView(R.id.venueDetails)
    AppCompatTextView venue;
    @BindView(R.id.textTitle)
    AppCompatTextView txtToolbarTitle;
    @BindView(R.id.availableStatus)
    AppCompatTextView availableStatus;
    @BindView(R.id.availableLayout)
    LinearLayout availableLayout;
    @BindView(R.id.confirmAvailableLayout)
    LinearLayout confirmAvailableLayout;
    @BindView(R.id.submitavailableLayout)
    LinearLayout submitavailableLayout;
    @BindView(R.id.requestschedule)
    AppCompatImageView requestschedule;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.submit)
    AppCompatButton submit;
    @BindView(R.id.imageCourse)
    public AppCompatImageView mCourseImage;
    /**
     * Built in onCreate; it stays null if that setup throws, and every request method goes through
     * it.
     */
    APIInterface apiService;
    /**
     * Token type, a space, then the access token, e.g. type "Bearer" and token "xyz" give "Bearer
     * xyz"; sent on every request.
     */
    String authToken;
    /**
     * Each loading method assigns a new dialog here, so a later dismiss acts on whichever dialog
     * was assigned last.
     */
    ProgressDialog progressDialog;
    /**
     * Falls back to 0 when the intent carries no "courseId" extra.
     */
    int courseId;
    /**
     * Parcelable read from the intent; onCreate dereferences it right away, so the launching
     * intent must supply "moduleDetailsList".
     */
    ModelCourseModules moduleDetails;
    MeetingsAdapter scheduleAdapter;
    ModelRequestScheduleDetails requestScheduleDetails;
    /**
     * Set by loadCourseImage and loadRegisteredScheduleStatus from the single registered-schedule
     * object of the response.
     */
    ModelRequestScheduleDetailsForRegistered registeredScheduleDetails;
    /**
     * Null until fetchCourseRequested gets a 200 with a body.
     */
    ModelCourseRequested courseRequested;

    RadioButton selectedRadioButton;
    /**
     * Stays empty until a radio button is checked; the submit handler posts nothing while it is
     * empty.
     */
    String selectedAvailability = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webinar_schedules);
        ButterKnife.bind(this);

        // FLAG_SECURE stops screenshots and screen recording of this window when the app-wide flag
        // is on.
        if (AppConfig2.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null; the exception is logged and the toolbar simply
        // shows no up arrow.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            Logger.logException(e);
        }

        // If the login response is missing, the exception is printed and apiService and authToken
        // stay null.
        try {
            apiService = RetrofitClient.getClient().create(APIInterface.class);
            authToken = UserSession.loginResponse.getToken_type() + " "
                    + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (getIntent() != null) {
            moduleDetails = getIntent().getParcelableExtra("moduleDetailsList");
            courseId = getIntent().getIntExtra("courseId", 0);
        }

        // Order matters: bindScheduleDetails also starts the image request, so apiService and
        // authToken must already be set above.
        txtToolbarTitle.setText(moduleDetails.getModuleName());
        bindScheduleDetails();
        setupRecyclerView();

        //check whether the schedule is available/not available/requested
        loadScheduleStatus(moduleDetails.getModuleId(), courseId);


        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                selectedRadioButton = findViewById(checkedId);
                // matches with a plain word pattern is whole-string equality, so the label
                // "Available" maps to "Availability" and every other label to "Unavailability",
                // the status values the load methods read back.
                selectedAvailability = selectedRadioButton.getText().toString().matches("Available") ? "Availability" : "Unavailability";
            }
        });

        //request the schedule
        requestschedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog opens when this call has set courseRequested.
                fetchCourseRequested(courseId);
            }
        });

        //submit the availability
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // matches("") is true only for an empty string, so the post happens only after a
                // radio choice.
                if (!selectedAvailability.matches("")) {

                    ModelPostAvailability modelPostRequest = new ModelPostAvailability();
                    modelPostRequest.setCourseID(courseId);
                    modelPostRequest.setModuleID(moduleDetails.getModuleId());
                    // The reason is always sent empty.
                    modelPostRequest.setReason("");
                    modelPostRequest.setScheduleID(moduleDetails.getScheduleID());
                    // The value sent is the one chosen in the radio listener above.
                    modelPostRequest.setTrainingRequesStatus(selectedAvailability);
                    postAvailabilityRequest(modelPostRequest);

                } else {
                    Toast.makeText(ActivityWebinarSchedules.this, "Please select your availability", Toast.LENGTH_LONG).show();
                }
            }
        });

    }


    private void setupRecyclerView() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getApplicationContext());
        // The adapter gets both the Teams and the Zoom meeting lists of the module.
        scheduleAdapter = new MeetingsAdapter(this, moduleDetails.getModelMSTeamsDetailsList(), moduleDetails.getModelZoomDetailsList());
        recyclerWebinarSchedules.setLayoutManager(linearLayoutManager);
        recyclerWebinarSchedules.setItemAnimator(new androidx.recyclerview.widget.DefaultItemAnimator());
        recyclerWebinarSchedules.setAdapter(scheduleAdapter);
    }

    private void bindScheduleDetails() {
        scheduleCode.setText(moduleDetails.getScheduleCode());
        // Start date formatted by DateUtils; time below becomes e.g. "10:00 - 11:00".
        scheduleDate.setText(DateUtils.formatDate(moduleDetails.getStartDate()));
        scheduleTime.setText(moduleDetails.getStartTime() + " - " + moduleDetails.getEndTime());
        // Address "A" and city "B" show as ": A, B".
        venue.setText(": " + moduleDetails.getAddress() + ", " + moduleDetails.getCity());

        // Runs as its own request, in parallel with the status load started later in onCreate.
        loadCourseImage(moduleDetails.getModuleId(), courseId);
    }

    /**
     * Shows a spinner, fetches the schedule status list and sets the three status views from its
     * first entry.
     */
    private void loadScheduleStatus(int moduleId, int courseId) {

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        apiService.getIltRequestResponse(authToken, moduleId, courseId).enqueue(new Callback<ModelILTSchedule>() {
            @Override
            public void onFailure(Call<ModelILTSchedule> call, Throwable t) {
                progressDialog.dismiss();
                Logger.log("TAG", "--> " + t.toString());
            }

            @Override
            public void onResponse(Call<ModelILTSchedule> call, Response<ModelILTSchedule> response) {
                try {
                    progressDialog.dismiss();
                    // A non-200 code or an empty body hides the request icon and reports the
                    // schedule as not available.
                    if (response.code() == 200 && response.body() != null) {

                        ModelILTSchedule modelILTSchedule = response.body();
                        // Only the first entry of the list is read; an empty list is handled like
                        // a failed response.
                        if (modelILTSchedule.getRequestScheduleDetailsList().size() > 0) {
                            requestScheduleDetails = modelILTSchedule.getRequestScheduleDetailsList().get(0);
                            String trainingRequestStatus = requestScheduleDetails.getTrainingRequesStatus();

                            // Both checks test for emptiness; an empty status leaves the views as
                            // they are.
                            if (!trainingRequestStatus.isEmpty() && !trainingRequestStatus.matches("")) {

                                availableLayout.setVisibility(View.VISIBLE);
                                submitavailableLayout.setVisibility(View.GONE);
                                // INVISIBLE keeps its space in the layout; the branches below
                                // decide which label shows.
                                requestschedule.setVisibility(View.INVISIBLE);
                                if (trainingRequestStatus.matches("Requested")) {
                                    requestschedule.setVisibility(View.GONE);
                                    availableStatus.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                    availableStatus.setText(("Requested"));
                                } else if (trainingRequestStatus.matches("Availability")) {
                                    availableStatus.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                    availableStatus.setText("Available");
                                } else if (trainingRequestStatus.matches("Unavailability")) {
                                    availableStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                    availableStatus.setText(("Unavailable"));
                                } else if (trainingRequestStatus.matches("Registered")) {
                                    submitavailableLayout.setVisibility(View.VISIBLE);
                                    availableLayout.setVisibility(View.GONE);
                                }
                            }
                        } else {
                            requestschedule.setVisibility(View.GONE);
                            Toast.makeText(ActivityWebinarSchedules.this, "Schedule is not available/ cancelled", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        requestschedule.setVisibility(View.GONE);
                        Toast.makeText(ActivityWebinarSchedules.this, "Schedule is not available/ cancelled", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception ex) {
                    progressDialog.dismiss();
                    ex.printStackTrace();
                }
            }
        });


    }

    /**
     * Shows no spinner of its own; a failure dismisses whatever dialog the shared field holds at
     * that moment.
     */
    private void loadCourseImage(int moduleId, int courseId) {
        apiService.getIltRequestResponseNEW(authToken, moduleId, courseId).enqueue(new Callback<ModelILTSchedule>() {
            @Override
            public void onFailure(Call<ModelILTSchedule> call, Throwable t) {
                progressDialog.dismiss();
                Logger.log("TAG", "--> " + t.toString());
            }

            @Override
            public void onResponse(Call<ModelILTSchedule> call, Response<ModelILTSchedule> response) {
                try {
                    if (response.code() == 200 && response.body() != null) {


                        ModelILTSchedule modelILTSchedule = response.body();
                        // The image is only touched when the response carries registered-schedule
                        // details.
                        if(modelILTSchedule.getRequestScheduleDetailsForRegistered()!=null)
                        {
                            registeredScheduleDetails = modelILTSchedule.getRequestScheduleDetailsForRegistered();

                                try {
                                    // A non-empty logo shows the image view and loads it through
                                    // Glide, with the placeholder shown while loading and on
                                    // error; an empty logo hides the view.
                                    if (registeredScheduleDetails.getEventLogo().length() > 0) {
                                        mCourseImage.setVisibility(View.VISIBLE);

                                        try {
                                            RequestOptions glideRequestOptions = new RequestOptions()
                                                    .error(R.mipmap.placeholder)
                                                    .placeholder(R.mipmap.placeholder);

                                            Glide.with(ActivityWebinarSchedules.this)
                                                    .load(moduleDetails.getEventLogo())
                                                    .apply(glideRequestOptions)
                                                    .into(mCourseImage);
                                        } catch (Exception e) {
                                            String message = e.getMessage().toString();
                                        }
                                    } else {
                                        mCourseImage.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    Logger.logException(e);
                                }

                        }

                    }

                } catch (Exception ex) {
                    progressDialog.dismiss();
                    ex.printStackTrace();
                }
            }
        });


    }

    /**
     * Posts the enrollment built in showRequestDialog and then refreshes the status views.
     */
    private void postEnrollmentRequest(ModelEnrollmentRequest modelEnrollmentRequest) {

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        apiService.postEnrollmentRequest(authToken, modelEnrollmentRequest).enqueue(new Callback<EnrollmentRequestResponseModel>() {
            @Override
            public void onFailure(Call<EnrollmentRequestResponseModel> call, Throwable t) {
                progressDialog.dismiss();
                Logger.log("TAG", "--> " + t.toString());
            }

            @Override
            public void onResponse(Call<EnrollmentRequestResponseModel> call, Response<EnrollmentRequestResponseModel> response) {
                try {
                    progressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {

                        // Both outcomes reload the status, so the label reflects whatever the
                        // server now holds.
                        if (response.body().getDescription().matches("SUCCESS")) {
                            loadScheduleStatus(moduleDetails.getModuleId(), courseId);
                        } else {
                            loadScheduleStatus(moduleDetails.getModuleId(), courseId);
                        }

                    } else if (response.code() == 400) {
                        loadRegisteredScheduleStatus(moduleDetails.getModuleId(), courseId);
                    }


                } catch (Exception ex) {
                    progressDialog.dismiss();
                    ex.printStackTrace();
                }
            }
        });


    }

    /**
     * Same endpoint as loadCourseImage, but it redraws the status views from the
     * registered-schedule object instead of the list read by loadScheduleStatus.
     */
    private void loadRegisteredScheduleStatus(int moduleId, int courseId) {

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        apiService.getIltRequestResponseNEW(authToken, moduleId, courseId).enqueue(new Callback<ModelILTSchedule>() {
            @Override
            public void onFailure(Call<ModelILTSchedule> call, Throwable t) {
                progressDialog.dismiss();
                Logger.log("TAG", "--> " + t.toString());
            }

            @Override
            public void onResponse(Call<ModelILTSchedule> call, Response<ModelILTSchedule> response) {
                try {
                    progressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {

                        ModelILTSchedule modelILTSchedule = response.body();
                        if (modelILTSchedule.getRequestScheduleDetailsForRegistered() != null) {
                            registeredScheduleDetails = modelILTSchedule.getRequestScheduleDetailsForRegistered();
                            String trainingRequestStatus = registeredScheduleDetails.getTrainingRequesStatus();

                            // Unlike loadScheduleStatus, an empty status offers both the request
                            // icon and the availability form.
                            if (trainingRequestStatus.isEmpty() || trainingRequestStatus.matches("")) {
                                requestschedule.setVisibility(View.VISIBLE);
                                submitavailableLayout.setVisibility(View.VISIBLE);
                                availableLayout.setVisibility(View.GONE);
                            }
                            else if (!trainingRequestStatus.isEmpty() && !trainingRequestStatus.matches("")) {

                                availableLayout.setVisibility(View.VISIBLE);
                                submitavailableLayout.setVisibility(View.GONE);
                                // Reset to INVISIBLE first; an unknown status keeps it that way,
                                // while the branches below set it per status.
                                requestschedule.setVisibility(View.INVISIBLE);
                                if (trainingRequestStatus.matches("Requested")) {
                                    requestschedule.setVisibility(View.GONE);
                                    availableStatus.setTextColor(getResources().getColor(android.R.color.holo_blue_dark));
                                    availableStatus.setText(("Requested"));
                                } else if (trainingRequestStatus.matches("Availability")) {
                                    // Here Available and Unavailable users can still request the
                                    // schedule, so the icon is shown.
                                    requestschedule.setVisibility(View.VISIBLE);
                                    availableStatus.setTextColor(getResources().getColor(android.R.color.holo_green_dark));
                                    availableStatus.setText("Available");
                                } else if (trainingRequestStatus.matches("Unavailability")) {
                                    requestschedule.setVisibility(View.VISIBLE);
                                    availableStatus.setTextColor(getResources().getColor(android.R.color.holo_red_dark));
                                    availableStatus.setText(("Unavailable"));
                                } else if (trainingRequestStatus.matches("Registered")) {
                                    requestschedule.setVisibility(View.VISIBLE);
                                    submitavailableLayout.setVisibility(View.VISIBLE);
                                    availableLayout.setVisibility(View.GONE);
                                }
                            }

                        } else {
                            Toast.makeText(ActivityWebinarSchedules.this, "Schedule is not available/ cancelled", Toast.LENGTH_LONG).show();
                        }

                    } else {
                        Toast.makeText(ActivityWebinarSchedules.this, "Schedule is not available/ cancelled", Toast.LENGTH_LONG).show();
                    }

                } catch (Exception ex) {
                    progressDialog.dismiss();
                    ex.printStackTrace();
                }
            }
        });


    }

    /**
     * Posts the availability built in the submit handler; a 200 with a body hides the form at once
     * and then redraws from the registered status.
     */
    private void postAvailabilityRequest(ModelPostAvailability modelPostRequest) {

        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        apiService.postRequest(authToken, modelPostRequest).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                progressDialog.dismiss();
                Logger.log("TAG", "--> " + t.toString());
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    progressDialog.dismiss();
                    // Other codes leave the form visible and only dismiss the spinner.
                    if (response.code() == 200 && response.body() != null) {

                        submitavailableLayout.setVisibility(View.GONE);
                        loadRegisteredScheduleStatus(moduleDetails.getModuleId(), courseId);


                    }

                } catch (Exception ex) {
                    progressDialog.dismiss();
                    ex.printStackTrace();
                }
            }
        });


    }

    /**
     * Fills courseRequested and then opens the request dialog. Failure or a non-200 code opens
     * none.
     */
    private void fetchCourseRequested(int courseId) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setMessage("Loading...");
        progressDialog.show();

        apiService.getCourseRequested(authToken, courseId).enqueue(new Callback<ModelCourseRequested>() {
            @Override
            public void onFailure(Call<ModelCourseRequested> call, Throwable t) {
                progressDialog.dismiss();
                Logger.log("TAG", "--> " + t.toString());
            }

            @Override
            public void onResponse(Call<ModelCourseRequested> call, Response<ModelCourseRequested> response) {
                try {
                    progressDialog.dismiss();
                    if (response.code() == 200 && response.body() != null) {

                        // Stored before the dialog opens because the yes handler reads it.
                        courseRequested = response.body();
                        showRequestDialog();


                    }

                } catch (Exception ex) {
                    progressDialog.dismiss();
                    ex.printStackTrace();
                }
            }
        });


    }

    /**
     * Builds the yes/no dialog from alert_request_response with a transparent background; yes
     * sends an enrollment request, no just refreshes the status.
     */
    private void showRequestDialog() {

        androidx.appcompat.app.AlertDialog.Builder alertBuilder = new androidx.appcompat.app.AlertDialog.Builder(this);
        LayoutInflater layoutInflater = getLayoutInflater();
        View dialogView = layoutInflater.inflate(R.layout.alert_request_response, null);
        dialogView.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        alertBuilder.setView(dialogView);
        final androidx.appcompat.app.AlertDialog dialog = alertBuilder.create();

        AppCompatButton btnYes = dialogView.findViewById(R.id.btn_yes);
        AppCompatButton btnNo = dialogView.findViewById(R.id.btn_no);

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The form is hidden before the request so it is not offered while the enrollment
                // is pending.
                submitavailableLayout.setVisibility(View.GONE);
                dialog.cancel();

                ModelEnrollmentRequest modelEnrollmentRequest = new ModelEnrollmentRequest();
                // The comment is always sent empty.
                modelEnrollmentRequest.setComment("");
                modelEnrollmentRequest.setCourseID(courseId);
                modelEnrollmentRequest.setModuleID(moduleDetails.getModuleId());
                modelEnrollmentRequest.setScheduleID(moduleDetails.getScheduleID());
                modelEnrollmentRequest.setScheduleCode(moduleDetails.getScheduleCode());
                // The dialog is shown only once courseRequested is set.
                modelEnrollmentRequest.setRequestedFrom(courseRequested.getRequestedFrom());
                modelEnrollmentRequest.setRequestedFromLevel(courseRequested.getRequestedFromLevel());

                postEnrollmentRequest(modelEnrollmentRequest);
            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Declining still reloads the registered status so the views match the server.
                dialog.cancel();
                loadRegisteredScheduleStatus(moduleDetails.getModuleId(), courseId);
            }
        });

        dialog.show();
    }


}
