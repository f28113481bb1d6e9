/*
 * Butter Knife binder for MySuggestionActivity: the constructor resolves ten views from the
 * layout, including the suggestion list, search box, page-size spinner and add button, and assigns
 * them to the activity's fields.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class MySuggestionActivity_ViewBinding implements Unbinder {
    public MySuggestionActivity_ViewBinding(MySuggestionActivity mySuggestionActivity, View view) {
        // Each call throws IllegalStateException naming the quoted field when the id is absent or
        // the view has another class, so a layout edit that drops an id fails here at bind time
        // rather than later.
        mySuggestionActivity.toolbar = (Toolbar) Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        mySuggestionActivity.mRecycleMySuggestion = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.recycleMySuggestion, "field 'mRecycleMySuggestion'", RecyclerView.class);
        mySuggestionActivity.mNoSuggestion = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.noSuggestion, "field 'mNoSuggestion'", AppCompatTextView.class);
        mySuggestionActivity.mProgressBar = (ProgressBar) Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        mySuggestionActivity.mSuggestionEditText = (AppCompatEditText) Utils.findRequiredViewAsType(view, R.id.suggestionEditText, "field 'mSuggestionEditText'", AppCompatEditText.class);
        mySuggestionActivity.mSearchImage = (AppCompatImageView) Utils.findRequiredViewAsType(view, R.id.searchImage, "field 'mSearchImage'", AppCompatImageView.class);
        mySuggestionActivity.mEntrySpinner = (AppCompatSpinner) Utils.findRequiredViewAsType(view, R.id.entrySpinner, "field 'mEntrySpinner'", AppCompatSpinner.class);
        mySuggestionActivity.mEntryImage = (AppCompatImageView) Utils.findRequiredViewAsType(view, R.id.entryImage, "field 'mEntryImage'", AppCompatImageView.class);
        mySuggestionActivity.mEntryCount = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.entryCount, "field 'mEntryCount'", AppCompatTextView.class);
        // The add-suggestion button is found under the action_filter id; the field name and the id
        // differ, so renaming one does not rename the other.
        mySuggestionActivity.mAddNewSuggestion = (AppCompatImageView) Utils.findRequiredViewAsType(view, R.id.action_filter, "field 'mAddNewSuggestion'", AppCompatImageView.class);
    }

    /**
     * unbind clears nothing, so the activity keeps its view references after this call.
     */
    @Override
    public void unbind() {
    }
}
