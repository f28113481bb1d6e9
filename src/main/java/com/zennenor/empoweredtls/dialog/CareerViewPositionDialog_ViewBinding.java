/*
 * Assigns the career-position dialog's three view fields by looking up each ID in the given view
 * and checking its type. ButterKnife.bind creates it from the dialog's onCreate, so a missing view
 * or wrong type fails at bind time rather than at first use.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class CareerViewPositionDialog_ViewBinding implements Unbinder {
    public CareerViewPositionDialog_ViewBinding(CareerViewPositionDialog careerViewPositionDialog, View view) {
        careerViewPositionDialog.usersPositionList = Utils.findRequiredViewAsType(view, R.id.view_position_list, "field 'usersPositionList'", RecyclerView.class);
        careerViewPositionDialog.layoutCloseDialog = Utils.findRequiredViewAsType(view, R.id.btnClosePositionDialog, "field 'layoutCloseDialog'", LinearLayout.class);
        careerViewPositionDialog.txtnoposition = Utils.findRequiredViewAsType(view, R.id.txtnoposition, "field 'txtnoposition'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}
