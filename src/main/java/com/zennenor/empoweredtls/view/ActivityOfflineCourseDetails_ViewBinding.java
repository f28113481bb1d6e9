package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.zennenor.ujjivan.R;

public class ActivityOfflineCourseDetails_ViewBinding implements Unbinder {
    @SuppressWarnings("UnusedParameters")
    public ActivityOfflineCourseDetails_ViewBinding(ActivityOfflineCourseDetails activity, View view) {
        activity.mToolbar = c.c(view, R.id.toolbar,
                "field 'mToolbar'", Toolbar.class);
        activity.imageCourse = c.c(view, R.id.imageCourse,
                "field 'imageCourse'", AppCompatImageView.class);
        activity.courseCode = c.c(view, R.id.courseCode,
                "field 'courseCode'", AppCompatTextView.class);
        activity.language = c.c(view, R.id.language,
                "field 'language'", AppCompatTextView.class);
        activity.courseType = c.c(view, R.id.courseType,
                "field 'courseType'", AppCompatTextView.class);
        activity.courseTitleText = c.c(view, R.id.courseTitleText,
                "field 'courseTitleText'", AppCompatTextView.class);
        activity.courseDescription = c.c(view, R.id.courseDescription,
                "field 'courseDescription'",
                AppCompatTextView.class);
        activity.moduleRecycleView = c.c(view, R.id.moduleRecycleView,
                "field 'moduleRecycleView'",
                RecyclerView.class);

    }
}
