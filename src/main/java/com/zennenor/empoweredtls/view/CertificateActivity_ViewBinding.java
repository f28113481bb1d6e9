/*
 * Fills the four certificate-screen fields of a CertificateActivity (web view, progress bar,
 * container layout and save button) from the given root view, and throws if any id is missing or
 * of another class.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.zennenor.ujjivan.R;

public class CertificateActivity_ViewBinding implements Unbinder {

    /**
     * The target fields cannot be private, since this class assigns them directly.
     */
    public CertificateActivity_ViewBinding(CertificateActivity target, View source) {
        target.mCertificateWebView = Utils.findRequiredViewAsType(source, R.id.cert_webview, "field 'mCertificateWebView'", WebView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.mCertificateLayout = Utils.findRequiredViewAsType(source, R.id.rl_cert, "field 'mCertificateLayout'", RelativeLayout.class);
        target.mSaveButton = Utils.findRequiredViewAsType(source, R.id.fab_download_cert, "field 'mSaveButton'", FloatingActionButton.class);
    }

    public void unbind() {
    }
}
