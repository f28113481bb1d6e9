/*
 * Binds the label variable to labelView's text. setLabel, or setVariable with id 16, stores the
 * string, sets dirty bit 1 and requests a rebind. invalidateAll sets bit 2 instead.
 * executeBindings takes and clears the bits under the lock and writes the text when either bit was
 * set. mDirtyFlags is shared by these methods and by hasPendingBindings.
 */
package com.zennenor.empoweredtls.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.ujjivan.R;

public class ImageListBindingImpl extends ImageListBinding {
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
        // Only the selection icon (slot 2) and the list (slot 3) are located by id. mapBindings
        // fills the label at slot 1 and the root at slot 0 from the layout.
        sparseIntArray.put(R.id.multipleSelectionView, 2);
        sViewsWithIds.put(R.id.imageList, 3);
    }

    public ImageListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The array has four slots: root, label, selection icon and list.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ImageListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (RecyclerView) bindings[3], (AppCompatImageView) bindings[2], (AppCompatTextView) bindings[1]);
        this.mDirtyFlags = -1;
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[0];
        this.mboundView0 = constraintLayout;
        constraintLayout.setTag(null);
        // Only the label's tag is cleared, not those of the views found by id.
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 alone passes the mask-3 check, so the first pass after construction writes the
            // label, null included.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the flags together means a setLabel during this pass leaves a
            // new bit and causes another pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        String label = this.label;
        // Example: after setLabel("A") the flags are 1, and 1 & 3 is nonzero, so the text is set.
        // Flags of 0 skip the write.
        if ((dirtyFlags & 3) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one.
            TextViewBindingAdapter.setText(this.labelView, label);
        }
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Notifies property listeners under id 16, the id setVariable accepts.
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Any id other than 16 returns false. A non-String value throws ClassCastException.
        if (variableId == 16) {
            setLabel((String) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
