/*
 * The test builds a CustomAlertDialog over a bare activity from a model with both buttons enabled
 * and labelled. It checks that each button runs its own listener, recorded in click order. It also
 * checks that the dialog is still not cancelable after setCancelable(true) was called before show.
 */
package com.zennenor.empoweredtls.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.zennenor.empoweredtls.model.ModelAlertDialog;
import com.zennenor.ujjivan.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CustomAlertDialogTest {

    @Test
    public void buttonsReachTheirListenersAndTheDialogStaysUncancelable() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ModelAlertDialog model = new ModelAlertDialog();
        model.setSuccess(true);
        model.setPositiveEnabled(true);
        model.setNegativeEnabled(true);
        model.setTextPositiveBtn("Yes");
        model.setTextNegativeBtn("No");
        List<String> clicks = new ArrayList<>();
        CustomAlertDialog dialog = new CustomAlertDialog(activity, model);
        dialog.setPositiveListener(() -> clicks.add("positive"));
        dialog.setNegativeListener(() -> clicks.add("negative"));
        // Asking for cancelable before show and then asserting the opposite shows that the dialog
        // enforces being uncancelable.
        dialog.setCancelable(true);
        dialog.show();

        dialog.findViewById(R.id.btnPositive).performClick();
        dialog.findViewById(R.id.btnNegative).performClick();

        // The list order proves the positive click ran first and that the negative button still
        // reached its listener afterwards.
        assertEquals(List.of("positive", "negative"), clicks);
        assertFalse(shadowOf(dialog).isCancelable());
    }
}
