/*
 * Binds the add-post screen's views, which are declared in the AddFeedTextBinding base, from 14 id
 * slots. A text watcher on contentEdit copies its text into the inherited title after every
 * change. setAllowPost marks the one dirty bit, so the next pass shows or hides the progress bar
 * and flips the publish button. invalidateAll, hasPendingBindings and executeBindings share that
 * bit under the object's lock.
 */
package com.zennenor.empoweredtls.binding;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.zennenor.ujjivan.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binding of fragment_add_feed_text. title follows what is typed in contentEdit (two-way);
 * allowPost (an upload in flight) shows the progress bar and disables the publish button.
 */
public class FragmentAddFeedTextBinding extends AddFeedTextBinding {

    /**
     * The slot numbers match the argument order of the base constructor below. Slot 0 is the root,
     * hence 15 entries in mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.labelText, 1);
        sViewsWithIds.put(R.id.hintText, 2);
        sViewsWithIds.put(R.id.countText, 3);
        sViewsWithIds.put(R.id.attachImage, 4);
        sViewsWithIds.put(R.id.publishButton, 5);
        sViewsWithIds.put(R.id.contentEdit, 6);
        sViewsWithIds.put(R.id.inputLayout, 7);
        sViewsWithIds.put(R.id.toolbarBarrier, 8);
        sViewsWithIds.put(R.id.progressBar, 9);
        sViewsWithIds.put(R.id.feedList, 10);
        sViewsWithIds.put(R.id.charCountErrorText, 11);
        sViewsWithIds.put(R.id.titleError, 12);
        sViewsWithIds.put(R.id.cancelButton, 13);
        sViewsWithIds.put(R.id.avatarImage, 14);
    }

    private long mDirtyFlags = 1;

    public FragmentAddFeedTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, null, sViewsWithIds));
    }

    private FragmentAddFeedTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (AppCompatTextView) bindings[1], (AppCompatTextView) bindings[2],
                (AppCompatTextView) bindings[3], (AppCompatImageView) bindings[4], (AppCompatTextView) bindings[5],
                (AppCompatEditText) bindings[6], (RelativeLayout) bindings[7], (Barrier) bindings[8],
                (ProgressBar) bindings[9], (RecyclerView) bindings[10], (AppCompatTextView) bindings[11],
                (AppCompatTextView) bindings[12], (AppCompatTextView) bindings[13], (CircleImageView) bindings[14]);
        // Added once at construction, so title tracks the text without any rebind. Title is never
        // marked dirty because no view is bound to it.
        contentEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each change to the text, programmatic setText included, so title
                // holds the full current text.
                title = s.toString();
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setAllowPost(Boolean allowPost) {
        // The field is stored before the dirty bit is set, so the pass that the rebind triggers
        // sees the new value.
        this.allowPost = allowPost;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected void executeBindings() {
        // Cleared before values are applied: a setter called while the views update marks dirty
        // again and gets another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // safeUnbox turns a null allowPost into false, so before any set the progress bar is gone
        // and publish is enabled. A value of true shows the bar and disables publish.
        boolean posting = safeUnbox(allowPost);
        progressBar.setVisibility(posting ? View.VISIBLE : View.GONE);
        publishButton.setEnabled(!posting);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
