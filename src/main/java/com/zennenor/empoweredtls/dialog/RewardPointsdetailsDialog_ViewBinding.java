/*
 * Assigns the reward points dialog's list, close control and text view from a root view, each
 * through ButterKnife's required, type-checked lookup, which throws if an id is absent or the view
 * has another type.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class RewardPointsdetailsDialog_ViewBinding implements Unbinder {
    public RewardPointsdetailsDialog_ViewBinding(RewardPointsdetailsDialog rewardPointsdetailsDialog, View view) {
        // Id and field names differ, as view_position_list fills usersPositionList.
        rewardPointsdetailsDialog.usersPositionList = (RecyclerView) Utils.findRequiredViewAsType(view, R.id.view_position_list, "field 'usersPositionList'", RecyclerView.class);
        rewardPointsdetailsDialog.layoutCloseDialog = (LinearLayout) Utils.findRequiredViewAsType(view, R.id.btnClosePositionDialog, "field 'layoutCloseDialog'", LinearLayout.class);
        rewardPointsdetailsDialog.txtnoposition = (TextView) Utils.findRequiredViewAsType(view, R.id.txtnoposition, "field 'txtnoposition'", TextView.class);
    }

    /**
     * Empty, so unbinding leaves all three fields set.
     */
    @Override
    public void unbind() {
    }
}
