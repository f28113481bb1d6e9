/*
 * Looks up the team list, progress bar and empty text by id in the inflated team layout and
 * assigns them to FragmentMyTeam's fields. It throws when an id is missing or the view has a
 * different class.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class FragmentMyTeam_ViewBinding implements Unbinder {
    /**
     * Runs inside ButterKnife.bind in onCreateView, before any field is used.
     */
    public FragmentMyTeam_ViewBinding(FragmentMyTeam target, View source) {
        target.recyclerMyTeam = Utils.findRequiredViewAsType(source, R.id.recyclerMyTeam, "field 'recyclerMyTeam'", RecyclerView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
        target.noTeam = Utils.findRequiredViewAsType(source, R.id.noTeam, "field 'noTeam'", AppCompatTextView.class);
    }

    /**
     * Clears no fields.
     */
    @Override
    public void unbind() {
    }
}
