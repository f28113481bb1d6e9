/*
 * Shows one module's instructor-led schedule and lets the user either confirm availability for the
 * schedule they are registered on or request one of the offered schedules. onCreate reads ids from
 * the intent, builds the authorization header and calls loadSchedule, which fetches a
 * ModelILTSchedule and passes it to populateSchedule. populateSchedule chooses between a single
 * registered-schedule card and a list backed by ScheduleAdapter2, and records requested, rejected
 * and waiting flags in public fields. Both buttons build a ModelPostAvailability and send it
 * through postAvailability, which reloads the schedule after HTTP 200 so the screen shows the new
 * status.
 */
package com.zennenor.empoweredtls.view;

import static android.view.ViewGroup.LayoutParams.WRAP_CONTENT;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.adapter.ScheduleAdapter2;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.MOdelErrorBody;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelILTSchedule;
import com.zennenor.empoweredtls.model.ModelPostAvailability;
import com.zennenor.empoweredtls.model.ModelRequestScheduleDetails;
import com.zennenor.empoweredtls.model.ModelRequestScheduleDetailsForRegistered;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.NonScrollListView;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ILTCourseActivity extends AppCompatActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.moduleTitle)
    AppCompatTextView mModuleTitle;
    /**
     * Shown as the header title; set to the string "0" when the intent has no "ModuleTitle" extra.
     */
    String moduleTitle;
    @BindView(R.id.moduleDescription)
    AppCompatTextView mModuleDescription;
    /**
     * Shown under the title; like moduleTitle it falls back to the string "0" when its extra is
     * absent.
     */
    String moduleDescription;
    @BindView(R.id.progressSchedules)
    ProgressBar mProgressSchedules;
    @BindView(R.id.listSchedules)
    NonScrollListView mListSchedules;
    @BindView(R.id.textschedule)
    AppCompatTextView textschedule;

    @BindView(R.id.cardApproved)
    CardView mCardApproved;
    @BindView(R.id.academy)
    AppCompatTextView mAcademy;
    @BindView(R.id.scheduleCode)
    AppCompatTextView mScheduleCode;
    @BindView(R.id.scheduleTime)
    AppCompatTextView mScheduleTime;
    @BindView(R.id.scheduleDate)
    AppCompatTextView mScheduleDate;
    @BindView(R.id.venueDetails)
    AppCompatTextView mVenueDetails;
    @BindView(R.id.availabilityGroup)
    RadioGroup mAvailabilityGroup;
    @BindView(R.id.radioAvailable)
    AppCompatRadioButton mRadioAvailable;
    @BindView(R.id.radioNotAvailable)
    AppCompatRadioButton mRadioNotAvailable;
    @BindView(R.id.buttonSubmit)
    AppCompatButton mButtonSubmit;
    @BindView(R.id.buttonRequest)
    public AppCompatButton mButtonRequest;
    @BindView(R.id.availabilityConfirmationLayout)
    LinearLayout mAvailabilityConfirmationLayout;
    @BindView(R.id.availabilityConfirmation)
    AppCompatTextView mAvailabilityConfirmation;
    @BindView(R.id.checked_circle)
    AppCompatImageView imgRightTick;
    @BindView(R.id.imageCourse)
    public AppCompatImageView mCourseImage;
    /**
     * Sent to getScheduleDetails and copied into every posted ModelPostAvailability; 0 when the
     * "CourseID" extra is missing.
     */
    int courseId;
    /**
     * requestSchedule posts only while this is non-zero, and nothing in this class assigns it, so
     * it stays 0 unless other code sets it.
     */
    public int scheduleIdToRequest = 0;
    /**
     * Passed with courseId to getScheduleDetails and to every post; 0 when the "ModuleID" extra is
     * missing.
     */
    int moduleId;
    /**
     * populateSchedule only ever sets these flags to true and never clears them, so after a reload
     * they keep values found in earlier loads.
     */
    public boolean hasRequested = false;
    public int requestedScheduleId;
    public boolean hasRejected = false;
    public int rejectedScheduleId;
    public boolean hasWaiting = false;
    public int waitingScheduleId;

    private ScheduleAdapter2 scheduleAdapter;
    private APIInterface apiInterface;
    private String authorization;
    /**
     * Holds the last HTTP 200 body; submitAvailability reads the registered schedule id from it,
     * so it must be loaded before that button is used.
     */
    private ModelILTSchedule schedule;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ilt_course);

        // Must run right after setContentView, because the bindings look up views in the layout
        // that was just inflated.
        ButterKnife.bind(this);
        // FLAG_SECURE keeps the window out of screenshots and off non-secure displays while the
        // config switch is on.
        if ((AppConfig2.screenCaptureBlocked)) {
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }

        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null; the try block logs the resulting exception instead
        // of ending onCreate early.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(false);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            Logger.logException(e);
        }
        apiInterface = RetrofitClient.getClient().create(APIInterface.class);
        // Joins token type and access token with one space, so a type of "Bearer" and token "abc"
        // give "Bearer abc"; this value is reused for every request on this screen.
        authorization = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        // Each extra is checked with containsKey first; a missing key gives the default, "0" for
        // the texts and 0 for the ids.
        if (getIntent().getExtras().containsKey("ModuleTitle")) {
            moduleTitle = getIntent().getStringExtra("ModuleTitle");
        } else {
            moduleTitle = "0";
        }
        if (getIntent().getExtras().containsKey("ModuleDescription")) {
            moduleDescription = getIntent().getStringExtra("ModuleDescription");
        } else {
            moduleDescription = "0";
        }
        if (getIntent().getExtras().containsKey("CourseID")) {
            courseId = getIntent().getIntExtra("CourseID", 0);
        } else {
            courseId = 0;
        }
        if (getIntent().getExtras().containsKey("ModuleID")) {
            moduleId = getIntent().getIntExtra("ModuleID", 0);
        } else {
            moduleId = 0;
        }
        mModuleTitle.setText(moduleTitle);
        mModuleDescription.setText(moduleDescription);
        // The schedule is fetched only when a network is present; otherwise the dialog's OK button
        // closes the activity.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadSchedule();
        } else {
            final ModelAlertDialog objModel = new ModelAlertDialog();
            objModel.setSuccess(false);
            objModel.setInfo(false);
            objModel.setAlertTitle(getResources().getString(R.string.noConnection));
            objModel.setAlertMsg(getResources().getString(R.string.noInternet));
            objModel.setPositiveEnabled(true);
            objModel.setNegativeEnabled(false);
            objModel.setNeutralEnabled(false);
            objModel.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(this, objModel);
            Window window = alertDialog.getWindow();
            window.setLayout(WRAP_CONTENT, WRAP_CONTENT);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back or an outside touch dismisses the dialog without calling finish, which leaves
            // the screen open with no schedule loaded.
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
        // Listeners are attached on both branches, so the buttons respond even when no schedule
        // was loaded.
        mButtonSubmit.setOnClickListener(view -> submitAvailability(view));
        mButtonRequest.setOnClickListener(view -> requestSchedule(view));
    }

    private void loadSchedule() {
        // The call runs asynchronously and its callbacks come back on the main thread, so they can
        // update views directly.
        apiInterface.getScheduleDetails(authorization, moduleId, courseId).enqueue(new Callback<ModelILTSchedule>() {
            @Override
            public void onResponse(Call<ModelILTSchedule> call, Response<ModelILTSchedule> response) {
                // The spinner is hidden for every response code, including codes that show nothing
                // else.
                mProgressSchedules.setVisibility(View.GONE);
                if (200 == response.code() && response.body() != null) {
                    schedule = response.body();
                    // A non-null registered detail selects the single-card layout; otherwise the
                    // list of offered schedules is shown.
                    boolean isRegistered = schedule.getRequestScheduleDetailsForRegistered() != null ? true : false;
                    populateSchedule(isRegistered);
                } else if (response.code() == 204) {
                    mAvailabilityConfirmationLayout.setVisibility(View.GONE);
                    textschedule.setText("Schedule is not available/cancelled.");
                    textschedule.setVisibility(View.VISIBLE);

                }
            }

            @Override
            public void onFailure(Call<ModelILTSchedule> call, Throwable t) {
                // On a transport failure the spinner is hidden and a short toast reports the
                // failure; no retry happens.
                mProgressSchedules.setVisibility(View.GONE);
                Toast.makeText(ILTCourseActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void submitAvailability(View view) {
        // One of the two radio buttons must be checked before anything is sent.
        if (!mRadioAvailable.isChecked() && !mRadioNotAvailable.isChecked()) {
            Toast.makeText(this, this.getResources().getString(R.string.selectOneOption), Toast.LENGTH_SHORT).show();
        } else {
            if (NetworkUtils.isNetworkAvailable(this)) {
                ModelPostAvailability post = new ModelPostAvailability();
                post.setCourseID(courseId);
                post.setModuleID(moduleId);
                // Uses the id of the registered schedule, which only exists when the last load
                // took the registered path.
                post.setScheduleID(schedule.getRequestScheduleDetailsForRegistered().getId());
                // The checked radio maps to the status string: Available sends "Availability", Not
                // available sends "Unavailability"; the reason is always empty.
                post.setTrainingRequesStatus(mRadioAvailable.isChecked() ? "Availability" : "Unavailability");
                post.setReason("");
                postAvailability(post);
            } else {
                final ModelAlertDialog objModel = new ModelAlertDialog();
                objModel.setSuccess(false);
                objModel.setInfo(false);
                objModel.setAlertTitle(getResources().getString(R.string.noConnection));
                objModel.setAlertMsg(getResources().getString(R.string.noInternet));
                objModel.setPositiveEnabled(true);
                objModel.setNegativeEnabled(false);
                objModel.setNeutralEnabled(false);
                objModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                final CustomAlertDialog alertDialog = new CustomAlertDialog(this, objModel);
                Window window = alertDialog.getWindow();
                window.setLayout(WRAP_CONTENT, WRAP_CONTENT);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
        }
    }

    private void requestSchedule(View view) {
        // Posts only when no schedule is rejected, none is already requested and an id was chosen;
        // in every other case the tap does nothing and shows nothing.
        if (!hasRejected) {
            if (!hasRequested) {
                if (scheduleIdToRequest != 0) {
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        ModelPostAvailability post = new ModelPostAvailability();
                        post.setCourseID(courseId);
                        post.setModuleID(moduleId);
                        post.setScheduleID(scheduleIdToRequest);
                        // The fixed status "Requested" marks this post as a schedule request
                        // rather than an availability reply.
                        post.setTrainingRequesStatus("Requested");
                        post.setReason("");
                        postAvailability(post);
                    } else {
                        final ModelAlertDialog objModel = new ModelAlertDialog();
                        objModel.setSuccess(false);
                        objModel.setInfo(false);
                        objModel.setAlertTitle(getResources().getString(R.string.noConnection));
                        objModel.setAlertMsg(getResources().getString(R.string.noInternet));
                        objModel.setPositiveEnabled(true);
                        objModel.setNegativeEnabled(false);
                        objModel.setNeutralEnabled(false);
                        objModel.setTextPositiveBtn(getResources().getString(R.string.ok));

                        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, objModel);
                        Window window = alertDialog.getWindow();
                        window.setLayout(WRAP_CONTENT, WRAP_CONTENT);
                        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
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
                }
            }
        }
    }


    private void postAvailability(ModelPostAvailability post) {
        // Shared by both buttons; only the status string and schedule id differ between the two
        // callers.
        apiInterface.postAvailability(authorization, post).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Toast toast;
                // After a successful post the schedule is fetched again, so populateSchedule
                // redraws the card or list with the server's new status.
                if (response.code() == 200) {
                    loadSchedule();
                } else if (response.code() == 400) {
                    ResponseBody error = response.errorBody();
                    MOdelErrorBody body2;
                    try {
                        // A 400 body is parsed into MOdelErrorBody, whose description becomes the
                        // toast text.
                        body2 = new Gson().fromJson(error.charStream(), MOdelErrorBody.class);
                    } catch (JsonParseException e) {
                        Logger.logException(e);
                        body2 = null;
                    }
                    // If parsing fails, or Gson returns null for an empty body, the method returns
                    // without showing any message.
                    if (body2 == null) return;
                    toast = Toast.makeText(ILTCourseActivity.this, body2.getDescription(), Toast.LENGTH_SHORT);
                    toast.show();
                } else {
                    // Every code other than 200 and 400 gets the same generic failure toast.
                    toast = Toast.makeText(ILTCourseActivity.this, R.string.loadFailed, Toast.LENGTH_SHORT);
                    toast.show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Hides the schedule spinner even though this post never showed it.
                mProgressSchedules.setVisibility(View.GONE);
                Toast.makeText(ILTCourseActivity.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void populateSchedule(boolean isRegistered) {
        // The whole body is in one try, so any exception is logged and the views stay as far as
        // they were updated.
        try {
            if (isRegistered) {
                ModelRequestScheduleDetailsForRegistered requestScheduleDetailsForRegistered = schedule.getRequestScheduleDetailsForRegistered();
                mScheduleCode.setText(requestScheduleDetailsForRegistered.getScheduleCode());
                mAcademy.setText(requestScheduleDetailsForRegistered.getAcademyAgencyName());
                // Builds a "start - end" string from the two time values exactly as the server
                // sent them.
                mScheduleTime.setText(requestScheduleDetailsForRegistered.getStartTime());
                mScheduleTime.append(" - ");
                mScheduleTime.append(requestScheduleDetailsForRegistered.getEndTime());
                Logger.debug("TAG", "Start Date--> " + requestScheduleDetailsForRegistered.getStartDate() + " End date--> "+ requestScheduleDetailsForRegistered.getEndDate());
                // DateUtils.formatDate receives the input pattern "yyyy-MM-dd HH:mm:ss" and the
                // output pattern "MMM dd yyyy" for each end of the range.
                mScheduleDate.setText(DateUtils.formatDate(requestScheduleDetailsForRegistered.getStartDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy"));
                mScheduleDate.append(" - ");
                mScheduleDate.append(DateUtils.formatDate(requestScheduleDetailsForRegistered.getEndDate(), "yyyy-MM-dd HH:mm:ss", "MMM dd yyyy"));
                mVenueDetails.setText(requestScheduleDetailsForRegistered.getPostalAddress());
                try {
                    // A non-empty logo URL shows the image view and loads it with Glide; an empty
                    // one hides the view.
                    if (requestScheduleDetailsForRegistered.getEventLogo().length() > 0) {
                        mCourseImage.setVisibility(View.VISIBLE);
                        try {

                            RequestOptions requestOptions = new RequestOptions();

                            // The same placeholder image is shown while loading and when loading
                            // fails.
                            requestOptions
                                    .error(R.mipmap.placeholder)
                                    .placeholder(R.mipmap.placeholder);


                                Glide.with(this)
                                        .load(requestScheduleDetailsForRegistered.getEventLogo())
                                        .apply(requestOptions)
                                        .into(mCourseImage);

                        } catch (Exception e) {
                            e.getMessage().toString();
                        }
                    } else {
                        mCourseImage.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
                // FOR UNAVAILABILITY AND OVERALL STATUS ALSO BLANK OR INPROGRESS
                if (requestScheduleDetailsForRegistered.getTrainingRequesStatus().equalsIgnoreCase("Unavailability")
                        && (schedule.getOverallStatus().equalsIgnoreCase("") || schedule.getOverallStatus().equalsIgnoreCase("Inprogress"))) {
                    imgRightTick.setVisibility(View.GONE);
                    mAvailabilityConfirmation.setText(getResources().getString(R.string.notAvailable));
                    mAvailabilityConfirmationLayout.setVisibility(View.VISIBLE);
                    mAvailabilityGroup.setVisibility(View.GONE);
                    mButtonSubmit.setVisibility(View.GONE);
                }
                // FOR AVAILABILITY AND OVERALL STATUS ALSO BLANK OR INPROGRESS
                else if (
                        (requestScheduleDetailsForRegistered.getTrainingRequesStatus().equalsIgnoreCase("Availability") && schedule.getOverallStatus().equalsIgnoreCase(""))
                                || (requestScheduleDetailsForRegistered.getTrainingRequesStatus().equalsIgnoreCase("Availability") && schedule.getOverallStatus().equalsIgnoreCase("Inprogress"))
                ) {
                    // Unlike the other branches, this one leaves the tick image at its current
                    // visibility.
                    mAvailabilityConfirmation.setText(getResources().getString(R.string.available));
                    mAvailabilityConfirmationLayout.setVisibility(View.VISIBLE);
                    mAvailabilityGroup.setVisibility(View.GONE);
                    mButtonSubmit.setVisibility(View.GONE);
                }
                //FOR AVAILABILITY, UNAVAILABILITY OR REGISTERED AND OVERALL STATUS COMPLETED
                else if (
                        (requestScheduleDetailsForRegistered.getTrainingRequesStatus().equalsIgnoreCase("Availability") && schedule.getOverallStatus().equalsIgnoreCase("Completed"))
                                || (requestScheduleDetailsForRegistered.getTrainingRequesStatus().equalsIgnoreCase("Unavailability") && schedule.getOverallStatus().equalsIgnoreCase("Completed"))
                                || (requestScheduleDetailsForRegistered.getTrainingRequesStatus().equalsIgnoreCase("Registered") && schedule.getOverallStatus().equalsIgnoreCase("Completed"))
                ) {
                    imgRightTick.setVisibility(View.GONE);
                    mAvailabilityConfirmation.setText("You have already completed this schedule.");
                    mAvailabilityConfirmationLayout.setVisibility(View.VISIBLE);
                    mAvailabilityGroup.setVisibility(View.GONE);
                    mButtonSubmit.setVisibility(View.GONE);
                }
                else if(  (requestScheduleDetailsForRegistered.getTrainingRequesStatus().equalsIgnoreCase("Registered") && schedule.getOverallStatus().equalsIgnoreCase("InComplete"))

                                || (requestScheduleDetailsForRegistered.getTrainingRequesStatus().equalsIgnoreCase("Unavailability") && schedule.getOverallStatus().equalsIgnoreCase("InComplete"))
                                || (requestScheduleDetailsForRegistered.getTrainingRequesStatus().equalsIgnoreCase("Availability") && schedule.getOverallStatus().equalsIgnoreCase("InComplete"))
                                ) {
                    imgRightTick.setVisibility(View.GONE);
                    mAvailabilityConfirmation.setText("You have not completed this schedule.");
                    mAvailabilityConfirmationLayout.setVisibility(View.VISIBLE);
                    mAvailabilityGroup.setVisibility(View.GONE);
                    mButtonSubmit.setVisibility(View.GONE);

                }

                else {
                    mAvailabilityConfirmation.setText(getResources().getString(R.string.notAvailable));
                    mAvailabilityConfirmationLayout.setVisibility(View.GONE);
                    mAvailabilityGroup.setVisibility(View.VISIBLE);
                    mButtonSubmit.setVisibility(View.VISIBLE);

                }
                // The registered path always ends with the card visible and the list hidden.
                mCardApproved.setVisibility(View.VISIBLE);
                mListSchedules.setVisibility(View.GONE);
            } else {
                List<ModelRequestScheduleDetails> schedules = schedule.getRequestScheduleDetailsList();
                // For each status only the last matching entry's id is kept; with two "Requested"
                // entries the second one's id wins.
                for (ModelRequestScheduleDetails details : schedules) {
                    if (details.getTrainingRequesStatus().equalsIgnoreCase("Requested")) {
                        hasRequested = true;
                        requestedScheduleId = details.getId();
                    } else if (details.getTrainingRequesStatus().equalsIgnoreCase("Rejected")) {
                        hasRejected = true;
                        rejectedScheduleId = details.getId();
                    } else if (details.getTrainingRequesStatus().equalsIgnoreCase("Waiting")) {
                        hasWaiting = true;
                        waitingScheduleId = details.getId();
                    }
                }
                // The adapter receives this activity, so it can read or change the public fields
                // declared above.
                scheduleAdapter = new ScheduleAdapter2(this, schedules);
                mListSchedules.setAdapter(scheduleAdapter);
                mCardApproved.setVisibility(View.GONE);
                mListSchedules.setVisibility(View.VISIBLE);
            }
            // Runs after both paths; on the registered path the flags are true only if an earlier
            // list load set them.
            if (hasRequested || hasRejected) {
                mButtonRequest.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

}
