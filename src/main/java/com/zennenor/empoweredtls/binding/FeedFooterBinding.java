/*
 * Holds the views of a wall post's inline video (container, video view, thumbnail and play
 * button), found once from the layout. With no variables, its binding pass does nothing and it
 * never reports pending work.
 */
package com.zennenor.empoweredtls.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennenor.ujjivan.R;

/**
 * Binding of wall_content_video: the inline video of a wall post, its thumbnail and play button.
 * It has no variables.
 */
public class FeedFooterBinding extends ViewDataBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings fills. Slot 0 is the root, so
     * the array needs 5 entries.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.videoContainer, 1);
        sViewsWithIds.put(R.id.videoView, 2);
        sViewsWithIds.put(R.id.videoThumbnail, 3);
        sViewsWithIds.put(R.id.playButton, 4);
    }

    public final View videoContainer;
    public final VideoView videoView;
    public final AppCompatImageView videoThumbnail;
    public final AppCompatImageView playButton;

    public FeedFooterBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FeedFooterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.videoContainer = (View) bindings[1];
        this.videoView = (VideoView) bindings[2];
        this.videoThumbnail = (AppCompatImageView) bindings[3];
        this.playButton = (AppCompatImageView) bindings[4];
        // Tags the root with this binding so that DataBindingUtil can find the binding again from
        // the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Nothing is ever dirty, since there are no variables or expressions.
        return false;
    }

    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, so no variable can be set through the generic setter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
