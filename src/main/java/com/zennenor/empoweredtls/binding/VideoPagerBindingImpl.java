/*
 * Binds showVideo to the visibility of the ViewPager and of a RelativeLayout, which always get
 * opposite values. setShowVideo, or setVariable with id 6, stores the value, sets dirty bit 1 and
 * requests a rebind. invalidateAll sets bit 2 instead. executeBindings takes and clears the bits
 * under the lock and applies both visibilities if either bit was set. The private constructor must
 * run invalidateAll after setting its fields, so the first pass sees every view.
 */
package com.zennenor.empoweredtls.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.zennenor.ujjivan.R;

public class VideoPagerBindingImpl extends VideoPagerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    private final RelativeLayout mboundView1;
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
        // The buttons, label and video view are located by id at slots 3 to 6. The pager (slot 1)
        // and the RelativeLayout (slot 2) are filled by mapBindings from the layout.
        sparseIntArray.put(R.id.btnClose, 3);
        sViewsWithIds.put(R.id.btnEnter, 4);
        sViewsWithIds.put(R.id.currentPageLabel, 5);
        sViewsWithIds.put(R.id.videoView, 6);
    }

    public VideoPagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seven slots: root 0, pager 1, RelativeLayout 2, then the four id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private VideoPagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is passed last because the base constructor takes the pager after the video view.
        super(bindingComponent, root, 0, (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[5], (VideoView) bindings[6], (ViewPager) bindings[1]);
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        // The RelativeLayout is kept here, not in the base class, because only this class sets its
        // visibility.
        RelativeLayout relativeLayout = (RelativeLayout) bindings[2];
        this.mboundView1 = relativeLayout;
        relativeLayout.setTag(null);
        // Clears the tags only of views that mapBindings found without an id.
        this.pager.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 passes the mask-3 check on its own, so the first pass applies visibilities
            // even if showVideo was never set.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        int mboundView1Androidx_databinding_viewDataBindingSafeUnbox = 0;
        int pagerandroidVisibility = 0;
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            // Reading and clearing happen under one lock, so a concurrent setter leaves a new bit
            // for another pass.
            this.mDirtyFlags = 0;
        }
        Boolean showVideo = this.showVideo;
        // Mask 3 is bit 1 from setShowVideo or bit 2 from invalidateAll.
        if ((dirtyFlags & 3) != 0) {
            // safeUnbox maps a null showVideo to false.
            boolean showVideobooleanbooleanTruebooleanFalse = ViewDataBinding.safeUnbox(showVideo);
            if ((dirtyFlags & 3) != 0) {
                if (showVideobooleanbooleanTruebooleanFalse) {
                    dirtyFlags |= 8 | 32;
                } else {
                    dirtyFlags |= 4 | 16;
                }
            }
            // Example: showVideo true gives the pager 0 (VISIBLE) and the RelativeLayout 8 (GONE).
            // False or null gives the pager 8 and the RelativeLayout 0.
            pagerandroidVisibility = showVideobooleanbooleanTruebooleanFalse ? 0 : 8;
            // Always the opposite of the pager's value, so exactly one of the two views is shown.
            mboundView1Androidx_databinding_viewDataBindingSafeUnbox = showVideobooleanbooleanTruebooleanFalse ? 8 : 0;
        }
        if ((dirtyFlags & 3) != 0) {
            // Both views are set in the same pass, so they never show the same state after it.
            this.mboundView1.setVisibility(mboundView1Androidx_databinding_viewDataBindingSafeUnbox);
            this.pager.setVisibility(pagerandroidVisibility);
        }
    }

    @Override
    public void setShowVideo(Boolean showVideo) {
        // Stored before the dirty bit is set, so the triggered pass reads the new value.
        this.showVideo = showVideo;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies property listeners under id 6, matching setVariable.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 6 is accepted. A non-Boolean value throws ClassCastException, and other ids
        // return false.
        if (variableId == 6) {
            setShowVideo((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark the binding dirty.
        return false;
    }
}
