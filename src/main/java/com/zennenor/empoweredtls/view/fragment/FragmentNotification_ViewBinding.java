/*
 * Looks up the notification list, empty text, progress bar and toolbar by id in the inflated
 * layout and assigns them to FragmentNotification's fields. findRequiredViewAsType throws when an
 * id is missing or the view has a different class.
 */
package com.zennenor.empoweredtls.view.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class FragmentNotification_ViewBinding implements Unbinder {
    /**
     * Runs inside ButterKnife.bind, which happens before the toolbar title is set in onCreateView.
     */
    public FragmentNotification_ViewBinding(FragmentNotification target, View source) {

        target.mListNotifications = Utils.findRequiredViewAsType(source, R.id.listNotifications, "field 'mListNotifications'", ListView.class);
        target.mNoNotification = Utils.findRequiredViewAsType(source, R.id.noNotification, "field 'mNoNotification'", AppCompatTextView.class);
        target.progressBarNotification = Utils.findRequiredViewAsType(source, R.id.progressNotification, "field 'progressBarNotification'", ProgressBar.class);

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    /**
     * Clears no fields.
     */
    @Override
    public void unbind() {
    }
}
