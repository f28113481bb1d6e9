/*
 * Shows a list of courses fetched from the server, in one of three modes chosen from the starting
 * intent's extras: four status tabs, a Classroom/Blended type toggle, or a plain list that grows
 * ten rows at a time as the adapter asks for more. loadCourses, loadCoursesByType and
 * loadCoursesByStatus share courseList, courseAdapter, urlVars and pageIndex; the first appends to
 * the list, the other two replace it. Each list request path is built mostly from urlVars fields
 * joined with "/" and ends with UserSession.blobStorageEnabled. A tapped course goes through a
 * server applicability check before CourseDetailsNewActivity opens. In the plain list an
 * approval-status check comes first, and catalogue prerequisite courses also need a prerequisite
 * check; a refresh broadcast can later rewrite the tapped row's status.
 */
package com.zennenor.empoweredtls.view;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.ActionCallback;
import com.zennenor.empoweredtls.adapter.CourseListAdapter;
import com.zennenor.empoweredtls.dialog.CourseFilterDialog;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelBlobStorageStatus;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelCoursePreReqData;
import com.zennenor.empoweredtls.model.ModelPreReqStatus;
import com.zennenor.empoweredtls.model.ModelRequestForCourse;
import com.zennenor.empoweredtls.model.ModelURLVars;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.HashUtils;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;
import com.google.android.material.tabs.TabLayout;

import androidx.core.view.ViewCompat;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The tab callbacks only forward a selected tab's position to mViewPager; the course status tabs
 * on this screen are plain views with their own click listeners set in onCreate.
 */
public class AllCoursesActivity extends ActivityBase implements TabLayout.OnTabSelectedListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.text_pageTitle)
    AppCompatTextView textPageTitle;
    @BindView(R.id.load_more_Spinner)
    ProgressBar progressBar;


    @BindView(R.id.tabs_courses)
    TabLayout tabLayout;
    @BindView(R.id.viewPager_courses)
    ViewPager mViewPager;
    @BindView(R.id.recyclerCourse)
    RecyclerView recyclerCourses;
    @BindView(R.id.text_noCourse)
    AppCompatTextView textNoCourse;
    @BindView(R.id.model_filter)
    RelativeLayout filterDialog;

    /**
     * Made visible only when the isTab extra equals Yes, in any case; every other mode hides it.
     */
    @BindView(R.id.layout_courseTypesTabs)
    LinearLayout courseCategoriesTabsLayout;

    /**
     * Shown when the page title is Classroom and hidden on the default path; tab mode also hides
     * it first.
     */
    @BindView(R.id.classRoomLayout)
    LinearLayout classRoomLayout;
    @BindView(R.id.blendedLayout)
    RelativeLayout blendedLayout;
    @BindView(R.id.classroomLayout)
    RelativeLayout classroomLayout;

    /**
     * The four status tab containers. Assigned, in-progress and completed take their clicks on
     * these layouts, while not-started takes them on its notStartedText label.
     */
    @BindView(R.id.notStartedLayout)
    RelativeLayout notStartedLay;
    @BindView(R.id.inprogressLayout)
    RelativeLayout inprogressText;
    @BindView(R.id.completedLayout)
    RelativeLayout completedText;
    @BindView(R.id.assignedLayout)
    RelativeLayout assignedText;

    @BindView(R.id.toolbarTitle)
    AppCompatTextView toolbarTitle;
    /**
     * The label colours follow the selected status tab: white on the selected one and
     * colorPrimaryDark on the other three, set alongside the backgrounds in each select method.
     */
    @BindView(R.id.notStarted)
    TextView notStartedText;
    @BindView(R.id.assignedText)
    TextView assignedTexttext;
    @BindView(R.id.inProgressText)
    TextView inprogressTexttxt;
    @BindView(R.id.completedText)
    TextView completedTextttxt;

    @BindView(R.id.textBlended)
    AppCompatTextView textBlended;
    @BindView(R.id.textClassroom)
    AppCompatTextView textClassroom;

    /**
     * Looked up with findViewById rather than bound; it is hidden for the Classroom page, so that
     * mode offers no filter dialog.
     */
    AppCompatImageView filterIcon;

    /**
     * searchQuery and courseStatus hold the text null when their extra is missing, because they
     * end up as URL path segments. authToken is the token type, a space and the access token, sent
     * as the auth header on every request except fetchBlobStorageStatus, which builds the same
     * text itself.
     */
    private String pageTitle, searchQuery, courseStatus, authToken;
    /**
     * finalCategory and finalSubcategory are the text null for id 0, or else the id in decimal.
     * courseType is null or Classroom as text, and like the others it goes straight into a URL
     * segment.
     */
    String finalCategory, finalSubcategory, subSubcategoryId, courseType;
    /**
     * Holds the query parameters the list URLs read. applyFilters swaps in a new instance and the
     * status tabs write its status, so a later load-more by loadCourses uses whatever it holds at
     * that moment.
     */
    public ModelURLVars urlVars;

    /**
     * Zero means the extra was absent; onCreate turns zero into the text null for the URL.
     */
    private int categoryId, subcategoryId;
    /**
     * Created in the constructor and passed to every adapter built here. The loaders clear it or
     * append to it in place and then notify the adapter, and the refresh receiver indexes into it.
     */
    private List<ModelCourseDetails> courseList;
    /**
     * Null until the first non-empty reply. loadCourses reuses an existing adapter, while the type
     * and status loaders build a new one on every non-empty reply.
     */
    private CourseListAdapter courseAdapter;
    /**
     * Both are built from RetrofitClient.getClient() the same way; preRequisiteApi serves only the
     * prerequisite status call.
     */
    APIInterface apiService, preRequisiteApi;

    /**
     * Each applicability check overwrites the isCourseApplicable key in the
     * courseApplicabilityPreference file with its latest result.
     */
    SharedPreferences courseApplicabilityPrefs;
    SharedPreferences.Editor prefsEditor;

    /**
     * Rebuilt on each filter tap. Entry 0 is a local All Categories item, and the server's
     * categories follow it.
     */
    private List<ModelCourseCategory> courseCategories;
    private APIInterface apiServiceCC;

    /**
     * pageIndex is 1-based: the pages of 10 rows already loaded. It is shared by the load-more
     * callbacks of all three loaders and copied into urlVars before each request; a new filter
     * or tab starts it again from the rows that load.
     */
    private int pageIndex = 1;
    /**
     * Yes selects the status-tab mode and catalogue selects the catalogue toolbar title, both
     * compared ignoring case; any other value gives the plain list.
     */
    private String tabMode = "";
    /**
     * Both are sent inside the URL, showCatalogue as the text true or false and sortBy as a sort
     * word. openCourseDetails also reads showCatalogue, together with urlVars, to choose the
     * catalogue path.
     */
    String showCatalogue, sortBy;

    /**
     * Holds the most recent prerequisite reply, replaced on each 200 reply in checkPreRequisite.
     */
    private ModelPreReqStatus preReqStatus;
    /**
     * Null until loadEnrollConfig gets a 200 reply, so adapters built before then receive null.
     */
    private CourseEnrollModule courseEnrollConfig;

    /**
     * Copied into urlVars in onCreate, but buildCoursesUrl writes the literal 10, so plain-list
     * pages have 10 rows whatever this field holds.
     */
    int pageSize =10;


    public AllCoursesActivity() {
        // The list exists from construction, before onCreate, so the receiver and every loader can
        // use it without a null check.
        courseList = new ArrayList<>();
        new ModelURLVars();
    }

    /**
     * Row index of the last course click, set before any check in each click listener; the refresh
     * receiver updates this row.
     */
    int selectedPosition = 0;
    private String notificationSource = "";

    /**
     * Registered in onStart and unregistered only in onDestroy. On a course_list_refresh broadcast
     * it copies the ProgressStatus extra onto the row at selectedPosition and redraws only that
     * row. Example: after a click on row 3, a broadcast carrying completed sets row 3's status to
     * completed and calls notifyItemChanged(3). An out-of-range index, a null adapter or any other
     * exception is printed, and the broadcast is otherwise ignored.
     */
    private BroadcastReceiver refreshReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            try {

                String progressStatus = intent.getStringExtra("ProgressStatus");

                courseList.get(selectedPosition).setStatus(progressStatus);

                courseAdapter.notifyItemChanged(selectedPosition);

            }catch (Exception e){
                e.printStackTrace();
            }
        }
    };



    /**
     * The steps run in this order: bind views, set up the toolbar, build the API clients and
     * token, read the extras, derive the catalogue flag and sort order, fill urlVars, start one of
     * three initial loaders, then attach the click listeners. Views must be bound first, and
     * urlVars must be filled before any loader runs, because the URL builders read it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_courses);
        ButterKnife.bind(this);

        filterIcon = findViewById(R.id.filterCourses);

        // FLAG_SECURE is set only when AppConfig2.screenCaptureBlocked is on.
        if (AppConfig2.screenCaptureBlocked) {

            // Block screenshots and screen recording
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }


        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();

        // getSupportActionBar can return null. The resulting exception is only logged, and the
        // toolbar's own navigation listener below still handles back.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }catch (Exception e){
            Logger.logException(e);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Needs a logged-in UserSession.loginResponse. If building a client or the token throws, the
        // exception is only printed. Any of apiService, preRequisiteApi and apiServiceCC not yet
        // assigned then stays null for the life of the activity.
        try {
            apiService = RetrofitClient.getClient().create(APIInterface.class);
            preRequisiteApi= RetrofitClient.getClient().create(APIInterface.class);
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

            courseApplicabilityPrefs = getSharedPreferences("courseApplicabilityPreference", MODE_PRIVATE);
            prefsEditor = courseApplicabilityPrefs.edit();

            apiServiceCC = RetrofitClient.getClient().create(APIInterface.class);

        } catch (Exception e) {
            e.printStackTrace();
        }

        // getExtras() returns null when the starting intent carries no extras, so this activity
        // must be started with at least one extra or onCreate throws here.
        if (getIntent().getExtras().containsKey("category")) {
            categoryId = getIntent().getExtras().getInt("category");
        } else {
            categoryId = 0;
        }

        if (getIntent().getExtras().containsKey("subcategory")) {
            subcategoryId = getIntent().getExtras().getInt("subcategory");
        } else {
            subcategoryId = 0;
        }

        if (getIntent().getExtras().containsKey("search")) {
            searchQuery = getIntent().getExtras().getString("search");
        } else {
            // Stores the text null rather than a Java null, so both the search branch below and
            // the URL see a plain word.
            searchQuery = "null";
        }

        // Only the text fromNotification, compared ignoring case, has an effect: together with a
        // search query it switches the list to non-catalogue with sort null.
        if (getIntent().getExtras().containsKey("fromNotification")) {
            notificationSource = getIntent().getExtras().getString("fromNotification");
        } else {
            notificationSource = "null";
        }

        Logger.debug("Push Noti","--> "+notificationSource);



        if (getIntent().getExtras().containsKey("status")) {
            courseStatus = getIntent().getExtras().getString("status");
        } else {
            courseStatus = "null";
        }

        if (getIntent().getExtras().containsKey("totalCount")) {
            getIntent().getExtras().getInt("totalCount");
        }

        if (getIntent().getExtras().containsKey("PageTitle")) {
            pageTitle = getIntent().getExtras().getString("PageTitle");
        } else {
            pageTitle = "";
        }

        if (getIntent().getExtras().containsKey("isTab")) {
            tabMode = getIntent().getExtras().getString("isTab");
        } else {
            tabMode = "";
        }

        // Only catalogue gets the catalogue title; Yes, empty or any other value shows the general
        // courses title.
        if (tabMode.equalsIgnoreCase("catalogue")) {
            toolbarTitle.setText(getResources().getString(R.string.course_cateloge));
        } else {
            toolbarTitle.setText(getResources().getString(R.string.coursesTitle));
        }

        // Example: category 12 becomes "12", while a missing extra leaves 0, which becomes "null".
        if (categoryId == 0) {
            finalCategory = "null";
        } else {
            finalCategory = String.valueOf(categoryId);
        }

        if (subcategoryId == 0) {
            finalSubcategory = "null";
        } else {
            finalSubcategory = String.valueOf(subcategoryId);
        }

        // The blob status request is asynchronous, so the first list URL built below may still
        // carry the previous UserSession.blobStorageEnabled value.
        fetchBlobStorageStatus();

        urlVars = new ModelURLVars();
        courseType = "null";
        if (tabMode.equalsIgnoreCase("Yes")) {
            courseCategoriesTabsLayout.setVisibility(View.VISIBLE);
            classRoomLayout.setVisibility(View.GONE);
            // The list is moved below layout_courseTypes here, before the first layout pass, so
            // the changed rule applies without a separate layout request.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) recyclerCourses.getLayoutParams();
            params.addRule(RelativeLayout.BELOW, R.id.layout_courseTypes);
        } else {
            courseCategoriesTabsLayout.setVisibility(View.GONE);
        }

        // The first matching branch wins, and the learn and Classroom checks below can override
        // it. Example: a Classroom title with no category and no search falls to the last else
        // (false, recently); the Classroom block then turns sortBy into Assigned and courseType
        // into Classroom.
        if (pageTitle.equalsIgnoreCase("catalogue")) {
            showCatalogue = "true";
            sortBy = "a-z";
        } else if (categoryId > 0) {
            showCatalogue = "true";
        } else if (searchQuery != null && !searchQuery.equalsIgnoreCase("null") && searchQuery.length() > 0) {
            if (notificationSource.equalsIgnoreCase("fromNotification")){
                showCatalogue = "false";
                sortBy = "null";
            }else {
                showCatalogue = "true";
                sortBy = "undefined";
            }

        } else if (pageTitle.equalsIgnoreCase("Continue learning") ||
                pageTitle.equalsIgnoreCase("Completed") || pageTitle.equalsIgnoreCase("Not started")) {
            showCatalogue = "false";
            sortBy = "All";
        } else {
            showCatalogue = "false";
            sortBy = "recently";
        }

        // This check runs after the branches above, so a learn title ends non-catalogue with sort
        // All even when a category or search was given.
        if (pageTitle.equalsIgnoreCase("learn")){
            showCatalogue = "false";
            sortBy = "All";
        }

        // Besides changing the sort, this reveals the Blended/Classroom toggle and hides the
        // filter icon.
        if (pageTitle.equalsIgnoreCase("Classroom")){
            classRoomLayout.setVisibility(View.VISIBLE);
            filterIcon.setVisibility(View.GONE);
            courseType = "Classroom";
            sortBy = "Assigned";
        }

        String status;

        status = courseStatus;

        // pageIndex is 1 here, so the first plain load asks for page 1.
        urlVars.setIndex(pageIndex);
        urlVars.setPageSize(pageSize);
        urlVars.setFinalCategory(finalCategory);
        urlVars.setSearch(searchQuery);
        urlVars.setStatus(status);
        urlVars.setFinalSubcategory(finalSubcategory);
        urlVars.setSubsubcatId(subSubcategoryId);
        urlVars.setCourseType(courseType);
        urlVars.setIsShowCatalogue(showCatalogue);
        urlVars.setSortBy(sortBy);

        // Tab mode loads the Assigned tab (status text null) and highlights it; a Classroom title
        // loads Classroom rows; everything else goes through refreshCourses. Only that last path
        // also fetches the enrollment configuration.
        if (tabMode.equalsIgnoreCase("Yes")) {
            try {
                loadCoursesByStatus("null");
                assignedTexttext.setTextColor(getResources().getColor(R.color.colorWhite));
                assignedText.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
                inprogressText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                completedText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                notStartedLay.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                notStartedText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                inprogressTexttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                completedTextttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (pageTitle.equalsIgnoreCase("Classroom")){
            classroomLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
            blendedLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));

           textBlended.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
           textClassroom.setTextColor(getResources().getColor(R.color.colorWhite));

            try {
                loadCoursesByType("Classroom");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            classRoomLayout.setVisibility(View.GONE);
            refreshCourses();
        }

        // Each toggle highlights its own side, then reloads the whole list for that course type;
        // rows from the previous type stay on screen until the reply clears them.
        blendedLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                blendedLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
                classroomLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));
                textClassroom.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                textBlended.setTextColor(getResources().getColor(R.color.colorWhite));

                try {
                    loadCoursesByType("Blended");
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });

        classroomLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                textBlended.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
                textClassroom.setTextColor(getResources().getColor(R.color.colorWhite));

                classroomLayout.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
                blendedLayout.setBackground(getResources().getDrawable(R.drawable.white_text_back));

                try {
                    loadCoursesByType("Classroom");
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        });


        // Each status tab writes urlVars status and then reloads, so later load-more pages keep
        // the chosen status.
        notStartedText.setOnClickListener(view -> {
            selectNotStartedTab(view);
        });
        assignedText.setOnClickListener(view -> {
            selectAssignedTab(view);
        });
        inprogressText.setOnClickListener(view -> {
            selectInProgressTab(view);
        });
        completedText.setOnClickListener(view -> {
            selectCompletedTab(view);
        });

        // Categories are fetched again on every tap, and the filter dialog opens only after they
        // arrive.
        filterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    loadCourseCategories();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Moves mViewPager to the selected tab's position; the other two tab callbacks do nothing.
     */
    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        mViewPager.setCurrentItem(tab.getPosition());

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }


    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * Takes a replacement set of query parameters, adopts its page index, empties the list and
     * reloads in append mode through loadCourses. Offline, the list is still emptied but no
     * request is sent. Example: a urlVars with index 1 and category 7 clears the rows and asks for
     * page 1 of category 7.
     */
    public void applyFilters(ModelURLVars urlVars) {
        this.urlVars = urlVars;
        pageIndex = urlVars.getIndex();

        if (courseList != null) {
            courseList.clear();
            if (courseAdapter != null) {
                courseAdapter.notifyDataSetChanged();
            }
            // textPageTitle is hidden only on the online path.
            if (NetworkUtils.isNetworkAvailable(this)) {
                textPageTitle.setVisibility(View.GONE);
                try {
                    loadCourses();
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        }
    }

    /**
     * Append mode: requests one page built from urlVars and adds its rows after those already in
     * courseList. The first non-empty reply creates the adapter; later ones reuse it, update its
     * catalogue flag and reset its loading state. Every non-empty reply reinstalls the click and
     * load-more listeners.
     */
    private void loadCourses() throws Exception {

        try {
            progressBar.setVisibility(View.VISIBLE);
            // Retrofit runs the call off the main thread and, on Android, delivers these callbacks
            // on the main thread, so the view updates inside them are made there.
            apiService.getCourses(authToken, buildCoursesUrl()).enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {

                    try {
                        progressBar.setVisibility(View.GONE);

                        DateUtils<List<ModelCourseDetails>> dateUtils = new DateUtils<>();
                        dateUtils.validateResponse(response, AllCoursesActivity.this);

                        final LinearLayoutManager manager = new LinearLayoutManager(AllCoursesActivity.this,
                                LinearLayoutManager.VERTICAL, false);


                        if (response.body() != null) {
                            if (response.body().size() > 0) {

                                // Rows accumulate: page 1 fills positions 0 to 9, page 2 positions
                                // 10 to 19, and so on.
                                courseList.addAll(response.body());

                                // The layout manager built above is attached only here, when no
                                // adapter exists yet.
                                if (courseAdapter == null) {

                                    recyclerCourses.setLayoutManager(manager);
                                    courseAdapter = new CourseListAdapter(AllCoursesActivity.this,
                                            courseList, recyclerCourses, urlVars.getIsShowCatalogue(), courseEnrollConfig);

                                    recyclerCourses.setAdapter(courseAdapter);


                                } else {

                                    // setEnrollEnabled receives the current catalogue flag, so a
                                    // filter that changes isShowCatalogue reaches the existing
                                    // adapter.
                                    courseAdapter.setEnrollEnabled(urlVars.getIsShowCatalogue());
                                    courseAdapter.resetLoading();
                                    courseAdapter.notifyDataSetChanged();
                                }

                                if (courseAdapter != null) {
                                    courseAdapter.setActionListener(new CourseListAdapter.CourseActionListener() {
                                        @Override
                                        public void onCourseClicked(ModelCourseDetails data, int position, View v) {

                                            // Recorded first, so the refresh receiver targets this
                                            // row even when one of the toasts below stops the
                                            // click.
                                            selectedPosition = position;

                                            // Approval status is compared ignoring case and only
                                            // blocks courses that are not applicable. Requested or
                                            // Rejected shows a can't-access toast and an empty
                                            // status asks the user to send a request; any other
                                            // status, or any applicable course, goes on to the
                                            // server applicability check. Example: status Approved
                                            // with isCourseApplicable false reaches
                                            // checkApplicableAndOpen.
                                            if (data.getCourseApprovalStatus().equalsIgnoreCase("Requested")
                                                    && !data.isCourseApplicable()) {

                                                Toast.makeText(AllCoursesActivity.this, "You can't access this Course, as it is " + data.getCourseApprovalStatus(),
                                                        Toast.LENGTH_LONG).show();


                                            } else if (data.getCourseApprovalStatus().equalsIgnoreCase("Rejected")
                                                    && !data.isCourseApplicable()) {

                                                Toast.makeText(AllCoursesActivity.this, "You can't access this Course, as it is " + data.getCourseApprovalStatus(),
                                                        Toast.LENGTH_LONG).show();

                                            } else if (data.getCourseApprovalStatus().equalsIgnoreCase("")
                                                    && !data.isCourseApplicable()) {

                                                Toast.makeText(AllCoursesActivity.this, "You have to send request to access this course." + data.getCourseApprovalStatus(),
                                                        Toast.LENGTH_LONG).show();


                                            } else {
                                                checkApplicableAndOpen(data, position, v);
                                            }
                                        }

                                        // A request tap sends an access request for this course
                                        // through requestCourse.
                                        @Override
                                        public void onRequestClicked(ModelCourseDetails data, int position, View v) {

                                            progressBar.setVisibility(View.GONE);
                                            requestCourse(data);
                                        }

                                        @Override
                                        public void onEnrollClicked(ModelCourseDetails data, int position, View v) {

                                            progressBar.setVisibility(View.GONE);

                                            // Users with role EU go through the applicability
                                            // check, as for a plain click. Every other role is
                                            // enrolled directly without that check. The server
                                            // sends the role encoded, as CourseFilterDialog reads it.
                                            if (HashUtils.decode(UserSession.userDetails.getUserRole()).equalsIgnoreCase("EU")) {
                                                checkApplicableAndOpen(data, position, v);
                                            } else {
                                                enrollForCourse(data);
                                            }
                                        }
                                    });
                                }

                                // Installed only after a non-empty reply, so an empty page leaves
                                // the earlier listener in place.
                                courseAdapter.setLoadMoreListener(new ActionCallback() {
                                    @Override
                                    public void onAction() {

                                        // Each load-more request asks for the next page of 10.
                                        pageIndex++;
                                        Logger.debug("AllCourses", "Pagination--> " + pageIndex);
                                        urlVars.setIndex(pageIndex);
                                        try {
                                            loadCourses();
                                        } catch (Exception e) {
                                            Logger.logException(e);
                                        }
                                    }
                                });

                            } else {
                                progressBar.setVisibility(View.GONE);
                                if (courseAdapter == null || courseAdapter.getItemCount() != 0) {
                                    // A trailing null entry is removed only when the list has at
                                    // least two entries, so a lone null stays. Its former index is
                                    // passed to notifyItemRemoved. Example: with 11 entries whose
                                    // last is null, index 10 is removed and notifyItemRemoved(10) is called.
                                    if (courseList.size() > 1 && courseList.get(courseList.size() - 1) == null) {
                                        courseList.remove(courseList.size() - 1);
                                        courseAdapter.notifyItemRemoved(courseList.size());
                                    }
                                }
                            }

                        } else {
                            // A null body, which Retrofit gives for a non-2xx reply, gets the same
                            // trailing-null cleanup as an empty page.
                            progressBar.setVisibility(View.GONE);
                            if (courseAdapter == null || courseAdapter.getItemCount() != 0) {
                                if (courseList.size() > 1 && courseList.get(courseList.size() - 1) == null) {
                                    courseList.remove(courseList.size() - 1);
                                    courseAdapter.notifyItemRemoved(courseList.size());
                                }
                            }
                        }

                        // The empty-state text follows the adapter's getItemCount(). A positive value
                        // hides it; zero or no adapter shows it.
                        if (courseAdapter != null) {
                            if (courseAdapter.getItemCount() > 0) {
                                textNoCourse.setVisibility(View.GONE);
                            } else {
                                textNoCourse.setVisibility(View.VISIBLE);
                            }
                        } else {
                            textNoCourse.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        // Any exception while handling the reply hides the spinner and is logged;
                        // rows already added stay in the list.
                        progressBar.setVisibility(View.GONE);
                        Logger.logException(e);
                    }
                }

                // A network or conversion failure hides the spinner and shows a server-error
                // toast; the list and pageIndex are left as they were.
                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        Logger.error("ERROR", "" + t.toString());
                        Toast.makeText(AllCoursesActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    } catch (Exception w) {
                        w.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replace mode for one course type: a single request for up to 500 rows of that type, sorted
     * recently under the Assigned segment. The reply replaces courseList and a new adapter is
     * built. Click and enroll taps go straight to checkApplicableAndOpen, with no approval-status
     * toast or role check.
     */
    private void loadCoursesByType(String s) throws Exception {

        try {
            progressBar.setVisibility(View.VISIBLE);
            apiService.getCourses(authToken, buildAssignedCoursesUrl(s)).enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {

                    try {
                        progressBar.setVisibility(View.GONE);

                        DateUtils<List<ModelCourseDetails>> dateUtils = new DateUtils<>();
                        dateUtils.validateResponse(response, AllCoursesActivity.this);

                        final LinearLayoutManager manager = new LinearLayoutManager(AllCoursesActivity.this,
                                LinearLayoutManager.VERTICAL, false);

                        // Clearing waits for the reply, so the old rows stay visible during the
                        // request and remain after a failure.
                        courseList.clear();
                        if (courseAdapter != null) {
                            courseAdapter.notifyDataSetChanged();
                        }


                        if (response.body() != null) {
                            if (response.body().size() > 0) {

                                courseList.addAll(response.body());
                                // Up to 500 rows are loaded: 50 pages of 10 for load-more.
                                pageIndex = 50;

                                    // All scroll listeners are dropped before the new adapter is
                                    // attached, so listeners from before this reply are removed
                                    // from the recycler.
                                    recyclerCourses.clearOnScrollListeners();
                                    recyclerCourses.setLayoutManager(manager);
                                    courseAdapter = new CourseListAdapter(AllCoursesActivity.this,
                                            courseList, recyclerCourses, urlVars.getIsShowCatalogue(), courseEnrollConfig);
                                    recyclerCourses.setAdapter(courseAdapter);

                                if (courseAdapter != null) {
                                    courseAdapter.setActionListener(new CourseListAdapter.CourseActionListener() {
                                        @Override
                                        public void onCourseClicked(ModelCourseDetails data, int position, View v) {
                                            selectedPosition = position;
                                            checkApplicableAndOpen(data, position, v);
                                        }

                                        @Override
                                        public void onRequestClicked(ModelCourseDetails data, int position, View v) {

                                            progressBar.setVisibility(View.GONE);
                                            requestCourse(data);
                                        }

                                        @Override
                                        public void onEnrollClicked(ModelCourseDetails data, int position, View v) {

                                            progressBar.setVisibility(View.GONE);
                                            checkApplicableAndOpen(data, position, v);
                                        }
                                    });
                                }

                                // Load-more from here switches to loadCourses, whose URL takes
                                // course type and status from urlVars rather than from the type
                                // passed in. Example: after a 500-row reply pageIndex is 50, so
                                // the first load-more raises it to 51 and asks for page 51 of 10
                                // rows, appended to these rows.
                                courseAdapter.setLoadMoreListener(new ActionCallback() {
                                    @Override
                                    public void onAction() {

                                        pageIndex++;
                                        urlVars.setIndex(pageIndex);
                                        try {
                                            loadCourses();
                                        } catch (Exception e) {
                                            Logger.logException(e);
                                        }
                                    }
                                });

                            } else {
                                progressBar.setVisibility(View.GONE);
                                if (courseAdapter == null || courseAdapter.getItemCount() != 0) {
                                    if (courseList.size() > 1 && courseList.get(courseList.size() - 1) == null) {
                                        courseList.remove(courseList.size() - 1);
                                        courseAdapter.notifyItemRemoved(courseList.size());
                                    }
                                }
                            }

                        } else {
                            progressBar.setVisibility(View.GONE);
                            if (courseAdapter == null || courseAdapter.getItemCount() != 0) {
                                if (courseList.size() > 1 && courseList.get(courseList.size() - 1) == null) {
                                    courseList.remove(courseList.size() - 1);
                                    courseAdapter.notifyItemRemoved(courseList.size());
                                }
                            }
                        }

                        if (courseAdapter != null) {
                            if (courseAdapter.getItemCount() > 0) {
                                textNoCourse.setVisibility(View.GONE);
                            } else {
                                textNoCourse.setVisibility(View.VISIBLE);
                            }
                        } else {
                            textNoCourse.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        Logger.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        Logger.error("ERROR", "" + t.toString());
                        Toast.makeText(AllCoursesActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    } catch (Exception w) {
                        w.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replace mode for one status: a single request for up to 100 rows with the given status text,
     * sorted recently under the Assigned segment. The status in the URL comes from this parameter;
     * tab taps also write it into urlVars first, but the initial tab-mode load does not.
     */
    private void loadCoursesByStatus(String status) throws Exception {

        try {
            progressBar.setVisibility(View.VISIBLE);
            apiService.getCourses(authToken, buildStatusCoursesUrl(status)).enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {

                    try {
                        progressBar.setVisibility(View.GONE);

                        DateUtils<List<ModelCourseDetails>> dateUtils = new DateUtils<>();
                        dateUtils.validateResponse(response, AllCoursesActivity.this);

                        final LinearLayoutManager manager = new LinearLayoutManager(AllCoursesActivity.this,
                                LinearLayoutManager.VERTICAL, false);

                        // As in loadCoursesByType, the old rows stay until this reply arrives.
                        courseList.clear();
                        if (courseAdapter != null) {
                            courseAdapter.notifyDataSetChanged();
                        }

                        if (response.body() != null) {
                            if (response.body().size() > 0) {

                                courseList.addAll(response.body());
                                // Up to 100 rows are loaded: 10 pages of 10 for load-more.
                                pageIndex = 10;
                                recyclerCourses.clearOnScrollListeners();
                                recyclerCourses.setLayoutManager(manager);

                                courseAdapter = new CourseListAdapter(AllCoursesActivity.this,
                                        courseList, recyclerCourses, urlVars.getIsShowCatalogue(), courseEnrollConfig);

                                recyclerCourses.setAdapter(courseAdapter);


                                if (courseAdapter != null) {
                                    courseAdapter.setActionListener(new CourseListAdapter.CourseActionListener() {
                                        @Override
                                        public void onCourseClicked(ModelCourseDetails data, int position, View v) {

                                            selectedPosition = position;
                                            checkApplicableAndOpen(data, position, v);
                                        }

                                        @Override
                                        public void onRequestClicked(ModelCourseDetails data, int position, View v) {

                                            progressBar.setVisibility(View.GONE);
                                            requestCourse(data);
                                        }

                                        @Override
                                        public void onEnrollClicked(ModelCourseDetails data, int position, View v) {

                                            progressBar.setVisibility(View.GONE);
                                            checkApplicableAndOpen(data, position, v);
                                        }
                                    });
                                }

                                // Example: after a 100-row reply pageIndex is 10, so the first
                                // load-more makes it 11 and loadCourses asks for page 11 of 10
                                // rows.
                                courseAdapter.setLoadMoreListener(new ActionCallback() {
                                    @Override
                                    public void onAction() {

                                        pageIndex++;
                                        urlVars.setIndex(pageIndex);
                                        try {
                                            loadCourses();
                                        } catch (Exception e) {
                                            Logger.logException(e);
                                        }
                                    }
                                });

                            } else {
                                progressBar.setVisibility(View.GONE);
                                if (courseAdapter == null || courseAdapter.getItemCount() != 0) {
                                    if (courseList.size() > 1 && courseList.get(courseList.size() - 1) == null) {
                                        courseList.remove(courseList.size() - 1);
                                        courseAdapter.notifyItemRemoved(courseList.size());
                                    }
                                }
                            }

                        } else {
                            progressBar.setVisibility(View.GONE);
                            if (courseAdapter == null || courseAdapter.getItemCount() != 0) {
                                if (courseList.size() > 1 && courseList.get(courseList.size() - 1) == null) {
                                    courseList.remove(courseList.size() - 1);
                                    courseAdapter.notifyItemRemoved(courseList.size());
                                }
                            }
                        }

                        if (courseAdapter != null) {
                            if (courseAdapter.getItemCount() > 0) {
                                textNoCourse.setVisibility(View.GONE);
                            } else {
                                textNoCourse.setVisibility(View.VISIBLE);
                            }
                        } else {
                            textNoCourse.setVisibility(View.VISIBLE);
                        }

                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        Logger.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        Logger.error("ERROR", "" + t.toString());
                        Toast.makeText(AllCoursesActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    } catch (Exception w) {
                        w.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    /**
     * Pairs with the registration in onStart. Unregistering a receiver that is not registered
     * throws IllegalArgumentException.
     */
    @Override
    protected void onDestroy() {
        unregisterReceiver(refreshReceiver);
        super.onDestroy();
    }

    @Override
    protected void onStart() {
        // Runs on each start of the activity; unregistering happens only in onDestroy.
        registerReceiver(refreshReceiver, new IntentFilter("course_list_refresh"));
        super.onStart();
    }

    /**
     * Each stop clears every key in the mysharedpref file. The courseApplicabilityPreference file
     * used by the applicability check is left alone.
     */
    @Override
    protected void onStop() {
        super.onStop();
        SharedPreferences.Editor editor = getSharedPreferences("mysharedpref", MODE_PRIVATE).edit();
        editor.clear();
        editor.apply();
    }

    /**
     * Offline, nothing is requested and no message is shown. Online, the enrollment configuration
     * and the first page are requested together, and their replies may arrive in either order.
     */
    public void refreshCourses() {
        if (NetworkUtils.isNetworkAvailable(AllCoursesActivity.this)) {
            loadEnrollConfig();
            try {
                loadCourses();
            } catch (Exception e) {
                Logger.logException(e);
            }
        }
    }

    /**
     * The result is read by adapters created afterwards and handed to one already built, as
     * refreshCourses enqueues this call just before the first page. A non-200 reply leaves the
     * previous value in place.
     */
    private void loadEnrollConfig() {

        try {
            apiService.getCourseEnrollConfiguration(authToken).enqueue(new Callback<CourseEnrollModule>() {
                @Override
                public void onResponse(Call<CourseEnrollModule> call, Response<CourseEnrollModule> response) {

                    try {
                        if (response != null) {
                            // A 200 reply stores the body even when it is null and hands it to the
                            // current adapter; any other code shows a server-error toast.
                            if (response.code() == 200) {
                                courseEnrollConfig = response.body();
                                if (courseAdapter != null) {
                                    courseAdapter.setEnrollModule(courseEnrollConfig);
                                    courseAdapter.notifyDataSetChanged();
                                }
                            } else {
                                Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }

                @Override
                public void onFailure(Call<CourseEnrollModule> call, Throwable t) {
                    try {
                        Logger.logException((Exception) t);
                        Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    } catch (Resources.NotFoundException e) {
                        Logger.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The status is written to urlVars before loading so later load-more pages keep it. The tab
     * colours change at once, before the reply arrives.
     */
    private void selectNotStartedTab(View view) {

        try {
            final String tag = "notstarted";

            urlVars.setStatus(tag);
            loadCoursesByStatus(tag);

            notStartedText.setTextColor(getResources().getColor(R.color.colorWhite));
            notStartedLay.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));

            inprogressText.setBackground(getResources().getDrawable(R.drawable.white_text_back));

            completedText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
            assignedText.setBackground(getResources().getDrawable(R.drawable.white_text_back));

            assignedTexttext.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            inprogressTexttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            completedTextttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectAssignedTab(View view) {

        try {
            // The Assigned tab sends the text null as its status, the same value the initial
            // tab-mode load uses.
            final String tag = "null";

            urlVars.setStatus(tag);
            loadCoursesByStatus(tag);
            assignedTexttext.setTextColor(getResources().getColor(R.color.colorWhite));
            assignedText.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));

            inprogressText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
            completedText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
            notStartedLay.setBackground(getResources().getDrawable(R.drawable.white_text_back));

            notStartedText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            inprogressTexttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            completedTextttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectInProgressTab(View view) {

        try {
            final String tag = "inprogress";

            urlVars.setStatus(tag);
            loadCoursesByStatus(tag);

            inprogressText.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
            assignedText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
            completedText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
            notStartedLay.setBackground(getResources().getDrawable(R.drawable.white_text_back));

            notStartedText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            assignedTexttext.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            inprogressTexttxt.setTextColor(getResources().getColor(R.color.colorWhite));
            completedTextttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));



        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void selectCompletedTab(View view) {

        try {
            final String tag = "completed";

            urlVars.setStatus(tag);
            loadCoursesByStatus(tag);

            completedText.setBackground(getResources().getDrawable(R.drawable.bg_selected_notification_card));
            assignedText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
            inprogressText.setBackground(getResources().getDrawable(R.drawable.white_text_back));
            notStartedLay.setBackground(getResources().getDrawable(R.drawable.white_text_back));

            notStartedText.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            assignedTexttext.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            inprogressTexttxt.setTextColor(getResources().getColor(R.color.colorPrimaryDark));
            completedTextttxt.setTextColor(getResources().getColor(R.color.colorWhite));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * If either catalogue flag is true (ignoring case), the course takes the catalogue path.
     * Example: showCatalogue false from onCreate, with a filter that set the urlVars flag to true,
     * still takes the catalogue path. Otherwise the course opens with the library flag off.
     */
    private void openCourseDetails(ModelCourseDetails data, View v) {

        Intent modifyCourseIntent;

        if (showCatalogue.equalsIgnoreCase("true") || urlVars.getIsShowCatalogue().equalsIgnoreCase("true")) {

            // Prerequisite courses go to checkPreRequisite, which opens them once the
            // prerequisite is completed.
            if (data.getIsPreRequisiteCourse().equalsIgnoreCase("True")) {

                checkPreRequisite(data, v);

            } else {
                openCatalogueCourse(data, v);
            }


        } else {

            // Puts the same extras as openCatalogueCourse except isEnteredFromCourseLibrary, and
            // sets the shared UserSession flag to false.
            modifyCourseIntent = new Intent(AllCoursesActivity.this, CourseDetailsNewActivity.class);

            modifyCourseIntent.putExtra("ThumbnailPath", data.getThumbnailPath());
            modifyCourseIntent.putExtra("CourseCode", data.getCode());
            modifyCourseIntent.putExtra("CourseTitle", data.getTitle());
            modifyCourseIntent.putExtra("CourseDescription", data.getDescription());
            modifyCourseIntent.putExtra("CourseId", data.getCourseId());
            modifyCourseIntent.putExtra("CourseType", data.getCourseType());

            modifyCourseIntent.putExtra("IsCourseCourseApplicable", data.isCourseApplicable());
            UserSession.isEnteredFromCourseLibrary = false;
            modifyCourseIntent.putExtra("CourseApprovalStatus", data.getCourseApprovalStatus());

            // The tapped row view is the shared element of the transition, matched by its
            // transition name.
            startActivity(modifyCourseIntent, androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(AllCoursesActivity.this, v,
                    ViewCompat.getTransitionName(v)).toBundle());

        }
    }


    /**
     * Opens the details screen marked as entered from the course library, both as an intent extra
     * and through the static UserSession flag.
     */
    private void openCatalogueCourse(ModelCourseDetails data, View v) {

        Intent modifyCourseIntent = new Intent(AllCoursesActivity.this, CourseDetailsNewActivity.class);
        modifyCourseIntent.putExtra("ThumbnailPath", data.getThumbnailPath());
        modifyCourseIntent.putExtra("CourseCode", data.getCode());
        modifyCourseIntent.putExtra("CourseTitle", data.getTitle());
        modifyCourseIntent.putExtra("CourseDescription", data.getDescription());
        modifyCourseIntent.putExtra("CourseId", data.getCourseId());

        modifyCourseIntent.putExtra("CourseType", data.getCourseType());

        modifyCourseIntent.putExtra("IsCourseCourseApplicable", data.isCourseApplicable());
        UserSession.isEnteredFromCourseLibrary = true;
        modifyCourseIntent.putExtra("CourseApprovalStatus", data.getCourseApprovalStatus());
        modifyCourseIntent.putExtra("isEnteredFromCourseLibrary", true);
        startActivity(modifyCourseIntent, androidx.core.app.ActivityOptionsCompat.makeSceneTransitionAnimation(AllCoursesActivity.this, v,
                ViewCompat.getTransitionName(v)).toBundle());
    }


    /**
     * Sends an access request with status Requested. On a 200 reply the row's status becomes
     * Requested and the list is redrawn, so in the plain list a later tap on a non-applicable row
     * shows the Requested toast. Any other reply or a failure sets the status to empty text
     * without redrawing.
     */
    private void requestCourse(ModelCourseDetails data) {

        progressBar.setVisibility(View.VISIBLE);

        ModelRequestForCourse model = new ModelRequestForCourse();
        model.setCourseId(data.getCourseId());
        model.setCourseTitle(data.getTitle());
        model.setRequestStatus("Requested");

        // Logs the request body as JSON built with a default Gson.
        Logger.debug("Course Request", "--> " + new GsonBuilder().create().toJson(model));

        apiService.requestForCourse(authToken, model).enqueue(new Callback<Void>() {
            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                progressBar.setVisibility(View.GONE);
                try {

                    if (response.code() == 200) {


                        data.setCourseApprovalStatus("Requested");
                        courseAdapter.notifyDataSetChanged();
                        Toast.makeText(AllCoursesActivity.this,
                                "Your request has been sent successfully!",
                                Toast.LENGTH_SHORT).show();


                    } else {

                        data.setCourseApprovalStatus("");
                        Toast.makeText(AllCoursesActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();

                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }

            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                try {
                    data.setCourseApprovalStatus("");
                    Toast.makeText(AllCoursesActivity.this, R.string.request_fail, Toast.LENGTH_SHORT).show();

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }


    /**
     * Builds a dialog with one OK button, which only dismisses it. It is shown when the server
     * says a course is not applicable or when an enrollment fails. ColorDrawable(0) is fully
     * transparent, so only the dialog's own layout is visible.
     */
    private void showEnrollWarningDialog() {

        ModelAlertDialog info = new ModelAlertDialog();
        info.setSuccess(true);
        info.setInfo(true);
        info.setAlertTitle(getResources().getString(R.string.warning));
        info.setAlertMsg(getResources().getString(R.string.course_enroll_warning));
        info.setPositiveEnabled(true);
        info.setNegativeEnabled(false);
        info.setNeutralEnabled(false);
        info.setTextPositiveBtn(getResources().getString(R.string.ok));

        CustomAlertDialog alertDialog = new CustomAlertDialog(this, info);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    /**
     * Passes the dialog the current urlVars and the freshly loaded categories. Neither the back
     * key nor a touch outside can cancel it.
     */
    private void showCourseFilterDialog() {

        try {
            Dialog categoryFilter = new CourseFilterDialog(this, urlVars, courseCategories);
            categoryFilter.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            categoryFilter.setCancelable(false);
            categoryFilter.setCanceledOnTouchOutside(false);
            categoryFilter.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same layout as the enrollment warning, with a message naming the prerequisite
     * course that the server returned.
     */
    private void showPreReqDialog(ModelPreReqStatus status) {

        ModelAlertDialog info = new ModelAlertDialog();
        info.setSuccess(true);
        info.setInfo(true);
        info.setAlertTitle(getResources().getString(R.string.warning));
        info.setAlertMsg("Please Complete " + status.getCourseName() + " Course first");
        info.setPositiveEnabled(true);
        info.setNegativeEnabled(false);
        info.setNeutralEnabled(false);
        info.setTextPositiveBtn(getResources().getString(R.string.ok));

        CustomAlertDialog alertDialog = new CustomAlertDialog(this, info);
        alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));

        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }


    /**
     * Builds a relative path of slash-joined segments; string concatenation writes any null value
     * as the text null. Example: index 2, no category, search, status, type or subcategory,
     * catalogue false, sort recently and blob storage on give
     * api/v1/mycourses/2/10/null/null/null/null/null/null/false/recently/null/All/null/null/null/true.
     */
    private String buildCoursesUrl() {

        String url;

        url = "api/v1/mycourses/" + urlVars.getIndex() + "/10/" + urlVars.getFinalCategory() + "/"
                + urlVars.getSearch() + "/" + urlVars.getStatus() + "/"
                + urlVars.getCourseType() + "/" + urlVars.getFinalSubcategory() + "/null/"
                + urlVars.getIsShowCatalogue() + "/" + urlVars.getSortBy() + "/null/All/null/null/null/" + UserSession.blobStorageEnabled;


        return url;
    }

    /**
     * Always asks for page 1 of 500 rows. The type argument replaces the urlVars course type, the
     * sort is fixed to recently, and the segment that loadCourses sends as All becomes Assigned.
     */
    private String buildAssignedCoursesUrl(String type) {

        String url;
         url = "api/v1/mycourses/" +"1"+ "/" +"500"+"/"+ urlVars.getFinalCategory() + "/"
                + urlVars.getSearch() + "/" + urlVars.getStatus() + "/"
                + type + "/" + urlVars.getFinalSubcategory() + "/null/"
                + urlVars.getIsShowCatalogue() + "/recently/null/Assigned/null/null/null/" + UserSession.blobStorageEnabled;

        return url;
    }

    /**
     * Has the same shape as the assigned URL, but asks for 100 rows and puts the status argument
     * in place of the urlVars status. Example: status inprogress with everything else null,
     * catalogue false and blob on gives
     * api/v1/mycourses/1/100/null/null/inprogress/null/null/null/false/recently/null/Assigned/null/null/null/true.
     */
    private String buildStatusCoursesUrl(String status) {

        String url;


        url = "api/v1/mycourses/" +"1"+ "/" +"100"+"/"+ urlVars.getFinalCategory() + "/"
                + urlVars.getSearch() + "/" + status + "/"
                + urlVars.getCourseType() + "/" + urlVars.getFinalSubcategory() + "/null/"
                + urlVars.getIsShowCatalogue() + "/" + "recently" + "/" + "null" + "/" + "Assigned" + "/null/" +
                "" + "null/null/" + UserSession.blobStorageEnabled;


        return url;
    }

    /**
     * Asks the server whether the course applies to this user. A reply of zero marks the row not
     * applicable, stores false and shows the warning. Any other value, such as 1, marks it
     * applicable, stores true and opens the course through openCourseDetails.
     */
    private void checkApplicableAndOpen(ModelCourseDetails data, int position, View view) {

        progressBar.setVisibility(View.GONE);
        try {
            apiService.getIsCourseApplicable(authToken, data.getCourseId()).enqueue(new Callback<Integer>() {
                @Override
                public void onResponse(Call<Integer> call, Response<Integer> response) {

                    try {
                        if (response != null) {
                            if (response.code() == 200) {

                                // A 200 reply with a null body fails on unboxing here; the catch
                                // logs it and shows a server-error toast.
                                if (response.body() == 0) {

                                    data.setCourseApplicable(false);
                                    prefsEditor.putBoolean("isCourseApplicable", false);
                                    // commit writes synchronously, so the stored flag is on disk
                                    // before the warning or the details screen appears.
                                    prefsEditor.commit();
                                    showEnrollWarningDialog();

                                } else {
                                    data.setCourseApplicable(true);
                                    prefsEditor.putBoolean("isCourseApplicable", true);
                                    prefsEditor.commit();
                                    openCourseDetails(data, view);
                                }
                            } else {
                                Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        progressBar.setVisibility(View.GONE);
                        Logger.logException(e);
                        Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Integer> call, Throwable t) {
                    try {
                        progressBar.setVisibility(View.GONE);
                        Logger.logException((Exception) t);
                        Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    } catch (Resources.NotFoundException e) {
                        Logger.logException(e);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the course id to the prerequisite endpoint through preRequisiteApi. A non-200 reply or
     * a failure shows a server-error toast, and only a completed status opens the course.
     */
    private void checkPreRequisite(ModelCourseDetails data, View v) {
        try {

            ModelCoursePreReqData preReqData= new ModelCoursePreReqData();
            preReqData.setCourseId(data.getCourseId());

            preRequisiteApi.getPreRequisiteStatus(authToken,preReqData ).enqueue(new Callback<ModelPreReqStatus>() {
                @Override
                public void onResponse(Call<ModelPreReqStatus> call, Response<ModelPreReqStatus> response) {
                    try {

                        if (response.code() == 200) {

                             preReqStatus = response.body();

                            // A status other than completed (case-insensitive) shows the
                            // dialog; completed opens the course. A 200 with a null body throws
                            // here and is only logged.
                            if (!preReqStatus.getCourseStatus().equalsIgnoreCase("completed")){

                                showPreReqDialog(preReqStatus);
                            } else {
                                openCatalogueCourse(data, v);
                            }

                        } else {

                            Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        }

                    } catch (Exception e) {
                        Logger.logException((e));
                    }

                }

                @Override
                public void onFailure(Call<ModelPreReqStatus> call, Throwable t) {
                    // A failed call only shows the toast, and the course is not opened.
                    Toast.makeText(AllCoursesActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Enrolls directly. A 200 reply only marks the row applicable locally, without opening the
     * course or redrawing the list; any other reply or a failure marks it not applicable and shows
     * the enrollment warning.
     */
    private void enrollForCourse(ModelCourseDetails data) {

        apiService.enrollForCourse(authToken, data.getCourseId()).enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {

                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {

                        data.setCourseApplicable(true);

                    } else {

                        data.setCourseApplicable(false);
                        showEnrollWarningDialog();

                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }

            }

            @Override
            public void onFailure(Call<Integer> call, Throwable t) {


                try {
                    data.setCourseApplicable(false);
                    showEnrollWarningDialog();

                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });


    }


    /**
     * Reads the storage status from the server and stores it in the static
     * UserSession.blobStorageEnabled, which every URL builder here appends as the last path
     * segment.
     */
    private void fetchBlobStorageStatus() {

        // Builds the same header text as authToken directly from UserSession.loginResponse, so it
        // throws if no login response is stored.
        String authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        apiServiceCC.getBlobStorageStatus(authHeader).enqueue(new Callback<ModelBlobStorageStatus>() {
            @Override
            public void onResponse(Call<ModelBlobStorageStatus> call, Response<ModelBlobStorageStatus> response) {

                try {
                    if (response.code() == 200) {
                        if (response.body() != null) {
                            // matches() must match the whole string, so only the exact,
                            // case-sensitive text "No" turns blob storage off. "no", "NO" or "No "
                            // turn it on. A non-200 reply, a null body or a failed call leaves the
                            // previous value of UserSession.blobStorageEnabled unchanged.
                            if (response.body().getStorageStatus().matches("No")) {
                                UserSession.blobStorageEnabled = false;
                            } else {
                                UserSession.blobStorageEnabled = true;

                            }
                        }
                    }
                } catch (Exception e) {

                    e.printStackTrace();

                }
            }

            @Override
            public void onFailure(Call<ModelBlobStorageStatus> call, Throwable t) {

            }
        });

    }

    /**
     * Shows a progress dialog that cannot be cancelled until the server answers, then opens the
     * filter dialog only from the success branch below.
     */
    private void loadCourseCategories() {

        // A new progress dialog is created on each filter tap.
        final ProgressDialog pd = new ProgressDialog(this);
        pd.setMessage("Loading..");
        pd.setCancelable(false);
        pd.show();

        try {
            apiService.getCourseCategories(authToken).enqueue(new Callback<List<ModelCourseCategory>>() {
                @Override
                public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {

                    try {

                        DateUtils<List<ModelCourseCategory>> dateUtils = new DateUtils<>();
                        dateUtils.validateResponse(response, AllCoursesActivity.this);

                        pd.dismiss();

                        // A non-200 reply only dismisses the progress dialog, with no message and
                        // no filter dialog.
                        if (response.raw().code() == 200) {


                            courseCategories = new ArrayList<>();

                            // Id 0 is the same value onCreate treats as no category.
                            courseCategories.add(new ModelCourseCategory(0, "", "All Categories", ""));

                            // A null body makes addAll throw; the catch prints the exception and
                            // the filter dialog does not open.
                            courseCategories.addAll(response.body());

                            showCourseFilterDialog();


                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }

                @Override
                public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
                    try {
                        pd.dismiss();

                        Logger.error("ERROR", "" + t.toString());

                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }

            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
