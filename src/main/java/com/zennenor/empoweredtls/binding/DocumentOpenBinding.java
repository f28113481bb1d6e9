/*
 * Concrete binding for a document-open layout with no variables. mapBindings collects three views:
 * the root ConstraintLayout at slot 0, the view id at slot 1 and openContent at slot 2. The
 * constructor passes slots 2 and 1 to DocumentContentBindingBase, so openContent becomes
 * titleText. The dirty flags only record whether a pass is pending, and executeBindings clears
 * them without touching any view.
 */
package com.zennenor.empoweredtls.binding;

import android.view.View;

public class DocumentOpenBinding extends com.zennenor.empoweredtls.binding.DocumentContentBindingBase  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.zennenor.ujjivan.R.id.view, 1);
        sViewsWithIds.put(com.zennenor.ujjivan.R.id.openContent, 2);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public DocumentOpenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private DocumentOpenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (android.view.View) bindings[1]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // invalidateAll resets the flags to this single bit, which hasPendingBindings
                // reports as pending until executeBindings clears it.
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
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids exist for this layout, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
