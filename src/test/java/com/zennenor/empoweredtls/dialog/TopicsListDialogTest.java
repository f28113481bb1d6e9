package com.zennenor.empoweredtls.dialog;

import static org.junit.Assert.assertEquals;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;

@RunWith(RobolectricTestRunner.class)
public class TopicsListDialogTest {

    @Test
    public void theDialogIsBuiltWithItsViews() {
        TopicsListDialog dialog = new TopicsListDialog(
                Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get());
        dialog.show();

        assertEquals(View.VISIBLE, dialog.chipGroup.getVisibility());
        assertEquals(View.VISIBLE, dialog.progressBar.getVisibility());
        assertEquals(View.GONE, dialog.textNoTopicsForNow.getVisibility());
    }
}
