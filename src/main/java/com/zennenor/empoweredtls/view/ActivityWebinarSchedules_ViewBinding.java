/*
 * Connects each view field of ActivityWebinarSchedules to its layout id inside a given root view.
 * ButterKnife.bind(this) in that activity leads here, and every lookup goes through
 * Utils.findRequiredViewAsType, which fails when an id is missing or has the wrong type.
 */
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
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class ActivityWebinarSchedules_ViewBinding implements Unbinder {
  /**
   * Assigns fields directly, so they must not be private; the quoted text names the field in the
   * error a failed lookup raises.
   */
  public ActivityWebinarSchedules_ViewBinding(ActivityWebinarSchedules target, View source) {
    target.recyclerWebinarSchedules = Utils.findRequiredViewAsType(source, R.id.recycler_webinar_schedules, "field 'recyclerWebinarSchedules'", RecyclerView.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.scheduleCode = Utils.findRequiredViewAsType(source, R.id.scheduleCodeText, "field 'scheduleCode'", AppCompatTextView.class);
    target.scheduleTime = Utils.findRequiredViewAsType(source, R.id.scheduleTime, "field 'scheduleTime'", AppCompatTextView.class);
    target.scheduleDate = Utils.findRequiredViewAsType(source, R.id.scheduleDate, "field 'scheduleDate'", AppCompatTextView.class);
    target.venue = Utils.findRequiredViewAsType(source, R.id.venueDetails, "field 'venue'", AppCompatTextView.class);
    target.txtToolbarTitle = Utils.findRequiredViewAsType(source, R.id.textTitle, "field 'txtToolbarTitle'", AppCompatTextView.class);
    target.availableStatus = Utils.findRequiredViewAsType(source, R.id.availableStatus, "field 'availableStatus'", AppCompatTextView.class);
    target.availableLayout = Utils.findRequiredViewAsType(source, R.id.availableLayout, "field 'availableLayout'", LinearLayout.class);
    target.confirmAvailableLayout = Utils.findRequiredViewAsType(source, R.id.confirmAvailableLayout, "field 'confirmAvailableLayout'", LinearLayout.class);
    target.submitavailableLayout = Utils.findRequiredViewAsType(source, R.id.submitavailableLayout, "field 'submitavailableLayout'", LinearLayout.class);
    target.requestschedule = Utils.findRequiredViewAsType(source, R.id.requestschedule, "field 'requestschedule'", AppCompatImageView.class);
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.radioGroup, "field 'radioGroup'", RadioGroup.class);
    target.submit = Utils.findRequiredViewAsType(source, R.id.submit, "field 'submit'", AppCompatButton.class);
    // Ends with the course image view that loadCourseImage shows, hides and fills.
    target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.imageCourse, "field 'mCourseImage'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
  }
}
