/*
 * Pages through one user's courses, PAGE_SIZE at a time, appending each page into a single list
 * that TeamCourseAdapter shows. A null entry at the end of that list serves as the loading footer:
 * it is added before a next-page request and removed when that request ends, whatever the result.
 * pageIndex advances only on a successful page, and lastPage stops further requests once a page
 * comes back short or the server answers with an error. The adapter's load-more callback and
 * resetLoading must pair up, so each finished request lets scrolling trigger the next one.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.adapter.TeamCourseAdapter;
import com.zennenor.empoweredtls.model.ModelUserCourse;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The courses behind a learning status, a page at a time: the user of the extra UserID (the
 * signed-in user's own when it is missing), titled with the extra username. Scrolling near the end
 * loads the next page (TeamCourseAdapter's load-more).
 */
public class LearningStatusCourseListActivity extends ActivityBase {

    /**
     * A page with fewer rows marks the end. For 23 courses the pages hold 10, 10 and 3, and the
     * third sets lastPage.
     */
    private static final int PAGE_SIZE = 10;

    /**
     * Shared with the adapter and changed in place, so each change must be followed by a notify
     * call.
     */
    private final List<ModelUserCourse> courses = new ArrayList<>();
    private TeamCourseAdapter adapter;
    private APIInterface apiService;
    private String authToken;
    private String userId;
    /**
     * Pages are counted from 1 and move on only after a successful page.
     */
    private int pageIndex = 1;
    private boolean lastPage;
    private ProgressBar progressBar;
    private AppCompatTextView noCourses;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learning_status_course_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        String title = getIntent().getStringExtra("username");
        // A missing or empty username falls back to the generic course-details title.
        toolbar.setTitle(title == null || title.isEmpty() ? getString(R.string.course_details) : title);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        toolbar.setNavigationOnClickListener(v -> finish());
        progressBar = findViewById(R.id.progressBar);
        noCourses = findViewById(R.id.noCourses);
        userId = getIntent().getStringExtra("UserID");
        if (userId == null) {
            // Without the extra the screen shows the signed-in user's own courses.
            userId = UserSession.userId;
        }
        apiService = RetrofitClient.getClient().create(APIInterface.class);
        authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        RecyclerView recycler = findViewById(R.id.recyclerCourses);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeamCourseAdapter(this, courses, recycler);
        recycler.setAdapter(adapter);
        adapter.setOnLoadMoreListener(() -> {
            if (!lastPage) {
                // Posted so the footer row is inserted after the current scroll pass, not inside
                // the adapter's scroll callback.
                recycler.post(() -> {
                    // The null row is the loading footer, notified at its new last index.
                    courses.add(null);
                    adapter.notifyItemInserted(courses.size() - 1);
                    loadPage();
                });
            }
        });
        loadPage();
    }

    private void loadPage() {
        apiService.getUserCourses(authToken, userId, pageIndex, PAGE_SIZE).enqueue(new Callback<List<ModelUserCourse>>() {
            @Override
            public void onResponse(Call<List<ModelUserCourse>> call, Response<List<ModelUserCourse>> response) {
                // The footer comes off before the page is added, so new rows follow the last real
                // course.
                removeFooter();
                List<ModelUserCourse> page = response.body();
                if (response.code() == 200 && page != null) {
                    courses.addAll(page);
                    pageIndex++;
                    // A full page of exactly 10 keeps paging; the next request may then return
                    // nothing, which also sets lastPage.
                    lastPage = page.size() < PAGE_SIZE;
                    adapter.notifyDataSetChanged();
                } else {
                    // Any other code ends paging for good.
                    lastPage = true;
                }
                noCourses.setVisibility(courses.isEmpty() ? View.VISIBLE : View.GONE);
                // Lets the adapter fire load-more again; after a network failure lastPage is
                // unchanged, so a later scroll retries the same pageIndex.
                adapter.resetLoading();
            }

            @Override
            public void onFailure(Call<List<ModelUserCourse>> call, Throwable t) {
                removeFooter();
                Toast.makeText(LearningStatusCourseListActivity.this, R.string.loadFailed, Toast.LENGTH_SHORT).show();
                adapter.resetLoading();
            }
        });
    }

    /**
     * Also hides the full-screen progress bar, which covers the first load.
     */
    private void removeFooter() {
        progressBar.setVisibility(View.GONE);
        // Only a trailing null is removed, so a reply with no footer showing leaves the list
        // alone; after the removal, size() is the old last index to notify.
        if (!courses.isEmpty() && courses.get(courses.size() - 1) == null) {
            courses.remove(courses.size() - 1);
            adapter.notifyItemRemoved(courses.size());
        }
    }
}
