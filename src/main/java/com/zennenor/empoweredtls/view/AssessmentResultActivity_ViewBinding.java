/*
 * Binds the views of AssessmentResultActivity. The constructor looks up each view by id under the
 * given source view, checks its type and stores it in the matching field of the target activity.
 * Once it returns, every field that onCreate and updateResultUi touch holds a view.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class AssessmentResultActivity_ViewBinding implements Unbinder {
    /**
     * findRequiredViewAsType throws an IllegalStateException when an id is missing or the view has
     * another type. The quoted field description goes into that message, so a layout lacking any
     * of these views fails at bind time rather than later with a null.
     */
    public AssessmentResultActivity_ViewBinding(AssessmentResultActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mPassLayout =
                Utils.findRequiredViewAsType(source, R.id.passLayout, "field 'mPassLayout'", LinearLayout.class);
        target.mFailLayout =
                Utils.findRequiredViewAsType(source, R.id.failLayout, "field 'mFailLayout'", LinearLayout.class);
        target.mObtainedMarks =
                Utils.findRequiredViewAsType(source, R.id.obtainedMarks, "field 'mObtainedMarks'", AppCompatTextView.class);
        target.mTotalMarks =
                Utils.findRequiredViewAsType(source, R.id.totalMarks, "field 'mTotalMarks'", AppCompatTextView.class);
        target.mPercentage =
                Utils.findRequiredViewAsType(source, R.id.percentage, "field 'mPercentage'", AppCompatTextView.class);
        target.mButtonBackToCourse = Utils.findRequiredViewAsType(source, R.id.buttonBackToCourse, "field 'mButtonBackToCourse'", AppCompatButton.class);
        target.mButtonRetake = Utils.findRequiredViewAsType(source, R.id.buttonRetake, "field 'mButtonRetake'", AppCompatButton.class);
        target.mButtonReviewAnswer = Utils.findRequiredViewAsType(source, R.id.buttonReviewAnswer, "field 'mButtonReviewAnswer'", AppCompatButton.class);
        target.mFailResultText = Utils.findRequiredViewAsType(source, R.id.failResultText, "field 'mFailResultText'", AppCompatTextView.class);
        target.mPassResultText = Utils.findRequiredViewAsType(source, R.id.passResultText, "field 'mPassResultText'", AppCompatTextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.marksLayout = Utils.findRequiredViewAsType(source, R.id.marksLayout, "field 'marksLayout'", LinearLayout.class);
        target.textCourseTitle = Utils.findRequiredViewAsType(source, R.id.courseTitleValue, "field 'textCourseTitle'", AppCompatTextView.class);
        target.textModuleTitle = Utils.findRequiredViewAsType(source, R.id.moduleTitleValue, "field 'textModuleTitle'",
                AppCompatTextView.class);
        target.scoreText = Utils.findRequiredViewAsType(source, R.id.scoreText, "field 'scoreText'", AppCompatTextView.class);
    }

    /**
     * This method is empty, so the fields keep their views after unbinding. The activity also
     * ignores the Unbinder that ButterKnife.bind returns.
     */
    @Override
    public void unbind() {
    }
}
