/*
 * Builds the dashboard screen by inflating the layout and binding views with ButterKnife. If the
 * network is available, it starts three independent asynchronous Retrofit calls: the user's
 * progress counts, the mobile permissions, and the top ten leaderboard entries, each authorized
 * with the token from UserSession.loginResponse. Each callback updates its own part of the screen:
 * the pie chart in layout1, the horizontal leaderboard list or no-user text, or the stored
 * permission list. Without a network, a dialog appears whose OK button hides layout1 and layout2
 * and shows layout3. onClick routes card taps to other activities or a fragment, and the
 * attendance card checks the permission list fetched earlier.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.LeaderBoardAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelLeaderBoard;
import com.zennenor.empoweredtls.model.ModelLeaderBoardRequest;
import com.zennenor.empoweredtls.model.ModelMobilePermissions;
import com.zennenor.empoweredtls.model.ModelUserProgress;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.ActivityCategorization;
import com.zennenor.empoweredtls.view.ActivitySocial;
import com.zennenor.empoweredtls.view.AllCoursesActivity;
import com.zennenor.empoweredtls.view.ILTScheduleList;
import com.zennenor.empoweredtls.view.LeaderBoardActivity;
import com.zennenor.empoweredtls.view.MyTeamActivity;
import com.zennenor.empoweredtls.view.SurveyActivity;
import com.zennenor.empoweredtls.view.TODOListActivity;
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

/**
 * The fragment is its own click listener for every card and for the view-all text, so onClick
 * tells them apart by view id.
 */
public class FragmentDashboardDesign2 extends Fragment implements View.OnClickListener {

    @BindView(R.id.progressBarUserProgress)
    ProgressBar mProgressBarUserProgress;
    @BindView(R.id.userProgressPieChart)
    PieChart mUserProgressPieChart;
    @BindView(R.id.progressLeaderBoard)
    ProgressBar mProgressLeaderBoard;
    @BindView(R.id.recyclerLeaderBoard)
    RecyclerView mRecyclerLeaderBoard;
    @BindView(R.id.layout1)
    RelativeLayout mLayout1;
    @BindView(R.id.layout2)
    LinearLayout mLayout2;
    @BindView(R.id.layout3)
    LinearLayout mLayout3;
    @BindView(R.id.noUser)
    AppCompatTextView mNoUser;
    @BindView(R.id.cardMyTeam)
    CardView cardMyTeam;
    @BindView(R.id.cardCategorization)
    CardView cardCategorization;
    @BindView(R.id.cardMyCourses)
    CardView cardMyCourses;
    @BindView(R.id.cardOpinionPoll)
    CardView cardOpinionPoll;
    @BindView(R.id.cardAttendance)
    CardView cardAttendance;
    @BindView(R.id.cardSurvey)
    CardView cardSurvey;
    @BindView(R.id.cardSocial)
    CardView cardSocial;
    @BindView(R.id.cardLeaderBoard)
    CardView cardLeaderBoard;
    @BindView(R.id.cardCatelogue)
    CardView cardCatelogue;
    @BindView(R.id.cardToDoList)
    CardView cardToDoList;

    @BindView(R.id.viewAllid)
    AppCompatTextView viewall;
    View rootView;
    APIInterface apiInterface;
    List<ModelLeaderBoard> leaderBoardList;
    LeaderBoardAdapter leaderBoardAdapter;
    /**
     * Starts as an empty list, so a tap on the attendance card before the permissions call returns
     * finds no match and is refused; the success callback replaces the whole list.
     */
    List<ModelMobilePermissions> mobilePermissions = new ArrayList<>();
    /**
     * Built once in onCreateView and reused by the progress and leaderboard calls.
     */
    String authHeader;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_dashboard, container, false);
        ButterKnife.bind(this, rootView);
        // The API proxy has to exist before any load method below runs, since each one enqueues a
        // call on it.
        apiInterface = RetrofitClient.getClient().create(APIInterface.class);
        // The chart starts visible with its progress bar hidden; layout1 is hidden later if the
        // progress call fails or the chart ends up empty.
        mUserProgressPieChart.setVisibility(View.VISIBLE);
        mProgressBarUserProgress.setVisibility(View.GONE);

        // Requires a completed login, since UserSession.loginResponse is read without a null
        // check. The header is token type, one space, then access token: type Bearer and token abc
        // give "Bearer abc".
        authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        // All three loads start together and may finish in any order, which works because each
        // touches different views or fields.
        if (NetworkUtils.isNetworkAvailable(getActivity())) {
            loadUserProgress();
            loadMobilePermissions();
            loadLeaderBoard();
        } else {
            // Offline path: an error-style dialog with only a positive button. It cannot be closed
            // by Back or by touching outside, so the user must press OK.
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(getActivity(), modelAlertDialog);
            // The window is sized to its content with a transparent background, so only the
            // dialog's own layout is drawn.
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            alertDialog.setCancelable(false);
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    // Offline, none of the loads run, so pressing OK is what switches the screen
                    // over to layout3.
                    mLayout1.setVisibility(View.GONE);
                    mLayout2.setVisibility(View.GONE);
                    mLayout3.setVisibility(View.VISIBLE);
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }

        // Listeners are set whether or not the network was available, so the cards respond offline
        // too; the attendance card then refuses, because no permissions were loaded.
        cardMyTeam.setOnClickListener(this);
        cardCategorization.setOnClickListener(this);
        cardMyCourses.setOnClickListener(this);
        cardOpinionPoll.setOnClickListener(this);
        cardSurvey.setOnClickListener(this);
        cardSocial.setOnClickListener(this);
        cardCatelogue.setOnClickListener(this);
        cardToDoList.setOnClickListener(this);
        cardLeaderBoard.setOnClickListener(this);
        cardAttendance.setOnClickListener(this);

        viewall.setOnClickListener(this);
        return rootView;
    }

    /**
     * Requests the top ten ranks with empty column-name and house-code filters; the returned list
     * is shown as it arrives, with no trimming or sorting here.
     */
    private void loadLeaderBoard() {
        ModelLeaderBoardRequest request = new ModelLeaderBoardRequest();
        request.setRanks(10);
        request.setConfiguredColumnName("");
        request.setHouseCode("");

        // Retrofit's enqueue runs the request off the main thread and delivers callbacks on
        // Android's main thread, so views can be changed directly inside them.
        apiInterface.getTopRanks(authHeader, request).enqueue(new Callback<List<ModelLeaderBoard>>() {
            @Override
            public void onResponse(Call<List<ModelLeaderBoard>> call, Response<List<ModelLeaderBoard>> response) {
                try {
                    // A null body covers unsuccessful HTTP codes as well as empty payloads, and is
                    // handled the same way as a server error.
                    if (response.body() != null) {
                        mProgressLeaderBoard.setVisibility(View.GONE);
                        // An empty list hides the recycler and shows the no-user text. A non-empty
                        // list gets a fresh horizontal layout manager and adapter on every
                        // response.
                        if (response.body().size() > 0) {
                            mNoUser.setVisibility(View.GONE);
                            mRecyclerLeaderBoard.setVisibility(View.VISIBLE);
                            leaderBoardList = response.body();
                            LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
                            mRecyclerLeaderBoard.setLayoutManager(mLayoutManager);

                            leaderBoardAdapter = new LeaderBoardAdapter(getActivity(), leaderBoardList);
                            mRecyclerLeaderBoard.setAdapter(leaderBoardAdapter);
                        } else {
                            mRecyclerLeaderBoard.setVisibility(View.GONE);
                            mNoUser.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        mProgressLeaderBoard.setVisibility(View.GONE);
                        mRecyclerLeaderBoard.setVisibility(View.GONE);
                        mNoUser.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<List<ModelLeaderBoard>> call, Throwable t) {
                // A network failure gets the same toast and empty-state views as a null body.
                try {
                    Toast.makeText(getActivity(), getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    mProgressLeaderBoard.setVisibility(View.GONE);
                    mRecyclerLeaderBoard.setVisibility(View.GONE);
                    mNoUser.setVisibility(View.VISIBLE);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void loadMobilePermissions() {
        // Builds a local header with the same value as the authHeader field, which it shadows.
        String authHeader = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        apiInterface.getMobilePermissions(authHeader).enqueue(new Callback<List<ModelMobilePermissions>>() {
            @Override
            public void onResponse(Call<List<ModelMobilePermissions>> call, Response<List<ModelMobilePermissions>> response) {
                try {
                    int statusCode = response.code();
                    // Only an exact 200 replaces the list. Any other code keeps the previous list,
                    // which is empty at first, so attendance stays refused.
                    if (statusCode == 200) {
                        mobilePermissions = response.body();
                    }
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }

            @Override
            public void onFailure(Call<List<ModelMobilePermissions>> call, Throwable t) {
                // Failure is only logged; no message is shown and the permission list stays as it
                // was.
                Logger.log("TAG", "onFailure--> " + t.toString());
            }
        });
    }

    private void loadUserProgress() {
        // On a null body, an exception, or a failed call, the user sees a load-failed toast and
        // layout1 is hidden, removing the chart area.
        apiInterface.getRefreshedChartStatus(authHeader).enqueue(new Callback<ModelUserProgress>() {
            @Override
            public void onResponse(Call<ModelUserProgress> call, Response<ModelUserProgress> response) {
                try {
                    if (response.body() != null) {
                        // showUserProgressChart runs inside the try, so an exception while drawing
                        // also lands in the fallback below.
                        showUserProgressChart(response.body());
                    } else {
                        Toast.makeText(getActivity(), getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        mLayout1.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception from this fallback is logged and does not leave onResponse.
                    try {
                        Toast.makeText(getActivity(), getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                        mLayout1.setVisibility(View.GONE);
                    } catch (Exception e1) {
                        Logger.logException(e1);
                    }
                }
            }

            @Override
            public void onFailure(Call<ModelUserProgress> call, Throwable t) {
                try {
                    Toast.makeText(getActivity(), getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();
                    mLayout1.setVisibility(View.GONE);
                } catch (Exception e) {
                    Logger.logException(e);
                }
            }
        });
    }

    /**
     * Turns the three counts into pie slices, adding each slice together with its colour so the
     * colour list stays in step with the entries: in-progress yellow, completed green, not-started
     * red. For in-progress 3, completed 0 and not-started 2, the chart gets two slices: 3 yellow
     * and 2 red. A zero count gets no slice.
     */
    private void showUserProgressChart(ModelUserProgress userProgress) {
        mLayout1.setVisibility(View.VISIBLE);
        mProgressBarUserProgress.setVisibility(View.GONE);
        ArrayList<PieEntry> chartData = new ArrayList<>();
        List<Integer> mColor = new ArrayList<>();
        if (userProgress.getInprogressCount() == 0 && userProgress.getCompletedCount() == 0 && userProgress.getNotStartedCount() == 0) {
            // Nothing to show yet: draw a single full slice.
            chartData.add(new PieEntry(1));
            // Uses the same red as not-started, so a user with all counts at zero sees one full
            // red circle.
            mColor.add(Color.rgb(221, 79, 67));
        } else {

            // A count that is zero or negative adds no slice.
            if (userProgress.getInprogressCount() > 0) {
                chartData.add(new PieEntry((float) (userProgress.getInprogressCount())));
                mColor.add(Color.rgb(255, 206, 69));
            }
            if (userProgress.getCompletedCount() > 0) {
                chartData.add(new PieEntry(userProgress.getCompletedCount()));
                mColor.add(Color.rgb(19, 158, 91));
            }
            if (userProgress.getNotStartedCount() > 0) {
                chartData.add(new PieEntry((float) (userProgress.getNotStartedCount())));
                mColor.add(Color.rgb(221, 79, 67));
            }
        }

        // An empty label, together with the legend disabled below, keeps any dataset name from
        // appearing.
        PieDataSet dataSet = new PieDataSet(chartData, "");
        PieData pieData = new PieData(dataSet);

        // setColors assigns colours to slices by index, so it relies on the paired adding above.
        dataSet.setColors(mColor);
        mUserProgressPieChart.setDescription(null);
        pieData.setValueTextSize(14f);
        pieData.setValueTextColor(Color.BLACK);
        mUserProgressPieChart.setData(pieData);
        mUserProgressPieChart.getLegend().setEnabled(false);
        // Animates the slices along the Y axis over 1000 milliseconds.
        mUserProgressPieChart.animateY(1000);
        mUserProgressPieChart.setHoleColor(android.R.color.transparent);

        // If the chart reports no data, the chart and its layout1 container are hidden together.
        if (mUserProgressPieChart.isEmpty()) {
            mUserProgressPieChart.setVisibility(View.GONE);
            mLayout1.setVisibility(View.GONE);
        } else {
            mUserProgressPieChart.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.cardMyTeam:
                intent = new Intent(getActivity(), MyTeamActivity.class);
                startActivity(intent);
                break;
            case R.id.cardCategorization:
                intent = new Intent(getActivity(), ActivityCategorization.class);
                startActivity(intent);
                break;
            case R.id.cardMyCourses:
                intent = new Intent(getActivity(), AllCoursesActivity.class);
                // The PageTitle extra distinguishes this launch of AllCoursesActivity from the
                // catalogue launch below, which also passes status.
                intent.putExtra("PageTitle", "My courses");
                startActivity(intent);
                break;
            case R.id.cardOpinionPoll:
                // Replaces whatever is in the hosting activity's container with the poll list and
                // adds the step to the back stack, so Back returns to this dashboard.
                FragmentTransaction fragmentTransaction = getActivity().getSupportFragmentManager().beginTransaction();
                fragmentTransaction.replace(R.id.container, new FragmentPollList());
                fragmentTransaction.addToBackStack("OPINION_POLL_LIST");
                fragmentTransaction.commit();
                break;
            case R.id.cardSurvey:
                intent = new Intent(getActivity(), SurveyActivity.class);
                startActivity(intent);
                break;
            case R.id.cardSocial:
                intent = new Intent(getActivity(), ActivitySocial.class);
                startActivity(intent);
                break;
            case R.id.cardLeaderBoard:
                intent = new Intent(getActivity(), LeaderBoardActivity.class);
                startActivity(intent);
                break;
            case R.id.cardToDoList:
                intent = new Intent(getActivity(), TODOListActivity.class);
                startActivity(intent);
                break;
            case R.id.cardCatelogue:
                intent = new Intent(getActivity(), AllCoursesActivity.class);
                // status is the four-letter string "null", not a null value.
                intent.putExtra("status", "null");
                intent.putExtra("PageTitle", "catalogue");
                startActivity(intent);
                break;
            case R.id.cardAttendance:
                // Attendance opens only when the "ilta" mobile permission grants access.
                boolean hasAccess = false;
                // Every entry is checked, and a later code match overrides an earlier one. The
                // comparison ignores case, so ILTA also matches: with entries ilta=true then
                // ILTA=false, access is refused.
                for (ModelMobilePermissions userPermissions : mobilePermissions) {
                    if (userPermissions.getCode().equalsIgnoreCase("ilta")) {
                        hasAccess = userPermissions.getAccess();
                    }
                }
                // With no match, or before the permissions call has stored a list, the
                // attendance_feature message is shown as a toast instead.
                if (hasAccess) {
                    intent = new Intent(getContext(), ILTScheduleList.class);
                    startActivity(intent);
                } else {
                    Toast.makeText(getContext(), getResources().getString(R.string.attendance_feature), Toast.LENGTH_SHORT).show();
                }
                break;
            // View all opens the same leaderboard screen as the leaderboard card.
            case R.id.viewAllid:
                intent = new Intent(getActivity(), LeaderBoardActivity.class);
                startActivity(intent);
                break;
            default:
                break;
        }
    }
}
