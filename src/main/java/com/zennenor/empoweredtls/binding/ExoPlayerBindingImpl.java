/*
 * Concrete binding for the video layout that only looks views up, with no variables and no
 * expressions. The constructor maps the root and four views by id, passes them to the base class
 * and queues a first pass. That pass, like every later one, only clears the dirty flag, after
 * which hasPendingBindings reports false.
 */
package com.zennenor.empoweredtls.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennenor.ujjivan.R;
import com.google.android.exoplayer2.ui.PlayerView;

public class ExoPlayerBindingImpl extends ExoPlayerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Each id is tied to its slot in the bindings array. Slot 0 is left for the root
        // ConstraintLayout.
        sparseIntArray.put(R.id.videoView, 1);
        sViewsWithIds.put(R.id.idExoPlayerVIew, 2);
        sViewsWithIds.put(R.id.fullScreenExitIcon, 3);
        sViewsWithIds.put(R.id.progressBar, 4);
    }

    public ExoPlayerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has five slots: the root plus the four ids above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ExoPlayerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's order: exit icon 3, player view 2, progress
        // bar 4, video view 1.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (PlayerView) bindings[2], (ProgressBar) bindings[4], (VideoView) bindings[1]);
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 is the only flag this class sets. It keeps hasPendingBindings true until the
            // next pass runs.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, clearing the flags is the whole pass.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This binding has no variables, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
