/*
 * Fills the six view fields of CustomAlertDialog from the common_alert_dialog hierarchy when
 * ButterKnife.bind runs.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class CustomAlertDialog_ViewBinding implements Unbinder {

    /**
     * Each lookup fails, quoting the field name, if its id is missing or the view has another
     * type. The titleLayout field is bound to the iconLayout id.
     */
    public CustomAlertDialog_ViewBinding(CustomAlertDialog target, View source) {

        target.titleLayout = (LinearLayout) Utils.findRequiredViewAsType(source, R.id.iconLayout, "field 'titleLayout'", LinearLayout.class);
        target.statusImage = (AppCompatImageView) Utils.findRequiredViewAsType(source, R.id.statusImage, "field 'statusImage'", AppCompatImageView.class);
        target.dialogTitle = (AppCompatTextView) Utils.findRequiredViewAsType(source, R.id.dialogTitle, "field 'dialogTitle'", AppCompatTextView.class);
        target.dialogMsg = (AppCompatTextView) Utils.findRequiredViewAsType(source, R.id.dialogMsg, "field 'dialogMsg'", AppCompatTextView.class);
        target.btnNegative = (AppCompatButton) Utils.findRequiredViewAsType(source, R.id.btnNegative, "field 'btnNegative'", AppCompatButton.class);
        target.btnPositive = (AppCompatButton) Utils.findRequiredViewAsType(source, R.id.btnPositive, "field 'btnPositive'", AppCompatButton.class);

    }

    /**
     * Leaves the fields set; nothing is released.
     */
    @Override
    public void unbind() {
    }
}
