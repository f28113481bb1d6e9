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
import butterknife.b.c;

import com.zennenor.ujjivan.R;

public class MySuggestionActivity_ViewBinding implements Unbinder {
    /**
     * Assigns the activity's view fields from the root view. Fields must be non-private, since
     * this class sets them directly. mAddNewSuggestion is bound to R.id.action_filter, so the
     * field name and id differ; keep that pairing when the layout changes.
     */
    public MySuggestionActivity_ViewBinding(MySuggestionActivity mySuggestionActivity, View view) {
        mySuggestionActivity.toolbar = (Toolbar) c.c(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        mySuggestionActivity.mRecycleMySuggestion = (RecyclerView) c.c(view, R.id.recycleMySuggestion, "field 'mRecycleMySuggestion'", RecyclerView.class);
        mySuggestionActivity.mNoSuggestion = (AppCompatTextView) c.c(view, R.id.noSuggestion, "field 'mNoSuggestion'", AppCompatTextView.class);
        mySuggestionActivity.mProgressBar = (ProgressBar) c.c(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        mySuggestionActivity.mSuggestionEditText = (AppCompatEditText) c.c(view, R.id.suggestionEditText, "field 'mSuggestionEditText'", AppCompatEditText.class);
        mySuggestionActivity.mSearchImage = (AppCompatImageView) c.c(view, R.id.searchImage, "field 'mSearchImage'", AppCompatImageView.class);
        mySuggestionActivity.mEntrySpinner = (AppCompatSpinner) c.c(view, R.id.entrySpinner, "field 'mEntrySpinner'", AppCompatSpinner.class);
        mySuggestionActivity.mEntryImage = (AppCompatImageView) c.c(view, R.id.entryImage, "field 'mEntryImage'", AppCompatImageView.class);
        mySuggestionActivity.mEntryCount = (AppCompatTextView) c.c(view, R.id.entryCount, "field 'mEntryCount'", AppCompatTextView.class);
        mySuggestionActivity.mAddNewSuggestion = (AppCompatImageView) c.c(view, R.id.action_filter, "field 'mAddNewSuggestion'", AppCompatImageView.class);
    }
}
