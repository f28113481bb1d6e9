/*
 * Shows a bottom sheet with two actions, each of which dismisses the sheet and then opens a dialog
 * on the host activity. One dialog is seeded with the activity's userRoles and given its
 * loadDreamRoles as a callback; the other only needs the activity.
 */
package com.zennenor.empoweredtls.view;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.empoweredtls.dialog.AddDreamRolePositionDialog;
import com.zennenor.empoweredtls.dialog.CareerViewPositionDialog;

import com.zennenor.ujjivan.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * These fields are filled from the root view by the matching ViewBinding class. The sheet of
 * ActivityCompetencyManagement: add a dream role, or view my positions.
 */
public class CareerAdvancementBottomSheet extends BottomSheetDialogFragment
{
    @BindView(R.id.add_dream_role)
    AppCompatTextView textAddDreamRole;

    @BindView(R.id.view_position)
    AppCompatTextView textViewPosition;

    @BindView(R.id.layout_language)
    LinearLayout linearLayout;

    @BindView(R.id.layout_bottomsheet)
    LinearLayout bootomSheet;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.career_advancement_bottom_sheet, container, false);
        ButterKnife.bind(this, rootView);
        // The cast throws ClassCastException if the sheet is shown from any other activity. The
        // activity is captured once here and reused by both click lambdas.
        ActivityCompetencyManagement activity = (ActivityCompetencyManagement) getActivity();
        textAddDreamRole.setOnClickListener(v -> {
            dismiss();
            // The method reference lets the dialog call back into the activity after a role is
            // added.
            new AddDreamRolePositionDialog(activity, activity.userRoles, activity::loadDreamRoles).show();
        });
        textViewPosition.setOnClickListener(v -> {
            dismiss();
            new CareerViewPositionDialog(activity).show();
        });
        return rootView;
    }
}
