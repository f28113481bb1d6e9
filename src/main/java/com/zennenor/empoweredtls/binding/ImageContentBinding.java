/*
 * Concrete binding for a layout holding one contentImage view and no variables. mapBindings
 * returns two slots, the root ConstraintLayout at 0 and contentImage at 1, and the constructor
 * passes slot 1 to ImageContentBindingBase. Since nothing is bound, the flag methods only track
 * whether a requested pass has run yet.
 */
package com.zennenor.empoweredtls.binding;

import android.view.View;

public class ImageContentBinding extends com.zennenor.empoweredtls.binding.ImageContentBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zennenor.ujjivan.R.id.contentImage, 1);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ImageContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The count 2 is the highest slot in sViewsWithIds plus one; a smaller count would leave
        // no room for slot 1 in the returned array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ImageContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
                if (mDirtyFlags != 0) {
                    return true;
                }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Initially all ones, then replaced by 0x1 when the constructor calls invalidateAll.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
