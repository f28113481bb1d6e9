/*
 * Binds the WebView and progress bar of ActivityOnlineDocsOpener by id when ButterKnife.bind runs.
 * findRequiredViewAsType throws, naming the field, if either view is missing or has another type.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class ActivityOnlineDocsOpener_ViewBinding implements Unbinder {
    @SuppressWarnings("UnusedParameters")
    public ActivityOnlineDocsOpener_ViewBinding(ActivityOnlineDocsOpener activity, View view) {

        activity.webView = Utils.findRequiredViewAsType(view, R.id.web_feed_docs,
                "field 'webView'", WebView.class);
        activity.progressBar = Utils.findRequiredViewAsType(view, R.id.progress_online,
                "field 'progressBar'",
                ProgressBar.class);
    }

    @Override
    public void unbind() {
    }
}
