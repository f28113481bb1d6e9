/*
 * Binds each of AllCoursesActivity's view fields to the view with its id inside the given source
 * view, checking the type as it goes. It must be built with the activity and a root view whose
 * layout already contains every id listed. Field names and ids do not always match, so the pairs
 * below, not the names, show which view each field holds.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.zennenor.ujjivan.R;

public class AllCoursesActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if the id is missing from the layout or has another view type. Every
     * field is therefore set once construction succeeds.
     */
    public AllCoursesActivity_ViewBinding(AllCoursesActivity target, View source) {
        // Lookups run in the order written; if one throws, the fields above it are already set and
        // those below stay unset.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The quoted third argument only names the field in the exception text when a lookup
        // fails, so it should be kept in step when a field is renamed.
        target.textPageTitle = Utils.findRequiredViewAsType(source, R.id.text_pageTitle, "field 'textPageTitle'", AppCompatTextView.class);
        // progressBar is the view with id load_more_Spinner.
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.load_more_Spinner, "field 'progressBar'", ProgressBar.class);
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabs_courses, "field 'tabLayout'", TabLayout.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_courses, "field 'mViewPager'", ViewPager.class);
        target.recyclerCourses = Utils.findRequiredViewAsType(source, R.id.recyclerCourse, "field 'recyclerCourses'", RecyclerView.class);
        target.textNoCourse = Utils.findRequiredViewAsType(source, R.id.text_noCourse, "field 'textNoCourse'", AppCompatTextView.class);
        target.filterDialog = Utils.findRequiredViewAsType(source, R.id.model_filter, "field 'filterDialog'", RelativeLayout.class);
        target.courseCategoriesTabsLayout = Utils.findRequiredViewAsType(source, R.id.layout_courseTypesTabs, "field 'courseCategoriesTabsLayout'", LinearLayout.class);
        // classRoomLayout (a LinearLayout) and classroomLayout (a RelativeLayout) differ only in
        // letter case, in both the field and the id; swapping them fails the type check.
        target.classRoomLayout = Utils.findRequiredViewAsType(source, R.id.classRoomLayout, "field 'classRoomLayout'", LinearLayout.class);
        target.blendedLayout = Utils.findRequiredViewAsType(source, R.id.blendedLayout, "field 'blendedLayout'", RelativeLayout.class);
        target.classroomLayout = Utils.findRequiredViewAsType(source, R.id.classroomLayout, "field 'classroomLayout'", RelativeLayout.class);
        target.notStartedLay = Utils.findRequiredViewAsType(source, R.id.notStartedLayout, "field 'notStartedLay'", RelativeLayout.class);
        // inprogressText, completedText and assignedText hold the RelativeLayout containers from
        // the *Layout ids; the TextViews go to inprogressTexttxt, completedTextttxt and
        // assignedTexttext below.
        target.inprogressText = Utils.findRequiredViewAsType(source, R.id.inprogressLayout, "field 'inprogressText'", RelativeLayout.class);
        target.completedText = Utils.findRequiredViewAsType(source, R.id.completedLayout, "field 'completedText'", RelativeLayout.class);
        target.assignedText = Utils.findRequiredViewAsType(source, R.id.assignedLayout, "field 'assignedText'", RelativeLayout.class);
        target.toolbarTitle = Utils.findRequiredViewAsType(source, R.id.toolbarTitle, "field 'toolbarTitle'", AppCompatTextView.class);
        // notStartedText is the TextView with id notStarted, while notStartedLay above is its
        // RelativeLayout.
        target.notStartedText = Utils.findRequiredViewAsType(source, R.id.notStarted, "field 'notStartedText'", TextView.class);
        target.assignedTexttext = Utils.findRequiredViewAsType(source, R.id.assignedText, "field 'assignedTexttext'", TextView.class);
        target.inprogressTexttxt = Utils.findRequiredViewAsType(source, R.id.inProgressText, "field 'inprogressTexttxt'", TextView.class);
        target.completedTextttxt = Utils.findRequiredViewAsType(source, R.id.completedText, "field 'completedTextttxt'", TextView.class);
        target.textBlended = Utils.findRequiredViewAsType(source, R.id.textBlended, "field 'textBlended'", AppCompatTextView.class);
        target.textClassroom = Utils.findRequiredViewAsType(source, R.id.textClassroom, "field 'textClassroom'", AppCompatTextView.class);
    }

    /**
     * Unbinding does nothing, so the activity keeps its view references.
     */
    @Override
    public void unbind() {
    }
}
