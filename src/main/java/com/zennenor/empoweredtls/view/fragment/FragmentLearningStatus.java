/*
 * Shows one user's course progress as a pie chart of not-started, in-progress and completed counts
 * and, in profile mode, also shows the caller's rank and points. onCreateView reads the fragment
 * arguments, builds the API service and auth header, and sets which views are visible.
 * onActivityCreated runs later and, when a network is available, sends two independent
 * asynchronous requests whose callbacks fill the chart and the rank row. Both requests read the
 * apiService, authHeader, userId and profileMode fields written in onCreateView, so that order
 * must hold. A failed progress load closes the hosting activity, and so does the OK button of the
 * no-network dialog.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.model.ModelLeaderBoardRequest;
import com.zennenor.empoweredtls.model.ModelUserProgress;
import com.zennenor.empoweredtls.model.ModelUserProgressRequest;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.LearningStatusCourseListActivity;
import com.zennenor.ujjivan.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLearningStatus extends Fragment {
    View rootView;

    @BindView(R.id.text_inprogress_percent)
    AppCompatTextView textInProgressPercent;
    @BindView(R.id.text_completed_percent)
    AppCompatTextView textCompletedPercent;
    @BindView(R.id.noData)
    AppCompatTextView mNoData;
    @BindView(R.id.userProgressChart)
    PieChart mUserProgressChart;
    /**
     * The session's token type and access token joined by one space, set in onCreateView and sent
     * with every request; token type "T" and token "X" give "T X".
     */
    String authHeader;
    @BindView(R.id.showDetails)
    RelativeLayout mShowDetails;
    /**
     * Starts empty and is replaced by the "UserID" argument in onCreateView; it reaches the server
     * only outside profile mode, and it is always passed on to the details screen.
     */
    private String userId = "";
    private String userName = "";
    APIInterface apiService;
    /**
     * Taken from the "isProfile" argument. When true, the title and rank row are shown and the
     * server is asked for the caller's own progress; when false, the progress of userId is fetched
     * and the details screen is told it was opened from the team.
     */
    private boolean profileMode = false;

    @BindView(R.id.text_not_started_percent)
    AppCompatTextView textNotStartedPercent;
    @BindView(R.id.stat_title)
    AppCompatTextView statTitle;
    @BindView(R.id.myRankLayout)
    LinearLayout myRankLayout;
    @BindView(R.id.rankVal)
    AppCompatTextView rankvalText;
    @BindView(R.id.points)
    AppCompatTextView pointsText;
    /**
     * Holds the first entry of the latest rank response; only its rank and total points are shown.
     */
    private ModelLeaderBoard myRank;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.linearlay)
    LinearLayout linearLayout;

    /**
     * Requests the rank list with a rank count of 10 and an empty column name and house code, then
     * shows the first returned entry as the caller's rank and points. It runs in both modes,
     * although the rank row is visible only in profile mode.
     */
    private void loadMyRank() {
        ModelLeaderBoardRequest requestType = new ModelLeaderBoardRequest();
        requestType.setRanks(10);
        requestType.setConfiguredColumnName("");
        requestType.setHouseCode("");
        Call<List<ModelLeaderBoard>> call = apiService.getMyRank(authHeader,
                requestType);
        call.enqueue(new Callback<List<ModelLeaderBoard>>() {
            @Override
            public void onResponse(Call<List<ModelLeaderBoard>> call,
                                   Response<List<ModelLeaderBoard>> response) {
                // Retrofit delivers these callbacks on the main thread on Android, so the views
                // can be set here directly.
                try {
                    if (response.body() != null) {
                        // An empty list leaves the rank and points text unchanged; only a null
                        // body hides the row.
                        if (response.body().size() > 0) {
                            myRank = response.body().get(0);
                            rankvalText.setText(String.valueOf(myRank.getRank()));
                            pointsText.setText(String.valueOf(myRank.getTotalPoint()));
                        }
                        Logger.debug("TAG", "Learning Status" + response.body().toString());
                    } else
                        myRankLayout.setVisibility(View.GONE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {
                // A failure only shows a toast, and the rank row keeps whatever it already showed.
                // The try keeps an exception out of the callback, such as getResources() throwing
                // once the fragment is no longer attached.
                try {
                    Toast.makeText(getActivity(), getResources().
                            getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * In profile mode the userId argument is not sent; only the auth header goes with the call.
     * Otherwise the ID goes in the request body. A null body, an exception while drawing, and a
     * network failure all show the load-failed toast and call getActivity().finish().
     */
    private void loadUserProgress(String userId) {
        // The request object is built in both modes, although in profile mode it is never sent.
        ModelUserProgressRequest requestObj = new ModelUserProgressRequest();
        requestObj.setUserID(userId);
        Call<ModelUserProgress> userProgressCall;
        if (profileMode)
            userProgressCall = apiService.getRefreshedChartStatus(authHeader);
        else
            userProgressCall = apiService.getUserProgressByID(authHeader, requestObj);
        userProgressCall.enqueue(new Callback<ModelUserProgress>() {
            @Override
            public void onResponse(Call<ModelUserProgress> call, Response<ModelUserProgress> response) {
                // The response can arrive after the fragment has left its activity; with no
                // activity there is nothing to toast or finish, so the callback returns.
                if (getActivity() == null) {
                    return;
                }
                try {
                    if (response.body() != null)
                        showProgressChart(response.body());
                    else {
                        Toast.makeText(getActivity(), getActivity().
                                        getString(R.string.loadFailed),
                                Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getActivity(), getActivity().
                                    getString(R.string.loadFailed),
                            Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                }
            }

            @Override
            public void onFailure(Call<ModelUserProgress> call, Throwable t) {
                if (getActivity() == null) {
                    return;
                }
                Toast.makeText(getActivity(), getActivity().
                                getString(R.string.loadFailed),
                        Toast.LENGTH_SHORT).show();
                getActivity().finish();
            }
        });
    }

    /**
     * Hides the loading spinner, writes the raw counts into the three labels (an in-progress count
     * of 4 reads "4 In Progress") and draws one slice for each count above zero.
     */
    private void showProgressChart(ModelUserProgress modelUserProgress) {
        mProgressBar.setVisibility(View.GONE);
        List<PieEntry> pieEntries = new ArrayList<>();
        textNotStartedPercent.setText(modelUserProgress.getNotStartedCount() + " Not Started");
        textInProgressPercent.setText(modelUserProgress.getInprogressCount() + " In Progress");
        textCompletedPercent.setText(modelUserProgress.getCompletedCount() + " Completed");
        List<Integer> colorList = new ArrayList<>();
        // Each of these is assigned only inside its own branch; a count of zero or less adds
        // neither a slice nor a colour.
        int completed, inProgress, notStarted;
        // Entries and colours are appended together, so colour i always belongs to slice i. With
        // in progress 0, completed 3 and not started 2, the chart gets slices [3, 2] with the
        // completed and not-started colours, and the in-progress colour is left out along with its
        // slice.
        if (modelUserProgress.getInprogressCount() > 0) {
            inProgress = modelUserProgress.getInprogressCount();
            pieEntries.add(new PieEntry(inProgress));
            colorList.add(Color.rgb(252, 181, 61));
        }
        if (modelUserProgress.getCompletedCount() > 0) {
            completed = modelUserProgress.getCompletedCount();
            pieEntries.add(new PieEntry(completed));
            colorList.add(Color.rgb(27, 170, 226));
        }
        if (modelUserProgress.getNotStartedCount() > 0) {
            notStarted = modelUserProgress.getNotStartedCount();
            pieEntries.add(new PieEntry(notStarted));
            colorList.add(Color.rgb(216, 66, 39));
        }
        PieDataSet dataSet = new PieDataSet(pieEntries, "");
        PieData pieData = new PieData(dataSet);
        dataSet.setColors(colorList);
        // Values are not drawn on the slices, so the numbers appear only in the three labels.
        dataSet.setDrawValues(false);
        mUserProgressChart.setDescription(null);
        pieData.setValueTextSize(14f);
        pieData.setValueTextColor(Color.BLACK);
        mUserProgressChart.setData(pieData);
        mUserProgressChart.getLegend().setEnabled(false);
        // The slices animate in along the Y axis over 1000 ms.
        mUserProgressChart.animateY(1000);
        mUserProgressChart.setHoleColor(android.R.color.transparent);
        // No entries to draw: hide the legend row and show the empty message
        if (mUserProgressChart.isEmpty()) {
            linearLayout.setVisibility(View.INVISIBLE);
            mNoData.setVisibility(View.VISIBLE);
        } else {
            linearLayout.setVisibility(View.VISIBLE);
            mNoData.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Both loads depend on apiService, authHeader and userId from onCreateView, which runs
        // before this callback; neither request waits for the other.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            try {
                loadUserProgress(userId);
                loadMyRank();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            // With no network, no request is sent and an error dialog with only an OK button is
            // shown.
            ModelAlertDialog info = new ModelAlertDialog();
            info.setSuccess(false);
            info.setInfo(false);
            info.setAlertTitle(getResources().getString(R.string.noConnection));
            info.setAlertMsg(getResources().getString(R.string.noInternet));
            info.setPositiveEnabled(true);
            info.setNegativeEnabled(false);
            info.setNeutralEnabled(false);
            info.setTextPositiveBtn(getResources().getString(R.string.ok));
            CustomAlertDialog alert = new CustomAlertDialog(getActivity(), info);
            // The window is sized to its content and given a transparent background, so only the
            // dialog's own layout shows.
            alert.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            alert.getWindow().
                    setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Neither back nor an outside tap closes the dialog, so OK is the only way out, and it
            // also calls getActivity().finish().
            alert.setCancelable(false);
            alert.setCanceledOnTouchOutside(false);
            alert.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alert.dismiss();
                    getActivity().finish();
                }
            });
            alert.show();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_learning_status, container, false);
        ButterKnife.bind(this, rootView);
        // Creates a new API service from the shared Retrofit client each time the view is created.
        apiService = RetrofitClient.getClient().create(APIInterface.class);
        authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        // The fragment must be created with arguments holding "UserID", "isProfile" and
        // "UserName"; getBoolean returns false when "isProfile" is missing.
        Bundle bundle = this.getArguments();
        userId = bundle.getString("UserID");
        profileMode = bundle.getBoolean("isProfile");
        userName = bundle.getString("UserName");

        // The title and rank row are shown only for the user's own profile.
        if (profileMode == true) {
            statTitle.setVisibility(View.VISIBLE);
            myRankLayout.setVisibility(View.VISIBLE);
        } else {
            statTitle.setVisibility(View.GONE);
            myRankLayout.setVisibility(View.GONE);
        }

        // The details screen gets the same user; fromTeam is the inverse of profileMode, and the
        // name is sent under "username", not under the "UserName" key this fragment reads.
        mShowDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent learningStatus = new Intent(getActivity(), LearningStatusCourseListActivity.class);
                learningStatus.putExtra("UserID", userId);
                learningStatus.putExtra("fromTeam", !profileMode);
                learningStatus.putExtra("username", userName);
                startActivity(learningStatus);
            }
        });
        return rootView;
    }
}
