/*
 * Shows the reviews for the courseId extra, loading them when the screen is created and again each
 * time RatingAndReviewDialog calls back into loadReviews. The rate button appears only for a
 * course whose status is completed. Every reply, failed or not, first hides the loader through
 * DateUtils.hideLoader. Any outcome other than a 200 with a body shows a server-error toast and
 * keeps the reviews already shown.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.adapter.ReviewsAdapter;
import com.zennenor.empoweredtls.dialog.RatingAndReviewDialog;
import com.zennenor.empoweredtls.model.ModelRatingNReviewMaster;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A course's ratings and reviews (extras courseId, courseStatus, courseTitle). A learner who has
 * completed the course rates it through RatingAndReviewDialog; closing the dialog reloads the
 * reviews.
 */
public class ActivityRatingsAndReviews extends ActivityBase {

    private int courseId;
    private RecyclerView recyclerReviews;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ratings_and_reviews);
        // Without the extra, courseId is 0 and the request asks for course 0.
        courseId = getIntent().getIntExtra("courseId", 0);
        final String courseTitle = getIntent().getStringExtra("courseTitle");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because setSupportActionBar has just been called.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.ratings_and_reviews);
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        recyclerReviews = findViewById(R.id.recyclerReviews);
        recyclerReviews.setLayoutManager(new LinearLayoutManager(this));
        View rateCourse = findViewById(R.id.btnRateCourse);
        // Calling equalsIgnoreCase on the constant means a missing status hides the button instead
        // of throwing; "Completed" and "COMPLETED" both show it.
        rateCourse.setVisibility("completed".equalsIgnoreCase(getIntent().getStringExtra("courseStatus")) ? View.VISIBLE : View.GONE);
        // The dialog gets the courseId read at creation and this::loadReviews as its callback, so
        // the list reloads with the same course.
        rateCourse.setOnClickListener(view -> new RatingAndReviewDialog(this, courseId, courseTitle, this::loadReviews).show());
        loadReviews();
    }

    private void loadReviews() {
        // UserSession.loginResponse must be non-null, or this throws before any request is sent.
        String authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        RetrofitClient.getClient().create(APIInterface.class).getRatingAndReviews(authToken, courseId)
                .enqueue(new Callback<ModelRatingNReviewMaster>() {
                    @Override
                    public void onResponse(Call<ModelRatingNReviewMaster> call, Response<ModelRatingNReviewMaster> response) {
                        DateUtils.hideLoader(ActivityRatingsAndReviews.this);
                        // Only exactly 200 counts as success: another 2xx such as 204, or a null
                        // body, shows the error toast and keeps the previous adapter.
                        if (response.code() != 200 || response.body() == null) {
                            Toast.makeText(ActivityRatingsAndReviews.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                            return;
                        }
                        recyclerReviews.setAdapter(new ReviewsAdapter(ActivityRatingsAndReviews.this, response.body()));
                        // getModelReviewsList must return non-null; an empty list shows the
                        // no-reviews text above an empty adapter.
                        findViewById(R.id.textNoReviews).setVisibility(
                                response.body().getModelReviewsList().isEmpty() ? View.VISIBLE : View.GONE);
                    }

                    @Override
                    public void onFailure(Call<ModelRatingNReviewMaster> call, Throwable t) {
                        DateUtils.hideLoader(ActivityRatingsAndReviews.this);
                        Toast.makeText(ActivityRatingsAndReviews.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
