/*
 * onCreateView binds the views, sets the toolbar title and starts the request at once, with no
 * prior network check. Both callbacks hide the progress bar and then either fill the ListView or
 * show the empty text, adding a server-error toast for a failed call or an unexpected status code.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.NotificationAdapter;
import com.zennenor.empoweredtls.model.ModelNotification;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The signed-in user's notifications, from the server, in a list (NotificationAdapter); the
 * empty text when there are none.
 */
public class FragmentNotification extends Fragment {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.listNotifications)
    ListView mListNotifications;

    @BindView(R.id.noNotification)
    AppCompatTextView mNoNotification;

    @BindView(R.id.progressNotification)
    ProgressBar progressBarNotification;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_notification, container, false);
        ButterKnife.bind(this, view);
        toolbar.setTitle(R.string.notifications);
        // Requires UserSession.loginResponse to be set before this view is created.
        String authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        // The call is started from onCreateView itself, so each new view sends its own request.
        RetrofitClient.getClient().create(APIInterface.class).getNotifications(authHeader).enqueue(new Callback<List<ModelNotification>>() {
            @Override
            public void onResponse(Call<List<ModelNotification>> call, Response<List<ModelNotification>> response) {
                // The fragment may have been detached before the reply came back.
                if (getContext() == null) {
                    return;
                }
                progressBarNotification.setVisibility(View.GONE);
                // The adapter is used only for a non-empty body; an empty list falls through to
                // the empty text.
                if (response.body() != null && !response.body().isEmpty()) {
                    mListNotifications.setAdapter(new NotificationAdapter(getContext(), response.body()));
                } else {
                    // 200 with an empty list and 204 show only the empty text, while a code such
                    // as 500 shows the toast as well.
                    if (response.code() != 200 && response.code() != 204) {
                        Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                    }
                    mNoNotification.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<List<ModelNotification>> call, Throwable t) {
                if (getContext() == null) {
                    return;
                }
                progressBarNotification.setVisibility(View.GONE);
                // A transport failure gets the same toast and empty text as a bad status code.
                Toast.makeText(getContext(), R.string.server_error, Toast.LENGTH_SHORT).show();
                mNoNotification.setVisibility(View.VISIBLE);
            }
        });
        return view;
    }
}
