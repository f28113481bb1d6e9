/*
 * Declares a fragment holding a progress bar and an MPAndroidChart pie chart, which
 * FragmentUserProgress_ViewBinding fills from the layout.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.zennenor.ujjivan.R;
import com.github.mikephil.charting.charts.PieChart;

public class FragmentUserProgress extends Fragment {
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    @BindView(R.id.pieChart)
    PieChart mPieChart;
}
