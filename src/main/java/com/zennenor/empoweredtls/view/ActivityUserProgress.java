/*
 * Shows the signed-in user's course progress as a pie chart loaded from the server. onCreate binds
 * the views, builds the auth header from the session's login response, and then either fetches the
 * chart or, when offline, shows a dialog whose OK button loads a dashboard fragment.
 * fetchChartStatus sends its request asynchronously. A body goes to showChart; a missing body, an
 * exception or a network failure shows a toast and loads the dashboard fragment into
 * R.id.container instead. apiInterface and authToken are set once in onCreate and reused by every
 * fetch, including the sync button's.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelUserProgress;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.DashboardConfig;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.empoweredtls.view.fragment.FragmentDashboardDesign2;
import com.zennenor.empoweredtls.view.fragment.FragmentUjjivanDashboard;
import com.zennenor.ujjivan.R;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActivityUserProgress extends ActivityBase {

    /**
     * ButterKnife.bind(this) in onCreate fills these bound fields, so they are null before that
     * call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;

    @BindView(R.id.pieChart)
    PieChart mPieChart;

    @BindView(R.id.syncData)
    AppCompatImageButton imgButtonSyncChart;

    @BindView(R.id.showDetails)
    RelativeLayout mShowDetails;

    /**
     * Created once in onCreate and reused for every chart request.
     */
    private APIInterface apiInterface;
    /**
     * Passed unchanged to each getRefreshedChartStatus call; it is set before the first fetch and
     * never changes afterwards.
     */
    private String authToken;

    // Shows chart values as whole numbers
    public class WholeNumberFormatter implements IValueFormatter {
        @Override
        public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
            // The cast truncates toward zero, so 3.7f prints as "3" and 0.9f as "0".
            return String.valueOf((int) value);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before ButterKnife.bind, because bind looks up each required
        // view in it and throws if one is missing.
        setContentView(R.layout.activity_user_progress);
        ButterKnife.bind(this);

        // With the config flag on, FLAG_SECURE keeps this window's content out of screenshots and
        // screen recordings.
        if (AppConfig2.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();

        // getSupportActionBar can return null; the try logs that case instead of letting it crash
        // onCreate.
        try {
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        }catch (Exception e){
            Logger.logError(e);
        }

        apiInterface = RetrofitClient.getClient().create(APIInterface.class);

        // The spinner shows and the chart hides until data arrives. Only showChart hides the
        // spinner again.
        mProgressBar.setVisibility(View.VISIBLE);
        mPieChart.setVisibility(View.GONE);
        // The header value is the token type and access token joined by one space, e.g. "Bearer
        // abc". UserSession.loginResponse must be set, or this line throws a NullPointerException.
        authToken = UserSession.loginResponse.getToken_type()+" "+
                UserSession.loginResponse.getAccess_token();

        // When offline, no request is sent. Instead the dialog offers to load the dashboard
        // fragment.
        if(NetworkUtils.isNetworkAvailable(this)){
            fetchChartStatus();
        }else{
            // Configures an error-style alert (neither success nor info) that has only a positive
            // button.
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

            final CustomAlertDialog alertDialog = new CustomAlertDialog(this,modelAlertDialog);
            // Wraps the dialog window to its content and clears the window's default background
            // behind the dialog layout.
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // Back or an outside touch dismisses the dialog without running the positive listener,
            // so the screen stays on the spinner.
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);

            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    // dashboardType 2 picks FragmentDashboardDesign2 with back-stack name
                    // "DASHBOARD_2". Any other value picks FragmentUjjivanDashboard with "HOME".
                    // The same choice is repeated in each fallback below.
                    transaction.replace(R.id.container, (DashboardConfig.dashboardType == 2 ? new FragmentDashboardDesign2() : new FragmentUjjivanDashboard()));
                    transaction.addToBackStack((DashboardConfig.dashboardType == 2 ? "DASHBOARD_2" : "HOME"));
                    // A plain commit suits this tap, which happens while the activity is in the
                    // foreground. The network callbacks below use commitAllowingStateLoss instead.
                    transaction.commit();
                    alertDialog.dismiss();
                }
            });

            alertDialog.show();
        }

        // These listeners are attached whether or not the network was available. A sync tap while
        // offline goes straight to the request and ends in onFailure.
        imgButtonSyncChart.setOnClickListener(this::onSyncClick);
        mShowDetails.setOnClickListener(this::onShowDetailsClick);
    }

    private void onSyncClick(View view) {
        fetchChartStatus();
    }

    private void onShowDetailsClick(View view) {
        // The course list receives the session's user id under the "UserID" key.
        Intent intent = new Intent(this, LearningStatusCourseListActivity.class);
        intent.putExtra("UserID", UserSession.userId);
        startActivity(intent);
    }

    /**
     * Each call starts a new request, so repeated sync taps can leave several in flight, and each
     * response redraws the chart. On Android, Retrofit runs enqueue callbacks on the main thread,
     * which lets them touch views directly.
     */
    private void fetchChartStatus(){
        try {
            Call<ModelUserProgress> call = apiInterface.getRefreshedChartStatus(authToken);
            call.enqueue(new Callback<ModelUserProgress>() {
                @Override
                public void onResponse(Call<ModelUserProgress> call, Response<ModelUserProgress> response) {
                    try {
                        // Retrofit leaves body() null for non-2xx responses (their content goes to
                        // errorBody()), so a server error takes the fallback branch as well.
                        if(response.body() != null) {
                            showChart(response.body());
                        }else{
                            Toast.makeText(ActivityUserProgress.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();

                            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                            transaction.replace(R.id.container, (DashboardConfig.dashboardType == 2 ?  new FragmentDashboardDesign2() : new FragmentUjjivanDashboard()));
                            if(DashboardConfig.dashboardType == 2)
                                transaction.addToBackStack("DASHBOARD_2");
                            else
                                transaction.addToBackStack("HOME");
                            // The response can arrive after onSaveInstanceState, when a plain
                            // commit would throw IllegalStateException.
                            transaction.commitAllowingStateLoss();
                        }
                    }catch (Exception e){
                        // Exceptions thrown by showChart also land here, so a chart that fails to
                        // draw falls back to the dashboard the same way.
                        e.printStackTrace();
                        Toast.makeText(ActivityUserProgress.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();

                        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                        transaction.replace(R.id.container, (DashboardConfig.dashboardType == 2 ?  new FragmentDashboardDesign2() : new FragmentUjjivanDashboard()));
                        if(DashboardConfig.dashboardType == 2)
                            transaction.addToBackStack("DASHBOARD_2");
                        else
                            transaction.addToBackStack("HOME");
                        transaction.commitAllowingStateLoss();
                    }
                }

                @Override
                public void onFailure(Call<ModelUserProgress> call, Throwable t) {
                    // Reached on network errors, timeouts or a failure to convert the response.
                    Toast.makeText(ActivityUserProgress.this, getResources().getString(R.string.loadFailed), Toast.LENGTH_SHORT).show();

                    FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                    transaction.replace(R.id.container, (DashboardConfig.dashboardType == 2 ?  new FragmentDashboardDesign2() : new FragmentUjjivanDashboard()));
                    transaction.addToBackStack((DashboardConfig.dashboardType == 2 ? "DASHBOARD_2" : "HOME"));
                    transaction.commitAllowingStateLoss();
                }
            });
        }catch (Exception e){
            Logger.logError(e);
        }
    }

    /**
     * Only counts above zero become slices, and each colour is added in the same branch so colours
     * stay aligned with entries by index. For example, in-progress 3, completed 0 and not-started
     * 5 give two slices: 3 in the first colour and 5 in the third.
     */
    private void showChart(ModelUserProgress chartProgress){
        mProgressBar.setVisibility(View.GONE);

        ArrayList<PieEntry> entries = new ArrayList<>();

        List<Integer> colorsList = new ArrayList<>();

        if(chartProgress.getInprogressCount() >  0) {
            entries.add(new PieEntry(chartProgress.getInprogressCount()));
            colorsList.add(Color.rgb(252, 181, 61));
        }
        if(chartProgress.getCompletedCount() >  0) {
            entries.add(new PieEntry(chartProgress.getCompletedCount()));
            colorsList.add(Color.rgb(27, 170, 226));
        }
        if(chartProgress.getNotStartedCount() > 0) {
            entries.add(new PieEntry(chartProgress.getNotStartedCount()));
            colorsList.add(Color.rgb(216, 66, 39));
        }

        // The label is empty because the legend is turned off below.
        PieDataSet pieDataSet = new PieDataSet(entries, "");
        PieData data = new PieData(pieDataSet);
        pieDataSet.setColors(colorsList);
        pieDataSet.setValueFormatter(new WholeNumberFormatter());

        // A null description removes the chart's description text.
        mPieChart.setDescription(null);
        data.setValueTextSize(14.0f);
        data.setValueTextColor(Color.BLACK);

        mPieChart.setData(data);
        mPieChart.getLegend().setEnabled(false);
        mPieChart.animateY(1000);
        mPieChart.setHoleColor(android.R.color.transparent);

        // If all three counts are zero, entries is empty, isEmpty() is true and the chart stays
        // hidden. The spinner is already gone, so the area shows nothing.
        if (mPieChart.isEmpty()) {
            mPieChart.setVisibility(View.GONE);
        } else {
            mPieChart.setVisibility(View.VISIBLE);
        }
    }
}
