/*
 * Assigns the four views of ActivityOffline from its layout by id when ButterKnife.bind(this) runs
 * in onCreate, which finds this class by name. A missing id, or a view of another type, makes
 * findRequiredViewAsType throw with the quoted field name.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class ActivityOffline_ViewBinding implements Unbinder {
    @SuppressWarnings("UnusedParameters")
    public ActivityOffline_ViewBinding(ActivityOffline activity, View view) {
        activity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar,
                "field 'mToolbar'", Toolbar.class);
        activity.mRecycleCourses = Utils.findRequiredViewAsType(view, R.id.recycleCourses,
                "field 'mRecycleCourses'",
                RecyclerView.class);
        activity.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progressBar,
                "field 'mProgressBar'",
                ProgressBar.class);
        activity.mTextNoCourse = Utils.findRequiredViewAsType(view, R.id.textNoCourse,
                "field 'mTextNoCourse'", AppCompatTextView.class);

    }

    @Override
    public void unbind() {
    }
}
