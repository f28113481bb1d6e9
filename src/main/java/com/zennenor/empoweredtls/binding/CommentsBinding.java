/*
 * Concrete binding for a comments layout that extends ChatInputBinding and binds no variables. The
 * constructor lets mapBindings gather seven views: the root ConstraintLayout at slot 0 and the six
 * id-mapped views at slots 1 to 6. It passes those six to the ChatInputBinding constructor in that
 * constructor's parameter order. invalidateAll, hasPendingBindings and executeBindings only set,
 * test and clear mDirtyFlags, so a rebind pass changes no views.
 */
package com.zennenor.empoweredtls.binding;

import android.view.View;

public class CommentsBinding extends com.zennenor.empoweredtls.binding.ChatInputBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The numbers are slots in the array from mapBindings, and the constructor must read the
        // same slots; for example, slot 5 is the comment edit text and slot 6 the post button.
        sViewsWithIds.put(com.zennenor.ujjivan.R.id.userNameAndComment, 1);
        sViewsWithIds.put(com.zennenor.ujjivan.R.id.commentsProgressBar, 2);
        sViewsWithIds.put(com.zennenor.ujjivan.R.id.recycler_comments, 3);
        sViewsWithIds.put(com.zennenor.ujjivan.R.id.commentInputLayout, 4);
        sViewsWithIds.put(com.zennenor.ujjivan.R.id.edit_comment, 5);
        sViewsWithIds.put(com.zennenor.ujjivan.R.id.post_comment, 6);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public CommentsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CommentsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ProgressBar) bindings[2]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[5]
            , (android.widget.ImageButton) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            );
        // The root layout is kept in this class rather than in the base class, and its tag is
        // cleared once the slots are read.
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
    private long mDirtyFlags = 0xffffffffffffffffL;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, telling the caller that this layout has no variable it could
        // set.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
