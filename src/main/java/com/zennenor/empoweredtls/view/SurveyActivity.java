/*
 * Shows the signed-in user's surveys, fetched with Retrofit, in a list and opens the one the user
 * picks. onCreate builds the authorization header and reads the intent extras. Each onResume
 * reloads the list, or shows a blocking dialog when there is no network. A tap on a survey, or a
 * survey id passed in the "search" extra, goes through checkSurveyAndOpen and then
 * openSurveyQuestions, which starts either the nested or the plain question screen. The shared
 * state is authToken, apiService and searchQuery. searchQuery is reset to "null" once a question
 * screen starts, so the next reload does not open that survey again.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.SurveyAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.DateUtils;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SurveyActivity extends ActivityBase {

    /**
     * apiService is rebuilt on every load, so the check and open calls use the instance created by
     * the most recent load.
     */
    private APIInterface apiService, fallbackApiService;

    /**
     * For searchQuery the literal string "null" means there is no survey to open automatically.
     * Any other value is taken as a survey id in text form and parsed in loadSurveyList.
     */
    private String authToken, notificationSource, searchQuery;

    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noSurvey)
    AppCompatTextView mNoSurvey;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerSurveyList)
    RecyclerView mRecyclerSurveyList;

    private List<ModelSurvey> surveyList;
    private SurveyAdapter surveyAdapter;
    private DividerItemDecoration itemDecoration;

    /**
     * Set from the body of the nested-survey call and read only inside that same callback.
     */
    private boolean isNestedSurvey = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_survey);
        // Must come after setContentView, because the binding looks the views up in the inflated
        // layout; until then the @BindView fields are null.
        ButterKnife.bind(this);

        // FLAG_SECURE stops screenshots and screen recording of this window while the config
        // switch is on.
        if (AppConfig2.screenCaptureBlocked) getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        // Set the toolbar navigation icon
        toolbar.setNavigationIcon(ContextCompat.getDrawable(this, R.drawable.ic_arrow_back_white));
        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar can return null. In that case the exception from the calls below is
        // logged and the screen carries on without the up button.
        try {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
        } catch (Exception e) {
            Logger.logException(e);
        }

        notificationSource = "";
        // Starts as the sentinel, so with no extras at all the list loads and opens nothing by
        // itself.
        searchQuery = "null";

        try {
            // The header is the token type, one space, then the access token, for example "Bearer
            // abc123". If the session has no login response, the exception is printed and
            // authToken stays unset.
            authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
            apiService = RetrofitClient.getClient().create(APIInterface.class);
            fallbackApiService = RetrofitClient.getClient().create(APIInterface.class);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A missing key sets the "null" sentinel rather than leaving the earlier default.
        if (getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("fromNotification"))
                notificationSource = getIntent().getExtras().getString("fromNotification");
            else notificationSource = "null";

            Logger.d("Push Noti", "--> " + notificationSource);
            if (getIntent().getExtras().containsKey("search"))
                searchQuery = getIntent().getExtras().getString("search");
            else searchQuery = "null";
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Load the survey list if the internet is accessible.
        if (NetworkUtils.isNetworkAvailable(this)) {
            try {
                loadSurveyList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            showNoConnectionDialog();
        }
    }

    /**
     * Loads the survey list from the API and shows it in the RecyclerView, or the empty-state text
     * when there is none. If a survey id came in through the "search" extra, that survey is opened.
     * Logs any exceptions that occur while processing the response.
     */
    private void loadSurveyList() throws Exception {
        apiService = RetrofitClient.getClient().create(APIInterface.class);

        // While the request is in flight, only the spinner shows; the list and the empty text stay
        // hidden until a callback runs.
        mProgressBar.setVisibility(View.VISIBLE);
        mNoSurvey.setVisibility(View.GONE);
        mRecyclerSurveyList.setVisibility(View.GONE);

        Call<List<ModelSurvey>> call;

        call = apiService.getSurveyList(authToken);

        call.enqueue(new Callback<List<ModelSurvey>>() {
            @Override
            public void onResponse(Call<List<ModelSurvey>> call, final Response<List<ModelSurvey>> response) {
                mProgressBar.setVisibility(View.GONE);
                final DateUtils<List<ModelSurvey>> util = new DateUtils<>();
                // The response is passed to validateResponse before its body is read.
                util.validateResponse(response, SurveyActivity.this);
                try {
                    if (response.body() != null) {
                        surveyList = response.body();
                        if (!surveyList.isEmpty()) {
                            surveyList = response.body();

                            // Each reload replaces the divider, so dividers don't pile up.
                            if (itemDecoration != null) mRecyclerSurveyList.removeItemDecoration(itemDecoration);
                            // 1 is DividerItemDecoration.VERTICAL, which draws the divider between
                            // rows of a vertical list.
                            itemDecoration = new DividerItemDecoration(SurveyActivity.this, 1);

                            itemDecoration.setDrawable(ContextCompat.getDrawable(SurveyActivity.this, R.drawable.divider));
                            mRecyclerSurveyList.addItemDecoration(itemDecoration);

                            LinearLayoutManager lManager = new LinearLayoutManager(SurveyActivity.this, RecyclerView.VERTICAL, false);

                            // A new adapter is built on each load with the fresh body, so the list
                            // always matches the latest response.
                            surveyAdapter = new SurveyAdapter(SurveyActivity.this, response.body());
                            mRecyclerSurveyList.setLayoutManager(lManager);
                            mRecyclerSurveyList.setAdapter(surveyAdapter);

                            if (surveyAdapter != null)
                                surveyAdapter.setOnSurveyClickListener(new SurveyAdapter.OnSurveyClickListener() {
                                    @Override
                                    public void onSurveyClick(ModelSurvey model, int position) {
                                        checkSurveyAndOpen(model.getId(), model);
                                    }
                                });

                            mRecyclerSurveyList.setVisibility(View.VISIBLE);
                            mNoSurvey.setVisibility(View.GONE);

                            // For example, a searchQuery of "42" gives id 42, and every survey
                            // whose getId is 42 starts a check. A non-numeric value throws
                            // NumberFormatException, which the catch below logs; the list is
                            // already visible at that point.
                            if (!searchQuery.matches("null")) {
                                final int id = Integer.parseInt(searchQuery);

                                for (final ModelSurvey model : response.body()) {
                                    if (model.getId() == id) {
                                        checkSurveyAndOpen(id, model);
                                    }
                                }
                            }
                        } else {
                            // An empty list shows the empty-state text in place of the list.
                            mNoSurvey.setVisibility(View.VISIBLE);
                            mRecyclerSurveyList.setVisibility(View.GONE);
                        }
                    } else {
                        mNoSurvey.setVisibility(View.VISIBLE);
                        mRecyclerSurveyList.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Any view changes made before the exception stay as they are, so the screen
                    // can be left partly updated.
                    Logger.e("SurveyActivity", "Exception--> " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelSurvey>> call, Throwable t) {
                // The list was hidden when the load began, so a failed request leaves only the
                // empty-state text on screen.
                mProgressBar.setVisibility(View.GONE);
                mNoSurvey.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Checks with the API that the survey exists. On success it goes on to open the survey,
     * on a 406 response it shows an error toast. Failures and exceptions are logged.
     *
     * @param surveyId    The ID of the survey to check.
     * @param clickedItem The ModelSurvey object of the clicked item.
     */
    private void checkSurveyAndOpen(final int surveyId, final ModelSurvey clickedItem) {
        // The existence check uses getId, but the next step is given getLcmsId from the same
        // model. Response codes other than 200 and 406 only hide the spinner.
        mProgressBar.setVisibility(View.VISIBLE);
        apiService.checkSurveyExist(authToken, surveyId).enqueue(new Callback<List<ModelSurvey>>() {
            @Override
            public void onResponse(Call<List<ModelSurvey>> call, Response<List<ModelSurvey>> response) {
                mProgressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        // Only a 200 response moves on to the nested-or-plain decision.
                        openSurveyQuestions(clickedItem.getLcmsId(), clickedItem);
                    } else if (response.code() == 406) {
                        Toast.makeText(SurveyActivity.this, R.string.err_check_survey_exist, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Logger.e("SurveyActivity", "Exception--> " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<List<ModelSurvey>> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Logger.e("SurveyActivity", "Failure--> " + t.toString());
            }
        });
    }

    /**
     * Asks the API whether the survey is nested and opens the nested question screen or the
     * plain question screen accordingly. On a 406 response it shows an error toast.
     *
     * @param surveyId    The LCMS ID of the survey.
     * @param clickedItem The ModelSurvey object of the clicked item.
     */
    private void openSurveyQuestions(final int surveyId, final ModelSurvey clickedItem) {
        mProgressBar.setVisibility(View.VISIBLE);
        // Here a 200 response lets the body choose the screen, 204 opens the plain screen, and 406
        // shows a toast. Any other code only hides the spinner.
        apiService.getIsSurveyNested(authToken, surveyId).enqueue(new Callback<Boolean>() {
            @Override
            public void onResponse(Call<Boolean> call, Response<Boolean> response) {
                mProgressBar.setVisibility(View.GONE);
                try {
                    if (response.code() == 200) {
                        isNestedSurvey = response.body();
                        // Both screens receive the survey model under the same "ModelSurvey" key.
                        if (isNestedSurvey) {
                            Intent intent = new Intent(SurveyActivity.this, ActivityNestedQustions.class);
                            intent.putExtra("ModelSurvey", clickedItem);
                            startActivity(intent);
                            // Clearing the sentinel makes the automatic open happen once; the
                            // reload in onResume after returning then opens nothing.
                            searchQuery = "null";
                        } else {
                            Intent intent = new Intent(SurveyActivity.this, SurveyQuestionActivity.class);
                            intent.putExtra("ModelSurvey", clickedItem);
                            startActivity(intent);
                            searchQuery = "null";
                        }
                        Logger.d("TAG", "isNestedSurvey--> " + isNestedSurvey);
                    } else if (response.code() == 204) {
                        Intent intent = new Intent(SurveyActivity.this, SurveyQuestionActivity.class);
                        intent.putExtra("ModelSurvey", clickedItem);
                        startActivity(intent);
                        searchQuery = "null";
                    } else if (response.code() == 406) {
                        Toast.makeText(SurveyActivity.this, R.string.err_check_survey_exist, Toast.LENGTH_LONG).show();
                    }
                } catch (Exception e) {
                    Logger.e("SurveyActivity", "Exception--> " + e.toString());
                }
            }

            @Override
            public void onFailure(Call<Boolean> call, Throwable t) {
                mProgressBar.setVisibility(View.GONE);
                Logger.e("SurveyActivity", "Failure--> " + t.toString());
            }
        });
    }

    /**
     * Shows a dialog telling that there is no internet connection.
     * Its OK button closes the dialog and the activity.
     */
    private void showNoConnectionDialog() {
        // Only the positive button is enabled, so OK is the single way out of the dialog.
        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
        modelAlertDialog.setSuccess(false);
        modelAlertDialog.setInfo(false);
        modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
        modelAlertDialog.setPositiveEnabled(true);
        modelAlertDialog.setNegativeEnabled(false);
        modelAlertDialog.setNeutralEnabled(false);
        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));

        final CustomAlertDialog alertDialog = new CustomAlertDialog(this, modelAlertDialog);
        // -2 is WRAP_CONTENT for both width and height. The transparent background leaves only the
        // dialog's own layout visible.
        alertDialog.getWindow().setLayout(-2, -2);
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Back presses and touches outside the dialog are ignored, so the OK button, which also
        // finishes the activity, is the only way to leave it.
        alertDialog.setCancelable(false);
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
            @Override
            public void onPositiveClick() {
                alertDialog.dismiss();
                SurveyActivity.this.finish();
            }
        });
        alertDialog.show();
    }

}
