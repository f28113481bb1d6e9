/*
 * Looks up four views in the given root by resource ID and stores each in the matching field of
 * the courses fragment, cast to that field's type. ButterKnife's findRequiredViewAsType throws if
 * an ID is absent and names the field in its message.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class FragmentAvailableCourses_ViewBinding implements Unbinder {
    public FragmentAvailableCourses_ViewBinding(FragmentAvailableCourses target, View source) {
        target.recyclerCourses = Utils.findRequiredViewAsType(source, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.textNoCourse = Utils.findRequiredViewAsType(source, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
        target.textPageTitle = Utils.findRequiredViewAsType(source, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
    }

    /**
     * Clears nothing, so the fragment's fields keep pointing at the bound views after this is
     * called.
     */
    @Override
    public void unbind() {
    }
}
