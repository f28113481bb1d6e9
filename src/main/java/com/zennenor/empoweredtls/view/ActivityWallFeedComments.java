/*
 * Lists the comments on one wall-feed post and lets the user add a comment. onCreate reads the
 * post id from the "feedID" extra and builds the token from the session. It then loads the
 * comments and wires the post button. postComment sends the typed text with the post id, and on
 * HTTP 200 it calls fetchComments again. That fetch rebuilds the list and clears the input. token
 * and feedId are set once in onCreate and used by both requests.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.CommentsAdapter;
import com.zennenor.empoweredtls.model.ModelFeedCommentRequest;
import com.zennenor.empoweredtls.model.ModelFeedCommentsDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityWallFeedComments extends ActivityBase {

    @BindView(R.id.recycler_comments)
    RecyclerView commentsList;
    @BindView(R.id.edit_comment)
    AppCompatEditText editComment;
    @BindView(R.id.post_comment)
    AppCompatImageButton btnPostComment;
    @BindView(R.id.commentsProgressBar)
    ProgressBar progressBar;

    private APIInterface apiInterface;
    /**
     * Each successful fetch replaces both the adapter and the list it shows.
     */
    CommentsAdapter commentsAdapter;
    List<ModelFeedCommentsDetails> comments;
    /**
     * Stays "" if reading the session throws in onCreate; requests are then sent with an empty
     * token.
     */
    private String token = "";
    /**
     * Stays 0 when the intent has no "feedID" extra, and requests still go out with id 0.
     */
    private int feedId = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_feed_comments);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            feedId = intent.getIntExtra("feedID", 0);
        }

        // A null loginResponse is caught here and only logged. If the client was already created,
        // apiInterface is set and token stays "".
        try {
            apiInterface = RetrofitClient.getClient().create(APIInterface.class);
            token = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            Logger.logError(e);
        }

        fetchComments();

        btnPostComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is sent exactly as typed, including an empty string; no check is made
                // here.
                String comment = editComment.getText().toString();
                postComment(comment);
            }
        });

    }

    /**
     * Each response builds a new layout manager and a new adapter rather than updating the
     * existing ones, so the list starts again from the top.
     */
    private void fetchComments() {
        try {
            Call<List<ModelFeedCommentsDetails>> call = apiInterface.getFeedComments(token, feedId);
            call.enqueue(new Callback<List<ModelFeedCommentsDetails>>() {
                @Override
                public void onResponse(Call<List<ModelFeedCommentsDetails>> call, Response<List<ModelFeedCommentsDetails>> response) {
                    try {
                        // Only status 200 updates the list; any other code is ignored without a
                        // toast.
                        if (response.code() == 200) {
                            comments = response.body();
                            // Clearing here empties the input both on the first load and after a
                            // posted comment's refresh returns.
                            editComment.setText("");

                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(ActivityWallFeedComments.this, LinearLayoutManager.VERTICAL, false);
                            commentsAdapter = new CommentsAdapter(ActivityWallFeedComments.this, comments);
                            commentsList.setLayoutManager(linearLayoutManager);
                            commentsList.setAdapter(commentsAdapter);
                        }
                    } catch (Exception e) {
                        Logger.logError(e);
                    }
                }

                @Override
                public void onFailure(Call<List<ModelFeedCommentsDetails>> call, Throwable t) {
                    // Shown for network errors, timeouts or a failure to convert the response.
                    Toast.makeText(ActivityWallFeedComments.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Logger.logError(e);
        }
    }

    /**
     * The response body is never read; only the status code decides what happens next.
     */
    private void postComment(String comment) {
        try {
            ModelFeedCommentRequest modelFeedCommentRequest = new ModelFeedCommentRequest();
            modelFeedCommentRequest.setFeedTableId(feedId);
            modelFeedCommentRequest.setComment(comment);

            Call<ModelFeedCommentRequest> call = apiInterface.postFeedComment(token, modelFeedCommentRequest);
            call.enqueue(new Callback<ModelFeedCommentRequest>() {
                @Override
                public void onResponse(Call<ModelFeedCommentRequest> call, Response<ModelFeedCommentRequest> response) {
                    try {
                        if (response.code() == 200) {
                            // A successful post refreshes the whole list so the new comment
                            // appears.
                            fetchComments();
                        } else {
                            Toast.makeText(ActivityWallFeedComments.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        Toast.makeText(ActivityWallFeedComments.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                        Logger.logError(e);
                    }

                }

                @Override
                public void onFailure(Call<ModelFeedCommentRequest> call, Throwable t) {
                    Toast.makeText(ActivityWallFeedComments.this, "Something went wrong...", Toast.LENGTH_SHORT).show();
                }
            });
        } catch (Exception e) {
            Logger.logError(e);
        }

    }
}
