package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.zennenor.ujjivan.R;

/**
 * Assigns the activity's view fields from the given root view. Each target field must stay
 * non-private, because this class sets it directly from outside the activity.
 */
public class MediaLibraryListActivity_ViewBinding implements Unbinder {
    public MediaLibraryListActivity_ViewBinding(MediaLibraryListActivity mediaLibraryListActivity, View view) {
        mediaLibraryListActivity.toolbar = (Toolbar) c.c(view, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        mediaLibraryListActivity.mProgressBar = (ProgressBar) c.c(view, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        mediaLibraryListActivity.mNoMedia = (AppCompatTextView) c.c(view, R.id.noMedia, "field 'mNoMedia'", AppCompatTextView.class);
        mediaLibraryListActivity.mRecyclerMediaList = (RecyclerView) c.c(view, R.id.recyclerMediaList, "field 'mRecyclerMediaList'", RecyclerView.class);
    }
}
