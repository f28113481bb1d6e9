/*
 * Shows a remote document inside a WebView by loading an external document viewer page, with the
 * docFilePath extra as its url parameter. The progress bar is shown before loading starts.
 * DocsWebViewClient hides it once a page finishes or a link is followed.
 */
package com.zennenor.empoweredtls.view;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.zennenor.ujjivan.R;

public class ActivityOnlineDocsOpener extends ActivityBase {

    @BindView(R.id.web_feed_docs)
    WebView webView;
    @BindView(R.id.progress_online)
    ProgressBar progressBar;
    private String docFilePath = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_online_docs_opener);
        butterknife.ButterKnife.bind(this);

        Intent intent = getIntent();
        if (intent != null) {
            docFilePath = intent.getStringExtra("docFilePath");
        }
        progressBar.setVisibility(View.VISIBLE);

        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setPluginState(WebSettings.PluginState.ON);

        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.setWebViewClient(new DocsWebViewClient());
        // Uri.encode escapes the path so that its own slashes, question marks and ampersands do
        // not break the outer query string.
        webView.loadUrl("https://docs.google.com/gview?embedded=true&url=" + Uri.encode(docFilePath));
    }
    /**
     * Keeps navigation inside this WebView: each requested URL is loaded here, and returning true
     * tells the WebView the load was handled.
     */
    public class DocsWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            progressBar.setVisibility(View.GONE);
            return true;
        }
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }
    }
}
