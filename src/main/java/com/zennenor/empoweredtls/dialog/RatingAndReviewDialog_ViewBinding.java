/*
 * Fills the rating dialog's eight view fields from a root view by id, each through ButterKnife's
 * required, type-checked lookup, so a missing or mistyped view throws during binding. Because the
 * lookups assign the dialog's package-private fields directly, those fields cannot become private
 * while this binder uses them.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class RatingAndReviewDialog_ViewBinding implements Unbinder {
    /**
     * Ids and fields do not always share a name: edit_comment_review fills editReviewComment and
     * btnCloseReview fills closeReview.
     */
    public RatingAndReviewDialog_ViewBinding(RatingAndReviewDialog ratingAndReviewDialog, View view) {
        ratingAndReviewDialog.textCourseName = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.textCourseName, "field 'textCourseName'", AppCompatTextView.class);
        ratingAndReviewDialog.ratingBar = (RatingBar) Utils.findRequiredViewAsType(view, R.id.ratingBar, "field 'ratingBar'", RatingBar.class);
        ratingAndReviewDialog.editReviewComment = (AppCompatEditText) Utils.findRequiredViewAsType(view, R.id.edit_comment_review, "field 'editReviewComment'", AppCompatEditText.class);
        ratingAndReviewDialog.btnSubmitReview = (AppCompatButton) Utils.findRequiredViewAsType(view, R.id.btn_submit_review, "field 'btnSubmitReview'", AppCompatButton.class);
        ratingAndReviewDialog.layoutReview = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.layout_review, "field 'layoutReview'", LinearLayout.class);
        // success_layout fills layoutSuccess, the panel that onResponse reveals after a 200 reply.
        ratingAndReviewDialog.layoutSuccess = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.success_layout, "field 'layoutSuccess'", LinearLayout.class);
        ratingAndReviewDialog.closeReview = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.btnCloseReview, "field 'closeReview'", LinearLayout.class);
        ratingAndReviewDialog.textRatingCount = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.textRatingCount, "field 'textRatingCount'", AppCompatTextView.class);
    }

    /**
     * Nothing is released: the dialog's fields keep their views after unbind.
     */
    @Override
    public void unbind() {
    }
}
