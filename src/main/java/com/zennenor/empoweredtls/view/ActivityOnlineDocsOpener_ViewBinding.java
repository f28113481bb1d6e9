package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.b.c;

import com.zennenor.ujjivan.R;

/**
 * Sets webView and progressBar by layout id. The quoted names must match the fields in
 * ActivityOnlineDocsOpener.
 */
public class ActivityOnlineDocsOpener_ViewBinding implements Unbinder {
    @SuppressWarnings("UnusedParameters")
    public ActivityOnlineDocsOpener_ViewBinding(ActivityOnlineDocsOpener activity, View view) {

        activity.webView = c.c(view, R.id.web_feed_docs,
                "field 'webView'", WebView.class);
        activity.progressBar = c.c(view, R.id.progress_online,
                "field 'progressBar'",
                ProgressBar.class);
    }
}
