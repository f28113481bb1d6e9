package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import com.google.android.material.chip.ChipGroup;

/**
 * View fields are filled by TopicsListDialog_ViewBinding. textNoTopicsForNow is the view bound to
 * R.id.textNoTopicsAvailable.
 */
public class TopicsListDialog extends Dialog {

    @BindView
    LinearLayout btnClose;
    @BindView
    AppCompatTextView textModuleName, textNoTopicsForNow;
    @BindView
    ChipGroup chipGroup;
    @BindView
    ProgressBar progressBar;

    protected TopicsListDialog() {
        super(null);
    }
}
