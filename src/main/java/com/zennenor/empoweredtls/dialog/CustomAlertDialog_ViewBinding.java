package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.b.c;

import com.zennenor.ujjivan.R;

/**
 * Assigns each bound view of CustomAlertDialog from the given source view.
 */
public class CustomAlertDialog_ViewBinding implements Unbinder {

    public CustomAlertDialog_ViewBinding(CustomAlertDialog target, View source) {

        target.titleLayout = (LinearLayout) c.c(source, R.id.iconLayout, "field 'titleLayout'", LinearLayout.class);
        target.statusImage = (AppCompatImageView) c.c(source, R.id.statusImage, "field 'statusImage'", AppCompatImageView.class);
        target.dialogTitle = (AppCompatTextView) c.c(source, R.id.dialogTitle, "field 'dialogTitle'", AppCompatTextView.class);
        target.dialogMsg = (AppCompatTextView) c.c(source, R.id.dialogMsg, "field 'dialogMsg'", AppCompatTextView.class);
        target.btnNegative = (AppCompatButton) c.c(source, R.id.btnNegative, "field 'btnNegative'", AppCompatButton.class);
        target.btnPositive = (AppCompatButton) c.c(source, R.id.btnPositive, "field 'btnPositive'", AppCompatButton.class);

    }


}
