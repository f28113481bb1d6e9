/*
 * Connects FragmentLearningStatus's twelve view fields to the views in its inflated layout;
 * ButterKnife.bind(this, rootView) in the fragment creates this binding, so every field is set
 * before onCreateView goes on to use them. Each lookup uses findRequiredViewAsType, which fails
 * with an exception naming the field when the id is missing or the view has a different class. The
 * layout must therefore contain every id listed here with a matching view type, including the
 * chart, the rank row and the legend row.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;
import com.github.mikephil.charting.charts.PieChart;

public class FragmentLearningStatus_ViewBinding implements Unbinder {
    /**
     * The quoted field description passed with each lookup is what appears in the error message
     * when that view cannot be bound.
     */
    public FragmentLearningStatus_ViewBinding(FragmentLearningStatus target, View source) {
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mNoData = Utils.findRequiredViewAsType(source, R.id.noData, "field 'mNoData'", AppCompatTextView.class);
        target.rankvalText = Utils.findRequiredViewAsType(source, R.id.rankVal, "field 'rankvalText'", AppCompatTextView.class);
        target.pointsText = Utils.findRequiredViewAsType(source, R.id.points, "field 'pointsText'", AppCompatTextView.class);
        target.mUserProgressChart = Utils.findRequiredViewAsType(source, R.id.userProgressChart, "field 'mUserProgressChart'",
                PieChart.class);
        target.mShowDetails = Utils.findRequiredViewAsType(source, R.id.showDetails, "field 'mShowDetails'",
                RelativeLayout.class);
        target.myRankLayout = Utils.findRequiredViewAsType(source, R.id.myRankLayout, "field 'myRankLayout'",
                LinearLayout.class);
        target.linearLayout = Utils.findRequiredViewAsType(source, R.id.linearlay, "field 'linearLayout'",
                LinearLayout.class);
        target.textNotStartedPercent = Utils.findRequiredViewAsType(source, R.id.text_not_started_percent,
                "field 'textNotStartedPercent'", AppCompatTextView.class);
        target.textInProgressPercent = Utils.findRequiredViewAsType(source, R.id.text_inprogress_percent,
                "field 'textInProgressPercent'", AppCompatTextView.class);
        target.textCompletedPercent = Utils.findRequiredViewAsType(source, R.id.text_completed_percent,
                "field 'textCompletedPercent'", AppCompatTextView.class);
        target.statTitle = Utils.findRequiredViewAsType(source, R.id.stat_title, "field 'statTitle'",
                AppCompatTextView.class);
    }

    @Override
    public void unbind() {
    }
}
