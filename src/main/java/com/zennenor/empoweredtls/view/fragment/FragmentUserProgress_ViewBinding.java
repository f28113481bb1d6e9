/*
 * Binds FragmentUserProgress's two fields by the ids progressBar and pieChart, throwing an
 * exception that names the field if either view is missing or has another type.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;
import com.github.mikephil.charting.charts.PieChart;

public class FragmentUserProgress_ViewBinding implements Unbinder {
  @UiThread
  public FragmentUserProgress_ViewBinding(FragmentUserProgress target, View source) {
     target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
     target.mPieChart = Utils.findRequiredViewAsType(source, R.id.pieChart, "field 'mPieChart'", PieChart.class);

  }
  /**
   * Leaves both fields set after unbinding.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
