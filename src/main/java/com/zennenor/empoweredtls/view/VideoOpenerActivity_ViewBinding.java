/*
 * Fills VideoOpenerActivity's four bound view fields by id from a root view, the lookup that
 * ButterKnife.bind performs for that class.
 */
package com.zennenor.empoweredtls.view;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.zennenor.ujjivan.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class VideoOpenerActivity_ViewBinding implements Unbinder {
    /**
     * Each lookup is required and typed: a missing id or a view of another class throws, and the
     * message names the field.
     */
    public VideoOpenerActivity_ViewBinding(VideoOpenerActivity target, View source) {
        target.mVideoView = Utils.findRequiredViewAsType(source, R.id.videoView, "field 'mVideoView'", VideoView.class);
        target.mVideoPlayerProgressBar = Utils.findRequiredViewAsType(source, R.id.videoPlayerProgressBar, "field 'mVideoPlayerProgressBar'", ProgressBar.class);
        target.mPlayVideoButton = Utils.findRequiredViewAsType(source, R.id.play_video_button, "field 'mPlayVideoButton'", ImageButton.class);
        target.exoPlayerView = Utils.findRequiredViewAsType(source,R.id.idExoPlayerVIew,"field 'exoPlayerView'", PlayerView.class);
    }

    @Override
    public void unbind() {
    }
}
