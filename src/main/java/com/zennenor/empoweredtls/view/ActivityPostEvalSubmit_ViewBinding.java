/*
 * Assigns the preview and close buttons of ActivityPostEvalSubmit by id when ButterKnife.bind
 * runs. It throws an exception naming the field if either view is missing or is not an
 * AppCompatButton.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class ActivityPostEvalSubmit_ViewBinding implements Unbinder {
    @SuppressWarnings("UnusedParameters")
    public ActivityPostEvalSubmit_ViewBinding(ActivityPostEvalSubmit activity, View view) {
        activity.btnPreviewEval = Utils.findRequiredViewAsType(view, R.id.button_preview_eval,
                "field 'btnPreviewEval'", AppCompatButton.class);
        activity.btnCloseEval = Utils.findRequiredViewAsType(view, R.id.button_close_eval,
                "field 'btnCloseEval'", AppCompatButton.class);
    }

    @Override
    public void unbind() {
    }
}
