package com.zennenor.empoweredtls.view;

import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.zennenor.ujjivan.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * These fields are filled from the root view by the matching ViewBinding class. The sheet sets no
 * layout or listeners itself.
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

}
