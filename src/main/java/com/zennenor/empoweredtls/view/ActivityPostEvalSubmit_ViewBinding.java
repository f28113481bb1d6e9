package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.b.c;

import com.zennenor.ujjivan.R;

/**
 * Sets both buttons by layout id. The quoted names must match the fields in
 * ActivityPostEvalSubmit.
 */
public class ActivityPostEvalSubmit_ViewBinding implements Unbinder {
    @SuppressWarnings("UnusedParameters")
    public ActivityPostEvalSubmit_ViewBinding(ActivityPostEvalSubmit activity, View view) {
        activity.btnPreviewEval = c.c(view, R.id.button_preview_eval,
                "field 'btnPreviewEval'", AppCompatButton.class);
        activity.btnCloseEval = c.c(view, R.id.button_close_eval,
                "field 'btnCloseEval'", AppCompatButton.class);
    }
}
