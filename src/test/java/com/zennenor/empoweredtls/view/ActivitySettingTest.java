/*
 * Checks the language settings screen: it lists four languages with the first marked, and tapping
 * one saves its code, moves the mark to it and makes the app use it on the next start. The JVM
 * default locale is changed by the test, so it is saved at construction and restored in tearDown.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ActivitySettingTest {

    /**
     * Captured before the test runs so tearDown can undo the locale change; without it later tests
     * would run in the picked language.
     */
    private final Locale start = Locale.getDefault();

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        // Clears the shared login result so this test signs in fresh.
        UserSession.loginResponse = null;
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
        Locale.setDefault(start);
    }

    /** Nothing in the app starts the settings screen: it opens by its Intent, signed in. */
    @Test
    public void pickedLanguageIsSavedMarkedAndAppliedOnTheNextStart() {
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        Application app = RuntimeEnvironment.getApplication();
        ActivitySetting settings = (ActivitySetting) AppHost.launch(new Intent(app, ActivitySetting.class));
        RecyclerView list = settings.findViewById(R.id.recyclerLanguages);
        AppHost.idle(20);
        // The four languages in the order shown, each in its own script.
        assertEquals("[English, हिन्दी, ಕನ್ನಡ, தமிழ்]", AppHost.visibleTexts(list).toString());
        // At the start the first row, English, carries the selection mark.
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.isSelected).getVisibility());

        // Picks the third row; the saved code "kn" below shows which language that is.
        list.getChildAt(2).performClick();
        AppHost.idle(20);
        // The choice is saved under the APP_LANGUAGE key in the myPreference file.
        assertEquals("kn", app.getSharedPreferences("myPreference", Context.MODE_PRIVATE).getString("APP_LANGUAGE", ""));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.isSelected).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.isSelected).getVisibility());

        // Calling the application's onCreate again stands in for the next app start, which is
        // expected to read the saved code and set the default locale from it.
        app.onCreate();
        assertEquals("kn", Locale.getDefault().getLanguage());
    }
}
