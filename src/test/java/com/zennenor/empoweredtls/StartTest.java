/*
 * Starts the fake server, launches the app and checks that a fresh install settles on the sign-in
 * screen. The screen must show its input hints, buttons and links, and the release version the
 * splash fetched from the server.
 */
package com.zennenor.empoweredtls;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.zennenor.empoweredtls.view.LoginActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @After
    public void tearDown() {
        // Stopping the server in @After releases it even when an assertion in the test has already
        // failed.
        AppHost.stopServer();
    }

    @Test
    public void freshInstallLandsOnTheSignInScreen() throws Exception {
        AppHost.startServer();

        // The assertions run on the activity that settle returns, not the one first launched,
        // because a splash screen comes before sign-in.
        Activity screen = AppHost.settle(AppHost.launchApp());

        assertEquals(LoginActivity.class, screen.getClass());
        List<String> texts = AppHost.visibleTexts(screen.getWindow().getDecorView());
        // Passing all visible texts as the failure message prints the whole screen when one
        // expected label is absent.
        assertTrue(texts.toString(), texts.containsAll(List.of("[User id]", "[Password]", "[Organisation code]",
                "Remember me", "Sign in", "Sign in with ADFS", "Forgot password?")));
        // the latest release that the splash fetched from the server
        assertTrue(texts.toString(), texts.contains("Version 1.0"));
    }
}
