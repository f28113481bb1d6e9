/*
 * Binds OpenMediaActivity's ten @BindView fields to their layout views. ButterKnife.bind(this) in
 * onCreate finds this class by its name and calls the constructor with the window's decor view.
 * Each lookup uses findRequiredViewAsType, which throws if the id is missing or the view has
 * another type; the string names the field in that error. unbind does nothing, so the fields keep
 * their views until the activity is gone.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;
import com.google.android.exoplayer2.ui.PlayerView;
import com.ortiz.touchview.TouchImageView;

public class OpenMediaActivity_ViewBinding implements Unbinder {
    public OpenMediaActivity_ViewBinding(OpenMediaActivity activity, View view) {
        activity.mImageType = Utils.findRequiredViewAsType(view, R.id.imageType, "field 'mImageType'", TouchImageView.class);
        activity.mVideoView = Utils.findRequiredViewAsType(view, R.id.videoView, "field 'mVideoView'", VideoView.class);
        activity.mAudioName = Utils.findRequiredViewAsType(view, R.id.audioName, "field 'mAudioName'", AppCompatTextView.class);
        activity.mPlayPause = Utils.findRequiredViewAsType(view, R.id.btnPlayPause, "field 'mPlayPause'", AppCompatImageView.class);
        activity.mReplay = Utils.findRequiredViewAsType(view, R.id.btnReplay, "field 'mReplay'", AppCompatImageView.class);
        activity.mAudioLayout = Utils.findRequiredViewAsType(view, R.id.audioLayout, "field 'mAudioLayout'", RelativeLayout.class);
        activity.mVideoPlayerProgressBar = Utils.findRequiredViewAsType(view, R.id.videoPlayerProgressBar, "field 'mVideoPlayerProgressBar'", ProgressBar.class);
        activity.pdfViewer = Utils.findRequiredViewAsType(view, R.id.pdfwebView, "field 'pdfViewer'", WebView.class);
        activity.audioLayoutImg = Utils.findRequiredViewAsType(view, R.id.layoutAudioImg, "field 'audioLayoutImg'", LinearLayout.class);
        activity.exoPlayerView = Utils.findRequiredViewAsType(view, R.id.idExoPlayerVIew, "field 'exoPlayerView'", PlayerView.class);
    }

    @Override
    public void unbind() {
    }
}
