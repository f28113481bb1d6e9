/*
 * Binds one folder row. setFolderName stores the name and schedules a rebind, whose pass writes
 * the name into the text view, while a click on the row passes the current name to the listener. A
 * single dirty bit, guarded by the object's lock, tracks whether a pass is due.
 */
package com.zennenor.empoweredtls.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.zennenor.empoweredtls.create_feed.FolderSelectListener;
import com.zennenor.ujjivan.R;

/**
 * Binding of item_folder: one folder row of the picker's folder list; a tap hands its name to the
 * listener.
 */
public class FolderItemBinding extends ViewDataBinding {

    public final AppCompatTextView folderNameText;
    private String folderName;
    private FolderSelectListener listener;
    /**
     * Starts at 1 so that the first pass writes the initial null name.
     */
    private long mDirtyFlags = 1;

    public FolderItemBinding(DataBindingComponent bindingComponent, View root) {
        // No id table is passed, so mapBindings finds the text view by the binding tag the layout
        // gives it. With the root in slot 0, the array holds 2 entries.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private FolderItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.folderNameText = (AppCompatTextView) bindings[1];
        // Clears the tag that mapBindings used to find the view.
        this.folderNameText.setTag(null);
        root.setOnClickListener(v -> {
            // Reads folderName at click time, so a tap reports the latest name set, even before
            // the rebind has run. With no listener set, the tap is ignored.
            if (listener != null) {
                listener.onFolderSelected(folderName);
            }
        });
        setRootTag(root);
        invalidateAll();
    }

    public static FolderItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return (FolderItemBinding) DataBindingUtil.inflate(inflater, R.layout.item_folder, root, attachToRoot);
    }

    public void setListener(FolderSelectListener listener) {
        this.listener = listener;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        TextViewBindingAdapter.setText(folderNameText, folderName);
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
