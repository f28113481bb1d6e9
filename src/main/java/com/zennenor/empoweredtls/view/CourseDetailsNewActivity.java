package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.ujjivan.R;

/**
 * The details screen of one course. It is started with the course's extras (CourseId, CourseCode,
 * CourseTitle, ...), and its toolbar shows the course title.
 */
public class CourseDetailsNewActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_course_details_new);

        if (AppConfig2.screenCaptureBlocked)
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);

        String courseTitle = getIntent().getStringExtra("CourseTitle");
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(courseTitle != null ? courseTitle : "");
        }
        toolbar.setNavigationOnClickListener(view -> onBackPressed());
    }
}
