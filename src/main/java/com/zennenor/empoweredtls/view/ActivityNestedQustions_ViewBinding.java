/*
 * Binds each view field of the activity by looking up its id in the source view and casting it to
 * the field's type. A view that is missing or has the wrong type makes the lookup throw, with the
 * quoted field description in the message. Nothing is released on unbind.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class ActivityNestedQustions_ViewBinding implements Unbinder {
	/**
	 * Each required lookup must succeed, or construction stops at the first missing view.
	 */
	public ActivityNestedQustions_ViewBinding(ActivityNestedQustions target, View source) {
		target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.questionNumber, "field 'mQuestionNumber'", AppCompatTextView.class);
		target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.questionText, "field 'mQuestionText'", AppCompatTextView.class);
		target.mListOptions = Utils.findRequiredViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
		target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.buttonSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
		target.mButtonNext = Utils.findRequiredViewAsType(source, R.id.buttonNext, "field 'mButtonNext'", AppCompatButton.class);
		target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
		target.layoutQuestions = Utils.findRequiredViewAsType(source, R.id.question_layout, "field 'layoutQuestions'", RelativeLayout.class);
		target.layoutOptions = Utils.findRequiredViewAsType(source, R.id.option_layout, "field 'layoutOptions'", RelativeLayout.class);
		target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.buttonsLayout, "field 'layoutButtons'", LinearLayout.class);
		target.layoutSurveySuccess = Utils.findRequiredViewAsType(source, R.id.layout_survey_success, "field 'layoutSurveySuccess'", RelativeLayout.class);
		target.btnBackToSurvey = Utils.findRequiredViewAsType(source, R.id.button_goto_survey, "field 'btnBackToSurvey'", AppCompatButton.class);
		target.mQuestionTime = Utils.findRequiredViewAsType(source, R.id.questionTime, "field 'mQuestionTime'", AppCompatTextView.class);
	}

	/**
	 * Empty, so the target keeps its view references after unbinding.
	 */
	@Override
	public void unbind() {

	}
}
