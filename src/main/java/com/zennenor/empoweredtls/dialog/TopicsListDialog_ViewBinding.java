/*
 * Assigns the topics dialog's chip group, progress bar, close control and two text views from a
 * root view by id, each through ButterKnife's required, type-checked lookup, which throws on a
 * missing or mistyped view; TopicsListDialog triggers it from its constructor.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;
import com.google.android.material.chip.ChipGroup;

public class TopicsListDialog_ViewBinding implements Unbinder {
    public TopicsListDialog_ViewBinding(TopicsListDialog topicsListDialog, View view) {
        topicsListDialog.chipGroup = (ChipGroup) Utils.findRequiredViewAsType(view, R.id.chipgroup, "field 'chipGroup'", ChipGroup.class);
        // Id and field names differ, for example topicProgress fills progressBar and moduleTitle
        // fills textModuleName, so renames must update both sides.
        topicsListDialog.progressBar = (ProgressBar) Utils.findRequiredViewAsType(view, R.id.topicProgress, "field 'progressBar'", ProgressBar.class);
        topicsListDialog.btnClose = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.btnCloseTopics, "field 'btnClose'", LinearLayout.class);
        topicsListDialog.textModuleName = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.moduleTitle, "field 'textModuleName'", AppCompatTextView.class);
        topicsListDialog.textNoTopicsForNow = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.textNoTopicsAvailable, "field 'textNoTopicsForNow'", AppCompatTextView.class);
    }

    /**
     * Empty: the fields stay set after unbind.
     */
    @Override
    public void unbind() {
    }
}
