package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.zennenor.ujjivan.R;

public class FragmentCompletedCourses_ViewBinding implements Unbinder {
  public FragmentCompletedCourses_ViewBinding(FragmentCompletedCourses target, View source) {
    target.recyclerCourses = c.c(source, R.id.recyclerCourses, "field 'recyclerCourses'", RecyclerView.class);
    target.progressBar = c.c(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.textNoCourse = c.c(source, R.id.textNoCourse, "field 'textNoCourse'", AppCompatTextView.class);
    target.textPageTitle = c.c(source, R.id.textPageTitle, "field 'textPageTitle'", AppCompatTextView.class);
  }
}
