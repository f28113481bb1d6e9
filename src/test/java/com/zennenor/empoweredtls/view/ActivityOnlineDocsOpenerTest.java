/*
 * Checks that the online document viewer, started with a document URL extra, loads that URL
 * through an embedded web viewer, percent-encoded. The stub server is kept so the test can build
 * the URL from its base address. Sign-in happens before the screen is launched.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zennenor.empoweredtls.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import lms.stub.LmsServer;

@RunWith(RobolectricTestRunner.class)
public class ActivityOnlineDocsOpenerTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private LmsServer server;

    @Before
    public void setUp() throws Exception {
        // Kept so the test can build a document URL on this server.
        server = AppHost.startServer();
        AppHost.signIn("alice", "Alice@123", "sampleorg");
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    @Test
    public void onlineDocumentOpensInTheViewerWithItsPathEncoded() {
        // the intent that WallFragment builds for a post's attachment
        String path = server.url() + "org-content/players/terms&rules.pdf\\";
        Intent intent = new Intent(app, ActivityOnlineDocsOpener.class);
        intent.putExtra("docFilePath", path);
        ActivityOnlineDocsOpener docs = (ActivityOnlineDocsOpener) AppHost.launch(intent);
        // The URL is passed as a single encoded query value, so characters such as the ampersand
        // and the trailing backslash must be percent-encoded, not left raw; the progress bar stays
        // visible while the page loads.
        assertEquals("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(path), shadowOf(docs.webView).getLastLoadedUrl());
        assertEquals(View.VISIBLE, docs.progressBar.getVisibility());
    }
}
