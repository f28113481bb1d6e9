/*
 * Butter Knife binder for MediaLibraryListActivity: the constructor finds the toolbar, progress
 * bar, empty-media label and media list inside the given root view and writes each one straight
 * into the activity's package-visible fields.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class MediaLibraryListActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup throws IllegalStateException, naming the quoted field, if the id is missing or
     * the view has another class.
     */
    public MediaLibraryListActivity_ViewBinding(MediaLibraryListActivity mediaLibraryListActivity, View view) {
        mediaLibraryListActivity.toolbar = (Toolbar) Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        mediaLibraryListActivity.mProgressBar = (ProgressBar) Utils.findRequiredViewAsType(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        mediaLibraryListActivity.mNoMedia = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.noMedia, "field 'mNoMedia'", AppCompatTextView.class);
        mediaLibraryListActivity.mRecyclerMediaList = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.recyclerMediaList, "field 'mRecyclerMediaList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
