/*
 * Assigns each @BindView field of CourseTeamReminderDialog from a given view hierarchy;
 * ButterKnife.bind finds this class by its name to fill the dialog's fields.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public class CourseTeamReminderDialog_ViewBinding implements Unbinder {

    /**
     * Looks up every view by id in source. findRequiredViewAsType fails, quoting the field name,
     * when a view is missing or has the wrong type, so the layout must contain all nine ids.
     */
    public CourseTeamReminderDialog_ViewBinding(CourseTeamReminderDialog target, View source) {
        target.mGoButton = (AppCompatButton) Utils.findRequiredViewAsType(source, R.id.goButton, "field 'mGoButton'", AppCompatButton.class);
        target.mDialogClose = (AppCompatImageView) Utils.findRequiredViewAsType(source, R.id.dialogClose, "field 'mDialogClose'", AppCompatImageView.class);
        target.subject= (TextInputEditText)Utils.findRequiredViewAsType(source,R.id.subject,"field 'subject'",TextInputEditText.class);
        target.message= (TextInputEditText)Utils.findRequiredViewAsType(source,R.id.message,"field 'message'",TextInputEditText.class);
        target.message_noti= (TextInputEditText)Utils.findRequiredViewAsType(source,R.id.message_noti,"field 'message_noti'",TextInputEditText.class);
        target.msg_input_layout= (TextInputLayout)Utils.findRequiredViewAsType(source,R.id.msg_input_layout,"field 'msg_input_layout'",TextInputLayout.class);
        target.sub_input_layout= (TextInputLayout)Utils.findRequiredViewAsType(source,R.id.sub_input_layout,"field 'sub_input_layout'",TextInputLayout.class);
        target.msg_input_layout_noti= (TextInputLayout)Utils.findRequiredViewAsType(source,R.id.msg_input_layout_noti,"field 'msg_input_layout_noti'",TextInputLayout.class);
        target.radioGroup = Utils.findRequiredViewAsType(source,R.id.radioGroup,"field 'radioGroup'",RadioGroup.class);

    }

    /**
     * Clears nothing, so the dialog keeps its view references after unbinding.
     */
    @Override
    public void unbind() {
    }
}
