/*
 * Binds each of AssessmentActivity's question-screen view fields to the view with its id in the
 * given source view, checking each type. The source must contain every id listed with a matching
 * view type, or construction throws. unbind resets nothing, so the fields keep their views
 * afterwards.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class AssessmentActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup throws if its id is missing or the view has a different type; fields bound
     * before that point stay set.
     */
    public AssessmentActivity_ViewBinding(AssessmentActivity target, View source) {
        target.mButtonPrev = Utils.findRequiredViewAsType(source, R.id.btPrev, "field 'mButtonPrev'", AppCompatImageView.class);
        target.mButtonNext = Utils.findRequiredViewAsType(source, R.id.btNext, "field 'mButtonNext'", AppCompatImageView.class);
        target.mButtonSubmit = Utils.findRequiredViewAsType(source, R.id.btSubmit, "field 'mButtonSubmit'", AppCompatButton.class);
        target.questionContentType = Utils.findRequiredViewAsType(source, R.id.questionContentType, "field 'questionContentType'", AppCompatTextView.class);
        target.mQuestionTime = Utils.findRequiredViewAsType(source, R.id.mQuestionTime, "field 'mQuestionTime'", AppCompatTextView.class);
        // my_recycler_view is the view with id firstRecyclerview.
        target.my_recycler_view = Utils.findRequiredViewAsType(source, R.id.firstRecyclerview, "field 'my_recycler_view'", RecyclerView.class);
        target.mQuestionText = Utils.findRequiredViewAsType(source, R.id.tvQuestion, "field 'mQuestionText'", AppCompatTextView.class);
        target.mQuestionNumber = Utils.findRequiredViewAsType(source, R.id.tvQuestnNo, "field 'mQuestionNumber'", AppCompatTextView.class);
        // The options use a ListView, unlike the RecyclerView bound above, so code that fills the
        // options must use a ListAdapter.
        target.mListOptions = Utils.findRequiredViewAsType(source, R.id.listOptions, "field 'mListOptions'", ListView.class);
        target.mLayoutMediaContent = Utils.findRequiredViewAsType(source, R.id.lytMediaContent, "field 'mLayoutMediaContent'", RelativeLayout.class);
        target.mImgPlayAudioVideo = Utils.findRequiredViewAsType(source, R.id.imgPlayAudioVideo, "field 'mImgPlayAudioVideo'", AppCompatImageView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mProgressBar'", ProgressBar.class);
        target.imageQuestion = Utils.findRequiredViewAsType(source, R.id.imgQueIcon, "field 'imageQuestion'", AppCompatImageView.class);
        // The only video view bound here; audio and video share the single play button
        // mImgPlayAudioVideo inside mLayoutMediaContent.
        target.mVideoQuestionView = Utils.findRequiredViewAsType(source, R.id.videoViewQuestion, "field 'mVideoQuestionView'", VideoView.class);
        target.subjectivecountassessment = Utils.findRequiredViewAsType(source, R.id.subjectivecountassessment, "field 'subjectivecountassessment'", AppCompatTextView.class);
        // subjectiveAssessment is an editable AppCompatEditText, while subjectivecountassessment
        // above is a plain text view.
        target.subjectiveAssessment = Utils.findRequiredViewAsType(source, R.id.subjectiveAssessment, "field 'subjectiveAssessment'", AppCompatEditText.class);
    }

    /**
     * No field is reset to null, so the activity can still reach its views after unbind has been
     * called.
     */
    @Override
    public void unbind() {
    }
}
