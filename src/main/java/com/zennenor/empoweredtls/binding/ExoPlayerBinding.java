/*
 * Abstract binding that exposes three views of a video layout to its users: a player view, an exit
 * icon and a progress bar. It declares no variables.
 */
package com.zennenor.empoweredtls.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;

public abstract class ExoPlayerBinding extends ViewDataBinding {
    public final PlayerView exoPlayerView;
    public final AppCompatImageView fullScreenExitIcon;
    public final ProgressBar progressBar;

    /**
     * The VideoView argument is not kept in a field, so users of this class reach that view only
     * through the root.
     */
    protected ExoPlayerBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView fullScreenExitIcon, PlayerView exoPlayerView, ProgressBar progressBar, VideoView videoView) {
        super(bindingComponent, root, localFieldCount);
        this.fullScreenExitIcon = fullScreenExitIcon;
        this.exoPlayerView = exoPlayerView;
        this.progressBar = progressBar;
    }
}
