package com.zennenor.empoweredtls.view.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.b.c;

import com.zennenor.ujjivan.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class WallFragment_ViewBinding implements Unbinder {
    public WallFragment_ViewBinding(WallFragment wallFragment, View view) {
        wallFragment.recyclerFeed = c.c(view, R.id.recyclerFeed, "field 'recyclerFeed'", RecyclerView.class);
        wallFragment.btnCreateFeed = c.c(view, R.id.btnCreateFeed, "field 'btnCreateFeed'", FloatingActionButton.class);
        wallFragment.swiperefresh = c.c(view, R.id.swiperefresh, "field 'swiperefresh'", SwipeRefreshLayout.class);
    }
}
