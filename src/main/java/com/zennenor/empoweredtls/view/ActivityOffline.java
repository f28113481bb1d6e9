/*
 * Lists the courses stored in the local offline database for the current session user and lets the
 * user open one or log out. onCreate binds the views, reads the isOfflineLogin flag and hands one
 * course list to the adapter. onResume refills that same list from OfflineDatabase using the
 * static UserSession user id and name, so the screen reloads each time it comes back to the front.
 * Tapping a course starts ActivityOfflineCourseDetails with its id. The log-off menu item opens a
 * confirmation dialog that clears the session and starts a fresh LoginActivity task.
 */
package com.zennenor.empoweredtls.view;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.adapter.OfflineCourseAdapter;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.offline.database.OfflineDatabase;
import com.zennenor.empoweredtls.offline.entity.Course;
import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.empoweredtls.utils.Logger;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.util.ArrayList;
import java.util.List;

public class ActivityOffline extends ActivityBase {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.recycleCourses)
    RecyclerView mRecycleCourses;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.textNoCourse)
    AppCompatTextView mTextNoCourse;
    /**
     * The adapter holds this list by reference, so it is cleared and refilled in place rather than
     * reassigned; that way the adapter always sees the current rows.
     */
    List<Course> courses;
    OfflineCourseAdapter courseAdapter;
    OfflineDatabase courseDao;
    SharedPreferences offlinePrefs;
    /**
     * Read from the launching intent and left false when the extra is absent; false makes back
     * navigation go to the dashboard.
     */
    boolean isOfflineLogin = false;

    /**
     * Builds a yes/no dialog where yes wipes the session and returns to login and no only
     * dismisses it. Any exception while building or showing the dialog is swallowed.
     */
    public void showLogoutDialog() {

        try {

            final ModelAlertDialog alert = new ModelAlertDialog();
            alert.setSuccess(true);
            alert.setInfo(true);
            alert.setAlertTitle(getResources().getString(R.string.logout_title));
            alert.setAlertMsg(getResources().getString(R.string.logout_msg));
            alert.setPositiveEnabled(true);
            alert.setNegativeEnabled(true);
            alert.setNeutralEnabled(false);

            alert.setTextPositiveBtn(getResources().getString(R.string.yes));
            alert.setTextNegativeBtn(getResources().getString(R.string.no));

            final CustomAlertDialog dialog = new CustomAlertDialog(this, alert);
            dialog.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(true);

            dialog.setPositiveListener(new CustomAlertDialog.PositiveClickListener() {
                @Override
                public void onPositiveClick() {
                    try {
                        dialog.dismiss();

                        // Once these static session fields are cleared, later database lookups
                        // keyed on userId and userName no longer match this user.
                        UserSession.loginResponse = null;
                        UserSession.userId = null;
                        UserSession.userName = null;

                        // This is the same preference file that onCreate opens as offlinePrefs, so
                        // everything stored in it is removed on logout.
                        SharedPreferences.Editor offlEditor = getSharedPreferences("offlinePreference", Context.MODE_PRIVATE).edit();
                        offlEditor.clear();
                        offlEditor.apply();

                        Intent intent = new Intent(ActivityOffline.this, LoginActivity.class);
                        // NEW_TASK together with CLEAR_TASK removes every activity in the current
                        // task, so pressing back from the login screen cannot return here.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(intent);
                        finish();
                    } catch (Exception e) {
                        Logger.logException(e);
                    }
                }
            });

            dialog.setNegativeListener(new CustomAlertDialog.NegativeClickListener() {
                @Override
                public void onNegativeClick() {
                    dialog.dismiss();
                }
            });

            // A dialog shown on a finishing activity can fail because its window is going away, so
            // it is shown only while this activity is still alive.
            if (!isFinishing())
                dialog.show();
        } catch (Exception e) {
        }

    }

    @Override
    public void onBackPressed() {
        // When not in offline login mode, the dashboard is started and this activity finished, and
        // then the default back handling still runs. In offline login mode only the default
        // handling applies.
        if (!isOfflineLogin) {
            startActivity(new Intent(this, UjjivanDashboardActivity.class));
            finish();
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_offline_course_list);
        ButterKnife.bind(this);

        if (AppConfig2.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE); // screen Capture不能

        offlinePrefs = getSharedPreferences("offlinePreference", MODE_PRIVATE);
        offlinePrefs.edit();
        setSupportActionBar(mToolbar);

        mProgressBar.setVisibility(View.VISIBLE);
        try {
            if (getIntent() != null) {
                // If the intent has no extras, getExtras() returns null; the resulting exception
                // is logged and isOfflineLogin stays false.
                isOfflineLogin = getIntent().getExtras().getBoolean("isOfflineLogin");
            }
        } catch (Exception e) {
            Logger.logException(e);
        }

        courseDao = new OfflineDatabase(this);
        courses = new ArrayList<>();

        // reverseLayout is true, so item 0 is placed at the bottom and later courses are stacked
        // above it.
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, RecyclerView.VERTICAL, true);

        // The adapter shares the list instance that onResume refills.
        courseAdapter = new OfflineCourseAdapter(this, courses);
        mRecycleCourses.setLayoutManager(linearLayoutManager);
        mRecycleCourses.setAdapter(courseAdapter);

        courseAdapter.setOnCourseClickListener(new OfflineCourseAdapter.OnCourseClickListener() {
            @Override
            public void onCourseClick(Course course) {
                Intent intent = new Intent(ActivityOffline.this, ActivityOfflineCourseDetails.class);
                // ActivityOfflineCourseDetails reads this value back under the same key.
                intent.putExtra("CourseID", course.getCourseId());
                startActivity(intent);
            }
        });
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu_offline, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // Any other menu item falls through to the base class handling.
        if (id == R.id.logoff) {
            showLogoutDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        super.onResume();
        courses.clear();
        // Courses are looked up by the static session user id and name, so they must be set before
        // this screen resumes.
        courses.addAll(courseDao.getCourses(UserSession.userId, UserSession.userName));
        courseAdapter.notifyDataSetChanged();
        // An empty result shows the no-course text. The progress bar shown in onCreate is hidden
        // here on every resume, whatever the result.
        if (courses.size() > 0) {
            mTextNoCourse.setVisibility(View.GONE);
        } else {
            mTextNoCourse.setVisibility(View.VISIBLE);
        }
        mProgressBar.setVisibility(View.GONE);
    }
}
