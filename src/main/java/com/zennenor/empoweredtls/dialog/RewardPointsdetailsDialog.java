package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

/**
 * View fields are filled by RewardPointsdetailsDialog_ViewBinding, so these names must match the
 * fields it assigns.
 */
public class RewardPointsdetailsDialog extends Dialog {

    @BindView
    RecyclerView usersPositionList;

    @BindView
    LinearLayout layoutCloseDialog;

    @BindView
    TextView txtnoposition;

    protected RewardPointsdetailsDialog() {
        super(null);
    }

}
