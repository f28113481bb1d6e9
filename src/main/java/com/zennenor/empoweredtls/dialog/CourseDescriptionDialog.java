/*
 * Shows a course description string in a simple dialog whose single OK button dismisses it. The
 * constructor stores the text, and onCreate sets it into the bound text view after inflating and
 * binding.
 */
package com.zennenor.empoweredtls.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zennenor.ujjivan.R;

public class CourseDescriptionDialog extends Dialog {

    @BindView(R.id.action_ok)
    AppCompatButton actionOK;

    @BindView(R.id.course_description)
    AppCompatTextView textCourseDescription;

    /**
     * The constructor overwrites this default with whatever the caller passes; it is read only
     * once, in onCreate.
     */
    String description = "";

    public CourseDescriptionDialog(Context context, String description) {
        super(context);
        this.description = description;
    }

    private void onOkClicked(View v){
        dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_course_desription);
        ButterKnife.bind(this);

        try {
            // Runs after ButterKnife.bind, so the text view is already assigned.
            textCourseDescription.setText(description);
        }catch (Exception e){
            e.printStackTrace();
        }
        // OK goes through onOkClicked, which only dismisses the dialog.
        actionOK.setOnClickListener(view -> onOkClicked(view));

    }
}
