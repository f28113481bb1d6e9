/*
 * Generated by ButterKnife for WallFragment. It finds the feed RecyclerView, the create-feed
 * button and the SwipeRefreshLayout by id in the given root view and stores them in the fragment's
 * package-visible fields. A required view that is missing or of another type makes the lookup
 * throw.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class WallFragment_ViewBinding implements Unbinder {
    public WallFragment_ViewBinding(WallFragment wallFragment, View view) {
        // The quoted field name is used in the error message when the id is absent from the
        // layout.
        wallFragment.recyclerFeed = Utils.findRequiredViewAsType(view, R.id.recyclerFeed, "field 'recyclerFeed'", RecyclerView.class);
        wallFragment.btnCreateFeed = Utils.findRequiredViewAsType(view, R.id.btnCreateFeed, "field 'btnCreateFeed'", FloatingActionButton.class);
        wallFragment.swiperefresh = Utils.findRequiredViewAsType(view, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
    }
}
