package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.zennenor.ujjivan.R;
import com.github.mikephil.charting.charts.PieChart;

public class FragmentLearningStatus_ViewBinding implements Unbinder {
    public FragmentLearningStatus_ViewBinding(FragmentLearningStatus target, View source) {
        target.mProgressBar = c.c(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mNoData = c.c(source, R.id.noData, "field 'mNoData'", AppCompatTextView.class);
        target.rankvalText = c.c(source, R.id.rankVal, "field 'rankvalText'", AppCompatTextView.class);
        target.pointsText = c.c(source, R.id.points, "field 'pointsText'", AppCompatTextView.class);
        target.mUserProgressChart = c.c(source, R.id.userProgressChart, "field 'mUserProgressChart'",
                PieChart.class);
        target.mShowDetails = c.c(source, R.id.showDetails, "field 'mShowDetails'",
                RelativeLayout.class);
        target.myRankLayout = c.c(source, R.id.myRankLayout, "field 'myRankLayout'",
                LinearLayout.class);
        target.linearLayout = c.c(source, R.id.linearlay, "field 'linearLayout'",
                LinearLayout.class);
        target.textNotStartedPercent = c.c(source, R.id.text_not_started_percent,
                "field 'textNotStartedPercent'", AppCompatTextView.class);
        target.textInProgressPercent = c.c(source, R.id.text_inprogress_percent,
                "field 'textInProgressPercent'", AppCompatTextView.class);
        target.textCompletedPercent = c.c(source, R.id.text_completed_percent,
                "field 'textCompletedPercent'", AppCompatTextView.class);
        target.statTitle = c.c(source, R.id.stat_title, "field 'statTitle'",
                AppCompatTextView.class);
    }

    /**
     * Leaves all fields assigned, so they keep their view references after this call.
     */
    @Override
    public void unbind() {
    }
}
