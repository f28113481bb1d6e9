/*
 * Shows one course's details screen and routes every action on it. onCreateView takes the course
 * from the host CourseDetailsNewActivity, fills the header and the action buttons, and builds the
 * section adapter. onActivityCreated then attaches the module listener, so it must run after the
 * adapter exists. Each module callback copies pre-assessment state from the activity and runs
 * DateUtils gates in a fixed order. When the gates pass, it launches online (launchModule), opens
 * a local copy (launchModuleByType), downloads (downloadModule) or deletes (deleteModuleFiles).
 * Two broadcast receivers re-read the activity's course; they are registered in onCreateView and
 * unregistered in onDestroyView.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zennenor.empoweredtls.adapter.CourseSectionAdapter;
import com.zennenor.empoweredtls.adapter.CourseModulesListener;
import com.zennenor.empoweredtls.offline.database.OfflineDatabase;
import com.zennenor.empoweredtls.dialog.CourseDescriptionDialog;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.dialog.SelectModuleLanguageDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelContentCompletion;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCourseModules;
import com.zennenor.empoweredtls.model.ModelGetMultiLangModule;
import com.zennenor.empoweredtls.model.ModelRequestGetContentPath;
import com.zennenor.empoweredtls.model.ModelSection;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.DownloadTask;
import com.zennenor.empoweredtls.utils.HashUtils;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.MimeTypeUtils;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.ActivityRatingsAndReviews;
import com.zennenor.empoweredtls.view.ActivityWebinarSchedules;
import com.zennenor.empoweredtls.view.ActivityYouTubePlayer;
import com.zennenor.empoweredtls.view.AssessmentDetailsActivity;
import com.zennenor.empoweredtls.view.AssignmentActivity;
import com.zennenor.empoweredtls.view.AuthoringCoursePlayer;
import com.zennenor.empoweredtls.view.CertificateActivity;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.empoweredtls.view.CoursePlayerActivity;
import com.zennenor.empoweredtls.view.DiscussionActivity;
import com.zennenor.empoweredtls.view.FeedbackActivity;
import com.zennenor.empoweredtls.view.ILTCourseActivity;
import com.zennenor.empoweredtls.view.MicroLearningCoursePlayer;
import com.zennenor.empoweredtls.view.OpenMediaActivity;
import com.zennenor.empoweredtls.view.VideoOpenerActivity;
import com.zennenor.ujjivan.R;

import androidx.core.view.ViewCompat;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Its lifecycle order matters. onCreateView binds the views, creates the adapter and registers the
 * receivers. onActivityCreated needs that adapter to attach the module listener. onDestroyView
 * unregisters the receivers. valueChangedReceiver runs this cycle again by detaching and
 * re-attaching the fragment.
 */
public class FragmentCourseDetails extends Fragment {

    /**
     * Fragment arguments. Their "courseDetails" parcel is read, but the activity's course replaces
     * it a few steps later in onCreateView, so the activity is the source the screen uses.
     */
    Bundle arguments;
    /**
     * Course currently shown. It is taken from activity.courseDetails in onCreateView and in both
     * receivers, so after each of those assignments it is the same object the activity holds. The
     * module callbacks still copy the pre-assessment fields across before each gate check.
     */
    ModelCourseDetails courseDetails;
    /**
     * Sections handed to CourseSectionAdapter. When the course returns none, onCreateView adds one
     * section built from the course's flat module list, so that path always gives the adapter at
     * least one section.
     */
    List<ModelSection> sections;
    /**
     * Reply of getLanguagePreferredPath from the latest fetchLanguagePath call. Only its first
     * entry is read.
     */
    List<ModelGetMultiLangModule> multiLangModules;
    /**
     * Private preference file "courseApplicabilityPreference". updateActionButtons reads its
     * "isCourseApplicable" flag each time the buttons are refreshed.
     */
    SharedPreferences preferences;
    List<ModelGetMultiLangModule> languageModules;
    /**
     * Full-screen description dialog, rebuilt on each tap of the description icon.
     */
    CourseDescriptionDialog descriptionDialog;
    String selectedLanguage = "";
    SelectModuleLanguageDialog languageDialog;
    /**
     * Offline content store. deleteModuleFiles writes status 0 for a course and module pair into
     * it after removing the files.
     */
    OfflineDatabase contentDatabase;
    /**
     * ButterKnife fills these view fields in ButterKnife.bind inside onCreateView. They are null
     * until that call, and each view recreation binds them again to the new views.
     */
    @BindView(R.id.courseCode)
    AppCompatTextView mCourseCode;
    @BindView(R.id.durationVal)
    AppCompatTextView mDurationVal;
    @BindView(R.id.courseTitleText)
    AppCompatTextView mCourseTitle;
    @BindView(R.id.courseType)
    AppCompatTextView mCourseType;
    @BindView(R.id.language)
    AppCompatTextView mCourseLanguage;
    @BindView(R.id.courseTypeImage)
    AppCompatImageView mCourseTypeImage;
    @BindView(R.id.expandableModuleList)
    ExpandableListView mExpandableModuleList;
    /**
     * Public, and used as the shared element. The assessment, pre-assessment and adaptive-learning
     * launches build their scene transition from this image and its transition name.
     */
    @BindView(R.id.imageCourse)
    public AppCompatImageView mCourseImage;
    @BindView(R.id.recyclerModuleList)
    RecyclerView mRecyclerModuleList;
    /**
     * Tapping this opens ActivityRatingsAndReviews for the course.
     */
    @BindView(R.id.points)
    AppCompatTextView textReview;

    /**
     * Set from getProgressPercentage in updateProgressViews, which both receivers call again
     * whenever they fire.
     */
    @BindView(R.id.courseProgress)
    ProgressBar mCourseProgress;
    /**
     * Busy indicator for network work. It is hidden once the adapter is in place.
     * fetchAuthoringMasterId, fetchLanguagePath, openAuthoringPlayer and launchYouTubePlayer's
     * caller launchYouTubeLanguage show it again, and their callbacks hide it.
     */
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.pointsVal)
    AppCompatTextView mPointsVal;
    /**
     * Shows getCompletionPeriodDays as a plain number. Its row is visible only when that value is
     * above zero.
     */
    @BindView(R.id.daysLeft)
    AppCompatTextView mDaysLeft;
    @BindView(R.id.completionPeriod)
    RelativeLayout mCompletionPeriod;
    /**
     * Row holding the credit points value. It is shown only when getCourseCreditPoints is
     * positive, and hidden when reading the value throws.
     */
    @BindView(R.id.courseCreditLayout)
    RelativeLayout mCourseProgressLayout;
    @BindView(R.id.buttonLayout)
    LinearLayout mButtonLayout;
    @BindView(R.id.buttonAssessment)
    AppCompatImageView mButtonAssessment;
    @BindView(R.id.requestLayout)
    RelativeLayout requestLayout;


    @BindView(R.id.buttonAssignment)
    AppCompatImageView mButtonAssignment;
    @BindView(R.id.buttonAdaptive)
    AppCompatImageView mButtonAdaptiveLearning;
    @BindView(R.id.buttonFeedback)
    AppCompatImageView mButtonFeedback;
    @BindView(R.id.discussionForum)
    AppCompatImageView mDiscussionForum;

    /**
     * Extra key under which onCertificateClick passes the course id to CertificateActivity.
     */
    public static String courseIdKey = "CourseID";
    @BindView(R.id.buttonCertificate)
    AppCompatImageView mButtonCertificate;
    @BindView(R.id.buttonPreAssessment)
    AppCompatImageView mButtonPreAssessment;
    @BindView(R.id.titleCourseDuration)
    AppCompatTextView titleCourseDuration;
    @BindView(R.id.titleCourseDescription)
    AppCompatTextView titleCourseDescription;
    @BindView(R.id.img_description)
    AppCompatImageView imgDesciption;
    /**
     * These layouts wrap the action buttons. updateActionButtons sets a layout GONE when its
     * feature is off or the course is not applicable. Of all these layouts, only the
     * adaptive-learning one is ever set back to VISIBLE in that method.
     */
    @BindView(R.id.layout_pre_ass)
    LinearLayout layoutPreAss;
    @BindView(R.id.layout_ass)
    LinearLayout layoutAssessment;
    @BindView(R.id.layout_certificate)
    LinearLayout layoutCertificate;
    @BindView(R.id.layout_feedback)
    LinearLayout layoutFeedback;
    @BindView(R.id.layout_assignment)
    LinearLayout layoutAssignment;
    @BindView(R.id.layout_adaptive_learning)
    LinearLayout layoutAdaptiveLearning;
    /**
     * Inflated root, returned from onCreateView.
     */
    View rootView;
    /**
     * Host activity, cast in onCreateView. Besides the course and language code, it carries the
     * flags the click handlers read: assessmentEnabled, preAssessmentEnabled, feedbackEnabled,
     * assignmentEnabled and certificateEnabled. updateActionButtons writes these flags.
     */
    CourseDetailsNewActivity activity;
    @BindView(R.id.enrollLayout)
    RelativeLayout enrollLayout;
    @BindView(R.id.requestButton)
    AppCompatButton request;
    @BindView(R.id.requestedButton)
    AppCompatButton requested;
    @BindView(R.id.progressbar)
    ProgressBar progressBar;

    /**
     * Authorization value: the login's token type and access token joined by one space. Every API
     * call in this class sends it. If reading the session fails in onCreateView, it keeps its
     * empty initial value.
     */
    String authToken = "";
    /**
     * Retrofit service created from RetrofitClient in onCreateView.
     */
    APIInterface apiService;
    /**
     * Created in onCreateView, and onActivityCreated attaches the module listener to it.
     * Downloads, deletions and both receivers call notifyDataSetChanged on it, each guarded by a
     * null check except the download paths.
     */
    CourseSectionAdapter adapter;
    /**
     * Whether assessment, pre-assessment, feedback and assignment may be offered. Each
     * updateActionButtons call reloads it from preferences and keeps its last value when the key
     * is absent.
     */
    private boolean courseApplicable = false;
    /**
     * First module of each section, gathered in onCreateView while the sections are read.
     */
    private List<ModelCourseModules> courseModules = new ArrayList<>();
    /**
     * Full refresh on the "value_changed_refresh" broadcast. It takes the activity's current
     * course, updates progress and buttons, and repaints the list. It then detaches and
     * re-attaches this fragment so its whole view is rebuilt from that course.
     */
    private final BroadcastReceiver valueChangedReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, Intent intent) {
            try {
                // The activity's course is taken first, so every view update below reads the same
                // current data.
                courseDetails = activity.courseDetails;
                updateProgressViews();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

                // A detach followed by an attach in one transaction destroys and recreates the
                // view. onDestroyView unregisters both receivers; onCreateView binds fresh views,
                // builds a new adapter and registers the receivers again.
                FragmentTransaction fragmentManager = getParentFragmentManager().beginTransaction();
                // On API 26 and above, reordering is turned off so the transaction is not
                // optimised. The detach and the attach are then both carried out.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    fragmentManager.setReorderingAllowed(false);
                }
                fragmentManager.detach(FragmentCourseDetails.this);
                fragmentManager.attach(FragmentCourseDetails.this);
                fragmentManager.commit();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };
    /**
     * Lighter refresh on "download_file_refresh". It does the same course reload, progress and
     * button update and list repaint, but does not rebuild the view.
     */
    private final BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(final Context context, Intent intent) {
            try {
                courseDetails = activity.courseDetails;
                updateProgressViews();
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Inflates and binds the view and registers both receivers. It reads the session and the
     * course, sets up the action buttons and header, then builds the section adapter and the click
     * handlers. It runs again each time valueChangedReceiver detaches and re-attaches the
     * fragment.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {

        rootView = inflater.inflate(R.layout.fragment_course_details, container, false);
        ButterKnife.bind(this, rootView);

        // The host must be CourseDetailsNewActivity, because any other activity makes this cast
        // throw. Much of the class reads course data and flags straight off it.
        activity = (CourseDetailsNewActivity) getActivity();
        // Both receivers are registered on the activity, not the fragment. The unregister calls in
        // onDestroyView are therefore needed after every view creation, since each creation
        // registers both once.
        activity.registerReceiver(valueChangedReceiver, new IntentFilter("value_changed_refresh"));

        activity.registerReceiver(downloadReceiver, new IntentFilter("download_file_refresh"));

        contentDatabase = new OfflineDatabase(getContext());

        try {
            // Preferences, API service, token and arguments share one try block. A failure at any
            // step is printed and the rest of the block is skipped; for example, authToken stays
            // empty or the arguments go unread.
            preferences = getActivity().getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
            preferences.edit();

            apiService = RetrofitClient.getClient().create(APIInterface.class);
            // If UserSession.loginResponse is null, the exception lands in the catch below and
            // authToken keeps its initial value.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            arguments = getArguments();
            if (arguments != null) {
                courseDetails = arguments.getParcelable("courseDetails");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The activity's course replaces whatever the arguments held. A course handed over only
        // through the argument parcel is therefore not the one displayed.
        courseDetails = activity.courseDetails;
        String languageCode = activity.languageCode;
        try {
            // updateActionButtons runs here and again inside bindCourseDetails through
            // updateProgressViews. Button state is computed twice during view creation, both times
            // from the same course.
            updateActionButtons(courseDetails);
            bindCourseDetails(courseDetails);
            sections = courseDetails.getSections();
            // Sections present: the adapter shows them as they are. Otherwise one section is built
            // from getModulesList, so a course without sections still lists its modules.
            if (sections != null && sections.size() > 0) {
                try {
                    for (int i = 0; i < sections.size(); i++) {
                        // get(0) throws on a section with no modules. The catch sits outside the
                        // loop, so that ends the whole loop and later sections add nothing to
                        // courseModules.
                        ModelCourseModules model = sections.get(i).getModulesList().get(0);
                        courseModules.add(model);
                    }
                } catch (Exception e) {
                    Logger.logError(e);
                }
                adapter = new CourseSectionAdapter(activity, courseDetails, sections);
            } else {
                ModelSection section = new ModelSection(1, "Modules", "", 1, courseDetails.getModulesList());
                // getSections may return null, so a list is created before the single section is
                // added.
                if (sections == null)
                    sections = new ArrayList<>();
                sections.add(section);
                adapter = new CourseSectionAdapter(activity, courseDetails, sections);
            }
            // The layout manager goes to the recycler view. The adapter is set on the expandable
            // list, which is the view that renders the sections.
            LinearLayoutManager mLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
            mRecyclerModuleList.setLayoutManager(mLayoutManager);
            mExpandableModuleList.setAdapter(adapter);
            // The spinner is hidden only when setup succeeds. An exception before this point
            // leaves it visible and shows the "Something went wrong." toast instead.
            mProgressBar.setVisibility(View.GONE);
            // Returning false leaves group clicks to the expandable list's default expand and
            // collapse handling.
            mExpandableModuleList.setOnGroupClickListener((parent, v, groupPosition, id) -> false);
        } catch (Exception e) {
            Logger.logError(e);
            Toast.makeText(activity, "Something went wrong.", Toast.LENGTH_SHORT).show();
        }

        Animation slideUpAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_out_anim);
        Animation slideDownAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.slide_up_anim);
        // Passes course id, status and title to the ratings screen. An exception while building
        // the intent is printed and nothing opens.
        textReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    Intent intent = new Intent(getActivity(), ActivityRatingsAndReviews.class);
                    intent.putExtra("courseId", courseDetails.getCourseId());
                    intent.putExtra("courseStatus", courseDetails.getStatus());
                    intent.putExtra("courseTitle", courseDetails.getTitle());
                    startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });


        imgDesciption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog fills its parent in both directions (-1 is MATCH_PARENT) and has a
                // transparent background from colour 0, so only the dialog's own content shows.
                descriptionDialog = new CourseDescriptionDialog(getActivity(), courseDetails.getDescription());
                descriptionDialog.getWindow().setLayout(-1, -1);
                descriptionDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                descriptionDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        descriptionDialog.dismiss();
                    }
                });
                descriptionDialog.show();
            }
        });
        // Each action button hands off to its on...Click method below. onAssessmentClick,
        // onPreAssessmentClick, onFeedbackClick and onAssignmentClick first check the activity's
        // enabled flag, so they do nothing unless updateActionButtons turned the feature on.
        mButtonAssessment.setOnClickListener((View view) -> onAssessmentClick(view));

        mButtonPreAssessment.setOnClickListener((View view) -> onPreAssessmentClick(view));

        mButtonCertificate.setOnClickListener((View view) -> onCertificateClick(view));

        mButtonFeedback.setOnClickListener((View view) -> onFeedbackClick(view));
        mDiscussionForum.setOnClickListener((View view) -> onDiscussionClick(view));


        mButtonAssignment.setOnClickListener((View view) -> onAssignmentClick(view));

        return rootView;
    }

    /**
     * Attaches the adaptive-learning click and the module listener. It depends on onCreateView
     * having created the adapter. Module callbacks from the list pass through gate checks before
     * any launch, download or deletion.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mButtonAdaptiveLearning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the adaptive-learning assessment only when the course has that feature;
                // otherwise the tap is ignored.
                if (courseDetails != null) {
                    if (courseDetails.isAdaptiveLearning()) {
                        Intent intent = new Intent(activity, AssessmentDetailsActivity.class);
                        intent.putExtra("CourseId", String.valueOf(courseDetails.getCourseId()));
                        intent.putExtra("isPreAssessment", false);
                        intent.putExtra("isContentAssessment", false);
                        intent.putExtra("isAdaptiveLearning", true);

                        // ThumbnailPath is forwarded only if the activity's own launch intent
                        // carried that extra. The value sent is the course's thumbnail path, not
                        // the extra's value.
                        if (activity.getIntent().getExtras().containsKey("ThumbnailPath")) {
                            intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                        }
                        // Shared-element transition from the course image, matched in the started
                        // activity by the image's transition name.
                        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, mCourseImage, ViewCompat.getTransitionName(mCourseImage));
                        startActivity(intent, options.toBundle());
                    }
                }
            }
        });
        // The section adapter delivers eight callbacks. Most first copy pre-assessment state from
        // the activity, then run DateUtils gates in a fixed order. The first unmet gate shows a
        // one-button OK dialog and stops there.
        adapter.setModuleListener(new CourseModulesListener() {
            @Override
            public void onModuleSelected(ModelCourseModules modules, int position) {
                confirmDeleteModule(modules);
            }

            // Online launch path, gated in order: course pre-assessment, then the prerequisite
            // module, then the module's own pre-assessment. The module opens only when all three
            // pass.
            @Override
            public void onModuleStart(ModelCourseModules modules, int position) {
                CustomAlertDialog customAlert;

                // Copies the pre-assessment flag, status and module sequence from the activity's
                // course into the fragment's, so the DateUtils checks below read them. The copy
                // has to come before the gates.
                courseDetails.setPreAssessment(activity.courseDetails.isPreAssessment());
                courseDetails.setPreAssessmentStatus(activity.courseDetails.getPreAssessmentStatus());
                courseDetails.setModuleSequenceList(activity.courseDetails.getModuleSequenceList());

                if (DateUtils.isPreAssessmentCompleted(courseDetails)) {
                    if (DateUtils.isPrerequisiteCompleted(courseDetails, modules)) {
                        if (DateUtils.isModulePreAssessmentCompleted(modules)) {
                            // Multilingual modules need a content path for a language. With status
                            // "incompleted" or "completed" (any case), the module's language list
                            // is fetched and handled by ModuleLanguageCallback. Any other status
                            // resolves the module's selected language code directly.
                            if (modules.isMultilingual()) {
                                if (
                                        modules.getStatus().equalsIgnoreCase("incompleted") ||
                                                modules.getStatus().equalsIgnoreCase("completed")) {
                                    fetchMultiLanguageModule(modules, "onlineLaunch", position);
                                } else {
                                    fetchLanguagePath(modules.getSelectedLanguageCode(), modules, position, "onlineLaunch");
                                }
                            } else {
                                launchModule(modules);
                            }
                        } else {
                            // Module pre-assessment not done: a notice with only an OK button,
                            // which back or an outside tap can also dismiss.
                            ModelAlertDialog dialog = new ModelAlertDialog();
                            dialog.setSuccess(false);
                            dialog.setInfo(false);
                            dialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                            dialog.setAlertMsg(getResources().getString(R.string.completeModulePreAssessment));
                            dialog.setPositiveEnabled(true);
                            dialog.setNegativeEnabled(false);
                            dialog.setNeutralEnabled(false);
                            dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                            customAlert = new CustomAlertDialog(getActivity(), dialog);
                            customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            customAlert.setCancelable(true);
                            customAlert.setCanceledOnTouchOutside(true);
                            final CustomAlertDialog finalCustomAlert6 = customAlert;
                            customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    finalCustomAlert6.dismiss();
                                }
                            });
                            customAlert.show();
                        }
                    } else {
                        // Prerequisite not done: the dialog names the prerequisite that
                        // DateUtils.getPrerequisiteName returns for this module.
                        showPrerequisiteDialog(DateUtils.getPrerequisiteName(courseDetails, modules));
                    }

                } else {
                    // Course pre-assessment not done. This is the first gate, so no later check
                    // runs.
                    ModelAlertDialog dialog = new ModelAlertDialog();
                    dialog.setSuccess(false);
                    dialog.setInfo(false);
                    dialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                    dialog.setAlertMsg(getResources().getString(R.string.completePreAssessment));
                    dialog.setPositiveEnabled(true);
                    dialog.setNegativeEnabled(false);
                    dialog.setNeutralEnabled(false);
                    dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    customAlert = new CustomAlertDialog(getActivity(), dialog);
                    customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlert.setCancelable(true);
                    customAlert.setCanceledOnTouchOutside(true);
                    final CustomAlertDialog finalCustomAlert6 = customAlert;
                    customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            finalCustomAlert6.dismiss();
                        }
                    });
                    customAlert.show();
                }


            }

            // Same three gates as onModuleStart, but content opens through launchModuleByType,
            // which uses openDownloadedContent for documents, video and audio. A completed
            // multilingual module of a language-bearing type first asks whether to keep its
            // current language.
            @Override
            public void onModulePause(ModelCourseModules modules, int position) {
                CustomAlertDialog customAlert;

                courseDetails.setPreAssessment(activity.courseDetails.isPreAssessment());
                courseDetails.setPreAssessmentStatus(activity.courseDetails.getPreAssessmentStatus());
                courseDetails.setModuleSequenceList(activity.courseDetails.getModuleSequenceList());

                if (DateUtils.isPreAssessmentCompleted(courseDetails)) {
                    if (DateUtils.isPrerequisiteCompleted(courseDetails, modules)) {
                        if (DateUtils.isModulePreAssessmentCompleted(modules)) {
                            // Only completed modules get the language prompt; any other status
                            // opens the module directly through launchModuleByType.
                            if (modules.getStatus().equalsIgnoreCase("completed")) {
                                if (modules.isMultilingual()) {
                                    // Six types carry per-language files and get the prompt:
                                    // scorm, nonSCORM, document, video, youtube and audio,
                                    // compared without regard to case. Other multilingual types,
                                    // such as microlearning, open directly.
                                    if ((modules.getModuleType().toLowerCase().equalsIgnoreCase("scorm"))
                                            || (modules.getModuleType().toLowerCase().equalsIgnoreCase("nonSCORM"))
                                            || (modules.getModuleType().toLowerCase().equalsIgnoreCase("document"))
                                            || (modules.getModuleType().toLowerCase().equalsIgnoreCase("video"))
                                            || (modules.getModuleType().toLowerCase().equalsIgnoreCase("youtube"))
                                            || (modules.getModuleType().toLowerCase().equalsIgnoreCase("audio"))) {
                                        showLanguageChangeDialog(modules, position);
                                    } else {
                                        launchModuleByType(modules, position);
                                    }
                                } else {
                                    launchModuleByType(modules, position);
                                }

                            } else {
                                launchModuleByType(modules, position);
                            }
                        } else {
                            ModelAlertDialog dialog = new ModelAlertDialog();
                            dialog.setSuccess(false);
                            dialog.setInfo(false);
                            dialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                            dialog.setAlertMsg(getResources().getString(R.string.completeModulePreAssessment));
                            dialog.setPositiveEnabled(true);
                            dialog.setNegativeEnabled(false);
                            dialog.setNeutralEnabled(false);
                            dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                            customAlert = new CustomAlertDialog(getActivity(), dialog);
                            customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            customAlert.setCancelable(true);
                            customAlert.setCanceledOnTouchOutside(true);
                            final CustomAlertDialog finalCustomAlert6 = customAlert;
                            customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    finalCustomAlert6.dismiss();
                                }
                            });
                            customAlert.show();
                        }
                    } else {
                        showPrerequisiteDialog(DateUtils.getPrerequisiteName(courseDetails, modules));
                    }
                } else {
                    ModelAlertDialog dialog = new ModelAlertDialog();
                    dialog.setSuccess(false);
                    dialog.setInfo(false);
                    dialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                    dialog.setAlertMsg(getResources().getString(R.string.completePreAssessment));
                    dialog.setPositiveEnabled(true);
                    dialog.setNegativeEnabled(false);
                    dialog.setNeutralEnabled(false);
                    dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    customAlert = new CustomAlertDialog(getActivity(), dialog);
                    customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlert.setCancelable(true);
                    customAlert.setCanceledOnTouchOutside(true);
                    final CustomAlertDialog finalCustomAlert6 = customAlert;
                    customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            finalCustomAlert6.dismiss();
                        }
                    });
                    customAlert.show();
                }
            }

            // Module feedback path, which needs a network. The gates go deeper here: course
            // pre-assessment, prerequisite, module pre-assessment, module content and module
            // assessment must all be complete before the module's feedback form opens.
            @Override
            public void onModuleResume(ModelCourseModules modules, int position) {
                CustomAlertDialog customAlert;
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    courseDetails.setPreAssessment(activity.courseDetails.isPreAssessment());
                    courseDetails.setPreAssessmentStatus(activity.courseDetails.getPreAssessmentStatus());
                    courseDetails.setModuleSequenceList(activity.courseDetails.getModuleSequenceList());

                    if (DateUtils.isPreAssessmentCompleted(courseDetails)) {
                        if (DateUtils.isPrerequisiteCompleted(courseDetails, modules)) {
                            if (DateUtils.isModulePreAssessmentCompleted(modules)) {
                                if (DateUtils.isModuleContentCompleted(modules)) {
                                    if (DateUtils.isModuleAssessmentCompleted(modules)) {
                                        // Feedback not yet given opens FeedbackActivity with the
                                        // course, feedback and module ids as strings. Feedback
                                        // already given shows a success-styled notice instead.
                                        if (!DateUtils.isModuleFeedbackCompleted(modules)) {
                                            Intent intent = new Intent(activity, FeedbackActivity.class);
                                            intent.putExtra("courseID", String.valueOf(courseDetails.getCourseId()));
                                            intent.putExtra("feedbackId", String.valueOf(modules.getFeedbackId()));
                                            intent.putExtra("moduleId", String.valueOf(modules.getModuleId()));
                                            startActivity(intent);
                                        } else {
                                            ModelAlertDialog dialog = new ModelAlertDialog();
                                            dialog.setSuccess(true);
                                            dialog.setInfo(false);
                                            dialog.setAlertTitle(getResources().getString(R.string.completeTitle));
                                            dialog.setAlertMsg(getResources().getString(R.string.module_feedback_completed));
                                            dialog.setPositiveEnabled(true);
                                            dialog.setNegativeEnabled(false);
                                            dialog.setNeutralEnabled(false);
                                            dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                                            customAlert = new CustomAlertDialog(getActivity(), dialog);
                                            customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                            customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                            customAlert.setCancelable(true);
                                            customAlert.setCanceledOnTouchOutside(true);
                                            final CustomAlertDialog finalCustomAlert6 = customAlert;
                                            customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                                @Override
                                                public void onPositiveClick() {
                                                    finalCustomAlert6.dismiss();
                                                }
                                            });
                                            customAlert.show();
                                        }
                                    } else {
                                        // Module assessment still pending, so the feedback form
                                        // stays closed.
                                        ModelAlertDialog dialog = new ModelAlertDialog();
                                        dialog.setSuccess(false);
                                        dialog.setInfo(false);
                                        dialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                                        dialog.setAlertMsg(getString(R.string.complete_moduleAssessment));
                                        dialog.setPositiveEnabled(true);
                                        dialog.setNegativeEnabled(false);
                                        dialog.setNeutralEnabled(false);
                                        dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                                        customAlert = new CustomAlertDialog(getActivity(), dialog);
                                        customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                        customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        customAlert.setCancelable(true);
                                        customAlert.setCanceledOnTouchOutside(true);
                                        final CustomAlertDialog finalCustomAlert6 = customAlert;
                                        customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                            @Override
                                            public void onPositiveClick() {
                                                finalCustomAlert6.dismiss();
                                            }
                                        });
                                        customAlert.show();
                                    }
                                } else {
                                    // Module content still pending, so neither its assessment nor
                                    // its feedback can be reached.
                                    ModelAlertDialog dialog = new ModelAlertDialog();
                                    dialog.setSuccess(false);
                                    dialog.setInfo(false);
                                    dialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                                    dialog.setAlertMsg(getResources().getString(R.string.completeModuleContent));
                                    dialog.setPositiveEnabled(true);
                                    dialog.setNegativeEnabled(false);
                                    dialog.setNeutralEnabled(false);
                                    dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                                    customAlert = new CustomAlertDialog(getActivity(), dialog);
                                    customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                    customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                    customAlert.setCancelable(true);
                                    customAlert.setCanceledOnTouchOutside(true);
                                    final CustomAlertDialog finalCustomAlert6 = customAlert;
                                    customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                        @Override
                                        public void onPositiveClick() {
                                            finalCustomAlert6.dismiss();
                                        }
                                    });
                                    customAlert.show();
                                }
                            } else {
                                ModelAlertDialog dialog = new ModelAlertDialog();
                                dialog.setSuccess(false);
                                dialog.setInfo(false);
                                dialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                                dialog.setAlertMsg(getResources().getString(R.string.completeModulePreAssessment));
                                dialog.setPositiveEnabled(true);
                                dialog.setNegativeEnabled(false);
                                dialog.setNeutralEnabled(false);
                                dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                                customAlert = new CustomAlertDialog(getActivity(), dialog);
                                customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                customAlert.setCancelable(true);
                                customAlert.setCanceledOnTouchOutside(true);
                                final CustomAlertDialog finalCustomAlert6 = customAlert;
                                customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        finalCustomAlert6.dismiss();
                                    }
                                });
                                customAlert.show();
                            }
                        } else {
                            showPrerequisiteDialog(DateUtils.getPrerequisiteName(courseDetails, modules));
                        }

                    } else {
                        ModelAlertDialog dialog = new ModelAlertDialog();
                        dialog.setSuccess(false);
                        dialog.setInfo(false);
                        dialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                        dialog.setAlertMsg(getResources().getString(R.string.completePreAssessment));
                        dialog.setPositiveEnabled(true);
                        dialog.setNegativeEnabled(false);
                        dialog.setNeutralEnabled(false);
                        dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                        customAlert = new CustomAlertDialog(getActivity(), dialog);
                        customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customAlert.setCancelable(true);
                        customAlert.setCanceledOnTouchOutside(true);
                        final CustomAlertDialog finalCustomAlert6 = customAlert;
                        customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                            @Override
                            public void onPositiveClick() {
                                finalCustomAlert6.dismiss();
                            }
                        });
                        customAlert.show();
                    }
                } else {
                    // No network. Unlike the gate dialogs, this one cannot be cancelled by back or
                    // an outside tap; only OK closes it.
                    ModelAlertDialog dialog = new ModelAlertDialog();
                    dialog.setSuccess(false);
                    dialog.setInfo(false);
                    dialog.setAlertTitle(getResources().getString(R.string.noConnection));
                    dialog.setAlertMsg(getResources().getString(R.string.noInternet));
                    dialog.setPositiveEnabled(true);
                    dialog.setNegativeEnabled(false);
                    dialog.setNeutralEnabled(false);
                    dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    customAlert = new CustomAlertDialog(getActivity(), dialog);
                    customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlert.setCancelable(false);
                    customAlert.setCanceledOnTouchOutside(false);
                    final CustomAlertDialog finalCustomAlert6 = customAlert;
                    customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            finalCustomAlert6.dismiss();
                        }
                    });
                    customAlert.show();
                }

            }

            // Handled exactly like a start: the same gates and the same online launch.
            @Override
            public void onModuleComplete(ModelCourseModules modules, int position) {
                onModuleStart(modules, position);
            }

            // Download path with the same three gates as onModuleStart. Multilingual modules
            // resolve their language first, and the "downloadLaunch" branch of fetchLanguagePath
            // downloads them. Other modules download straight away, and the list is repainted when
            // downloadModule returns true.
            @Override
            public void onModuleRetry(ModelCourseModules modules, int position) {
                CustomAlertDialog customAlert;
                courseDetails.setPreAssessment(activity.courseDetails.isPreAssessment());
                courseDetails.setPreAssessmentStatus(activity.courseDetails.getPreAssessmentStatus());
                courseDetails.setModuleSequenceList(activity.courseDetails.getModuleSequenceList());

                if (DateUtils.isPreAssessmentCompleted(courseDetails)) {
                    if (DateUtils.isPrerequisiteCompleted(courseDetails, modules)) {
                        if (DateUtils.isModulePreAssessmentCompleted(modules)) {

                            if (modules.isMultilingual()) {
                                if (
                                        modules.getStatus().equalsIgnoreCase("incompleted") ||
                                                modules.getStatus().equalsIgnoreCase("completed")
                                ) {
                                    fetchMultiLanguageModule(modules, "downloadLaunch", position);
                                } else {
                                    fetchLanguagePath(modules.getSelectedLanguageCode(), modules, position, "downloadLaunch");
                                }
                            } else {
                                boolean isDownloaded = downloadModule(modules);
                                if (isDownloaded) {
                                    adapter.notifyDataSetChanged();
                                }
                            }
                        } else {
                            ModelAlertDialog dialog = new ModelAlertDialog();
                            dialog.setSuccess(false);
                            dialog.setInfo(false);
                            dialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                            dialog.setAlertMsg(getResources().getString(R.string.completeModulePreAssessment));
                            dialog.setPositiveEnabled(true);
                            dialog.setNegativeEnabled(false);
                            dialog.setNeutralEnabled(false);
                            dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                            customAlert = new CustomAlertDialog(getActivity(), dialog);
                            customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            customAlert.setCancelable(true);
                            customAlert.setCanceledOnTouchOutside(true);
                            final CustomAlertDialog finalCustomAlert6 = customAlert;
                            customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    finalCustomAlert6.dismiss();
                                }
                            });
                            customAlert.show();
                        }
                    } else {
                        showPrerequisiteDialog(DateUtils.getPrerequisiteName(courseDetails, modules));
                    }

                } else {
                    ModelAlertDialog dialog = new ModelAlertDialog();
                    dialog.setSuccess(false);
                    dialog.setInfo(false);
                    dialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                    dialog.setAlertMsg(getResources().getString(R.string.completePreAssessment));
                    dialog.setPositiveEnabled(true);
                    dialog.setNegativeEnabled(false);
                    dialog.setNeutralEnabled(false);
                    dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    customAlert = new CustomAlertDialog(getActivity(), dialog);
                    customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlert.setCancelable(true);
                    customAlert.setCanceledOnTouchOutside(true);
                    final CustomAlertDialog finalCustomAlert6 = customAlert;
                    customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            finalCustomAlert6.dismiss();
                        }
                    });
                    customAlert.show();
                }
            }

            // Opens the module's pre-assessment: isPreAssessment is true and the module id is
            // attached. It checks only the course pre-assessment and the prerequisite, not the
            // module pre-assessment it is about to open.
            @Override
            public void onModuleRemove(ModelCourseModules modules, int position) {
                courseDetails.setPreAssessment(activity.courseDetails.isPreAssessment());
                courseDetails.setPreAssessmentStatus(activity.courseDetails.getPreAssessmentStatus());
                courseDetails.setModuleSequenceList(activity.courseDetails.getModuleSequenceList());

                if (DateUtils.isPreAssessmentCompleted(courseDetails)) {
                    if (DateUtils.isPrerequisiteCompleted(courseDetails, modules)) {
                        Intent intent = new Intent(activity, AssessmentDetailsActivity.class);
                        intent.putExtra("CourseId", String.valueOf(courseDetails.getCourseId()));
                        intent.putExtra("isPreAssessment", true);
                        intent.putExtra("isContentAssessment", false);
                        intent.putExtra("isAdaptiveLearning", false);
                        intent.putExtra("moduleId", String.valueOf(modules.getModuleId()));
                        // ThumbnailPath is sent whenever the course has a non-empty one. The
                        // adaptive-learning and Assessment launches instead copy it only when the
                        // activity's own intent had it.
                        if (courseDetails.getThumbnailPath() != null && courseDetails.getThumbnailPath().length() > 0) {
                            intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                        }
                        startActivity(intent);
                    } else {
                        showPrerequisiteDialog(DateUtils.getPrerequisiteName(courseDetails, modules));
                    }
                } else {
                    ModelAlertDialog dialog = new ModelAlertDialog();
                    dialog.setSuccess(false);
                    dialog.setInfo(false);
                    dialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                    dialog.setAlertMsg(getResources().getString(R.string.completePreAssessment));
                    dialog.setPositiveEnabled(true);
                    dialog.setNegativeEnabled(false);
                    dialog.setNeutralEnabled(false);
                    dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    CustomAlertDialog customAlert = new CustomAlertDialog(getActivity(), dialog);
                    customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlert.setCancelable(true);
                    customAlert.setCanceledOnTouchOutside(true);
                    final CustomAlertDialog finalCustomAlert6 = customAlert;
                    customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            finalCustomAlert6.dismiss();
                        }
                    });
                    customAlert.show();
                }
            }

            // Opens the module's assessment, with pre-assessment, content-assessment and adaptive
            // all false plus the module id. It needs course pre-assessment, prerequisite, module
            // pre-assessment and module content all complete.
            @Override
            public void onModuleShare(ModelCourseModules modules, int position) {
                CustomAlertDialog customAlert;
                courseDetails.setPreAssessment(activity.courseDetails.isPreAssessment());
                courseDetails.setPreAssessmentStatus(activity.courseDetails.getPreAssessmentStatus());
                courseDetails.setModuleSequenceList(activity.courseDetails.getModuleSequenceList());

                if (DateUtils.isPreAssessmentCompleted(courseDetails)) {
                    if (DateUtils.isPrerequisiteCompleted(courseDetails, modules)) {
                        if (DateUtils.isModulePreAssessmentCompleted(modules)) {
                            if (DateUtils.isModuleContentCompleted(modules)) {
                                Intent intent = new Intent(activity, AssessmentDetailsActivity.class);
                                intent.putExtra("CourseId", String.valueOf(courseDetails.getCourseId()));
                                intent.putExtra("isPreAssessment", false);
                                intent.putExtra("isContentAssessment", false);
                                intent.putExtra("isAdaptiveLearning", false);
                                intent.putExtra("moduleId", String.valueOf(modules.getModuleId()));
                                if (courseDetails.getThumbnailPath() != null && courseDetails.getThumbnailPath().length() > 0) {
                                    intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                                }
                                startActivity(intent);
                            } else {
                                ModelAlertDialog dialog = new ModelAlertDialog();
                                dialog.setSuccess(false);
                                dialog.setInfo(false);
                                dialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                                dialog.setAlertMsg(getResources().getString(R.string.completeModuleContent));
                                dialog.setPositiveEnabled(true);
                                dialog.setNegativeEnabled(false);
                                dialog.setNeutralEnabled(false);
                                dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                                customAlert = new CustomAlertDialog(getActivity(), dialog);
                                customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                customAlert.setCancelable(true);
                                customAlert.setCanceledOnTouchOutside(true);
                                final CustomAlertDialog finalCustomAlert6 = customAlert;
                                customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        finalCustomAlert6.dismiss();
                                    }
                                });
                                customAlert.show();
                            }

                        } else {
                            ModelAlertDialog dialog = new ModelAlertDialog();
                            dialog.setSuccess(false);
                            dialog.setInfo(false);
                            dialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                            dialog.setAlertMsg(getResources().getString(R.string.completeModulePreAssessment));
                            dialog.setPositiveEnabled(true);
                            dialog.setNegativeEnabled(false);
                            dialog.setNeutralEnabled(false);
                            dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                            customAlert = new CustomAlertDialog(getActivity(), dialog);
                            customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            customAlert.setCancelable(true);
                            customAlert.setCanceledOnTouchOutside(true);
                            final CustomAlertDialog finalCustomAlert6 = customAlert;
                            customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    finalCustomAlert6.dismiss();
                                }
                            });
                            customAlert.show();
                        }
                    } else {
                        showPrerequisiteDialog(DateUtils.getPrerequisiteName(courseDetails, modules));
                    }

                } else {
                    ModelAlertDialog dialog = new ModelAlertDialog();
                    dialog.setSuccess(false);
                    dialog.setInfo(false);
                    dialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                    dialog.setAlertMsg(getResources().getString(R.string.completePreAssessment));
                    dialog.setPositiveEnabled(true);
                    dialog.setNegativeEnabled(false);
                    dialog.setNeutralEnabled(false);
                    dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    customAlert = new CustomAlertDialog(getActivity(), dialog);
                    customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlert.setCancelable(true);
                    customAlert.setCanceledOnTouchOutside(true);
                    final CustomAlertDialog finalCustomAlert6 = customAlert;
                    customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            finalCustomAlert6.dismiss();
                        }
                    });
                    customAlert.show();
                }
            }
        });
    }

    /**
     * Reached from the other-language button for non-YouTube modules. OK leads to
     * confirmDeleteModule, which asks a second yes/no before deleteModuleFiles runs, so removing a
     * download to change language takes two confirmations.
     */
    private void showDeleteModuleWarning(ModelCourseModules modules) {
        ModelAlertDialog dialog = new ModelAlertDialog();
        dialog.setSuccess(true);
        dialog.setInfo(true);
        dialog.setAlertTitle(getResources().getString(R.string.alert));
        dialog.setAlertMsg(getResources().getString(R.string.deletemodule));
        dialog.setPositiveEnabled(true);
        dialog.setNegativeEnabled(true);
        dialog.setNeutralEnabled(false);
        dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        dialog.setTextNegativeBtn(getResources().getString(R.string.cancel));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), dialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                confirmDeleteModule(modules);
            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Three-button prompt for a completed multilingual module. Continue reopens it in its current
     * language. Other language either fetches YouTube language options or leads toward deleting
     * the downloaded copy. Cancel closes the prompt.
     */
    private void showLanguageChangeDialog(ModelCourseModules modules, int position) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.warning);
        builder.setMessage(R.string.languagechange);
        builder.setPositiveButton(R.string._continue, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // YouTube continues through launchYouTubeLanguage with selectedLanguage; every
                // other type reopens through launchModuleByType with the same position.
                if (modules.getModuleType().equalsIgnoreCase("youtube")) {
                    launchYouTubeLanguage(courseDetails, modules, selectedLanguage);
                } else {
                    launchModuleByType(modules, position);
                }
            }
        });
        builder.setNeutralButton(R.string.otherlang, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                if (modules.getModuleType().equalsIgnoreCase("youtube")) {
                    fetchMultiLanguageModule(modules, "youtube", position);
                } else {
                    showDeleteModuleWarning(modules);
                }

            }
        });
        builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();

    }

    /**
     * The message is the prerequisite prompt text, one space, then the name passed in, so the
     * learner sees which module must be finished first.
     */
    private void showPrerequisiteDialog(String preRequisite) {
        ModelAlertDialog dialog = new ModelAlertDialog();
        dialog.setSuccess(false);
        dialog.setInfo(false);
        dialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
        dialog.setAlertMsg(getString(R.string.complete_prerequisite) + " " + preRequisite);
        dialog.setPositiveEnabled(true);
        dialog.setNegativeEnabled(false);
        dialog.setNeutralEnabled(false);
        dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlert = new CustomAlertDialog(getActivity(), dialog);
        customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlert.setCancelable(true);
        customAlert.setCanceledOnTouchOutside(true);
        final CustomAlertDialog finalCustomAlert6 = customAlert;
        customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                finalCustomAlert6.dismiss();
            }
        });
        customAlert.show();
    }

    /**
     * Static and given a context, so it reads no fragment state. launchModule calls it when a
     * document's type cannot be matched to a viewer.
     */
    private static void showNoAppDialog(Context context) {
        ModelAlertDialog dialog = new ModelAlertDialog();
        dialog.setSuccess(false);
        dialog.setInfo(false);
        dialog.setAlertTitle(context.getResources().getString(R.string.failure));
        dialog.setAlertMsg(context.getResources().getString(R.string.no_app_aval));
        dialog.setPositiveEnabled(true);
        dialog.setNegativeEnabled(false);
        dialog.setNeutralEnabled(false);
        dialog.setTextPositiveBtn(context.getResources().getString(R.string.ok));
        final CustomAlertDialog customAlert = new CustomAlertDialog(context, dialog);
        customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlert.setCancelable(true);
        customAlert.setCanceledOnTouchOutside(true);
        final CustomAlertDialog finalCustomAlert6 = customAlert;
        customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                finalCustomAlert6.dismiss();
            }
        });
        customAlert.show();
    }

    /**
     * Shown by onAssignmentClick when any earlier course step is unfinished. It cannot be
     * cancelled by back or an outside tap; only OK closes it.
     */
    private void showAssignmentFailDialog() {
        ModelAlertDialog dialog = new ModelAlertDialog();
        dialog.setSuccess(false);
        dialog.setInfo(false);
        dialog.setAlertTitle(getResources().getString(R.string.warning));
        dialog.setAlertMsg(getString(R.string.assignment_fail_message));
        dialog.setPositiveEnabled(true);
        dialog.setNegativeEnabled(false);
        dialog.setNeutralEnabled(false);
        dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlert = new CustomAlertDialog(getActivity(), dialog);
        customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlert.setCancelable(false);
        customAlert.setCanceledOnTouchOutside(false);
        final CustomAlertDialog finalCustomAlert6 = customAlert;
        customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                finalCustomAlert6.dismiss();
            }
        });
        customAlert.show();
    }

    /**
     * Removes a module's downloaded file and resets its offline status. The file is
     * <filesDir>/Document/<courseId>_<moduleId><extension>, with the extension taken from the
     * source path's file name. The source is the zip path, the plain path or the multi-language
     * path, checked in that order.
     */
    private void deleteModuleFiles(ModelCourseModules modules) {
        try {
            String baseUrl, fileName, filename;

            // Modules with a zip path also have a folder named <courseId>_<moduleId> beside the
            // file, and DateUtils.deleteDirectory removes it. Example: a decoded path ending in
            // intro.zip, course 12, module 34 gives Document/12_34.zip and folder Document/12_34.
            if (modules.getZipPath().length() > 0) {
                baseUrl = HashUtils.decode(modules.getZipPath());
                int endIndex = baseUrl.length();
                fileName = baseUrl.substring(baseUrl.lastIndexOf("/") + 1, endIndex);
                String filenameArray[] = fileName.split("\\.");
                String extension = filenameArray[0];

                ContextWrapper cw = new ContextWrapper(activity);
                File directory = cw.getFilesDir();

                File file = new File(directory, "Document");
                String seperator = "/";
                // The extension starts at the last dot. A file name with no dot makes
                // substring(-1) throw; the catch logs it, and nothing is deleted or reset.
                String fileName1 = fileName.substring(fileName.lastIndexOf("."));
                String path = file + seperator + courseDetails.getCourseId() + "_" + modules.getModuleId() + fileName1;
                File mydir = new File(path);
                if (mydir.exists()) {
                    boolean isDeleted = mydir.delete();
                }
                File folder = new File(file + seperator + courseDetails.getCourseId() + "_" + modules.getModuleId());
                DateUtils.deleteDirectory(folder);
                contentDatabase.updateModuleStatus(courseDetails.getCourseId(), modules.getModuleId(), 0);
            } else if (modules.getMultiLangContentPath() == null && modules.getPath().length() > 0) {
                baseUrl = HashUtils.decode(modules.getPath());
                int endIndex = baseUrl.length();
                fileName = baseUrl.substring(baseUrl.lastIndexOf("/") + 1, endIndex);
                String filenameArray[] = fileName.split("\\.");
                String extension = filenameArray[0];

                ContextWrapper cw = new ContextWrapper(activity);
                File directory = cw.getFilesDir();

                File file = new File(directory, "Document");
                String seperator = "/";
                String fileName1 = fileName.substring(fileName.lastIndexOf("."));
                String path = file + seperator + courseDetails.getCourseId() + "_" + modules.getModuleId() + fileName1;
                File mydir = new File(path);
                if (mydir.exists()) {
                    boolean isDeleted = mydir.delete();
                }
                contentDatabase.updateModuleStatus(courseDetails.getCourseId(), modules.getModuleId(), 0);

            } else {
                // The multi-language path is used as stored, without HashUtils.decode.
                // fetchLanguagePath stores it as a plain URL.
                baseUrl = modules.getMultiLangContentPath();
                int endIndex = baseUrl.length();
                filename = baseUrl.substring(baseUrl.lastIndexOf("/") + 1, endIndex);
                String filenameArray[] = filename.split("\\.");
                String extension1 = filenameArray[0];
                ContextWrapper cw = new ContextWrapper(activity);
                File directory = cw.getFilesDir();

                File file = new File(directory, "Document");
                String seperator = "/";
                fileName = filename.substring(filename.lastIndexOf("."));
                String path = file + seperator + courseDetails.getCourseId() + "_" + modules.getModuleId() + fileName;

                File mydir = new File(path);
                if (mydir.exists()) {
                    boolean isDeleted = mydir.delete();
                }
                contentDatabase.updateModuleStatus(courseDetails.getCourseId(), modules.getModuleId(), 0);
            }
            // The list is repainted after whichever branch ran. When the catch below is reached
            // instead, the list is left as it was.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        } catch (Exception e) {
            Logger.logError(e);
        }


    }

    /**
     * First of two calls that open authored content: it fetches the authoring id for the module,
     * then hands it to openAuthoringPlayer. A non-200 or empty reply shows a server-error toast; a
     * transport failure only hides the spinner.
     */
    private void fetchAuthoringMasterId(ModelCourseModules modules) {
        mProgressBar.setVisibility(View.VISIBLE);
        apiService.getAuthoringMasterId(authToken, modules.getModuleId()).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response.body() != null && response.code() == 200) {
                        int authoringId = response.body();
                        openAuthoringPlayer(authoringId, modules);
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Logger.logError(e);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Resolves one language's content path for a multilingual module, then acts on the mode tag.
     * "downloadLaunch" stores internal and content paths prefixed with the base URL, then
     * downloads. "onlineLaunch" stores the content path as returned, then launches online.
     */
    final void fetchLanguagePath(String selectedLanguageCode, ModelCourseModules modules, int position, String onlineLaunch) {
        mProgressBar.setVisibility(View.VISIBLE);
        try {
            ModelRequestGetContentPath requestGetContentPath = new ModelRequestGetContentPath();
            requestGetContentPath.setCourseId(courseDetails.getCourseId());
            requestGetContentPath.setModuleId(modules.getModuleId());
            requestGetContentPath.setLanguageCode(selectedLanguageCode);
            apiService.getLanguagePreferredPath(authToken, requestGetContentPath).enqueue(new Callback<List<ModelGetMultiLangModule>>() {
                @Override
                public void onResponse(Call<List<ModelGetMultiLangModule>> call, Response<List<ModelGetMultiLangModule>> response) {
                    try {
                        if (response.code() == 200) {
                            if (response.body() != null) {
                                multiLangModules = response.body();
                                if (onlineLaunch.equalsIgnoreCase("downloadLaunch")) {
                                    // Both paths from the first entry get RetrofitClient.baseUrl
                                    // in front, so a returned content path of files/en.pdf becomes
                                    // baseUrl followed by files/en.pdf before downloadModule runs.
                                    modules.setInternalPath(RetrofitClient.baseUrl + multiLangModules.get(0).getInternalName());
                                    modules.setMultiLangContentPath(RetrofitClient.baseUrl + multiLangModules.get(0).getContentPath());
                                    boolean isDownloaded = downloadModule(modules);
                                    if (isDownloaded) {
                                        adapter.notifyDataSetChanged();
                                    }
                                    mProgressBar.setVisibility(View.GONE);
                                } else if (onlineLaunch.equalsIgnoreCase("onlineLaunch")) {
                                    // The online launch uses the returned content path without the
                                    // base-URL prefix, and launchModule reads it as the
                                    // multi-language path.
                                    modules.setMultiLangContentPath(response.body().get(0).getContentPath());
                                    launchModule(modules);
                                    mProgressBar.setVisibility(View.GONE);
                                } else {
                                    // Any other tag launches the module only when the returned
                                    // list is empty.
                                    if (response.body().size() == 0 || response.code() == 204) {
                                        launchModule(modules);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        // An empty list in the download or online branch makes get(0) throw. The
                        // catch hides the spinner and falls back to fetching the module's language
                        // list with the same tag and position.
                        mProgressBar.setVisibility(View.GONE);
                        Logger.logMessage("FragmentCOurse", "Exception--> " + e.toString());
                        fetchMultiLanguageModule(modules, onlineLaunch, position);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelGetMultiLangModule>> call, Throwable t) {
                    mProgressBar.setVisibility(View.GONE);
                }
            });
        } catch (Exception ignored) {
        }
    }

    /**
     * Asks the server for the module's available languages. ModuleLanguageCallback receives this
     * fragment, the module, the call tag and the position to act on the reply; a failure to
     * enqueue is only logged.
     */
    private void fetchMultiLanguageModule(ModelCourseModules modules, String apiCall, int position) {
        try {
            apiService.getMultiLanguageModule(authToken, courseDetails.getCourseId(), modules.getModuleId()).enqueue(new ModuleLanguageCallback(this, modules, apiCall, position));
        } catch (Exception e) {
            Logger.logMessage("FragmentCOurse", "--> " + e.toString());
        }
    }

    /**
     * Second step for authored content. It fetches the page count for the authoring id, then
     * starts the player chosen by module type, passing page count, authoring id, module id and
     * course id.
     */
    private void openAuthoringPlayer(int authoringId, ModelCourseModules modules) {
        mProgressBar.setVisibility(View.VISIBLE);
        apiService.getPageNo(authToken, authoringId).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                try {
                    mProgressBar.setVisibility(View.GONE);
                    if (response.body() != null && response.code() == 200) {
                        int pageCount = response.body();
                        Intent intent = null;
                        // InteractiveVideo matches only on the actual type and is tested first, as
                        // such modules are declared "microlearning"; MicroLearning then matches on
                        // either the actual or the declared module type. Any other type leaves
                        // intent null, and nothing starts and no message is shown.
                        if (modules.getActualModuleType().equalsIgnoreCase("InteractiveVideo")) {
                            intent = new Intent(getActivity(), AuthoringCoursePlayer.class);
                        } else {
                            if (modules.getActualModuleType().equalsIgnoreCase("MicroLearning") ||
                                    modules.getModuleType().equalsIgnoreCase("microlearning")) {
                                intent = new Intent(getActivity(), MicroLearningCoursePlayer.class);
                            }
                        }
                        if (intent != null) {
                            intent.putExtra("pageCount", pageCount);
                            intent.putExtra("authoringId", authoringId);
                            intent.putExtra("moduleId", modules.getModuleId());
                            intent.putExtra("courseId", courseDetails.getCourseId());
                            startActivity(intent);
                        }
                    } else {
                        Toast.makeText(getActivity(), getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    Logger.logError(e);
                }
            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Plays a multilingual YouTube module in a given language by passing the first returned
     * entry's video id to launchYouTubePlayer. The parameters shadow the fields of the same names,
     * so the caller's values are the ones used.
     */
    final void launchYouTubeLanguage(ModelCourseDetails courseDetails, ModelCourseModules modelCourseModules, String selectedLanguage) {
        try {
            mProgressBar.setVisibility(View.VISIBLE);
            apiService.getMultiLangOnlinePath(authToken, courseDetails.getCourseId(), modelCourseModules.getModuleId(), selectedLanguage)
                    .enqueue(new Callback<List<ModelGetMultiLangModule>>() {
                        @Override
                        public void onResponse(Call<List<ModelGetMultiLangModule>> call, Response<List<ModelGetMultiLangModule>> response) {
                            try {

                                // An empty list or a non-200 code shows a server-error toast. A
                                // null body throws, and the catch hides the spinner.
                                if (response.code() == 200 && response.body().size() > 0) {
                                    String youTubeVideoId = response.body().get(0).getYouTubeVideoId();
                                    launchYouTubePlayer(youTubeVideoId);
                                    mProgressBar.setVisibility(View.GONE);
                                } else {
                                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                mProgressBar.setVisibility(View.GONE);
                                Logger.logMessage("TAG", "Exception" + e.toString());
                            }
                        }

                        @Override
                        public void onFailure(Call<List<ModelGetMultiLangModule>> call, Throwable t) {
                            mProgressBar.setVisibility(View.GONE);
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Opens the course-level assessment. It does nothing unless updateActionButtons enabled
     * assessments. It needs the course pre-assessment and all course content complete; otherwise
     * it shows the dialog for the first unmet step.
     */
    private void onAssessmentClick(View v) {
        CustomAlertDialog customAlert;
        if (activity.assessmentEnabled) {
            if (DateUtils.isPreAssessmentCompleted(courseDetails)) {
                if (DateUtils.isCourseContentCompleted(courseDetails)) {
                    Intent intent = new Intent(activity, AssessmentDetailsActivity.class);
                    intent.putExtra("CourseId", String.valueOf(courseDetails.getCourseId()));
                    intent.putExtra("isPreAssessment", false);
                    intent.putExtra("isContentAssessment", false);
                    intent.putExtra("isAdaptiveLearning", false);
                    if (courseDetails.getThumbnailPath() != null && courseDetails.getThumbnailPath().length() > 0) {
                        intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                    }
                    ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, mCourseImage, ViewCompat.getTransitionName(mCourseImage));
                    startActivity(intent, options.toBundle());
                } else {
                    ModelAlertDialog dialog = new ModelAlertDialog();
                    dialog.setSuccess(false);
                    dialog.setInfo(false);
                    dialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                    dialog.setAlertMsg(getResources().getString(R.string.completeCourse));
                    dialog.setPositiveEnabled(true);
                    dialog.setNegativeEnabled(false);
                    dialog.setNeutralEnabled(false);
                    dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    customAlert = new CustomAlertDialog(getActivity(), dialog);
                    customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlert.setCancelable(true);
                    customAlert.setCanceledOnTouchOutside(true);
                    final CustomAlertDialog finalCustomAlert6 = customAlert;
                    customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            finalCustomAlert6.dismiss();
                        }
                    });
                    customAlert.show();
                }
            } else {
                ModelAlertDialog dialog = new ModelAlertDialog();
                dialog.setSuccess(false);
                dialog.setInfo(false);
                dialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                dialog.setAlertMsg(getResources().getString(R.string.completePreAssessment));
                dialog.setPositiveEnabled(true);
                dialog.setNegativeEnabled(false);
                dialog.setNeutralEnabled(false);
                dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                customAlert = new CustomAlertDialog(getActivity(), dialog);
                customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                customAlert.setCancelable(true);
                customAlert.setCanceledOnTouchOutside(true);
                final CustomAlertDialog finalCustomAlert6 = customAlert;
                customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        finalCustomAlert6.dismiss();
                    }
                });
                customAlert.show();
            }
        }
    }

    /**
     * Opens the course pre-assessment when it is enabled. With or without a pre-assessment status,
     * the same intent is built, so the status only decides which branch builds it.
     */
    private void onPreAssessmentClick(View v) {
        Intent intent = null;
        if (activity.preAssessmentEnabled) {
            if (courseDetails.getPreAssessmentStatus() != null) {
                intent = new Intent(activity, AssessmentDetailsActivity.class);
                intent.putExtra("CourseId", String.valueOf(courseDetails.getCourseId()));
                intent.putExtra("isPreAssessment", true);
                intent.putExtra("isContentAssessment", false);
                intent.putExtra("isAdaptiveLearning", false);
                if (activity.getIntent().getExtras().containsKey("ThumbnailPath")) {
                    intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                }
            } else {
                intent = new Intent(activity, AssessmentDetailsActivity.class);
                intent.putExtra("CourseId", String.valueOf(courseDetails.getCourseId()));
                intent.putExtra("isPreAssessment", true);
                intent.putExtra("isContentAssessment", false);
                intent.putExtra("isAdaptiveLearning", false);
                if (activity.getIntent().getExtras().containsKey("ThumbnailPath")) {
                    intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                }
            }
            // When preAssessmentEnabled is false, nothing is built and nothing starts, so this
            // start always receives a non-null intent.
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, mCourseImage, ViewCompat.getTransitionName(mCourseImage));
            startActivity(intent, options.toBundle());
        }
    }

    /**
     * Opens the certificate only when there is a network and the course has an issued certificate
     * and is completed. The course must also either have no assessment or have completed it.
     * Online with those conditions unmet, the tap does nothing.
     */
    private void onCertificateClick(View v) {
        if (courseDetails != null) {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                if (courseDetails.isCertificateIssued() && courseDetails.getStatus().equalsIgnoreCase("completed") && ((courseDetails.isAssessment() && courseDetails.getAssessmentStatus().equalsIgnoreCase("completed")) || !courseDetails.isAssessment())) {
                    Intent intent = new Intent(activity, CertificateActivity.class);
                    intent.putExtra(courseIdKey, courseDetails.getCourseId());
                    startActivity(intent);
                }
            } else {
                ModelAlertDialog dialog = new ModelAlertDialog();
                dialog.setSuccess(false);
                dialog.setInfo(false);
                dialog.setAlertTitle(getResources().getString(R.string.noConnection));
                dialog.setAlertMsg(getResources().getString(R.string.noInternet));
                dialog.setPositiveEnabled(true);
                dialog.setNegativeEnabled(false);
                dialog.setNeutralEnabled(false);
                dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                final CustomAlertDialog customAlert = new CustomAlertDialog(getActivity(), dialog);
                customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                customAlert.setCancelable(false);
                customAlert.setCanceledOnTouchOutside(false);
                final CustomAlertDialog finalCustomAlert = customAlert;
                customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        finalCustomAlert.dismiss();
                    }
                });
                customAlert.show();
            }
        }
    }


    /**
     * Course feedback, which needs feedbackEnabled and a network. Earlier steps must be done in
     * order: course pre-assessment, course content, course assessment. If feedback was already
     * given, a success notice shows instead of the form.
     */
    private void onFeedbackClick(View v) {
        CustomAlertDialog customAlert;
        if (activity.feedbackEnabled) {
            if (NetworkUtils.isNetworkAvailable(activity)) {

                if (DateUtils.isPreAssessmentCompleted(courseDetails)) {
                    if (DateUtils.isCourseContentCompleted(courseDetails)) {
                        if (DateUtils.isAssessmentCompleted(courseDetails)) {
                            if (!DateUtils.isFeedbackCompleted(courseDetails)) {
                                Intent intent = new Intent(activity, FeedbackActivity.class);
                                intent.putExtra("courseID", String.valueOf(courseDetails.getCourseId()));
                                intent.putExtra("feedbackId", String.valueOf(courseDetails.getFeedbackId()));
                                startActivity(intent);
                            } else {
                                ModelAlertDialog dialog = new ModelAlertDialog();
                                dialog.setSuccess(true);
                                dialog.setInfo(false);
                                dialog.setAlertTitle(getResources().getString(R.string.completeTitle));
                                dialog.setAlertMsg(getResources().getString(R.string.completed_Feedback));
                                dialog.setPositiveEnabled(true);
                                dialog.setNegativeEnabled(false);
                                dialog.setNeutralEnabled(false);
                                dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                                customAlert = new CustomAlertDialog(getActivity(), dialog);
                                customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                customAlert.setCancelable(true);
                                customAlert.setCanceledOnTouchOutside(true);
                                final CustomAlertDialog finalCustomAlert6 = customAlert;
                                customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                    @Override
                                    public void onPositiveClick() {
                                        finalCustomAlert6.dismiss();
                                    }
                                });
                                customAlert.show();
                            }
                        } else {
                            ModelAlertDialog dialog = new ModelAlertDialog();
                            dialog.setSuccess(false);
                            dialog.setInfo(false);
                            dialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                            dialog.setAlertMsg(getResources().getString(R.string.completeCourseAssessment));
                            dialog.setPositiveEnabled(true);
                            dialog.setNegativeEnabled(false);
                            dialog.setNeutralEnabled(false);
                            dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                            customAlert = new CustomAlertDialog(getActivity(), dialog);
                            customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                            customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                            customAlert.setCancelable(true);
                            customAlert.setCanceledOnTouchOutside(true);
                            final CustomAlertDialog finalCustomAlert6 = customAlert;
                            customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                @Override
                                public void onPositiveClick() {
                                    finalCustomAlert6.dismiss();
                                }
                            });
                            customAlert.show();
                        }

                    } else {
                        ModelAlertDialog dialog = new ModelAlertDialog();
                        dialog.setSuccess(false);
                        dialog.setInfo(false);
                        dialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                        dialog.setAlertMsg(getResources().getString(R.string.completeCourse));
                        dialog.setPositiveEnabled(true);
                        dialog.setNegativeEnabled(false);
                        dialog.setNeutralEnabled(false);
                        dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                        customAlert = new CustomAlertDialog(getActivity(), dialog);
                        customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                        customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        customAlert.setCancelable(true);
                        customAlert.setCanceledOnTouchOutside(true);
                        final CustomAlertDialog finalCustomAlert6 = customAlert;
                        customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                            @Override
                            public void onPositiveClick() {
                                finalCustomAlert6.dismiss();
                            }
                        });
                        customAlert.show();
                    }


                } else {
                    ModelAlertDialog dialog = new ModelAlertDialog();
                    dialog.setSuccess(false);
                    dialog.setInfo(false);
                    dialog.setAlertTitle(getResources().getString(R.string.incompleteTitle));
                    dialog.setAlertMsg(getResources().getString(R.string.completePreAssessment));
                    dialog.setPositiveEnabled(true);
                    dialog.setNegativeEnabled(false);
                    dialog.setNeutralEnabled(false);
                    dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    customAlert = new CustomAlertDialog(getActivity(), dialog);
                    customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlert.setCancelable(true);
                    customAlert.setCanceledOnTouchOutside(true);
                    final CustomAlertDialog finalCustomAlert6 = customAlert;
                    customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            finalCustomAlert6.dismiss();
                        }
                    });
                    customAlert.show();
                }
            } else {
                ModelAlertDialog dialog = new ModelAlertDialog();
                dialog.setSuccess(false);
                dialog.setInfo(false);
                dialog.setAlertTitle(getResources().getString(R.string.noConnection));
                dialog.setAlertMsg(getResources().getString(R.string.noInternet));
                dialog.setPositiveEnabled(true);
                dialog.setNegativeEnabled(false);
                dialog.setNeutralEnabled(false);
                dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                customAlert = new CustomAlertDialog(getActivity(), dialog);
                customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                customAlert.setCancelable(false);
                customAlert.setCanceledOnTouchOutside(false);
                final CustomAlertDialog finalCustomAlert6 = customAlert;
                customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        finalCustomAlert6.dismiss();
                    }
                });
                customAlert.show();
            }
        }
    }

    /**
     * Opens the discussion forum for the course, with no gate, flag or network check.
     */
    private void onDiscussionClick(View v) {
        Intent intent = new Intent(activity, DiscussionActivity.class);
        intent.putExtra("CourseID", courseDetails.getCourseId());
        intent.putExtra("CourseName", courseDetails.getTitle());
        startActivity(intent);
    }

    /**
     * The assignment opens only when it is enabled, there is a network and every earlier step is
     * complete: pre-assessment, content, assessment and feedback. A single warning covers any
     * unmet step.
     */
    private void onAssignmentClick(View v) {
        if (activity.assignmentEnabled) {

            if (NetworkUtils.isNetworkAvailable(activity)) {

                if ((DateUtils.isPreAssessmentCompleted(courseDetails) && DateUtils.isCourseContentCompleted(courseDetails) && DateUtils.isAssessmentCompleted(courseDetails) && (DateUtils.isFeedbackCompleted(courseDetails)))){

                    Intent intent = new Intent(getActivity(), AssignmentActivity.class);
                    intent.putExtra("ASSIGNMENT_ID", courseDetails.getAssignmentId());
                    intent.putExtra("COURSE_CODE", courseDetails.getCourseId());
                    startActivity(intent);
                } else {
                    showAssignmentFailDialog();
                }
            } else {
                showNoInternetDialog();
            }
        }
    }



    private void launchYouTubePlayer(String youTubeVideoId) {
        Intent intent = new Intent(getActivity(), ActivityYouTubePlayer.class);
        intent.putExtra("youTubeVideoId", youTubeVideoId);
        startActivity(intent);
    }

    /**
     * Offline notice used by onAssignmentClick. It cannot be cancelled by back or an outside tap.
     */
    private void showNoInternetDialog() {
        ModelAlertDialog dialog = new ModelAlertDialog();
        dialog.setSuccess(false);
        dialog.setInfo(false);
        dialog.setAlertTitle(getResources().getString(R.string.noConnection));
        dialog.setAlertMsg(getResources().getString(R.string.noInternet));
        dialog.setPositiveEnabled(true);
        dialog.setNegativeEnabled(false);
        dialog.setNeutralEnabled(false);
        dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
        final CustomAlertDialog customAlert = new CustomAlertDialog(getActivity(), dialog);
        customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        customAlert.setCancelable(false);
        customAlert.setCanceledOnTouchOutside(false);
        final CustomAlertDialog finalCustomAlert5 = customAlert;
        customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                finalCustomAlert5.dismiss();
            }
        });
        customAlert.show();
    }

    /**
     * Opens a module online by its type, compared without regard to case, and needs a network
     * first. Completion is posted right after starting YouTube, audio, external-link and document
     * modules. Microlearning, SCORM, video, classroom, webinar, vilt and Assessment post nothing
     * here. Unknown types show a short toast.
     */
    private void launchModule(ModelCourseModules modules) {
        CustomAlertDialog customAlert;
        if (NetworkUtils.isNetworkAvailable(activity)) {
            // Microlearning needs two calls, authoring id then page count, before a player can
            // start, so it only begins that chain here.
            if (modules.getModuleType().equalsIgnoreCase("microlearning")) {
                try {
                    fetchAuthoringMasterId(modules);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                // The zip path is passed still encoded, and isOnLinePlay is true.
                // launchModuleByType sends neither of these for the same types.
                if (modules.getModuleType().equalsIgnoreCase("SCORM") || modules.getModuleType().equalsIgnoreCase("nonSCORM")) {
                    Intent intent = new Intent(activity, CoursePlayerActivity.class);
                    intent.putExtra("ModelCourseModules", modules);
                    intent.putExtra("courseID", courseDetails.getCourseId());
                    intent.putExtra("ModulePath", modules.getZipPath());
                    intent.putExtra("ModulePathOnline", modules.getPath());
                    intent.putExtra("ModuleID", modules.getModuleId());
                    intent.putExtra("multiLangContentFile", modules.getMultiLangContentPath());
                    intent.putExtra("isOnLinePlay", true);
                    intent.putExtra("ContentType", modules.getModuleType());
                    startActivity(intent);
                } else {
                    // YouTube completion is posted as soon as the player is started, not when
                    // playback ends.
                    if (modules.getModuleType().equalsIgnoreCase("YouTube")) {
                        String youTubeVideoId = modules.getYoutubeVideoId();
                        Intent intent = new Intent(getActivity(), ActivityYouTubePlayer.class);
                        intent.putExtra("youTubeVideoId", youTubeVideoId);
                        startActivity(intent);
                        postModuleCompletion(modules);
                    } else if (modules.getModuleType().equalsIgnoreCase("classroom")) {
                        Intent intent = new Intent(activity, ILTCourseActivity.class);
                        intent.putExtra("ModuleTitle", modules.getModuleName());
                        intent.putExtra("ModuleDescription", modules.getDescription());
                        intent.putExtra("CourseID", courseDetails.getCourseId());
                        intent.putExtra("ModuleID", modules.getModuleId());
                        startActivity(intent);
                    } else if (modules.getModuleType().equalsIgnoreCase("webinar")) {
                        Intent intent = new Intent(activity, ActivityWebinarSchedules.class);
                        intent.putExtra("moduleDetailsList", modules);
                        startActivity(intent);
                    } else if (modules.getModuleType().equalsIgnoreCase("vilt")) {
                        try {
                            if ((modules.getStartDate() == null) && (modules.getStartDate().isEmpty())
                                    && (modules.getStartDate().matches(""))) {
                                Toast.makeText(getContext(), "Schedule is not available/ cancelled", Toast.LENGTH_LONG).show();
                            } else {

                                Intent intent = new Intent(activity, ActivityWebinarSchedules.class);
                                intent.putExtra("moduleDetailsList", modules);
                                intent.putExtra("courseId", courseDetails.getCourseId());
                                startActivity(intent);

                            }
                        } catch (NullPointerException e) {
                            Toast.makeText(getContext(), "Schedule is not available/ cancelled", Toast.LENGTH_LONG).show();
                        }
                    } else if (modules.getModuleType().equalsIgnoreCase("Assessment")) {
                        Intent intent = new Intent(activity, AssessmentDetailsActivity.class);
                        intent.putExtra("CourseId", String.valueOf(courseDetails.getCourseId()));
                        intent.putExtra("isPreAssessment", false);
                        intent.putExtra("isContentAssessment", true);
                        intent.putExtra("isAdaptiveLearning", false);
                        intent.putExtra("moduleId", String.valueOf(modules.getModuleId()));
                        if (activity.getIntent().getExtras().containsKey("ThumbnailPath")) {
                            intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                        }
                        startActivity(intent);
                    } else {
                        // The remaining types share OpenMediaActivity with IsOnline true, and each
                        // branch adds a Type and an online path. Multilingual modules mostly use
                        // their multi-language path; others use the decoded module path.
                        Intent intent = new Intent(getActivity(), OpenMediaActivity.class);
                        intent.putExtra("Module", modules);
                        intent.putExtra("IsOnline", true);
                        if (modules.getModuleType().equalsIgnoreCase("AUDIO")) {
                            try {
                                intent.putExtra("Type", "audio");
                                intent.putExtra("OnLinePath", modules.isMultilingual()? modules.getMultiLangContentPath():HashUtils.decode(modules.getPath()));
                                startActivity(intent);
                                postModuleCompletion(modules);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (modules.getModuleType().equalsIgnoreCase("Video")) {
                            try {
                                // Video replaces the media intent with VideoOpenerActivity flagged
                                // CLEAR_TOP and NEW_TASK, and passes getVideoSeekedLocation and
                                // the course id along with the path.
                                intent = new Intent(getActivity(), VideoOpenerActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.putExtra("Module", modules);
                                intent.putExtra("IsOnline", true);
                                intent.putExtra("Type", "video");
                                intent.putExtra("videoSeekedLocation", modules.getVideoSeekedLocation());
                                intent.putExtra("courseID", courseDetails.getCourseId());
                                intent.putExtra("OnLinePath", modules.isMultilingual()? modules.getMultiLangContentPath():HashUtils.decode(modules.getPath()));
                                startActivity(intent);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (modules.getModuleType().equalsIgnoreCase("externalLink")) {
                            try {
                                // External links open in whatever app handles ACTION_VIEW for the
                                // decoded URL. If no app does, startActivity throws, the error is
                                // printed, and completion is not posted.
                                Intent Intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(HashUtils.decode(modules.getPath())));
                                startActivity(Intent1);
                                postModuleCompletion(modules);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } else if (modules.getModuleType().equalsIgnoreCase("Document")) {
                            String mimeType = null;
                            try {
                                // The type comes from the file name's extension: a path ending in
                                // guide.pdf gives application/pdf, and an unrecognised extension
                                // gives null.
                                mimeType = URLConnection.guessContentTypeFromName(modules.isMultilingual()? modules.getMultiLangContentPath():HashUtils.decode(modules.getPath()));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Image, video and audio categories from MimeTypeUtils are tried
                            // first, then exact PDF, PowerPoint, Word and Excel types. Anything
                            // else gets the no-app dialog.
                            String fileType = MimeTypeUtils.getMediaType(mimeType);
                            if (MimeTypeUtils.isImage(fileType)) {
                                try {
                                    intent.putExtra("Type", "image");
                                    intent.putExtra("OnLinePath", HashUtils.decode(modules.getPath()));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (MimeTypeUtils.isVideo(fileType)) {
                                try {
                                    intent.putExtra("Type", "video");
                                    intent.putExtra("OnLinePath", modules.isMultilingual()? modules.getMultiLangContentPath():HashUtils.decode(modules.getPath()));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (MimeTypeUtils.isAudio(fileType)) {
                                try {
                                    intent.putExtra("Type", "audio");
                                    intent.putExtra("OnLinePath", HashUtils.decode(modules.getPath()));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (mimeType == null) {
                                showNoAppDialog(getActivity());
                            } else if (mimeType.equalsIgnoreCase("application/pdf")) {
                                try {
                                    intent.putExtra("Type", "application/pdf");
                                    intent.putExtra("OnLinePath", modules.isMultilingual()? modules.getMultiLangContentPath():HashUtils.decode(modules.getPath()));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (mimeType.equalsIgnoreCase("application/vnd.openxmlformats-officedocument.presentationml.presentation")) {
                                try {
                                    intent.putExtra("Type", "application/vnd.openxmlformats-officedocument.presentationml.presentation");
                                    intent.putExtra("OnLinePath", modules.isMultilingual()? modules.getMultiLangContentPath():HashUtils.decode(modules.getPath()));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (mimeType.equalsIgnoreCase("application/vnd.ms-powerpoint")) {
                                try {
                                    intent.putExtra("Type", "application/vnd.ms-powerpoint");
                                    intent.putExtra("OnLinePath", modules.isMultilingual()? modules.getMultiLangContentPath():HashUtils.decode(modules.getPath()));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            } else if (mimeType.equalsIgnoreCase("application/vnd.openxmlformats-officedocument.wordprocessingml.document")) {
                                try {
                                    intent.putExtra("Type", "application/vnd.openxmlformats-officedocument.wordprocessingml.document");
                                    intent.putExtra("OnLinePath", modules.isMultilingual()? modules.getMultiLangContentPath():HashUtils.decode(modules.getPath()));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (mimeType.equalsIgnoreCase("application/msword")) {
                                try {
                                    intent.putExtra("Type", "application/msword");
                                    intent.putExtra("OnLinePath", modules.isMultilingual()? modules.getMultiLangContentPath():HashUtils.decode(modules.getPath()));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (mimeType.equalsIgnoreCase("application/vnd.openxmlformats-officedocument.spreadsheetml.sheet")) {
                                try {
                                    intent.putExtra("Type", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet");
                                    intent.putExtra("OnLinePath", modules.isMultilingual()? modules.getMultiLangContentPath():HashUtils.decode(modules.getPath()));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else if (mimeType.equalsIgnoreCase("application/vnd.ms-excel")) {
                                try {
                                    intent.putExtra("Type", "application/vnd.ms-excel");
                                    intent.putExtra("OnLinePath", modules.isMultilingual()? modules.getMultiLangContentPath():HashUtils.decode(modules.getPath()));
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {
                                showNoAppDialog(getActivity());
                            }

                            // Completion is posted after every document branch, including the
                            // no-app dialog.
                            postModuleCompletion(modules);

                        } else {
                            Toast toast1 = Toast.makeText(activity, "Couldn't launch Online.", Toast.LENGTH_SHORT);
                            toast1.show();
                        }
                    }
                }
            }
        } else {
            ModelAlertDialog dialog = new ModelAlertDialog();
            dialog.setSuccess(false);
            dialog.setInfo(false);
            dialog.setAlertTitle(getResources().getString(R.string.noConnection));
            dialog.setAlertMsg(getResources().getString(R.string.noInternet));
            dialog.setPositiveEnabled(true);
            dialog.setNegativeEnabled(false);
            dialog.setNeutralEnabled(false);
            dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            customAlert = new CustomAlertDialog(getActivity(), dialog);
            customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            customAlert.setCancelable(false);
            customAlert.setCanceledOnTouchOutside(false);
            final CustomAlertDialog finalCustomAlert7 = customAlert;
            customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    finalCustomAlert7.dismiss();
                }
            });
            customAlert.show();
        }
    }

    /**
     * Reports a module as completed without waiting for the result. The body holds course id,
     * module id, an empty completion time, and HashUtils.encrypt of the course id followed by
     * "completed" (course 12 gives input "12completed"). The reply goes to
     * DateUtils.validateResponse; a transport failure is ignored.
     */
    private void postModuleCompletion(ModelCourseModules modules) {
        String completedTime ="";
        ModelContentCompletion modelContentCompletion = null;
        try {
            modelContentCompletion = new ModelContentCompletion(courseDetails.getCourseId(), modules.getModuleId(), HashUtils.encrypt(courseDetails.getCourseId() + "completed"), completedTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        apiService.postContentCompletion(authToken, modelContentCompletion).enqueue(new Callback<ModelContentCompletion>() {
            @Override
            public void onResponse(Call<ModelContentCompletion> call, Response<ModelContentCompletion> response) {
                try {
                    new DateUtils().validateResponse(response, activity);
                } catch (Exception e) {
                    Logger.logError(e);
                }
            }

            @Override
            public void onFailure(Call<ModelContentCompletion> call, Throwable t) {
            }
        });
    }

    /**
     * Works in two passes. First, each action is offered when the course has it and is applicable;
     * otherwise its layout is hidden and the activity flag cleared. Then one action is highlighted
     * and the others dimmed, tried as pre-assessment, assessment, feedback, assignment. The
     * certificate step runs last and can override that.
     */
    private void updateActionButtons(ModelCourseDetails courseDetails) throws Exception {
        // The default is the field's current value, so a missing key gives false on the first run
        // and the last loaded value afterwards.
        courseApplicable = preferences.getBoolean("isCourseApplicable", courseApplicable);
        if (courseDetails.isAssessment() && courseApplicable) {
            mButtonAssessment.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.assessment_two));
            activity.assessmentEnabled = true;

        } else {
            layoutAssessment.setVisibility(View.GONE);
            activity.assessmentEnabled = false;
        }
        if (courseDetails.isAdaptiveLearning()) {
            layoutAdaptiveLearning.setVisibility(View.VISIBLE);
        } else {
            layoutAdaptiveLearning.setVisibility(View.GONE);
        }
        if (courseDetails.isPreAssessment() && courseApplicable) {
            mButtonPreAssessment.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.pre_ass_two));
            activity.preAssessmentEnabled = true;

        } else {
            layoutPreAss.setVisibility(View.GONE);
            activity.preAssessmentEnabled = false;
        }
        if (courseDetails.isFeedback() && courseApplicable) {
            mButtonFeedback.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.feedback_two));
            activity.feedbackEnabled = true;

        } else {
            layoutFeedback.setVisibility(View.GONE);
            activity.feedbackEnabled = false;
        }
        if (courseDetails.isAssignment() && courseApplicable) {
            mButtonAssignment.setEnabled(true);
            mButtonAssignment.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.assignment_new));
            activity.assignmentEnabled = true;

        } else {
            layoutAssignment.setVisibility(View.GONE);
            mButtonAssignment.setEnabled(false);
            activity.assignmentEnabled = false;
        }
        // The certificate needs an issued certificate and a completed course, and if the course
        // has an assessment, it must be completed too. onCertificateClick applies the same test
        // before opening it.
        if (courseDetails.isCertificateIssued() && courseDetails.getStatus().equalsIgnoreCase("completed") && ((courseDetails.isAssessment() && courseDetails.getAssessmentStatus().equalsIgnoreCase("completed"))
                || !courseDetails.isAssessment())) {
            mButtonCertificate.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.certificate_one));
            activity.certificateEnabled = true;

        } else {
            layoutCertificate.setVisibility(View.GONE);
            activity.certificateEnabled = false;
        }

        // A pending pre-assessment wins over every other highlight.
        if (courseDetails.isPreAssessment() && !DateUtils.isPreAssessmentCompleted(courseDetails)) {
            mButtonPreAssessment.setVisibility(View.VISIBLE);
            mButtonPreAssessment.setEnabled(true);
            mButtonPreAssessment.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.pre_ass_two));
            DateUtils.highlightButton(mButtonPreAssessment);
            DateUtils.dimButton(mButtonFeedback);
            DateUtils.dimButton(mButtonAssessment);
            DateUtils.dimButton(mButtonAssignment);
            DateUtils.dimButton(mButtonCertificate);

        } else if (courseDetails.isAssessment() && !DateUtils.isAssessmentCompleted(courseDetails)
                && DateUtils.isCourseContentCompleted(courseDetails)
                && courseDetails.isPreAssessment() && DateUtils.isPreAssessmentCompleted(courseDetails)
                || !courseDetails.isPreAssessment() && !DateUtils.isAssessmentCompleted(courseDetails)
                && DateUtils.isCourseContentCompleted(courseDetails)
        ) {
            // && binds before ||, so the branch reads as either (assessment on, not done, content
            // done, pre-assessment on and done) or (no pre-assessment, assessment not done,
            // content done). Example: no pre-assessment, content finished, assessment pending
            // highlights the assessment.
            mButtonAssessment.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.assessment_two));
            mButtonAssessment.setEnabled(true);
            DateUtils.dimButton(mButtonPreAssessment);
            DateUtils.dimButton(mButtonFeedback);
            DateUtils.highlightButton(mButtonAssessment);
            DateUtils.dimButton(mButtonAssignment);
            DateUtils.dimButton(mButtonCertificate);

        } else if (courseDetails.isFeedback() && !DateUtils.isFeedbackCompleted(courseDetails)
                && (courseDetails.isPreAssessment() || !courseDetails.isPreAssessment())
                && DateUtils.isPreAssessmentCompleted(courseDetails)
                && (courseDetails.isAssessment() || !courseDetails.isAssessment())
                && DateUtils.isAssessmentCompleted(courseDetails)
                && DateUtils.isCourseContentCompleted(courseDetails)) {
            // The x || !x clauses always hold, so feedback is highlighted when it is on and not
            // given, and the pre-assessment, assessment and content checks all report complete.
            mButtonFeedback.setVisibility(View.VISIBLE);
            mButtonFeedback.setEnabled(true);

            mButtonFeedback.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.feedback_two));

            DateUtils.dimButton(mButtonPreAssessment);
            DateUtils.highlightButton(mButtonFeedback);
            DateUtils.dimButton(mButtonAssessment);
            DateUtils.dimButton(mButtonAssignment);
            DateUtils.dimButton(mButtonCertificate);

        } else if ((courseDetails.isAssignment() && courseDetails.getAssignmentStatus().equalsIgnoreCase("")
                || courseDetails.getAssignmentStatus().equalsIgnoreCase("null") || courseDetails.getAssignmentStatus().equalsIgnoreCase("Rejected"))
                && (courseDetails.isPreAssessment() || !courseDetails.isPreAssessment())
                && DateUtils.isPreAssessmentCompleted(courseDetails)
                && (courseDetails.isFeedback() || !courseDetails.isFeedback())
                && DateUtils.isFeedbackCompleted(courseDetails)
                && (courseDetails.isAssessment() || !courseDetails.isAssessment())
                && DateUtils.isAssessmentCompleted(courseDetails)
                && DateUtils.isCourseContentCompleted(courseDetails)) {

            // && binds first here too: the status test is (assignment on and status empty) or
            // status "null" or status "Rejected". Every later check must then pass, so a "Null" or
            // "Rejected" status qualifies whatever isAssignment says.
            mButtonAssignment.setVisibility(View.VISIBLE);
            mButtonAssignment.setEnabled(true);
            mButtonAssignment.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.assignment_new));

            DateUtils.dimButton(mButtonPreAssessment);
            DateUtils.dimButton(mButtonFeedback);
            DateUtils.dimButton(mButtonAssessment);
            DateUtils.highlightButton(mButtonAssignment);
            DateUtils.dimButton(mButtonCertificate);

        }
        // Issued certificate and completed course: the certificate is shown and enabled and the
        // other four are dimmed. Issued but not completed: shown but disabled. Not issued: hidden.
        if (courseDetails.isCertificateIssued() && courseDetails.getStatus().equalsIgnoreCase("completed")) {
            mButtonCertificate.setVisibility(View.VISIBLE);
            mButtonCertificate.setEnabled(true);
            mButtonCertificate.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.certificate_one));
            DateUtils.dimButton(mButtonPreAssessment);
            DateUtils.dimButton(mButtonFeedback);
            DateUtils.dimButton(mButtonAssessment);
            DateUtils.dimButton(mButtonAssignment);

        }
        else {
            if (courseDetails.isCertificateIssued() && !courseDetails.getStatus().equalsIgnoreCase("completed")) {
                mButtonCertificate.setVisibility(View.VISIBLE);
                mButtonCertificate.setEnabled(false);
                mButtonCertificate.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.certificate_one));
            } else {
                mButtonCertificate.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Loads the banner image, then fills code, title, description icon, language and course-type
     * label, and finally refreshes the progress views. Any exception is logged, leaving the later
     * fields as the layout had them.
     */
    private void bindCourseDetails(ModelCourseDetails courseDetails) {
        try {
            // The same banner drawable is the placeholder and the error image for every Glide load
            // below.
            RequestOptions options = new RequestOptions().error(R.mipmap.course_details_banner).placeholder(R.mipmap.course_details_banner);
            if (courseDetails.getThumbnailPath().length() > 0) {
            try {
                String pathSegments[] = courseDetails.getThumbnailPath().split("/");

                // A path whose first segment is exactly "assets" is relative to the API host:
                // assets/img/c.png loads from RetrofitClient.baseUrl followed by assets/img/c.png.
                if (pathSegments[0].matches("assets")) {
                    String webPath = RetrofitClient.baseUrl + courseDetails.getThumbnailPath();
                    Glide.with(getContext()).load(webPath).apply(options).into(mCourseImage);
                } else {
                    String[] split = courseDetails.getThumbnailPath().split("://");

                    String thubnailMediaName = split[split.length - 1];
                    String baseUrlx = courseDetails.getThumbnailPath().substring(0, courseDetails.getThumbnailPath().length() - thubnailMediaName.length());

                    if (baseUrlx.matches("https://")) {
                        String mediaPath = courseDetails.getThumbnailPath();
                        // With UserSession.useContentPath set, an https path not already on the
                        // API host has ":10000/" or, failing that, "/org-content/" replaced by the
                        // base URL.
                        if (UserSession.useContentPath) {
                            if (courseDetails.getThumbnailPath().contains(RetrofitClient.baseUrl)) {
                                mediaPath = courseDetails.getThumbnailPath();
                            } else if (courseDetails.getThumbnailPath().contains(":10000")) {
                                mediaPath = courseDetails.getThumbnailPath().replaceAll(":10000/", RetrofitClient.baseUrl);
                            } else if (courseDetails.getThumbnailPath().contains("/org-content/")) {
                                mediaPath = courseDetails.getThumbnailPath().replaceAll("/org-content/", RetrofitClient.baseUrl);
                            }
                        }

                        Glide.with(getContext()).load(mediaPath).apply(options).into(mCourseImage);
                    } else {

                        String[] cdvPath = courseDetails.getThumbnailPath().split("../../..");
                        String webPath = RetrofitClient.baseUrl + "/" + cdvPath[1];
                        Glide.with(getContext()).load(webPath).apply(options).into(mCourseImage);
                    }
                }
            } catch (Exception e) {
                e.getMessage().toString();
            }
            }else {
                // With no thumbnail path, the banner drawable is set directly and Glide is not
                // used.
                mCourseImage.setImageDrawable(getContext().getDrawable(R.mipmap.course_details_banner));
            }
            mCourseCode.setText(courseDetails.getCode());
            mCourseTitle.setText(courseDetails.getTitle());
            String desc = courseDetails.getDescription();
            // The description icon is hidden for an empty description, and again below for the
            // literal text "null".
            if (desc.isEmpty() && desc.equalsIgnoreCase("")) {
                imgDesciption.setVisibility(View.GONE);
            } else {
                imgDesciption.setVisibility(View.VISIBLE);
            }
            // English is shown when the course gives no language.
            if (!TextUtils.isEmpty(courseDetails.getLanguage())) {
                mCourseLanguage.setText(courseDetails.getLanguage());
            } else {
                mCourseLanguage.setText("English");
            }
            if (desc.length() == 0 || desc.equalsIgnoreCase("null")) {
                imgDesciption.setVisibility(View.GONE);
            }
            // The course type is lowercased first. Assessment and certification share one label,
            // and unknown types keep the layout's defaults.
            switch (courseDetails.getCourseType().toLowerCase()) {
                case "webinar":
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_webinar_type));
                    mCourseType.setText(getResources().getString(R.string.webinar));
                    break;
                case "vilt":
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.content_external_link));
                    mCourseType.setText(getResources().getString(R.string.vilt));
                    break;
                case "classroom":
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_classroom_type));
                    mCourseType.setText(getResources().getString(R.string.classroom));
                    break;
                case "assessment":
                case "certification":
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_assessment_type));
                    mCourseType.setText(getResources().getString(R.string.assessment));
                    break;
                case "blended":
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_blended_type));
                    mCourseType.setText(getResources().getString(R.string.blended));
                    break;
                case "elearning":
                    mCourseTypeImage.setImageDrawable(ContextCompat.getDrawable(activity, R.mipmap.ic_elearning_type));
                    mCourseType.setText(getResources().getString(R.string.elearning));
                    break;
                default:
                    break;
            }

            updateProgressViews();
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Refreshes the progress bar, the action buttons and three optional rows. Each row has its own
     * try, so a failure hides only that row. It is called at the end of bindCourseDetails and by
     * both receivers.
     */
    private void updateProgressViews() throws Exception {
        mCourseProgress.setProgress(courseDetails.getProgressPercentage());

        // Button state follows course progress, so every progress refresh recomputes it.
        updateActionButtons(courseDetails);
        try {
            // Days-left row: shown with the value when it is positive, hidden when zero, negative
            // or unreadable.
            if (courseDetails.getCompletionPeriodDays() > 0) {
                int completionPeriodDays = courseDetails.getCompletionPeriodDays();
                mCompletionPeriod.setVisibility(View.VISIBLE);
                mDaysLeft.setText(String.valueOf(completionPeriodDays));
            } else {
                mCompletionPeriod.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mCompletionPeriod.setVisibility(View.GONE);
        }

        try {
            // Duration is shown with its title only when positive. On an exception only the value
            // is hidden and the title keeps its state.
            if (courseDetails.getDuration() > 0) {
                int completiondurarionDays = courseDetails.getDuration();
                titleCourseDuration.setVisibility(View.VISIBLE);
                mDurationVal.setVisibility(View.VISIBLE);
                mDurationVal.setText(String.valueOf(completiondurarionDays));
            } else {
                titleCourseDuration.setVisibility(View.GONE);
                mDurationVal.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mDurationVal.setVisibility(View.GONE);
        }
        try {
            // Credit points use the same rule: shown when positive, otherwise the row is hidden.
            if (courseDetails.getCourseCreditPoints() > 0) {
                String points = String.valueOf(courseDetails.getCourseCreditPoints());
                mPointsVal.setText(points);
                mCourseProgressLayout.setVisibility(View.VISIBLE);
            } else {
                mCourseProgressLayout.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mCourseProgressLayout.setVisibility(View.GONE);
        }


    }

    /**
     * Yes/No confirmation. Yes dismisses the dialog, then deleteModuleFiles removes the module's
     * local copy and resets its offline status.
     */
    public void confirmDeleteModule(ModelCourseModules modules) {
        ModelAlertDialog dialog = new ModelAlertDialog();
        dialog.setSuccess(true);
        dialog.setInfo(true);
        dialog.setAlertTitle(getResources().getString(R.string.delete));
        dialog.setAlertMsg(getResources().getString(R.string.delete_y_n));
        dialog.setPositiveEnabled(true);
        dialog.setNegativeEnabled(true);
        dialog.setNeutralEnabled(false);
        dialog.setTextPositiveBtn(getResources().getString(R.string.yes));
        dialog.setTextNegativeBtn(getResources().getString(R.string.no));
        final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), dialog);
        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCancelable(true);
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                deleteModuleFiles(modules);
            }
        });
        alertDialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
            @Override
            public void onNegativeClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Starts a download of a module into app storage. The source is the decoded zip path for SCORM
     * and nonSCORM and the decoded plain path otherwise. The target is
     * <filesDir>/Document/<courseId>_<moduleId><extension>. DownloadTask does the transfer, and
     * DateUtils.isDownloadAllowed must permit it.
     */
    public boolean downloadModule(ModelCourseModules modules) {
        String downloadFilePath = "";
        String fileName = "";
        CustomAlertDialog customAlert;
        try {
            if (NetworkUtils.isNetworkAvailable(activity)) {
                ContextWrapper cw = new ContextWrapper(activity);
                if (modules.getModuleType().equalsIgnoreCase("SCORM") || modules.getModuleType().equalsIgnoreCase("nonSCORM")) {
                    downloadFilePath = modules.getZipPath();
                } else {
                    downloadFilePath = modules.getPath();
                }
                String content = HashUtils.decode(downloadFilePath);

                File directory = cw.getFilesDir();

                String baseUrl = null;
                int endIndex = content.length();
                baseUrl = content.substring(0, content.lastIndexOf("/") + 1);
                fileName = content.substring(content.lastIndexOf("/") + 1, endIndex);


                File file = new File(directory, "Document");
                if (!file.exists()) {
                    // Creates the Document folder on the first download so the target path can be
                    // written.
                    file.mkdirs();
                }
                // The extension runs from the last dot. A name with no dot throws here, the outer
                // catch logs it, and no download starts.
                String fileName1 = fileName.substring(fileName.lastIndexOf("."));
                String extension = fileName1;

                StringBuilder stringBuilder = new StringBuilder();

                String fileNameNew = fileName;
                // Course 12, module 34 and .pdf give <filesDir>/Document/12_34.pdf, the same name
                // deleteModuleFiles looks for.
                String path = stringBuilder.append(directory + "/Document/").append(courseDetails.getCourseId() + "_" + modules.getModuleId()).append(extension).toString();

                try {
                    fileNameNew = URLEncoder.encode(fileName, "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // URLEncoder turns spaces into "+", which a URL path does not read as a space, so
                // they become %20: My File.pdf turns into My%20File.pdf.
                fileNameNew = fileNameNew.replaceAll("\\+", "%20");

                baseUrl = baseUrl + fileNameNew;

                // The download-preference check needs an AppCompatActivity. When it refuses, a
                // warning dialog is shown instead of downloading.
                if (DateUtils.isDownloadAllowed((AppCompatActivity) getActivity())) {
                    DownloadTask downloadTask = new DownloadTask(getActivity(), path, baseUrl, modules, courseDetails, courseDetails.getCourseId(), modules.getModuleType());
                    // The network is checked again just before starting. If it is gone, the task
                    // is built but never started.
                    if (NetworkUtils.isNetworkAvailable(getActivity()))
                        downloadTask.startDownload();

                    return true;
                } else {
                    ModelAlertDialog dialog = new ModelAlertDialog();
                    dialog.setSuccess(false);
                    dialog.setInfo(false);
                    dialog.setAlertTitle(getResources().getString(R.string.warningTitle));
                    dialog.setAlertMsg(getResources().getString(R.string.download_preference_permit_message));
                    dialog.setPositiveEnabled(true);
                    dialog.setNegativeEnabled(false);
                    dialog.setNeutralEnabled(false);
                    dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                    customAlert = new CustomAlertDialog(getActivity(), dialog);
                    customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                    customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                    customAlert.setCancelable(true);
                    customAlert.setCanceledOnTouchOutside(true);
                    final CustomAlertDialog finalCustomAlert1 = customAlert;
                    customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                        @Override
                        public void onPositiveClick() {
                            finalCustomAlert1.dismiss();
                        }
                    });
                    customAlert.show();
                }


            } else {
                ModelAlertDialog dialog = new ModelAlertDialog();
                dialog.setSuccess(false);
                dialog.setInfo(false);
                dialog.setAlertTitle(getResources().getString(R.string.noConnection));
                dialog.setAlertMsg(getResources().getString(R.string.noInternet));
                dialog.setPositiveEnabled(true);
                dialog.setNegativeEnabled(false);
                dialog.setNeutralEnabled(false);
                dialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                customAlert = new CustomAlertDialog(getActivity(), dialog);
                customAlert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                customAlert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                customAlert.setCancelable(false);
                customAlert.setCanceledOnTouchOutside(false);
                final CustomAlertDialog finalCustomAlert1 = customAlert;
                customAlert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                    @Override
                    public void onPositiveClick() {
                        finalCustomAlert1.dismiss();
                    }
                });
                customAlert.show();
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
        return true;
    }

    /**
     * Unregisters both receivers that onCreateView registered, so each view creation leaves no
     * registration behind. An unregister that throws is logged.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        try {
            activity.unregisterReceiver(downloadReceiver);
            activity.unregisterReceiver(valueChangedReceiver);
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * Opens a module by its lowercased type without a network check. Types that fill intent are
     * started once after the switch; the others start their own screens or calls. Completion is
     * posted for audio, YouTube, microlearning and external links. Any exception is logged.
     */
    public void launchModuleByType(ModelCourseModules modules, int pos) {
        try {
            Intent intent = null;
            switch (modules.getModuleType().toLowerCase()) {
                // Unlike launchModule, no isOnLinePlay extra is sent, and the package path is
                // decoded, so the player can tell a downloaded PDF by its extension.
                case "scorm":
                    intent = new Intent(activity, CoursePlayerActivity.class);
                    intent.putExtra("ModelCourseModules", modules);
                    intent.putExtra("courseID", courseDetails.getCourseId());
                    intent.putExtra("ModulePath", HashUtils.decode(modules.getZipPath()));
                    intent.putExtra("ModulePathOnline", modules.getPath());
                    intent.putExtra("multiLangContentFile", modules.getMultiLangContentPath());
                    intent.putExtra("ModuleID", modules.getModuleId());
                    intent.putExtra("ContentType", modules.getModuleType());
                    break;
                case "nonscorm":
                    intent = new Intent(activity, CoursePlayerActivity.class);
                    intent.putExtra("ModelCourseModules", modules);
                    intent.putExtra("courseID", courseDetails.getCourseId());
                    intent.putExtra("ModulePath", HashUtils.decode(modules.getZipPath()));
                    intent.putExtra("ModulePathOnline", modules.getPath());
                    intent.putExtra("multiLangContentFile", modules.getMultiLangContentPath());
                    intent.putExtra("ModuleID", modules.getModuleId());
                    intent.putExtra("ContentType", modules.getModuleType());
                    break;
                case "document":
                    // Documents, video and audio all go to DateUtils.openDownloadedContent with
                    // the module, the course id and the course.
                    DateUtils.openDownloadedContent(activity, modules, null, courseDetails.getCourseId(), courseDetails);
                    break;
                case "video":
                    DateUtils.openDownloadedContent(activity, modules, null, courseDetails.getCourseId(), courseDetails);
                    break;
                case "audio":
                    DateUtils.openDownloadedContent(activity, modules, null, courseDetails.getCourseId(), courseDetails);
                    postModuleCompletion(modules);
                    break;
                case "youtube":
                    // Multilingual YouTube with status incompleted or completed fetches the
                    // language list; other statuses play in selectedLanguage. In every YouTube
                    // case, completion is posted right away, before any reply arrives.
                    if (modules.isMultilingual()) {
                        if (
                                modules.getStatus().equalsIgnoreCase("incompleted") ||
                                        modules.getStatus().equalsIgnoreCase("completed")) {
                            fetchMultiLanguageModule(modules, "youtube", pos);
                        } else {
                            launchYouTubeLanguage(courseDetails, modules, selectedLanguage);
                        }
                    } else {
                        String youTubeVideoId = modules.getYoutubeVideoId();
                        launchYouTubePlayer(youTubeVideoId);
                    }
                    postModuleCompletion(modules);
                    break;
                case "classroom":
                    intent = new Intent(activity, ILTCourseActivity.class);
                    intent.putExtra("ModuleTitle", modules.getModuleName());
                    intent.putExtra("ModuleDescription", modules.getDescription());
                    intent.putExtra("CourseID", courseDetails.getCourseId());
                    intent.putExtra("ModuleID", modules.getModuleId());
                    break;
                case "webinar":
                    Intent intent1 = new Intent(activity, ActivityWebinarSchedules.class);
                    intent1.putExtra("moduleDetailsList", (Parcelable) modules);
                    startActivity(intent1);
                    break;
                case "vilt":
                    try {
                        ModelCourseModules modelCourseModules = modules;

                        if ((modelCourseModules.getStartDate() == null) && (modelCourseModules.getStartDate().isEmpty())
                                && (modelCourseModules.getStartDate().matches(""))) {
                            Toast.makeText(getContext(), "Schedule is not available/ cancelled", Toast.LENGTH_LONG).show();
                        } else {
                            Intent intent2 = new Intent(activity, ActivityWebinarSchedules.class);
                            intent2.putExtra("moduleDetailsList", (Parcelable) modules);
                            intent2.putExtra("courseId", courseDetails.getCourseId());
                            startActivity(intent2);

                        }
                    } catch (NullPointerException e) {
                        Toast.makeText(getContext(), "Schedule is not available/ cancelled", Toast.LENGTH_LONG).show();
                    }
                    break;
                // Completion is posted immediately, while the authoring id and page count are
                // still being fetched.
                case "microlearning":
                    fetchAuthoringMasterId(modules);
                    postModuleCompletion(modules);
                    break;
                case "assessment":
                    intent = new Intent(activity, AssessmentDetailsActivity.class);
                    intent.putExtra("CourseId", String.valueOf(courseDetails.getCourseId()));
                    intent.putExtra("isPreAssessment", false);
                    intent.putExtra("isContentAssessment", true);
                    intent.putExtra("isAdaptiveLearning", false);
                    intent.putExtra("moduleId", String.valueOf(modules.getModuleId()));
                    if (activity.getIntent().getExtras().containsKey("ThumbnailPath")) {
                        intent.putExtra("ThumbnailPath", courseDetails.getThumbnailPath());
                    }
                    break;
                case "externallink":
                        // A non-empty multi-language path wins over the decoded module path.
                        String url = modules.getMultiLangContentPath() != null &&
                                !modules.getMultiLangContentPath().equalsIgnoreCase("") ?
                                modules.getMultiLangContentPath() : HashUtils.decode(modules.getPath());
                    Intent Intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(Intent1);
                    postModuleCompletion(modules);
                    break;
                default:
                    break;
            }
            // Only the cases that filled intent reach this start: scorm, nonscorm, classroom and
            // assessment.
            if (intent != null) {
                startActivity(intent);
            }
        } catch (Exception e) {
            Logger.logError(e);
        }
    }
}
