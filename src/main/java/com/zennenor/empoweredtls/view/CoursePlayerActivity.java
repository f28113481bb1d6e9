package com.zennenor.empoweredtls.view;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zennenor.empoweredtls.dialog.PdfViewerDialog;
import com.zennenor.empoweredtls.utils.HashUtils;

import java.io.File;

/**
 * Plays a downloaded or online course package (SCORM, nonSCORM). A module whose file (ModulePath)
 * is a PDF opens page by page in PdfViewerDialog, and the screen closes with it. Other packages
 * show in a WebView: online from ModulePathOnline (encoded as module paths are) when isOnLinePlay
 * is set, else the index.html of the package's folder. A downloaded package lies under
 * filesDir/Document as the course screen stores it: <courseID>_<ModuleID> with the file's
 * extension, its folder without.
 */
public class CoursePlayerActivity extends ActivityBase {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String modulePath = String.valueOf(getIntent().getStringExtra("ModulePath"));
        String folder = getIntent().getIntExtra("courseID", 0) + "_" + getIntent().getIntExtra("ModuleID", 0);
        File documents = new File(getFilesDir(), "Document");

        if (modulePath.toLowerCase().endsWith(".pdf")) {
            PdfViewerDialog pdfViewerDialog = new PdfViewerDialog(this, new File(documents, folder + ".pdf").getAbsolutePath());
            pdfViewerDialog.setOnDismissListener(dialog -> finish());
            pdfViewerDialog.show();
            return;
        }

        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        if (getIntent().getBooleanExtra("isOnLinePlay", false)) {
            webView.loadUrl(HashUtils.decode(getIntent().getStringExtra("ModulePathOnline")));
        } else {
            webView.loadUrl(Uri.fromFile(new File(new File(documents, folder), "index.html")).toString());
        }
    }
}
