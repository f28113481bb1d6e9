/*
 * Shows the user's completed courses in a list, and each row can open course details, request
 * access or enroll. onCreate builds the API client and auth header. onCreateView inflates the
 * layout, binds views and fills urlParams with fixed values. onResume calls refreshCourses, which,
 * when the network is up, starts three independent asynchronous calls: enrollment config, the
 * course list and categories. A list result builds a new adapter whose row actions lead to
 * openCourseDetails, requestCourse and enrollInCourse, and these change the same
 * ModelCourseDetails objects the adapter shows.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.CourseListAdapter;
import com.zennenor.empoweredtls.model.CourseEnrollModule;
import com.zennenor.empoweredtls.model.ModelCourseCategory;
import com.zennenor.empoweredtls.model.ModelCourseDetails;
import com.zennenor.empoweredtls.model.ModelRequestForCourse;
import com.zennenor.empoweredtls.model.ModelURLVars;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.CourseDetailsNewActivity;
import com.zennenor.ujjivan.R;

import androidx.core.view.ViewCompat;

import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentCompletedCourses extends Fragment {
    /**
     * Values kept as strings for the request path, where the literal "null" stands for an unset
     * category, subcategory or course type.
     */
    String sortOrder, showCatalogue, categoryParam, subcategoryParam, courseType;
    /**
     * Filled in onCreateView and read by buildCoursesUrl and openCourseDetails, so both depend on
     * onCreateView having run first.
     */
    public ModelURLVars urlParams;
    private CourseListAdapter courseAdapter;
    /**
     * Opened in onCreateView on the private "courseApplicabilityPreference" file;
     * openCourseDetails is the only writer here.
     */
    SharedPreferences.Editor prefsEditor;
    SharedPreferences prefs;
    View rootView;
    private String pageSource, searchText, authHeader;
    /**
     * selectedPosition is set from a row click; pageSize is sent as the page-size path segment.
     */
    int selectedPosition, pageSize = 200;
    /**
     * categoryId and subcategoryId are reset to 0 in onCreateView, and pageIndex stays 1, so
     * requests always ask for the first page.
     */
    private int categoryId, subcategoryId, pageIndex = 1;
    APIInterface apiService;
    private CourseEnrollModule enrollModule;
    /**
     * Starts empty so the size checks in loadCourses work before any list has arrived.
     */
    private List<ModelCourseDetails> courses = new ArrayList<>();
    /**
     * Set only by loadCourseCategories, after a non-empty 200, with a locally built "All
     * Categories" entry first.
     */
    private List<ModelCourseCategory> categories;
    /**
     * These view fields are assigned by ButterKnife.bind in onCreateView and are null before that.
     */
    @BindView(R.id.recyclerCourses)
    RecyclerView recyclerCourses;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.textNoCourse)
    AppCompatTextView textNoCourse;
    @BindView(R.id.textPageTitle)
    AppCompatTextView textPageTitle;

    /**
     * Joins the urlParams values as path segments in a fixed order: index, page size, category,
     * search, status, course type, subcategory, catalogue flag and sort, followed by three fixed
     * segments. If the getters return what onCreateView set, the result is
     * api/v1/mycourses/1/200/null/null/completed/null/null/false/recently/null/All/null.
     */
    private String buildCoursesUrl() {
        return "api/v1/mycourses/" + urlParams.getIndex() + "/" + urlParams.getPageSize() + "/" + urlParams.getFinalCategory()
                + "/" + urlParams.getSearch() + "/" + urlParams.getStatus() + "/" + urlParams.getCourseType() + "/" + urlParams.getFinalSubcategory()
                + "/" + urlParams.getIsShowCatalogue() + "/" + urlParams.getSortBy() + "/null/All/null";
    }

    /**
     * The caller shows the progress bar first, and each callback that gets past the attach check
     * hides it. The result is written onto the same course object the adapter holds, and no
     * adapter refresh follows here.
     */
    private void enrollInCourse(final ModelCourseDetails course) {
        Call<Integer> enrollForCourse = apiService.enrollForCourse(authHeader, course.getCourseId());
        enrollForCourse.enqueue(new Callback<Integer>() {
            @Override
            public void onResponse(Call<Integer> call, Response<Integer> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    // Only HTTP 200 counts as enrolled. Any other code marks the course not
                    // applicable and shows the failure toast.
                    if (response.code() == 200) {
                        course.setCourseApplicable(true);
                    } else {
                        course.setCourseApplicable(false);
                        Toast.makeText(getActivity(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Integer> call, java.lang.Throwable t) {
                // Returns early when the fragment is no longer attached, leaving the progress bar
                // and the course unchanged.
                if (getActivity() == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                try {
                    course.setCourseApplicable(false);
                    Toast.makeText(getActivity(), R.string.enroll_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Each non-empty 200 replaces courses with a fresh list and sets a new adapter, so earlier
     * adapter state is dropped on every refresh.
     */
    private void loadCourses() {
        try {
            Call<List<ModelCourseDetails>> getCourseListCall = apiService.getCourses(authHeader, buildCoursesUrl());
            getCourseListCall.enqueue(new Callback<List<ModelCourseDetails>>() {
                @Override
                public void onResponse(Call<List<ModelCourseDetails>> call, Response<List<ModelCourseDetails>> response) {
                    try {
                        if (response.code() == 200 && response.body() != null) {
                            new DateUtils<ModelCourseDetails>().validateResponse(response, getContext());
                            LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false);
                            if (response.body() != null) {
                                // A 200 with a non-empty body rebuilds the list, and a 200 with an
                                // empty body takes the else branch.
                                if (response.body().size() > 0) {
                                    courses = new ArrayList<>();
                                    courses.addAll(response.body());
                                    recyclerCourses.setLayoutManager(layoutManager);
                                    // enrollModule is passed as it stands at this moment.
                                    // loadEnrollConfig runs in parallel, so it can still be null
                                    // or hold an older value.
                                    courseAdapter = new CourseListAdapter(getContext(), courses, recyclerCourses, "false", enrollModule);
                                    recyclerCourses.setAdapter(courseAdapter);
                                    progressBar.setVisibility(View.GONE);
                                    textNoCourse.setVisibility(View.GONE);
                                    recyclerCourses.setVisibility(View.VISIBLE);
                                    if (courseAdapter != null) {
                                        courseAdapter.setActionListener(new CourseListAdapter.CourseActionListener() {
                                            @Override
                                            public void onCourseClicked(ModelCourseDetails course, int selectedIndex, View view) {
                                                // The clicked index is kept before the details
                                                // screen opens.
                                                selectedPosition = selectedIndex;
                                                openCourseDetails(course, view);
                                            }

                                            @Override
                                            public void onRequestClicked(ModelCourseDetails course, int selectedIndex, View view) {
                                                // Shows the progress bar; requestCourse sets it
                                                // visible again and hides it when its call ends.
                                                progressBar.setVisibility(View.VISIBLE);
                                                requestCourse(course);
                                            }

                                            @Override
                                            public void onEnrollClicked(ModelCourseDetails course, int selectedIndex, View view) {
                                                progressBar.setVisibility(View.VISIBLE);
                                                enrollInCourse(course);
                                            }
                                        });
                                    }
                                } else {
                                    // With an existing adapter that has no items, the list gives
                                    // way to the no-course text. With no adapter yet, only the
                                    // progress bar changes.
                                    progressBar.setVisibility(View.GONE);
                                    if (courseAdapter != null && courseAdapter.getItemCount() == 0) {
                                        recyclerCourses.setVisibility(View.GONE);
                                        textNoCourse.setVisibility(View.VISIBLE);
                                    } else if (courses.size() > 1 && courses.get(courses.size() - 1) == null) {
                                        // drop the trailing null placeholder
                                        courses.remove(courses.size() - 1);
                                        // After the removal, courses.size() equals the removed
                                        // index. For example, 5 items with a null last entry leave
                                        // 4, and position 4 is notified.
                                        courseAdapter.notifyItemRemoved(courses.size());
                                    }
                                }
                            }
                        } else if (response.code() == 204) {
                            // 204 No Content shows the empty message. Other codes, such as 401 or
                            // 500, leave every view as it was, including a visible progress bar.
                            progressBar.setVisibility(View.GONE);
                            textNoCourse.setVisibility(View.VISIBLE);
                            recyclerCourses.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        // Errors raised while handling the response, including view access, are
                        // only logged.
                        Logger.logError("FragmentInProgressCourses", "Exception--> " + e.toString());
                    }
                }

                @Override
                public void onFailure(Call<List<ModelCourseDetails>> call, Throwable t) {
                    if (getActivity() == null) {
                        return;
                    }
                    progressBar.setVisibility(View.GONE);
                    Logger.logError("FragmentInProgressCourses", "Exception--> " + t.toString());
                    // A network-level failure hides the spinner and shows the server-error toast.
                    Toast.makeText(getActivity(), (getResources().getString(R.string.server_error)), Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            // Catches synchronous failures while building the call, such as a null apiService or
            // urlParams.
            progressBar.setVisibility(View.GONE);
            Logger.logError("FragmentInProgressCourses", "Exception--> " + e.toString());
            Toast.makeText(getActivity(), (getResources().getString(R.string.server_error)), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * On a non-empty 200, stores the categories behind a leading "All Categories" entry built
     * here. An empty body or any other code leaves categories as it was.
     */
    private void loadCourseCategories() {
        Call<List<ModelCourseCategory>> courseCategories = apiService.getCourseCategories(authHeader);
        courseCategories.enqueue(new Callback<List<ModelCourseCategory>>() {
            @Override
            public void onResponse(Call<List<ModelCourseCategory>> call, Response<List<ModelCourseCategory>> response) {
                try {
                    // Validation runs before the status check here, unlike in loadCourses, so it
                    // also sees non-200 responses.
                    new DateUtils<ModelCourseCategory>().validateResponse(response, getActivity());
                    if (response.raw().code() == 200) {
                        if (response.body() != null) {
                            if (response.body().size() > 0) {
                                categories = new ArrayList<>();
                                categories.add(new ModelCourseCategory(0, "", "All Categories", ""));
                                categories.addAll(response.body());
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelCourseCategory>> call, Throwable t) {
                try {
                    Logger.logError("ERROR", "" + t.toString());
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        });
    }

    /**
     * openCourseDetails passes enrollModule.getValue(), or no value while none is stored. A 200
     * with an empty body stores null. Other codes keep the earlier value and show a server-error
     * toast.
     */
    private void loadEnrollConfig() {
        Call<CourseEnrollModule> configEnrollmentCall = apiService.getCourseEnrollConfiguration(authHeader);
        configEnrollmentCall.enqueue(new Callback<CourseEnrollModule>() {
            @Override
            public void onResponse(retrofit2.Call<CourseEnrollModule> call, retrofit2.Response<CourseEnrollModule> response) {
                try {
                    if (response != null) {
                        if (response.code() == 200) {
                            enrollModule = response.body();
                        } else {
                            Toast.makeText(getActivity(), (getResources().getString(R.string.server_error)), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(getActivity(), (getResources().getString(R.string.server_error)), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<CourseEnrollModule> call, java.lang.Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                try {
                    Logger.logException((Exception) t);
                    Toast.makeText(getActivity(), (getResources().getString(R.string.server_error)), Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    Logger.logException(e);
                }
            }
        });
    }

    /**
     * commit() writes isCourseApplicable synchronously, so the value is stored before the activity
     * starts. Both branches send the same course extras and clear
     * UserSession.isEnteredFromCourseLibrary. Only the catalogue branch adds the extra
     * isEnteredFromCourseLibrary. showCatalogue must be set first, which onCreateView does.
     */
    private void openCourseDetails(ModelCourseDetails course, View sharedElement) {
        Intent openCourseDetailsActivity;
        prefsEditor.putBoolean("isCourseApplicable", true);
        prefsEditor.commit();
        // Takes the catalogue branch when either the field or the urlParams value is "true". With
        // onCreateView's fixed inputs both are "false", so the else branch runs.
        if (showCatalogue.equalsIgnoreCase("true") || urlParams.getIsShowCatalogue().equalsIgnoreCase("true")) {
            openCourseDetailsActivity = new Intent(getActivity(), CourseDetailsNewActivity.class);
            openCourseDetailsActivity.putExtra("ThumbnailPath", course.getThumbnailPath());
            openCourseDetailsActivity.putExtra("CourseCode", course.getCode());
            openCourseDetailsActivity.putExtra("CourseTitle", course.getTitle());
            openCourseDetailsActivity.putExtra("CourseDescription", course.getDescription());
            openCourseDetailsActivity.putExtra("CourseId", course.getCourseId());
            openCourseDetailsActivity.putExtra("CourseType", course.getCourseType());
            openCourseDetailsActivity.putExtra("CourseConfigType", enrollModule == null ? null : enrollModule.getValue());
            openCourseDetailsActivity.putExtra("IsCourseCourseApplicable", course.isCourseApplicable());
            openCourseDetailsActivity.putExtra("CourseApprovalStatus", course.getCourseApprovalStatus());
            UserSession.isEnteredFromCourseLibrary = false;
            openCourseDetailsActivity.putExtra("isEnteredFromCourseLibrary", true);
        } else {
            openCourseDetailsActivity = new Intent(getActivity(), CourseDetailsNewActivity.class);
            openCourseDetailsActivity.putExtra("ThumbnailPath", course.getThumbnailPath());
            openCourseDetailsActivity.putExtra("CourseCode", course.getCode());
            openCourseDetailsActivity.putExtra("CourseTitle", course.getTitle());
            openCourseDetailsActivity.putExtra("CourseDescription", course.getDescription());
            openCourseDetailsActivity.putExtra("CourseId", course.getCourseId());
            openCourseDetailsActivity.putExtra("CourseType", course.getCourseType());
            openCourseDetailsActivity.putExtra("CourseConfigType", enrollModule == null ? null : enrollModule.getValue());
            openCourseDetailsActivity.putExtra("IsCourseCourseApplicable", course.isCourseApplicable());
            UserSession.isEnteredFromCourseLibrary = false;
            openCourseDetailsActivity.putExtra("CourseApprovalStatus", course.getCourseApprovalStatus());
        }
        // The clicked row view, with its transition name, becomes the shared element of the scene
        // transition.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(
                getActivity(), sharedElement, ViewCompat.getTransitionName(sharedElement));
        startActivity(openCourseDetailsActivity, options.toBundle());
    }

    /**
     * Posts a "Requested" status for the course. On 200 it sets the same status locally and
     * redraws the whole list; other codes and failures set the status to an empty string.
     */
    private void requestCourse(final ModelCourseDetails course) {
        progressBar.setVisibility(View.VISIBLE);
        ModelRequestForCourse request = new ModelRequestForCourse();
        request.setCourseId(course.getCourseId());
        request.setCourseTitle(course.getTitle());
        request.setRequestStatus("Requested");
        // Logs the request body serialized as JSON with Gson.
        Logger.logDebug("Course Request", "--> " + new GsonBuilder().create().toJson(request));
        Call<Void> requestForCourse = apiService.requestForCourse(authHeader, request);
        requestForCourse.enqueue(new Callback<Void>() {
            @Override
            public void onResponse(retrofit2.Call<Void> call, retrofit2.Response<Void> response) {
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        course.setCourseApprovalStatus("Requested");
                        // courseAdapter exists here because requestCourse is only called from that
                        // adapter's listener.
                        courseAdapter.notifyDataSetChanged();
                        Toast.makeText(getActivity(), "Your request has been sent successfully!", Toast.LENGTH_SHORT).show();
                    } else {
                        course.setCourseApprovalStatus("");
                        Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }

            @Override
            public void onFailure(retrofit2.Call<Void> call, java.lang.Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                progressBar.setVisibility(View.GONE);
                try {
                    course.setCourseApprovalStatus("");
                    Toast.makeText(getActivity(), R.string.request_fail, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Runs on every resume, so coming back from course details reloads the list and its enrollment
     * state.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            refreshCourses();
        }

    }

    /**
     * The three calls are started together and their callbacks can arrive in any order. When
     * offline, nothing is requested.
     */
    public void refreshCourses() {
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            loadEnrollConfig();
            try {
                loadCourses();
            } catch (Exception e) {
                Logger.logException(e);
            }
            loadCourseCategories();
        }
    }

    /**
     * Runs before onCreateView, so apiService and authHeader are ready before any request.
     * UserSession.loginResponse must already be set.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The header is the token type and access token joined by one space. For example, type
            // "Bearer" and token "xyz" give "Bearer xyz". If this throws, the error is logged and
            // authHeader stays unset.
            apiService = RetrofitClient.getClient().create(APIInterface.class);
            authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            Logger.logException(e);
        }
    }

    /**
     * Resets the filters each time the view is created, so requests target completed courses with
     * no category, subcategory, search or course type.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.frag_tab_allcourses, container, false);
        ButterKnife.bind(this, rootView);
        // These fixed values make the branches below choose "null" for category and subcategory,
        // plus the final else: showCatalogue "false" and sortOrder "recently".
        categoryId = 0;
        subcategoryId = 0;
        searchText = "null";
        pageSource = "";
        // getContext() must be non-null here, which holds while the fragment is attached during
        // view creation.
        prefs = getContext().getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
        prefsEditor = prefs.edit();
        if (this.categoryId == 0) {
            categoryParam = "null";
        } else {
            categoryParam = String.valueOf(categoryId);
        }
        if (this.subcategoryId == 0) {
            subcategoryParam = "null";
        } else {
            subcategoryParam = String.valueOf(subcategoryId);
        }
        urlParams = new ModelURLVars();
        courseType = "null";
        // A "catalogue" source sorts "a-z". A positive category turns on catalogue mode and leaves
        // sortOrder unchanged. A real search text sorts "undefined". Anything else sorts
        // "recently".
        if (pageSource.equalsIgnoreCase("catalogue")) {
            showCatalogue = "true";
            sortOrder = "a-z";
        } else {
            if (this.categoryId > 0) {
                showCatalogue = "true";
            } else {
                if (this.searchText != null && !this.searchText.equalsIgnoreCase("null") && this.searchText.length() > 0) {
                    showCatalogue = "true";
                    sortOrder = "undefined";
                } else {
                    showCatalogue = "false";
                    sortOrder = "recently";
                }
            }
        }
        // These values must be in place before onResume, which builds the request path from them
        // through refreshCourses.
        urlParams.setIndex(pageIndex);
        urlParams.setPageSize(pageSize);
        urlParams.setFinalCategory(categoryParam);
        urlParams.setSearch(searchText);
        urlParams.setStatus("completed");
        urlParams.setFinalSubcategory(subcategoryParam);
        urlParams.setCourseType(courseType);
        urlParams.setIsShowCatalogue(showCatalogue);
        urlParams.setSortBy(sortOrder);
        return rootView;
    }
}
