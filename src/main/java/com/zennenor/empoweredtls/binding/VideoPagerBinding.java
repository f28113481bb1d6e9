/*
 * Abstract binding for a paged-video layout that exposes two buttons, a page label, a video view
 * and a ViewPager. It declares one Boolean variable, showVideo, which a subclass uses to switch
 * between the pager and another container.
 */
package com.zennenor.empoweredtls.binding;

import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

public abstract class VideoPagerBinding extends ViewDataBinding {
    public final AppCompatImageView btnClose;
    public final AppCompatImageView btnEnter;
    public final AppCompatTextView currentPageLabel;
    public final ViewPager pager;
    public final VideoView videoView;
    /**
     * May be null. Subclasses treat null like false.
     */
    protected Boolean showVideo;

    /**
     * Implementations store the value and schedule a rebind, so visibility changes only when that
     * pass runs.
     */
    public abstract void setShowVideo(Boolean showvideo);

    protected VideoPagerBinding(Object bindingComponent, View root, int localFieldCount, AppCompatImageView btnClose, AppCompatImageView btnEnter, AppCompatTextView currentPageLabel, VideoView videoView, ViewPager pager) {
        super(bindingComponent, root, localFieldCount);
        this.btnClose = btnClose;
        this.btnEnter = btnEnter;
        this.currentPageLabel = currentPageLabel;
        this.videoView = videoView;
        this.pager = pager;
    }
}
