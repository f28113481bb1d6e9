/*
 * Shows a full-screen dialog where the user rates a course with a star bar and an optional
 * comment, then posts the rating and swaps to a success panel. onCreate binds the views, builds
 * the API service and auth header from the session's login response, and wires three listeners.
 * The submit listener checks the network and a non-zero rating before submitRating runs.
 * submitRating turns the bar value into a whole-star count, one-hot star flags and an integer
 * average, and sends them in the background; the response then toggles between the review and
 * success layouts. Without a network it opens an alert whose OK button also closes the host
 * activity.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelPostRating;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.ActivityRatingsAndReviews;
import com.zennenor.ujjivan.R;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RatingAndReviewDialog extends Dialog {
    /**
     * Built once in onCreate as token type, a space, then access token, so type T and token X give
     * "T X"; stays null until then.
     */
    private String authToken;
    @BindView(R.id.layout_review)
    LinearLayout layoutReview;
    @BindView(R.id.success_layout)
    LinearLayout layoutSuccess;
    @BindView(R.id.btnCloseReview)
    LinearLayout closeReview;
    @BindView(R.id.ratingBar)
    RatingBar ratingBar;
    @BindView(R.id.edit_comment_review)
    AppCompatEditText editReviewComment;
    @BindView(R.id.btn_submit_review)
    AppCompatButton btnSubmitReview;
    @BindView(R.id.textCourseName)
    AppCompatTextView textCourseName;
    @BindView(R.id.textRatingCount)
    AppCompatTextView textRatingCount;

    private String courseName;
    private int courseId;

    private APIInterface apiService;
    private ActivityRatingsAndReviews activity;

    public interface ReviewCloseListener {
        void onCloseRequested();
    }

    /**
     * Told before the dialog dismisses itself from the close button; it is called with no null
     * check, so callers must pass one.
     */
    ReviewCloseListener listener;

    public RatingAndReviewDialog(ActivityRatingsAndReviews context, int courseID, String courseName, ReviewCloseListener listener) {
        super(context);
        this.activity = context;
        this.courseId = courseID;
        this.courseName = courseName;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_rating_n_review);
        // Set after setContentView so the window fills the screen instead of wrapping the layout.
        getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Must follow setContentView, because the views are looked up in the content just set; a
        // missing id throws here.
        ButterKnife.bind(this);
        // If the session has no login response yet, the exception is logged and apiService and
        // authToken stay null.
        try {
            apiService = RetrofitClient.getClient().create(APIInterface.class);
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            Logger.logException(e);
        }
        textCourseName.setText(courseName);
        setupListeners();

    }

    private void setupListeners() {
        btnSubmitReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View click) {
                // Connectivity is checked before the rating, so an offline user gets the alert
                // even with no stars chosen.
                if (NetworkUtils.isNetworkAvailable(activity)) {
                    // A zero rating means no star was picked, and no request is sent.
                    if (ratingBar.getRating() == 0) {
                        Toast.makeText(activity, "Please give rating.", Toast.LENGTH_SHORT).show();
                    } else {
                        //call api to update rating and review
                        submitRating();
                    }
                } else {
                    showNoInternetAlert();
                }
            }
        });
        closeReview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View click) {
                // The listener runs first, while the dialog is still showing.
                listener.onCloseRequested();
                dismiss();
            }
        });
        ratingBar.setOnRatingBarChangeListener(new RatingBar.OnRatingBarChangeListener() {
            @Override
            public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
                // Shows the float as it is, so four stars reads "4.0  Star" and a half step reads
                // "3.5  Star".
                textRatingCount.setText(rating + "  Star");
            }
        });
    }

    private void submitRating() {

        // The cast truncates toward zero, so 3.5 stars is sent as 3.
        int ratings = (int) ratingBar.getRating();
        // Integer division: ratings of 1 to 4 give 0 and only 5 gives 1.
        int average = ratings / 5;


        ModelPostRating modelPostRating = new ModelPostRating();
        modelPostRating.setCourseId(courseId);
        modelPostRating.setReviewRating(ratings);

        // Exactly one of the five star flags is set to 1, matching the whole-star count; a count
        // outside 1 to 5 sets none of them.
        if (ratings == 1) {
            modelPostRating.setOneStar(1);
            modelPostRating.setTwoStar(0);
            modelPostRating.setThreeStar(0);
            modelPostRating.setFourStar(0);
            modelPostRating.setFiveStar(0);
        } else if (ratings == 2) {
            modelPostRating.setOneStar(0);
            modelPostRating.setTwoStar(1);
            modelPostRating.setThreeStar(0);
            modelPostRating.setFourStar(0);
            modelPostRating.setFiveStar(0);
        } else if (ratings == 3) {
            modelPostRating.setOneStar(0);
            modelPostRating.setTwoStar(0);
            modelPostRating.setThreeStar(1);
            modelPostRating.setFourStar(0);
            modelPostRating.setFiveStar(0);
        } else if (ratings == 4) {
            modelPostRating.setOneStar(0);
            modelPostRating.setTwoStar(0);
            modelPostRating.setThreeStar(0);
            modelPostRating.setFourStar(1);
            modelPostRating.setFiveStar(0);
        } else if (ratings == 5) {
            modelPostRating.setOneStar(0);
            modelPostRating.setTwoStar(0);
            modelPostRating.setThreeStar(0);
            modelPostRating.setFourStar(0);
            modelPostRating.setFiveStar(1);
        }
        modelPostRating.setRatingId(0);
        modelPostRating.setAverage(average);
        modelPostRating.setReviewText(editReviewComment.getText().toString());

        // enqueue returns at once; Retrofit runs the callbacks on Android's main thread, so they
        // may change the views directly.
        apiService.postRatingAndReview(authToken, modelPostRating).enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                try {
                    // Only status 200 counts as success; any other code, including other 2xx
                    // codes, keeps the form visible and shows a server error.
                    if (response.code() == 200) {
                        layoutReview.setVisibility(View.GONE);
                        layoutSuccess.setVisibility(View.VISIBLE);
                    } else {
                        layoutSuccess.setVisibility(View.GONE);
                        layoutReview.setVisibility(View.VISIBLE);
                        Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();

                    }
                    // Reached after either branch; an exception thrown above it skips this call
                    // and falls through to the toast in the catch.
                    DateUtils.hideLoader(activity);
                } catch (Exception e) {
                    Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                try {
                    // The catch covers the case where the string resource cannot be found.
                    Toast.makeText(activity, R.string.server_error, Toast.LENGTH_SHORT).show();
                } catch (Resources.NotFoundException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    private void showNoInternetAlert() {

        final ModelAlertDialog alertDialog = new ModelAlertDialog();

        alertDialog.setSuccess(false);
        alertDialog.setInfo(false);
        alertDialog.setAlertTitle(activity.getResources().getString(R.string.noConnection));
        alertDialog.setAlertMsg(activity.getResources().getString(R.string.noInternet));
        alertDialog.setPositiveEnabled(true);
        alertDialog.setNegativeEnabled(false);
        alertDialog.setNeutralEnabled(false);
        alertDialog.setTextPositiveBtn(activity.getResources().getString(R.string.ok));

        final CustomAlertDialog alert = new CustomAlertDialog(activity, alertDialog);
        alert.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
        alert.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alert.setCancelable(true);
        alert.setCanceledOnTouchOutside(true);

        alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alert.dismiss();
                // OK also finishes the host activity, so the rating screen closes along with the
                // alert; cancelling with back or an outside touch only closes the alert.
                activity.finish();
            }
        });

        alert.show();

    }


}
