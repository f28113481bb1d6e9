/*
 * Assigns the description dialog's text view and OK button from the given view, checking each ID
 * and type. A layout missing either view therefore fails when the dialog binds in onCreate.
 */
package com.zennenor.empoweredtls.dialog;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class CourseDescriptionDialog_ViewBinding implements Unbinder {
    public CourseDescriptionDialog_ViewBinding(CourseDescriptionDialog courseDescriptionDialog, View view) {
        courseDescriptionDialog.textCourseDescription = Utils.findRequiredViewAsType(view, R.id.course_description, "field 'textCourseDescription'", AppCompatTextView.class);
        courseDescriptionDialog.actionOK = Utils.findRequiredViewAsType(view, R.id.action_ok, "field 'actionOK'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
    }
}
