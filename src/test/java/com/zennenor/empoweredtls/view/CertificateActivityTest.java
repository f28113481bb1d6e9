/*
 * Tests the certificate screen with PdfDocument shadowed, signing in and granting storage
 * permission before each test. The screen is opened with an int CourseID extra. For an issued
 * certificate it writes an HTML template and an image into its files folder, loads that page into
 * its WebView, and gives the page the certificate data through a JavaScript interface named
 * DataInterface. The download button saves the page as a PDF under Downloads/Certificates and
 * offers to open it through a FileProvider URI; frame gives the WebView its measured size before
 * each download. Further tests cover a course title made of parent-directory segments and a course
 * without a certificate.
 */
package com.zennenor.empoweredtls.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.zennenor.empoweredtls.AppHost;
import com.zennenor.empoweredtls.ShadowPdfDocument;
import com.zennenor.empoweredtls.dialog.CustomAlertDialog;
import com.zennenor.empoweredtls.model.CertificateResponseModel;
import com.zennenor.empoweredtls.utils.UserSession;
import com.zennenor.ujjivan.R;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowPdfDocument.class)
public class CertificateActivityTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        AppHost.startServer();
        UserSession.loginResponse = null;
        AppHost.signIn("alice", "Alice@123", "sampleorg");
        // The saving tests rely on write permission to external storage being granted here.
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // On a device the public Downloads folder lies in the external storage; Robolectric keeps
        // them apart unless told.
        ShadowEnvironment.setExternalStorageDirectory(certificates().getParentFile().getParentFile().toPath());
    }

    @After
    public void tearDown() {
        AppHost.stopServer();
    }

    /** The certificate screen, with the extra the course screen's certificate button puts. */
    private CertificateActivity open(int courseId) {
        Intent intent = new Intent(app, CertificateActivity.class);
        intent.putExtra("CourseID", courseId);
        return (CertificateActivity) AppHost.launch(intent);
    }

    /**
     * On a device the WebView's renderer takes the frame the layout gives it; Robolectric's WebView
     * has no renderer, so the host sets that frame.
     */
    private static void frame(WebView page) {
        // Sets the view's right and bottom edges to its measured size; left and top stay 0, so
        // width and height now read back as the measured values.
        ReflectionHelpers.setField(page, "mRight", page.getMeasuredWidth());
        ReflectionHelpers.setField(page, "mBottom", page.getMeasuredHeight());
    }

    private static File certificates() {
        // Downloads/Certificates in public storage; setUp makes its parent's parent the external
        // storage root, and the refused-name test checks that root for a stray file.
        return new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "Certificates");
    }

    @Test
    public void issuedCertificateShowsAndIsSavedAsPdfAndOpened() throws Exception {
        CertificateActivity activity = open(104);
        WebView page = activity.findViewById(R.id.cert_webview);
        // Once the first URL is loaded, the test relies on the template and image already being
        // written.
        AppHost.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);

        File folder = new File(activity.getFilesDir(), "certificate");
        assertEquals("file:///" + new File(folder, "certificate.html").getAbsolutePath(), shadowOf(page).getLastLoadedUrl());
        // The template is served from the files folder and must contain the call that pulls the
        // data from DataInterface.
        assertTrue(new String(Files.readAllBytes(new File(folder, "certificate.html").toPath())).contains("DataInterface.getUserData()"));
        assertTrue(new File(folder, "ujji_cert2.png").length() > 0);
        // getUserData returns a JSON string; the department comes wrapped in parentheses and the
        // image name matches the file written beside the template.
        JSONObject data = new JSONObject(((CertificateActivity.CertificateDataBridge) shadowOf(page).getJavascriptInterface("DataInterface")).getUserData());
        assertEquals("Alice Fernandes", data.getString("UserName"));
        assertEquals("Cash Counting", data.getString("CourseTitle"));
        assertEquals("2026-10-18", data.getString("CompletionDate"));
        assertEquals("(Teller)", data.getString("department"));
        assertEquals("ujji_cert2.png", data.getString("certImgName"));

        // A PDF viewer is installed: Open shows the saved file through the FileProvider.
        String uri = "content://com.zennenor.ujjivan.fileprovider/certificates/Alice%20Fernandes_Cash%20Counting.pdf";
        // Registers a viewer for exactly this action, URI and type, so the package manager can
        // resolve the open Intent; in the URI the spaces of the file name are percent-encoded.
        Intent view = new Intent(Intent.ACTION_VIEW);
        view.setDataAndType(Uri.parse(uri), "application/pdf");
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = "pdf.viewer";
        viewer.activityInfo.name = "pdf.viewer.Open";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(view, viewer);

        frame(page);
        activity.findViewById(R.id.fab_download_cert).performClick();
        // The saved name is the user name, an underscore, the course title and ".pdf".
        File pdf = new File(certificates(), "Alice Fernandes_Cash Counting.pdf");
        assertTrue(pdf.length() > 0);
        // ISO-8859-1 maps each byte to one char, so the binary file decodes without errors and its
        // %PDF header can be checked.
        assertTrue(new String(Files.readAllBytes(pdf.toPath()), "ISO-8859-1").startsWith("%PDF"));
        androidx.appcompat.app.AlertDialog saved = (androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog's message is the download location string followed directly by the file name.
        assertEquals(app.getString(R.string.certificate_download_location) + pdf.getName(),
                ((TextView) saved.findViewById(android.R.id.message)).getText().toString());
        // The positive button starts the viewer Intent, which asks for the PDF through the
        // FileProvider URI.
        saved.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent opened = AppHost.nextStarted();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("application/pdf", opened.getType());
        assertEquals(uri, opened.getData().toString());
    }

    @Test
    public void fileNameThatLeavesTheFolderIsRefused() throws Exception {
        CertificateActivity activity = open(104);
        WebView page = activity.findViewById(R.id.cert_webview);
        AppHost.waitFor(() -> shadowOf(page).getLastLoadedUrl() != null);
        frame(page);
        // Swaps in data whose course title is made of parent-directory segments; saving must be
        // refused with the error toast, and no outside.pdf may appear in the storage root.
        activity.certificateResponse = new Gson().fromJson("{\"userName\":\"Alice\",\"courseTitle\":\"../../outside\"}", CertificateResponseModel.class);

        activity.findViewById(R.id.fab_download_cert).performClick();

        assertEquals(app.getString(R.string.certificate_download_error), ShadowToast.getTextOfLatestToast());
        assertFalse(new File(certificates().getParentFile().getParentFile(), "outside.pdf").exists());
    }

    @Test
    public void courseWithoutCertificateShowsTheRefusalAndCloses() {
        // Course 101 has no certificate here: the refusal message shows in a CustomAlertDialog,
        // and its positive button finishes the screen.
        Activity activity = open(101);
        AppHost.waitFor(() -> ShadowDialog.getLatestDialog() instanceof CustomAlertDialog);
        CustomAlertDialog alert = (CustomAlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("You have not cleared the assessment", ((TextView) alert.findViewById(R.id.dialogMsg)).getText().toString());

        alert.findViewById(R.id.btnPositive).performClick();
        assertTrue(activity.isFinishing());
    }
}
