/*
 * Lists the posts of a course's discussion and lets the user add one. onCreate reads the course
 * id, relabels the shared step layout's text box and button, builds the API service and token, and
 * calls loadPosts. post sends the trimmed message and, on status 200, clears the box and calls
 * loadPosts so the new post appears among the rest.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;

import com.zennenor.empoweredtls.model.ModelDiscussion;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The discussion of a course (extras CourseID, CourseName): its posts, oldest first, and a box to
 * post to it.
 */
public class DiscussionActivity extends ActivityBase {

    /**
     * Built once in onCreate and used by both loadPosts and post.
     */
    private APIInterface apiService;
    private String authToken;
    private int courseId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_step);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getIntent().getStringExtra("CourseName"));
        toolbar.setNavigationOnClickListener(view -> onBackPressed());

        // 0 when the extra is absent; it is sent as given.
        courseId = getIntent().getIntExtra("CourseID", 0);
        ((EditText) findViewById(R.id.editStepText)).setHint(R.string.write_message);
        ((TextView) findViewById(R.id.btnStepSubmit)).setText(R.string.post);
        findViewById(R.id.btnStepSubmit).setOnClickListener(view -> post());
        apiService = RetrofitClient.getClient().create(APIInterface.class);
        authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        loadPosts();
    }

    private void loadPosts() {
        apiService.getDiscussion(authToken, courseId).enqueue(new Callback<List<ModelDiscussion>>() {
            @Override
            public void onResponse(Call<List<ModelDiscussion>> call, Response<List<ModelDiscussion>> response) {
                // A status other than 200, or a missing body, keeps the last list on screen and
                // shows a server error toast.
                if (response.code() != 200 || response.body() == null) {
                    Toast.makeText(DiscussionActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    return;
                }
                LinearLayout layout = findViewById(R.id.layoutStepItems);
                // Each load rebuilds the list from scratch, so reloading after a post does not
                // duplicate earlier rows.
                layout.removeAllViews();
                for (ModelDiscussion post : response.body()) {
                    TextView text = new TextView(DiscussionActivity.this);
                    // Each row reads as the user name, the date in parentheses, a colon and the
                    // message, for example "name (date): text". Posts keep the order the server
                    // sent them in.
                    text.setText(post.getUserName() + " (" + post.getDate() + "): " + post.getMessage());
                    layout.addView(text);
                }
                // An empty list gets a single no_posts line instead.
                if (response.body().isEmpty()) {
                    TextView text = new TextView(DiscussionActivity.this);
                    text.setText(R.string.no_posts);
                    layout.addView(text);
                }
            }

            @Override
            public void onFailure(Call<List<ModelDiscussion>> call, Throwable t) {
                Toast.makeText(DiscussionActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void post() {
        // Held final so the callback can clear it after the server accepts the post.
        final EditText message = findViewById(R.id.editStepText);
        apiService.postDiscussion(authToken, courseId, new ModelDiscussion(message.getText().toString().trim()))
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.code() == 200) {
                            // The text is cleared only on success, so a failed post keeps what the
                            // user typed.
                            message.setText("");
                            loadPosts();
                        } else {
                            Toast.makeText(DiscussionActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                        Toast.makeText(DiscussionActivity.this, R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
