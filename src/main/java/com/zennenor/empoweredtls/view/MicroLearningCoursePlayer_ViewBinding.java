/*
 * Butter Knife binder for MicroLearningCoursePlayer: it fills the web view, close button, previous
 * and next buttons, loading spinner and page counter fields from the activity's layout, so
 * onCreate can use them right after ButterKnife.bind.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;

public class MicroLearningCoursePlayer_ViewBinding implements Unbinder {
    /**
     * All six lookups are required: a missing id or a wrong view class throws
     * IllegalStateException carrying the quoted field name, so none of these fields is left null
     * after a successful bind.
     */
    public MicroLearningCoursePlayer_ViewBinding(MicroLearningCoursePlayer microLearningCoursePlayer, View view) {
        microLearningCoursePlayer.mWebView = (WebView) Utils.findRequiredViewAsType(view, R.id.webView, "field 'mWebView'", WebView.class);
        microLearningCoursePlayer.close = (AppCompatImageView) Utils.findRequiredViewAsType(view, R.id.close, "field 'close'", AppCompatImageView.class);
        microLearningCoursePlayer.btnPrev = (AppCompatImageView) Utils.findRequiredViewAsType(view, R.id.buttonPrev, "field 'btnPrev'", AppCompatImageView.class);
        microLearningCoursePlayer.btnNext = (AppCompatImageView) Utils.findRequiredViewAsType(view, R.id.buttonNext, "field 'btnNext'", AppCompatImageView.class);
        microLearningCoursePlayer.authProgress = (ProgressBar) Utils.findRequiredViewAsType(view, R.id.authProgressbar, "field 'authProgress'", ProgressBar.class);
        microLearningCoursePlayer.pageCount = (AppCompatTextView) Utils.findRequiredViewAsType(view, R.id.pageCount, "field 'pageCount'", AppCompatTextView.class);
    }

    @Override
    public void unbind() {
    }
}
