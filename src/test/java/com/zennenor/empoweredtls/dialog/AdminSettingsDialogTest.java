/*
 * This test checks the admin settings dialog, which opens when the login screen's logo is
 * long-pressed. In the dialog it switches off the capture block, picks the second environment from
 * its popup list and saves. It then expects the dialog to be gone, both choices stored in the
 * "myPreference" preferences, and the static fields in RetrofitClient and AppConfig2 updated to
 * match.
 */
package com.zennenor.empoweredtls.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.service.RetrofitClient;
import com.zennenor.empoweredtls.utils.AppConfig2;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdminSettingsDialogTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The server is started inside the test, so it is stopped after each test.
     */
    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /**
     * This is a depth-first search that returns the first ListView found under the view, or null
     * if there is none. It handles a popup whose content view wraps the list in other layouts.
     */
    private static ListView listIn(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ListView list = listIn(((ViewGroup) view).getChildAt(i));
                if (list != null) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void chosenEnvironmentAndCaptureBlockAreSaved() throws Exception {
        AppHost.startServer();
        AppHost.launchApp();
        Activity login = AppHost.follow();

        login.findViewById(R.id.logo_empowered).performLongClick();
        Dialog admin = ShadowDialog.getLatestDialog();
        assertTrue(admin instanceof AdminSettingsDialog);
        ((Switch) admin.findViewById(R.id.switchScreen)).setChecked(false);
        admin.findViewById(R.id.btnSelectURL).performClick();
        // The environment choices appear as a popup window, so the list is searched for inside the
        // most recent popup's content view.
        ListView menu = listIn(shadowOf(app).getLatestPopupWindow().getContentView());
        // Position 1 is expected to show as "TESTING" and to be stored as selectedURL 1.
        menu.performItemClick(null, 1, menu.getAdapter().getItemId(1));
        assertEquals("TESTING", ((TextView) admin.findViewById(R.id.btnSelectURL)).getText().toString());
        admin.findViewById(R.id.btnSave).performClick();

        assertFalse(admin.isShowing());
        SharedPreferences prefs = app.getSharedPreferences("myPreference", 0);
        assertEquals(1, prefs.getInt("selectedURL", -1));
        // The default is true, so a false result proves a false value was written.
        assertFalse(prefs.getBoolean("isScreenCaptureBlocked", true));
        assertEquals("TESTING", RetrofitClient.environment);
        assertFalse(AppConfig2.screenCaptureBlocked);
    }
}
