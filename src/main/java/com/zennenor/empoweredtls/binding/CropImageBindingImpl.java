/*
 * Binds the crop layout's four edge icons to the showCrop variable. setShowCrop, or setVariable
 * with id 5, stores the value, sets dirty bit 1 and requests a rebind. invalidateAll sets bit 2
 * instead. executeBindings later takes and clears the bits and applies visibilities only if either
 * bit was set. mDirtyFlags is the shared state between the setters, hasPendingBindings and
 * executeBindings, and each method that touches it does so inside synchronized (this).
 */
package com.zennenor.empoweredtls.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.zennenor.ujjivan.R;
import com.theartofdev.edmodo.cropper.CropImageView;

public class CropImageBindingImpl extends CropImageBinding {
    /**
     * Null because the layout includes no other binding layouts, and mapBindings receives it
     * as-is.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only the crop view is located by id, at slot 5. mapBindings fills slots 1 to 4 and the root
     * at slot 0 from the layout itself.
     */
    private static final SparseIntArray sViewsWithIds;
    private final ConstraintLayout mboundView0;
    /**
     * Bit 1 means showCrop changed and bit 2 means a full invalidation. Zero means there is
     * nothing left to apply.
     */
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
        sparseIntArray.put(R.id.cropImage, 5);
    }

    public CropImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has 6 slots: 0 is the root ConstraintLayout, 1 to 4 are the left, right, top
        // and bottom icons, and 5 is the crop view, matching the casts below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private CropImageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is passed first because the base constructor takes the crop view before the
        // icons. A slot holding another view type would throw ClassCastException here.
        super(bindingComponent, root, 0, (CropImageView) bindings[5], (AppCompatImageView) bindings[1], (AppCompatImageView) bindings[2], (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[4]);
        // Set to all ones here, then overwritten with 2 by invalidateAll below. The first pass
        // therefore applies the visibilities even though no setter has run.
        this.mDirtyFlags = -1;
        // Clears the tags of the views that mapBindings found without an id. The crop view, found
        // by id, is left alone.
        this.imageLeft.setTag(null);
        this.imageRight.setTag(null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        this.imageTop.setTag(null);
        this.imageBottom.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Queues the first pass. Without it the icons would keep their layout visibility until
        // showCrop is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops a pending bit 1, which is harmless because bit 2 alone passes
            // the mask-3 check in executeBindings.
            this.mDirtyFlags = 2;
        }
        // Schedules executeBindings instead of running it in this call.
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Both default to 0 (VISIBLE), but they are only applied when the mask check below passes.
        int imageLeftcropImageViewandroidVisibility = 0;
        int imageRightcropImageViewandroidVisibility = 0;
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing happen in one locked step. A setter that runs during this pass
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean showCrop = this.showCrop;
        // Mask 3 covers bit 1 from setShowCrop and bit 2 from invalidateAll. Any other state skips
        // both blocks.
        if ((dirtyFlags & 3) != 0) {
            // safeUnbox turns a null showCrop into false.
            boolean cropImageViewbooleanbooleanTruebooleanFalse = ViewDataBinding.safeUnbox(showCrop);
            if ((dirtyFlags & 3) != 0) {
                if (cropImageViewbooleanbooleanTruebooleanFalse) {
                    dirtyFlags |= 8 | 32;
                } else {
                    dirtyFlags |= 4 | 16;
                }
            }
            // imageLeft is shown when showCrop is false, the other three icons when it is true
            imageLeftcropImageViewandroidVisibility = cropImageViewbooleanbooleanTruebooleanFalse ? 8 : 0;
            // Example: showCrop true gives 8 (GONE) for the left icon and 0 (VISIBLE) here. False
            // or null gives 0 and 8. The top and bottom icons reuse this value.
            imageRightcropImageViewandroidVisibility = cropImageViewbooleanbooleanTruebooleanFalse ? 0 : 8;
        }
        if ((dirtyFlags & 3) != 0) {
            this.imageLeft.setVisibility(imageLeftcropImageViewandroidVisibility);
            this.imageRight.setVisibility(imageRightcropImageViewandroidVisibility);
            this.imageTop.setVisibility(imageRightcropImageViewandroidVisibility);
            this.imageBottom.setVisibility(imageRightcropImageViewandroidVisibility);
        }
    }

    @Override
    public void setShowCrop(Boolean showCrop) {
        // The field is written before the dirty bit is set, so the pass that the bit triggers
        // reads the new value.
        this.showCrop = showCrop;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies property listeners under id 5, the same id setVariable accepts.
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 5 is accepted. A non-Boolean value throws ClassCastException, and any other id
        // returns false so the caller knows nothing was set.
        if (variableId == 5) {
            setShowCrop((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count of 0 means no observable fields are tracked, so a field change
        // never marks anything dirty.
        return false;
    }
}
