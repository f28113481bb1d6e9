/*
 * Loads the signed-in user's to-do items from the server and lists them. Tapping an item opens a
 * course or survey screen, or shows a dialog if the item is already completed. onCreate builds the
 * API service, the auth header and the preferences editor that loadToDoList and its tap handler
 * use later, then fetches the list or shows an offline dialog; onResume fetches it again. Launched
 * from login, the screen shows a skip link, otherwise a toolbar back arrow, and both lead to
 * openDashboard. Server errors show a toast and close the screen.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.TodoAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.model.ModelSurvey;
import com.zennenor.empoweredtls.model.ModelTODOObject;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.NetworkUtils;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TODOListActivity extends AppCompatActivity {
    /**
     * Created in onCreate and read by loadToDoList, so onCreate must set it before the first
     * fetch.
     */
    APIInterface apiService;
    /**
     * Built in onCreate from the static login response in UserSession and sent as the header
     * argument of every list request.
     */
    String authToken;
    SharedPreferences preferences;
    /**
     * Opened once in onCreate on the "courseApplicabilityPreference" file and reused by every tap,
     * which writes through it.
     */
    SharedPreferences.Editor preferencesEditor;
    TodoAdapter adapter;
    /**
     * Stays false unless the launching Intent carries "isLaunchFromLogin" as true; it decides
     * between the skip link and the back arrow.
     */
    private boolean launchFromLogin;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.noToDoList)
    AppCompatTextView mNoToDoList;
    @BindView(R.id.recycleToDoList)
    RecyclerView mRecycleToDoList;
    @BindView(R.id.tv_skip_todo)
    AppCompatTextView textSkipToDo;

    /**
     * Fetches the list asynchronously; Retrofit delivers the callbacks on the main thread, so the
     * views can be changed there. Each successful non-empty response builds a new layout manager
     * and adapter over the returned list, so a later fetch replaces the rows rather than appending
     * to them.
     */
    private void loadToDoList() {
        Call<List<ModelTODOObject>> call = apiService.getTODOList(authToken);
        call.enqueue(new Callback<List<ModelTODOObject>>() {
            @Override
            public void onFailure(Call<List<ModelTODOObject>> call, Throwable t) {
                // A network or conversion failure shows a toast and closes the screen instead of
                // leaving an empty list.
                Toast.makeText(TODOListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                finish();
            }

            @Override
            public void onResponse(Call<List<ModelTODOObject>> call, Response<List<ModelTODOObject>> response) {
                try {
                    // There are four outcomes: a non-empty body fills the list, an empty body or a
                    // 204 with no body shows the empty-state text, any other bodiless response
                    // closes the screen with a toast, and an exception does the same.
                    if (response.body() != null) {
                        if (response.body().size() != 0) {
                            // The progress bar is hidden on the list and empty outcomes only;
                            // onResume shows it again before refetching.
                            mProgressBar.setVisibility(View.GONE);
                            mNoToDoList.setVisibility(View.GONE);
                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(TODOListActivity.this, RecyclerView.VERTICAL, false);
                            mRecycleToDoList.setLayoutManager(linearLayoutManager);
                            adapter = new TodoAdapter(TODOListActivity.this, response.body());
                            mRecycleToDoList.setAdapter(adapter);
                            adapter.setOnTodoClickListener(new TodoAdapter.OnTodoClickListener() {
                                @Override
                                public void onItemClick(ModelTODOObject object, int pos) {
                                    // A null status counts as not completed and takes the
                                    // open-screen branch below.
                                    if (object.getStatus() != null && object.getStatus().equalsIgnoreCase("completed")) {
                                        ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
                                        modelAlertDialog.setSuccess(true);
                                        modelAlertDialog.setInfo(false);
                                        // This message stays only if the type is neither "Course"
                                        // nor "Survey"; for those two it is replaced just below.
                                        modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
                                        modelAlertDialog.setPositiveEnabled(true);
                                        modelAlertDialog.setNegativeEnabled(false);
                                        modelAlertDialog.setNeutralEnabled(false);
                                        modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
                                        // commit writes synchronously on the main thread. The flag
                                        // is set to true whichever branch the tap takes.
                                        preferencesEditor.putBoolean("isCourseApplicable", true);
                                        preferencesEditor.commit();
                                        if (object.getType().equalsIgnoreCase("Course")) {
                                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.completedCourse));
                                        } else if (object.getType().equalsIgnoreCase("Survey")) {
                                            modelAlertDialog.setAlertMsg(getResources().getString(R.string.completedSurvey));
                                        }
                                        final CustomAlertDialog alertDialog = new CustomAlertDialog(TODOListActivity.this, modelAlertDialog);
                                        // Sizes the dialog window to its content and clears the
                                        // window background so only the dialog's own layout is
                                        // drawn.
                                        alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
                                        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                        alertDialog.setCancelable(true);
                                        alertDialog.setCanceledOnTouchOutside(true);
                                        // OK only closes the dialog; the list screen stays open.
                                        alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                                            @Override
                                            public void onPositiveClick() {
                                                alertDialog.dismiss();
                                            }
                                        });
                                        alertDialog.show();
                                    } else {
                                        preferencesEditor.putBoolean("isCourseApplicable", true);
                                        preferencesEditor.commit();
                                        // The type check ignores case, so "course" and "COURSE"
                                        // both open course details, and any other type does
                                        // nothing here.
                                        if (object.getType().equalsIgnoreCase("Course")) {
                                            Intent intent = new Intent(TODOListActivity.this, CourseDetailsNewActivity.class);
                                            // The numeric id is sent as a string, e.g. 42 becomes
                                            // "42", alongside isNotification set to true.
                                            intent.putExtra("CourseID", String.valueOf(object.getId()));
                                            intent.putExtra("isNotification", true);
                                            startActivity(intent);
                                        } else if (object.getType().equalsIgnoreCase("Survey")) {
                                            // Only the id is set on the survey model passed to the
                                            // question screen.
                                            ModelSurvey modelSurvey = new ModelSurvey();
                                            modelSurvey.setId(object.getId());
                                            Intent intent = new Intent(TODOListActivity.this, SurveyQuestionActivity.class);
                                            intent.putExtra("ModelSurvey", modelSurvey);
                                            startActivity(intent);
                                        }
                                    }
                                }
                            });
                        } else {
                            mProgressBar.setVisibility(View.GONE);
                            mNoToDoList.setVisibility(View.VISIBLE);
                        }
                    } else if (response.code() != 204) {
                        Toast.makeText(TODOListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                        finish();
                    } else {
                        mProgressBar.setVisibility(View.GONE);
                        mNoToDoList.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(TODOListActivity.this, getResources().getString(R.string.server_error), Toast.LENGTH_SHORT).show();
                    finish();
                }
            }
        });
    }

    /**
     * Finishing after the start removes this screen from the back stack, so Back from the
     * dashboard does not return here.
     */
    private void openDashboard() {
        Intent intent = new Intent(TODOListActivity.this, UjjivanDashboardActivity.class);
        startActivity(intent);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_todolist);
        ButterKnife.bind(this);

        if (AppConfig2.screenCaptureBlocked) {
            // FLAG_SECURE stops screenshots and display on non-secure screens while the app config
            // asks for it.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }

        // The nested checks leave launchFromLogin false when there are no extras or the key is
        // absent.
        if (getIntent().getExtras() != null)
            if (getIntent().getExtras().containsKey("isLaunchFromLogin")) {
                launchFromLogin = getIntent().getExtras().getBoolean("isLaunchFromLogin");
            }
        if (launchFromLogin) {
            textSkipToDo.setVisibility(View.VISIBLE);
        } else {
            // When not launched from login the skip link is invisible but keeps its space in the
            // layout, and the toolbar becomes the action bar with a back arrow.
            textSkipToDo.setVisibility(View.INVISIBLE);
            toolbar.setNavigationIcon(ContextCompat.getDrawable(TODOListActivity.this, R.drawable.ic_arrow_back_white));
            setSupportActionBar(toolbar);
            ActionBar supportActionBar = getSupportActionBar();
            // Any error from a missing action bar is logged and setup continues; the navigation
            // listener below still handles taps.
            try {
                supportActionBar.setDisplayHomeAsUpEnabled(true);
                supportActionBar.setHomeAsUpIndicator(R.drawable.ic_arrow_back_white);
            } catch (Exception e) {
                Logger.logError(e);
            }
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    openDashboard();
                }
            });
        }
        apiService = RetrofitClient.getClient().create(APIInterface.class);
        // Joins token type and access token with one space, e.g. "Bearer" and "abc" give "Bearer
        // abc".
        authToken = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();

        preferences = getSharedPreferences("courseApplicabilityPreference", Context.MODE_PRIVATE);
        preferencesEditor = preferences.edit();
        // The first fetch runs only after apiService, authToken and the preferences editor exist,
        // since the tap handler writes through that editor.
        if (NetworkUtils.isNetworkAvailable(this)) {
            loadToDoList();
        } else {
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(TODOListActivity.this, modelAlertDialog);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            // On the offline dialog OK closes both the dialog and the screen, since nothing can be
            // shown without the list.
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    TODOListActivity.this.finish();
                }
            });
            alertDialog.show();
        }
        // The listener is set whatever the launch mode, but the link is only visible and tappable
        // after a login launch.
        textSkipToDo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDashboard();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (NetworkUtils.isNetworkAvailable(this)) {
            // The bar is shown before each refetch because the list and empty outcomes hid it last
            // time.
            mProgressBar.setVisibility(View.VISIBLE);
            loadToDoList();
        } else {
            // The offline case repeats onCreate's dialog, and OK again closes the screen.
            final ModelAlertDialog modelAlertDialog = new ModelAlertDialog();
            modelAlertDialog.setSuccess(false);
            modelAlertDialog.setInfo(false);
            modelAlertDialog.setAlertTitle(getResources().getString(R.string.noConnection));
            modelAlertDialog.setAlertMsg(getResources().getString(R.string.noInternet));
            modelAlertDialog.setPositiveEnabled(true);
            modelAlertDialog.setNegativeEnabled(false);
            modelAlertDialog.setNeutralEnabled(false);
            modelAlertDialog.setTextPositiveBtn(getResources().getString(R.string.ok));
            final CustomAlertDialog alertDialog = new CustomAlertDialog(TODOListActivity.this, modelAlertDialog);
            alertDialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.setCancelable(true);
            alertDialog.setCanceledOnTouchOutside(true);
            alertDialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    alertDialog.dismiss();
                    TODOListActivity.this.finish();
                }
            });
            alertDialog.show();
        }
    }
}
