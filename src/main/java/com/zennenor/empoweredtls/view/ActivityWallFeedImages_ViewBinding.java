/*
 * Fills recyclerViewImages of ActivityWallFeedImages from R.id.recycler_feed_images_list. It
 * throws if that view is missing or not a RecyclerView.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class ActivityWallFeedImages_ViewBinding implements Unbinder {
    public ActivityWallFeedImages_ViewBinding(ActivityWallFeedImages target, View source) {
        target.recyclerViewImages = Utils.findRequiredViewAsType(source, R.id.recycler_feed_images_list, "field 'recyclerViewImages'", RecyclerView.class);
    }

    @Override
    public void unbind() {
    }
}
