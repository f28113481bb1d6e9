package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class TODOListActivity_ViewBinding implements Unbinder {
    public TODOListActivity_ViewBinding(TODOListActivity target, View source) {
        // Each lookup throws, naming the quoted field, if its ID is missing from the layout or the
        // view has a different type, so onCreate stops there.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mNoToDoList = Utils.findRequiredViewAsType(source, R.id.noToDoList, "field 'mNoToDoList'", AppCompatTextView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mRecycleToDoList = Utils.findRequiredViewAsType(source, R.id.recycleToDoList, "field 'mRecycleToDoList'", RecyclerView.class);
        target.textSkipToDo = Utils.findRequiredViewAsType(source, R.id.tv_skip_todo, "field 'textSkipToDo'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
    }
}
