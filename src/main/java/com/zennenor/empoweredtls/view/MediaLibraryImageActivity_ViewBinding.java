/*
 * Fills the six view fields of a MediaLibraryImageActivity from its inflated layout, looking each
 * one up by id and casting it. All fields are set in one pass in the constructor, before the
 * activity's loaders use them.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class MediaLibraryImageActivity_ViewBinding implements Unbinder {
  public MediaLibraryImageActivity_ViewBinding(MediaLibraryImageActivity target, View source) {
    // A missing id or a view of another type makes the required lookup fail with the quoted field
    // text, so the activity never receives null here.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mAlbumSpinner = Utils.findRequiredViewAsType(source, R.id.albumSpinner, "field 'mAlbumSpinner'", Spinner.class);
    target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", ViewPager.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
    target.mRecycleImageGridList = Utils.findRequiredViewAsType(source, R.id.recycleImageGridList, "field 'mRecycleImageGridList'", RecyclerView.class);
    target.textNoContent = Utils.findRequiredViewAsType(source, R.id.no_content, "field 'textNoContent'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
  }
}
