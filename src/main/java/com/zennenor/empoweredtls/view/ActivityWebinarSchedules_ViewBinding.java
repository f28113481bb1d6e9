package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.zennenor.ujjivan.R;

public class ActivityWebinarSchedules_ViewBinding implements Unbinder {
  /**
   * Adding or renaming a bound view needs a matching line here. Keep each quoted field text naming
   * the field that line sets, and keep the class matching the field's declared type.
   */
  public ActivityWebinarSchedules_ViewBinding(ActivityWebinarSchedules target, View source) {
    target.recyclerWebinarSchedules = c.c(source, R.id.recycler_webinar_schedules, "field 'recyclerWebinarSchedules'", RecyclerView.class);
    target.toolbar = c.c(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scheduleCode = c.c(source, R.id.scheduleCodeText, "field 'scheduleCode'", AppCompatTextView.class);
    target.scheduleTime = c.c(source, R.id.scheduleTime, "field 'scheduleTime'", AppCompatTextView.class);
    target.scheduleDate = c.c(source, R.id.scheduleDate, "field 'scheduleDate'", AppCompatTextView.class);
    target.venue = c.c(source, R.id.venueDetails, "field 'venue'", AppCompatTextView.class);
    target.txtToolbarTitle = c.c(source, R.id.textTitle, "field 'txtToolbarTitle'", AppCompatTextView.class);
    target.availableStatus = c.c(source, R.id.availableStatus, "field 'availableStatus'", AppCompatTextView.class);
    target.availableLayout = c.c(source, R.id.availableLayout, "field 'availableLayout'", LinearLayout.class);
    target.confirmAvailableLayout = c.c(source, R.id.confirmAvailableLayout, "field 'confirmAvailableLayout'", LinearLayout.class);
    target.submitavailableLayout = c.c(source, R.id.submitavailableLayout, "field 'submitavailableLayout'", LinearLayout.class);
    target.requestschedule = c.c(source, R.id.requestschedule, "field 'requestschedule'", AppCompatImageView.class);
    target.radioGroup = c.c(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.submit = c.c(source, R.id.submit, "field 'submit'", AppCompatButton.class);
    target.mCourseImage = c.c(source, R.id.imageCourse, "field 'mCourseImage'", AppCompatImageView.class);
  }
}
