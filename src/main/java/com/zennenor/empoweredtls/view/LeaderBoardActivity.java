/*
 * Loads the organisation's top ranks from the server and lists them. One path, loadRanks, serves
 * both the first load (10 ranks, no attribute) and every filter the dialog hands back through
 * applyFilter. Each reply, success or failure, ends in show, which hides the progress bar,
 * replaces the adapter and toggles the no-users text.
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

import com.zennenor.empoweredtls.adapter.LeaderBoardAdapter2;
import com.zennenor.empoweredtls.dialog.LeadershipFilterDialog;
import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.model.ModelLeaderBoardRequest;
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
 * The leaderboard: the organisation's top ranks (10 at first). The filter icon opens
 * LeadershipFilterDialog, whose attribute and rank count reload the list from the server.
 */
public class LeaderBoardActivity extends ActivityBase implements LeadershipFilterDialog.FilterListener {

    RecyclerView recyclerLeaderBoard;
    ProgressBar progressBar;
    /**
     * Shown only when the list being displayed is empty, including after a failed load.
     */
    AppCompatTextView noUser;

    private APIInterface apiInterface;
    /**
     * Built once in onCreate and reused by every reload, so UserSession.loginResponse must be set
     * before this screen opens.
     */
    private String authHeader;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_leader_board);
        Toolbar toolbar = findViewById(R.id.toolbar);
        recyclerLeaderBoard = findViewById(R.id.recyclerLeaderBoard);
        progressBar = findViewById(R.id.progressBar);
        noUser = findViewById(R.id.noUser);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        recyclerLeaderBoard.setLayoutManager(new LinearLayoutManager(this));

        authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        apiInterface = RetrofitClient.getClient().create(APIInterface.class);
        findViewById(R.id.leaderFilter).setOnClickListener(v -> {
            LeadershipFilterDialog dialog = new LeadershipFilterDialog(this);
            // The activity itself takes the dialog's choice through applyFilter.
            dialog.setFilterListener(this);
            dialog.show();
        });
        loadRanks(10, "");
    }

    @Override
    public void applyFilter(String attribute_name, int rank_value) {
        // The dialog gives the attribute first, but loadRanks takes the count first.
        loadRanks(rank_value, attribute_name);
    }

    /**
     * Each call starts a fresh request; nothing cancels an earlier one still in flight.
     */
    private void loadRanks(int ranks, String attribute) {
        progressBar.setVisibility(View.VISIBLE);
        ModelLeaderBoardRequest request = new ModelLeaderBoardRequest();
        request.setRanks(ranks);
        // The first load sends an empty attribute; the house code is always sent empty.
        request.setConfiguredColumnName(attribute);
        request.setHouseCode("");
        apiInterface.getTopRanks(authHeader, request).enqueue(new Callback<List<ModelLeaderBoard>>() {
            @Override
            public void onResponse(Call<List<ModelLeaderBoard>> call, Response<List<ModelLeaderBoard>> response) {
                // Only the body is checked, not the code: any reply without a body reaches show as
                // null and is treated like a failure.
                show(response.body());
            }

            @Override
            public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {
                show(null);
            }
        });
    }

    private void show(List<ModelLeaderBoard> leaders) {
        progressBar.setVisibility(View.GONE);
        // Null stands for both a failed call and a missing body; an empty list is put in its place
        // so the old rows disappear and the no-users text shows.
        if (leaders == null) {
            Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
            leaders = new ArrayList<>();
        }
        // A new adapter each time replaces the whole list rather than updating it.
        recyclerLeaderBoard.setAdapter(new LeaderBoardAdapter2(this, leaders));
        noUser.setVisibility(leaders.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up closes the screen directly; there is no inner level to step back through.
        finish();
        return true;
    }
}
