/*
 * Connects the views of ActivityOfflineCourseDetails to its fields by resource id.
 * ButterKnife.bind in onCreate finds this class by name and calls its constructor with the
 * activity's decor view. Each lookup uses findRequiredViewAsType, which throws an exception naming
 * the field when the view is missing from the layout or has another type. The layout
 * activity_offline must therefore contain every one of these ids with a matching view type.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class ActivityOfflineCourseDetails_ViewBinding implements Unbinder {
    @SuppressWarnings("UnusedParameters")
    public ActivityOfflineCourseDetails_ViewBinding(ActivityOfflineCourseDetails activity, View view) {
        activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar,
                "field 'mToolbar'", Toolbar.class);
        activity.imageCourse = Utils.findRequiredViewAsType(view, R.id.imageCourse,
                "field 'imageCourse'", AppCompatImageView.class);
        activity.courseCode = Utils.findRequiredViewAsType(view, R.id.courseCode,
                "field 'courseCode'", AppCompatTextView.class);
        activity.language = Utils.findRequiredViewAsType(view, R.id.language,
                "field 'language'", AppCompatTextView.class);
        activity.courseType = Utils.findRequiredViewAsType(view, R.id.courseType,
                "field 'courseType'", AppCompatTextView.class);
        activity.courseTitleText = Utils.findRequiredViewAsType(view, R.id.courseTitleText,
                "field 'courseTitleText'", AppCompatTextView.class);
        activity.courseDescription = Utils.findRequiredViewAsType(view, R.id.courseDescription,
                "field 'courseDescription'",
                AppCompatTextView.class);
        activity.moduleRecycleView = Utils.findRequiredViewAsType(view, R.id.moduleRecycleView,
                "field 'moduleRecycleView'",
                RecyclerView.class);

    }

    /**
     * Does nothing, so the bound fields keep their view references.
     */
    @Override
    public void unbind() {
    }
}
