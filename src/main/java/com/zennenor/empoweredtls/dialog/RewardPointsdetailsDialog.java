/*
 * Shows a dialog built from the reward points layout, with a list, a text view and a close control
 * bound to fields; only the close control is given behaviour here.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.ujjivan.R;

public class RewardPointsdetailsDialog extends Dialog {

    @BindView(R.id.view_position_list)
    RecyclerView usersPositionList;

    @BindView(R.id.btnClosePositionDialog)
    LinearLayout layoutCloseDialog;

    @BindView(R.id.txtnoposition)
    TextView txtnoposition;

    /**
     * Needs only a context; the layout is set later, in onCreate.
     */
    public RewardPointsdetailsDialog(Context context) {
        super(context);
    }

    /**
     * Nothing in the app fills the list: the dialog says there are no details yet, and closes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reward_points_dialog);
        ButterKnife.bind(this);
        // Bound after setContentView so the close view exists; tapping it dismisses the dialog.
        layoutCloseDialog.setOnClickListener(v -> dismiss());
    }

}
