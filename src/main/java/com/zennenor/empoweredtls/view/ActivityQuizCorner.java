/*
 * Fetches the user's quizzes once per onCreate and shows a progress bar while the request runs.
 * When the request ends, the bar is hidden and either the quiz list or the empty text is shown. An
 * empty list, a missing body and a network failure all end the same way, with the empty text.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.adapter.QuizAdapter;
import com.zennenor.empoweredtls.model.ModelQuizCorner;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The quiz corner screen: the user's quizzes from the server. A quiz notification opens it with the
 * quiz id as extra "search".
 */
public class ActivityQuizCorner extends ActivityBase {

    private RecyclerView recyclerQuizzes;
    private AppCompatTextView noQuizzes;
    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quiz_corner);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.quiz_corner);
        setSupportActionBar(toolbar);
        recyclerQuizzes = findViewById(R.id.recyclerList);
        noQuizzes = findViewById(R.id.emptyText);
        progressBar = findViewById(R.id.progressBar);
        noQuizzes.setText(R.string.no_quizzes);
        loadQuizzes();
    }

    private void loadQuizzes() {
        // Without a login response the call is still sent, with a null auth argument, instead of
        // throwing.
        String auth = UserSession.loginResponse == null ? null
                : UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        progressBar.setVisibility(View.VISIBLE);
        RetrofitClient.getClient().create(APIInterface.class).getQuizzes(auth).enqueue(new Callback<List<ModelQuizCorner>>() {
            @Override
            public void onResponse(Call<List<ModelQuizCorner>> call, Response<List<ModelQuizCorner>> response) {
                progressBar.setVisibility(View.GONE);
                // validateResponse receives every response, error statuses included, before the
                // body is checked.
                new DateUtils<List<ModelQuizCorner>>().validateResponse(response, ActivityQuizCorner.this);
                // A null body and an empty list both count as no quizzes. The layout manager is
                // attached only when there is data, and neither branch hides the other view; this
                // holds because loadQuizzes runs only once per screen.
                if (response.body() != null && !response.body().isEmpty()) {
                    recyclerQuizzes.setLayoutManager(new LinearLayoutManager(ActivityQuizCorner.this, RecyclerView.VERTICAL, false));
                    recyclerQuizzes.setAdapter(new QuizAdapter(ActivityQuizCorner.this, response.body()));
                    recyclerQuizzes.setVisibility(View.VISIBLE);
                } else {
                    noQuizzes.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<ModelQuizCorner>> call, Throwable t) {
                // A network failure looks the same as having no quizzes; no error message sets it
                // apart.
                progressBar.setVisibility(View.GONE);
                noQuizzes.setVisibility(View.VISIBLE);
            }
        });
    }
}
