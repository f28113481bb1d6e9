package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.zennenor.ujjivan.R;

/**
 * Fills each view field of target from source by its R.id, passing the field name and expected
 * view class with it. The type given must match the field's declared type, so changing a view's
 * class in the layout means changing the class here too.
 */
public class FragmentCourseDetails_ViewBinding implements Unbinder {
  public FragmentCourseDetails_ViewBinding(FragmentCourseDetails target, View source) {
    // Each id must be in the layout that source was inflated from. A field name does not always
    // follow its id: mCourseProgressLayout comes from courseCreditLayout and textReview from
    // points.
    target.mCourseImage = c.c(source, R.id.imageCourse, "field 'mCourseImage'", AppCompatImageView.class);
    target.mCourseTitle = c.c(source, R.id.courseTitleText, "field 'mCourseTitle'", AppCompatTextView.class);
    target.mCourseCode = c.c(source, R.id.courseCode, "field 'mCourseCode'", AppCompatTextView.class);
    target.mCourseLanguage = c.c(source, R.id.language, "field 'mCourseLanguage'", AppCompatTextView.class);
    target.mCourseProgress = c.c(source, R.id.courseProgress, "field 'mCourseProgress'", ProgressBar.class);
    target.mCourseType = c.c(source, R.id.courseType, "field 'mCourseType'", AppCompatTextView.class);
    target.mCourseTypeImage = c.c(source, R.id.courseTypeImage, "field 'mCourseTypeImage'", AppCompatImageView.class);
    // The mButton* fields are AppCompatImageView, not button widgets. Only request and requested
    // are AppCompatButton.
    target.mButtonAdaptiveLearning = c.c(source, R.id.buttonAdaptive, "field 'mButtonAdaptiveLearning'", AppCompatImageView.class);
    target.mButtonPreAssessment = c.c(source, R.id.buttonPreAssessment, "field 'mButtonPreAssessment'", AppCompatImageView.class);
    target.mButtonAssessment = c.c(source, R.id.buttonAssessment, "field 'mButtonAssessment'", AppCompatImageView.class);
    target.mButtonFeedback = c.c(source, R.id.buttonFeedback, "field 'mButtonFeedback'", AppCompatImageView.class);
    target.mButtonCertificate = c.c(source, R.id.buttonCertificate, "field 'mButtonCertificate'", AppCompatImageView.class);
    target.mButtonAssignment = c.c(source, R.id.buttonAssignment, "field 'mButtonAssignment'", AppCompatImageView.class);
    target.mButtonLayout = c.c(source, R.id.buttonLayout, "field 'mButtonLayout'", LinearLayout.class);
    target.mCompletionPeriod = c.c(source, R.id.completionPeriod, "field 'mCompletionPeriod'", RelativeLayout.class);
    target.mCourseProgressLayout = c.c(source, R.id.courseCreditLayout, "field 'mCourseProgressLayout'", RelativeLayout.class);
    target.mPointsVal = c.c(source, R.id.pointsVal, "field 'mPointsVal'", AppCompatTextView.class);
    target.mDurationVal = c.c(source, R.id.durationVal, "field 'mDurationVal'", AppCompatTextView.class);
    target.mDaysLeft = c.c(source, R.id.daysLeft, "field 'mDaysLeft'", AppCompatTextView.class);
    target.mDiscussionForum = c.c(source, R.id.discussionForum, "field 'mDiscussionForum'", AppCompatImageView.class);
    target.request = c.c(source, R.id.requestButton, "field 'request'", AppCompatButton.class);
    target.requested = c.c(source, R.id.requestedButton, "field 'requested'", AppCompatButton.class);
    // R.id.progressbar and R.id.progressBar are two distinct ids that differ only in case.
    // progressBar takes the first and mProgressBar the second, so renaming either id swaps which
    // view each field gets.
    target.progressBar = c.c(source, R.id.progressbar, "field 'progressBar'", ProgressBar.class);
    target.enrollLayout = c.c(source, R.id.enrollLayout, "field 'enrollLayout'", RelativeLayout.class);
    target.requestLayout = c.c(source, R.id.requestLayout, "field 'requestLayout'", RelativeLayout.class);
    target.mRecyclerModuleList = c.c(source, R.id.recyclerModuleList, "field 'mRecyclerModuleList'", RecyclerView.class);
    target.mExpandableModuleList = c.c(source, R.id.expandableModuleList, "field 'mExpandableModuleList'", ExpandableListView.class);
    target.mProgressBar = c.c(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    // The layout* containers have ids separate from the mButton* image views inside them, so each
    // pair must be kept in step when editing the layout.
    target.layoutPreAss = c.c(source, R.id.layout_pre_ass, "field 'layoutPreAss'", LinearLayout.class);
    target.layoutAssessment = c.c(source, R.id.layout_ass, "field 'layoutAssessment'", LinearLayout.class);
    target.layoutFeedback = c.c(source, R.id.layout_feedback, "field 'layoutFeedback'", LinearLayout.class);
    target.layoutAssignment = c.c(source, R.id.layout_assignment, "field 'layoutAssignment'", LinearLayout.class);
    target.layoutAdaptiveLearning = c.c(source, R.id.layout_adaptive_learning, "field 'layoutAdaptiveLearning'", LinearLayout.class);
    target.layoutCertificate = c.c(source, R.id.layout_certificate, "field 'layoutCertificate'", LinearLayout.class);
    target.titleCourseDescription = c.c(source, R.id.titleCourseDescription, "field 'titleCourseDescription'", AppCompatTextView.class);
    target.textReview = c.c(source, R.id.points, "field 'textReview'", AppCompatTextView.class);
    target.titleCourseDuration = c.c(source, R.id.titleCourseDuration, "field 'titleCourseDuration'", AppCompatTextView.class);
    target.imgDesciption = c.c(source, R.id.img_description, "field 'imgDesciption'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
  }
}
