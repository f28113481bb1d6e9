/*
 * Concrete data binding for a layout with three id-only text views and no bound variables. The
 * constructor lets mapBindings collect four views from the root: the root ConstraintLayout at slot
 * 0 and the views listed in sViewsWithIds at slots 1 to 3. It then hands the three text views to
 * AddContentBindingBase. Because nothing is bound, the dirty flags only track whether a rebind
 * pass is still pending, and executeBindings just clears them.
 */
package com.zennenor.empoweredtls.binding;

import android.view.View;

public class AddContentBinding extends com.zennenor.empoweredtls.binding.AddContentBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Each entry maps a view id to its slot in the array mapBindings returns. The constructor
        // reads slots 3, 1 and 2 in that order to match the base constructor's parameter order.
        sViewsWithIds.put(com.zennenor.ujjivan.R.id.addImage, 1);
        sViewsWithIds.put(com.zennenor.ujjivan.R.id.addVideo, 2);
        sViewsWithIds.put(com.zennenor.ujjivan.R.id.addDocument, 3);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public AddContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private AddContentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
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
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x1,
     * which the first executeBindings clears to zero.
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
