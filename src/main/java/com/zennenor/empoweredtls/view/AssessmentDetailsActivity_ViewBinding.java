/*
 * Connects an AssessmentDetailsActivity to the views of its inflated layout. The constructor looks
 * up 25 view ids under source and stores each view in a field of the target. The activity must
 * therefore call it after its content view exists and before it reads any of these fields. Because
 * this class assigns the fields directly, none of them can be private in the activity.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class AssessmentDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Every lookup is required. If an id is missing, or its view is of another class, the
     * constructor stops with an exception whose message uses the quoted field description. A
     * layout change that drops or retypes one of these views fails here, not later as a null
     * field.
     */
    public AssessmentDetailsActivity_ViewBinding(AssessmentDetailsActivity target, View source) {
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressbar, "field 'mProgressBar'", ProgressBar.class);
        target.mDetail_content = Utils.findRequiredViewAsType(source, R.id.course_detail_content, "field 'mDetail_content'", ConstraintLayout.class);
        // textCourseTitle and textModuleTitle read text_course_title and tv_Mod_name. These are
        // different views from mCourseTitle and mModuleTitle below, which read text_course_name
        // and text_module_name. The activity can fill both pairs independently.
        target.textCourseTitle = Utils.findRequiredViewAsType(source, R.id.text_course_title, "field 'textCourseTitle'", AppCompatTextView.class);
        target.textModuleTitle = Utils.findRequiredViewAsType(source, R.id.tv_Mod_name, "field 'textModuleTitle'", AppCompatTextView.class);
        target.mNumberOfQues = Utils.findRequiredViewAsType(source, R.id.text_ques, "field 'mNumberOfQues'", AppCompatTextView.class);
        target.mCourseDuration = Utils.findRequiredViewAsType(source, R.id.text_duration, "field 'mCourseDuration'", AppCompatTextView.class);
        target.mCourseAttempts = Utils.findRequiredViewAsType(source, R.id.text_attempts, "field 'mCourseAttempts'", AppCompatTextView.class);
        target.mPassingPercentage = Utils.findRequiredViewAsType(source, R.id.text_passing_p, "field 'mPassingPercentage'", AppCompatTextView.class);
        target.mModuleLayout = Utils.findRequiredViewAsType(source, R.id.module_layout, "field 'mModuleLayout'", LinearLayout.class);
        target.mModuleTitle = Utils.findRequiredViewAsType(source, R.id.text_module_name, "field 'mModuleTitle'", AppCompatTextView.class);
        target.mCourseTitle = Utils.findRequiredViewAsType(source, R.id.text_course_name, "field 'mCourseTitle'", AppCompatTextView.class);
        target.mCourseImage = Utils.findRequiredViewAsType(source, R.id.image_course, "field 'mCourseImage'", AppCompatImageView.class);
        target.mButtonStart = Utils.findRequiredViewAsType(source, R.id.button_start_test, "field 'mButtonStart'", AppCompatButton.class);
        // mResult_content is bound to the RelativeLayout with id packageDetail, and
        // mDetail_content above to course_detail_content, a ConstraintLayout. Each declared class
        // must match the layout's view, or the cast fails.
        target.mResult_content = Utils.findRequiredViewAsType(source, R.id.packageDetail, "field 'mResult_content'", RelativeLayout.class);
        target.mPassLayout = Utils.findRequiredViewAsType(source, R.id.passed_layout, "field 'mPassLayout'", LinearLayout.class);
        target.mTotalLayout = Utils.findRequiredViewAsType(source, R.id.total_layout, "field 'mTotalLayout'", LinearLayout.class);
        target.mFailLayout = Utils.findRequiredViewAsType(source, R.id.failed_layout, "field 'mFailLayout'", LinearLayout.class);
        target.mObtainedMarks = Utils.findRequiredViewAsType(source, R.id.tv_obtained_marks, "field 'mObtainedMarks'", AppCompatTextView.class);
        target.mTotalMarks = Utils.findRequiredViewAsType(source, R.id.tv_total_marks, "field 'mTotalMarks'", AppCompatTextView.class);
        target.mButtonBackToCourse = Utils.findRequiredViewAsType(source, R.id.btn_back_to_course, "field 'mButtonBackToCourse'", AppCompatButton.class);
        target.mPercentage = Utils.findRequiredViewAsType(source, R.id.tv_percentage, "field 'mPercentage'", AppCompatTextView.class);
        // The last three views are bound the same way. A new view field in the activity needs a
        // matching line here with its id, description and class.
        target.textIsNegativeMarking = Utils.findRequiredViewAsType(source, R.id.text_isNegative_marking, "field 'textIsNegativeMarking'", AppCompatTextView.class);
        target.subjectiveReviewLayout = Utils.findRequiredViewAsType(source, R.id.sub_review_layout, "field 'subjectiveReviewLayout'", LinearLayout.class);
        target.btnRetakeAss = Utils.findRequiredViewAsType(source, R.id.btn_re_take_ass, "field 'btnRetakeAss'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
    }
}
