/*
 * Fetches the user's opinion polls once, when the view is created, and lists them in a vertical
 * RecyclerView through OpinionPollAdapter. When there are no polls, or the call fails, it shows
 * the empty-state text instead. The progress bar is shown before the request and hidden in both
 * callbacks. Both callbacks first check isAdded, so a response that arrives after the fragment is
 * detached touches no views.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.adapter.OpinionPollAdapter;
import com.zennenor.empoweredtls.model.ModelOpinionPoll;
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
 * The opinion poll list: the user's polls from the server, each with a completed or pending icon.
 * The dashboard's opinion poll card and OpinionPollListActivity show it.
 */
public class FragmentPollList extends Fragment {

    private RecyclerView recyclerPolls;
    private AppCompatTextView noPolls;
    private ProgressBar progressBar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.plain_list, container, false);
        recyclerPolls = view.findViewById(R.id.recyclerList);
        noPolls = view.findViewById(R.id.emptyText);
        progressBar = view.findViewById(R.id.progressBar);
        noPolls.setText(R.string.no_polls);
        loadPolls();
        return view;
    }

    private void loadPolls() {
        // Without a login response, the request is sent with a null header instead of failing
        // here.
        String auth = UserSession.loginResponse == null ? null
                : UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        progressBar.setVisibility(View.VISIBLE);
        RetrofitClient.getClient().create(APIInterface.class).getOpinionPolls(auth).enqueue(new Callback<List<ModelOpinionPoll>>() {
            @Override
            public void onResponse(Call<List<ModelOpinionPoll>> call, Response<List<ModelOpinionPoll>> response) {
                // Once the fragment is detached, getContext and getActivity can return null, so
                // the callback stops early.
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                // Every response, error status or not, is passed with the activity to
                // DateUtils.validateResponse before the list is shown.
                new DateUtils<List<ModelOpinionPoll>>().validateResponse(response, getActivity());
                // An empty list takes the same path as a null body and shows the no-polls text.
                if (response.body() != null && !response.body().isEmpty()) {
                    recyclerPolls.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
                    recyclerPolls.setAdapter(new OpinionPollAdapter(getContext(), response.body()));
                    recyclerPolls.setVisibility(View.VISIBLE);
                } else {
                    noPolls.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<ModelOpinionPoll>> call, Throwable t) {
                if (!isAdded()) return;
                progressBar.setVisibility(View.GONE);
                // On a network failure no adapter is set; only the empty-state text shows.
                noPolls.setVisibility(View.VISIBLE);
            }
        });
    }
}
