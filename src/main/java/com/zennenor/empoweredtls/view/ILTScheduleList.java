/*
 * Shows a two-level list in one RecyclerView: the courses fetched once from the server, then one
 * course's schedules, swapping adapters instead of opening new screens. showingSchedules records
 * which level is on screen, so back and the up arrow step from schedules to courses before
 * leaving. The course list is kept from the single load, so going back to it sends no new request.
 * A schedule tap hands both the schedule and its course to the attendance dialog.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.adapter.CourseAdapter;
import com.zennenor.empoweredtls.adapter.ScheduleAdapter;
import com.zennenor.empoweredtls.dialog.AttendanceScheduleDialog;
import com.zennenor.empoweredtls.model.ModelScheduleNewDetails;
import com.zennenor.empoweredtls.service.APIInterface;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Classroom attendance (the dashboard's attendance tile): the courses whose classroom module the
 * user marks attendance for; a course's go button lists its schedules, and a schedule's button
 * opens the AttendanceScheduleDialog for it. Back returns from the schedules to the courses.
 */
public class ILTScheduleList extends AppCompatActivity {

    /**
     * One RecyclerView serves both levels; the adapter set on it decides what is shown.
     */
    private RecyclerView recyclerView;
    private ProgressBar progressBar;
    /**
     * Set only by a 200 reply with a body; stays null on 204 or failure, and then no adapter is
     * ever set.
     */
    private List<ModelScheduleNewDetails> courses;
    /**
     * True while a course's schedules are shown; onBackPressed reads it to choose between stepping
     * back and finishing.
     */
    private boolean showingSchedules = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ilt_schedule_list);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(R.string.attendance);
        recyclerView = findViewById(R.id.recyclerILT);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        progressBar = findViewById(R.id.progressSchedules);
        loadCourses();
    }

    private void loadCourses() {
        // Built from the session's login response, so UserSession.loginResponse must be set before
        // this screen opens, or this line throws.
        String auth = UserSession.loginResponse.getToken_type() + " " + UserSession.loginResponse.getAccess_token();
        RetrofitClient.getClient().create(APIInterface.class).getILTCourses(auth).enqueue(new Callback<List<ModelScheduleNewDetails>>() {
            @Override
            public void onResponse(Call<List<ModelScheduleNewDetails>> call, Response<List<ModelScheduleNewDetails>> response) {
                progressBar.setVisibility(View.GONE);
                // Any 200 with a body shows the courses; 204 means the user has none, and every
                // other code is a load failure; in the last two cases the list stays blank.
                if (response.code() == 200 && response.body() != null) {
                    courses = response.body();
                    showCourses();
                } else if (response.code() == 204) {
                    Toast.makeText(ILTScheduleList.this, R.string.no_ilt_courses, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(ILTScheduleList.this, R.string.loadFailed, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<List<ModelScheduleNewDetails>> call, Throwable t) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(ILTScheduleList.this, R.string.loadFailed, Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showCourses() {
        // Clearing the flag here lets both the first load and the back step reuse this one path.
        showingSchedules = false;
        setTitle(R.string.attendance);
        CourseAdapter adapter = new CourseAdapter(this, courses);
        // The position is ignored; the tapped course itself carries the schedules and the title
        // for the next level.
        adapter.setListener((course, position) -> showSchedules(course));
        recyclerView.setAdapter(adapter);
    }

    private void showSchedules(ModelScheduleNewDetails course) {
        showingSchedules = true;
        setTitle(course.getCourseTitle());
        ScheduleAdapter adapter = new ScheduleAdapter(this, course.getSchedules());
        // The course is passed with the schedule so the dialog knows which course the attendance
        // belongs to.
        adapter.setListener((schedule, position) -> new AttendanceScheduleDialog(this, schedule, course).show());
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        // With schedules showing, back rebuilds the course adapter from the kept list instead of
        // finishing.
        if (showingSchedules) {
            showCourses();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow goes through onBackPressed so it steps back one level exactly like the
        // hardware back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
