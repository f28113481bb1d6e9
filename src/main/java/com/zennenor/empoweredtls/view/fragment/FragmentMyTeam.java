/*
 * Lists the signed-in user's team. onCreateView binds the views, builds the auth header and either
 * starts loadTeam or shows a blocking no-connection dialog that finishes the activity. A non-null
 * reply is kept in the static teamList; if it is non-empty, a TeamAdapter shows it in a vertical
 * RecyclerView, and if it is empty, noTeam is shown. The adapter reports taps to
 * onTeamMemberSelected, which opens TeamUserActivity for that member.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.TeamAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelMyTeam;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.TeamUserActivity;
import com.zennenor.ujjivan.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentMyTeam extends Fragment implements TeamAdapter.TeamMemberListener  {
    @BindView(R.id.recyclerMyTeam)
    RecyclerView recyclerMyTeam;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.noTeam)
    AppCompatTextView noTeam;
    /**
     * It is public and static, so it is shared by every instance and readable from other classes,
     * and each non-null reply replaces it.
     */
    public static List<ModelMyTeam> teamList;
    private APIInterface apiInterface;
    private String authToken;
    View rootView;

    /**
     * Enqueues the request, and Retrofit delivers the reply on the main thread.
     */
    private void loadTeam() {
        Call<List<ModelMyTeam>> callAlarm = apiInterface.getMyTeam(authToken);
        callAlarm.enqueue(new Callback<List<ModelMyTeam>>() {
            @Override
            public void onResponse(Call<List<ModelMyTeam>> call, Response<List<ModelMyTeam>> response) {
                // Every reply with a body is treated as the team list whatever its status code; a
                // null body leaves noTeam untouched.
                progressBar.setVisibility(View.GONE);
                try {
                    if (response.body() != null) {
                        // Assigns and tests in one step: a list of size 0 shows noTeam, while a
                        // size of 1 or more builds the adapter.
                        if ((teamList = response.body()).size() > 0) {
                            TeamAdapter teamAdapter = new TeamAdapter(getActivity(), teamList, FragmentMyTeam.this);
                            recyclerMyTeam.setAdapter(teamAdapter);
                            // A vertical, non-reversed linear layout, so members appear in the
                            // order the server sent them.
                            RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false);
                            recyclerMyTeam.setLayoutManager(layoutManager);
                            noTeam.setVisibility(View.GONE);
                        } else {
                            noTeam.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (Exception e) {
                    // Any exception while building the list shows the server error toast and
                    // finishes the host activity.
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<List<ModelMyTeam>> call, Throwable t) {
                // The fragment may be detached by the time the failure arrives.
                if (getActivity() == null) {
                    return;
                }
                try {
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onTeamMemberSelected(ModelMyTeam member) {
        Intent userActivity = new Intent(getActivity(), TeamUserActivity.class);
        userActivity.putExtra("UserID", member.getUserId());
        userActivity.putExtra("UserRole", member.getChangedUserRole());
        startActivity(userActivity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView = inflater.inflate(R.layout.fragment_my_team, container, false);
        ButterKnife.bind(this, rootView);
        // An exception here is only printed, and apiInterface and authToken then keep their
        // earlier values.
        try {
            apiInterface = RetrofitClient.getClient().create(APIInterface.class);
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The network is checked once, when the view is created.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            loadTeam();
        } else {
            ModelAlertDialog alertDialogModel = new ModelAlertDialog();
            alertDialogModel.setSuccess(false);
            alertDialogModel.setInfo(false);
            alertDialogModel.setAlertTitle(getResources().getString(R.string.noConnection));
            alertDialogModel.setAlertMsg(getResources().getString(R.string.noInternet));
            alertDialogModel.setPositiveEnabled(true);
            alertDialogModel.setNegativeEnabled(false);
            alertDialogModel.setNeutralEnabled(false);
            alertDialogModel.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), alertDialogModel);
            alertDialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Non-cancelable, so the OK button, which finishes the activity, is the only way out.
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    getActivity().finish();
                }
            });
            alertDialog.show();
        }
        return rootView;
    }
}
